/*
 * Stand-in for the generated autowired setup of LoginObservable, which belongs to a module outside this
 * project: it wires nothing.
 */
package com.GF.framework.observable;

public class LoginObservable$$Autowired {

    public static void initAutowired() {
    }
}
