/*
 * Stand-in for the generated mediator of the MediaTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class MediaToolComponentMediator {

    public static void init() {
    }
}
