// Stand-in for expo-modules-core's AppContext, part of the Expo modules runtime that loads the
// module: it hands the module the app's context and takes the events that it sends to JavaScript.
package expo.modules.kotlin

import android.content.Context

class AppContext(val reactContext: Context) {
    val sentEvents = mutableListOf<Pair<String, Map<String, Any?>>>()
}
