/*
 * Starts the FORMAT mode of the program: it loads per-file-type settings, then runs a set of
 * Type2Processer workers on their own threads plus one ScanFileHandler thread over the source
 * folders. The constructor calls init, which fills every parameter map through UaFormatParam and
 * merges the defaults with each file type's conf_<type>.properties. run must follow; it hands
 * those maps to each worker and reads them again to start the scanner. A failure while building
 * the workers logs the message and ends the process with status -1.
 */
package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.ua.dao.UaStart;
import com.zenronix.beijing.billing.ua.param.DstParam;
import com.zenronix.beijing.billing.ua.param.ProcessParam;
import com.zenronix.beijing.billing.ua.param.SrcParam;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.script.ScriptException;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Ua2Driver {
	
	private static final Logger L = Logger.getLogger(Ua2Driver.class);
	protected List<UaStart> uaStartParam = null;
	protected HashMap<String ,HashMap<Integer,SrcParam>> srcParam = null;
	protected  HashMap<String,List<ProcessParam>> processParam = null; 
	protected  HashMap<String,HashMap<String,String>> medialParam = null;
	/**
	 * Per file type, keyed as getFile_type returns it: the defaults overlaid by that type's
	 * properties file; startScanFileHandler reads its src_dir entry.
	 */
	protected	HashMap<String, HashMap<String, String>> param = null;
	protected HashMap<String, String> defaultParam = null;
	protected LinkedHashMap<String, DstParam> dstParam = null;
	ClassPathXmlApplicationContext ctx = null;
	private String configDir = null;
	protected int threadCounts = 1;
	
	public Ua2Driver(String configDir, int threadCounts) throws Exception {
		this.configDir = configDir;
		this.threadCounts = threadCounts;
		ctx = SpringContextUtil.getContext();
		init();
	}
	/**
	 * Loads every parameter before Search.getInstance is first called.
	 */
	public void init() throws Exception {
		load();		
		Search.getInstance();
	}

	/**
	 * 加载config[conf_*.properties]配置
	 * @param uaStartParam
	 * @return
	 * @throws IOException 
	 */
	private HashMap<String, HashMap<String, String>> loadProperties(List<UaStart> uaStartParam)
			throws IOException {
		// Created once, outside the loop, and cleared before each file type's file is read.
		Properties prop = new Properties();
		// Keys keep the file type's own case and only the file name is lowercased, so type GSM
		// reads conf_gsm.properties but is stored under GSM.
		HashMap<String, HashMap<String, String>> ret = new HashMap<>();
		for(UaStart ua : uaStartParam) {
			HashMap<String, String> tmp = new HashMap<>();
			// Defaults are copied first so a key in the type's file overrides the default of the
			// same name; this needs defaultParam, which load sets before calling here.
			for(HashMap.Entry<String, String> defaultPara : defaultParam.entrySet()) {
				tmp.put(defaultPara.getKey(), defaultPara.getValue());
			}
			String configName = null;
			InputStream inStream = null;
			// With no configDir, the file is read from the disk folder holding this class's
			// package; otherwise configDir plus the file name form a class path resource name, not
			// a disk path.
			if(configDir == null) {
				URL u = getClass().getResource("");
				configName = new StringBuilder(u.getPath()).append("conf_").append(ua.getFile_type().toLowerCase()).append(".properties").toString();
				L.info(new StringBuilder("load configuration file by file type:").append(configName).toString());
				inStream = new FileInputStream(configName);
			} else {
				configName = new StringBuilder(configDir).
								append("/conf_").
								append(ua.getFile_type().toLowerCase()).
								append(".properties").
								toString();
				L.info(new StringBuilder("load configuration file by file type:").
						append(configName).
						toString());
				inStream = this.getClass().getClassLoader().getResourceAsStream(configName);
			}
			// Drops keys left by the previous file type so they don't carry into this one.
			prop.clear();
			prop.load(inStream);
			for (Map.Entry<Object, Object> e : prop.entrySet()) {
				tmp.put((String) e.getKey(), (String) e.getValue());
			}
			for(Map.Entry<String,String> ot : tmp.entrySet()) {
				L.info("	para_name=" 
						+ ot.getKey() 
						+ ",value=" + ot.getValue());
			}
			ret.put(ua.getFile_type(),tmp);
			inStream.close();
		}
		return ret;
	}
	
	/**
	 * Order matters: srcParam feeds processParam, and defaultParam must be set before
	 * loadProperties copies it.
	 */
	private void load() throws BasicException,IOException,Exception {
		uaStartParam = UaFormatParam.getUaStartAll();
		srcParam = UaFormatParam.getSrcParam(uaStartParam);
		processParam = UaFormatParam.getProcessParam(srcParam);
		medialParam = UaFormatParam.getMedialParam(uaStartParam);
		dstParam = UaFormatParam.getDstParam(uaStartParam); 
		defaultParam = UaFormatParam.getDefaultParam(uaStartParam);
		param = loadProperties(uaStartParam);
	}
	
	public void run() {

		try {			
			Type2Processer[] process = new Type2Processer[threadCounts];
			Thread[] processThread = new Thread[threadCounts];
			// Every worker gets the same maps and is initialised before any thread starts, so a
			// failing init exits the process before any worker runs.
			for (int i = 0;i < process.length;i++) {
				process[i] = new Type2Processer();
				process[i].setParamAll(param);		
				process[i].setUaStartParamAll(uaStartParam);
				process[i].setSrcParamAll(srcParam);
				process[i].setProcessParamAll(processParam);	
				process[i].setMedialParamAll(medialParam);
				process[i].setDstParamAll(dstParam);
				process[i].init();
				
				String name = new StringBuilder("Type2Processer-").append(i).toString();
				processThread[i] = new Thread(process[i],name);
			}
			
			for (int i = 0; i < process.length; i++) {
				processThread[i].start();
			}
		} catch (ScriptException e) {
			L.error(e.getMessage());
			System.exit(-1);
		} catch (Exception e) {
			L.error(e.getMessage());
			System.exit(-1);
		}		
		// Reached only once all workers are started, since each catch above exits the process.
		startScanFileHandler();
	}

	/** Starts the one scanner of the source folders of every file type. */
	protected void startScanFileHandler() {
		// One pattern per file type, but src_dir goes into a set so a folder shared by several
		// types is scanned once.
		List<String> pattern = new ArrayList<String>(uaStartParam.size());	
		HashSet<String> srcDir = new HashSet<String>();
			for(UaStart us : uaStartParam) {
				pattern.add(us.pattern);				
				srcDir.add(param.get(us.getFile_type()).get("src_dir"));
			}
		int sleepTime = 0;
		try {
			// A missing sleep_time also lands in the catch, because Integer.parseInt throws
			// NumberFormatException on null, giving the 10 second fallback.
			sleepTime = Integer.parseInt(defaultParam.get("sleep_time"));
			L.info(new StringBuilder("Scan file time interval:")
					.append(sleepTime)
					.append("s")
					.toString());
		} catch(NumberFormatException e) {
			sleepTime = 10;
			L.info(new StringBuilder("Scan file time interval[NumberFormatException]:")
					.append(sleepTime)
					.append("s")
					.toString());
		}		
		ScanFileHandler  sf = new ScanFileHandler(srcDir,pattern,1,sleepTime);
		Thread scanFileThread = new Thread(sf,"ScanFileHandler");
		scanFileThread.start();		
	}
}
