/*
 * Shows one tour: a spinner of path names, the selected path's points in a ListView, the current
 * coordinates, distances from start and to end, and an audio icon. setCompleteTour must run before
 * onCreateView, which dereferences the tour with !!. Picking a path in the spinner sets pathInUse,
 * refreshes the title, builds a fresh point adapter and resets both distances to "-1". After the
 * view exists, callers push data through the public update methods. Those methods touch lateinit
 * views, so calling them earlier throws. adapterNotInitialised decides whether updatePathPoints
 * builds a new adapter or updates the existing one.
 */
package it.interfase.testbeacon.opathgps

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import it.interfase.testbeacon.R
import it.interfase.testbeacon.opathgps.model.CompleteTour
import it.interfase.testbeacon.opathgps.model.PointInPath
import it.interfase.testbeacon.opathgps.ui.PathPointAdapter

import java.text.DecimalFormat

class PercorsoGpsFragment : Fragment() {

    private lateinit var audioOnButton: ImageView
    private lateinit var distanceFromStart: TextView
    private lateinit var distanceToEnd: TextView
    private lateinit var actualCoordinates: TextView
    private lateinit var pathName: TextView
    private lateinit var pointsView: ListView

    private var useAudio: Boolean = false

    private var pathPointAdapter: PathPointAdapter? = null
    private var completeTour: CompleteTour? = null


    /**
     * Up to two decimals, e.g. 123.456 → "123.46" and 5.0 → "5". The decimal separator follows the
     * default locale.
     */
    val df = DecimalFormat("#.##")

    /**
     * True while the ListView holds only the placeholder adapter.
     */
    private var adapterNotInitialised: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.percorso_path_gps, container, false)

        audioOnButton = view.findViewById(R.id.audioOnButton)
        distanceFromStart = view.findViewById(R.id.distanceFromStart)
        distanceToEnd = view.findViewById(R.id.distanceToEnd)
        actualCoordinates = view.findViewById(R.id.actualCoordinates)
        pathName = view.findViewById(R.id.pathName)
        pointsView = view.findViewById(R.id.pointsView)

        // Inizializza l'adattatore del ListView con una lista vuota
        pointsView.adapter = PathPointAdapter(requireContext(), emptyList())
        // Set true with the empty placeholder, so the first updatePathPoints call creates a real
        // adapter.
        adapterNotInitialised = true

        val pathSpinner: Spinner = view.findViewById(R.id.pathSpinner)
        // The spinner entries follow the order of paths, so a spinner position indexes paths
        // directly in onItemSelected.
        val pathNames = completeTour!!.paths.map { it.name }

        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, pathNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        pathSpinner.adapter = adapter
        pathSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                completeTour!!.pathInUse = completeTour!!.paths[position]
                updatePathTitle()

                pathPointAdapter = PathPointAdapter(
                    context!!,
                    completeTour!!.pathInUse!!.points
                )
                pointsView.adapter = pathPointAdapter
                // From here on, updatePathPoints feeds this adapter instead of replacing it.
                adapterNotInitialised = false
                // "-1" is shown until the next distance update for the new path.
                distanceFromStart.text = "-1"
                distanceToEnd.text ="-1"
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }

        }
        return view

    }


    fun setCompleteTour(completeTour: CompleteTour) {
        this.completeTour = completeTour
    }

    // Metodo per aggiornare il titolo del percorso
    fun updatePathTitle() {
        // Without a tour or a selected path the title is left unchanged.
        if (completeTour != null && completeTour!!.pathInUse != null) {
            pathName.text = completeTour!!.pathInUse!!.name
        }
    }

    fun handleNewLocation(location: Location) {
        // Raw Double text, not formatted through df.
        actualCoordinates.text = "(" + location.latitude + ", " + location.longitude + ")"
    }

    fun updateDistanceFromStart(distance: Double) {
        distanceFromStart.text = df.format(distance)
    }

    fun updateDistanceToEnd(distance: Double) {
        distanceToEnd.text = df.format(distance)
    }

     // Metodo per impostare l'icona dell'audio in base al valore di useAudio
    fun setUseAudio(useAudio: Boolean) {
        // Only the icon changes with the argument.
        if (useAudio) {
            audioOnButton.setImageResource(android.R.drawable.ic_lock_silent_mode_off)
        } else {
            audioOnButton.setImageResource(android.R.drawable.ic_lock_silent_mode)
        }
    }

     // Metodo per impostare l'adattatore del ListView con gli elementi da visualizzare
     fun setAdapter(pathPointAdapter: PathPointAdapter) {
        // Neither pathPointAdapter nor adapterNotInitialised is changed here, so updatePathPoints
        // keeps acting on the adapter held in those fields.
        pointsView.adapter = pathPointAdapter
    }

    // Metodo per aggiornare la lista dei punti del percorso
    fun updatePathPoints(points: List<PointInPath>) {
        // The first call builds and installs the adapter. Later calls pass the new list to the
        // existing adapter.
        if (adapterNotInitialised) {
            // Inizializza l'adattatore del ListView con la lista di punti
            pathPointAdapter = PathPointAdapter(requireContext(), points)
            pointsView.adapter = pathPointAdapter
            adapterNotInitialised = false
        } else {
            // Aggiorna l'adattatore del ListView con la lista di punti
            pathPointAdapter!!.updatePathPoints(points)
        }
    }


}
