/*
 * Wraps the fused location provider so that creating an instance starts high-accuracy updates at
 * once and forwards every delivered location to the listener. The constructor sets up the client,
 * request and callback before starting, because startLocationUpdates needs all three. Callers
 * pause with stopLocationUpdates and resume with startLocationUpdates. Without fine or coarse
 * location permission, startLocationUpdates only logs and requests nothing.
 */
package it.interfase.testbeacon.gps

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

class CurrentPositionLocator(context: Context, listener: CurrentPositionListener) {
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private lateinit var context: Context
    private lateinit var listener: CurrentPositionListener

    init {
        this.context = context
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        createLocationRequest()
        createLocationCallback()

        // The callback reads this field only when results arrive, so it just has to be assigned
        // before startLocationUpdates runs.
        this.listener = listener
        startLocationUpdates()
    }

    private fun createLocationRequest() {
        // Asks for an update about every 1000 ms. Granularity follows the granted permission, so
        // coarse-only permission yields coarse locations. Waiting for an accurate location can
        // delay the first delivery.
        val locationRequestBuilder = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
        locationRequestBuilder.setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
        locationRequestBuilder.setWaitForAccurateLocation(true)

        locationRequest = locationRequestBuilder.build()
    }

    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // One result can carry several batched locations, and each is passed on in order.
                for (location in locationResult.locations) {
                    listener.handleNewLocation(location)
                }
            }
        }
    }

    fun stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback)
    }

    fun startLocationUpdates() {
        // Updates are requested if either fine or coarse permission is granted. Only when both are
        // missing does it log and return.
        if (ActivityCompat.checkSelfPermission(
                this.context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("****", "No permission")
                return
            }
        }
    // With a null looper, callbacks run on the calling thread's looper, so this must be called
    // from a thread that has one.
    locationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

}
