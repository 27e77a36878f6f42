// Stand-in: a small replacement of the pudding log library, which no registry serves.
package com.pudding.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "pudding";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
