/*
 * Shared helpers for the worker classes: a balance subtraction, a yyyyMMddHHmmss timestamp and
 * process exit.
 */
package com.zenronix.beijing.billing.credit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
	protected long calculate(long credit, long history, long realtime) {
		long ret = credit - history - realtime;
		
		return ret;
	}
	
	public String getSystemTime() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe, and
		// these helpers run on several worker threads.
		DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		
		return sdf.format(new Date());
	}
	
	protected void exitApp(int status) {
		System.exit(status);
	}
	
	protected void exitApp() {
		exitApp(-1);
	}
}
