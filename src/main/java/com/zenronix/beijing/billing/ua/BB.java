/*
 * Package-private class with one public mutable int field that starts at zero.
 */
package com.zenronix.beijing.billing.ua;

class BB { public int a=0; }
