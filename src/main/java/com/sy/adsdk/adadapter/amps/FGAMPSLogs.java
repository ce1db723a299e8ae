/*
 * Logging helpers for the adapter under one fixed tag. d and both e overloads log only when debug
 * is true, while print always logs.
 */
package com.sy.adsdk.adadapter.amps;

import android.util.Log;

public class FGAMPSLogs {


    /**
     * adapter 日志开关
     */
    public static boolean debug = false;

    public static void d(String msg){
        if (debug){
            Log.d("SY-amps_log_tag",msg);
        }
    }

    public static void e(String msg){
        if (debug){
            Log.d("SY-amps_log_tag",msg);
        }
    }

    public static void e(Throwable throwable){
        if (debug && (throwable != null)){
            // Errors are also written at debug level, as the throwable's toString without a stack
            // trace.
            Log.d("SY-amps_log_tag",throwable.toString());
        }
    }

    public static void print(String msg){
        Log.d("SY-amps_log_tag",msg);
    }
}
