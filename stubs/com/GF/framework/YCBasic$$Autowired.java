/*
 * Stand-in for the generated autowired setup of YCBasic, which belongs to a module outside this
 * project: it wires nothing.
 */
package com.GF.framework;

public class YCBasic$$Autowired {

    public static void initAutowired() {
    }
}
