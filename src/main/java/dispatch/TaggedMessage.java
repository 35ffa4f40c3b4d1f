package dispatch;

/**
 * A message passed to EventHandler.handleTagged and handleTaggedAsync.
 */
public class TaggedMessage {
}
