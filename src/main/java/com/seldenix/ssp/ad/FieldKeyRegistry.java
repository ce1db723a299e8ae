/*
 * Maps short numeric string ids to encoded field-name strings, with one map per section of an ad
 * response: top level, ad, material, media, interaction, app info and program. Each getX method
 * looks its id up in its section's map and passes the stored string through AdEncryptor.decode, so
 * callers never handle the encoded form. All maps are static, shared across the process and filled
 * once by the static initializer when the class is first used, before any getter can return. Ids
 * are local to a map: "1" means a different entry in each one.
 */
package com.seldenix.ssp.ad;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Abstract only so it cannot be instantiated directly; every member is static.
 */
public abstract class FieldKeyRegistry {

   
    /**
     * Raw-typed maps, so each getter casts its lookup result to String; a non-String value put
     * here through the public field would throw ClassCastException on lookup.
     */
    public static final HashMap responseKeys = new HashMap();
    public static final HashMap  adKeys = new HashMap();
    public static final HashMap materialKeys = new HashMap();
    /**
     * LinkedHashMap keeps insertion order, so iterating mediaKeys yields ids "1" through "6" in
     * the order they are put below, unlike the HashMap fields above.
     */
    public static final LinkedHashMap mediaKeys = new LinkedHashMap();
    public static final LinkedHashMap interactionKeys = new LinkedHashMap();
    public static final LinkedHashMap appInfoKeys = new LinkedHashMap();
    public static final LinkedHashMap programKeys = new LinkedHashMap();

    /**
     * An id missing from the map makes get return null, and that null is handed to decode
     * unchanged.
     */
    public static String getResponseKey(String obfKey) {
        return AdEncryptor.decode((String) responseKeys.get(obfKey));
    }

    /**
     * Same lookup-then-decode path as getResponseKey, over adKeys.
     */
    public static String getAdKey(String obfKey) {
        return AdEncryptor.decode((String) adKeys.get(obfKey));
    }

    /**
     * Same path over materialKeys.
     */
    public static String getMaterialKey(String obfKey) {
        return AdEncryptor.decode((String) materialKeys.get(obfKey));
    }

    /**
     * Same path over mediaKeys.
     */
    public static String getMediaKey(String obfKey) {
        return AdEncryptor.decode((String) mediaKeys.get(obfKey));
    }

    /**
     * Same path over appInfoKeys.
     */
    public static String getAppInfoKey(String obfKey) {
        return AdEncryptor.decode((String) appInfoKeys.get(obfKey));
    }   

