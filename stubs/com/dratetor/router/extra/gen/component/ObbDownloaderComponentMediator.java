/*
 * Stand-in for the generated mediator of the ObbDownloader module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class ObbDownloaderComponentMediator {

    public static void init() {
    }
}
