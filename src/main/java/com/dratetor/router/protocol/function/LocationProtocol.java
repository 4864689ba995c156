/*
 * Single-method contract: getLocation returns void, so any result is delivered elsewhere.
 */
package com.dratetor.router.protocol.function;

/**
 * Device location; the result goes to the game as doGetCurrentLocation.
 */
public interface LocationProtocol {

    void getLocation();
}
