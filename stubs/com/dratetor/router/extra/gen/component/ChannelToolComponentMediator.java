/*
 * Stand-in for the generated mediator of the ChannelTool module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class ChannelToolComponentMediator {

    public static void init() {
    }
}
