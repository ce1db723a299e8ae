package com.prireren.fl_location.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location status service, started as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesStatusIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String runOnce() throws InterruptedException {
        LocationServicesStatusIntentService.Companion.enqueue(app, new Intent());
        Intent started = shadowOf(app).getNextStartedService();
        LocationServicesStatusIntentService service =
                Robolectric.buildService(LocationServicesStatusIntentService.class, started).create().startCommand(0, 1).get();
        for (int i = 0; i < 2000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(5);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        return app.getSharedPreferences("LOCATION_SERVICES_STATUS_PREFS", Context.MODE_PRIVATE)
                .getString("LOCATION_SERVICES_STATUS", null);
    }

    @Test
    public void locationStatusIsRecordedWhenItChanges() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        assertEquals("ENABLED", runOnce());
        shadowOf(manager).setLocationEnabled(false);
        assertEquals("DISABLED", runOnce());
    }
}
