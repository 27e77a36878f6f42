/*
 * With only getters, an instance made with new has code 0 and null msg and data, and 0 does not
 * equal SUCCESS.
 */
package com.fenbenex.supersdk.model.bean;

import com.google.gson.JsonObject;

/**
 * 应答的内容：code 为 SUCCESS 时成功，data 为其数据
 */
public class ResultWrapper {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private JsonObject data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonObject getData() {
        return data;
    }
}
