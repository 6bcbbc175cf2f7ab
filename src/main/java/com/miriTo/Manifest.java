/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package com.miriTo;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.miriTo.permission.C2D_MESSAGE";
    }
}
