/*
 * Stand-in for the generated mediator of the ScreenShotObserver module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class ScreenShotObserverComponentMediator {

    public static void init() {
    }

    public static void initAutowired() {
    }
}
