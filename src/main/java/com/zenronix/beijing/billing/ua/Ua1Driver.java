/*
 * Extends Ua2Driver with the per-file-type ua_dst_cdr and ua_dst_qtable rows, loaded after the
 * parent constructor from its uaStartParam. run() builds threadCounts Type1Processer instances,
 * gives each the same parameter maps, and calls init() on all of them before starting any thread.
 * An exception in that phase ends the process with status -1. startScanFileHandler is called only
 * after every processer thread has been started.
 */
package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.ua.dao.UaDstCdr;
import com.zenronix.beijing.billing.ua.dao.UaDstQtable;

import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * Driver for BSS mode: the FORMAT driver's configuration plus the cdr and qtable scripts of each
 * file type, run by Type1Processer threads, which rate every record.
 */
public class Ua1Driver extends Ua2Driver {

	private static final Logger L = Logger.getLogger(Ua1Driver.class);
	private LinkedHashMap<String, UaDstCdr> cdrParam = null;
	private LinkedHashMap<String, UaDstQtable> qtableParam = null;

	public Ua1Driver(String configDir, int threadCounts) throws Exception {
		super(configDir, threadCounts);
		cdrParam = UaFormatParam.getScriptParam(UaDstCdr.class, uaStartParam);
		qtableParam = UaFormatParam.getScriptParam(UaDstQtable.class, uaStartParam);
	}

	@Override
	public void run() {
		try {
			Type1Processer[] process = new Type1Processer[threadCounts];
			Thread[] processThread = new Thread[threadCounts];
			for (int i = 0; i < process.length; i++) {
				process[i] = new Type1Processer();
				process[i].setParamAll(param);
				process[i].setUaStartParamAll(uaStartParam);
				process[i].setSrcParamAll(srcParam);
				process[i].setProcessParamAll(processParam);
				process[i].setMedialParamAll(medialParam);
				process[i].setDstParamAll(dstParam);
				process[i].setCdrParamAll(cdrParam);
				process[i].setQtableParamAll(qtableParam);
				process[i].init();
				processThread[i] = new Thread(process[i], "Type1Processer-" + i);
			}
			for (int i = 0; i < process.length; i++) {
				processThread[i].start();
			}
		} catch (Exception e) {
			L.error(e.getMessage(), e);
			System.exit(-1);
		}
		startScanFileHandler();
	}
}
