/*
 * Stand-in for the generated mediator of the Universal module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class UniversalComponentMediator {

    public static void init() {
    }

    public static void initAutowired() {
    }
}
