/*
 * Stand-in for the generated mediator of the FileTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class FileToolComponentMediator {

    public static void init() {
    }
}
