/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.ellenor.ellenor;

@SuppressWarnings("all")
public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.ellenor.ellenor.permission.C2D_MESSAGE";
    }

}
