/*
 * Wraps another EventHandler so that each event callback runs while holding a lock object supplied
 * by the caller. Calls from different threads through wrappers that share one lock are serialized,
 * even if their delegates differ. Equality, hashing and text form depend only on the delegate and
 * are not run under the lock.
 */
package dispatch;

import model.Packet;
import model.Stream;

/**
 * Synchronizes calls to all methods on this type.
 */
@EventHandler.Tagged
public final class SynchronizedHandler extends EventHandler {
  /**
   * Handler that receives every forwarded call.
   */
  public final EventHandler delegate;
  /**
   * Monitor held for the full length of each forwarded call.
   */
  public final Object lock;

  public SynchronizedHandler(EventHandler delegate, Object lock) {
    this.delegate = delegate;
    this.lock = lock;
  }

  @Override
  public void handleTagged(TaggedMessage message) {
    // The lock is held until the delegate returns, so a slow delegate blocks every other caller on
    // the same lock.
    synchronized (lock) {
      delegate.handleTagged(message);
    }
  }

  @Override
  public void handleTaggedAsync(TaggedMessage message) throws Exception {
    synchronized (lock) {
      delegate.handleTaggedAsync(message);
    }
  }

  @Override
  public void handleRequest(Packet request) throws Exception {
    synchronized (lock) {
      delegate.handleRequest(request);
    }
  }

  @Override
  public void handleResponse(Packet response) throws Exception {
    synchronized (lock) {
      delegate.handleResponse(response);
    }
  }

  @Override
  public void handleStream(Stream stream) throws Exception {
    synchronized (lock) {
      delegate.handleStream(stream);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SynchronizedHandler)) {
      return false;
    }
    SynchronizedHandler other = (SynchronizedHandler) obj;
    // The lock is not compared, so two wrappers that differ only in their lock are equal.
    return delegate.equals(other.delegate);
  }

  @Override
  public void handleError(Packet error) throws Exception {
    synchronized (lock) {
      delegate.handleError(error);
    }
  }

  @Override
  public void handleClose(Packet close) throws Exception {
    synchronized (lock) {
      delegate.handleClose(close);
    }
  }

  @Override
  public void handleRetry(Packet retry) throws Exception {
    synchronized (lock) {
      delegate.handleRetry(retry);
    }
  }

  @Override
  public int hashCode() {
    // Matches equals: both depend only on the delegate.
    return delegate.hashCode();
  }

  @Override
  public void handleFinish(Packet finish) throws Exception {
    synchronized (lock) {
      delegate.handleFinish(finish);
    }
  }

  @Override
  public String toString() {
    // For a delegate whose toString is "h", this gives "h (with synchronization wrapper)".
    return delegate.toString() + " (with synchronization wrapper)";
  }
}
