/*
 * Shows the menu layout and gives each menu button a public handler that ignores its View and
 * passes one screen's class to open, which starts that screen with an explicit Intent from this
 * activity. The handlers must stay public and keep their single View parameter, because
 * android:onClick finds them by name and signature when the button is clicked.
 */
package it.interfase.testbeacon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import it.interfase.testbeacon.configuration.ConfigurationActivity
import it.interfase.testbeacon.opathgps.OutdoorPathGpsActivity
import it.interfase.testbeacon.oproximitybeacon.DomacioProximityActivity
import it.interfase.testbeacon.oproximitygps.OutdoorProximityGpsActivity
import it.interfase.testbeacon.oproximitygps.configuration.GpsProximityConfigurationActivity

/**
 * The launcher menu: each button opens its screen through android:onClick.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    fun openProximityBle(view: View) = open(DomacioProximityActivity::class.java)

    fun openConfiguration(view: View) = open(ConfigurationActivity::class.java)

    fun openProximityGps(view: View) = open(OutdoorProximityGpsActivity::class.java)

    fun openConfigurationGps(view: View) = open(GpsProximityConfigurationActivity::class.java)

    fun openPathGps(view: View) = open(OutdoorPathGpsActivity::class.java)

    private fun open(activity: Class<*>) = startActivity(Intent(this, activity))
}
