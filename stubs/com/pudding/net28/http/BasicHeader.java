// Stand-in: a small replacement of the pudding net28 library, which no registry serves.
package com.pudding.net28.http;

/**
 * An HTTP request header.
 */
public class BasicHeader extends BasicNameValuePair {

    public BasicHeader(String name, String value) {
        super(name, value);
    }
}
