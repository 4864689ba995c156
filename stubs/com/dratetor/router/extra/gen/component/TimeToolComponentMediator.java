/*
 * Stand-in for the generated mediator of the TimeTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class TimeToolComponentMediator {

    public static void init() {
    }
}
