/*
 * Drives, under Robolectric, WeChat responses into the app's entry activities and the UmengExpo
 * module's functions, called by name as JavaScript calls them, printing what each does. Its static
 * helpers serve the other test classes too. Shared state sits in statics and in the simulated
 * host: WeChatModule.lastResp, the main looper, the captured log and the SDK's preferences. The
 * Umeng calls keep one order: log switch, policy grant, preInit, init.
 */
package com.melberex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.goldstar.wechat.WeChatModule;
import com.melberex.app.wxapi.WXEntryActivity;
import com.melberex.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.commonsdk.UMConfigure;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.modules.ModuleDefinition;
import expo.modules.umengexpo.UmengExpoModule;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the hosts of this code. WeChat sends its results back to the app's entry
 * activities, and the Expo runtime calls the UmengExpo module as the app's JavaScript does.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The app key that preInit and init both receive wherever the SDK is started.
     */
    static final String APP_KEY = "0123456789abcdef01234567";

    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();

        System.out.println("== WeChat ==");
        // Sets the static api that the entry activities' reads go through, so it has to come
        // before the first weChatSends.
        WeChatModule.registerApp(app, "wx0000000000000000");
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "081AbCdE";
        Activity entry = weChatSends(app, login, WXEntryActivity.class);
        System.out.println("WXEntryActivity read code " + ((SendAuth.Resp) WeChatModule.lastResp).code
                + ", finishing: " + entry.isFinishing());
        PayResp pay = new PayResp();
        // A cancelled payment still comes back as a PayResp and is read like a successful one.
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        pay.prepayId = "wx1200000000000000";
        entry = weChatSends(app, pay, WXPayEntryActivity.class);
        System.out.println("WXPayEntryActivity read errCode " + WeChatModule.lastResp.errCode + " for "
                + ((PayResp) WeChatModule.lastResp).prepayId + ", finishing: " + entry.isFinishing());

        System.out.println("== UmengExpo ==");
        UmengExpoModule module = loadUmengExpo(app);
        ModuleDefinition js = module.definition();
        System.out.println("name " + js.getModuleName() + ", constants " + js.getConstants());
        call(js, "setLogEnable", true);
        call(js, "submitPolicyGrantResult", true);
        // Before init the page is only held; init replays it, as UmengInitTest checks.
        call(js, "onPageStart", "Splash");
        call(js, "preInit", APP_KEY, "expo");
        call(js, "init", APP_KEY, "expo", "");
        System.out.println("initialised: " + UMConfigure.getInitStatus());
        // Starting Home while Splash is open ends Splash, so the onPageEnd for Splash that follows
        // is ignored.
        call(js, "onPageStart", "Home");
        call(js, "onPageEnd", "Splash");
        call(js, "onPageEnd", "Home");
        call(js, "onEvent", "tap_buy");
        call(js, "onEventWithMap", "answer", Map.of("subject", "math", "correct", 1));
        call(js, "onProfileSignIn", "WX", "user-42");
        call(js, "userProfile", "level", "3");
        // The SDK logs the sign-in on its own threads, so the check waits rather than reading the
        // log at once.
        await(() -> logged("MobclickAgent", "\"puid\":\"user-42\""));
        call(js, "onProfileSignOff");
        await(() -> logged("MobclickAgent", "\"up\":{"));
        call(js, "onKillProcess");
        System.out.println("session saved by the SDK, ended at " + sdkPreferences(app).getLong("session_end_time", 0));
        call(js, "hello");
        call(js, "setValueAsync", "from JS");
        System.out.println("events sent to JavaScript: " + module.getAppContext().getSentEvents());
        Object view = js.getView().createView(app, module.getAppContext());
        js.getView().getProps().get("name").invoke(view, "UmengExpoView's name");
    }

    /** WeChat sends its response back to the app; the host starts the entry activity with it. */
    static Activity weChatSends(Application app, BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // With this key the intent passes as WeChat's, so handleIntent reads it; a bare intent is
        // not read.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records the activity that send started; this builds it from the
        // recorded intent, and create runs onCreate, where the response is read.
        return Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).create().get();
    }

    static UmengExpoModule loadUmengExpo(Application app) {
        UmengExpoModule module = new UmengExpoModule();
        // Stands in for the Expo runtime's injection; appContext is lateinit, so sendEvent or
        // getAppContext throws until this is set.
        module.appContext = new AppContext(app);
        return module;
    }

    /** Calls a function as JavaScript does, then runs the SDK calls that it posted. */
    static Object call(ModuleDefinition js, String name, Object... args) {
        // An unknown name throws from getValue, and arguments are cast unchecked, so a wrong type
        // fails only where the function uses it.
        Object result = js.call(name, args);
        // Runs whatever the call posted to the main looper; without it those SDK calls would wait
        // until the next idle.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(name + " -> " + result);
        return result;
    }

    static void initUmeng(ModuleDefinition js) {
        call(js, "setLogEnable", true);
        call(js, "submitPolicyGrantResult", true);
        call(js, "preInit", APP_KEY, "expo");
        call(js, "init", APP_KEY, "expo", "");
    }

    /** The SDK works on its own threads, on the host's clock: lets time pass until it is done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each moving the looper clock one second and giving the SDK's threads
        // 100 ms of real time: up to 100 simulated seconds, about 10 real ones.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    static SharedPreferences sdkPreferences(Application app) {
        return app.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
    }

    static boolean logged(String tag, String text) {
        // True if any message logged under the tag so far contains the text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }
}
