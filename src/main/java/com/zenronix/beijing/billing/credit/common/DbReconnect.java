/*
 * Holds two constants for a reconnect backoff: the number of attempts and the sleep value.
 */
package com.zenronix.beijing.billing.credit.common;

public final class DbReconnect
{

    /*
     * 166-800错误，重连尝试，退避算法尝试次数
     */
    public static final int DB_RECONNECT_LIMIT_TIMES = 3;

    /*
     * 166-800错误，重连尝试，退避算法睡眠时间
     */
    public static final int DB_RECONNECT_SLEEP = 6;

}
