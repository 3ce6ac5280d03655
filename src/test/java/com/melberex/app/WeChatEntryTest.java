/*
 * Checks that the app's WeChat entry activities read login and payment responses into
 * WeChatModule.lastResp and then finish, and that an intent not from WeChat is left unread while
 * the activity still finishes.
 */
package com.melberex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.goldstar.wechat.WeChatModule;
import com.melberex.app.wxapi.WXEntryActivity;
import com.melberex.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: the static api must exist before an entry activity hands its intent
     * over, and lastResp is static, so a response left by an earlier test in this class would
     * otherwise be seen by the next.
     */
    @Before
    public void registerApp() {
        WeChatModule.registerApp(app, "wx0000000000000000");
        WeChatModule.lastResp = null;
    }

    @Test
    public void loginResultIsReadAndTheActivityCloses() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "081AbCdE";
        Activity activity = Start.weChatSends(app, login, WXEntryActivity.class);
        assertEquals("081AbCdE", ((SendAuth.Resp) WeChatModule.lastResp).code);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payResultIsReadAndTheActivityCloses() {
        PayResp pay = new PayResp();
        // A successful payment; the prepay id comes back with it unchanged.
        pay.errCode = BaseResp.ErrCode.ERR_OK;
        pay.prepayId = "wx1200000000000000";
        Activity activity = Start.weChatSends(app, pay, WXPayEntryActivity.class);
        PayResp read = (PayResp) WeChatModule.lastResp;
        assertEquals(BaseResp.ErrCode.ERR_OK, read.errCode);
        assertEquals("wx1200000000000000", read.prepayId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIntentNotFromWeChatIsNotReadAndTheActivityStillCloses() {
        // A bare Intent has none of WeChat's bundle, so handleIntent reads nothing.
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        assertNull(WeChatModule.lastResp);
        assertTrue(activity.isFinishing());
    }
}
