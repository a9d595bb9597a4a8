/*
 * Describes the local copy of demo_module: a fixed id and a mutable version that tests raise and
 * then reset.
 */
package com.google.android.gms.dynamite.descriptors.demo_module;

public class ModuleDescriptor {
    public static final String MODULE_ID = "demo_module";
    public static int MODULE_VERSION = 2;
}
