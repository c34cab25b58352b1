package com.belneno.assethomes;

/**
 * Holds the package's MAPS_RECEIVE permission name as a string constant.
 */
public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.belneno.assethomes.permission.MAPS_RECEIVE";
    }
}
