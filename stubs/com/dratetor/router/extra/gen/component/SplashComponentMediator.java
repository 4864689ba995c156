/*
 * Stand-in for the generated mediator of the Splash module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class SplashComponentMediator {

    public static void init() {
    }
}
