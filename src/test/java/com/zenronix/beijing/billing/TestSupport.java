/*
 * Builds Dubbo consumers that connect straight to a local provider by URL, with the port looked up
 * per service key in dubbo.properties.
 */
package com.zenronix.beijing.billing;

import java.io.InputStream;
import java.util.Properties;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;

/** A Dubbo consumer of a service program, at the port dubbo.properties gives it. */
public class TestSupport {
	public static <T> T refer(Class<T> type, String portKey) throws Exception {
		ReferenceConfig<T> ref = new ReferenceConfig<T>();
		ref.setApplication(new ApplicationConfig("test-consumer"));
		ref.setInterface(type);
		ref.setUrl("dubbo://127.0.0.1:" + port(portKey) + "/" + type.getName());
		ref.setTimeout(30000);
		return ref.get();
	}

	/**
	 * Reads the file again on every call; if the resource is missing, load is given null and
	 * throws.
	 */
	public static String port(String portKey) throws Exception {
		Properties p = new Properties();
		try (InputStream in = TestSupport.class.getResourceAsStream("/dubbo.properties")) {
			p.load(in);
		}
		return p.getProperty("dubbo.port." + portKey);
	}
}
