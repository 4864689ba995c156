/*
 * A mutable bean whose operator and uid start as empty strings and stay so when built from JSON
 * without those keys; the setters accept any value, null included.
 */
package com.dratetor.router.model;

/**
 * The account the game sets (event setAccountInfo).
 */
public class AccountInfo {
    private String operator = "";
    private String uid = "";

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
