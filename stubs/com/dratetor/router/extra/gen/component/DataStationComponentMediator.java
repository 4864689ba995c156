/*
 * Stand-in for the generated mediator of the DataStation module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class DataStationComponentMediator {

    public static void init() {
    }
}
