/*
 * An ExpoView that adds nothing, so it is a plain, empty LinearLayout.
 */
package expo.modules.umengexpo

import android.content.Context
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoView

class UmengExpoView(context: Context, appContext: AppContext) : ExpoView(context, appContext)
