/*
 * Holds one app permission name as a string constant for code to reference.
 */
package com.torsalio.fruiteria;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torsalio.fruiteria.permission.C2D_MESSAGE";
    }
}
