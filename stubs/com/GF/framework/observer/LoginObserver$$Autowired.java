/*
 * Stand-in for the generated autowired setup of LoginObserver, which belongs to a module outside this
 * project: it wires nothing.
 */
package com.GF.framework.observer;

public class LoginObserver$$Autowired {

    public static void initAutowired() {
    }
}
