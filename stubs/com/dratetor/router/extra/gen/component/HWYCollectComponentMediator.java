/*
 * Stand-in for the generated mediator of the HWYCollect module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class HWYCollectComponentMediator {

    public static void init() {
    }
}
