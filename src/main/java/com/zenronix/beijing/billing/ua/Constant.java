/*
 * Defines seven public int error codes, each the negative of the number in its constant name, from
 * -900001 to -900007.
 */
package com.zenronix.beijing.billing.ua;

public class Constant {
    public static final int ERROR900001=-900001;
    public static final int ERROR900002=-900002;
    public static final int ERROR900003=-900003;
    public static final int ERROR900004=-900004;
    public static final int ERROR900005=-900005;
    public static final int ERROR900006=-900006;
    public static final int ERROR900007=-900007;
}
