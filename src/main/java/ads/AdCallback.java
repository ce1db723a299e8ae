/*
 * Callback for ad events with request records, and for loaded material info.
 */
package ads;

public interface AdCallback {
    void onEvent(AdEvent event, AdRequestRecord record, String extra);

    void onMaterialLoaded(AdResponse.AdMaterialInfo materialInfo);
}
