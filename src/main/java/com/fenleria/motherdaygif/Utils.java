/*
 * Holds mutable flags and a one-minute interval in milliseconds as static fields shared across the
 * process.
 */
package com.fenleria.motherdaygif;

public class Utils {

    //1 minute 1000*60
    public static long l_s = 1000 * 60;

    public static boolean isSecond = true;
    public static boolean isThird = true;
    public static boolean isFour = true;
    public static boolean isFirst = true;
}
