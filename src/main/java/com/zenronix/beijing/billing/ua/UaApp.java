/*
 * Entry point of the program: it reads run settings from system properties, fills in defaults, and
 * builds and runs Ua1Driver for BSS or Ua2Driver for FORMAT as chosen by UA.MODE. An exception
 * while building or running either driver is logged and ends the process with status -1.
 * Ua2Driver.run returns after starting its threads, so main then sits in an endless loop logging
 * the FILE message queue length every 15 seconds.
 */
package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.tap3.common.MessageQueue;
import com.zenronix.beijing.billing.tap3.common.MessageQueueFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * UA 主类
 *
 **/
public class UaApp {
	private static final Logger L = Logger.getLogger(UaApp.class);

	/**
	 * UA 程序启动主入口.
	 *
	 * 运行参数：
	 * 		-DUA.MODE: FORMAT[格式转换]或者BSS[话单处理]
	 * 		-DUA.CONFIG: 配置文件目录
	 * 		-DUA.Threads: 转换或话单模块分流数量
	 * @param args
	 */
	public static void main(String[] args) {		
		welcome();
		ClassPathXmlApplicationContext ctx = SpringContextUtil.getContext();
		ctx.start();
		int counts = 1;
		String mode = System.getProperty("UA.MODE");
		String confDir = System.getProperty("UA.CONFIG");
		String logDir = System.getProperty("UA.LOG.DIR");
		String logName = System.getProperty("UA.LOG.NAME");
		try {
			// A missing UA.Threads makes parseInt throw NumberFormatException on null, so that and
			// any non-number give one thread; 0 is raised to 1, while a negative value passes
			// through.
			counts = Integer.parseInt(System.getProperty("UA.Threads"));
			if (counts == 0) {counts = 1;}
		} catch (NumberFormatException e) {
			counts = 1;
		}

		if (mode == null) {
			mode = "BSS";
		}
		// Defaults for the log folder and name are written back as system properties as well as
		// locals, so later readers of UA.LOG.DIR and UA.LOG.NAME see them.
		if (logDir == null) {
			System.setProperty("UA.LOG.DIR","./");
			logDir = "./";
		}
		if (logName == null) {
			System.setProperty("UA.LOG.NAME","ua");
			logName = "ua";
		}
		L.info(new StringBuilder("UA.MODE=").append(mode).toString());		
		L.info(new StringBuilder("UA.CONFIG=").append(confDir).toString());
		L.info(new StringBuilder("UA.Threads=").append(counts).toString());
		L.info(new StringBuilder("UA.LOG.DIR=").append(logDir).toString());
		L.info(new StringBuilder("UA.LOG.NAME=").append(logName).toString());
		// Matching ignores case, so bss or Format both work; the BSS default applies only when
		// UA.MODE is unset.
		if (mode.toUpperCase().equals("BSS")) {
			Ua1Driver uDriver = null;
			L.info("Business Type[BSS]");
			try {
				uDriver = new Ua1Driver(confDir,counts);
				uDriver.run();
			} catch (BasicException e) {
				L.error("error", e);
				System.exit(-1);
			} catch (IOException e) {
				L.error("error", e);
				System.exit(-1);
			} catch (Exception e) {
				L.error("error", e);
				System.exit(-1);
			}
		} else if(mode.toUpperCase().equals("FORMAT")) {
			Ua2Driver uDriver = null;
			L.info("Business Type[FORMAT]");
			try {
				uDriver = new Ua2Driver(confDir,counts);
				uDriver.run();
			} catch (BasicException e) {
				L.error("error", e);
				System.exit(-1);
			} catch (IOException e) {
				L.error("error", e);
				System.exit(-1);
			} catch (Exception e) {
				L.error("error", e);
				System.exit(-1);
			}
		} else if(mode != null && mode.toUpperCase().equals("OCS")) {
			// OCS ends main with this exception, so the queue loop below is never reached in that
			// mode.
			throw new UnsupportedOperationException(
                    "No Support Business[OCS]");
		} else {
			// An unknown mode only warns and prints usage; main still falls through to the loop
			// below and keeps running.
			L.warn("UA.MODE=null");
			printUsage();
		}
		// 主线程保持运行，每15秒输出一次文件队列长度
		MessageQueue mq = MessageQueueFactory.getInstance()
				.getMessageQueue(MessageQueueFactory.queueType.FILE);
		// Never exits; an interrupted sleep is swallowed and the loop goes on.
		while (true) {
			try {
				L.info(new StringBuilder("file queue size :")
					.append(mq.size())
					.append(", check next time after the 15 seconds, UaApp.main")
					.toString());
				TimeUnit.SECONDS.sleep(15);
			} catch (InterruptedException e) {
				// ignore
			}
		}
	}

	/**
	 * Writes to standard output rather than the log.
	 */
	public static void printUsage() {
        StringBuffer sb = new StringBuffer();
        sb.append("Usage:\n");
        sb.append("java -cp ");
        sb.append("<class_path> ");
        sb.append("<-DUA.MODE=BSS|FORMAT> ");
        sb.append("[-Xms500m -Xmx500m] ");
        sb.append("<com.zenronix.beijing.billing.ua.UaApp>");
        System.out.println(sb.toString());
    }

	/**
	 * Logs the start banner at info level.
	 */
	public static void welcome(){
		StringBuffer sb = new StringBuffer();
	    sb.append("\nWelcome to").append('\n');
	    sb.append("            ___   __").append('\n');
	    sb.append("           /  /  /  |").append('\n');
	    sb.append("          /  /  /  /___").append('\n');
	    sb.append("         /  /__/  /  _  \\").append('\n');
	    sb.append("         \\______,/\\__,__/\\   version 1.0.0").append('\n');
	    L.info(sb.toString());
	}
}
