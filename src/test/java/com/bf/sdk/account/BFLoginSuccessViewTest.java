/*
 * Checks the account banner that the demo host places in a window at start-up. It is hidden before
 * login, shown with the account's name once player1 logs in, then slides down and hides by itself.
 * The banner is found among the window manager's views rather than in an activity. Its layout y
 * and visibility are polled because both change after the login returns.
 */
package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;
import static testing.BfDemo.id;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: on the default 470 px one the slide step rounds to 0 px
public class BFLoginSuccessViewTest {

    @Test
    public void bannerNamesTheAccountSlidesDownAndGoes() throws Exception {
        StandInServer.start().area(BfUserApi.class).addAccount("player1", "secret1");
        BfDemo.start();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        View banner = null;
        // Keeps the last window view that holds the name field; if none does, banner stays null
        // and the first assertion fails with a NullPointerException.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(id("text_name")) != null) {
                banner = view;
            }
        }
        assertEquals(View.INVISIBLE, banner.getVisibility());
        BfDemo.logIn("player1", "secret1");
        // banner is reassigned in the loop, so this effectively final copy is what the lambdas
        // below capture.
        View shown = banner;
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("player1", ((TextView) shown.findViewById(id("text_name"))).getText().toString());
        // Waits for the window's y offset to turn positive, showing the slide has moved it; only
        // after that is the hide awaited.
        Waits.until("slide down", () -> ((WindowManager.LayoutParams) shown.getLayoutParams()).y > 0);
        Waits.until("banner gone", () -> shown.getVisibility() == View.INVISIBLE);
    }
}
