/*
 * Lets the user pick a point of interest from a list, edit its label, coordinates, distance and
 * audio flag, and then save, delete or create one. The list adapter is built over
 * Configurations.pois, and a tap copies the chosen entry into selectedPoi and the edit fields.
 * Each save or delete goes through Configurations, then savePoisAsJson, and then a fresh adapter
 * so the list shows the new data. selectedPoi is the shared state: saving, deleting and the audio
 * toggle do nothing while it is null.
 */
package it.interfase.testbeacon.oproximitygps.configuration

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.oproximitygps.model.PointOfInterest
import it.interfase.testbeacon.oproximitygps.ui.POIEditorAdapter

class GpsProximityConfigurationActivity : AppCompatActivity() {

    lateinit var poisListView:ListView;
    lateinit var editLabel:EditText;
    lateinit var editLatitude:EditText;
    lateinit var editLongitude:EditText;
    lateinit var editDistance:EditText;
    lateinit var deleteButton:ImageButton;
    lateinit var saveButton:ImageButton;
    lateinit var audioOnButton:ImageButton;
    /**
     * Null until a list tap or newPoi, and set back to null after a delete.
     */
    var selectedPoi: PointOfInterest?=null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_gps_proximity_configuration)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        poisListView = findViewById(R.id.poisList);
        poisListView.adapter = POIEditorAdapter(this, Configurations.pois);

        editLabel = findViewById<EditText>(R.id.editLabel);
        editLatitude = findViewById<EditText>(R.id.editLatitude);
        editLongitude = findViewById<EditText>(R.id.editLongitude);
        editDistance = findViewById<EditText>(R.id.editDistance);
        deleteButton = findViewById<ImageButton>(R.id.deleteButton);
        saveButton = findViewById<ImageButton>(R.id.saveButton);
        audioOnButton = findViewById<ImageButton>(R.id.audioOnButton);

        // position indexes Configurations.pois directly, so it is only right while the adapter
        // shows that same list in the same order.
        poisListView.setOnItemClickListener { parent, view, position, id ->
            selectedPoi = Configurations.pois[position];
            editLabel.setText(selectedPoi!!.name);
            editLatitude.setText("${selectedPoi!!.latitude}");
            editLongitude.setText("${selectedPoi!!.longitude}");
            // The distance is shown truncated, so 5.7 appears as 5, and saving without editing the
            // field writes 5.0 back.
            editDistance.setText("${selectedPoi!!.distance.toInt()}");
            setIconColors();
        }
        }

    /**
     * Nothing is removed until the user confirms with Yes, and with no selection no dialog opens.
     */
    fun deletePoi(view:View){
        if(selectedPoi!=null) {
            val builder = AlertDialog.Builder(view.context);
            builder.setMessage("Are you sure you want to delete this POI?")
                .setTitle("Delete POI")
                .setPositiveButton("Yes") { dialog, which ->
                    performDeleteOperation()
                    Toast.makeText(view.context, "POI deleted", Toast.LENGTH_SHORT).show();
                }
                .setNegativeButton("No") { dialog, which ->
                    dialog.dismiss();
                }
           val dialog: AlertDialog = builder.create();
            dialog.show();
        }
    }

    private fun performDeleteOperation(){
        if(selectedPoi!=null) {
            Configurations.removePoi(selectedPoi!!);
            // A new adapter is set so the removed entry leaves the list.
            poisListView.adapter = POIEditorAdapter(this, Configurations.pois);
            resetPoi();
            selectedPoi = null;
            Configurations.savePoisAsJson();
        }
    }

    fun savePoi(view:View){
        if(selectedPoi!=null) {
            val latitude = editLatitude.text.toString().toDoubleOrNull();
            val longitude = editLongitude.text.toString().toDoubleOrNull();
            val distance = editDistance.text.toString().toFloatOrNull();
            // All three numbers are parsed before any field is written, so a value such as "45,5"
            // or an empty field leaves the POI unchanged. The label is not checked, and an empty
            // label is accepted.
            if (latitude == null || longitude == null || distance == null) {
                Toast.makeText(view.context, "POI not saved: invalid number", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPoi!!.name = editLabel.text.toString();
            selectedPoi!!.latitude = latitude;
            selectedPoi!!.longitude = longitude;
            selectedPoi!!.distance = distance;
            // The cached location is rebuilt from the new coordinates on its next read.
            selectedPoi!!.location = null;
            Configurations.updatePoi(selectedPoi!!);
            Toast.makeText(view.context, "POI saved", Toast.LENGTH_SHORT).show();
            // The JSON is written after the fields and updatePoi, so it holds the edited values.
            Configurations.savePoisAsJson();
            poisListView.adapter = POIEditorAdapter(this, Configurations.pois);
        }
    }
    /**
     * Fills the fields with fixed defaults and leaves selectedPoi as it is.
     */
    fun resetPoi(){
        editLabel.setText("Nome");
        editLatitude.setText("45.5");
        editLongitude.setText("13.7");
        editDistance.setText("5");
        setIconColors();
    }
    /**
     * The icon follows selectedPoi and not the fields, so it must be called again whenever
     * selectedPoi or its audioOn flag changes.
     */
    fun setIconColors() {
        if(selectedPoi!=null) {
            if (selectedPoi!!.audioOn) {
                audioOnButton.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
                // Magenta marks audio on, grey marks off or no selection.
                audioOnButton.setColorFilter(Color.MAGENTA);
            } else {
                audioOnButton.setImageResource(android.R.drawable.ic_lock_silent_mode);
                audioOnButton.setColorFilter(Color.GRAY);
            }
        }
        else{
            audioOnButton.setImageResource(android.R.drawable.ic_lock_silent_mode);
            audioOnButton.setColorFilter(Color.GRAY);
        }
    }

    fun veryCloseAudioButtonClick(view:View){
        if(selectedPoi!=null) {
            // The flag changes only in memory on the selected object. It reaches the JSON only
            // when savePoi runs next.
            selectedPoi!!.audioOn = !selectedPoi!!.audioOn;
            setIconColors();
        }
    }

    fun newPoi(view:View){
        // selectedPoi is set before the fields are reset, so the save and audio handlers accept
        // the new object. It is not added to Configurations here.
        selectedPoi = PointOfInterest();
        setIconColors();
        resetPoi();
    }

}
