/*
 * Reads call-record files taken from a file message queue, splits each text line into fields, runs
 * configured scripts over them, sends the result to a billing service through a Dubbo generic
 * call, and writes accepted records to distribution files and accounting rows through Distributer
 * and TableOper. run() picks a file type by matching the file name against ua_start patterns. It
 * then sets per-file state (srcParam, param and the three script engines) that doFile, doRecord,
 * fix2Record and varied2Record read instead of taking parameters. Progress is kept in a log row
 * whose counts and break_point are saved every per_records successful records, so an unfinished
 * file resumes at its last save point. A separate recycle mode, doErrTable, replays rows of the
 * error table through the same steps, and the setters and init() must run before run().
 */
package com.zenronix.beijing.billing.ua;

import com.alibaba.dubbo.rpc.service.GenericService;
import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.tap3.common.MessageQueue;
import com.zenronix.beijing.billing.tap3.common.MessageQueueFactory;
import com.zenronix.beijing.billing.ua.common.NIORandomAccessFile;
import com.zenronix.beijing.billing.ua.dao.DuplicatedRecord;
import com.zenronix.beijing.billing.ua.dao.ErrUaFileType;
import com.zenronix.beijing.billing.ua.dao.LogUaFileType;
import com.zenronix.beijing.billing.ua.dao.LogUaFileTypeList;
import com.zenronix.beijing.billing.ua.dao.UaDstCdr;
import com.zenronix.beijing.billing.ua.dao.UaDstQtable;
import com.zenronix.beijing.billing.ua.dao.UaSrcRecord;
import com.zenronix.beijing.billing.ua.dao.UaStart;
import com.zenronix.beijing.billing.ua.param.DstParam;
import com.zenronix.beijing.billing.ua.param.ProcessParam;
import com.zenronix.beijing.billing.ua.param.SrcParam;
import com.zenronix.beijing.billing.ua.scriptengine.ScriptEngineKit;
import com.zenronix.beijing.billing.ua.scriptengine.ScriptEngineKitUtil;
import com.zenronix.uda.service.S;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.script.ScriptException;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Fields such as fileType, rlog, _rba and dupKeys are rewritten for every file and record without
 * locking; stopFlag alone is static and shared by every instance.
 */
public class Type1Processer implements Runnable {

	/**
	 * When true, the constructor looks up the "rating" bean and each record is sent to the billing
	 * service. When false, ratingService stays null and a fixed reply string is used.
	 */
	private boolean isTest = true;
	private static final Logger L = Logger
			.getLogger(Type1Processer.class);
	/**
	 * Spring context from SpringContextUtil; the constructor takes the rating bean from it and
	 * init() takes the LogTableOper bean.
	 */
	private ClassPathXmlApplicationContext ctx = null;
	/**
	 * Timestamp in yyyyMMddHHmmss form, taken once per file and passed to every writePreRecords
	 * call for that file, so all records of one file share it.
	 */
	private String systemTime = null;
	/**
	 * Bound as _OUT in every ScriptEngineKit that init() builds, so all file types write into this
	 * one object. The ua_process scripts fill it, and its toData() form is the billing request; it
	 * is cleared after each record.
	 */
	private Message _rba = new Message();
	/**
	 * Read before each queue pop in run(); once false, the loop ends after the file in progress is
	 * finished.
	 */
	public static boolean stopFlag = true;

	/**
	 * Clearing the flag stops the run() loop of every instance, since the field is static.
	 */
	public static synchronized void setStopFlag(boolean stopFlag) {
		Type1Processer.stopFlag = stopFlag;
	}

	/**
	 * record_mode values from ua_src_file: FIX selects fix2Record, and any other value, VARIED
	 * included, selects varied2Record.
	 */
	private static final int FIX = 0;
	private static final int VARIED = 1;
	private static final int HEAD = 0;
	private static final int BODY = 1;
	private static final int TAIL = 2;
	/**
	 * Names under which values are registered in the script engines; scripts refer to them by
	 * these names.
	 */
	private static final String FILE_NAME = "_FILE_NAME";
	private static final String LINE = "_LINE";
	private static final String SOURCE = "_SOURCE";
	private static final String MEDIAL = "_MEDIAL";
	private static final String SEARCH = "_SEARCH";
	private static final String OUT = "_OUT";
	private static final String CDRM = "_CDRM";
	private static final String QTABLEM = "_QTABLEM";
	/**
	 * Key read from the _MEDIAL map after ua_process; a non-empty value is checked against
	 * dupKeys.
	 */
	private static final String DUP_KEY = "DUPKEY";

	// ua_start
	private List<UaStart> uaStartParamAll = null;

	// ua_src_file
	private HashMap<String, HashMap<Integer, SrcParam>> srcParamAll = null;
	/**
	 * Record layouts of the current file's type, keyed by record_serial; set per file in run() and
	 * doErrTable().
	 */
	private HashMap<Integer, SrcParam> srcParam = null;

	// ua_process
	private HashMap<String, List<ProcessParam>> processParamAll = null;

	// ua_medial
	private HashMap<String, HashMap<String, String>> medialParamAll = null;

	// ua_param
	private HashMap<String, HashMap<String, String>> paramAll = null;
	/**
	 * Settings of the current file's type; file_format, per_records, dup_dir and bak_dir are read
	 * from it.
	 */
	private HashMap<String, String> param = null;

	// ua_dst_file-ua_dst_record
	private LinkedHashMap<String, DstParam> dstParamAll = null;

	// ua_dst_cdr
	private LinkedHashMap<String, UaDstCdr> cdrParamAll = null;

	// ua_dst_qtable
	private LinkedHashMap<String, UaDstQtable> qtableParamAll = null;

	// ScriptEngineKit
	private HashMap<String, ScriptEngineKit> script = new HashMap<String, ScriptEngineKit>();
	/**
	 * The engines of the current file type, taken from the maps above at the start of each file.
	 */
	private ScriptEngineKit scriptOne = null;

	// ScriptEngineKitUtil
	private HashMap<String, ScriptEngineKitUtil> scriptCdr = new HashMap<String, ScriptEngineKitUtil>();
	private ScriptEngineKitUtil scriptCdrOne = null;
	private HashMap<String, ScriptEngineKitUtil> scriptQtable = new HashMap<String, ScriptEngineKitUtil>();
	private ScriptEngineKitUtil scriptQtableOne = null;

