package app.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdResponse;

/** JSON models filled by key name through model.BaseJsonModel. */
@RunWith(RobolectricTestRunner.class)
public class AdModelTest {

    @Test
    public void modelFilledFromJsonByKey() throws Exception {
        AdCreative creative = new AdCreative(new JSONObject("{\"adTitle\":\"t\",\"duration\":5}"));
        assertEquals("t", creative.getAdTitle());
        assertEquals(5, creative.getDuration());
        assertNull(creative.getAdLink());
    }

    @Test
    public void nestedModelAndListAreFilled() throws Exception {
        AdResponse response = new AdResponse(new JSONObject(
                "{\"settings\":{\"landingUrl\":\"http://127.0.0.1/l\"},\"items\":[1,2]}"));
        assertEquals("http://127.0.0.1/l", response.getSettings().getLandingUrl());
        assertEquals(2, response.getItems().size());
    }
}
