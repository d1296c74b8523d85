/*
 * Shows the list of points of interest and the current coordinates, for an activity that fills it
 * in. Call addCoordinates and addAdapter only after onCreateView has run, because that is where
 * the lateinit views are set. Set one adapter through either addAdapter overload before calling
 * notifyDataChanged.
 */
package it.interfase.testbeacon.oproximitygps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import it.interfase.testbeacon.R
import it.interfase.testbeacon.oproximitygps.ui.PointOfInteresetAdapter

class ListGpsFragment : Fragment() {
    lateinit var listView : ListView
    private lateinit var actualCoordinates : TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_gps_list, container, false)
        listView = view.findViewById(R.id.poisList)
        actualCoordinates = view.findViewById(R.id.actualCoordinates)
        return view
    }

    /**
     * Refreshes whichever adapter is attached. The cast works for both overloads, since both
     * ArrayAdapter and PointOfInteresetAdapter are passed in as BaseAdapter subclasses here.
     */
    fun notifyDataChanged(){
        (listView.adapter as BaseAdapter).notifyDataSetChanged()
    }

    fun addCoordinates(coordinates : String){
        actualCoordinates.text = coordinates
    }

    fun addAdapter(gpsAdapter: PointOfInteresetAdapter) {
        listView.adapter = gpsAdapter
    }

    fun addAdapter(arrayAdapter: ArrayAdapter<String>) {
        listView.adapter = arrayAdapter
    }
}
