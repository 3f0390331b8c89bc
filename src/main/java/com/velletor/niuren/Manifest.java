/*
 * Holds the app's two custom permission names as string constants for use from code.
 */
package com.velletor.niuren;

public final class Manifest {

    public static final class permission {

        public static final String RECEIVE_MSG = "com.velletor.niuren.permission.RECEIVE_MSG";
        public static final String niuren = "getui.permission.GetuiService.com.velletor.niuren";
    }
}
