/*
 * Stand-in for the generated mediator of the ForceUpdate module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class ForceUpdateComponentMediator {

    public static void init() {
    }
}
