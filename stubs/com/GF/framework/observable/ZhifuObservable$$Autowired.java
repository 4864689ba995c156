/*
 * Stand-in for the generated autowired setup of ZhifuObservable, which belongs to a module outside this
 * project: it wires nothing.
 */
package com.GF.framework.observable;

public class ZhifuObservable$$Autowired {

    public static void initAutowired() {
    }
}
