/*
 * Stand-in for the generated mediator of the DownloadTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class DownloadToolComponentMediator {

    public static void init() {
    }
}
