/*
 * Stand-in for the generated mediator of the Yc module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class YcComponentMediator {

    public static void init() {
    }
}
