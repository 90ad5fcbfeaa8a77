package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.sdk.account.BFLoginActivity;
import com.bf.sdk.account.TestActivity;
import com.bf.sdk.api.callback.LoginCallBack;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.userinfo.BFUserCenterActivity;
import com.bf.sdk.util.string.ResourceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Drives the BF demo host the way a player does: start it, follow the screens it opens, log in. */
public final class BfDemo {
    /** The host that start() built, for tests that destroy it. */
    public static ActivityController<TestActivity> host;

    private BfDemo() {
    }

    /** Starts the demo host; its init succeeds and auto-login opens the login screen. */
    public static TestActivity start() {
        SDKBFGamesManager.removeSDKListener(); // as in a new process: no screen of an earlier test listens
        host = Robolectric.buildActivity(TestActivity.class).setup();
        // The init answers come in on real threads, so this polls the looper until the config
        // manager exists and holds a customer phone.
        Waits.until("BF init", () -> SDKBFGamesManager.getInstance().getConfigManager() != null
                && SDKBFGamesManager.getInstance().getConfigManager().getCustomerPhone() != null);
        return host.get();
    }

    /** Waits for the next activity the app starts, checks its class and starts it. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it took. Each getNextStartedActivity call
        // consumes one intent, so an earlier unrelated start fails the class check below instead
        // of being skipped.
        Waits.until("start of " + type.getSimpleName(), () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Robolectric starts no activity by itself; building from the started intent hands its
        // extras to the new screen.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * The id is a resource name, looked up at run time through ResourceUtil.
     */
    public static void type(Activity screen, String id, String text) {
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, id))).setText(text);
    }

    public static int id(String name) {
        return ResourceUtil.getId(RuntimeEnvironment.getApplication(), name);
    }

    public static String text(Activity screen, String id) {
        return ((TextView) screen.findViewById(ResourceUtil.getId(screen, id))).getText().toString();
    }

    /** The text of a view of the dialog; null if the dialog has no such view (e.g. a progress dialog). */
    public static String text(Dialog dialog, String id) {
        // Looked up through the dialog's context, since a dialog need not belong to an activity at
        // hand.
        TextView view = dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
        return view == null ? null : view.getText().toString();
    }

    public static void click(Activity screen, String id) {
        screen.findViewById(ResourceUtil.getId(screen, id)).performClick();
    }

    /** From a started host: the login screen, name and password, the login button, until logged in. */
    public static void logIn(String name, String password) {
        BFLoginActivity login = next(BFLoginActivity.class);
        type(login, "bf_login_username_et", name);
        type(login, "bf_login_password_et", password);
        click(login, "bf_login_btn");
        // Login counts as done only when the login screen finishes itself.
        Waits.until("login", login::isFinishing);
    }

    /** A view of the latest dialog, e.g. the BF AlertDialog's "txt_msg" or "btn_pos"; null if it has none. */
    public static TextView inDialog(String id) {
        // Throws NullPointerException if no dialog has been shown yet, since getLatestDialog then
        // gives null.
        return ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(RuntimeEnvironment.getApplication(), id));
    }

    /** Stands in for the game's login callback: the returned list gets every token loginSuccess receives. */
    public static List<String> loginTokens() {
        final List<String> tokens = new ArrayList<>();
        // loginFail records nothing, so a failed login leaves the list empty.
        SDKBFGamesManager.getInstance().getSdkManager().setLoginCallBack(new LoginCallBack() {
            @Override
            public void loginSuccess(String token) {
                tokens.add(token);
            }

            @Override
            public void loginFail() {
            }
        });
        return tokens;
    }

    /** After login: the user centre, as the float menu's first item opens it. */
    public static BFUserCenterActivity userCenter() {
        // Built without an intent, so the screen gets no extras.
        return Robolectric.buildActivity(BFUserCenterActivity.class).setup().get();
    }
}
