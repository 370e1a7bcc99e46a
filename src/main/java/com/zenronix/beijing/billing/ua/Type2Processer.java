/*
 * Takes file paths off a file message queue and processes each file whose name matches a start
 * pattern, tagging it with that pattern's file type. Each line is checked against compiled script
 * rule conditions to pick a record layout, split into named fields (fixed-width or delimited) and
 * run through the process scripts; the result goes to a Distributer for output. Progress is stored
 * through TableOper save points every per_records records, with a byte break point, so an
 * unfinished file resumes where it stopped; failed lines go to an error table. With UA.RECYCLE=on,
 * run instead re-processes the error table once and exits. The per-file fields (srcParam, param,
 * scriptOne, fileType, rlog, dupKeys, _rba) are shared by all methods, so an instance handles one
 * file at a time, and the setters and init must run before run.
 */
package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.tap3.common.MessageQueue;
import com.zenronix.beijing.billing.tap3.common.MessageQueueFactory;
import com.zenronix.beijing.billing.ua.common.NIORandomAccessFile;
import com.zenronix.beijing.billing.ua.dao.DuplicatedRecord;
import com.zenronix.beijing.billing.ua.dao.ErrUaFileType;
import com.zenronix.beijing.billing.ua.dao.LogUaFileType;
import com.zenronix.beijing.billing.ua.dao.LogUaFileTypeList;
import com.zenronix.beijing.billing.ua.dao.UaSrcRecord;
import com.zenronix.beijing.billing.ua.dao.UaStart;
import com.zenronix.beijing.billing.ua.param.DstParam;
import com.zenronix.beijing.billing.ua.param.ProcessParam;
import com.zenronix.beijing.billing.ua.param.SrcParam;
import com.zenronix.beijing.billing.ua.scriptengine.ScriptEngineKit;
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

public class Type2Processer implements Runnable {

	private final static Logger L = Logger.getLogger(Type2Processer.class);

	private ClassPathXmlApplicationContext ctx = null;
	private String systemTime = null;

	private Message _rba = new Message();

	/**
	 * Static, so shared by every instance; run checks it only before popping the next path, and a
	 * false value ends the loop.
	 */
	public static boolean stopFlag = true;

	public static synchronized void setStopFlag(boolean stopFlag) {
		Type2Processer.stopFlag = stopFlag;
	}

	// 10type_start
	private List<UaStart> uaStartParamAll = null;
	// 20ua_src_file / ua_src_record
	private HashMap<String, HashMap<Integer, SrcParam>> srcParamAll = null;
	private HashMap<Integer, SrcParam> srcParam = null;
	// 30ua_process
	private HashMap<String, List<ProcessParam>> processParamAll = null;
	// ua_medial
	private HashMap<String, HashMap<String, String>> medialParamAll = null;
	/**
	 * Per file type settings; the keys read here are file_format, per_records, dup_dir and
	 * bak_dir, and param is the map for the current file.
	 */
	private HashMap<String, HashMap<String, String>> paramAll = null;
	private HashMap<String, String> param = null;

	// 50dst_file / dst_record
	private LinkedHashMap<String, DstParam> dstParamAll = null;

	/**
	 * One script engine per file type, built in init; scriptOne is the engine picked for the
	 * current file.
	 */
	private HashMap<String, ScriptEngineKit> script = new HashMap<String, ScriptEngineKit>();

	private ScriptEngineKit scriptOne = null;
	private String fileType = null;
	private Distributer dist = null;

	// read from table
	private TableOper oper = null;

	/**
	 * Only fetches the Spring context; all configuration arrives later through the setters and
	 * init.
	 */
	public Type2Processer() throws ScriptException {

		ctx = SpringContextUtil.getContext();
	}

