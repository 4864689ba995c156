/*
 * Stand-in for the generated mediator of the Network module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class NetworkComponentMediator {

    public static void init() {
    }
}
