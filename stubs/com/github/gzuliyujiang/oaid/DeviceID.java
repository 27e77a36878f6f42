// Stand-in for the device's OAID service (that library is not served here): the identifier is the
// device's Settings.Secure ANDROID_ID; a device without one does not support OAID.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class DeviceID {

    public static boolean supportedOAID(Context context) {
        return !TextUtils.isEmpty(read(context));
    }

    public static void getOAID(Context context, IGetter getter) {
        String id = read(context);
        if (TextUtils.isEmpty(id)) {
            getter.onOAIDGetError(new IllegalStateException("OAID is not supported on this device"));
        } else {
            getter.onOAIDGetComplete(id);
        }
    }

    static String read(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
