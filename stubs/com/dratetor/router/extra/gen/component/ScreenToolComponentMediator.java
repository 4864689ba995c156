/*
 * Stand-in for the generated mediator of the ScreenTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class ScreenToolComponentMediator {

    public static void init() {
    }
}
