/*
 * Checks that a sign-in reaches the SDK log with its provider and account id, and that signing off
 * logs that account together with the profile field set by userProfile.
 */
package com.melberex.app;

import static com.melberex.app.Start.await;
import static com.melberex.app.Start.call;
import static com.melberex.app.Start.logged;

import expo.modules.kotlin.modules.ModuleDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengProfileTest {
    @Test
    public void signedInAccountAndItsProfileReachTheSdk() throws InterruptedException {
        ModuleDefinition js = Start.loadUmengExpo(RuntimeEnvironment.getApplication()).definition();
        Start.initUmeng(js);
        call(js, "onProfileSignIn", "WX", "user-42");
        // The level is only seen in the log after sign-off, under the signed-in account.
        call(js, "userProfile", "level", "3");
        await(() -> logged("MobclickAgent", "{\"provider\":\"WX\",\"puid\":\"user-42\"}"));
        call(js, "onProfileSignOff");
        await(() -> logged("MobclickAgent", "\"puid\":\"user-42\",\"up\":{\"level\":\"3\"}"));
    }
}
