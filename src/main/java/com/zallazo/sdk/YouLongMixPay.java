/*
 * IPay adapter that forwards each pay request to the YouLongMixSDK singleton; the constructor does
 * not keep its Activity.
 */
package com.zallazo.sdk;

import android.app.Activity;

public class YouLongMixPay implements IPay {

	public YouLongMixPay(Activity context) {
	}
	@Override
	public void pay(PayParams data) {
		YouLongMixSDK.getInstance().pay(data);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

}
