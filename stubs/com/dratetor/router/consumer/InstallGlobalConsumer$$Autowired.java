/*
 * Stand-in for the generated autowired setup of InstallGlobalConsumer, which belongs to a module outside this
 * project: it wires nothing.
 */
package com.dratetor.router.consumer;

public class InstallGlobalConsumer$$Autowired {

    public static void initAutowired() {
    }
}
