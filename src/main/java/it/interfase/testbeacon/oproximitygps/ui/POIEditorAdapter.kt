/*
 * Backs a list view of points of interest for editing. getCount, getItem and getItemId map
 * positions straight onto the given list. getView inflates a new poi_edit_adapter row on every
 * call and fills it from the item at that position.
 */
package it.interfase.testbeacon.oproximitygps.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import it.interfase.testbeacon.R
import it.interfase.testbeacon.oproximitygps.model.PointOfInterest
import java.text.DecimalFormat

class POIEditorAdapter(private val context: Context, private val pois: List<PointOfInterest>) :
    BaseAdapter() {

    private lateinit var label: TextView
    private lateinit var latitude: TextView
    private lateinit var longitude: TextView
    private lateinit var distance: TextView
    /**
     * Keeps at most five fraction digits and drops trailing zeros, so 45.123456 shows as 45.12346
     * and 7.0 as 7.
     */
    val df = DecimalFormat("#.#####")


    override fun getCount(): Int {
        return pois.size
    }

    override fun getItem(position: Int): Any {
        return pois.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val poi = LayoutInflater.from(context).inflate(R.layout.poi_edit_adapter, parent, false)
        label = poi.findViewById(R.id.label)
        latitude = poi.findViewById(R.id.latitude)
        longitude = poi.findViewById(R.id.longitude)
        distance = poi.findViewById(R.id.distance)
        val poiItem = pois.get(position)

        label.text = poiItem.name.toString()
        latitude.text = df.format(poiItem.latitude)
        longitude.text = df.format(poiItem.longitude)
        // toInt runs before formatting, so no fraction appears; a value converting to 12 shows as
        // 12s.
        distance.text = "${df.format(poiItem.distance.toInt())}s"
        return poi
    }
}
