/*
 * Screen for following a GPS tour, with a list tab and a web tab. It loads paths from external
 * storage when the folder exists and takes the tour from the shared configuration. Every location
 * update goes into the tour, then drives the list, speaks arrival announcements when audio is on,
 * and loads an HTML page for the point just reached. Location updates start on creation, stop in
 * onPause and restart in onResume. The speech engine is shut down in onDestroy.
 */
package it.interfase.testbeacon.opathgps

import android.location.Location
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.gps.CurrentPositionListener
import it.interfase.testbeacon.gps.CurrentPositionLocator
import it.interfase.testbeacon.opathgps.model.CompleteTour
import it.interfase.testbeacon.opathgps.ui.PathPointAdapter
import it.interfase.testbeacon.oproximitybeacon.WebViewFragment
import it.interfase.testbeacon.oproximitygps.service.FileWriterReader
import java.util.Locale

class OutdoorPathGpsActivity : AppCompatActivity(), CurrentPositionListener {
    private lateinit var textToSpeech: TextToSpeech
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private lateinit var percorsoGpsFragment: PercorsoGpsFragment
    private lateinit var webViewFragment: WebViewFragment
    private var actualLocation: Location? = null
    private var completeTour: CompleteTour? = null
    private var useAudio = false
    lateinit var currentPositionLocator: CurrentPositionLocator

    override fun onCreate(savedInstanceState: Bundle?) {
        // se la cartella dei percorsi esiste su memoria esterna, carico i percorsi da file
        val fileWriterReader = FileWriterReader(this)
        // The folder is read before the tour is taken from Configurations below, so anything
        // loaded here is in place first.
        val fileExists = fileWriterReader.fileExistsInExternalStorage(Configurations.aamiraPathsFolderName)
        if(fileExists) {
            Log.d("yeah", "Reading paths from external storage")
            fileWriterReader.readListOfJsonFilesFromFolder()
        }

        completeTour = Configurations.completeTour
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outdoor_path_gps)
        val viewPager: ViewPager2 = findViewById(R.id.view_pager)
        val tabLayout: TabLayout = findViewById(R.id.tab_layout)

        viewPagerAdapter = ViewPagerAdapter(this)
        viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "List"
                1 -> "Web"
                else -> null
            }
        }.attach()
        // Fragments are fetched right after the adapter is set. The casts throw if positions 0 and
        // 1 hold other fragment types.
        percorsoGpsFragment = viewPagerAdapter.getFragment(0) as PercorsoGpsFragment
        // Throws if Configurations holds no tour.
        percorsoGpsFragment.setCompleteTour(completeTour!!)
        webViewFragment = viewPagerAdapter.getFragment(1) as WebViewFragment

        // set GPS location listening
        currentPositionLocator = CurrentPositionLocator(this, this)
        //set text to speech
        textToSpeech = TextToSpeech(this) {
            // Italian is set only when the engine did not report ERROR, and the spoken text below
            // is Italian.
            if (it != TextToSpeech.ERROR) {
                textToSpeech.language = Locale.ITALIAN
            }
        }
    }

    /**
     * Order matters: the fragment sees the raw location first, then the tour is updated.
     * Everything read after that (closest path, path in use, arrival, distances) reflects this
     * location.
     */
    override fun handleNewLocation(location: Location) {
        // update percorso gps fragment
        percorsoGpsFragment.handleNewLocation(location)
        actualLocation = location
        completeTour!!.update(location)
        val closestPath = completeTour!!.closestPath
        // When a closest path is reported, the list is rebuilt with its points and arrival
        // handling is skipped. Otherwise, with a path in use, its points are refreshed, and a
        // just-arrived state triggers speech and the HTML page.
        if (closestPath != null) {
            percorsoGpsFragment.setAdapter(PathPointAdapter(this, closestPath.points))
        } else {
            if (completeTour != null) {
                if (completeTour!!.pathInUse != null) {
                    percorsoGpsFragment.updatePathPoints(completeTour!!.pathInUse!!.points)
                    if (completeTour!!.justArrived) {
                        // audio
                        if (useAudio) {
                            // Speaks only when audio is toggled on and the point has a name.
                            // QUEUE_FLUSH drops any announcement still being spoken.
                            if (completeTour!!.closestPoint!!.name != null) {
                                textToSpeech.speak(
                                    "Sei arrivato a " + completeTour!!.closestPoint!!.name,
                                    TextToSpeech.QUEUE_FLUSH,
                                    null,
                                    null
                                )

                            }
                        }
                        // web view
                        if (completeTour!!.closestPoint!!.htmlFileName != null) {
                            val htmlFileName = completeTour!!.closestPoint!!.htmlFileName
                            // The point's file name is appended to a fixed file URL prefix for the
                            // html folder under the shared Documents directory.
                            val filePath = "file:///storage/emulated/0/Documents/aamira/html/" + htmlFileName
                            webViewFragment.loadUrl(filePath)
                            Toast.makeText(
                                this,
                                "Scheda html caricata per " + completeTour!!.closestPoint!!.name,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }

        // aggiorno le distanze
        if (completeTour!!.distanceFromStart != -1.0) {
            // -1.0 marks a distance as unknown, so only real values reach the fragment; the same
            // holds for the distance to the end below.
            percorsoGpsFragment.updateDistanceFromStart(completeTour!!.distanceFromStart)
        }
        if (completeTour!!.distanceToEnd != -1.0) {
            percorsoGpsFragment.updateDistanceToEnd(completeTour!!.distanceToEnd)
        }
    }

    override fun onPause() {
        super.onPause()
        // mi fermo se esco dall'activity
        currentPositionLocator.stopLocationUpdates()
    }


    override fun onResume() {
        super.onResume()
        // riprendo se entro nell'activity
        currentPositionLocator.startLocationUpdates()
    }

    /**
     * Audio starts off, so nothing is spoken until the first press. Each press flips the flag and
     * mirrors it into the list fragment.
     */
    fun audioButtonClick(view: View) {
        useAudio = !useAudio
        percorsoGpsFragment.setUseAudio(useAudio)
    }

    override fun onDestroy() {
        // The speech engine is released before the activity is torn down.
        textToSpeech.shutdown()
        super.onDestroy()
    }


}
