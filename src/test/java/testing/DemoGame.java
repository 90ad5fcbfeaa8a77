package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.garnonor.integrate.SplashActivity;
import com.garnonor.integrate.sdk.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The demo game as a user meets it: splash, game screen, buttons, toasts, dialogs. */
public final class DemoGame {
    private DemoGame() {
    }

    /** Starts the splash, follows it to the game screen and waits for the init toast. */
    public static MainActivity start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Two seconds of looper time let the splash's delayed posts run before its started intent
        // is read.
        Waits.idleFor(2000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), target);
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The toast text must match exactly, full-width punctuation included.
        waitToast("初始化成功！");
        return game;
    }

    /** Starts the game and logs in through the login button. */
    public static MainActivity loggedIn() {
        MainActivity game = start();
        BfDemo.click(game, "login_btn");
        waitToast("账号登录成功！");
        return game;
    }

    /**
     * The simulate channel's dialogs stay up one real second, as on a device, so that their
     * buttons can be pressed (under Robolectric SystemClock.sleep does not wait).
     */
    public static void slowDialogs() {
        // From here on every AsyncTask runs on a new thread after one real second. An interrupt
        // during the sleep drops the task without running it.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }).start());
    }

    /** Presses a button of the latest dialog and lets its click run. */
    public static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The click may post work to the main looper; idling runs it before the caller looks.
        Waits.idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(final String text) {
        Waits.until("toast " + text, () -> text.equals(toast()));
    }

    /** Waits until a dialog other than the given one is showing, and returns it. */
    public static Dialog nextDialog(final Dialog before) {
        Waits.until("a new dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // A dismissed dialog stays the latest one, so both a new instance and isShowing are
            // required.
            return latest != null && latest != before && latest.isShowing();
        });
        // Read again, so a dialog shown after the check would be returned instead.
        return ShadowDialog.getLatestDialog();
    }
}
