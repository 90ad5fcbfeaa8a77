/*
 * Sends a broadcast straight to NotificationReceiver with extras for id 7, an empty title and a
 * JSON array as content. It then checks that notification 7 is posted with that text and a
 * non-empty title, and that tapping it starts the splash.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.garnonor.integrate.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void broadcastShowsANotificationThatOpensTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent().setClassName(app, NotificationReceiver.class.getName())
                .putExtra("showIfOnTop", "0").putExtra("id", "7").putExtra("title", "")
                .putExtra("randCont", "1").putExtra("content", "[\"体力已回满\"]");
        app.sendBroadcast(broadcast);
        // The broadcast is delivered through the paused main looper, so the notification is only
        // posted once that looper is idled.
        Waits.idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("体力已回满", shadowOf(shown).getContentText());
        assertEquals("Garnonor游戏", shadowOf(shown).getContentTitle());
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        // targetActivity is set only when the resolved manifest entry is an activity-alias, so the
        // tap opens an alias whose target is SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.targetActivity);
    }
}
