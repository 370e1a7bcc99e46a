/*
 * Integer status codes. SumThread writes PROCESS_TAG_ERROR (2) to a process record when accounting
 * fails; note that TREATING is 3, not 2.
 */
package com.zenronix.beijing.billing.account.type;

public final class CodeDefine {
    public static final int    NON_TREATED =0; //未处理
    public static final int    TREATED = 1; //已处理
    public static final int    PROCESS_TAG_NON_TREATED =0; //未处理
    public static final int    PROCESS_TAG_TREATED =1; //已处理
    public static final int    PROCESS_TAG_TREATING =3;//处理中
    public static final int    PROCESS_TAG_ERROR =2; //处理异常
}