	/**
	 * File type of the file run() is processing; doErrTable uses its local fFileType instead.
	 */
	private String fileType = null;
	/**
	 * Built in init() from dstParamAll; holds the open distribution entries, which getLog can
	 * rebuild from a saved log.
	 */
	private Distributer dist = null;
	private GenericService ratingService = null;
	private TableOper oper = null;
	/**
	 * Duplicate keys seen in the current file since the last push; run() clears it when a new file
	 * starts, and pushRecord empties it.
	 */
	private List<String> dupKeys = new ArrayList<String>(256);

	/**
	 * Takes the shared Spring context. The rating service is fetched here, so the rating bean must
	 * exist in that context when isTest is true.
	 */
	public Type1Processer() throws ScriptException {
		ctx = SpringContextUtil.getContext();
		if (isTest) {
			ratingService = (GenericService) ctx.getBean("rating");
		}
	}

	/**
	 * Builds one ScriptEngineKit per file type in srcParamAll, compiling its rule conditions and
	 * process rules. Each engine is bound to _SEARCH, an empty _SOURCE map, its own copy of the
	 * medial defaults as _MEDIAL, and _rba as _OUT. processParamAll and medialParamAll need an
	 * entry for every such type, or a NullPointerException is thrown. CDR and qtable engines are
	 * built per key of their own maps, and run() later looks them up by file type.
	 */
	public void init() throws Exception {
		for (Map.Entry<String, HashMap<Integer, SrcParam>> e : srcParamAll
				.entrySet()) {
			ScriptEngineKit se = new ScriptEngineKit();
			L.debug("step in init()");
			// compile condition included record_serial & rule_condition[FROM
			// table:ua_src_file]
			for (Map.Entry<Integer, SrcParam> e2 : e.getValue().entrySet()) {
				L.debug("ua_src_file:record_serial=" + e2.getKey()
						+ ", rule_condition="
						+ e2.getValue().getUaSrcFile().getRule_condition());
				se.compileRuleCondition(e2.getKey(), e2.getValue()
						.getUaSrcFile().getRule_condition());
			}

			// compile rule included record_serial + rule_process[FROM
			// table:ua_process]
			for (ProcessParam pp : processParamAll.get(e.getKey())) {
				L.debug("ua_process:record_serial=" + pp.getRecordSerial()
						+ ",rule_process=" + pp.getRuleProcess());
				se.compileRuleProcess(pp.getRecordSerial(),
						pp.getRuleProcess());
			}

			// register variable
			se.registerEngineVariable(SEARCH, Search.getInstance());
			se.registerEngineVariable(SOURCE, new MapWrapper(
					new HashMap<String, String>()));

			// Copied so that scripts changing _MEDIAL work on this map and not on the loaded
			// configuration map.
			HashMap<String, String> mdeialTmp = new HashMap<String, String>(
					medialParamAll.get(e.getKey()));
			se.registerEngineVariable(MEDIAL, new MapWrapper(mdeialTmp));
			se.registerEngineVariable(OUT, _rba);

			script.put(e.getKey(), se);
		}

		for (Map.Entry<String, UaDstCdr> e : cdrParamAll.entrySet()) {
			ScriptEngineKitUtil se = new ScriptEngineKitUtil();
			se.compileRuleCdrCondition(e.getKey(), e.getValue()
					.getRule_condition());
			// Each CDR engine gets its own Message as _CDRM; the billing reply is parsed into it
			// per record.
			se.registerEngineVariable(CDRM, new Message());
			se.registerEngineVariable(OUT, new MapWrapper(
					new HashMap<String, String>()));

			scriptCdr.put(e.getKey(), se);
		}

		for (Map.Entry<String, UaDstQtable> e : qtableParamAll.entrySet()) {
			ScriptEngineKitUtil se = new ScriptEngineKitUtil();
			se.compileRuleCdrCondition(e.getKey(), e.getValue()
					.getRule_condition());
			// Qtable engines get no _CDRM; the parsed billing reply reaches them per record as
			// _QTABLEM.
			se.registerEngineVariable(OUT, new MapWrapper(
					new HashMap<String, String>()));

			scriptQtable.put(e.getKey(), se);
		}

		dist = new Distributer(dstParamAll);

		oper = (TableOper) ctx.getBean("LogTableOper");
	}

	@Override
	public void run() {
		L.info("step in run()");
		MessageQueue Q = MessageQueueFactory.getInstance().getMessageQueue(
				MessageQueueFactory.queueType.FILE);

		// Recycle mode runs only when the UA.RECYCLE property is exactly "on". It replays the
		// error table once and exits the JVM, so the queue loop is never entered.
		String Recycle = System.getProperty("UA.RECYCLE");
		if (Recycle != null && Recycle.compareTo("on") == 0) {
			try {
				int counts = 1;

				try {
					// A missing or non-numeric UA.Threads, or 0, counts as one thread; any value
					// above 1 aborts recycle mode.
					counts = Integer.parseInt(System.getProperty("UA.Threads"));
					if (counts == 0)
						counts = 1;
				} catch (NumberFormatException e) {
					counts = 1;
				}

				if (counts > 1)
					throw new Exception(
							"Recycling process can have only one thread...., rerun and set UA.Threads to 1 ");

				this.doErrTable();
			} catch (FileNotFoundException e) {
				L.error("FileNotFoundException:" + e.getMessage());
				System.exit(-1);
			} catch (ScriptException e) {
				L.error("ScriptException:" + e.getMessage());
				System.exit(-1);
			} catch (IOException e) {
				L.error("IOException:" + e.getMessage());
				System.exit(-1);
			} catch (Exception e) {
				L.error("Exception:" + e.getMessage());
				System.exit(-1);
			}
			try {
				TimeUnit.SECONDS.sleep(1);
			} catch (InterruptedException e) {

			}

			L.info("error record ok!!!, done");
			// A finished recycle pass exits with status 1, while each failure above exits with -1.
			System.exit(1);
		}

		while (stopFlag) {
			try {
				Path path = (Path) Q.pop();
				// Duplicate detection is per file: keys from the previous file are dropped here.
				this.dupKeys.clear();
				L.debug("file_name[" + path.toString() + "]");
				boolean match = false;
				// match file with ua_start
				for (UaStart us : uaStartParamAll) {
					// Pattern.matches needs the whole file name to match, so the pattern CDR_.*
					// accepts CDR_01 but not A_CDR_01. The first ua_start entry in list order
					// wins.
					match = Pattern.matches(us.getPattern(), path.getFileName()
							.toString());
					if (match) {
						L.debug("regex matched, file_type="
								+ us.getFile_type());
						fileType = us.getFile_type();
						break;
					}
				}

				// An unmatched file is only logged; nothing here moves it or writes a log row for
				// it.
				if (!match) {
					L.warn("\tno match file type, file name["
							+ path.getFileName().toString() + "]");
				} else {
					// These fields must be set before doFile, since doRecord and the split methods
					// read them instead of taking parameters.
					srcParam = srcParamAll.get(fileType);
					param = paramAll.get(fileType);

					// script[FROM HashMap<String,ScriptEngineKit>]
					scriptOne = script.get(fileType);
					// doRecord reads the file name back from this variable; it is removed after
					// the file so it does not carry over to the next one.
					scriptOne.registerEngineVariable(FILE_NAME, path
							.getFileName().toString());

					scriptCdrOne = scriptCdr.get(fileType);
					scriptQtableOne = scriptQtable.get(fileType);

					long start = System.currentTimeMillis();
					// Only file_format "1" is handled as line text; any other value goes to
					// doASNFile, which only logs.
					if (param.get("file_format").compareTo("1") == 0) {
						this.doFile(path);
					} else {
						this.doASNFile(path);
					}
					scriptOne.unregisterEngineVariable(FILE_NAME);
					long stop = System.currentTimeMillis();
					L.debug("A file elapsed time is:"
							+ (stop - start) + "ms");
				}
			} catch (InterruptedException e) {
				L.error("InterruptedException:" + e.getMessage());
				System.exit(-1);
			} catch (IOException e) {
				L.error("IOException:", e);
				System.exit(-1);
			} catch (BasicException e) {
				L.error("BasicException:" + e.getMessage());
				System.exit(-1);
			} catch (ScriptException e) {
				L.error("ScriptException:", e);
				System.exit(-1);
			} catch (Exception e) {
				L.error("Ua Exception:", e);
				System.exit(-1);
			}
		}
	}

