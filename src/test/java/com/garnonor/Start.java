/*
 * Runs the app end to end under Robolectric with native graphics. It starts StandInServer and
 * builds the launcher activity: the one the start.activity system property names, or else the
 * first launcher in the package's activity list. It then follows every activity that gets started
 * until no more are started. After that it polls for up to eight seconds for init to answer with a
 * toast or a non-progress dialog. It prints the final activity's class, its visible button labels,
 * the latest toast and any showing dialog, then draws the window, with that dialog dimmed and
 * centred over it, into screen.png.
 */
package com.garnonor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testing.Waits;

/**
 * Starts the program: the stand-in server, then the launcher activity (or -Dstart.activity),
 * following the activities it starts; prints the screen and writes target/screen.png.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // When the property is not set, the check below lets firstLauncher choose the activity
        // instead.
        String name = System.getProperty("start.activity", "");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Limiting the intent to the app's own package keeps queryIntentActivities in
        // firstLauncher to this app's launchers, and setClassName below reuses the same package.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (name.isEmpty()) {
            name = firstLauncher(intent);
        }
        // The class named here is also loaded reflectively on the next line and must be an
        // Activity, or asSubclass throws ClassCastException.
        intent.setClassName(intent.getPackage(), name);
        // setup() drives the activity through create, start and resume, so follow begins from a
        // resumed activity.
        Activity activity = follow(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());

        // Polls in 20 ms steps for at most 8000 ms; if init never answers, the screen is printed
        // as it stands at the deadline rather than failing.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end && !settled()) {
            Waits.idle();
            Thread.sleep(20);
        }
        print(activity);
    }

    /** Lets the screen run, starting each activity it starts, until none is started any more. */
    private static Activity follow(ActivityController<? extends Activity> controller) throws Exception {
        // Each turn idles 2000 ms through Waits.idleFor, then takes the next intent the
        // application recorded as started; a null ends the chain and the activity currently
        // followed is the result.
        while (true) {
            Waits.idleFor(2000);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return controller.get();
            }
            // The started intent is mapped to its manifest entry, and target() turns an alias into
            // the class that really runs.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            System.out.println("started: " + next + " -> " + target(info.activityInfo));
            // Only a finishing activity is torn down; one that stays open is left as it is while
            // the next one is built.
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            }
            // The next activity is built from the started intent itself, so its extras reach it,
            // and it becomes the one followed.
            controller = Robolectric.buildActivity(Class.forName(target(info.activityInfo)).asSubclass(Activity.class), next).setup();
        }
    }

    /** The launcher the manifest declares first (the BF demo host is a second launcher). */
    private static String firstLauncher(Intent intent) throws Exception {
        // queryIntentActivities gives the set of launchers, but its order is not used; the package
        // info's activities array supplies the order, so the first activity in it that is also a
        // launcher wins. Example: launchers {B, A} with activities listed A, B returns A.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> launchers = new ArrayList<String>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            launchers.add(info.activityInfo.name);
        }
        for (ActivityInfo info : pm.getPackageInfo(intent.getPackage(), PackageManager.GET_ACTIVITIES).activities) {
            if (launchers.contains(info.name)) {
                return info.name;
            }
        }
        throw new IllegalStateException("no launcher in the manifest");
    }

    /**
     * An activity-alias entry carries targetActivity, the class that actually runs; a plain
     * activity has it null, so its own name is the class to load.
     */
    private static String target(ActivityInfo info) {
        return info.targetActivity != null ? info.targetActivity : info.name;
    }

    /** Init has answered: a toast or a dialog other than a progress dialog. */
    private static boolean settled() {
        // A showing dialog decides alone: a ProgressDialog means init is still working, and any
        // other dialog counts as the answer. Without a showing dialog, any toast shown so far
        // counts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return !(dialog instanceof ProgressDialog);
        }
        return ShadowToast.getLatestToast() != null;
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("activity: " + activity.getClass().getName());
        List<String> buttons = new ArrayList<String>();
        buttons(activity.getWindow().getDecorView(), buttons);
        System.out.println("buttons: " + buttons);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<String>();
            buttons(dialog.getWindow().getDecorView(), texts);
            // Only an AlertDialog exposes a message through its shadow; other dialogs print an
            // empty message followed by their button labels.
            String message = dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
            System.out.println("dialog: " + message + " " + texts);
        } else {
            System.out.println("dialog: none");
        }
        // The directory comes from the buildDir property, defaulting to target relative to the
        // working directory; it must already exist or FileOutputStream throws.
        File png = new File(System.getProperty("buildDir", "target"), "screen.png");
        FileOutputStream out = new FileOutputStream(png);
        // The dialog is passed only while it is showing, so a dismissed one is not drawn over the
        // screen; PNG is lossless, so the quality 100 is ignored.
        screenshot(activity, dialog != null && dialog.isShowing() ? dialog : null).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + png);
    }

    /**
     * Depth-first walk in child order that collects the text of visible Buttons with non-empty
     * text; an invisible or gone view hides its whole subtree, and an empty-text Button adds
     * nothing.
     */
    private static void buttons(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The activity's window, with the showing dialog drawn centred over it. */
    private static Bitmap screenshot(Activity activity, Dialog dialog) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a decor with width or height 0 makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Black at alpha 100 of 255 dims the activity under the dialog; the translation
            // centres the dialog's decor, e.g. a 1080x1920 window and an 800x600 dialog put the
            // dialog's corner at (140, 660).
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }
}
