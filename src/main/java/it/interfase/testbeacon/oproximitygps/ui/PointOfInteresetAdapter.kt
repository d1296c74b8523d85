/*
 * Backs a list view that shows each point of interest's name, air distance and proximity state.
 * Count, item and id come straight from the given list, with the position as id. getView inflates
 * a new point_of_intereset row per call and fills it from the item at that position. The state is
 * drawn as a one-letter code coloured from the app's colour resources.
 */
package it.interfase.testbeacon.oproximitygps.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import it.interfase.testbeacon.R
import it.interfase.testbeacon.oproximitygps.model.PointOfInterest
import it.interfase.testbeacon.oproximitygps.model.PointOfInterestState
import java.text.DecimalFormat

class PointOfInteresetAdapter(private val context: Context, private val pois: List<PointOfInterest>) :
    BaseAdapter() {


    private lateinit var label: TextView
    private lateinit var pathDistance: TextView
    private lateinit var airDistance: TextView
    private lateinit var pointState: TextView
    /**
     * Allows up to two fraction digits. The only value formatted here is converted to Int first,
     * so no decimals appear in practice.
     */
    val df = DecimalFormat("#.##")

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

        // The label, distance and state fields are reassigned here on each call, so they always
        // hold the views of the row built last.
        val poi = LayoutInflater.from(context).inflate(R.layout.point_of_intereset, parent, false)
        label = poi.findViewById(R.id.label)
        pathDistance = poi.findViewById(R.id.pathDistance)
        airDistance = poi.findViewById(R.id.airDistance)
        pointState = poi.findViewById(R.id.pointState)

        // position must lie in 0 until getCount(), otherwise the list lookup throws.
        val poiObject: PointOfInterest = pois[position]

        label.text = poiObject.name.toString()

        // The distance is converted to Int and then suffixed, so a value converting to 153 shows
        // as "153 metri".
        airDistance.text =
            "${df.format(poiObject.airDistanceToActualLocation.toInt()) } metri"

        // Each of the four handled states sets its own letter and colour. Any other state leaves
        // the layout's default text and colour.
        if(poiObject.state == PointOfInterestState.SPOT_ON){
            pointState.text = "V"
            pointState.setTextColor( ContextCompat.getColor(context, R.color.green))
        }
        else if(poiObject.state == PointOfInterestState.NEAR){
            pointState.text = "M"
            pointState.setTextColor( ContextCompat.getColor(context, R.color.teal_200))
        }
        else if(poiObject.state == PointOfInterestState.IN_RANGE){
            pointState.text = "L"
            pointState.setTextColor( ContextCompat.getColor(context, R.color.colorPrimaryDark))
        }
        else if(poiObject.state == PointOfInterestState.UNKNOWN){
            pointState.text = "U"
            pointState.setTextColor( ContextCompat.getColor(context, R.color.gray))
        }

        return poi

    }
}
