/*
 * Builds, signs and sends the SDK's HTTP requests, then decrypts and parses their replies. Each
 * endpoint method collects name–value parameters with a timestamp in seconds. It then appends a
 * flag that signParams computes over the other non-empty parameters, and passes the list to
 * postForResult. postForResult AES-encrypts the list as JSON into a requestType/requestData body,
 * posts it with the common device headers, unwraps the ResponseData envelope and decrypts its
 * payload. requestHandler takes its own path, with a second, encrypted sign from buildSignature, a
 * different base URL and the handler-specific cipher calls. The signing methods sort the caller's
 * list in place, so the flag and sign entries end up after the sorted fields.
 */
package com.fenbenex.supersdk.request;

import android.os.Build;
import android.text.TextUtils;

import com.pudding.log.Logger;
import com.pudding.net28.PuddingException;
import com.pudding.net28.http.BasicHeader;
import com.pudding.net28.http.BasicNameValuePair;
import com.pudding.net28.http.HttpToolkit;
import com.pudding.net28.http.NameValuePair;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.crypto.aes.AesCipher;
import com.fenbenex.supersdk.model.bean.ResponseData;
import com.fenbenex.supersdk.model.bean.ResultWrapper;
import com.fenbenex.supersdk.model.params.PayParams;
import com.fenbenex.supersdk.model.params.RoleInfo;
import com.fenbenex.supersdk.utils.Md5Util;
import com.fenbenex.supersdk.utils.TelephoneUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkRequests {

    /**
     * Returns the current time in whole seconds by keeping the first ten digits of the millisecond
     * count. For a 13-digit value such as 1234567890123 this gives "1234567890", the same as
     * dividing by 1000.
     */
    public static String getTimestamp() {
        String time = System.currentTimeMillis() + "";
        // The guard only stops substring from throwing when the string is shorter than ten
        // characters; such a value is returned whole.
        if (time.length() >= 10) {
            time = time.substring(0, 10);
        }
        return time;
    }

    /**
     * Computes the MD5 "flag". Parameters are sorted by name, each pair with a non-empty value is
     * written as name=value&, and "key=" plus the key closes the string, so pid=7 and time=123
     * give "pid=7&time=123&key=K". The caller's list is sorted in place, so a flag added
     * afterwards lands after the sorted entries. The sort is stable, so duplicate names keep their
     * insertion order.
     */
    public static String signParams(ArrayList<NameValuePair> params, String key) {
        Collections.sort(params, new ParamNameComparator());
        StringBuilder builder = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            // Null or empty values drop out of the signed string completely, name included, so the
            // server has to skip them the same way for the flag to match.
            if (!TextUtils.isEmpty(params.get(i).getValue())) {
                builder.append(params.get(i).getName() + "=" + params.get(i).getValue() + "&");
                names.append(params.get(i).getName() + "&");
            }
        }
        // the key itself is kept out of the log
        Logger.i("签名之前:" + names.toString());
        // The key comes after the trailing & of the last pair; with no non-empty params the input
        // is just "key=" plus the key.
        builder.append("key=" + key);
        String sign = Md5Util.MD5(builder.toString());
        Logger.i("签名之后:" + sign);
        return sign;
    }

    /**
     * Send path for every endpoint except requestHandler. The plain params become an encrypted
     * body and are posted with the common headers. The reply is decoded in two stages: first the
     * outer ResponseData envelope, then its decrypted payload into responseClass. Network, parse
     * and cipher failures propagate as the declared exceptions.
     */
    private static ResultWrapper postForResult(Class<?> responseClass, String url, ArrayList<NameValuePair> params
    ) throws PuddingException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        ArrayList<BasicHeader> basicHeaders = getCommonHeaders();
        String result = HttpToolkit.doPostAll(url, encryptParams(params), basicHeaders);
        // The TypeToken subclass supplies the generic Type of ResponseData for this first,
        // envelope-level conversion.
        ResponseData responseData = HttpToolkit.dataSwitch(result, new ResponseTypeToken().getType());
        // The envelope's responseData field holds ciphertext, and it has to be decrypted with the
        // AesCipher scheme used for the request before it can be parsed.
        String jsonStr = AesCipher.decryptData(responseData.getResponseData()); //解密后的结果
        return HttpToolkit.dataSwitch(jsonStr, responseClass);
    }

    /**
     * 所有请求header都加上这个
     */
    public static ArrayList<BasicHeader> getCommonHeaders() {
        // A fresh list is built on each call, so a caller may add to it without affecting other
        // requests.
        ArrayList<BasicHeader> basicHeaders = new ArrayList<BasicHeader>();
        basicHeaders.add(new BasicHeader("user_unit", TelephoneUtil.getDeviceName()));
        basicHeaders.add(new BasicHeader("system_os", "android"));
        basicHeaders.add(new BasicHeader("os_version", String.valueOf(Build.VERSION.SDK_INT)));
        return basicHeaders;
    }

    /**
     * 新接口加密方法
     */
    private static ArrayList<NameValuePair> encryptParams(ArrayList<NameValuePair> params)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        // The posted body always has exactly two fields: requestType, fixed to AES, and
        // requestData, which holds the ciphertext of a JSON object built from all params.
        ArrayList<NameValuePair> encryptParams = new ArrayList<>();
        encryptParams.add(new BasicNameValuePair("requestType", "AES"));
        JSONObject jsonObject = new JSONObject();
        for (NameValuePair param : params) {
            // JSONObject.put overwrites an earlier value with the same name, so the last duplicate
            // wins. In Android's org.json a null value removes the key. Unlike in signing, empty
            // strings are kept here.
            jsonObject.put(param.getName(), param.getValue());
        }
        String requestData = AesCipher.encryptData(jsonObject.toString());
        encryptParams.add(new BasicNameValuePair("requestData", requestData));
        return encryptParams;
    }

    /**
     * 接口handler生成签名
     */
    private static String buildSignature(ArrayList<NameValuePair> params) {
        // The signing key here is the MD5 of the channel id rather than PKEY, so this sign differs
        // from the flag even over the same fields.
        String pfmId = Md5Util.MD5(UnifySuperConstants.SUPER_CHANNEL_ID);
        // This IV is the one used at the end to encrypt the finished digest.
        String iv = AesCipher.getIv();
        // The list is sorted again because flag and pfmId were appended after signParams sorted
        // it. In requestHandler the order becomes androidVersion, flag, pfmId, pid, time.
        Collections.sort(params, new ParamNameComparator());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            // Besides empty values, any value that starts with "@" is left out, so a pair such as
            // avatar=@file is not signed while its neighbours are.
            if (!TextUtils.isEmpty(params.get(i).getValue()) && !params.get(i).getValue().startsWith("@")) {
                builder.append(params.get(i).getName()).append("=").append(params.get(i).getValue()).append("&");
            }
        }
        builder.append("key=" + pfmId);
        // The hex digest is upper-cased before encryption, so the server has to compare against
        // the upper-case form.
        String sign = Md5Util.MD5(builder.toString()).toUpperCase();
        // The returned sign is ciphertext of the digest, not the digest itself.
        return AesCipher.encrypt(sign, iv);
    }

    /**
     * 接口handler参数加密
     */
    private static List<NameValuePair> encryptHandlerParams(ArrayList<NameValuePair> params)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        // Builds the same two-field body as encryptParams, but the JSON is encrypted with the
        // handler-specific AesCipher call, which pairs with decryptHandlerData on the reply.
        ArrayList<NameValuePair> encryptParams = new ArrayList<>();
        encryptParams.add(new BasicNameValuePair("requestType", "AES"));
        JSONObject jsonObject = new JSONObject();
        for (NameValuePair param : params) {
            jsonObject.put(param.getName(), param.getValue());
        }
        String requestData = AesCipher.encryptHandlerData(jsonObject.toString());
        encryptParams.add(new BasicNameValuePair("requestData", requestData));
        return encryptParams;
    }

    /**
     * 调用接口handler
     */
    public static ResultWrapper requestHandler(Type clazz) throws PuddingException, IOException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        String timestamp = getTimestamp();
        ArrayList<NameValuePair> commons = new ArrayList<>();
        // Only these three fields go into the flag; flag and pfmId are added later and are not
        // part of it.
        commons.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
        commons.add(new BasicNameValuePair("pid", UnifySuperConstants.PID));
        commons.add(new BasicNameValuePair("time", timestamp));
        // signParams sorts commons in place into androidVersion, pid, time before the flag is
        // appended.
        String flag = signParams(commons, UnifySuperConstants.PKEY);
        commons.add(new BasicNameValuePair("flag", flag));
        commons.add(new BasicNameValuePair("pfmId", UnifySuperConstants.SUPER_CHANNEL_ID));
        // buildSignature has to run after flag and pfmId are in the list because it signs them
        // too, and sign is appended only afterwards so it is not part of its own input.
        String sign = buildSignature(commons);
        commons.add(new BasicNameValuePair("sign", sign));
        ArrayList<BasicHeader> basicHeaders = getCommonHeaders();

        // Unlike the other endpoints, this one uses getApi() rather than getDeepApi() as the base.
        String url = UnifySuperConstants.getApi() + "api/v1/handler";

        // This bypasses postForResult because both directions need the handler-specific cipher
        // calls. The reply is parsed into the given Type rather than a Class.
        String result = HttpToolkit.doPostAll(url, encryptHandlerParams(commons), basicHeaders);
        ResponseData responseData = HttpToolkit.dataSwitch(result, new ResponseTypeToken().getType());
        String jsonStr = AesCipher.decryptHandlerData(responseData.getResponseData()); //解密后的结果
        return HttpToolkit.dataSwitch(jsonStr, clazz);
    }

    /**
     * 热更接口
     */
    public static Object hotUpdate(Class<?> clazz, String superver, String sdkver, String usuperver, String usdkver, String deepchannel) throws PuddingException, IOException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        String timestamp = getTimestamp();
        ArrayList<NameValuePair> commons = new ArrayList<>();
        commons.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
        // A null or empty version string or channel drops out of the flag. In the encrypted JSON
        // an empty string is still sent, while null is removed.
        commons.add(new BasicNameValuePair("superver", superver));
        commons.add(new BasicNameValuePair("sdkver", sdkver));
        commons.add(new BasicNameValuePair("usuperver", usuperver));
        commons.add(new BasicNameValuePair("usdkver", usdkver));
        commons.add(new BasicNameValuePair("deepchannel", deepchannel));
        // These endpoints use the constant PID, whereas login, createOrder and submitRole read pid
        // from UnifySuperSDK.getPId().
        commons.add(new BasicNameValuePair("pid", UnifySuperConstants.PID));
        commons.add(new BasicNameValuePair("time", timestamp));
        String flag = signParams(commons, UnifySuperConstants.PKEY);
        commons.add(new BasicNameValuePair("flag", flag));
        // If isV2JHUrl is true the path is "Api/hotUpdata", otherwise "api/hotUpdata"; either way
        // it is appended to getDeepApi().
        String path = UnifySuperSDK.isV2JHUrl() ? "Api/hotUpdata" : "api/hotUpdata";
        return postForResult(clazz, UnifySuperConstants.getDeepApi() + path, commons);
    }

    /**
     * 更新检测
     */
    public static Object checkUpdate(Class<?> clazz, String versionCode, String channel) throws PuddingException, IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        String timestamp = getTimestamp();
        ArrayList<NameValuePair> commons = new ArrayList<>();
        commons.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
        // The caller's versionCode goes out under the name version, and that name is also what
        // places it in the sorted flag string.
        commons.add(new BasicNameValuePair("version", versionCode));
        commons.add(new BasicNameValuePair("channel", channel));
        commons.add(new BasicNameValuePair("pid", UnifySuperConstants.PID));
        commons.add(new BasicNameValuePair("time", timestamp));
        String flag = signParams(commons, UnifySuperConstants.PKEY);
        commons.add(new BasicNameValuePair("flag", flag));
        // Path casing is chosen by isV2JHUrl in the same way as in hotUpdate.
        String path = UnifySuperSDK.isV2JHUrl() ? "Api/checkUpdata" : "api/checkUpdata";
        return postForResult(clazz, UnifySuperConstants.getDeepApi() + path, commons);
    }

    public static Object login(Class<?> clazz, String openId, String token, String imei)
            throws PuddingException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        String timestamp = getTimestamp();
        String url = UnifySuperConstants.getDeepApi() + UnifySuperConstants
                .DEEP_LOGIN_URL;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        // openid, token and imei are signed like any other field, so an empty imei is left out of
        // the flag rather than sent as an empty pair.
        params.add(new BasicNameValuePair("openid", openId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("imei", imei));
        params.add(new BasicNameValuePair("channel", UnifySuperSDK.getDeepChannel()));
        params.add(new BasicNameValuePair("pid", UnifySuperSDK.getPId()));
        params.add(new BasicNameValuePair("time", timestamp));
        String flag = signParams(params, UnifySuperConstants.PKEY);
        params.add(new BasicNameValuePair("flag", flag));
        return postForResult(clazz, url, params);
    }

    /**
     * 下订单
     */
    public static Object createOrder(Class<?> clazz, PayParams info) throws PuddingException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        String timestamp = getTimestamp();
        String url = UnifySuperConstants.getDeepApi() + UnifySuperConstants.DEEP_CREATE_ORDER_URL;
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pid", UnifySuperSDK.getPId()));
        params.add(new BasicNameValuePair("time", timestamp));
        params.add(new BasicNameValuePair("order", info.getOrderId()));
        params.add(new BasicNameValuePair("username", info.getUserName()));
        // The role name is URL-encoded as UTF-8 before signing, so the flag covers the encoded
        // form; for example, a space becomes "+". A null name makes URLEncoder.encode throw
        // NullPointerException instead of being skipped.
        params.add(new BasicNameValuePair("role", URLEncoder.encode(info.getRoleName(), "UTF-8")));
        params.add(new BasicNameValuePair("roleid", info.getRoleId()));
        params.add(new BasicNameValuePair("serverNum", info.getGameServerId()));
        params.add(new BasicNameValuePair("serverName", info.getGameServerName()));
        params.add(new BasicNameValuePair("extra", info.getExtra()));
        // Concatenating with "" never yields an empty string, so amount is always part of the
        // flag.
        params.add(new BasicNameValuePair("amount", info.getAmount() + ""));
        params.add(new BasicNameValuePair("channel", UnifySuperSDK.getDeepChannel()));
        params.add(new BasicNameValuePair("productId", info.getProductId()));
        // productName is encoded the same way as role, so both the flag and the JSON carry the
        // encoded text.
        params.add(new BasicNameValuePair("productName", URLEncoder.encode(info.getProductName(), "UTF-8")));
        params.add(new BasicNameValuePair("currency", info.getCurrency()));
        params.add(new BasicNameValuePair("cpSign", info.getCpSign()));
        // cpSign is covered by the flag like any other non-empty value; the flag is computed only
        // after every field is in the list.
        String flag = signParams(params, UnifySuperConstants.PKEY);
        params.add(new BasicNameValuePair("flag", flag));

        return postForResult(clazz, url, params);
    }

    public static ResultWrapper submitRole(Class<?> clazz, String userName, RoleInfo role) throws PuddingException, IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        String timestamp = getTimestamp();
        String url = UnifySuperConstants.getDeepApi() + UnifySuperConstants.DEEP_SUBMITROLE_URL;
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pid", UnifySuperSDK.getPId()));
        params.add(new BasicNameValuePair("username", userName));
        params.add(new BasicNameValuePair("time", timestamp));
        // The role name is URL-encoded as in createOrder, so the server sees and verifies the
        // encoded form.
        params.add(new BasicNameValuePair("role", URLEncoder.encode(role.getRoleName(), "UTF-8")));
        params.add(new BasicNameValuePair("roleID", role.getRoleId()));
        // Fields built with + "" are never empty, since a null reference becomes "null". So level,
        // dataType, balance, rolePower and onLineState are always in the flag, while the plain
        // string getters drop out when empty.
        params.add(new BasicNameValuePair("level", role.getRoleLevel() + ""));
        params.add(new BasicNameValuePair("server", role.getServiceId()));
        params.add(new BasicNameValuePair("serverName", role.getServiceName()));
        params.add(new BasicNameValuePair("channel", UnifySuperSDK.getDeepChannel()));
        params.add(new BasicNameValuePair("dataType", role.getSubmitType() + ""));
        params.add(new BasicNameValuePair("roleCreateTime", role.getRoleCreateTime()));
        params.add(new BasicNameValuePair("balance", role.getBalance() + ""));
        params.add(new BasicNameValuePair("vipLevel", role.getVipLevel()));
        params.add(new BasicNameValuePair("rolePower", role.getRolePower() + ""));
        params.add(new BasicNameValuePair("roleGender", role.getRoleGender()));
        params.add(new BasicNameValuePair("professionId", role.getProfessionId()));
        params.add(new BasicNameValuePair("profession", role.getProfession()));
        params.add(new BasicNameValuePair("partyId", role.getPartyId()));
        params.add(new BasicNameValuePair("partyName", role.getPartyName()));
        params.add(new BasicNameValuePair("partyRoleId", role.getPartyRoleId()));
        params.add(new BasicNameValuePair("partyRoleName", role.getPartyRoleName()));
        params.add(new BasicNameValuePair("onLineState", role.getOnLineState() + ""));
        params.add(new BasicNameValuePair("offLineTime", role.getOffLineTime()));
        params.add(new BasicNameValuePair("country", role.getCountry()));
        params.add(new BasicNameValuePair("towerLevel", role.getTowerLevel()));
        params.add(new BasicNameValuePair("roleCoord", role.getRoleCoord()));
        params.add(new BasicNameValuePair("roleIP", role.getRoleIP()));
        // Names sort by UTF-16 value and a name comes before any longer name it prefixes, so role
        // precedes roleCoord, roleCreateTime and roleID in the signed string.
        String flag = signParams(params, UnifySuperConstants.PKEY);
        params.add(new BasicNameValuePair("flag", flag));
        // postForResult's ResultWrapper is returned directly, not widened to Object as in the
        // other endpoints.
        return postForResult(clazz, url, params);
    }


    /**
     * Returns true for null, "" and strings made only of characters that trim removes (those up to
     * U+0020). For example, "  " gives true and " a " gives false.
     */
    public static boolean isBlank(final String str) {
        return (str == null || str.trim().length() == 0);
    }

}
