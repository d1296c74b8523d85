/*
 * Ranges beacons with the AltBeacon library and keeps only those whose third identifier appears in
 * the configured set. For each such sighting it stores the RSSI sample, smooths the recent samples
 * with a Kalman filter and estimates a distance. It then hands the refreshed list to the list tab
 * of a two-tab pager. The onVeryClose callback speaks an arrival message and loads a local HTML
 * page into the web tab. Ranging starts and stops through the fragment button callback, and the
 * isRanging flag guards against starting or stopping twice.
 */
package it.interfase.testbeacon.oproximitybeacon

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import it.interfase.testbeacon.R
import it.interfase.testbeacon.beacon.BeaconProximityListener
import it.interfase.testbeacon.beacon.DistanceService
import it.interfase.testbeacon.beacon.kalmanfilter.KalmanFilter
import it.interfase.testbeacon.beacon.model.AamiraBeacon
import it.interfase.testbeacon.beacon.model.AamiraManagedBeacons
import it.interfase.testbeacon.beacon.ui.BeaconPositionAdapter
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.oproximitygps.service.FileWriterReader

import java.util.Locale

import kotlin.math.roundToInt

import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

class DomacioProximityActivity : AppCompatActivity(), BeaconProximityListener, OnButtonClickListener {

    lateinit var beaconManager: BeaconManager
    /**
     * All identifiers are null, so the region matches any beacon; filtering happens in
     * rangeNotifier instead.
     */
    val beaconRegion = Region("myRangingUniqueId", null, null, null)
    var isRanging: Boolean = false

    /**
     * Read once when the activity is constructed, so later configuration changes are not seen
     * here.
     */
    var beaconIdentifiers = Configurations.getBeaconIdentifiers()
    private lateinit var listBeaconFragment: ListBeaconFragment
    private lateinit var webViewFragment: WebViewFragment

    private lateinit var textToSpeech: TextToSpeech

