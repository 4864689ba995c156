/*
 * Stand-in for the generated mediator of the DiskTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class DiskToolComponentMediator {

    public static void init() {
    }
}
