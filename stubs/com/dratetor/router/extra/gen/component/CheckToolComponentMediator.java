/*
 * Stand-in for the generated mediator of the CheckTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class CheckToolComponentMediator {

    public static void init() {
    }
}
