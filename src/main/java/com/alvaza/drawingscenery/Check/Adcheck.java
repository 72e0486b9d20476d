/*
 * Holds one flag in a static field that any caller reads and sets through static accessors.
 */
package com.alvaza.drawingscenery.Check;

public class Adcheck {


    public static boolean isPaidadcheck() {
        return paidadcheck;
    }

    public static void setPaidadcheck(boolean paidadcheck) {
        Adcheck.paidadcheck = paidadcheck;
    }

   static boolean paidadcheck;
}