	/**
	 * Builds one engine per file type in srcParamAll: compiles every rule condition and process
	 * rule under its record serial, then registers the search helper, an empty source map, the
	 * medial defaults and the shared _rba. processParamAll and medialParamAll need an entry for
	 * every such file type, since a null list or map throws here. All engines share the same _rba
	 * object.
	 */
	public void init() throws Exception {

		for (Map.Entry<String, HashMap<Integer, SrcParam>> e : this.srcParamAll.entrySet()) {

			ScriptEngineKit se = new ScriptEngineKit();

			L.debug("step in init()");

			for (Map.Entry<Integer, SrcParam> e2 : e.getValue().entrySet()) {

				L.debug(new StringBuilder("ua_src_file:record_serial=").append(e2.getKey()).append(", rule_condition=")
						.append(e2.getValue().getUaSrcFile().getRule_condition()).toString());

				se.compileRuleCondition(e2.getKey(), e2.getValue().getUaSrcFile().getRule_condition());
			}

			for (ProcessParam pp : this.processParamAll.get(e.getKey())) {
				L.debug(new StringBuilder("ua_process:record_serial=").append(pp.getRecordSerial())
						.append(",rule_process=").append(pp.getRuleProcess()).toString());
				se.compileRuleProcess(pp.getRecordSerial(), pp.getRuleProcess());
			}

			se.registerEngineVariable(Type2Processer.SEARCH, Search.getInstance());
			se.registerEngineVariable(Type2Processer.SOURCE, new MapWrapper(new HashMap<String, String>()));

			// The defaults are copied into a new HashMap, so values the scripts set are not
			// written back into medialParamAll.
			HashMap<String, String> mdeialTmp = new HashMap<String, String>(this.medialParamAll.get(e.getKey()));
			se.registerEngineVariable(Type2Processer.MEDIAL, new MapWrapper(mdeialTmp));
			se.registerEngineVariable(Type2Processer.OUT, this._rba);

			this.script.put(e.getKey(), se);
		}

		// Built after the engines, from the destination settings; getLog and the save points later
		// read its map of open output files.
		this.dist = new Distributer(this.dstParamAll);
		this.oper = (TableOper) this.ctx.getBean("LogTableOper");
	}

