package com.zenronix.dsi.log.logger;

/**
 * Stand-in for the unavailable in-house logging library (com.zenronix.dsi): hands on to log4j.
 */
public class LoggerFactory {
	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz);
	}
}
