/*
 * Plugin contract, type 19, for channel-specific extras: surveys, agreement and privacy pages, an
 * official account page, push opt-in, a user center and an init hook.
 */
package com.zallazo.sdk;

public interface IXSDKCustom extends IPlugin {
    public static int PLUGIN_TYPE = 19;

    public interface Listener {
        public void callback(boolean isSuccess, String msg);
    }
    
    public void openSurvey(String surveyLevel,String extraParam, UserExtraData data);
    
    public void userAgreement();
    
    public void privacyPolicy();
    
    public void officialAccount();

    public void canPush(boolean isCkeck, UserExtraData data);
    
    public void openCenter();

    public void onInit();

}
