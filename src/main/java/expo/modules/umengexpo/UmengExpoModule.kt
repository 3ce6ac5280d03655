/*
 * Bridges JavaScript calls to the analytics SDK, and most exposed functions hand their SDK call to
 * the Android main thread through a Handler post, so the JS call returns before the SDK runs. Page
 * tracking goes through the companion object, which remembers the screen last started and one
 * screen requested before the SDK reports initialization. init starts that held screen once setup
 * is done. A page end reaches the SDK only when its name matches the screen last started.
 */
package expo.modules.umengexpo

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

// 这个类主要是对接JS -> Native
class UmengExpoModule : Module() {
    override fun definition() = ModuleDefinition {
        // 定义模块的名称
        Name("UmengExpo")

        // 定义此模块可以向Javascript公开的常量。
        Constants(
            "PI" to Math.PI
        )

        // 定义可以在此模块的实例上发送的事件。
        Events("onChange")

        // 定义可通过模块公开给Javascript的同步函数。
        Function("hello") { "Hello world! 👋" }

        // The flag is captured by the posted block, so the SDK sees it only when the main thread
        // runs that block.
        Function("setLogEnable") {  logEnabled: Boolean ->
            Log.d("UmengExpoNative", "setLogEnable")
            Handler(Looper.getMainLooper()).post {
                UMConfigure.setLogEnabled(logEnabled)
            }
        }

        Function("submitPolicyGrantResult") { agree: Boolean ->
            Log.d("UmengExpoNative", "submitPolicyGrantResult")
            // The React context is read inside the posted block, when it runs rather than when JS
            // calls.
            Handler(Looper.getMainLooper()).post {
                UMConfigure.submitPolicyGrantResult(appContext.reactContext,agree)
            }
        }

        // Sets the same manual page mode and process-event option that init sets, but before
        // preInit instead of after it.
        Function("preInit") { appkey: String, channel: String ->
            Handler(Looper.getMainLooper()).post {
                Log.d("UmengExpoNative", "preInit thread:${Thread.currentThread().name}")
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
                UMConfigure.setProcessEvent(true)
                UMConfigure.preInit(appContext.reactContext, appkey, channel)
            }
        }

        Function("init") {appkey: String, channel: String, umessageSecret: String ->
            // 初始化在主线程执行
            Handler(Looper.getMainLooper()).post {
                Log.d("UmengExpoNative", "init thread:${Thread.currentThread().name}")
                // The status check only logs; init still runs after it.
                if(UMConfigure.getInitStatus()) {
                    Log.d("UmengExpoNative", "Umeng initiated skip double init!")
                }
                // 设置LEGACY_MANUAL页面采集模式：
                // 需要开发者手动调用页面记录接口。
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
                UMConfigure.init(appContext.reactContext, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, umessageSecret)
                // 设置多进程采集
                UMConfigure.setProcessEvent(true)
                // A screen that onPageStart held while the SDK was uninitialized is started here
                // and then cleared, so the first screen is still recorded. Each held call
                // overwrites the last, so only the most recent name is replayed.
                if(beforeInitScreenName != "") {
                    onPageStart(beforeInitScreenName)
                    beforeInitScreenName = ""
                }
            }
        }

        // MobclickAgent 内登陆统计接口
        Function("onProfileSignIn") { type: String, id: String ->
            Log.d("UmengExpoNative", "onProfileSignIn")
            Handler(Looper.getMainLooper()).post {
                MobclickAgent.onProfileSignIn(type, id)
            }
        }

        // MobclickAgent 内登出统计接口
        Function("onProfileSignOff") {
            Log.d("UmengExpoNative", "onProfileSignOff")
            Handler(Looper.getMainLooper()).post {
                MobclickAgent.onProfileSignOff()
            }
        }

        // MobclickAgent 内用户属性统计接口
        Function("userProfile") { key: String, value: Any ->
            Log.d("UmengExpoNative", "userProfile")
            Handler(Looper.getMainLooper()).post {
                MobclickAgent.userProfile(key, value)
            }
        }

        // 手动页面统计
        Function("onPageStart") { screenName: String ->
           onPageStart(screenName)
        }
        // Delegates to the companion onPageEnd, which ignores any name other than the last started
        // screen.
        Function("onPageEnd") { screenName: String ->
            onPageEnd(screenName)
        }

        // 事件统计
        Function("onEvent") { eventId: String ->
            Handler(Looper.getMainLooper()).post {
                Log.d("UmengExpoNative", "onEvent")
                MobclickAgent.onEvent(appContext.reactContext,eventId)
            }
        }

        // 带参数的事件统计
        Function("onEventWithMap") { eventId: String, inputMap: Map<String, Any> ->
            Handler(Looper.getMainLooper()).post {
                Log.d("UmengExpoNative", "onEventWithMap")
                // The map from JS is passed on unchanged as the event's attributes.
                MobclickAgent.onEventObject(appContext.reactContext,eventId,inputMap)
            }
        }

        // 进程销毁事件
        Function("onKillProcess") {
            Log.d("UmengExpoNative", "onKillProcess")
            Handler(Looper.getMainLooper()).post {
                MobclickAgent.onKillProcess(appContext.reactContext)
            }
        }

        // 定义一个可以异步运行的函数，因此它不会阻塞JavaScript线程。
        AsyncFunction("setValueAsync") { value: String ->
            // 将事件发送给JavaScript。
            sendEvent("onChange", mapOf(
                "value" to value
            ))
        }

        // 创建一个<UmengExpoView>的自定义视图，并通过'name'属性公开它。
        View(UmengExpoView::class) {
            // 定义属性的设置器，使其可以从Javascript中设置。
            Prop("name") { _: UmengExpoView, prop: String ->
                println(prop)
            }
        }
    }

