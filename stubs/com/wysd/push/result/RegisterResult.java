/*
 * Stand-in for the push client library's callback of a token upload.
 */
package com.wysd.push.result;

public interface RegisterResult {
    /**
     * @param code 1 when the push server accepted the token
     */
    void result(int code);
}
