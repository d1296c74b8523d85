/*
 * Checks that the manifest launches MainActivity. It then clicks every child of the menu's root
 * layout in order and checks that each click starts an activity that is declared in the manifest
 * and gets through create, start and resume.
 */
package it.interfase.testbeacon

import android.app.Activity
import android.view.ViewGroup
import it.interfase.testbeacon.configuration.ConfigurationActivity
import it.interfase.testbeacon.opathgps.OutdoorPathGpsActivity
import it.interfase.testbeacon.oproximitybeacon.DomacioProximityActivity
import it.interfase.testbeacon.oproximitygps.OutdoorProximityGpsActivity
import it.interfase.testbeacon.oproximitygps.configuration.GpsProximityConfigurationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun eachMenuButtonOpensItsScreen() {
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        // The launch intent comes from the manifest's launcher entry, so this fails if another
        // activity is made the launcher.
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val menu = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        // The first child of android.R.id.content is the inflated layout root. Every one of its
        // children is clicked, so a child that starts nothing makes the test fail.
        val buttons = menu.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val opened = (0 until buttons.childCount).map { position ->
            buttons.getChildAt(position).performClick()
            // Takes the intent recorded by the click just made.
            val intent = shadowOf(menu).nextStartedActivity
            // Null here means the screen is missing from the manifest.
            assertNotNull(application.packageManager.resolveActivity(intent, 0))
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            // Setup runs create, start and resume, so a screen that crashes while starting fails
            // the test.
            Robolectric.buildActivity(screen, intent).setup()
            screen
        }
        // The order follows the buttons' order in the layout.
        assertEquals(
            listOf(
                DomacioProximityActivity::class.java,
                ConfigurationActivity::class.java,
                OutdoorProximityGpsActivity::class.java,
                GpsProximityConfigurationActivity::class.java,
                OutdoorPathGpsActivity::class.java
            ),
            opened
        )
    }
}
