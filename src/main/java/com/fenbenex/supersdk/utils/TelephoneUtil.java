/*
 * Returns Build.MANUFACTURER and Build.MODEL joined by a single space.
 */
package com.fenbenex.supersdk.utils;

import android.os.Build;

public class TelephoneUtil {

    /**
     * 设备厂商与型号
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
