/*
 * Stand-in for the generated mediator of the Voice module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class VoiceComponentMediator {

    public static void init() {
    }

    public static void initAutowired() {
    }
}
