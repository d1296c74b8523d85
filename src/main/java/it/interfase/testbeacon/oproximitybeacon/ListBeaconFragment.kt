/*
 * Inflates the beacon list layout and keeps its list and ranging button, so the hosting activity
 * can later hand in the adapter and change the label.
 */
package it.interfase.testbeacon.oproximitybeacon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import it.interfase.testbeacon.R
import it.interfase.testbeacon.beacon.ui.BeaconPositionAdapter

/**
 * The beacon list and the ranging button; a press is handed to the hosting activity's
 * OnButtonClickListener.
 */
class ListBeaconFragment : Fragment() {
    private lateinit var beaconList: ListView
    private lateinit var buttonRanging: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_beacon_list, container, false)
        beaconList = view.findViewById(R.id.beaconList)
        buttonRanging = view.findViewById(R.id.buttonRanging)
        // The cast throws ClassCastException when the hosting activity does not implement
        // OnButtonClickListener.
        buttonRanging.setOnClickListener { (activity as OnButtonClickListener).onButtonClicked() }
        return view
    }

    /**
     * Valid only after onCreateView; before it the lateinit list is unset and this throws
     * UninitializedPropertyAccessException.
     */
    fun addAdapter(beaconPositionAdapter: BeaconPositionAdapter) {
        beaconList.adapter = beaconPositionAdapter
    }

    /**
     * Same precondition as addAdapter: the button exists only once the view has been created.
     */
    fun changeButtonLabel(label: String) {
        buttonRanging.text = label
    }
}
