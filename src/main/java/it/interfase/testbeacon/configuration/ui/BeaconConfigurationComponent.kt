/*
 * Feeds a list of beacon configurations to a list-style view, building one row per beacon from a
 * layout and filling its text fields and a coloured audio icon. Each item's id is its position, so
 * ids shift whenever the list order or content changes.
 */
package it.interfase.testbeacon.configuration.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.BeaconConfiguration

class BeaconConfigurationComponent(private val context: Context, private val beacons: List<BeaconConfiguration>) : BaseAdapter() {
    override fun getCount(): Int {
        return beacons.size
    }

    /**
     * Returns the BeaconConfiguration at that index; an index outside the list throws from the
     * list lookup.
     */
    override fun getItem(position: Int): Any {
        return beacons[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new row is inflated on every call and convertView is ignored, so rows are never reused.
     * Passing parent with attachToRoot false gives the row the parent's layout params without
     * adding it to the parent.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.component_beacon_configuration, parent, false)
        val beacon = beacons[position]

        val textId3 = itemView.findViewById<TextView>(R.id.textId3)
        val nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        val distanceTextView = itemView.findViewById<TextView>(R.id.distanceTextView)
        val audioImageView = itemView.findViewById<ImageView>(R.id.audioImageView)
        val htmlFileName = itemView.findViewById<TextView>(R.id.htmlFileName)
        val pathLossTextView = itemView.findViewById<TextView>(R.id.pathLossTextView)
        val timeIntervalTextView = itemView.findViewById<TextView>(R.id.timeIntervalTextView)
        textId3.text = beacon.id3
        nameTextView.text = beacon.name
        // Appends a metre suffix to the distance's string form, e.g. a distance of 3 shows as
        // "3m".
        distanceTextView.text = "${beacon.distance}m"
        // Imposta l'icona e il colore dell'immagine audio in base al valore booleano
        if (beacon.voice) {
            // Audio abilitato
            audioImageView.setImageResource(android.R.drawable.ic_lock_silent_mode_off)
            audioImageView.setColorFilter(Color.MAGENTA) // Colore rosa
        } else {
            // Audio disabilitato
            audioImageView.setImageResource(android.R.drawable.ic_lock_silent_mode)
            audioImageView.setColorFilter(Color.GRAY) // Colore grigio
        }
        htmlFileName.text = beacon.htmlFileName
        // Path loss and time interval get short prefixes, e.g. a path loss of 2 shows as "PL:2".
        pathLossTextView.text = "PL:${beacon.pathLoss}"
        timeIntervalTextView.text = "TI:${beacon.timeRangeTime}"

        return itemView
    }
}