	/**
	 * Replays error-table rows, grouped by raw file name, through the same split, script, billing
	 * and distribution steps as doRecord. Rows that pass go to deleteRow. Rows that fail again get
	 * their new error code and go to updateRow. Both vectors, with the queued accounting rows, go
	 * to recycleSavePoint at each save point and at the end of each file. Files whose name matches
	 * no ua_start pattern are logged and skipped.
	 */
	private void doErrTable() throws ScriptException, IOException, Exception {
		HashMap<String, Vector<ErrUaFileType>> errTableMap = new HashMap<String, Vector<ErrUaFileType>>();
		List<ErrUaFileType> errTableList = oper.queryErrUaFileTypeAll();

		if (errTableList == null || errTableList.size() == 0) {
			L.info("\tno error record...........");
		} else {
			// Recycled files always use the shared reuseLog object; getLog is not consulted, so no
			// break point or distribution entry is restored.
			rlog = reuseLog;

			Vector<ErrUaFileType> deleteRow = new Vector<ErrUaFileType>();
			Vector<ErrUaFileType> updateRow = new Vector<ErrUaFileType>();

			// group error records by raw file name
			for (ErrUaFileType e : errTableList) {
				// Each row is copied into a new object before grouping; that copy is what later
				// gets an error code and goes to updateRow or deleteRow.
				ErrUaFileType tmp = new ErrUaFileType();
				tmp.setRaw_file_name(e.getRaw_file_name());
				tmp.setError_code(e.getError_code());
				tmp.setError_pos(e.getError_pos());
				tmp.setRecord(e.getRecord());
				tmp.setRedo_flag(e.getRedo_flag());
				tmp.setRow_id(e.getRow_id());
				tmp.file_type = e.file_type;

				// Rows of one raw file end up in one vector in the order the query returned them;
				// the order of the files follows HashMap iteration and is not defined.
				Vector<ErrUaFileType> v = errTableMap.get(e.getRaw_file_name());
				if (v != null) {
					v.add(tmp);
					errTableMap.put(e.getRaw_file_name(), v);
				} else {
					v = new Vector<ErrUaFileType>();
					v.add(tmp);
					errTableMap.put(e.getRaw_file_name(), v);
				}
			}

			if (L.isDebugEnabled()) {
				L.debug("loaded error table, err_ua_file_type="
						+ errTableList.size() + ", number of files="
						+ errTableMap.size());
			}

			// process
			L.info("begin to recyle error record...");
			for (Map.Entry<String, Vector<ErrUaFileType>> e : errTableMap
					.entrySet()) {
				this.dupKeys.clear();
				L.debug("error_file_name:" + e.getKey());
				String files = e.getKey();
				String fileName = files;

				// re-use log_ua_<file_type>
				rlog.clear();
				// The clear() just above resets counts from the previous file; the row is then
				// inserted with the file type "recyle".
				rlog.setFile_type("recyle");
				rlog.setRaw_file_name(files);
				oper.recycleInsertLogUaFileType(rlog);

				// process a file
				String fFileType = null;
				boolean match = false;
				for (UaStart us : uaStartParamAll) {
					match = Pattern.matches(us.getPattern(), files);
					if (match) {
						L.debug("regex matched[error], file_type="
								+ us.getFile_type());
						fFileType = us.getFile_type();
						break;
					}
				}

				if (!match) {
					L.warn("no match file type, file name[" + files + "]");
				} else {
					srcParam = srcParamAll.get(fFileType);
					param = paramAll.get(fFileType);

					// script[FROM HashMap<String,ScriptEngineKit>]
					scriptOne = script.get(fFileType);
					scriptOne.registerEngineVariable(FILE_NAME, files);

					scriptCdrOne = scriptCdr.get(fFileType);
					scriptQtableOne = scriptQtable.get(fFileType);

					// One timestamp per recycled file, shared by all of its rows.
					systemTime = this.getSystemTime();
					// Cleanup runs at the start of every row because each failure path below ends
					// with continue and skips the cleanup at the bottom. Without it, values from a
					// failed row would stay in _SOURCE, _MEDIAL and _rba for the next row.
					for (ErrUaFileType euf : e.getValue()) {
						// Unregister Variable
						scriptOne.unregisterEngineVariable(LINE);
						scriptCdrOne.unregisterEngineVariable(MEDIAL);
						scriptQtableOne.unregisterEngineVariable(QTABLEM);
						scriptQtableOne.unregisterEngineVariable(MEDIAL);

						// Clean Data
						Message _tmpCdrMsg = (Message) scriptCdrOne
								.engineVariable(CDRM);
						_tmpCdrMsg.clear();
						MapWrapper _tmpqTableMedial = (MapWrapper) scriptQtableOne
								.engineVariable(OUT);
						_tmpqTableMedial.clear();
						MapWrapper _tmpSrc = (MapWrapper) scriptOne
								.engineVariable(SOURCE);
						_tmpSrc.clear();
						MapWrapper _tmpMedial = (MapWrapper) scriptOne
								.engineVariable(MEDIAL);
						_tmpMedial.init();
						MapWrapper _tmpCdrMedial = (MapWrapper) scriptCdrOne
								.engineVariable(OUT);
						_tmpCdrMedial.init();
						_rba.clear();

						String line = euf.getRecord();
						// record_count includes rows that fail, so the per_records test below
						// counts every row read.
						rlog.record_count++;

						int serial = -1;
						int recordMode = -1;
						char delimit = 0;
						boolean isFound = false;
						int ret = 0;

						scriptOne.registerEngineVariable(LINE, line);
						for (Map.Entry<Integer, SrcParam> sp : srcParam
								.entrySet()) {
							// if at least one condition TRUE, it is true
							if (scriptOne.evalRuleCondition(sp.getKey()) != 0) {
								continue;
							}
							// The first record_serial whose condition evaluates to 0 is taken;
							// iteration order over srcParam follows its HashMap.
							serial = sp.getKey();
							recordMode = sp.getValue().getUaSrcFile()
									.getRecord_mode();
							delimit = sp.getValue().getUaSrcFile()
									.getDelimit();
							isFound = true;
							break;
						}

						if (isFound == false) {
							L.info("no match record !!!, check ua_src_file");
							// -900001 marks a row that matches no layout, the same code doRecord
							// returns.
							euf.setError_code(-900001);
							updateRow.add(euf);
							rlog.record_error++;
						} else {
							MapWrapper _src = (MapWrapper) scriptOne
									.engineVariable(SOURCE);

							MapWrapper _medial = (MapWrapper) scriptOne
									.engineVariable(MEDIAL);

							// split record
							if (recordMode == FIX) {
								ret = fix2Record(serial, line,
										_src.getKv());
							} else {
								ret = varied2Record(serial, delimit, line,
										_src.getKv());
							}

							if (ret < 0) {
								L.info("get error code ["
										+ ret
										+ "], split record failed in function fix2Record/varied2Record");
								euf.setError_code(ret);
								updateRow.add(euf);
								rlog.record_error++;
								continue;
							}

							// process record
							// execute script
							ret = scriptOne.evalRuleProcess(serial);
							// Unlike doRecord, this path does not treat -999999 from ua_process as
							// a failure, so such a row goes on to billing.
							if (ret < 0
									&& ret != -999999) {
								L.info("get error code ["
										+ ret
										+ "] from ua_process");
								euf.setError_code(ret);
								updateRow.add(euf);
								rlog.record_error++;
								continue;
							}

							L.debug("RBA:" + _rba.toData());

							// calling billing service
							long start = System.currentTimeMillis();
							String billMessage = null;
							if (isTest) {
								try {
									L.debug("invoke billing service.....");
									// Generic Dubbo call to method deal with one String argument;
									// any exception, timeouts included, becomes -900003 for the
									// row.
									billMessage = (String) ratingService
											.$invoke(
													"deal",
													new String[] { "java.lang.String" },
													new Object[] { _rba
															.toData() });
									long end = System.currentTimeMillis();
									L.debug("billing msg:" + billMessage);
									L.debug("call billing elapsed time :"
											+ (end - start) + " ms");
								} catch (Exception e2) {
									e2.printStackTrace();
									L.error(
											"call billing service -> timeout or exception",
											e2);
									euf.setError_code(-900003);
									updateRow.add(euf);
									rlog.record_error++;
									continue;
								}
							} else {
								billMessage = "[100=61][101=201410161601070000][000=0][001=0011216279974223641][003=0][B08=000,B081=1,B082=2,B083=3,B084=4,B085=5,B086=6;B08=000,B081=11,B082=22,B083=33,B084=44,B085=55,B086=66][B06=000,B061=113,B062=3,B063=0,B064=0;B06=000,B061=112,B062=1,B063=1140,B064=2230;B06=000,B061=111,B062=4,B063=0,B064=0][B54=000,B5401=501,B5402=2,B5403=1520][USERID=7864936989][PARTITIONNO=02][ACCTMONTH=208][B09=000,B091=3000,B092=12;B09=000,B091=3001,B092=20]";
							}

							// result
							if (billMessage == null || billMessage.isEmpty()) {
								L.info("error record, the message invoke billing service is empty or object[String] is null");
								euf.setError_code(-900004);
								updateRow.add(euf);
								rlog.record_error++;
								continue;
							} else {
								Message _cdrMsg = (Message) scriptCdrOne
										.engineVariable(CDRM);
								_cdrMsg.parse(billMessage);
								MapWrapper[] mapWrapper = _cdrMsg
										.getValue("003");
								// Field 003 of the reply decides the outcome: if it is absent the
								// row gets -900005, a non-zero value becomes the row's error code,
								// and 0 lets the row go on.
								if (mapWrapper != null) {
									// Only the first entry of field 003 is read.
									ret = Integer.parseInt(mapWrapper[0]
											.get("003"));
									if (ret != 0) {
										euf.setError_code(ret);
										updateRow.add(euf);
										rlog.record_error++;
										continue;
									} else {
										// ua_dst_cdr
										scriptCdrOne.registerEngineVariable(
												MEDIAL, _medial);
										ret = scriptCdrOne
												.evalRuleCdrCondition(fFileType);
										if (ret < 0) {
											L.info("Get error code [" + ret
													+ "] from ua_dst_cdr");
											euf.setError_code(ret);
											updateRow.add(euf);
											rlog.record_error++;
											continue;
										}
										MapWrapper _cdrMedial = (MapWrapper) scriptCdrOne
												.engineVariable(OUT);

										// ua_dst_qtable
										scriptQtableOne
												.registerEngineVariable(
														QTABLEM, _cdrMsg);
										scriptQtableOne.registerEngineVariable(
												MEDIAL, _medial);
										ret = scriptQtableOne
												.evalRuleCdrCondition(fFileType);
										if (ret < 0) {
											L.info("Get error code [" + ret
													+ "] from ua_dst_qtable");
											euf.setError_code(ret);
											updateRow.add(euf);
											rlog.record_error++;
											continue;
										}
										MapWrapper _qTableMedial = (MapWrapper) scriptQtableOne
												.engineVariable(OUT);
										QAcctProcess q = new QAcctProcess();
										q.setSession_id(_qTableMedial
												.g("session_id"));
										q.setAccumlator_info(_qTableMedial
												.g("accumlator_info"));
										q.setBalance_info(_qTableMedial
												.g("balance_info"));
										q.setCalled_party(_qTableMedial
												.g("called_party"));
										q.setCalling_party(_qTableMedial
												.g("calling_party"));
										q.setCharged_party(_qTableMedial
												.g("charged_party"));
										q.setProcess_tag(Integer
												.parseInt(_qTableMedial
														.g("process_tag")));
										q.setService_scenarious(Integer
												.parseInt(_qTableMedial
														.g("service_scenarious")));
										q.setTariff_info(_qTableMedial
												.g("tariff_info"));
										q.setUpdate_time("");
										q.setInsert_time("");
										q.setSession_begin_time(_qTableMedial
												.g("session_begin_time"));
										q.setSession_terminated_time("");
										q.setChannel_no(Integer
												.parseInt(_qTableMedial
														.g("channel_no")));
										q.setUser_id(_qTableMedial
												.g("user_id"));
										q.setAcct_month(Integer
												.parseInt(_qTableMedial
														.g("acct_month")));
										q.setResource_info(_qTableMedial
												.g("resource_info"));
										// writePreRecords below gets true as its last argument on
										// this path, and false in doRecord.
										L.debug(q.toString());

										// distribute
										ret = dist.writePreRecords(
												fFileType, _medial, line,
												_cdrMedial, systemTime,
												fileName, true);
										if (ret < 0) {
											L.info("output distribute file, no match record");
											euf.setError_code(ret);
											updateRow.add(euf);
											rlog.record_error++;
											continue;
										}
										// Queued only once distributed, so a row that fails
										// again is neither deleted nor charged.
										qAcctProcessVec
												.addElement(q);
										deleteRow.add(euf);

										// Unregister Variable
										scriptOne.unregisterEngineVariable(LINE);
										scriptCdrOne
												.unregisterEngineVariable(MEDIAL);
										scriptQtableOne
												.unregisterEngineVariable(QTABLEM);
										scriptQtableOne
												.unregisterEngineVariable(MEDIAL);

										// Clean Data
										_cdrMsg.clear();
										_qTableMedial.clear();
										_src.clear();
										_medial.init();
										_cdrMedial.init();
										_rba.clear();

										rlog.record_normal++;
										// A save point falls on a row that succeeded and whose
										// record_count is a multiple of per_records. With
										// per_records 100, a failure at row 100 moves the next
										// save point to row 200. per_records must be a positive
										// integer.
										if (rlog.record_count
												% Integer
														.parseInt(param
																.get("per_records")) == 0) {
											L.debug("save point[error recycle], file_name="
													+ rlog.raw_file_name
													+ ",record_count="
													+ rlog.record_count);

											// write file
											dist.write();

											// 更新表
											oper.recycleSavePoint(rlog, rlogList,
													dist.getDistribute(),
													qAcctProcessVec, updateRow,
													deleteRow);
											// push duplicated keys
											if (this.dupKeys.isEmpty() == false) {
												pushRecord(this.dupKeys);
											}
										}
									}
								} else {
									euf.setError_code(-900005);
									updateRow.add(euf);
									rlog.record_error++;
									continue;
								}
							}
						}
					}
					// Unregister Variable
					scriptOne.unregisterEngineVariable(FILE_NAME);

					// All done!!
					rlog.setCompleted(1);
					// After all rows of a file, completed is set to 1 and a final save point is
					// made, even when no row succeeded.
					L.debug("\tsave point[error recycle] at last, file_name="
							+ rlog.raw_file_name + ",record_count="
							+ rlog.record_count);

					// write file
					dist.write();

					// save log & error table in additional,
					// 需要更新log_ua_file_type_list, 需要删除 err_ua_file_type
					oper.recycleSavePoint(rlog, rlogList, dist.getDistribute(),
							qAcctProcessVec, updateRow, deleteRow);

					// push duplicated keys
					if (this.dupKeys.isEmpty() == false) {
						pushRecord(this.dupKeys);
					}

					// close distribute file if needed
					dist.close(fFileType);
				}
			}
		}
	}

