/*
 * Fetches the device OAID through the DeviceIdentifier and DeviceID library and keeps it in static
 * fields that getOaid() returns. The constructor runs init(), which first stores an OAID read at
 * once and then asks for it again asynchronously. When that callback arrives, the static oaid is
 * overwritten and an OAID_ACTION broadcast carries oaid, vaid and aaid as extras for any listening
 * receiver. Because the fields are static, every instance and every reader see the last value
 * stored.
 */
package com.zallazo.sdk;

import android.content.Intent;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;

public class OaidImpl implements IOaid{

    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";

    public static String OAID_ACTION = "com.onlysdk.core.OAID_ACTION";
    public static String OAID = "oaid";
    public static String VAID = "vaid";
    public static String AAID = "aaid";

    public OaidImpl(){
        init();
    }

    @Override
    public void init() {
        Log.e("OaidImpl","init（）");
        DeviceIdentifier.register(OnlySDK.getInstance().getApplication());
        // Gives getOaid() a value before the asynchronous result arrives; it runs after register()
        // on the line above.
        oaid = DeviceIdentifier.getOAID(OnlySDK.getInstance().getContext());

        DeviceID.getOAID(OnlySDK.getInstance().getContext(), new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                // Replaces the synchronous value, so the broadcast and later getOaid() calls carry
                // the callback's result.
                oaid = result;
                Intent intent = new Intent();
                intent.setAction(OAID_ACTION);
                intent.putExtra(OAID,oaid);
                intent.putExtra(VAID,vaid);
                intent.putExtra(AAID,aaid);
                OnlySDK.getInstance().getContext().sendBroadcast(intent);
                Log.e("oaid","获取到的oaid:" + oaid);
            }

            @Override
            public void onOAIDGetError(Exception e) {

            }
        });
    }

    @Override
    public void startGetOaid() {

    }

    @Override
    public boolean isSupportOaid() {
        return DeviceID.supportedOAID(OnlySDK.getInstance().getApplication());
    }

    @Override
    public String getOaid() {
        Log.e("oaid","oaid:" + oaid);
        return oaid;
    }

    @Override
    public String getVaid() {
        return "";
    }

    @Override
    public String getAaid() {
        return "";
    }



    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
