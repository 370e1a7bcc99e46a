package com.zenronix.beijing.billing.branch.service;

/**
 * Entry point for one batch pass. run() handles every queued row once and returns.
 */
public interface BranchService {

	/**
	 * 
	    * @Title: run
	    * @Description: 模块功能处理
	 */
	public void run() throws Exception;

}
