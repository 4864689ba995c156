/*
 * Stand-in for the GP channel SDK (sign-in and billing): the factory that hands out the SDK's API object.
 */
package com.flamingo.sdk.access;

public class GPApiFactory {

    private static final GPApi api = new GPApi();

    public static GPApi getGPApi() {
        return api;
    }
}
