/*
 * Caches layout templates per ad type and turns them into RenderModel lists for rendering.
 * Templates live in AdSpHelper storage, grouped under a name built from a fixed pattern, the
 * AdUtils key prefix and the ad type's key. Each group holds one entry per style name plus a
 * shared "default" entry. saveTemplate stores one style's template after Base64-encoding it,
 * saveTemplates writes configuration TemplateModels into the "default" entries, and getKeys lists
 * the entry names present for a type. loadRenderModels reads a template through a chain of
 * fallbacks that ends in a Base64 string built into the class, then decodes it and parses it into
 * RenderModels, so every stored value must be Base64 text for loading to succeed.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.temp.TemplateModel;
import xyz.calretra.common.v2.encrypt.impl.Base64Util;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * Instances keep only the application Context and the key pattern; every read and write goes
 * through AdSpHelper, so no template is held in memory between calls.
 */
public class TemplateCache {

    /**
     * Always the application Context taken in the constructor, so this object does not keep a
     * shorter-lived Context such as an Activity alive.
     */
    private final Context context;
    /**
     * The first placeholder takes AdUtils.getKeyPrefix() and the second the ad type key; with a
     * prefix "p" and a type key "s", buildKey yields "temp_p_s".
     */
    private final String keyFormat = "temp_%s_%s";

    /**
     * Package-private, so only code in xyz.calretra.ad can create a cache; the context argument
     * must be non-null because getApplicationContext is called on it.
     */
    TemplateCache(Context context) {
        this.context = context.getApplicationContext();
    }



    /**
     * Writes one style's template into the group for adType, under an entry named by style. The
     * Base64 step matters because loadRenderModels always decodes what it reads. A later
     * loadRenderModels call with the same adType and style finds this value before the "default"
     * entry or the built-in one.
     */
    public void saveTemplate(AdType adType, String style, String data) {

        //data base64编码存储
        data = Base64Util.encodeToString(data);

        // Group name comes from adType.getTypeKey(), the same derivation loadRenderModels and
        // getKeys use, so all three address the same group.
        AdSpHelper.saveString(context, buildKey(adType.getTypeKey()), style, data);
    }

    /**
     * Returns the entry names stored for adType, which are the style names passed to saveTemplate
     * plus "default" once saveTemplates has written that type. The result is never null: a missing
     * or empty group gives an empty list.
     */
    public List<String> getKeys(AdType adType) {

        // The map may be null when nothing has been stored for the group, which the check below
        // handles.
        Map<String, ?> map = AdSpHelper.getAllSpValues(context, buildKey(adType.getTypeKey()));

        List<String> keys = new ArrayList<>();

        // Copying the key set into a fresh ArrayList means callers get a list they can change
        // without touching the map from AdSpHelper.
        if (map != null && !map.isEmpty()) {
            Set<String> set = map.keySet();
            keys.addAll(set);
        }

        return keys;
    }

    /**
     * Resolves a template in this order: the entry for style, then the group's "default" entry,
     * then the built-in string for adType. It returns a list only when the chosen template decodes
     * and parses to a non-empty JSON array whose elements all convert. Example: with style "x", no
     * "x" entry and no "default" entry, a SPLASH request falls through to the built-in SPLASH
     * string.
     */
    public List<RenderModel> loadRenderModels(AdType adType, String style) {


        String template = null;

        // The group name is computed once and shared by the style and "default" lookups.
        String key = buildKey(adType.getTypeKey());

        // An empty or null style skips both stored lookups, so even a saved "default" entry is not
        // read in that case and the built-in template is used directly.
        if (!TextUtils.isEmpty(style)) {
            //模板样式不为空时，优先读取对应的模板
            template = AdSpHelper.getString(context, key, style, "");

            // Only a missing or empty style entry reaches the "default" entry; a stored but
            // unparseable style entry is still chosen and leads to a null result rather than a
            // fallback.
            if(TextUtils.isEmpty(template)){
                //加载默认模板
                template = getDefaultTemplate(key);
            }
        }


        // Reached when style was empty or when both stored entries were empty. For VIDEO and
        // BANNER the built-in value is also empty, so the method returns null.
        if (TextUtils.isEmpty(template)) {
            //加载内置模板
            template = getBuiltInTemplate(adType);
        }


        // Stays null when no template is found, when decoding yields null, when parsing yields
        // null or an empty array, and a JSONException also ends in null; callers must handle null
        // rather than an empty list.
        List<RenderModel> models = null;
        if (!TextUtils.isEmpty(template)) {

            // Every source, stored or built-in, is expected to be Base64 text; a value saved
            // without encoding does not get past this step as valid JSON.
            template = Base64Util.decodeToString(template);

            if (template != null) {

                // The parser may return null for text that is not a JSON array, and that case
                // leaves models null.
                JSONArray array = JsonUtil.parseJSONArray(template);

                // An empty array also leaves models null, so a non-null result always holds at
                // least one model.
                if (array != null && array.length() > 0) {

                    models = new ArrayList<>();

                    // Any element that cannot be read as a JSON object, or that the RenderModel
                    // constructor rejects with a JSONException, discards the whole list instead of
                    // returning the elements parsed so far.
                    try {
                        for (int i = 0; i < array.length(); i++) {

                            // Elements are converted in array order, so the list keeps the
                            // template's order.
                            RenderModel model = new RenderModel(array.getJSONObject(i));

                            models.add(model);
                        }
                    } catch (JSONException e) {
                        return null;
                    }

                }

            }
        }

        return models;
    }

