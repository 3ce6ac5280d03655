/*
 * Checks that a plain event and an event with attributes both reach the Umeng SDK, by finding
 * their ids and the attribute in the SDK's MobclickAgent log once a sign-in has made it pack them.
 */
package com.melberex.app;

import static com.melberex.app.Start.await;
import static com.melberex.app.Start.call;
import static com.melberex.app.Start.logged;
import static org.junit.Assert.assertTrue;

import expo.modules.kotlin.modules.ModuleDefinition;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengEventTest {
    @Test
    public void eventsWithAndWithoutAttributesReachTheSdk() throws InterruptedException {
        ModuleDefinition js = Start.loadUmengExpo(RuntimeEnvironment.getApplication()).definition();
        Start.initUmeng(js);
        call(js, "onEvent", "tap_buy");
        call(js, "onEventWithMap", "answer", Map.of("subject", "math"));
        // A sign-in makes the SDK pack what it recorded, and log it.
        call(js, "onProfileSignIn", "WX", "user-42");
        // Only this lookup waits; once the first event is logged, the answer event and its
        // attribute are checked at once.
        await(() -> logged("MobclickAgent", "{\"id\":\"tap_buy\""));
        assertTrue(logged("MobclickAgent", "{\"id\":\"answer\""));
        assertTrue(logged("MobclickAgent", "\"subject\":\"math\""));
    }
}
