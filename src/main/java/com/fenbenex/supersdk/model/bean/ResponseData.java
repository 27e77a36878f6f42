/*
 * Holds the encrypted ResultWrapper text; responseData has no setter, so a newly built instance
 * reads null.
 */
package com.fenbenex.supersdk.model.bean;

/**
 * 应答的加密外层：responseData 为加密后的 ResultWrapper
 */
public class ResponseData {

    private String responseData;

    public String getResponseData() {
        return responseData;
    }
}
