/*
 * The path screen's pager: the shared two-tab adapter with the path fragment first and the Web tab
 * second.
 */
package it.interfase.testbeacon.opathgps

import androidx.fragment.app.FragmentActivity
import it.interfase.testbeacon.oproximitybeacon.WebViewFragment

class ViewPagerAdapter(activity: FragmentActivity) :
    it.interfase.testbeacon.oproximitybeacon.ViewPagerAdapter(activity, listOf(PercorsoGpsFragment(), WebViewFragment()))
