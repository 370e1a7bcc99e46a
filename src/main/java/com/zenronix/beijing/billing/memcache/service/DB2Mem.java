package com.zenronix.beijing.billing.memcache.service;

/**
 * 数据库到内存：按用户生成UserInfoForMemCached(键device_number)、PayUserRelForMemCached(键user_id)
 * 和BilActUserRealTimeBillForMemcached(键"bill_"+user_id)。
 */
public interface DB2Mem {
	/** 全部用户 */
	void load() throws Exception;

	/** mod(mod_id, mod) = modIndex 的用户 */
	void load(int mod, int modIndex) throws Exception;

	/** 重建一个用户的三个缓存项 */
	void update(String deviceNumber, String userId) throws Exception;
}
