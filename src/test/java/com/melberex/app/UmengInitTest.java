/*
 * Checks, in a JVM where the SDK has not started, that page calls made before init are held rather
 * than sent, and that init replays only the latest held page, once.
 */
package com.melberex.app;

import static com.melberex.app.Start.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;

import expo.modules.kotlin.modules.ModuleDefinition;
import expo.modules.umengexpo.UmengExpoModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK is not yet initialised here: surefire gives each test class a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class UmengInitTest {
    @Test
    public void sdkStartsAndReplaysTheLatestPageStartHeldBeforeInitOnce() {
        ModuleDefinition js = Start.loadUmengExpo(RuntimeEnvironment.getApplication()).definition();
        assertFalse(UMConfigure.getInitStatus());
        // Starting and ending the same page before init leaves nothing held.
        call(js, "onPageStart", "Splash");
        call(js, "onPageEnd", "Splash");
        assertEquals("", UmengExpoModule.Companion.getBeforeInitScreenName());
        call(js, "onPageStart", "Intro");
        // Login replaces Intro as the held page, so ending Intro afterwards changes nothing.
        call(js, "onPageStart", "Login");
        call(js, "onPageEnd", "Intro");
        assertEquals("Login", UmengExpoModule.Companion.getBeforeInitScreenName());

        Start.initUmeng(js);
        assertTrue(UMConfigure.getInitStatus());
        // Init replays Login, then clears the held name so it is not replayed again.
        assertEquals("Login", UmengExpoModule.Companion.getLastScreenName());
        assertEquals("", UmengExpoModule.Companion.getBeforeInitScreenName());
    }
}
