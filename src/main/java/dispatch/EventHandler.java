/*
 * Defines a base callback type with one empty method per event kind, so a subclass overrides only
 * the events it handles and inherits no-ops for the rest. Every callback except handleTagged may
 * throw checked exceptions.
 */
package dispatch;

import model.Packet;
import model.Stream;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base event handler whose callbacks do nothing unless overridden.
 */
public class EventHandler {

  /**
   * Marker for types, kept at runtime so it can be read by reflection; it has no members.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.TYPE)
  @Documented
  public @interface Tagged {/* intentionally empty */}

  /**
   * Unlike every other callback here, this one declares no checked exceptions, so overrides cannot
   * throw them.
   */
  public void handleTagged(TaggedMessage msg) {}

  public void handleTaggedAsync(TaggedMessage msg) throws Exception {}

  public void handleRequest(Packet request) throws Exception {}

  public void handleResponse(Packet response) throws Exception {}

  public void handleStream(Stream stream) throws Exception {}

  public void handleError(Packet error) throws Exception {}

  public void handleClose(Packet close) throws Exception {}

  public void handleRetry(Packet retry) throws Exception {}

  public void handleFinish(Packet finish) throws Exception {}

}
