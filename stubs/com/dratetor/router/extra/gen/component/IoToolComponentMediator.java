/*
 * Stand-in for the generated mediator of the IoTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class IoToolComponentMediator {

    public static void init() {
    }
}
