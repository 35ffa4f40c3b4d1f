package model;

/**
 * A stream passed to EventHandler.handleStream.
 */
public class Stream {
}
