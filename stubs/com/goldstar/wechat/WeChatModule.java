// Stand-in for the app's React Native WeChat module, which no registry serves. It hands WeChat's
// intents to the WeChat OpenSDK and keeps the response read from them where the real module would
// send it on to JavaScript.
package com.goldstar.wechat;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatModule implements IWXAPIEventHandler {
    private static IWXAPI api;
    /** The last response that WeChat sent back: a SendAuth.Resp, a PayResp, ... */
    public static BaseResp lastResp;

    /** Made once at launch by the app's JavaScript, with the app's WeChat id. */
    public static boolean registerApp(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        return api.registerApp(appId);
    }

    /** False, with nothing read, for an intent that is not from WeChat. */
    public static boolean handleIntent(Intent intent) {
        return api.handleIntent(intent, new WeChatModule());
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        lastResp = resp;
    }
}
