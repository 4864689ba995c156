/*
 * Stand-in for the generated mediator of the Image module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class ImageComponentMediator {

    public static void init() {
    }
}
