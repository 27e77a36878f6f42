// Stand-in for the device's OAID service (that library is not served here).
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {

    private static String oaid = "";

    /**
     * Reads the identifier once, at the application's start.
     */
    public static void register(Application application) {
        String id = DeviceID.read(application);
        oaid = id == null ? "" : id;
    }

    public static String getOAID(Context context) {
        return oaid;
    }
}
