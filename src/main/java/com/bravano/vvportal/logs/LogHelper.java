/*
 * Logs a throwable at error level, with its stack trace, under the fixed tag LogHelper.
 */
package com.bravano.vvportal.logs;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "LogHelper";

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable.toString(), throwable);
    }
}
