package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/** Waiting under Robolectric's paused main looper while HTTP runs on real threads. */
public final class Waits {
    public interface Condition {
        boolean met() throws Exception;
    }

    private Waits() {
    }

    /**
     * Runs the main looper until the condition holds, its clock keeping pace with real time (so
     * delayed posts fire); fails after 10 s.
     */
    public static void until(String what, Condition condition) {
        // The 10 s deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // The looper runs first, so even a condition already met costs 20 ms of looper
                // time.
                idleFor(20);
                if (condition.met()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                // The real sleep lets HTTP threads make progress; with 20 ms of looper time per
                // round the clock roughly keeps real pace.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown as is, so a failing assertion inside the condition is not wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper for the given real time (answers still on their way). */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        until(millis + " ms", () -> System.currentTimeMillis() >= end);
    }

    /** Lets the given time pass on the main looper's clock (animations, delayed posts). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
