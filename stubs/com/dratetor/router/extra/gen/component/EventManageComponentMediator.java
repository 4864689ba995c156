/*
 * Stand-in for the generated mediator of the EventManage module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class EventManageComponentMediator {

    public static void init() {
    }
}
