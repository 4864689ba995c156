/*
 * Stand-in for the generated mediator of the Apcg module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class ApcgComponentMediator {

    public static void init() {
    }
}
