/*
 * Inflates each layout through its generated binding class under the app theme. It checks that
 * every view the binding exposes is the binding's root or lies inside it, so each binding class
 * matches the layout it was made from.
 */
package it.interfase.testbeacon.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import it.interfase.testbeacon.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    @Test
    fun everyBindingInflatesItsLayoutAndBindsItsViews() {
        // The app theme is applied so that views needing theme attributes inflate as they do in
        // the activities.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TestBeacon))
        // The root is listed first in every group; the check below takes it from there.
        val bindings = listOf(
            ActivityConfigurationBinding.inflate(inflater).run { listOf(root, beaconsList, checkboxVeryCloseVoice, divider, editTextName, htmlFileName, main, pathLossSpinner, saveButton, spinnerVeryCloseDistance, textId3, timeIntervalSpinner) },
            ActivityDomacioProximity2Binding.inflate(inflater).run { listOf(root, main) },
            ActivityDomacioProximityBinding.inflate(inflater).run { listOf(root, tabLayout, viewPager) },
            ActivityGpsProximityConfigurationBinding.inflate(inflater).run { listOf(root, audioOnButton, deleteButton, editDistance, editLabel, editLatitude, editLongitude, main, newButton, poisList, saveButton) },
            ActivityOutdoorPathGpsBinding.inflate(inflater).run { listOf(root, main, tabLayout, viewPager) },
            ActivityOutdoorProximityGpsBinding.inflate(inflater).run { listOf(root, main, tabLayout, viewPager) },
            BeaconPositionBinding.inflate(inflater).run { listOf(root, beaconPositionDistance, beaconPositionId3, beaconPositionRssi, beaconPositionState) },
            ComponentBeaconConfigurationBinding.inflate(inflater).run { listOf(root, audioImageView, distanceTextView, divider, htmlFileName, nameTextView, pathLossTextView, textId3, timeIntervalTextView) },
            LayoutBeaconListBinding.inflate(inflater).run { listOf(root, beaconList, buttonRanging) },
            LayoutGpsListBinding.inflate(inflater).run { listOf(root, actualCoordinates, poisList) },
            LayoutWebviewBinding.inflate(inflater).run { listOf(root, webview) },
            PercorsoPathGpsBinding.inflate(inflater).run { listOf(root, actualCoordinates, audioOnButton, distanceFromStart, distanceToEnd, main, pathName, pathSpinner, pointsView) },
            PoiEditAdapterBinding.inflate(inflater).run { listOf(root, distance, label, latitude, longitude) },
            PointInPathBinding.inflate(inflater).run { listOf(root, iconView, pointInPathClose, pointInPathDistance, pointInPathName) },
            PointOfInteresetBinding.inflate(inflater).run { listOf(root, airDistance, label, pathDistance, pointState) }
        )
        // Each bound view is the root or lies inside it.
        bindings.forEach { views ->
            val root = views[0]
            // generateSequence follows parent links until a parent is not a View; the last element
            // is the topmost view of that tree, which must be the root.
            views.forEach { view -> assertEquals(root, generateSequence(view) { it.parent as? View }.last()) }
        }
        // Guards the number of layouts covered, so dropping one from the list fails.
        assertEquals(15, bindings.size)
    }
}
