// Stand-in: a small replacement of the pudding net28 library, which no registry serves.
package com.pudding.net28.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