	/**
	 * Looks up a file's log row, and returns null when there is none. A completed row is returned
	 * as is. For an unfinished row, the distribution entries are first rebuilt from the log list
	 * table: each entry reopens its .tmp file read-write and seeks to its saved break point, so
	 * new output continues after the last saved byte. Entries go into the map from
	 * dist.getDistribute(), keyed by directory plus file name and flagged insertOrUpdate false.
	 */
	private LogUaFileType getLog(String fileType, String fileName)
			throws Exception {
		LogUaFileType logType = oper.queryByRawFileName(fileType, fileName);
		if (logType != null) {
			if (logType.getCompleted() == 1) {
				return logType;
			}

			List<LogUaFileTypeList> listList = oper.queryByRawFileListName(
					fileType, fileName);
			LinkedHashMap<String, Distributer.DistributerFile> logListMap = dist
					.getDistribute();
			for (LogUaFileTypeList e : listList) {
				Distributer.DistributerFile tmp = dist.new DistributerFile();
				tmp.rawFileName = e.getRaw_file_name();
				tmp.distDir = e.getDst_dir();
				tmp.fileName = e.getFile_name();
				String fileNamePath = tmp.distDir + File.separator
						+ tmp.fileName;
				tmp.record_count = e.getRecord_count();
				tmp.breakPoint = e.getBreak_point();
				tmp.insertOrUpdate = false;

				try {
					tmp.out = new RandomAccessFile(fileNamePath + ".tmp", "rw");
				} catch (FileNotFoundException e1) {
					L.debug(e1.getMessage());
					throw e1;
				}
				// locate
				tmp.out.seek(tmp.breakPoint);
				logListMap.put(fileNamePath, tmp);
			}
			return logType;
		} else {
			return null;
		}
	}

