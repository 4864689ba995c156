/*
 * Stand-in for the generated mediator of the XmlToJson module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class XmlToJsonComponentMediator {

    public static void init() {
    }
}
