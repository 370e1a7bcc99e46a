package com.zenronix.beijing.billing.file2db.service;

/**
 * file 2 db接口
 *
 */
public interface File2DB {
    /**
     * 初始化方法
     */
    public void init();

    /**
     * 核心处理方法
     */
    public void doFile2DB();

}
