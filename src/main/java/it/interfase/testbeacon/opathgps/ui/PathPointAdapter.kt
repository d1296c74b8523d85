/*
 * Supplies one list row per PointInPath, showing its distance, a T or F closeness flag coloured
 * green or gray, a star that is lit only for the closest point, and the name. updatePathPoints
 * swaps the backing list and tells the list to redraw, and getView reads from that current list by
 * position each time it is called.
 */
package it.interfase.testbeacon.opathgps.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import it.interfase.testbeacon.R
import it.interfase.testbeacon.opathgps.model.PointInPath
import java.text.DecimalFormat

// Custom adapter class
class PathPointAdapter(private val context: Context, private var pathPoints: List<PointInPath>) :
    BaseAdapter() {

    override fun getCount(): Int {
        return pathPoints.size
    }

    override fun getItem(position: Int): Any {
        return pathPoints[position]
    }

    /**
     * The id is only the position, so ids shift whenever updatePathPoints replaces the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Function to update the list of path points
    fun updatePathPoints(pathPoints: List<PointInPath>) {
        this.pathPoints = pathPoints
        notifyDataSetChanged()
    }

    /**
     * The pattern gives at most two decimals and drops trailing zeros: 3.0 shows as "3" and 3.456
     * as "3.46".
     */
    val df = DecimalFormat("#.##")

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflate custom layout for each list item
        val view = LayoutInflater.from(context).inflate(R.layout.point_in_path, parent, false)

        // Initialize views in your layout
        val pointInPathDistance: TextView = view.findViewById(R.id.pointInPathDistance)
        val pointInPathClose: TextView = view.findViewById(R.id.pointInPathClose)
        val pointInPathName: TextView = view.findViewById(R.id.pointInPathName)
        val iconView: ImageView = view.findViewById(R.id.iconView)

        // Set data from pathPoints to views
        val pathPoint = pathPoints[position]
        pointInPathDistance.text = df.format(pathPoint.userDistance) + " mt"
        if (pathPoint.isClose) {
            pointInPathClose.text = "T"
        } else {
            pointInPathClose.text = "F"
        }

        if (pathPoint.isClose) {
            pointInPathClose.setTextColor(ContextCompat.getColor(context, R.color.green))
        } else {
            pointInPathClose.setTextColor(ContextCompat.getColor(context, R.color.gray))
        }

        if (pathPoint.isClosest) {
            iconView.setImageResource(android.R.drawable.btn_star_big_on)
            // Under the default SRC_ATOP mode, a fully transparent colour filter leaves the lit
            // star unchanged.
            iconView.setColorFilter(Color.argb(0, 255, 255, 255))
        } else {
            iconView.setImageResource(android.R.drawable.btn_star_big_off)
            // Alpha 200 white over the unlit star washes it out toward white.
            iconView.setColorFilter(Color.argb(200, 255, 255, 255))
        }

        // Because each row is freshly inflated, a null name leaves the layout's default text and
        // never a previous row's name.
        if (pathPoint.name != null) pointInPathName.text = pathPoint.name
        return view
    }
}