    /**
     * Reads the "default" entry of the given group, which saveTemplates fills. The value is
     * returned as stored and is decoded later by loadRenderModels, and a missing entry yields "".
     */
    private String getDefaultTemplate(String key) {

        return AdSpHelper.getString(context, key, "default", "");

    }

    /**
     * 内置模板
     */
    private String getBuiltInTemplate(AdType adType) {

        // Supplies the last fallback for loadRenderModels; each non-empty branch returns Base64
        // text that goes through the same decode and JSON array parsing as stored templates.
        switch (adType) {
            case SPLASH:
                // Built-in fallback for SPLASH, used when no stored template for that type was
                // found.
                return "Ww0KICB7DQogICAgInVpZCI6ICIxMDAwMDEiLA0KICAgICJsYXllciI6IDEsDQogICAgIm1hcmdpblRvcCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInRvcCINCiAgICB9LA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInJpZ2h0Ig0KICAgIH0sDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAibm9uZSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAidmlldyINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTEwMDAxIiwNCiAgICAibGF5ZXIiOiAxLA0KICAgICJtYXJnaW5Ub3AiOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJ0b3AiDQogICAgfSwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImxlZnQiDQogICAgfSwNCiAgICAibWFyZ2luUmlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAiaW1hZ2UiLA0KICAgICJpc0JsdXIiOiAxLA0KICAgICJhc3NldElkIjogIjEwMDEiDQogIH0sDQogIHsNCiAgICAidWlkIjogIjEyMDAwMSIsDQogICAgImxheWVyIjogMTAsDQogICAgIm1hcmdpblRvcCI6IHsNCiAgICAgICJzaXplIjogIjEwJSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTUlIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIzMCIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjcwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2ODg4ODg4IiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjUwJSIsDQogICAgImJvcmRlclNpemUiOiAiMSIsDQogICAgImJvcmRlckNvbG9yIjogIiNDQzg4ODg4OCIsDQogICAgImNvbnRyb2xUeXBlIjogImNhcHN1bGVjbG9zZSIsDQogICAgImJpbmRFdmVudCI6ICJjbGljayIsDQogICAgImV4ZWN1dGlvbiI6ICJjbG9zZSIsDQogICAgInRpdGxlIjogIui3s+i/hyIsDQogICAgImZvbnRTaXplIjogMTUsDQogICAgInRleHRDb2xvciI6ICIjRkZGRkZGIiwNCiAgICAidGV4dEFsaWduIjogImNlbnRlciIsDQogICAgImNvdW50RG93blRpbWUiOiA1MDAwDQogIH0sDQogIHsNCiAgICAidWlkIjogIjEzMDAwMSIsDQogICAgImxheWVyIjogMywNCiAgICAibWFyZ2luVG9wIjogew0KICAgICAgInNpemUiOiAiNSUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInRvcCINCiAgICB9LA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImxlZnQiDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJoZWlnaHQiDQogICAgfSwNCiAgICAid2lkdGgiOiB7DQogICAgICAic2l6ZSI6ICI1MCUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogIndpZHRoIg0KICAgIH0sDQogICAgInN1cGVyVmlldyI6ICIxMDAwMDEiLA0KICAgICJiZ0NvbG9yIjogIiMwMDAwMDAwMCIsDQogICAgImNvbnRyb2xUeXBlIjogInRhZyIsDQogICAgImZvbnRTaXplIjogOSwNCiAgICAidGV4dENvbG9yIjogIiMwMDAwMDAiLA0KICAgICJ0ZXh0QWxpZ24iOiAibGVmdCINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTQwMDAxIiwNCiAgICAibGF5ZXIiOiAzLA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICItMjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIi0yMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAicmlnaHQiDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJoZWlnaHQiDQogICAgfSwNCiAgICAid2lkdGgiOiB7DQogICAgICAic2l6ZSI6ICIxMDAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJ3aWR0aCINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAiMTAwMDAxIiwNCiAgICAiYmdDb2xvciI6ICIjNjY4ODg4ODgiLA0KICAgICJib3JkZXJSYWRpdXMiOiAyLA0KICAgICJjb250cm9sVHlwZSI6ICJsb2dvIiwNCiAgICAidGl0bGUiOiAi5bm/5ZGKIiwNCiAgICAiZm9udFNpemUiOiA5LA0KICAgICJ0ZXh0Q29sb3IiOiAiI0RERERERCIsDQogICAgInRleHRBbGlnbiI6ICJjZW50ZXIiDQogIH0sDQogIHsNCiAgICAidWlkIjogIjE1MDAwMSIsDQogICAgImxheWVyIjogNCwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjglIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTglIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICItMjAlIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiODAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJoZWlnaHQiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2ODg4ODg4IiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjUwJSIsDQogICAgImJvcmRlclNpemUiOiAiMSIsDQogICAgImJvcmRlckNvbG9yIjogIiNDQzg4ODg4OCIsDQogICAgImNvbnRyb2xUeXBlIjogInJlZ2lvbiIsDQogICAgImJpbmRFdmVudCI6ICJjbGljayIsDQogICAgImV4ZWN1dGlvbiI6ICJjbGljayIsDQogICAgImZvbnRTaXplIjogMjAsDQogICAgInRleHRDb2xvciI6ICIjRkZGRkZGIiwNCiAgICAidGV4dEFsaWduIjogImNlbnRlciIsDQogICAgImludGVyYWN0aXZlVGl0bGUiOiB7DQogICAgICAibm9ybWFsIjogew0KICAgICAgICAibm9ybWFsIjogIueCueWHu+i3s+i9rOiHs+esrOS4ieaWueaIluivpuaDhSIsDQogICAgICAgICJwYXNzaXZhdGlvbiI6ICLngrnlh7vot7Povazoh7PnrKzkuInmlrnmiJbor6bmg4UiLA0KICAgICAgICAiY29vbCI6ICLngrnlh7vot7Povazoh7PnrKzkuInmlrnmiJbor6bmg4UiDQogICAgICB9DQogICAgfQ0KICB9LA0KICB7DQogICAgInVpZCI6ICIxNjAwMDEiLA0KICAgICJsYXllciI6IDUsDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIi0yMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAiYm90dG9tIg0KICAgIH0sDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICIyMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjcwJSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAiYXBwaW5mbyIsDQogICAgImJpbmRFdmVudCI6ICJjbGljayIsDQogICAgImV4ZWN1dGlvbiI6ICJhcHBpbmZvIiwNCiAgICAiZm9udFNpemUiOiAxMiwNCiAgICAidGV4dENvbG9yIjogIiM4ODg4ODgiLA0KICAgICJ0ZXh0QWxpZ24iOiAibGVmdCINCiAgfQ0KXQ==";
            case INTERSTITIAL:
                // Built-in fallback for INTERSTITIAL, decoded and parsed exactly like the SPLASH
                // value.
                return "Ww0KICB7DQogICAgInVpZCI6ICIxMDAwMDEiLA0KICAgICJsYXllciI6IDEsDQogICAgIm1hcmdpblRvcCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInRvcCINCiAgICB9LA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInJpZ2h0Ig0KICAgIH0sDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAibm9uZSIsDQogICAgImJnQ29sb3IiOiAiIzgwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAidmlldyINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTEwMDAxIiwNCiAgICAibGF5ZXIiOiAxLA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMTglIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTE4JSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAicmlnaHQiDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMTc3JSIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogIndpZHRoIg0KICAgIH0sDQogICAgImNlbnRlclkiOiB7DQogICAgICAic2l6ZSI6ICItMjUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImNlbnRlclkiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiI0ZGRkZGRiIsDQogICAgImNvbnRyb2xUeXBlIjogInZpZXciLA0KICAgICJib3JkZXJSYWRpdXMiOiAiMTAiDQogIH0sDQogIHsNCiAgICAidWlkIjogIjEyMDAwMSIsDQogICAgImxheWVyIjogMSwNCiAgICAibWFyZ2luVG9wIjogew0KICAgICAgInNpemUiOiAiNSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICI1IiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInJpZ2h0Ig0KICAgIH0sDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIi01IiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjExMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAiaW1hZ2UiLA0KICAgICJib3JkZXJSYWRpdXMiOiAiNiIsDQogICAgImlzQmx1ciI6IDEsDQogICAgImFzc2V0SWQiOiAiMTAwMSINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTMwMDAxIiwNCiAgICAibGF5ZXIiOiAxMCwNCiAgICAibWFyZ2luVG9wIjogew0KICAgICAgInNpemUiOiAiMTAiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMjAwMDEiLA0KICAgICAgImxheW91dCI6ICJ0b3AiDQogICAgfSwNCiAgICAibWFyZ2luUmlnaHQiOiB7DQogICAgICAic2l6ZSI6ICItMTAiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMjAwMDEiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIyMiIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjYwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjExMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2MzMzMzMzIiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjUwJSIsDQogICAgImNvbnRyb2xUeXBlIjogImNvdW50ZG93bmNsb3NlIiwNCiAgICAiYXV0b0Nsb3NlIjogMCwNCiAgICAiYmluZEV2ZW50IjogImNsaWNrIiwNCiAgICAiZXhlY3V0aW9uIjogImNsb3NlIiwNCiAgICAidGl0bGUiOiAi5YWz6ZetIiwNCiAgICAiZm9udFNpemUiOiAxMiwNCiAgICAidGV4dENvbG9yIjogIiNGRkZGRkYiLA0KICAgICJ0ZXh0QWxpZ24iOiAiY2VudGVyIiwNCiAgICAiY291bnREb3duVGltZSI6IDEwMDAwDQogIH0sDQogIHsNCiAgICAidWlkIjogIjE0MDAwMSIsDQogICAgImxheWVyIjogMiwNCiAgICAibWFyZ2luQm90dG9tIjogew0KICAgICAgInNpemUiOiAiLTE1IiwNCiAgICAgICJyZWZlcmVuY2UiOiAiMTIwMDAxIiwNCiAgICAgICJsYXlvdXQiOiAiYm90dG9tIg0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTIyIiwNCiAgICAgICJyZWZlcmVuY2UiOiAiMTIwMDAxIiwNCiAgICAgICJsYXlvdXQiOiAicmlnaHQiDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJoZWlnaHQiDQogICAgfSwNCiAgICAid2lkdGgiOiB7DQogICAgICAic2l6ZSI6ICI1MCUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogIndpZHRoIg0KICAgIH0sDQogICAgInN1cGVyVmlldyI6ICIxMTAwMDEiLA0KICAgICJiZ0NvbG9yIjogIiMwMDAwMDAwMCIsDQogICAgImNvbnRyb2xUeXBlIjogInRhZyIsDQogICAgImZvbnRTaXplIjogOSwNCiAgICAidGV4dENvbG9yIjogIiMwMDAwMDAiLA0KICAgICJ0ZXh0QWxpZ24iOiAicmlnaHQiDQogIH0sDQogIHsNCiAgICAidWlkIjogIjE1MDAwMSIsDQogICAgImxheWVyIjogMiwNCiAgICAibWFyZ2luQm90dG9tIjogew0KICAgICAgInNpemUiOiAiLTIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgImhlaWdodCI6IHsNCiAgICAgICJzaXplIjogIjIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAiaGVpZ2h0Ig0KICAgIH0sDQogICAgIndpZHRoIjogew0KICAgICAgInNpemUiOiAiMTAwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjExMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2ODg4ODg4IiwNCiAgICAiYm9yZGVyUmFkaXVzIjogMiwNCiAgICAiY29udHJvbFR5cGUiOiAibG9nbyIsDQogICAgInRpdGxlIjogIuW5v+WRiiIsDQogICAgImZvbnRTaXplIjogOSwNCiAgICAidGV4dENvbG9yIjogIiNEREREREQiLA0KICAgICJ0ZXh0QWxpZ24iOiAiY2VudGVyIg0KICB9LA0KICB7DQogICAgInVpZCI6ICIxNjAwMDEiLA0KICAgICJsYXllciI6IDIsDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAiMTEwMDAxIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMTAwMDEiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJtYXJnaW5Ub3AiOiB7DQogICAgICAic2l6ZSI6ICIxMCIsDQogICAgICAicmVmZXJlbmNlIjogIjExMDAwMSIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICI0MCIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAiMTAwMDAxIiwNCiAgICAiYmdDb2xvciI6ICIjMzk3NkZGIiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjEwIiwNCiAgICAiY29udHJvbFR5cGUiOiAicmVnaW9uIiwNCiAgICAiYmluZEV2ZW50IjogImNsaWNrIiwNCiAgICAiZXhlY3V0aW9uIjogImNsaWNrIiwNCiAgICAiZm9udFNpemUiOiAxNywNCiAgICAidGV4dENvbG9yIjogIiNGRkZGRkYiLA0KICAgICJ0ZXh0QWxpZ24iOiAiY2VudGVyIiwNCiAgICAiaW50ZXJhY3RpdmVUaXRsZSI6IHsNCiAgICAgICJub3JtYWwiOiB7DQogICAgICAgICJub3JtYWwiOiAi54K55Ye76Lez6L2s6Iez56ys5LiJ5pa55oiW6K+m5oOFIiwNCiAgICAgICAgInBhc3NpdmF0aW9uIjogIueCueWHu+i3s+i9rOiHs+esrOS4ieaWueaIluivpuaDhSIsDQogICAgICAgICJjb29sIjogIueCueWHu+i3s+i9rOiHs+esrOS4ieaWueaIluivpuaDhSINCiAgICAgIH0NCiAgICB9DQogIH0sDQogIHsNCiAgICAidWlkIjogIjE3MDAwMSIsDQogICAgImxheWVyIjogNSwNCiAgICAibWFyZ2luQm90dG9tIjogew0KICAgICAgInNpemUiOiAiLTIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAiMTAwMDAxIiwNCiAgICAiYmdDb2xvciI6ICIjMDAwMDAwMDAiLA0KICAgICJjb250cm9sVHlwZSI6ICJhcHBpbmZvIiwNCiAgICAiYmluZEV2ZW50IjogImNsaWNrIiwNCiAgICAiZXhlY3V0aW9uIjogImFwcGluZm8iLA0KICAgICJmb250U2l6ZSI6IDEyLA0KICAgICJ0ZXh0Q29sb3IiOiAiIzMzMzMzMyIsDQogICAgInRleHRBbGlnbiI6ICJsZWZ0Ig0KICB9DQpd";
            // VIDEO falls through to BANNER's case, so both get an empty string and therefore no
            // built-in layout.
            case VIDEO:
            case BANNER:
                return "";
            case NATIVE:
                // Built-in fallback for NATIVE, handled like the other encoded values.
                return "Ww0KICB7DQogICAgInVpZCI6ICIxMDAwMDEiLA0KICAgICJsYXllciI6IDEsDQogICAgIm1hcmdpblRvcCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInRvcCINCiAgICB9LA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInJpZ2h0Ig0KICAgIH0sDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAibm9uZSIsDQogICAgImJnQ29sb3IiOiAiI0ZGRkZGRiIsDQogICAgImNvbnRyb2xUeXBlIjogInZpZXciLA0KICAgICJiaW5kRXZlbnQiOiAiY2xpY2siLA0KICAgICJleGVjdXRpb24iOiAiY2xpY2siDQogIH0sDQogIHsNCiAgICAidWlkIjogIjExMDAwMSIsDQogICAgImxheWVyIjogMSwNCiAgICAibWFyZ2luVG9wIjogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAicmlnaHQiDQogICAgfSwNCiAgICAibWFyZ2luQm90dG9tIjogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAiYm90dG9tIg0KICAgIH0sDQogICAgInN1cGVyVmlldyI6ICIxMDAwMDEiLA0KICAgICJiZ0NvbG9yIjogIiMwMDAwMDAwMCIsDQogICAgImNvbnRyb2xUeXBlIjogImltYWdlIiwNCiAgICAiaXNCbHVyIjogMSwNCiAgICAiYXNzZXRJZCI6ICIxMDAxIg0KICB9LA0KICB7DQogICAgInVpZCI6ICIxMjAwMDEiLA0KICAgICJsYXllciI6IDEwLA0KICAgICJtYXJnaW5Ub3AiOiB7DQogICAgICAic2l6ZSI6ICIxMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTEwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIyMiIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjYwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2MzMzMzMzIiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjUwJSIsDQogICAgImNvbnRyb2xUeXBlIjogImNvdW50ZG93bmNsb3NlIiwNCiAgICAiYXV0b0Nsb3NlIjogMCwNCiAgICAiYmluZEV2ZW50IjogImNsaWNrIiwNCiAgICAiZXhlY3V0aW9uIjogImNsb3NlIiwNCiAgICAidGl0bGUiOiAi5YWz6ZetIiwNCiAgICAiZm9udFNpemUiOiAxMiwNCiAgICAidGV4dENvbG9yIjogIiNGRkZGRkYiLA0KICAgICJ0ZXh0QWxpZ24iOiAiY2VudGVyIiwNCiAgICAiY291bnREb3duVGltZSI6IDANCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTMwMDAxIiwNCiAgICAibGF5ZXIiOiAyLA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICItMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMDAwMDEiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAibWFyZ2luUmlnaHQiOiB7DQogICAgICAic2l6ZSI6ICItMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMDAwMDEiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIxNSIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjUwJSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAidGFnIiwNCiAgICAiZm9udFNpemUiOiA5LA0KICAgICJ0ZXh0Q29sb3IiOiAiIzAwMDAwMCIsDQogICAgInRleHRBbGlnbiI6ICJyaWdodCINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTQwMDAxIiwNCiAgICAibGF5ZXIiOiAyLA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICItMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMDAwMDEiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjE1IiwNCiAgICAgICJyZWZlcmVuY2UiOiAiMTAwMDAxIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIxNSIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjEwMCIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogIndpZHRoIg0KICAgIH0sDQogICAgInN1cGVyVmlldyI6ICIxMDAwMDEiLA0KICAgICJiZ0NvbG9yIjogIiM2Njg4ODg4OCIsDQogICAgImJvcmRlclJhZGl1cyI6IDIsDQogICAgImNvbnRyb2xUeXBlIjogImxvZ28iLA0KICAgICJ0aXRsZSI6ICLlub/lkYoiLA0KICAgICJmb250U2l6ZSI6IDksDQogICAgInRleHRDb2xvciI6ICIjREREREREIiwNCiAgICAidGV4dEFsaWduIjogImNlbnRlciINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTUwMDAxIiwNCiAgICAibGF5ZXIiOiA1LA0KICAgICJtYXJnaW5Ub3AiOiB7DQogICAgICAic2l6ZSI6ICIxMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICIxMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjgwJSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAiYXBwaW5mbyIsDQogICAgImJpbmRFdmVudCI6ICJjbGljayIsDQogICAgImV4ZWN1dGlvbiI6ICJhcHBpbmZvIiwNCiAgICAiZm9udFNpemUiOiAxMiwNCiAgICAidGV4dENvbG9yIjogIiM4ODg4ODgiLA0KICAgICJ0ZXh0QWxpZ24iOiAibGVmdCINCiAgfQ0KXQ==";

        }
        // Reached for any AdType constant without a case; loadRenderModels treats this null like
        // the empty string.
        return null;
    }

    /**
     * Writes each model's template into the "default" entry of the group for its ad type. A null
     * or empty list writes nothing. Two models with the same ad type write to the same entry. The
     * template string is stored without encoding here, so it must already be Base64 text for
     * loadRenderModels to parse it.
     */
    public void saveTemplates(List<TemplateModel> models) {

        if (models != null && !models.isEmpty()) {

            for (TemplateModel model : models) {
                // model.getAdType() is used directly as the type key, so it has to equal the value
                // AdType.getTypeKey() returns for the matching type, or loadRenderModels reads a
                // different group.
                AdSpHelper.saveString(context, buildKey(model.getAdType()), "default", model.getTemplate());
            }

        }

    }

    /**
     * Derives the group name for one ad type; every read and write in the class goes through it,
     * so changing the pattern or the prefix makes templates stored earlier unreachable.
     */
    private String buildKey(String adType) {

        // AdUtils.getKeyPrefix() is read on each call, so the group name follows whatever prefix
        // it returns at that moment.
        return String.format(keyFormat, AdUtils.getKeyPrefix(), adType);
    }
}
