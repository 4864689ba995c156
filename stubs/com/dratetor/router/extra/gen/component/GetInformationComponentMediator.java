/*
 * Stand-in for the generated mediator of the GetInformation module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class GetInformationComponentMediator {

    public static void init() {
    }

    public static void initAutowired() {
    }
}