    /**
     * This state is shared by every module instance and by the replay step in init.
     */
    companion object {
        /**
         * True between a started page and the end call that matches it.
         */
        @Volatile private var screenOpened = false
        @Volatile var lastScreenName = ""
        /**
         * Holds at most one screen name, written while the SDK is uninitialized and cleared by
         * init or a matching onPageEnd.
         */
        var beforeInitScreenName = ""
        /**
         * Before init it only stores the name and returns. After init, an open page is ended
         * first, so starting "B" while "A" is open posts onPageEnd("A") and then onPageStart("B").
         */
        fun onPageStart(screenName: String) {
            Log.d("UmengExpoNative", "onPageStart $screenName")
            if(!UMConfigure.getInitStatus()) {
                Log.d("UmengExpoNative", "Umeng not initiated onPageStart will be hold!")
                beforeInitScreenName = screenName
                return
            }
            if(screenOpened) {
                onPageEnd(lastScreenName)
            }
            // lastScreenName and screenOpened change before the SDK call is posted, so a second
            // call made before that block runs sees this page as open.
            lastScreenName = screenName
            screenOpened = true
            Handler(Looper.getMainLooper()).post {
                MobclickAgent.onPageStart(screenName)
            }
        }

        /**
         * Before init it drops the held name only if it matches, so start("A") followed by
         * end("A") leaves nothing to replay.
         */
        fun onPageEnd(screenName: String) {
            Log.d("UmengExpoNative", "onPageEnd $screenName")
            if(!UMConfigure.getInitStatus()) {
                Log.d("UmengExpoNative", "Umeng not initiated onPageEnd will be hold!")
                if(screenName == beforeInitScreenName) beforeInitScreenName = ""
                return
            }
            // For example, end("A") after start("B") does nothing.
            if(screenName != lastScreenName) return
            // Cleared right away so the next onPageStart doesn't end this page a second time;
            // lastScreenName keeps its value.
            screenOpened = false
            Handler(Looper.getMainLooper()).post {
                MobclickAgent.onPageEnd(screenName)
            }
        }
    }
}
