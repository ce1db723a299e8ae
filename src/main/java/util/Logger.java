/*
 * Static wrapper around android.util.Log that logs only while the public enabled flag is true, and
 * that flag starts as false. info and error both return before any work when the flag is off. When
 * it is on, they build the message with joinArgs, which joins the arguments with "|", skips nulls,
 * turns Throwables into full stack traces, and returns a fixed fallback text if building fails.
 */
package util;

import android.util.Log;

public abstract class Logger {
    static public boolean enabled = false;

    /**
     * Send an INFO log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param args The message you would like logged.
     */
    static public void info(String tag , Object... args){
        if (!enabled) return;
        Log.i(tag, joinArgs(tag,args));
    }

    /**
     * Send an error log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param args The message you would like logged.
     */
    static public void error(String tag, Object... args){
        if (!enabled) return;
        Log.e(tag,joinArgs(tag,args));
    }

    private static String joinArgs(String tag , Object[] args){
        try{
            // With no arguments, the message is an empty string.
            if (args == null || args.length == 0) return "";
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < args.length; i++){
                Object arg = args[i];
                if (arg == null) continue;
                // A separator goes before every non-null argument except index 0, so ("a", null,
                // "b") yields "a|b".
                if (i != 0) buffer.append("|");
                try{
                    if (arg instanceof Throwable) {
                        // A Throwable is written as its full stack trace, not just its message.
                        buffer.append(android.util.Log.getStackTraceString((Throwable)arg));
                    } else {
                        buffer.append(arg.toString());
                    }
                }catch(Exception e){}
            }
            return buffer.toString();
        }catch(Throwable t){
            // Any other failure is logged under the same tag, and the fixed fallback text below is
            // returned as the message.
            android.util.Log.e(tag,"converArrayToString t: " + t.toString());
        }
        return "converArrayToString null";
    }
}
