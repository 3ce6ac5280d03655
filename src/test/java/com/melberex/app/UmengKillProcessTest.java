/*
 * Checks that onKillProcess makes the SDK save an end time for the open session that is later than
 * the session's start.
 */
package com.melberex.app;

import static com.melberex.app.Start.await;
import static com.melberex.app.Start.call;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import expo.modules.kotlin.modules.ModuleDefinition;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengKillProcessTest {
    @Test
    public void sdkSavesTheOpenSessionsEndBeforeTheProcessDies() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences sdk = Start.sdkPreferences(app);
        ModuleDefinition js = Start.loadUmengExpo(app).definition();
        Start.initUmeng(js);
        call(js, "onProfileSignIn", "WX", "user-42");
        // The session start is written by the SDK's threads some time after sign-in.
        await(() -> sdk.getLong("a_start_time", 0) > 0);
        // Moves the clock five seconds on, so an end time saved now lies after the start: start t,
        // end about t plus 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        call(js, "onKillProcess");
        assertTrue(sdk.getLong("session_end_time", 0) > sdk.getLong("a_start_time", 0));
    }
}