	/**
	 * Saves the log row, the log list, the open distribution entries and the queued accounting
	 * rows in one call; each caller writes the distribution data with dist.write() first.
	 */
	public void savePointNormal() throws Exception {
		oper.normalSavePoint(rlog, rlogList, dist.getDistribute(), qAcctProcessVec);
	}

	// Reused
	private final LogUaFileType reuseLog = new LogUaFileType();
	private final LogUaFileTypeList rlogList = new LogUaFileTypeList();
	/**
	 * Filled for each failed line in doFile, inserted, then cleared for the next one.
	 */
	private final ErrUaFileType errLog = new ErrUaFileType();
	/**
	 * The log row of the file in progress: reuseLog, or the object getLog returned.
	 */
	private LogUaFileType rlog = null;

	/**
	 * Processes one text file line by line. A completed log row means the file was handled before,
	 * so it is moved to dup_dir and nothing else happens. With no log row a new one is inserted,
	 * and an unfinished row resumes from its break point. A non-zero doRecord result is stored in
	 * the error table, and the script state is reset here, since doRecord cleans up only on
	 * success. After the last line a final save point is made, distribution files are closed and
	 * the file moves to bak_dir.
	 */
	private void doFile(Path path) throws Exception {
		L.info("step in doFile()");
		String fileName = path.getFileName().toString();

		// re-use log_ua_<file_type>
		reuseLog.clear();
		rlog = getLog(fileType, fileName);
		if (rlog != null) {
			rlog.setFile_type(fileType);
			if (rlog.getCompleted() == 1) {
				Path dupDir = Paths.get(param.get("dup_dir")
						+ File.separator + fileName);
				try {
					L.info("Rename duplicate file to " + dupDir.toString());
					// REPLACE_EXISTING overwrites a same-named file already in dup_dir; a failed
					// move is rethrown, so run() exits.
					Files.move(path, dupDir,
							StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException io) {
					L.error(io.getMessage());
					throw io;
				}
				return;
			}
		} else {
			L.debug("Insert into log_ua_" + fileType + "........");
			rlog = reuseLog;
			rlog.setRaw_file_name(fileName);
			rlog.setFile_type(fileType);
			oper.normalInsertLogUaFileType(rlog);
		}

		systemTime = this.getSystemTime();

		try (NIORandomAccessFile nio = new NIORandomAccessFile(path, "r")) {
			// Resuming here skips the lines handled before the last save point; with break_point
			// 0, reading starts at the top.
			nio.seek(rlog.break_point);
			while (true) {
				String line = nio.readLine();
				if (line == null) {
					// end of file; save break_point
					rlog.setBreak_point(nio.position());
					break;
				}
				// Empty lines are neither counted nor processed.
				if (line == null || line.length() == 0) {
					// skip empty line
					continue;
				}

				L.debug("fileName["+fileName+"]"+", line="+ line);
				// record_count counts every non-empty line, failed ones included.
				rlog.record_count++;

				scriptOne.registerEngineVariable(LINE, line);
				int ret = doRecord(line);
				if (ret != 0) {
					// Clean DATA
					scriptOne.unregisterEngineVariable(LINE);
					scriptCdrOne.unregisterEngineVariable(MEDIAL);
					scriptQtableOne.unregisterEngineVariable(QTABLEM);
					scriptQtableOne.unregisterEngineVariable(MEDIAL);
					Message _cdrMsg = (Message) scriptCdrOne
							.engineVariable(CDRM);
					_cdrMsg.clear();
					MapWrapper _qTableMedial = (MapWrapper) scriptQtableOne
							.engineVariable(OUT);
					_qTableMedial.clear();
					MapWrapper _src = (MapWrapper) scriptOne
							.engineVariable(SOURCE);
					_src.clear();
					MapWrapper _medial = (MapWrapper) scriptOne
							.engineVariable(MEDIAL);
					_medial.init();
					MapWrapper _cdrMedial = (MapWrapper) scriptCdrOne
							.engineVariable(OUT);
					_cdrMedial.init();
					_rba.clear();

					L.debug("Invalid record or Error record,error_code["
							+ ret + "]:" + line);
					// error_pos and redo_flag are always 0 for rows written here.
					errLog.raw_file_name = fileName;
					errLog.error_code = ret;
					errLog.error_pos = 0;
					errLog.record = line;
					errLog.redo_flag = 0;
					errLog.file_type = fileType;
					oper.normalInsertErrUaFileType(errLog);
					errLog.clear();

					// normal log table
					rlog.record_error++;
				} else {
					rlog.record_normal++;
					// break_point is taken right after the line that completes the save point, so
					// a restart reads from the next line.
					if (rlog.record_count
							% Integer.parseInt(param.get("per_records")) == 0) {
						L.debug("save point[normal record], file_name="
								+ rlog.raw_file_name + ",record_count="
								+ rlog.record_count);

						// 定位
						rlog.setBreak_point(nio.position());
						// save distributing messages
						dist.write();
						savePointNormal();

						// push duplicated keys
						if (this.dupKeys.isEmpty() == false) {
							pushRecord(this.dupKeys);
						}
					}
				}
			}
		}

		// all done when arrive here
		rlog.setCompleted(1);

		L.debug("save point[normal record] at last, file_name="
				+ rlog.raw_file_name + ",record_count=" + rlog.record_count);

		// write file
		dist.write();

		// final point
		savePointNormal();

		// push duplicated keys
		if (this.dupKeys.isEmpty() == false) {
			pushRecord(this.dupKeys);
		}

		// close distribute file
		dist.close(fileType);

		// move file entry
		Path bakPath = Paths.get(param.get("bak_dir") + File.separator
				+ path.getFileName());
		// A failed move to bak_dir is only logged. The log row is already marked completed, so if
		// the file is queued again it goes to dup_dir.
		try {
			L.info("rename file to " + bakPath.toString()
					+ "..................");
			Files.move(path, bakPath, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException io) {
			L.error(io.getMessage());
		}
	}

	/**
	 * Only logs: files whose file_format is not "1" get no further handling and no log row.
	 */
	public void doASNFile(Path line) {
		L.info("step in doASNFile()");
	}

	/**
	 * Accounting rows waiting for the next save point; both doRecord and doErrTable add to it, and
	 * both kinds of save point receive it.
	 */
	private final Vector<QAcctProcess> qAcctProcessVec = new Vector<QAcctProcess>();

	/**
	 * Runs one line through the pipeline and returns 0 on success, otherwise a negative code or
	 * the billing reply's non-zero 003 value. It takes the first layout whose condition yields 0,
	 * splits the line into _SOURCE and runs ua_process. It rejects a DUPKEY already in dupKeys
	 * with -999999, then bills _rba and parses the reply into _CDRM. Finally it runs the CDR and
	 * qtable scripts, builds a QAcctProcess and distributes the line. On an error it returns at
	 * once and leaves the reset to the caller.
	 */
	public int doRecord(String line) throws BasicException, ScriptException, IOException {
		L.info("step in doRecord()");

		int serial = -1;
		int recordMode = -1;
		char delimit = 0;
		boolean isFound = false;
		int ret = 0;
		// Registered by run() for the current file.
		String fileName = (String) scriptOne.engineVariable(FILE_NAME);

		// at leaster one serial is true, take it be true
		for (Map.Entry<Integer, SrcParam> e : srcParam.entrySet()) {
			// match
			if (scriptOne.evalRuleCondition(e.getKey()) != 0) {
				continue;
			}
			// The first record_serial whose condition evaluates to 0 is taken; iteration order
			// follows the srcParam HashMap.
			serial = e.getKey();
			recordMode = e.getValue().getUaSrcFile().getRecord_mode();
			delimit = e.getValue().getUaSrcFile().getDelimit();
			isFound = true;
			break;
		}

		if (isFound == false) {
			// error
			return -900001;
		}

		MapWrapper _src = (MapWrapper) scriptOne.engineVariable(SOURCE);

		MapWrapper _medial = (MapWrapper) scriptOne.engineVariable(MEDIAL);

		if (recordMode == FIX) {
			// split record
			ret = fix2Record(serial, line, _src.getKv());
		} else {
			// split record
			ret = varied2Record(serial, delimit, line, _src.getKv());
		}

		if (ret < 0) {
			L.info("get error code ["
					+ ret
					+ "], split record failed in function fix2Record/varied2Record");
			return ret;
		}

		// execute script
		ret = scriptOne.evalRuleProcess(serial);
		// Any negative ua_process result, -999999 included, fails the line here.
		if (ret < 0) {
			L.info("get error code [" + ret + "] from ua_process");
			return ret;
		}

		// check duplicate record
		String dupKey = _medial.get(DUP_KEY);
		// Lines whose scripts leave DUPKEY null or empty skip the check. For example, keys A, B, A
		// in one file give 0, 0 and -999999 for the third line, unless a save point pushed and
		// emptied dupKeys in between. The key is stored before billing, so it stays even if a
		// later step fails.
		if (dupKey != null && dupKey.isEmpty() == false) {
			L.debug("duplicated key[" + dupKey + "]");
			boolean isDup = this.dupKeys.contains(dupKey);
			if (isDup) {
				// Find duplicate key, the current record is error, return
				L.debug("This record[" + line + "] is duplicated");
				return -999999;
			} else {
				this.dupKeys.add(dupKey);
			}
		}

		L.debug("RBA:" + _rba.toData());

		// calling billing service
		long start = System.currentTimeMillis();
		String billMessage = null;
		if (isTest) {
			try {
				L.debug("invoke billing service.....");
				// Generic Dubbo call to method deal with one String argument, the _rba data; any
				// exception, timeouts included, returns -900003.
				billMessage = (String) ratingService.$invoke("deal",
						new String[] { "java.lang.String" },
						new Object[] { _rba.toData() });
				long end = System.currentTimeMillis();
				L.debug("billing msg:" + billMessage);
				L.debug("call billing elapsed time :" + (end - start) + " ms");
			} catch (Exception e2) {
				e2.printStackTrace();
				L.error("call billing service -> timeout or exception", e2);
				return -900003;
			}
		} else {
			// canned billing message used instead of the service
			billMessage = "[100=61][101=201410161601070000][000=0][001=0011216279974223641][003=0][B08=000,B081=1,B082=2,B083=3,B084=4,B085=5,B086=6;B08=000,B081=11,B082=22,B083=33,B084=44,B085=55,B086=66][B06=000,B061=113,B062=3,B063=0,B064=0;B06=000,B061=112,B062=1,B063=1140,B064=2230;B06=000,B061=111,B062=4,B063=0,B064=0][B54=000,B5401=501,B5402=2,B5403=1520][USERID=7864936989][PARTITIONNO=02][ACCTMONTH=208][B09=000,B091=3000,B092=12;B09=000,B091=3001,B092=20]";
		}

		// result
		if (billMessage == null || billMessage.isEmpty()) {
			L.info("error record, the message invoke billing service is empty or object[String] is null");
			return -900004;
		} else {
			Message _cdrMsg = (Message) scriptCdrOne.engineVariable(CDRM);
			_cdrMsg.parse(billMessage);
			MapWrapper[] mapWrapper = _cdrMsg.getValue("003");
			if (mapWrapper != null) {
				// Only the first entry of field 003 is read; a non-numeric value throws
				// NumberFormatException, which is not caught here.
				ret = Integer.parseInt(mapWrapper[0].get("003"));
				if (ret != 0) {
					return ret;
				} else {
					L.debug("Call function in ua_dst_cdr....");
					// ua_dst_cdr
					scriptCdrOne.registerEngineVariable(MEDIAL, _medial);
					ret = scriptCdrOne.evalRuleCdrCondition(fileType);
					if (ret < 0) {
						L.info("Get error code [" + ret + "] from ua_dst_cdr");
						return ret;
					}
					MapWrapper _cdrMedial = (MapWrapper) scriptCdrOne.engineVariable(OUT);

					// ua_dst_qtable
					scriptQtableOne.registerEngineVariable(QTABLEM, _cdrMsg);
					scriptQtableOne.registerEngineVariable(MEDIAL, _medial);

					L.debug("Call function in ua_dst_qtable....");
					ret = scriptQtableOne.evalRuleCdrCondition(fileType);
					if (ret < 0) {
						L.info("Get error code [" + ret + "] from ua_dst_qtable");
						return ret;
					}

					MapWrapper _qTableMap = (MapWrapper) scriptQtableOne.engineVariable(OUT);
					QAcctProcess q = new QAcctProcess();
					q.setSession_id(_qTableMap.g("session_id"));
					q.setAccumlator_info(_qTableMap.g("accumlator_info"));
					q.setBalance_info(_qTableMap.g("balance_info"));
					q.setCalled_party(_qTableMap.g("called_party"));
					q.setCalling_party(_qTableMap.g("calling_party"));
					q.setCharged_party(_qTableMap.g("charged_party"));
					// process_tag, service_scenarious, channel_no and acct_month go through
					// Integer.parseInt, so the qtable script must leave numeric text under those
					// keys or a NumberFormatException leaves doRecord.
					q.setProcess_tag(Integer.parseInt(_qTableMap.g("process_tag")));
					q.setService_scenarious(Integer.parseInt(_qTableMap.g("service_scenarious")));
					q.setTariff_info(_qTableMap.g("tariff_info"));
					// Update, insert and termination times are set to empty strings here.
					q.setUpdate_time("");
					q.setInsert_time("");
					q.setSession_begin_time(_qTableMap.g("session_begin_time"));
					q.setSession_terminated_time("");
					q.setChannel_no(Integer.parseInt(_qTableMap.g("channel_no")));
					q.setUser_id(_qTableMap.g("user_id"));
					q.setAcct_month(Integer.parseInt(_qTableMap.g("acct_month")));
					q.setResource_info(_qTableMap.g("resource_info"));
					L.debug(q.toString());

					// distribute
					ret = dist.writePreRecords(fileType, _medial, line,
							_cdrMedial, systemTime, fileName, false);
					if (ret < 0) {
						L.info("output distribute file, no match record");
						return ret;
					}
					// Queued only once distributed: a failed record goes to the error table only.
					qAcctProcessVec.addElement(q);

					// Clean DATA
					scriptOne.unregisterEngineVariable(LINE);
					scriptCdrOne.unregisterEngineVariable(MEDIAL);
					scriptQtableOne.unregisterEngineVariable(QTABLEM);
					scriptQtableOne.unregisterEngineVariable(MEDIAL);
					_cdrMsg.clear();
					_qTableMap.clear();
					_src.clear();
					_medial.init();
					_cdrMedial.init();
					_rba.clear();
					return 0;
				}
			} else {
				// error
				return -900005;
			}
		}
	}

	/**
	 * Splits a delimited line into srcFieldMap, naming field i after entry i of the layout's
	 * record map, which is read by keys 0 to n-1. The field count must equal the number of layout
	 * entries, or -900002 is returned and the map is untouched. Example with delimiter | and
	 * layout names A, B, C: " x |y|z" puts A=x, B=y, C=z after trimming, while "x|y" returns
	 * -900002.
	 */
	public int varied2Record(int serial, char delimit, String line,
			HashMap<String, String> srcFieldMap) {
		L.debug("step in varied2Record()");

		// The delimiter is escaped so that characters such as '|' split literally. A negative
		// limit keeps trailing empty fields, so "a|b||" gives 4 fields.
		String[] fields = line.split("\\" + delimit, -1);
		if (fields.length != srcParam.get(serial).getUaSrcRecordMap().size()) {
			// Error
			L.error(" the number of file field =" + fields.length
					+ ",ua_src_file field="
					+ srcParam.get(serial).getUaSrcRecordMap().size());
			return -900002;
		}

		int i = 0;
		for (String s : fields) {
			String fieldName = srcParam.get(serial).getUaSrcRecordMap()
					.get(i++).getField_name();
			srcFieldMap.put(fieldName, s.trim());
			L.debug("field_name=" + fieldName + ",value=" + s);
		}
		return 0;
	}

	/**
	 * Cuts fixed-width fields with substring(factor1, factor2), start inclusive and end exclusive,
	 * and trims each one. For example, factor1 2 and factor2 6 on "AB1234CD" give "1234". A line
	 * too short for a field returns -900002, and fields cut before that point stay in srcFieldMap.
	 * Layout entries must have keys 0 to size-1.
	 */
	public int fix2Record(int serial, String line,
			HashMap<String, String> srcFieldMap) {
		L.debug("step in fix2Record()");

		int size = srcParam.get(serial).getUaSrcRecordMap().size();
		HashMap<Integer, UaSrcRecord> map = srcParam.get(serial)
				.getUaSrcRecordMap();

		for (int i = 0; i < size;) {
			String fieldName = null;
			try {
				// fieldName holds the cut value, not a name.
				fieldName = line.substring(map.get(i).getFactor1(),
						map.get(i).getFactor2()).trim();
			} catch (IndexOutOfBoundsException e) {
				// line shorter than the configured field positions
				return -900002;
			}
			srcFieldMap.put(map.get(i).getField_name(), fieldName);
			L.debug("field_name=" + map.get(i).getField_name() + ",value="
					+ fieldName);
			i++;
		}
		return 0;
	}

	/**
	 * Builds a new formatter per call; the result is 14 digits, year through second, in the
	 * default time zone.
	 */
	public String getSystemTime() {
		DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date());
	}

	// setters
	public List<UaStart> getUaStartParamAll() {
		return uaStartParamAll;
	}

	public void setUaStartParamAll(List<UaStart> uaStartParamAll) {
		this.uaStartParamAll = uaStartParamAll;
	}

	public void setSrcParamAll(HashMap<String, HashMap<Integer, SrcParam>> srcParamAll) {
		this.srcParamAll = srcParamAll;
	}

	public void setProcessParamAll(HashMap<String, List<ProcessParam>> processParamAll) {
		this.processParamAll = processParamAll;
	}

	public void setMedialParamAll(HashMap<String, HashMap<String, String>> medialParamAll) {
		this.medialParamAll = medialParamAll;
	}

	public void setParamAll(
			HashMap<String, HashMap<String, String>> paramAll) {
		this.paramAll = paramAll;
	}

	public final void setDstParamAll(
			LinkedHashMap<String, DstParam> dstParamAll) {
		this.dstParamAll = dstParamAll;
	}

	public final void setCdrParamAll(
			LinkedHashMap<String, UaDstCdr> cdrParamAll) {
		this.cdrParamAll = cdrParamAll;
	}

	public final void setQtableParamAll(
			LinkedHashMap<String, UaDstQtable> qtableParamAll) {
		this.qtableParamAll = qtableParamAll;
	}

	/**
	 * Push record to DuplicatedRecord table
	 */
	public void pushRecord(List<String> content) {
		L.debug("step in pushRecord....");
		// One DuplicatedRecord per key, in list order.
		for (String s : content) {
			DuplicatedRecord dup = new DuplicatedRecord();
			dup.setKey(s);
			S.get(DuplicatedRecord.class).create(dup);
		}
		// Emptying the list keeps the same keys from being pushed again at the next save point.
		// When the list is the dupKeys field, those keys also drop out of later duplicate checks.
		content.clear();
	}
}
