/*
 * Hands the intent that launched this activity to WeChatModule.handleIntent, then finishes right
 * away, so it never shows any content.
 */
package com.melberex.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.goldstar.wechat.WeChatModule;

public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatModule.handleIntent(getIntent());
        // Finishing inside onCreate closes the activity before it becomes visible.
        finish();
    }
}
