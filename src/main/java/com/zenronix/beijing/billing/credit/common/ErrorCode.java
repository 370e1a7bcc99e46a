/*
 * Defines negative integer error codes from -70001 to -70007 for credit billing failures: a bad
 * charge date, failed history or real-time bill processing, missing process id configuration,
 * missing source or backup directories, and user data absent from the cache.
 */
package com.zenronix.beijing.billing.credit.common;

public final class ErrorCode
{

    /*
     * 累积计费，计费日期格式错误。示例（20120630）或者20120631
     */
    public static final int CHARGE_DATE_ERROR = -70001;

    /*
     * 累积规划，历史账单处理程序执行失败
     */
    public static final int BIL_ACT_BILL_ERROR = -70002;

    /*
     * 累积规划，实时账单处理程序执行失败
     */
    public static final int BIL_ACT_REAL_BILL_ERROR = -70003;

    /*
     * BIL_SERVICE_PROCID表中，配置的PROCID缺失
     */
    public static final int PROC_ID_NOT_EXISTS = -70004;
    public static final int CREDIT_THRESHOLD_ERROR = -70004;

    /*
     * 源文件目录不存在
     */
    public static final int SRC_DIR_NOT_EXISTS = -70005;

    /*
     * 备份文件目录不存在
     */
    public static final int BAK_DIR_NOT_EXISTS = -70006;

    /*
     * INFO_USER 没有数据铺到 memcache;
     */
    public static final int INFO_USER_NOT_IN_MEMCACHE = -70007;

}
