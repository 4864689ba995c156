/*
 * Stand-in for the generated mediator of the Cocos2d module, which is outside this project: it
 * registers no component.
 */
package com.dratetor.router.extra.gen.component;

public class Cocos2dComponentMediator {

    public static void init() {
    }
}
