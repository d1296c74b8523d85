/*
 * Watches GPS fixes and tells the user when they get near a configured point of interest. Each fix
 * updates the coordinates label and sets every point's straight-line distance. When a point comes
 * within its radius, it speaks an arrival message and loads that point's HTML page into the web
 * tab. The per-point state field records which points are already SPOT_ON, so each arrival is
 * announced only once. Location updates run between onResume and onPause. onStop sets every state
 * back to UNKNOWN, so returning to the screen announces nearby points again.
 */
package it.interfase.testbeacon.oproximitygps

import android.location.Location
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.gps.CurrentPositionListener
import it.interfase.testbeacon.gps.CurrentPositionLocator
import it.interfase.testbeacon.oproximitybeacon.WebViewFragment
import it.interfase.testbeacon.oproximitygps.model.PointOfInterest
import it.interfase.testbeacon.oproximitygps.model.PointOfInterestState
import it.interfase.testbeacon.oproximitygps.ui.PointOfInteresetAdapter
import java.util.Locale

class OutdoorProximityGpsActivity : AppCompatActivity(), CurrentPositionListener, TextToSpeech.OnInitListener {

    private lateinit var listGpsFragment: ListGpsFragment
    private lateinit var webViewFragment: WebViewFragment

    lateinit var currentPositionLocator: CurrentPositionLocator

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    private var pointOfInterests : List<PointOfInterest> = mutableListOf()
    private var actualLocation :Location? = null

    private lateinit var tts: TextToSpeech

    /**
     * Stays true until the first fix arrives, so the list adapter is attached only once.
     */
    var firstLocation = true;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outdoor_proximity_gps)

        val viewPager: ViewPager2 = findViewById(R.id.view_pager)
        val tabLayout: TabLayout = findViewById(R.id.tab_layout)

        // Setup ViewPager2 adapter
        viewPagerAdapter = ViewPagerAdapter(this)
        viewPager.adapter = viewPagerAdapter

        // Connect TabLayout with ViewPager2
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "List"
                1 -> "Web"
                else -> null
            }
        }.attach()

        // The casts assume page 0 is a ListGpsFragment and page 1 is a WebViewFragment, which
        // matches the tab titles above.
        listGpsFragment = viewPagerAdapter.getFragment(0) as ListGpsFragment
        webViewFragment = viewPagerAdapter.getFragment(1) as WebViewFragment

        pointOfInterests = Configurations.pois
        currentPositionLocator = CurrentPositionLocator(this, this)

        tts = TextToSpeech(this, this)

        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun handleNewLocation(location: Location) {
        listGpsFragment.addCoordinates("(${location.latitude}, ${location.longitude})")
        // The list stays without an adapter until a position is known. Later fixes only refresh it
        // at the end of this method.
        if(firstLocation){
            listGpsFragment.addAdapter(PointOfInteresetAdapter(this, pointOfInterests))
            firstLocation = false
        }
        actualLocation = location
        pointOfInterests.forEach { pointOfInterest ->
            pointOfInterest.airDistanceToActualLocation = pointOfInterest.location!!.distanceTo(actualLocation!!)
            // Location.distanceTo returns meters. For example, a point 30 m away with a distance
            // of 50 is inside, but one 60 m away is not.
            if (pointOfInterest.airDistanceToActualLocation < pointOfInterest.distance) {
                // Only the change from outside to inside triggers the voice and the page load.
                // Later fixes inside the radius just keep SPOT_ON.
                if(!pointOfInterest.state.equals(PointOfInterestState.SPOT_ON)) {
                    if (pointOfInterest.audioOn) speak("Sei arrivato a ${pointOfInterest.name}")
                    pointOfInterest.htmlFileName?.let {
                        val url = "file:///storage/emulated/0/Documents/aamira/html/${it}"
                        webViewFragment.loadUrl(url)
                        Toast.makeText(this, "Scheda html caricata per ${pointOfInterest.name}", Toast.LENGTH_SHORT).show()
                    }

                }
                pointOfInterest.state = PointOfInterestState.SPOT_ON

            }
            else {
                // Leaving the radius clears the state, so coming back announces the point again.
                pointOfInterest.state = PointOfInterestState.UNKNOWN
            }
        }
        // Runs after every point is updated, so the list redraws with the new distances and
        // states.
        listGpsFragment.notifyDataChanged()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Set once the engine is ready. If speak is called earlier, the language may not be
            // Italian yet.
            val result = tts.setLanguage(Locale.ITALIAN)

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Lingua non supportata")
            } else {
                Log.d("TTS", "Initialization success")
            }
        } else {
            Log.e("TTS", "Initialization failed")
        }
    }

    private fun speak(text: String) {
        // Speak only if the TTS engine is not already speaking
        if (!tts.isSpeaking) {
            // Because of the isSpeaking check, an arrival that happens during another message is
            // never spoken, even though its state still becomes SPOT_ON.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping updates here means handleNewLocation does not run while the activity is in the
        // background.
        currentPositionLocator.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        currentPositionLocator.startLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        pointOfInterests.forEach {
            // Clears all states so each point can be announced again on the next visit.
            it.state = PointOfInterestState.UNKNOWN
        }
    }

    override fun onDestroy() {
        // Frees the speech engine created in onCreate.
        tts.shutdown()
        super.onDestroy()
    }
    
}
