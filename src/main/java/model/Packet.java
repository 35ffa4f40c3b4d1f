package model;

/**
 * A message passed to the request, response, error, close, retry and finish callbacks.
 */
public class Packet {
}
