package com.zenronix.dsi.log.logger;

/**
 * Stand-in for the unavailable in-house logging library (com.zenronix.dsi): hands on to log4j.
 */
public class Logger {
	private final org.apache.log4j.Logger log;

	Logger(Class<?> clazz) {
		log = org.apache.log4j.Logger.getLogger(clazz);
	}

	public void debug(Object message) {
		log.debug(message);
	}
}
