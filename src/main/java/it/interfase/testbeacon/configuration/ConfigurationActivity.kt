/*
 * Lets the user edit per-beacon settings held in Configurations.beaconConfigurations. Tapping a
 * row in the list sets selectedBeacon and loads its name, HTML file name and three spinner values
 * into the form. The voice button flips selectedBeacon.voice straight away and recolors its icon.
 * saveBeacon copies the form back onto the configuration found by the selected id3, then calls
 * Configurations.saveBeaconsAsJson. Both saving and the voice toggle do nothing until a row has
 * been tapped.
 */
package it.interfase.testbeacon.configuration

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.BeaconConfiguration
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.configuration.ui.BeaconConfigurationComponent
import it.interfase.testbeacon.configuration.ui.DecimalSpinnerAdapter

class ConfigurationActivity : AppCompatActivity() {
    lateinit var adapter: DecimalSpinnerAdapter
    lateinit var pathLossAdapter: DecimalSpinnerAdapter
    lateinit var timeIntervalAdapter: DecimalSpinnerAdapter
    /**
     * These are 101 entries from 0 to 20 in steps of 0.2. Each step is computed in Double, so it is
     * the same Float as a stored distance of that value (9 * 0.2f would be 1.8000001f, not 1.8f).
     */
    private val decimalValues = List(101) { (it * 0.2).toFloat() } // Generate decimal values from 0 to 20 with step 0.2
    /**
     * Each Double literal becomes the same Float as a stored pathLoss of that value, so
     * getPosition in initBeaconConfiguration can find it; for example, 2.2 gives 2.2f.
     */
    private val pathLossValues = listOf(1.8,2.0, 2.2, 2.4, 2.6).map { it.toFloat() } // 1.8 to 2.6 with step 0.2
    /**
     * There are 13 whole values, 0f to 12f, so an Int timeRangeTime such as 5 becomes 5.0f and
     * matches the entry at index 5.
     */
    private val timeIntervals = List(13) { it * 1.0f }       // 0 to 12

    lateinit var editTextName: EditText
    lateinit var htmlFileName: EditText
    lateinit var spinnerVeryCloseDistance: Spinner
    lateinit var pathLossSpinner: Spinner
    lateinit var timeIntervalSpinner: Spinner
    lateinit var checkboxVeryCloseVoice: ImageButton
    lateinit var beaconsListView: ListView
    lateinit var textId3: TextView
    /**
     * This stays null until a list row is tapped, and saveBeacon, setIconColors and
     * veryCloseAudioButtonClick all check it before use.
     */
    var selectedBeacon: BeaconConfiguration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_configuration)
        // With edge-to-edge on, the root view is padded by the system bar insets so the form is
        // not drawn under the status or navigation bar. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        title = "CONFIGURAZIONE BLE"

        // Initialize views
        editTextName = findViewById(R.id.editTextName)
        htmlFileName = findViewById(R.id.htmlFileName)

        // Initialize Spinner with custom adapter for decimal values
        adapter = DecimalSpinnerAdapter(this, R.layout.spinner_item, decimalValues)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        textId3 = findViewById(R.id.textId3)
        spinnerVeryCloseDistance = findViewById(R.id.spinnerVeryCloseDistance)
        spinnerVeryCloseDistance.adapter = adapter

        pathLossSpinner = findViewById(R.id.pathLossSpinner)
        pathLossAdapter = DecimalSpinnerAdapter(this, R.layout.spinner_item, pathLossValues)
        pathLossSpinner.adapter = pathLossAdapter

        timeIntervalSpinner = findViewById(R.id.timeIntervalSpinner)
        timeIntervalAdapter = DecimalSpinnerAdapter(this, R.layout.spinner_item, timeIntervals)
        timeIntervalSpinner.adapter = timeIntervalAdapter

        checkboxVeryCloseVoice = findViewById(R.id.checkboxVeryCloseVoice)
        checkboxVeryCloseVoice.setOnClickListener { view ->
            veryCloseAudioButtonClick(view)
        }

        beaconsListView = findViewById(R.id.beaconsList)

        // Set up ListView and Adapter
        beaconsListView.adapter = BeaconConfigurationComponent(this, Configurations.beaconConfigurations)
        beaconsListView.setOnItemClickListener { adapterView, view, position, id ->
            selectedBeacon = Configurations.beaconConfigurations[position]
            // selectedBeacon has to be assigned before this call, because initBeaconConfiguration
            // ends with setIconColors, which reads selectedBeacon.
            initBeaconConfiguration(selectedBeacon!!)
        }
    }

    fun initBeaconConfiguration(config: BeaconConfiguration) {
        editTextName.setText(config.name)
        htmlFileName.setText(config.htmlFileName)
        // Find position of the configured values in the Spinners
        val spinnerClosePosition = adapter.getPosition(config.distance.toFloat())
        spinnerVeryCloseDistance.setSelection(spinnerClosePosition)
        val spinnerPathLossPosition = pathLossAdapter.getPosition(config.pathLoss.toFloat())
        pathLossSpinner.setSelection(spinnerPathLossPosition)
        val spinnerTimeIntervalPosition = timeIntervalAdapter.getPosition(config.timeRangeTime.toFloat())
        timeIntervalSpinner.setSelection(spinnerTimeIntervalPosition)
        setIconColors()
    }

    fun saveBeacon(view: View) {
        if (selectedBeacon != null) {
            // The record is looked up again by id3, and the !! throws if no configuration has that
            // id3.
            val beaconConfiguration = Configurations.getBeaconConfiguration(selectedBeacon!!.id3)!!
            beaconConfiguration.name = editTextName.text.toString()
            beaconConfiguration.htmlFileName = htmlFileName.text.toString()
            // Handle decimal value from Spinner
            beaconConfiguration.distance = spinnerVeryCloseDistance.selectedItem.toString().toDouble()
            beaconConfiguration.pathLoss = pathLossSpinner.selectedItem.toString().toDouble()
            // A time entry prints as, for example, "5.0", which parses to 5.0 and truncates to 5.
            beaconConfiguration.timeRangeTime = timeIntervalSpinner.selectedItem.toString().toDouble().toInt()
            Configurations.saveBeaconsAsJson()
            Toast.makeText(view.context, "Beacon configurations saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The icon shows the silent drawable in gray when no beacon is selected or voice is off. It
     * shows the sound drawable in magenta only when the selected beacon has voice on.
     */
    fun setIconColors() {
        if (selectedBeacon != null) {
            if (selectedBeacon!!.voice) {
                checkboxVeryCloseVoice.setImageResource(android.R.drawable.ic_lock_silent_mode_off)
                checkboxVeryCloseVoice.setColorFilter(Color.MAGENTA)
            } else {
                checkboxVeryCloseVoice.setImageResource(android.R.drawable.ic_lock_silent_mode)
                checkboxVeryCloseVoice.setColorFilter(Color.GRAY)
            }
        } else {
            checkboxVeryCloseVoice.setImageResource(android.R.drawable.ic_lock_silent_mode)
            checkboxVeryCloseVoice.setColorFilter(Color.GRAY)
        }
    }

    fun veryCloseAudioButtonClick(view: View) {
        if (selectedBeacon != null) {
            // The change is made only on the selected object in memory, and this method writes
            // nothing to JSON.
            selectedBeacon!!.voice = !selectedBeacon!!.voice
            setIconColors()
        }
    }
}
