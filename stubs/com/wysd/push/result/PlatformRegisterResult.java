/*
 * Stand-in for the push client library's callback of a third-party platform registration.
 */
package com.wysd.push.result;

public interface PlatformRegisterResult {
    /**
     * @param status 1 failure, anything else success
     * @param result the platform's token on success
     */
    void result(int status, String result);
}
