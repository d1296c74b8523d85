package it.interfase.testbeacon.beacon.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import it.interfase.testbeacon.R
import it.interfase.testbeacon.beacon.model.AamiraBeaconState
import it.interfase.testbeacon.beacon.model.AamiraManagedBeacons

import java.text.DecimalFormat

// Crea il BeaconPositionAdapter che estende BaseAdapter
class BeaconPositionAdapter(private val context: Context, private val beaconList: AamiraManagedBeacons) : BaseAdapter() {
    private lateinit var id3: TextView
    private lateinit var rssi: TextView
    private lateinit var distance: TextView
    private lateinit var state: TextView
    /**
     * Values are rounded to at most two decimals and trailing zeros are dropped, e.g. 1.456 ->
     * "1.46" and 2.0 -> "2".
     */
    val df = DecimalFormat("#.##")

    override fun getCount(): Int {
        // Restituisce il numero totale di elementi nella lista.
        return beaconList.aamiraBeacons.size
    }

    override fun getItem(position: Int): Any {
        // Restituisce l'elemento della lista alla posizione specificata.
        return beaconList.aamiraBeacons.get(position)
    }

    /**
     * The id is only the position, so it changes when the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        // Restituisce l'ID dell'elemento alla posizione specificata.
        return position.toLong()
    }

    /**
     * A new row is inflated on every call and convertView is not reused, so the fields above only
     * ever point at the last row built.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Crea e restituisce la View per ogni elemento nella lista.
        val positionView = LayoutInflater.from(context).inflate(R.layout.beacon_position, parent, false)
        // Trova e aggiorna le TextView nella vista di beacon_position.xml con i dettagli del beacon
        id3 = positionView.findViewById(R.id.beaconPositionId3)
        rssi = positionView.findViewById(R.id.beaconPositionRssi)
        distance = positionView.findViewById(R.id.beaconPositionDistance)
        state = positionView.findViewById(R.id.beaconPositionState)

        // Position must be below getCount().
        val aamiraBeacon = beaconList.aamiraBeacons.get(position)
        id3.text = aamiraBeacon.id3
        rssi.text = "${aamiraBeacon.rssi}dB\n${aamiraBeacon.txPower}dBm"
        distance.text = "${df.format(aamiraBeacon.distance)} metri"
        // Any state outside these four keeps the layout's default text and colour.
        if (aamiraBeacon.state == AamiraBeaconState.VERY_CLOSE) {
            state.text = "V"
            state.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else if (aamiraBeacon.state == AamiraBeaconState.NEAR) {
            state.text = "M"
            state.setTextColor(ContextCompat.getColor(context, R.color.green))
        } else if (aamiraBeacon.state == AamiraBeaconState.LOST) {
            state.text = "P"
            state.setTextColor(ContextCompat.getColor(context, R.color.gray))
        } else if (aamiraBeacon.state == AamiraBeaconState.IN_RANGE) {
            state.text = "L"
            state.setTextColor(ContextCompat.getColor(context, R.color.teal_200))
        }
        return positionView
    }
}
