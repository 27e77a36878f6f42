// Stand-in: a small replacement of the pudding net28 library, which no registry serves.
package com.pudding.net28;

public class PuddingException extends Exception {

    public PuddingException(String message, Throwable cause) {
        super(message, cause);
    }
}
