package it.interfase.testbeacon

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Shadows.shadowOf

/** Shows a screen's Web tab and gives the address its page last loaded. */
fun webTabUrl(activity: Activity): String? {
    activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
}