	@Override
	public void run() {

		L.info("step in run()");
		MessageQueue Q = MessageQueueFactory.getInstance().getMessageQueue(MessageQueueFactory.queueType.FILE);

		// Recycle mode runs only when the property is exactly "on"; afterwards the process exits,
		// so the queue is never read in this mode.
		String Recycle = System.getProperty("UA.RECYCLE");
		if (Recycle != null && Recycle.compareTo("on") == 0) {

			try {

				int counts = 1;
				try {
					// A missing, non-numeric or zero UA.Threads counts as 1; a value such as 2
					// throws below, which the generic catch turns into exit code -1.
					counts = Integer.parseInt(System.getProperty("UA.Threads"));
					if (counts == 0) {
						counts = 1;
					}
				} catch (NumberFormatException e) {
					counts = 1;
				}

				if (counts > 1) {
					throw new Exception("Recycling process can have only one thread...., rerun and set UA.Threads to 1 ");
				}
				this.doErrTable();
			} catch (FileNotFoundException e) {
				L.error(new StringBuilder("FileNotFoundException:").append(e.getMessage()).toString());
				System.exit(-1);
			} catch (ScriptException e) {
				L.error(new StringBuilder("ScriptException:").append(e.getMessage()).toString());
				System.exit(-1);
			} catch (IOException e) {
				L.error(new StringBuilder("IOException:").append(e.getMessage()).toString());
				System.exit(-1);
			} catch (Exception e) {
				L.error(new StringBuilder("Exception:").append(e.getMessage()).toString());
				System.exit(-1);
			}

			// Pauses one second, then exits with status 1 once recycling has finished without an
			// exception.
			try {
				TimeUnit.SECONDS.sleep(1);
			} catch (InterruptedException e1) {
			}

			L.info("error record ok!!!, done");
			System.exit(1);
		}

		// Each pass handles one queued path; any exception from it ends the whole JVM with status
		// -1.
		for (;;) {

			if (!Type2Processer.stopFlag) {

				break;
			}

			try {

				Path path = (Path) Q.pop();

				// Cleared per file, so keys from the previous file are never pushed with this one.
				this.dupKeys.clear();

				L.debug(new StringBuilder("file_name[").append(path.toString()).append("]").toString());

				boolean match = false;

				// Patterns are tried in list order and the first full-name match wins; for
				// example, the name "A.txt" matches "A.*" but not "A".
				for (UaStart us : this.uaStartParamAll) {

					match = Pattern.matches(us.getPattern(), path.getFileName().toString());

					if (match) {
						L.debug(new StringBuilder("regex matched, file_type=").append(us.getFile_type()).toString());

						this.fileType = us.getFile_type();
						break;
					}
				}

				// A name that matches no pattern is only logged, and the file is left in place.
				if (!match) {
					L.warn(new StringBuilder("\tno match file type, file name[").append(path.getFileName().toString())
							.append("]").toString());
					continue;
				}

				// These lookups set the per-file state that doFile and doRecord read.
				this.srcParam = this.srcParamAll.get(this.fileType);
				this.param = this.paramAll.get(this.fileType);
				this.scriptOne = this.script.get(this.fileType);

				// Scripts and doRecord read the file name under this variable; it is removed again
				// once the file is done.
				this.scriptOne.registerEngineVariable(Type2Processer.FILE_NAME, path.getFileName().toString());

				long start = System.currentTimeMillis();

				// A file_format of "1" means a line-based text file; any other value goes to
				// doASNFile, which only logs its entry.
				if (this.param.get("file_format").compareTo("1") == 0) {

					this.doFile(path);
				} else {

					this.doASNFile(path);
				}

				this.scriptOne.unregisterEngineVariable(Type2Processer.FILE_NAME);
				L.debug(new StringBuilder("A file elapsed time is:").append(System.currentTimeMillis() - start)
						.append("ms").toString());

			} catch (InterruptedException e) {
				L.error(new StringBuilder("InterruptedException:").append(e.getMessage()).toString());
				System.exit(-1);
			} catch (IOException e) {
				L.error("IOException:", e);
				System.exit(-1);
			} catch (BasicException e) {
				L.error(new StringBuilder("BasicException:").append(e.getMessage()).toString());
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

	// re-processes the records kept in the error table, grouped by raw file name
	private void doErrTable() throws ScriptException, IOException, Exception {

		// Rows are grouped into one vector per raw file name, so each file is replayed with its
		// own engine and log row.
		HashMap<String, Vector<ErrUaFileType>> errTableMap = new HashMap<String, Vector<ErrUaFileType>>();

		List<ErrUaFileType> errTableList = this.oper.queryErrUaFileTypeAll();

		if (errTableList == null || errTableList.size() == 0) {
			L.info("\tno error record...........");
			return;
		}

		// Recycling reuses the single reuseLog object, and it is cleared again for each file.
		this.rlog = this.reuseLog;
		Vector<ErrUaFileType> deleteRow = new Vector<ErrUaFileType>();
		Vector<ErrUaFileType> updateRow = new Vector<ErrUaFileType>();

		for (ErrUaFileType e : errTableList) {
			ErrUaFileType tmp = new ErrUaFileType();

			tmp.setRaw_file_name(e.getRaw_file_name());
			tmp.setError_code(e.getError_code());
			tmp.setError_pos(e.getError_pos());
			tmp.setRecord(e.getRecord());
			tmp.setRedo_flag(e.getRedo_flag());
			tmp.setRow_id(e.getRow_id());
			tmp.file_type = e.file_type;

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

		if (Type2Processer.L.isDebugEnabled()) {
			Type2Processer.L.debug(new StringBuilder("loaded error table, err_ua_file_type=")
					.append(errTableList.size()).append(", number of files=").append(errTableMap.size()).toString());
		}

		L.info("begin to recyle error record...");

		for (Map.Entry<String, Vector<ErrUaFileType>> e : errTableMap.entrySet()) {

			this.dupKeys.clear();

			L.debug(new StringBuilder("error_file_name:").append(e.getKey()).toString());

			String fFileName = e.getKey();
			String fileName = fFileName;

			// A new log row is inserted for each grouped file under file type "recyle", before the
			// name is matched, so a name that matches no pattern still gets a row.
			this.rlog.clear();

			this.rlog.setFile_type("recyle");
			this.rlog.setRaw_file_name(fFileName);

			this.oper.recycleInsertLogUaFileType(this.rlog);

			String fFileType = null;
			boolean match = false;

			for (UaStart us : this.uaStartParamAll) {

				match = Pattern.matches(us.getPattern(), fFileName);

				if (match) {
					L.debug(new StringBuilder("regex matched[error], file_type=").append(us.getFile_type()).toString());

					fFileType = us.getFile_type();
					break;
				}
			}

			if (!match) {
				L.warn(new StringBuilder("no match file type, file name[").append(fFileName).append("]").toString());
				continue;
			}

			this.srcParam = this.srcParamAll.get(fFileType);
			this.param = this.paramAll.get(fFileType);
			this.scriptOne = this.script.get(fFileType);

			this.scriptOne.registerEngineVariable(Type2Processer.FILE_NAME, fFileName);

			// Taken once per file, so every record of one file carries the same time stamp.
			this.systemTime = this.getSystemTime();

			for (ErrUaFileType euf : e.getValue()) {

				// Each row starts from a clean state, because the failure branches below skip the
				// clearing done after a success.
				this.scriptOne.unregisterEngineVariable("_LINE");

				MapWrapper _tmpSrc = (MapWrapper) this.scriptOne.engineVariable(Type2Processer.SOURCE);
				_tmpSrc.clear();

				MapWrapper _tmpMedial = (MapWrapper) this.scriptOne.engineVariable(Type2Processer.MEDIAL);
				_tmpMedial.init();

				this._rba.clear();

				String line = euf.getRecord();

				this.rlog.record_count++;

				int serial = -1;
				int recordMode = -1;
				char delimit = 0;
				boolean isFound = false;
				int ret = 0;

				this.scriptOne.registerEngineVariable("_LINE", line);

				// The first entry in the map's iteration order whose condition evaluates to 0 sets
				// the serial, record mode and delimiter.
				for (Map.Entry<Integer, SrcParam> sp : this.srcParam.entrySet()) {

					if (this.scriptOne.evalRuleCondition(sp.getKey()) != 0) {
						continue;
					}

					serial = sp.getKey();
					recordMode = sp.getValue().getUaSrcFile().getRecord_mode();
					delimit = sp.getValue().getUaSrcFile().getDelimit();

					isFound = true;
					break;
				}

				if (!isFound) {
					L.info("no match record !!!, check ua_src_file");

					// -900001 is the same no-layout code that doRecord returns.
					euf.setError_code(-900001);
					updateRow.add(euf);

					this.rlog.record_error++;
				} else {

					MapWrapper _src = (MapWrapper) this.scriptOne.engineVariable(Type2Processer.SOURCE);
					MapWrapper _medial = (MapWrapper) this.scriptOne.engineVariable(Type2Processer.MEDIAL);

					// record_mode 0 selects fixed-width splitting; any other value selects
					// delimited splitting.
					if (recordMode == 0) {

						ret = this.fix2Record(serial, line, _src.getKv());
					} else {

						ret = this.varied2Record(serial, delimit, line, _src.getKv());
					}

					if (ret < 0) {
						L.info(new StringBuilder("get error code [").append(ret)
								.append("], split record failed in function fix2Record/varied2Record").toString());

						euf.setError_code(ret);
						updateRow.add(euf);

						this.rlog.record_error++;
					} else {

						ret = this.scriptOne.evalRuleProcess(serial);
						if (ret < 0) {
							L.info(new StringBuilder("get error code [").append(ret).append("] from ua_process")
									.toString());

							euf.setError_code(ret);
							updateRow.add(euf);

							this.rlog.record_error++;
						} else {
							L.debug(new StringBuilder("RBA:").append(this._rba.toData()).toString());

							// Same call as in doRecord except that the last argument is true here,
							// where doRecord passes false.
							ret = this.dist.writePreRecords(fFileType, _medial, line, new MapWrapper(new HashMap<String, String>()),
									this.systemTime, fileName, true);
							if (ret < 0) {
								L.info("output distribute file, no match record");

								euf.setError_code(ret);
								updateRow.add(euf);

								this.rlog.record_error++;

								// Skips the duplicate-key and clearing steps; the reset at the top
								// of the next row covers them.
								continue;
							}
							// Only once distributed, so a row that fails again is not deleted.
							deleteRow.add(euf);

							this.scriptOne.unregisterEngineVariable("_LINE");

							// copy duplicated record key into a dList
							String dupKey = _medial.get(DUP_KEY);
							if (!(dupKey == null || dupKey.isEmpty())) {
								this.dupKeys.add(dupKey);
								L.debug(new StringBuilder("duplicated key[").append(dupKey).append("]").toString());
							}

							_src.clear();
							_medial.init();

							this._rba.clear();

							this.rlog.record_normal++;

							// record_count includes failed rows, but only successful rows reach
							// this check. With per_records=100, if the 100th row fails, no save
							// point is taken until the 200th row succeeds or the file ends.
							if ((this.rlog.record_count % Integer.parseInt(this.param
									.get("per_records"))) == 0) {
								L.debug(new StringBuilder("save point[error recycle], file_name=")
										.append(this.rlog.raw_file_name).append(",record_count=")
										.append(this.rlog.record_count).toString());

								// Output is written out before the save point stores the output
								// files and the row updates and deletions.
								this.dist.write();
								this.oper.recycleSavePoint(this.rlog, this.rlogList, this.dist.getDistribute(), this.qAcctProcessVec,
										updateRow, deleteRow);
								
								// pushRecord empties dupKeys, so keys stored at this save point
								// are not pushed again at the next one.
								if(!this.dupKeys.isEmpty()){
									this.pushRecord(dupKeys);
								}
							}
						}
					}
				}
			}

			this.scriptOne.unregisterEngineVariable(Type2Processer.FILE_NAME);

			// Marked complete before the final save point, so that save point stores the finished
			// state; the file's outputs are closed after it.
			this.rlog.setCompleted(1);

			L.debug(new StringBuilder("\tsave point[error recycle] at last, file_name=")
					.append(this.rlog.raw_file_name).append(",record_count=").append(this.rlog.record_count)
					.toString());

			this.dist.write();
			this.oper.recycleSavePoint(this.rlog, this.rlogList, this.dist.getDistribute(), this.qAcctProcessVec,
					updateRow, deleteRow);
			
			if(!this.dupKeys.isEmpty()){
				this.pushRecord(dupKeys);
			}

			this.dist.close(fFileType);
		}
	}

	// returns the existing log entry and reopens its unfinished output files at their break points
	private LogUaFileType getLog(String fileType, String fileName) throws Exception {

		// Returns null when no log row exists for the file.
		LogUaFileType logType = this.oper.queryByRawFileName(fileType, fileName);

		if (logType != null) {

			// A completed file returns at once without reopening any output, and doFile then moves
			// the source to dup_dir.
			if (logType.getCompleted() == 1) {
				return logType;
			}

			// For an unfinished file, each listed output is reopened in read-write mode under its
			// ".tmp" name and placed at its saved break point, so new records are written from the
			// last save point onward and anything after it is overwritten.
			List<LogUaFileTypeList> listList = this.oper.queryByRawFileListName(fileType, fileName);

			LinkedHashMap<String, Distributer.DistributerFile> logListMap = this.dist.getDistribute();

			for (LogUaFileTypeList e : listList) {

				Distributer.DistributerFile tmp = this.dist.new DistributerFile();

				tmp.rawFileName = e.getRaw_file_name();
				tmp.distDir = e.getDst_dir();
				tmp.fileName = e.getFile_name();

				String fileNamePath = new StringBuilder().append(tmp.distDir).append(File.separator).append(tmp.fileName)
						.toString();

				tmp.record_count = e.getRecord_count();
				tmp.breakPoint = e.getBreak_point();
				tmp.insertOrUpdate = false;

				try {

					tmp.out = new RandomAccessFile(new StringBuilder(fileNamePath).append(".tmp").toString(), "rw");
				} catch (FileNotFoundException e1) {
					L.debug(e1.getMessage());
					throw e1;
				}

				tmp.out.seek(tmp.breakPoint);

				// Keyed by directory plus file name, the same path the output entry is stored
				// under.
				logListMap.put(fileNamePath, tmp);
			}

			return logType;
		}

		return null;
	}

	/**
	 * Stores the file log, the output list, the open output files and qAcctProcessVec in one call.
	 */
	public void savePointNormal() throws Exception {

		this.oper.normalSavePoint(this.rlog, this.rlogList, this.dist.getDistribute(), this.qAcctProcessVec);
	}

	/**
	 * One object reused for every new file; rlog points either at it or at the row getLog
	 * returned.
	 */
	private final LogUaFileType reuseLog = new LogUaFileType();
	private final LogUaFileTypeList rlogList = new LogUaFileTypeList();
	/**
	 * Reused for each bad line and cleared after its insert.
	 */
	private final ErrUaFileType errLog = new ErrUaFileType();
	private LogUaFileType rlog = null;

	/**
	 * Names under which values are exposed to the scripts; "_LINE" is also used as a literal in
	 * doErrTable.
	 */
	private final static String FILE_NAME = "_FILE_NAME";
	private final static String LINE = "_LINE";
	private final static String SOURCE = "_SOURCE";
	private final static String MEDIAL = "_MEDIAL";
	private final static String SEARCH = "_SEARCH";
	private final static String OUT = "_OUT";
	/**
	 * Medial field whose non-empty value is collected into dupKeys for pushRecord.
	 */
	private static final String DUP_KEY = "DUPKEY";

	private void doFile(Path path) throws Exception {

		L.info("step in doFile()");
		String fileName = path.getFileName().toString();

		// Cleared before the lookup, so a new file starts with zeroed counters and the cleared
		// object's break point.
		this.reuseLog.clear();
		this.rlog = this.getLog(this.fileType, fileName);

		if (this.rlog != null) {
			this.rlog.setFile_type(this.fileType);

			// A file already completed is moved to dup_dir, replacing any file of the same name
			// there, and a move failure is rethrown.
			if (this.rlog.getCompleted() == 1) {

				Path dupDir = Paths.get(new StringBuilder().append(this.param.get("dup_dir")).append(File.separator)
						.append(fileName).toString());
				try {
					L.info(new StringBuilder("Rename duplicate file to ").append(dupDir.toString()).toString());
					Files.move(path, dupDir, StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException io) {
					L.error(io.getMessage());
					throw io;
				}

				return;
			}
		} else {

			L.debug(new StringBuilder("Insert into log_ua_").append(this.fileType).append("........").toString());

			this.rlog = this.reuseLog;
			this.rlog.setRaw_file_name(fileName);
			this.rlog.setFile_type(this.fileType);

			this.oper.normalInsertLogUaFileType(this.rlog);
		}

		this.systemTime = this.getSystemTime();

		try (NIORandomAccessFile nio = new NIORandomAccessFile(path, "r")) {

			// Resumes at the byte position stored at the last save point; a new file starts from
			// the cleared log's value.
			nio.seek(this.rlog.break_point);

			for (;;) {
				String line = nio.readLine();

				if (line == null) {

					// At end of file the break point becomes the end position, which the final
					// save point stores.
					this.rlog.setBreak_point((nio.position()));
					break;
				}

				// Empty lines are skipped before counting, so they never enter record_count.
				if (line == null || line.length() == 0) {
					continue;
				}

				L.debug(new StringBuilder("fileName[").append(fileName).append("], line=").append(line).toString());

				// Counted before processing, so record_count includes lines that fail.
				this.rlog.record_count++;
				this.scriptOne.registerEngineVariable(Type2Processer.LINE, line);

				int ret = this.doRecord(line);

				// A non-zero result means doRecord returned early without clearing, so the line,
				// source, medial and _rba state is reset here before the error row is written.
				if (ret != 0) {

					this.scriptOne.unregisterEngineVariable(Type2Processer.LINE);
					MapWrapper _src = (MapWrapper) this.scriptOne.engineVariable(Type2Processer.SOURCE);
					_src.clear();

					MapWrapper _medial = (MapWrapper) this.scriptOne.engineVariable(Type2Processer.MEDIAL);
					_medial.init();

					this._rba.clear();

					L.debug(new StringBuilder("Invalid record or Error record,error_code[").append(ret).append("]:")
							.append(line).toString());

					this.errLog.raw_file_name = fileName;
					this.errLog.error_code = ret;
					this.errLog.error_pos = 0;
					this.errLog.record = line;
					this.errLog.redo_flag = 0;
					this.errLog.file_type = this.fileType;

					this.oper.normalInsertErrUaFileType(this.errLog);

					this.errLog.clear();

					this.rlog.record_error++;
					continue;
				}

				this.rlog.record_normal++;

				// per_records is parsed at each check. As in doErrTable, the check runs only after
				// a successful line, and the break point saved is the position after that line, so
				// a resume starts at the next line.
				if ((this.rlog.record_count % Integer.parseInt(this.param.get("per_records"))) == 0) {

					L.debug(new StringBuilder("save point[normal record], file_name=").append(this.rlog.raw_file_name)
							.append(",record_count=").append(this.rlog.record_count).toString());

					this.rlog.setBreak_point((nio.position()));
					this.dist.write();
					this.savePointNormal();
					
					if(!this.dupKeys.isEmpty()){
						this.pushRecord(dupKeys);
					}
				}
			}
		}

		// Final write and save point, then the outputs are closed and the source moved to bak_dir;
		// a failure of this move is only logged, unlike the dup_dir move.
		this.rlog.setCompleted(1);

		L.debug(new StringBuilder("save point[normal record] at last, file_name=").append(this.rlog.raw_file_name)
				.append(",record_count=").append(this.rlog.record_count).toString());

		this.dist.write();

		this.savePointNormal();
		
		if(!this.dupKeys.isEmpty()){
			this.pushRecord(dupKeys);
		}

		this.dist.close(this.fileType);

		Path bakPath = Paths.get(new StringBuilder().append(this.param.get("bak_dir")).append(File.separator)
				.append(path.getFileName()).toString());

		try {
			L.info(new StringBuilder("rename file to ").append(bakPath.toString()).append("..................")
					.toString());
			Files.move(path, bakPath, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException io) {
			L.error(io.getMessage());
		}
	}

	/**
	 * Only logs its entry; the path is neither read nor moved.
	 */
	public void doASNFile(Path line) {
		L.info("step in doASNFile()");
	}

	private final Vector<QAcctProcess> qAcctProcessVec = new Vector<QAcctProcess>();

	/**
	 * Returns 0 on success or a negative code: -900001 for no layout, -900002 for a split failure,
	 * or the negative result of the process script or writePreRecords. A positive script result
	 * counts as success. Only the success path clears the line, source, medial and _rba state, so
	 * callers reset it on failure.
	 */
	public int doRecord(String line) throws BasicException, ScriptException, IOException {

		L.info("step in doRecord()");

		int serial = -1;
		int recordMode = -1;
		char delimit = 0;
		boolean isFound = false;
		int ret = 0;

		String fileName = (String) this.scriptOne.engineVariable(Type2Processer.FILE_NAME);

		for (Map.Entry<Integer, SrcParam> e : this.srcParam.entrySet()) {

			// A condition result of 0 means the line fits that layout.
			if (this.scriptOne.evalRuleCondition(e.getKey()) != 0) {
				continue;
			}

			serial = e.getKey();
			recordMode = e.getValue().getUaSrcFile().getRecord_mode();
			delimit = e.getValue().getUaSrcFile().getDelimit();

			isFound = true;
			break;
		}

		if (!isFound) {
			return -900001;
		}

		MapWrapper _src = (MapWrapper) this.scriptOne.engineVariable(Type2Processer.SOURCE);
		MapWrapper _medial = (MapWrapper) this.scriptOne.engineVariable(Type2Processer.MEDIAL);

		if (recordMode == 0) {
			ret = this.fix2Record(serial, line, _src.getKv());
		} else {
			ret = this.varied2Record(serial, delimit, line, _src.getKv());
		}

		if (ret < 0) {
			L.info(new StringBuilder("get error code [").append(ret)
					.append("], split record failed in function fix2Record/varied2Record").toString());
			return ret;
		}

		ret = this.scriptOne.evalRuleProcess(serial);
		if (ret < 0) {
			L.info(new StringBuilder("get error code [").append(ret).append("] from ua_process").toString());
			return ret;
		}

		L.debug(new StringBuilder("RBA:").append(this._rba.toData()).toString());

		// A fresh empty map is passed as the fourth argument for each record.
		ret = this.dist.writePreRecords(this.fileType, _medial, line, new MapWrapper(new HashMap<String, String>()),
				this.systemTime, fileName, false);

		if (ret < 0) {
			
			L.info("output distribute file, no match record");
			return ret;
		}

		this.scriptOne.unregisterEngineVariable(Type2Processer.LINE);

		// copy duplicated record key into a dList
		String dupKey = _medial.get(DUP_KEY);
		// Only a non-empty DUPKEY value set by the scripts is kept; it is pushed at the next save
		// point.
		if (!(dupKey == null || dupKey.isEmpty())) {
			this.dupKeys.add(dupKey);
			L.debug(new StringBuilder("duplicated key[").append(dupKey).append("]").toString());
		}

		_src.clear();
		_medial.init();

		this._rba.clear();

		return 0;
	}

	public int varied2Record(int serial, char delimit, String line, HashMap<String, String> srcFieldMap) {

		L.debug("step in varied2Record()");

		// The delimiter is escaped so a regex metacharacter such as '|' splits literally. A
		// negative limit keeps trailing empty fields, so "a|b|" gives 3 fields.
		String[] fields = line.split(new StringBuilder().append("\\").append(delimit).toString(), -1);

		// The field count must equal the configured field count exactly; otherwise -900002 is
		// returned and nothing is put into the map.
		if (fields.length != this.srcParam.get(serial).getUaSrcRecordMap().size()) {

			L.error(new StringBuilder(" the number of file field =").append(fields.length).append(",ua_src_file field=")
					.append(this.srcParam.get(serial).getUaSrcRecordMap().size()).toString());

			return -900002;
		}

		int i = 0;

		// Field i is stored under the name configured at index i, so the layout map needs keys 0
		// to n-1. For example, with '|' and 3 fields, " a|b |" gives the values "a", "b" and "".
		for (String s : fields) {

			String fieldName = this.srcParam.get(serial).getUaSrcRecordMap().get(i++).getField_name();
			srcFieldMap.put(fieldName, s.trim());

			L.debug(new StringBuilder("field_name=").append(fieldName).append(",value=").append(s).toString());
		}

		return 0;
	}

	/**
	 * Field i is the substring from factor1 (inclusive) to factor2 (exclusive), trimmed. For
	 * example, factor1=0 and factor2=5 on "13800 X" gives "13800".
	 */
	public int fix2Record(int serial, String line, HashMap<String, String> srcFieldMap) {

		L.debug("step in fix2Record()");

		int size = this.srcParam.get(serial).getUaSrcRecordMap().size();
		HashMap<Integer, UaSrcRecord> map = this.srcParam.get(serial).getUaSrcRecordMap();

		try {

			for (int i = 0; i < size; ++i) {
				String fieldName = line.substring(map.get(i).getFactor1(), map.get(i).getFactor2())
						.trim();
				srcFieldMap.put(map.get(i).getField_name(), fieldName);

				L.debug(new StringBuilder("field_name=").append(map.get(i).getField_name()).append(",value=")
						.append(fieldName).toString());
			}
		} catch (IndexOutOfBoundsException e) {
			return -900002;
		}

		return 0;
	}

	/**
	 * A new formatter on each call; the result is 14 digits, from year to second, in the JVM's
	 * default time zone.
	 */
	public String getSystemTime() {
		DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date());
	}

	public List<UaStart> getUaStartParamAll() {
		return this.uaStartParamAll;
	}

	public void setUaStartParamAll(List<UaStart> uaStartParamAll) {
		this.uaStartParamAll = uaStartParamAll;
	}

	/**
	 * init reads srcParamAll, processParamAll, medialParamAll and dstParamAll, and run reads
	 * uaStartParamAll and paramAll, so all the setters must be called first.
	 */
	public void setSrcParamAll(HashMap<String, HashMap<Integer, SrcParam>> srcParamAll) {
		this.srcParamAll = srcParamAll;
	}

	public void setProcessParamAll(HashMap<String, List<ProcessParam>> processParamAll) {
		this.processParamAll = processParamAll;
	}

	public void setMedialParamAll(HashMap<String, HashMap<String, String>> medialParamAll) {
		this.medialParamAll = medialParamAll;
	}

	public void setParamAll(HashMap<String, HashMap<String, String>> paramAll) {
		this.paramAll = paramAll;
	}

	public final void setDstParamAll(LinkedHashMap<String, DstParam> dstParamAll) {
		this.dstParamAll = dstParamAll;
	}

	/**
	 * Filled by doRecord and doErrTable and emptied by pushRecord at each save point.
	 */
	private List<String> dupKeys = new ArrayList<String>(256);
	/**
	 * Creates one DuplicatedRecord per key through the S service; a key listed twice is created
	 * twice. The list is cleared afterwards, so the caller's dupKeys is empty on return.
	 */
	public void pushRecord(List<String>content){
		L.debug("step in pushRecord....");
		
		for(String s: content){
			DuplicatedRecord dup = new DuplicatedRecord();
			dup.setKey(s);
			S.get(DuplicatedRecord.class).create(dup);
		}
		
		content.clear();
	}
}
