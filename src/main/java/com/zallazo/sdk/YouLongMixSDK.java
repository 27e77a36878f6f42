/*
 * Bridges the OnlySDK layer to the UnifySuperSDK channel library for init, login, role reporting,
 * payment, logout and exit. Each outcome is relayed back through OnlySDK.onResult, onLoginResult
 * or onLogout. One shared instance holds a state value and the logged-in userName, and later calls
 * read both to decide whether to go on. initSDK(params) comes first: it stores the pay key, starts
 * channel authorisation and installs Activity lifecycle forwarding. Role reports need the user
 * name from a login, and pay() needs the Logined state and a pay key.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zallazo.sdk.base.IActivityCallback;
import com.zallazo.sdk.utils.EncryptUtils;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.callback.UnifyExitCallBack;
import com.fenbenex.supersdk.callback.UnifyLoginCallBack;
import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;
import com.fenbenex.supersdk.callback.UnifyPayCallBack;
import com.fenbenex.supersdk.model.params.RoleInfo;
import com.fenbenex.supersdk.model.params.UserInfo;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class YouLongMixSDK {

    private static final String TAG = "OnlyYouLong";

    private static YouLongMixSDK instance;

    /**
     * Created on first call; after that, every caller shares this one instance and its state.
     */
    public static YouLongMixSDK getInstance() {
        if (instance == null) {
            instance = new YouLongMixSDK();
        }
        return instance;
    }

    /**
     * sdk状态
     **/
    enum SDKState {
        /**
         * Declaration order matters: pay() compares ordinal() values, so only StateLogined, the
         * last constant, passes its login check.
         */
        StateDefault,
        StateIniting,
        StateInited,
        StateLogined,
    }

    /**
     * Starts at Default. initSDK() sets Initing, auth success sets Inited, login success sets
     * Logined, and login failure, cancel or logout return to Inited. Auth failure goes back to
     * Default.
     */
    private SDKState state = SDKState.StateDefault;

    private String appKey;
    private String appID;
    /**
     * Secret mixed into the payment signature. It is read only in initSDK(params), so it stays
     * null without that call, and pay() then stops with code 11.
     */
    private String payKey;
    private String loginResult;
    // init finish mark
    private boolean mIsinitSuc = false;

    public void initSDK(SDKParams params) {
        Log.d(TAG, "游龙聚合初始化调用");
        parseSDKParams(params);
        initSDK();
    }

    private void parseSDKParams(SDKParams params) {

        payKey = params.getString("YOULONG_PAYKEY");

    }

    /**
     * The Activity is looked up from OnlySDK on every call, so each channel call uses whatever
     * activity OnlySDK holds at that moment.
     */
    private Activity getAct() {
        return OnlySDK.getInstance().getContext();
    }

    private void initSDK() {
        // Set before the asynchronous auth call. login() restarts init only from Default, which
        // auth failure restores.
        state = SDKState.StateIniting;

        Log.e(TAG, "Init Begin....");

        /**
         * 初始化游龙聚合SDK
         */
        UnifySuperSDK.auth(getAct(),null,new UnifyAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                Log.d(TAG,"游龙初始化回调:初始化成功");
                // On success the state moves to Inited and OnlySDK gets code 1. Only then is the
                // logout callback registered, so switch and logout events are heard only after a
                // successful auth.
                mIsinitSuc = true;
                state = SDKState.StateInited;
                OnlySDK.getInstance().onResult(1, "youlong init success");
                UnifySuperSDK.registerLogoutCallBack(new UnifyLogoutCallBack() {
                    @Override
                    public void onSwitch() {
                        // Account switch and logout success are handled the same way. Clearing
                        // userName makes submitData and pay refuse to run until the next login.
                        state = SDKState.StateInited;
                        userName = null;
                        OnlySDK.getInstance().onLogout();
                    }

                    @Override
                    public void onLogoutSuccess() {
                        state = SDKState.StateInited;
                        userName = null;
                        OnlySDK.getInstance().onLogout();
                    }

                    @Override
                    public void onLogoutFail() {
                        Log.e(TAG,"渠道注销失败回调");
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                // Resetting to Default makes the next login() call start initialisation again
                // instead of logging in.
                state = SDKState.StateDefault;
                OnlySDK.getInstance().onResult(2, "init fail::");
            }
        });
        // Installed right after auth starts, without waiting for its result. The configuration,
        // focus and saved or restored state callbacks have empty bodies and forward nothing.
        OnlySDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onCreate() {
                UnifySuperSDK.onCreate(getAct());
            }

            @Override
            public void onStart() {
                UnifySuperSDK.onStart(getAct());
            }

            @Override
            public void onPause() {
                UnifySuperSDK.onPause(getAct());
            }

            @Override
            public void onResume() {
                UnifySuperSDK.onResume(getAct());
            }

            @Override
            public void onNewIntent(Intent intent) {
                UnifySuperSDK.onNewIntent(getAct(), intent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                UnifySuperSDK.onActivityResult(getAct(), requestCode, resultCode, data);
            }

            @Override
            public void onStop() {
                UnifySuperSDK.onStop(getAct());
            }

            @Override
            public void onDestroy() {
                UnifySuperSDK.onDestroy(getAct());
            }

            @Override
            public void onRestart() {
                UnifySuperSDK.onRestart(getAct());
            }

            @Override
            public void onBackPressed() {
                UnifySuperSDK.onBackPressed();
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                UnifySuperSDK.onRequestPermissionsResult(getAct(), requestCode, permissions, grantResults);
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onSaveInstanceState(Bundle outState) {

            }

            @Override
            public void onRestoreInstanceState(Bundle savedInstanceState) {

            }
        });
    }

    public void login() {
        Log.e("OnlySDK", "call login");
        try {
            // In Default (never initialised, or auth failed) this only restarts initialisation, so
            // login() must be called again after init succeeds. In Initing or any later state it
            // goes straight to the channel login.
            if (state == SDKState.StateDefault) {
                Log.e(TAG, "进入到登录但是失败了");
                initSDK();
            } else {
                /**
                 * 调起游龙聚合SDK登录
                 */
                UnifySuperSDK.login(getAct(), new UnifyLoginCallBack() {
                    @Override
                    public void onLoginSuccess(UserInfo userInfo) {
                        // Stores the user name that submitData and pay depend on. OnlySDK then
                        // receives a JSON string such as {"userName":"u1","token":"t9"}.
                        state = SDKState.StateLogined;
                        userName = userInfo.getUserName();
                        String token = userInfo.getToken();
                        JSONObject json = new JSONObject();
                        try {
                            //  登录验证所需参数 username token
                            json.put("userName", userName);
                            json.put("token", token);
                        } catch (JSONException e) {
                            Log.e(TAG, "登录解析异常", e);
                        }
                        Log.e(TAG, "登录解析：userName=" + userName);
                        OnlySDK.getInstance().onLoginResult(json.toString());
                    }

                    @Override
                    public void onLoginFailed() {
                        // Failure and cancel both return to Inited, so the next login() goes
                        // straight to the channel; only the code differs, 5 or 6.
                        state = SDKState.StateInited;
                        OnlySDK.getInstance().onResult(5, "渠道登录失败");
                    }

                    @Override
                    public void onLoginCanceled() {
                        state = SDKState.StateInited;
                        OnlySDK.getInstance().onResult(
                                6, "渠道登录取消");
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while starting login are reported with code 5, the same code as a
            // channel login failure.
            state = SDKState.StateInited;
            Log.e(TAG, "登录异常：", e);
            OnlySDK.getInstance().onResult(5, e.getMessage());
        }
    }
    /**
     * Channel user name from the last successful login. It is null before login and after a switch
     * or logout.
     */
    String userName = null;
    /**
     * Copies the game's role data into a RoleInfo and sends it under the logged-in user name.
     * Empty role ID, role name, server ID and server name become "无", and several optional fields
     * are sent as empty strings or 0.
     */
    public void submitData(UserExtraData data) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(TextUtils.isEmpty(data.getRoleID()) ? "无" : data.getRoleID());
        roleInfo.setRoleName(TextUtils.isEmpty(data.getRoleName()) ? "无" : data.getRoleName());
        roleInfo.setServiceId(TextUtils.isEmpty(data.getStringServerID())?"无":data.getStringServerID());
        roleInfo.setServiceName(TextUtils.isEmpty(data.getServerName())?"无":data.getServerName());
        // The level must be numeric text: "35" becomes 35 and an empty level becomes 0, while
        // other text makes parseInt throw out of submitData.
        roleInfo.setRoleLevel(Integer.parseInt(TextUtils.isEmpty(data.getRoleLevel())?"0":data.getRoleLevel()));
        roleInfo.setRoleCreateTime(TextUtils.isEmpty(String.valueOf(data.getRoleCreateTime())) ? String.valueOf(System.currentTimeMillis()) : String.valueOf(data.getRoleCreateTime()));
        roleInfo.setBalance(String.valueOf(data.getMoneyNum()));
        roleInfo.setVipLevel(data.getVip());
        roleInfo.setPartyRoleId("");
        roleInfo.setPartyRoleName("");
        roleInfo.setPartyId(data.getPartyID());
        roleInfo.setPartyName(data.getPartyName());
        roleInfo.setProfession(data.getProfessionName());
        roleInfo.setProfessionId(data.getProfessionID());
        roleInfo.setRoleGender("");
        roleInfo.setRolePower(data.getPower());
        roleInfo.setOtherJsonData("");
        roleInfo.setOnLineState(0);
        roleInfo.setOffLineTime("");
        roleInfo.setCountry("");
        roleInfo.setTowerLevel("");
        roleInfo.setRoleCoord("");
        roleInfo.setRoleIP("");
        // 数据类型映射为游龙的提交类型
        switch (data.getDataType()) {
            case 2:
                roleInfo.setSubmitType(1);
                break;
            case 3:
                roleInfo.setSubmitType(2);
                break;
            case 4:
                roleInfo.setSubmitType(3);
                break;
            case 5:
                roleInfo.setSubmitType(4);
                break;
        }
        /**
         * 提交角色信息
         */
        Log.d(TAG, "上报的信息为:"+roleInfo.getRoleId()+";"+roleInfo.getRoleName()+";"+roleInfo.getServiceId()+";"+roleInfo.getServiceName());
        // Before a login has stored userName, or after a logout, the role data is only logged and
        // not sent.
        if(userName != null)
            UnifySuperSDK.setUserGameRole(getAct(), userName, roleInfo);
        else Log.e(TAG,"UserName为空");
    }

    /**
     * Runs its checks in this order: login state, network, user name, then pay key. Each failed
     * check reports to OnlySDK and returns before the channel is called. It then builds and signs
     * the channel's PayParams and starts the payment. Any exception is reported as code 34.
     */
    public void pay(PayParams data) {
        try {
            // Default, Initing and Inited all rank below StateLogined, so each of them stops here
            // with code 11.
            if (state.ordinal() < SDKState.StateLogined.ordinal()) {
                Log.e(TAG, "还未登录");
                OnlySDK.getInstance().onResult(11, "渠道未登录");
                return;
            }
            if (!SDKTools.isNetworkAvailable(OnlySDK.getInstance().getContext())) {
                OnlySDK.getInstance().onResult(0, "The network now is unavailable");
                return;
            }

            com.fenbenex.supersdk.model.params.PayParams unifyPayParams = new com.fenbenex.supersdk.model.params.PayParams();
            //	登录成功所获取的用户信息
            if (this.userName == null) {
                Log.e(TAG, "支付：：userName为空，检查登录");
                OnlySDK.getInstance().onResult(11, "userName为空");
                return;
            }
            // The local userName shadows the field. Every value is turned from null into "", so
            // the signature never contains the text "null".
            String userName = safeString(this.userName);
            String orderID = safeString(data.getOrderID());
            String roleId = safeString(data.getRoleId());
            String roleName = safeString(data.getRoleName());
            String productId = safeString(data.getProductId());
            String productName = safeString(data.getProductName());
            String productDesc = safeString(data.getProductDesc());
            String serverId = safeString(data.getServerId());
            String serverName = safeString(data.getServerName());
            String extension = safeString(data.getExtension());
            // 下单用户账号(username)
            unifyPayParams.setUserName(userName);

            // 金额由分转为元
            final double amount = data.getPrice() / 100.0;
            // For example, a price of 600 becomes 6.0 here, which the signature below formats as
            // "6.00".
            unifyPayParams.setAmount(amount);
            // 游戏订单号
            unifyPayParams.setOrderId(orderID);
            // 角色名称
            unifyPayParams.setRoleName(roleName);
            // 角色id
            unifyPayParams.setRoleId(roleId);
            // 商品名称
            unifyPayParams.setProductName(productName);
            // 商品编号
            unifyPayParams.setProductId(productId);
            // 商品描述
            unifyPayParams.setProductDesc(productDesc);
            // 当前区服ID
            unifyPayParams.setGameServerId(serverId);
            // 当前区服名称
            unifyPayParams.setGameServerName(serverName);
            // 下单时间
            unifyPayParams.setOrderTime(String.valueOf(System.currentTimeMillis()));
            // 订单自定义字段
            unifyPayParams.setExtra(extension);
            //  --------------------------------------------------cp支付签名-------------------------------------
            String signAmount = String.format(Locale.US, "%.2f", amount);
            // The signed amount has exactly two decimals and uses Locale.US, so the separator is a
            // dot on every device. A missing or empty pay key stops payment with code 11.
            if (TextUtils.isEmpty(payKey)) {
                Log.e(TAG, "支付失败：YOULONG_PAYKEY为空");
                OnlySDK.getInstance().onResult(11, "YOULONG_PAYKEY为空");
                return;
            }
            // The values are joined without separators in this order: userName, orderID, roleId,
            // productId, serverId, two-decimal amount, payKey. For example, u1, o9, r2, p5, s1,
            // 6.00 and key give "u1o9r2p5s16.00key"; changing the order or the amount format
            // changes the hash.
            String cpSignSource = userName
                    + orderID
                    + roleId
                    + productId
                    + serverId
                    + signAmount
                    + payKey;
            // The MD5 hex digest is upper-cased with Locale.US, so case conversion does not depend
            // on the device locale.
            String cpSign = EncryptUtils.md5(cpSignSource).toUpperCase(Locale.US);
            logPaySignFields(data.getPrice(), amount, signAmount, userName, orderID, roleId, productId, serverId, cpSign);
            unifyPayParams.setCpSign(cpSign);

            // Reports code 10 on success, 11 on failure, 33 on cancel and 35 while the result is
            // still being checked. The state is left unchanged.
            UnifySuperSDK.pay(getAct(), unifyPayParams, new UnifyPayCallBack() {
                @Override
                public void onPaySuccess() {
                    Log.d(TAG, "支付成功:");
                    OnlySDK.getInstance().onResult(10, "suc");
                }

                @Override
                public void onPayFailed() {
                    Log.e(TAG, "支付失败 ");
                    OnlySDK.getInstance().onResult(11, "fail");
                }

                @Override
                public void onPayCancel() {
                    Log.e(TAG, "支付取消 ");
                    OnlySDK.getInstance().onResult(33, "Cancel");
                }

                @Override
                public void onPayChecking() {
                    Log.d(TAG, "支付检查中");
                    OnlySDK.getInstance().onResult(35, "支付检查中");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "支付相关异常", e);
            OnlySDK.getInstance().onResult(34, e.getMessage());
        }

    }

    private String safeString(String value) {
        return value == null ? "" : value;
    }

    private void logPaySignFields(int priceInCent,
                                  double amountDouble,
                                  String signAmount,
                                  String userName,
                                  String orderId,
                                  String roleId,
                                  String productId,
                                  String serverId,
                                  String cpSign) {
        Log.d(TAG, "支付金额: rawPriceFen=" + priceInCent + ", amountYuanDouble=" + amountDouble + ", signAmount=" + signAmount);
        Log.d(TAG, "签名字段[1] userName=" + userName);
        Log.d(TAG, "签名字段[2] orderId=" + orderId);
        Log.d(TAG, "签名字段[3] roleId=" + roleId);
        Log.d(TAG, "签名字段[4] productId=" + productId);
        Log.d(TAG, "签名字段[5] serverId=" + serverId);
        Log.d(TAG, "签名字段[6] amount=" + signAmount);
        Log.d(TAG, "支付字段  payKey=" + maskKey(payKey));
        Log.d(TAG, "签名结果 cpSign=" + cpSign);
    }

    /**
     * Logs only whether the key is empty and its length; for example, a 32-character key logs as
     * "len=32".
     */
    private String maskKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "empty";
        }
        int len = key.length();
        return "len=" + len;
    }

    /**
     * Asks the channel to log out only when it reports a logged-in account. The state and userName
     * are reset afterwards by the registered logout callback, not here.
     */
    public void logout() {
        if (UnifySuperSDK.isLogin()) {
            /**
             * 退出游龙聚合SDK的账号登录
             */
            UnifySuperSDK.logoutAccount();
        } else {
            Log.e(TAG, "账号切换");
        }

    }

    /**
     * Hands exit to the channel. Only when its onExit callback fires does the app open the home
     * screen and end the process with System.exit(0).
     */
    public void exit() {
        UnifySuperSDK.exit(getAct(), new UnifyExitCallBack() {
            @Override
            public void onExit() {
                //  返回桌面并结束进程
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getAct().startActivity(startMain);
                System.exit(0);
            }

        });
    }
}
