/*
 * Spinner adapter for a list of floats that shows each value with one decimal place. The closed
 * spinner and its dropdown both go through one shared builder, which reuses recycled views.
 */
package it.interfase.testbeacon.configuration.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DecimalSpinnerAdapter(context: Context, resource: Int, private val values: List<Float>
) :
    ArrayAdapter<Float>(context, resource, values) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(position, convertView, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return createViewFromResource(position, convertView, parent)
    }

    private fun createViewFromResource(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        // Reuses a recycled view when one is given; otherwise inflates the platform dropdown item
        // layout, whose text1 TextView is filled below.
        if (convertView == null) {
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        } else {
            view = convertView
        }

        val textView = view.findViewById<TextView>(android.R.id.text1)
        val value = values[position]
        // Uses the default locale, so 0.75 shows as "0.8" or "0,8" depending on the device's
        // decimal separator.
        val formattedValue = String.format("%.1f", value) // Formatta il valore con una decimale
        textView.text = formattedValue

        return view
    }
}
