/*
 * Checks SynchronizedHandler, which wraps an EventHandler delegate together with a lock object.
 * Two wrappers sharing one lock are driven through every callback from two threads. Recorder
 * delegates detect any overlap and log the arguments they receive, which proves mutual exclusion
 * across wrappers and in-order forwarding of each callback. A second test checks that equals,
 * hashCode and toString follow the delegate rather than the lock.
 */
package dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import model.Packet;
import model.Stream;

import org.junit.Test;

public class SynchronizedHandlerTest {

    /** Records each call with its argument and whether another delegate was running meanwhile. */
    static class Recorder extends EventHandler {
        /**
         * Shared by all recorders, so overlap is detected between different delegates and not only
         * within one.
         */
        static final AtomicInteger running = new AtomicInteger();
        /**
         * Never reset in this class, so once it has been set it stays set.
         */
        static volatile boolean overlapped;
        final List<Object> seen = new ArrayList<>();

        void record(Object arg) {
            // A count above one means another delegate entered before this one left. The 1 ms
            // sleep widens that window, so two calls without a common lock would very likely be
            // caught overlapping.
            if (running.incrementAndGet() > 1) overlapped = true;
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Each recorder is called only from its own worker thread, so its seen list is written
            // by one thread.
            seen.add(arg);
            running.decrementAndGet();
        }

        @Override public void handleTagged(TaggedMessage msg) { record(msg); }
        @Override public void handleTaggedAsync(TaggedMessage msg) { record(msg); }
        @Override public void handleRequest(Packet p) { record(p); }
        @Override public void handleResponse(Packet p) { record(p); }
        @Override public void handleStream(Stream s) { record(s); }
        @Override public void handleError(Packet p) { record(p); }
        @Override public void handleClose(Packet p) { record(p); }
        @Override public void handleRetry(Packet p) { record(p); }
        @Override public void handleFinish(Packet p) { record(p); }
    }

    /**
     * Calls the nine callbacks in a fixed order; the expected list below repeats the matching
     * argument sequence.
     */
    static void callAll(EventHandler handler, TaggedMessage tagged, Packet packet, Stream stream) throws Exception {
        handler.handleTagged(tagged);
        handler.handleTaggedAsync(tagged);
        handler.handleRequest(packet);
        handler.handleResponse(packet);
        handler.handleStream(stream);
        handler.handleError(packet);
        handler.handleClose(packet);
        handler.handleRetry(packet);
        handler.handleFinish(packet);
    }

    @Test
    public void wrappersSharingALockNeverOverlapAndEveryCallbackReachesItsDelegate() throws Exception {
        Object lock = new Object();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        TaggedMessage tagged = new TaggedMessage();
        Packet packet = new Packet();
        Stream stream = new Stream();
        List<Thread> threads = new ArrayList<>();
        List<Throwable> failures = new ArrayList<>();
        // Each delegate gets its own wrapper and thread, but both wrappers share the same lock.
        for (Recorder delegate : new Recorder[]{first, second}) {
            SynchronizedHandler wrapper = new SynchronizedHandler(delegate, lock);
            Thread thread = new Thread(() -> {
                try {
                    for (int i = 0; i < 5; i++) callAll(wrapper, tagged, packet, stream);
                } catch (Throwable t) {
                    // Failures are collected here because an exception inside a worker thread
                    // would not fail the test by itself.
                    failures.add(t);
                }
            });
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) thread.join();

        assertTrue(failures.isEmpty());
        assertFalse(Recorder.overlapped);
        List<Object> expected = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Nine arguments per round in callAll order, over five rounds, so each recorder must
            // have seen exactly 45 entries in this order.
            expected.addAll(List.of(tagged, tagged, packet, packet, stream, packet, packet, packet, packet));
        }
        assertEquals(expected, first.seen);
        assertEquals(expected, second.seen);
    }

    @Test
    public void equalityHashAndNameFollowTheDelegate() {
        EventHandler delegate = new EventHandler() {
            @Override
            public String toString() {
                return "handler";
            }
        };
        // The locks differ but the delegate is the same, and the two wrappers must still compare
        // equal.
        SynchronizedHandler one = new SynchronizedHandler(delegate, new Object());
        SynchronizedHandler other = new SynchronizedHandler(delegate, new Object());

        assertEquals(one, other);
        assertEquals(delegate.hashCode(), one.hashCode());
        assertNotEquals(one, new SynchronizedHandler(new EventHandler(), new Object()));
        assertNotEquals(one, delegate);
        // toString appends a fixed suffix to the delegate's own string.
        assertEquals("handler (with synchronization wrapper)", one.toString());
    }
}
