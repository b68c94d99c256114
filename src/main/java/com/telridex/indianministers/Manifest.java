/*
 * Holds one custom permission name as a string constant in a nested class.
 */
package com.telridex.indianministers;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE="com.telridex.indianministers.permission.MAPS_RECEIVE";
    }
}
