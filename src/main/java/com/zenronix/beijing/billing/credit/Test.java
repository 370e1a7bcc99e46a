/*
 * Manual probe that reads one fixed key straight from memcached. It prints 123 when nothing is
 * stored there, or the cached user's id on standard error.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.UserInfoForMemCached;

import java.util.Properties;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

public class Test {
	public static void main(String[] args) throws BasicException, Exception {
		// The memcached address is the data layer's setting (uda.properties, or -Dmemcached.servers).
		Properties settings = new Properties();
		settings.load(Test.class.getResourceAsStream("/uda.properties"));
		// The memcached.servers system property overrides the file value. If uda.properties is
		// absent from the classpath root, getResourceAsStream returns null and the load call above
		// fails first.
		MemcachedClient mc = new MemcachedClient(AddrUtil.getAddresses(System.getProperty("memcached.servers", settings.getProperty("memcached.servers"))));
		UserInfoForMemCached userinfoForMemcached = (UserInfoForMemCached)mc.get("17000000001");
		if (userinfoForMemcached == null) {
			System.out.println(123);
		} else {
			System.err.println(userinfoForMemcached.getInfoUser().getUser_id());
		}
		mc.shutdown();
	}
}