    /**
     * Same path over interactionKeys.
     */
    public static String getInteractionKey(String obfKey) {
        return AdEncryptor.decode((String) interactionKeys.get(obfKey));
    }
    
    
     static {
            // Runs after the field initializers above, in textual order, so every map already
            // exists when it is filled here; ids in responseKeys run "1" to "10".
            responseKeys.put("1", "cmVxaWQ=");
            responseKeys.put("2", "ZXJyb3I=");
            responseKeys.put("3", "bXNn");
            responseKeys.put("4", "cHJvY2Vzc190aW1l");
            responseKeys.put("5", "dmVyc2lvbg==");
            responseKeys.put("6", "X19yZXF1ZXN0VGltZQ==");
            responseKeys.put("7", "Y3Rs");
            responseKeys.put("8", "c2RrX2N0bA==");
            responseKeys.put("9", "YWQ=");
            responseKeys.put("10", "Y29uZmlnX2V4dA==");

            // Ad-level ids run "1" to "24"; the stored value for "8" is the same string as
            // mediaKeys "1", so equal values can sit under different ids in different maps.
            adKeys.put("1", "YWN0aW9u");
            adKeys.put("2", "YWRfaWQ=");
            adKeys.put("3", "YWlk");
            adKeys.put("4", "ZmVhdHVyZV90YWc=");
            adKeys.put("5", "cHJpY2U=");
            adKeys.put("6", "ZHBfdXJs");
            adKeys.put("7", "dWtn");
            adKeys.put("8", "dXJs");
            adKeys.put("9", "bGFuZGluZ191cmw=");
            adKeys.put("10", "dWE=");
            adKeys.put("11", "YWRfdGltZW91dF9kdXI=");
            adKeys.put("12", "ZXh0");
            adKeys.put("13", "YXBw");
            adKeys.put("14", "Y2xpY2tfdHJhY2tpbmc=");
            adKeys.put("15", "ZHBfY2xr");
            adKeys.put("16", "Y2xr");
            adKeys.put("17", "aW1wX3RyYWNraW5n");
            adKeys.put("18", "dmlkZW9faW1w");
            adKeys.put("19", "YWRt");
            adKeys.put("20", "bWF0ZXJpYWxfaWQ=");
            adKeys.put("21", "d2luX2ZhaWxlZF91cmxz");
            adKeys.put("22", "d2luX25vdGljZQ==");
            adKeys.put("23", "d2Vi");
            adKeys.put("24", "d3Rs");

            // Material ids run "1" to "9"; the value under "5" also appears as appInfoKeys "11".
            materialKeys.put("1", "aW1n");
            materialKeys.put("2", "dmlkZW8=");
            materialKeys.put("3", "dGl0bGU=");
            materialKeys.put("4", "ZGVzYw==");
            materialKeys.put("5", "bG9nbw==");
            materialKeys.put("6", "c291cmNl");
            materialKeys.put("7", "bWltZQ==");
            materialKeys.put("8", "c3R5bGU=");
            materialKeys.put("9", "YnRuX3R4dA==");

            // Media ids run "1" to "6", inserted in ascending order, which is the order iteration
            // returns.
            mediaKeys.put("1", "dXJs");
            mediaKeys.put("2", "dw==");
            mediaKeys.put("3", "aA==");
            mediaKeys.put("4", "ZHVyYXRpb24=");
            mediaKeys.put("5", "bWQ1");
            mediaKeys.put("6", "Y292ZXI=");

            // Interaction ids run "1" to "25", the largest of the maps.
            interactionKeys.put("1", "dWlDbGlja1R5cGU=");
            interactionKeys.put("2", "YmFzZVN0cmVuZ3Ro");
            interactionKeys.put("3", "YWN0aW9uU3RyZW5ndGg=");
            interactionKeys.put("4", "ZW5oYW5jZQ==");
            interactionKeys.put("5", "ZW5oYW5jZUxpbWl0");
            interactionKeys.put("6", "ZW5oYW5jZUludGVydmFs");
            interactionKeys.put("7", "c2hha2VJbnRlcnZhbA==");
            interactionKeys.put("8", "ZkNsaWNr");
            interactionKeys.put("9", "ZkNsaWNrVHlwZQ==");
            interactionKeys.put("10", "ZkNsaWNrRGVsYXk=");
            interactionKeys.put("11", "ZkNsaWNrTGltaXQ=");
            interactionKeys.put("12", "aVJlcG9ydE0=");
            interactionKeys.put("13", "ZkRw");
            interactionKeys.put("14", "cjJs");
            interactionKeys.put("15", "ZGV2V2hpdGVMaXN0");
            interactionKeys.put("16", "bmY=");
            interactionKeys.put("17", "ZGVmRGVn");
            interactionKeys.put("18", "YWN0RGVn");
            interactionKeys.put("19", "YWN0aW9uQ2xpY2tUeXBl");
            interactionKeys.put("20", "aXNPYw==");
            interactionKeys.put("21", "cmV0TQ==");
            interactionKeys.put("22", "d2ViRXh0");
            interactionKeys.put("23", "ZGVmTWlub3JEZWc=");
            interactionKeys.put("24", "YWN0TWlub3JEZWc=");
            interactionKeys.put("25", "c2tw");



            
              // App-info ids run "1" to "13"; the value under "4" matches responseKeys "5", again
              // resolved separately per map.
              appInfoKeys.put("1", "aWNvbl91cmw=");
              appInfoKeys.put("2", "bmFtZQ==");
              appInfoKeys.put("3", "cGFja2FnZV9uYW1l");
              appInfoKeys.put("4", "dmVyc2lvbg==");
              appInfoKeys.put("5", "ZGV2ZWxvcGVy");
              appInfoKeys.put("6", "cHJpdmFjeQ==");
              appInfoKeys.put("7", "cGVybWlzc2lvbg==");
              appInfoKeys.put("8", "ZGVzY191cmw=");
              appInfoKeys.put("9", "d2VpeGluX2V4dA==");
              appInfoKeys.put("10", "aWNvbg==");
              appInfoKeys.put("11", "bG9nbw==");
              appInfoKeys.put("12", "YWR2ZXJ0aXNlcl9uYW1l");
              appInfoKeys.put("13", "YnJhbmQ=");    
              
              
              // Program ids run "1" to "5"; no getter here reads this map, so callers use
              // programKeys directly.
              programKeys.put("1", "cmVsZWFzZV90eXBl");
              programKeys.put("2", "YmluZGVkX2FwcA==");
              programKeys.put("3", "cHJvZ3JhbV9pZA==");
              programKeys.put("4", "cHJvZ3JhbV9wYXRo");
              programKeys.put("5", "ZXh0X2RhdGE=");
      }
}
