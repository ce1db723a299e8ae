/*
 * Background job that reads the current location-services status and stores it as a string in
 * private shared preferences. It writes only when the status differs from the stored value, and
 * callers schedule it through enqueue.
 */
package com.prireren.fl_location.service

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.JobIntentService
import location.LocationStatusChecker

class LocationServicesStatusIntentService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val status: String = LocationStatusChecker.getStatus(applicationContext).toString()

        val pref: SharedPreferences = this.getSharedPreferences("LOCATION_SERVICES_STATUS_PREFS", Context.MODE_PRIVATE) ?: return
        val prevStatus: String? = pref.getString("LOCATION_SERVICES_STATUS", null)
        // Only write when the status has changed.
        if (status != prevStatus) {
            val editor: SharedPreferences.Editor = pref.edit()
            editor.putString("LOCATION_SERVICES_STATUS", status)
            // commit blocks until the write finishes, which is acceptable because onHandleWork
            // runs off the main thread.
            editor.commit()
        }
    }

    companion object {
        fun enqueue(context: Context, intent: Intent) {
            // 1000 is the job ID; every enqueue for this service class must use the same one.
            enqueueWork(context, LocationServicesStatusIntentService::class.java, 1000, intent)
        }
    }
}
