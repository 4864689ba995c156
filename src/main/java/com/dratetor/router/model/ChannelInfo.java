/*
 * A mutable bean read by EventManage.login. An empty errorCode selects the success event, with
 * passport as userId and password as token; otherwise msg becomes the fail message. All four
 * fields start empty, so an untouched instance reports success with empty credentials.
 */
package com.dratetor.router.model;

/**
 * A channel's sign-in result: passport and password on success, error code and message on
 * failure.
 */
public class ChannelInfo {
    private String passport = "";
    private String password = "";
    private String errorCode = "";
    private String msg = "";

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