    var beaconList = AamiraManagedBeacons(this)
    var kalmanFilter = KalmanFilter()
    var distanceService = DistanceService()
    lateinit var fileWriterReader : FileWriterReader

    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Uses listBeaconFragment, which is assigned in onCreate; ranging only begins through
     * startRanging, after that assignment. A new adapter is built for every matching beacon on
     * each callback.
     */
    val rangeNotifier = RangeNotifier { beacons, region ->
            for (beacon in beacons) {
                if(beaconIdentifiers.contains(beacon.id3.toString())){
                    // Looking up the existing record by id3 keeps its RSSI history across
                    // callbacks, which the time-window filter depends on.
                    var aamiraBeacon = beaconList.getAamiraBeacon(beacon.id3.toString())?: AamiraBeacon()
                    aamiraBeacon.id1 = beacon.id1.toString()
                    aamiraBeacon.id2 = beacon.id2.toString()
                    aamiraBeacon.id3 = beacon.id3.toString()
                    aamiraBeacon.txPower = beacon.txPower
                    aamiraBeacon.rssi = beacon.rssi
                    // Runs before updateBeacons, so the list receives the freshly computed
                    // distance.
                    addDataDomacioBeacon(aamiraBeacon, aamiraBeacon.rssi)
                    beaconList.updateBeacons(listOf(aamiraBeacon),
                                              false)
                    listBeaconFragment.addAdapter(BeaconPositionAdapter(this, beaconList))
                }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialisation is asynchronous; the Italian locale is set only when the engine reports
        // no error.
        textToSpeech = TextToSpeech(this) { status ->
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.ITALIAN)
            }
        }
        setContentView(R.layout.activity_domacio_proximity)

        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        fileWriterReader = FileWriterReader(this)
        beaconManager = BeaconManager.getInstanceForApplication(this)
        // iBeacon layout
        beaconManager.beaconParsers.clear()
        beaconManager.beaconParsers.add(
            BeaconParser()
                .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"))
        // Registered once here and removed in onDestroy.
        beaconManager.addRangeNotifier(rangeNotifier)

        //keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Set up ViewPager2 and TabLayout
        viewPagerAdapter = ViewPagerAdapter(this)
        viewPager.adapter = viewPagerAdapter
        // Tab titles follow adapter positions; any position beyond 1 gets no title.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "List"
                1 -> "Web"
                else -> null
            }
        }.attach()

        // Obtain references to fragments
        listBeaconFragment = getListFragmentFromAdapter()!!
        webViewFragment = getWebViewFragmentFromAdapter()!!

    }

    /**
     * The safe cast yields null rather than throwing when the fragment type differs.
     */
    fun getListFragmentFromAdapter(): ListBeaconFragment? {
        val fragment = viewPagerAdapter.getFragment(0) // Assuming the list fragment is the first tab
        return fragment as? ListBeaconFragment
    }

    fun getWebViewFragmentFromAdapter(): WebViewFragment? {
        val fragment = viewPagerAdapter.getFragment(1) // Assuming the WebView fragment is the second tab
        return fragment as? WebViewFragment
    }



    fun rangingTapped(view: View){
    }

    /**
     * Does nothing when not ranging, so onDestroy can call it unconditionally; the stored beacons
     * are cleared on stop.
     */
    fun stopRanging(){
        if(isRanging){
            beaconList.reset()
            beaconManager.stopRangingBeacons(beaconRegion)
            listBeaconFragment.changeButtonLabel("START")
            isRanging = !isRanging
        }
    }

    fun startRanging(){
        if(!isRanging) {
            beaconManager.startRangingBeacons(beaconRegion)
            isRanging = !isRanging
            listBeaconFragment.changeButtonLabel("STOP")
        }
    }

    /**
     * The !! requires a configuration for every id3 that triggers this. QUEUE_FLUSH drops any
     * speech still queued, and the page path is built under a fixed Documents folder.
     */
    override fun onVeryClose(id3: String) {
        val beaconConfiguration = Configurations.getBeaconConfiguration(id3)!!
        if (beaconConfiguration.voice) {
            textToSpeech.speak("Sei arrivato a ${beaconConfiguration.name}", TextToSpeech.QUEUE_FLUSH, null, null)
        }
        if(beaconConfiguration.htmlFileName != null) {
            val htmlFileName = beaconConfiguration.htmlFileName
            val htmlFilePath = "file:///storage/emulated/0/Documents/aamira/html/$htmlFileName"

            webViewFragment.loadUrl(htmlFilePath) // Load the URL in the WebViewFragment

            Toast.makeText(this, "Scheda html caricata per ${beaconConfiguration.name}", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * The current sample is stored first, so it is part of the window. For example, with
     * timeRangeTime 5 the samples from the last 5000 ms are taken. With two or more samples, the
     * rounded Kalman output replaces the raw RSSI; with only one, the raw value feeds the distance
     * estimate.
     */
    fun addDataDomacioBeacon(aamiraBeacon:AamiraBeacon, rssi: Int){
        val beaconConfiguration = Configurations.getBeaconConfiguration(aamiraBeacon.id3)!!

        aamiraBeacon.addRssiAtTime(rssi, System.currentTimeMillis())
        var rssi = rssi
        val rssis = aamiraBeacon.getRssiAfterTime(System.currentTimeMillis() - (beaconConfiguration.timeRangeTime * 1000 ) )
        if(rssis.isNotEmpty() && rssis.size>1){
            rssi = kalmanFilter.applyMyKalmanFilter(rssis).roundToInt()
        }
        val distance = distanceService.estimateSimpleDistance(rssi, aamiraBeacon.txPower, beaconConfiguration.pathLoss)
        aamiraBeacon.distance = distance
    }

    /**
     * Toggles between starting and stopping based on the current flag.
     */
    override fun onButtonClicked() {
        if(isRanging) stopRanging()
        else startRanging()
    }

    /**
     * Ranging stops before the notifier is removed, and shutdown releases the speech engine.
     */
    override fun onDestroy() {
        stopRanging()
        beaconManager.removeRangeNotifier(rangeNotifier)
        textToSpeech.shutdown()
        super.onDestroy()
    }
}
