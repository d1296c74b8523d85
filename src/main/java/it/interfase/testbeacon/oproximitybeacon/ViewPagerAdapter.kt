package it.interfase.testbeacon.oproximitybeacon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two tabs of a screen: position 0 its list fragment, position 1 a WebViewFragment. The
 * fragments are made here, so getFragment returns the instances the pager shows before it shows
 * them.
 */
open class ViewPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment> = listOf(ListBeaconFragment(), WebViewFragment())
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getFragment(position: Int): Fragment = fragments[position]
}
