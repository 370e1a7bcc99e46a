/*
 * Writes billing record rows fetched through the S query service into flat text files, for one of
 * two record families chosen by teleType. For "GSM" it writes JidoYY, JidoDX and JidoSJ rows as
 * comma-separated lines, each kind into its own directory. For "CTC" it writes JidoCTC rows from
 * three queries as pipe-separated lines into one directory. flag chooses between paging each query
 * in windows of filenum rows (0) and re-running unpaged queries until they come back empty (1).
 * Each output file is opened by createFile, which stores the stream in the shared writeBuff field;
 * pijia then writes, flushes and closes that stream before it asks for the next file.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.JidoCTC;
import com.zenronix.beijing.billing.dao.JidoDX;
import com.zenronix.beijing.billing.dao.JidoSJ;
import com.zenronix.beijing.billing.dao.JidoYY;
import com.zenronix.beijing.billing.interfacex.service.AgainPiJiaService;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Configured entirely through setters: teleType, flag, the directory paths and filenum must be set
 * before pijia runs, because pijia reads them directly and gives none of them a default.
 */
public class AgainPiJiaServiceImpl implements AgainPiJiaService {
	
	/**
	 * Each directory path is joined to the file name with plain string concatenation in
	 * createFile, so it must already end with a path separator or the file lands beside the
	 * intended directory.
	 */
	private String yyDirPath;
	private String dxDirPath;
	private String sjDirPath;
	private String ctcDirPath;
	
	/**
	 * Compared with equals against exactly "GSM" and "CTC", case-sensitive; any other non-null
	 * value makes pijia write nothing, and null makes it throw NullPointerException at the first
	 * comparison.
	 */
	private String teleType;//电信标识
	/**
	 * Only 0 and 1 are handled: for GSM any other value logs an error, and for CTC it silently
	 * writes no file.
	 */
	private int flag ;  //0代表是全量波次生成；1代表是部分波次生成
	/**
	 * Width of one page in the flag 0 loops: end_num advances by this amount before every query,
	 * so it sets how many row positions each file covers.
	 */
	private int filenum;
	
	/**
	 * Produces the 14-digit middle part of GSM file names; createFile parses that part with
	 * Long.parseLong, so the pattern must yield digits only.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
	
	/**
	 * Shared between createFile, which assigns a new stream, and pijia, which writes to it and
	 * closes it; every write in pijia relies on createFile having been called just before.
	 */
	private BufferedOutputStream writeBuff = null;
	
	private static final Logger log = Logger.getLogger(AgainPiJiaServiceImpl.class);

	/**
	 * Runs each selected query block in a fixed order, writes one file per non-empty result, and
	 * leaves output per category: for GSM, YY before DX before SJ; for CTC, MO before MT before
	 * GS.
	 */
	@Override
	public void pijia() throws IOException {
		/**
		 * 语音、短信、数据通话
		 */
		log.debug("进入话单生成步骤！");
	    Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so one is added to get the calendar month used in the time
		// strings.
		int month = calendar.get(Calendar.MONTH) + 1;
		int year = calendar.get(Calendar.YEAR);
		// Pads single-digit months to two characters, e.g. month 3 becomes "03" while month 11
		// stays "11", so the time strings keep a fixed 14-character layout.
		String strMonth = month >= 10?String.valueOf(month):new StringBuilder("0").append(month).toString();
		// Start of the query window: day 01 of the current month at 00:00:00, e.g. for month 3 the
		// year followed by "0301000000".
		String start_time =year + strMonth + "01000000";
		// End of the window, one hour after start_time: for month 3 the year followed by
		// "0301010000"; both bounds are passed unchanged to every query.
		String end_time =  year + strMonth +"01010000";
		log.debug("====话单开始时间是====" + start_time);
		// Paging bounds shared by all flag 0 loops; each loop's exit resets them to zero so the
		// next category starts from the first page.
		int num = 0;
		int end_num = 0;
		String data = "";
		// Counts files written, not rows; it is incremented once per createFile call and reported
		// in the closing log lines.
		int number = 0;
		//如果是联通的
		if(teleType.equals("GSM")){ 
			long gsmtimebegin = System.currentTimeMillis();
			
			List<JidoYY> jidoYYs = new ArrayList<JidoYY>();
			List<JidoDX> jidoDXs = new ArrayList<JidoDX>();
			List<JidoSJ> jidoSJs = new ArrayList<JidoSJ>();
		
			// Fixed name prefixes; createFile builds each name as prefix + timestamp middle +
			// gsmname_end, all three kinds sharing the same ending.
			String filename_yy = "JIDO0100010YY00";
			String filename_dx = "JIDO0100010DX00";
			String filename_sj = "JIDO0100010SJ00";
			String gsmname_end = "0000000001.dat";
			String filename_middle = "";
		
			// 0代表的是全量波次生成  1代表的是部分波次生成
			if (flag == 0) {
				// Pages through JidoYY rows; the loop exits only when a page query returns an
				// empty list.
				while (true) {
					// With filenum 1000, the first pass queries num 0 to end_num 1000, the next
					// 1001 to 2000, then 2001 to 3000, and so on.
					end_num = end_num + filenum;
					// The named query receives both the row window and the time window; which rows
					// fall inside is decided by the query definition, not here.
					jidoYYs = S.get(JidoYY.class).query(
							Condition.build("queryJidoYY").filter(
									"start_num", num).filter(
											"end_time", end_time).filter(
													"end_num", end_num).filter(
															"start_time", start_time));
					// An empty page ends this category; the reset leaves num and end_num at zero
					// for the DX loop.
					if (jidoYYs.isEmpty()) {
						end_num = 0;
						num = 0;
						break;
					}
					++number;
					// 随时间改变而改变文件的名字
					Date date = new Date();
					// The current time to the second becomes the name middle, so files created
					// within one second would share a name; createFile then bumps the number until
					// the name is free.
					filename_middle = df.format(date);
					// Opens a new stream into writeBuff; the row loop below writes to whatever
					// stream this call stored.
					createFile(yyDirPath, filename_yy, gsmname_end,
							filename_middle);

					for (int i = 0; i < jidoYYs.size(); i++) {
						JidoYY yy = jidoYYs.get(i);
						// The first field is written with String.valueOf, so a null CDR_TYPE
						// appears as the text "null"; every later null field leaves an empty slot
						// by writing only its comma, and the line ends with four extra empty
						// fields and CRLF.
						data = new StringBuilder(String.valueOf(yy.getCDR_TYPE())).append(",").append((yy.getFILE_ID() == null ? "," : new StringBuilder(String.valueOf(yy.getFILE_ID())).append(",").toString())).append((yy.getRECORD_TYPE() == null ? "," : new StringBuilder(String.valueOf(yy.getRECORD_TYPE())).append(",").toString())).append((yy.getORG_AREA_CODE() == null ? "," : new StringBuilder(String.valueOf(yy.getORG_AREA_CODE())).append(",").toString())).append((yy.getORG_NUMBER() == null ? "," : new StringBuilder(String.valueOf(yy.getORG_NUMBER())).append(",").toString())).append((yy.getTRIM_AREA_CODE() == null ? "," : new StringBuilder(String.valueOf(yy.getTRIM_AREA_CODE())).append(",").toString())).append((yy.getTRIM_NUMBER() == null ? "," : new StringBuilder(String.valueOf(yy.getTRIM_NUMBER())).append(",").toString())).append((yy.getTHIRD_NUMBER() == null ? "," : new StringBuilder(String.valueOf(yy.getTHIRD_NUMBER())).append(",").toString())).append((yy.getSTART_TIME() == null ? "," : new StringBuilder(String.valueOf(yy.getSTART_TIME())).append(",").toString())).append((yy.getDURATION() == null ? "," : new StringBuilder(String.valueOf(yy.getDURATION())).append(",").toString())).append((yy.getIMSI() == null ? "," : new StringBuilder(String.valueOf(yy.getIMSI())).append(",").toString())).append((yy.getIMEI() == null ? "," : new StringBuilder(String.valueOf(yy.getIMEI())).append(",").toString())).append((yy.getROAM_AREA_CODE() == null ? "," : new StringBuilder(String.valueOf(yy.getROAM_AREA_CODE())).append(",").toString())).append((yy.getPLMN() == null ? "," : new StringBuilder(String.valueOf(yy.getPLMN())).append(",").toString())).append((yy.getROAM_TYPE() == null ? "," : new StringBuilder(String.valueOf(yy.getROAM_TYPE())).append(",").toString())).append((yy.getINTER_ROAM_FEE() == null ? "," : new StringBuilder(String.valueOf(yy.getINTER_ROAM_FEE())).append(",").toString())).append((yy.getLONG_TYPE() == null ? "," : new StringBuilder(String.valueOf(yy.getLONG_TYPE())).append(",").toString())).append((yy.getTURN_TYPE() == null ? "," : new StringBuilder(String.valueOf(yy.getTURN_TYPE())).append(",").toString())).append(",,,,").append("\r\n").toString();
						// getBytes without a charset argument encodes with the platform default
						// charset, so the file's encoding follows the JVM settings.
						writeBuff.write(data.getBytes());
					}
					writeBuff.flush();
					// Closing here is required because the next createFile replaces writeBuff
					// without closing the old stream.
					writeBuff.close();
					// The next page starts one past the previous end: after end_num 1000, num
					// becomes 1001 and end_num grows to 2000 on the next pass.
					num = end_num  + (1 * 1);
					jidoYYs.clear();
				}
			
				// Redundant with the reset at the loop exit but keeps the DX loop independent of
				// how the previous loop ended.
				end_num = 0;
				num = 0;
				// Same paging scheme as the YY loop, using the DX query and directory; its query
				// filters are listed in a different order, which the Condition builder receives as
				// separate named values.
				while (true) {
					end_num = end_num + filenum;					
					jidoDXs = S.get(JidoDX.class).query(
									Condition.build("queryJidoDX").filter(
											"start_num", num).filter(
											"end_num", end_num).filter(
											"start_time", start_time).filter(
											"end_time", end_time));
					if (jidoDXs.isEmpty()) {
						end_num = 0;
						num = 0;
						break;
					}
					++number;
					Date date = new Date();
					filename_middle = df.format(date);

					createFile(dxDirPath, filename_dx, gsmname_end, filename_middle);

					for (int i = 0; i < jidoDXs.size(); i++) {
						JidoDX dx = jidoDXs.get(i);
						// Same null handling as the YY line: CDR_TYPE via String.valueOf, each
						// other field either "value," or "," alone, then four empty fields and
						// CRLF.
						data = new StringBuilder(String.valueOf(dx.getCDR_TYPE())).append(",").append((dx.getFILE_ID() == null ? "," : new StringBuilder(String.valueOf(dx.getFILE_ID())).append(",").toString())).append((dx.getRECORD_TYPE() == null ? "," : new StringBuilder(String.valueOf(dx.getRECORD_TYPE())).append(",").toString())).append((dx.getORG_NUMBER() == null ? "," : new StringBuilder(String.valueOf(dx.getORG_NUMBER())).append(",").toString())).append((dx.getSTART_TIME() == null ? "," : new StringBuilder(String.valueOf(dx.getSTART_TIME())).append(",").toString())).append((dx.getORG_NUMBER() == null ? "," : new StringBuilder(String.valueOf(dx.getORG_NUMBER())).append(",").toString())).append((dx.getTRIM_NUMBER() == null ? "," : new StringBuilder(String.valueOf(dx.getTRIM_NUMBER())).append(",").toString())).append((dx.getSTART_TIME() == null ? "," : new StringBuilder(String.valueOf(dx.getSTART_TIME())).append(",").toString())).append((dx.getIMSI() == null ? "," : new StringBuilder(String.valueOf(dx.getIMSI())).append(",").toString())).append((dx.getIMEI() == null ? "," : new StringBuilder(String.valueOf(dx.getIMEI())).append(",").toString())).append((dx.getINTER_ROAM_FEE() == null ? "," : new StringBuilder(String.valueOf(dx.getINTER_ROAM_FEE())).append(",").toString())).append((dx.getLONG_TYPE() == null ? "," : new StringBuilder(String.valueOf(dx.getLONG_TYPE())).append(",").toString())).append((dx.getSMS_LENGTH() == null ? "," : new StringBuilder(String.valueOf(dx.getSMS_LENGTH())).append(",").toString())).append((dx.getSMG_CODE() == null ? "," : new StringBuilder(String.valueOf(dx.getSMG_CODE())).append(",").toString())).append((dx.getSMS_CODE() == null ? "," : new StringBuilder(String.valueOf(dx.getSMS_CODE())).append(",").toString())).append((dx.getRELE_GATEWAY_CODE() == null ? "," : new StringBuilder(String.valueOf(dx.getRELE_GATEWAY_CODE())).append(",").toString())).append(",,,,").append("\r\n").toString();
						writeBuff.write(data.getBytes());
					}
					writeBuff.flush();
					writeBuff.close();
					num = end_num + (1 * 1);
					jidoDXs.clear();
				}
			
				end_num = 0;
				num = 0;
				// Third and last flag 0 GSM category; it pages SJ rows with the same num/end_num
				// scheme and writes to sjDirPath.
				while (true) {
					end_num = end_num + filenum;
					jidoSJs = S.get(JidoSJ.class).query(
									Condition.build("queryJidoSJ").filter(
											"start_num", num).filter(
											"end_num", end_num).filter(
											"start_time", start_time).filter(
											"end_time", end_time));
					if (jidoSJs.isEmpty()) {
						end_num = 0;
						num = 0;
						break;
					}
					++number;
					Date date = new Date();
					filename_middle = df.format(date);

					createFile(sjDirPath, filename_sj, gsmname_end, filename_middle);

					for (int i = 0; i < jidoSJs.size(); i++) {
						JidoSJ sj = jidoSJs.get(i);
						// SJ line layout: CDR_TYPE first via String.valueOf, then the remaining
						// fields each as "value," or "," when null, ending with four empty fields
						// and CRLF.
						data = new StringBuilder(String.valueOf(sj.getCDR_TYPE())).append(",").append((sj.getFILE_ID() == null ? "," : new StringBuilder(String.valueOf(sj.getFILE_ID())).append(",").toString())).append((sj.getRECORD_TYPE() == null ? "," : new StringBuilder(String.valueOf(sj.getRECORD_TYPE())).append(",").toString())).append((sj.getORG_NUMBER() == null ? "," : new StringBuilder(String.valueOf(sj.getORG_NUMBER())).append(",").toString())).append((sj.getSTART_TIME() == null ? "," : new StringBuilder(String.valueOf(sj.getSTART_TIME())).append(",").toString())).append((sj.getEND_TIME() == null ? "," : new StringBuilder(String.valueOf(sj.getEND_TIME())).append(",").toString())).append((sj.getUP_VOL() == null ? "," : new StringBuilder(String.valueOf(sj.getUP_VOL())).append(",").toString())).append((sj.getDOWN_VOL() == null ? "," : new StringBuilder(String.valueOf(sj.getDOWN_VOL())).append(",").toString())).append((sj.getIMSI() == null ? "," : new StringBuilder(String.valueOf(sj.getIMSI())).append(",").toString())).append((sj.getIMEI() == null ? "," : new StringBuilder(String.valueOf(sj.getIMEI())).append(",").toString())).append((sj.getAREA_CODE() == null ? "," : new StringBuilder(String.valueOf(sj.getAREA_CODE())).append(",").toString())).append((sj.getAPN_NI() == null ? "," : new StringBuilder(String.valueOf(sj.getAPN_NI())).append(",").toString())).append((sj.getPLMN_ID() == null ? "," : new StringBuilder(String.valueOf(sj.getPLMN_ID())).append(",").toString())).append((sj.getROAM_TYPE() == null ? "," : new StringBuilder(String.valueOf(sj.getROAM_TYPE())).append(",").toString())).append(",,,,").append("\r\n").toString();
						writeBuff.write(data.getBytes());
					}
					writeBuff.flush();
					writeBuff.close();
					num = end_num + (1 * 1);
					jidoSJs.clear();
				}
			} else if (flag == 1) { // 1代表的是部分波次生成
				// Labelled so the innermost SJ loop can leave all three nested loops at once; no
				// other statement exits this loop.
				partLoop: while (true) {
					jidoYYs.clear();
					// Unpaged query: the same two time filters are sent on every pass, so the loop
					// moves on only when the query itself starts returning an empty list.
					jidoYYs = S.get(JidoYY.class).query(
									Condition.build("queryJidoYYPart").filter(
											"end_time", end_time).filter(
											"start_time", start_time));

					// Once YY comes back empty, control drops into the DX loop and never returns
					// to the YY query, since the only way out below is break partLoop.
					if (jidoYYs.isEmpty()) {
						while (true) {
							jidoDXs = S.get(JidoDX.class).query(
									Condition.build("queryJidoDXPart").filter(
											"start_time", start_time).filter(
											"end_time", end_time));
							// Reached once DX returns empty; SJ is then queried repeatedly until
							// it, too, is empty.
							if (jidoDXs.isEmpty()) {
								while (true) {
									jidoSJs = S.get(JidoSJ.class).query(
													Condition.build("queryJidoSJPart").filter(
															"start_time", start_time).filter(
															"end_time", end_time));
									// 三类话单均已生成完毕
									if (jidoSJs.isEmpty()) {
										// The one exit of partLoop: YY, DX and SJ have each
										// returned an empty list in turn.
										break partLoop;
									}
									// Each non-empty SJ result produces one file, named with the
									// current timestamp like the flag 0 files.
									++number;
									Date date = new Date();
									filename_middle = df.format(date);

									createFile(sjDirPath, filename_sj, gsmname_end, filename_middle);

									for (int i = 0; i < jidoSJs.size(); i++) {
										JidoSJ sj = jidoSJs.get(i);
										data = new StringBuilder(String.valueOf(sj.getCDR_TYPE())).append(",").append((sj.getFILE_ID() == null ? "," : new StringBuilder(String.valueOf(sj.getFILE_ID())).append(",").toString())).append((sj.getRECORD_TYPE() == null ? "," : new StringBuilder(String.valueOf(sj.getRECORD_TYPE())).append(",").toString())).append((sj.getORG_NUMBER() == null ? "," : new StringBuilder(String.valueOf(sj.getORG_NUMBER())).append(",").toString())).append((sj.getSTART_TIME() == null ? "," : new StringBuilder(String.valueOf(sj.getSTART_TIME())).append(",").toString())).append((sj.getEND_TIME() == null ? "," : new StringBuilder(String.valueOf(sj.getEND_TIME())).append(",").toString())).append((sj.getUP_VOL() == null ? "," : new StringBuilder(String.valueOf(sj.getUP_VOL())).append(",").toString())).append((sj.getDOWN_VOL() == null ? "," : new StringBuilder(String.valueOf(sj.getDOWN_VOL())).append(",").toString())).append((sj.getIMSI() == null ? "," : new StringBuilder(String.valueOf(sj.getIMSI())).append(",").toString())).append((sj.getIMEI() == null ? "," : new StringBuilder(String.valueOf(sj.getIMEI())).append(",").toString())).append((sj.getAREA_CODE() == null ? "," : new StringBuilder(String.valueOf(sj.getAREA_CODE())).append(",").toString())).append((sj.getAPN_NI() == null ? "," : new StringBuilder(String.valueOf(sj.getAPN_NI())).append(",").toString())).append((sj.getPLMN_ID() == null ? "," : new StringBuilder(String.valueOf(sj.getPLMN_ID())).append(",").toString())).append((sj.getROAM_TYPE() == null ? "," : new StringBuilder(String.valueOf(sj.getROAM_TYPE())).append(",").toString())).append(",,,,").append("\r\n").toString();
										writeBuff.write(data.getBytes());
									}
									writeBuff.flush();
									writeBuff.close();
									// Cleared after the stream is closed; the next pass replaces
									// the list with a fresh query result anyway.
									jidoSJs.clear();
								}
							}
								
							// Reached only when the DX query returned rows; the file is written
							// and the DX loop queries again.
							++number;
							Date date = new Date();
							filename_middle = df.format(date);

							createFile(dxDirPath, filename_dx, gsmname_end, filename_middle);

							for (int i = 0; i < jidoDXs.size(); i++) {
								JidoDX dx = jidoDXs.get(i);
								data = new StringBuilder(String.valueOf(dx.getCDR_TYPE())).append(",").append((dx.getFILE_ID() == null ? "," : new StringBuilder(String.valueOf(dx.getFILE_ID())).append(",").toString())).append((dx.getRECORD_TYPE() == null ? "," : new StringBuilder(String.valueOf(dx.getRECORD_TYPE())).append(",").toString())).append((dx.getORG_NUMBER() == null ? "," : new StringBuilder(String.valueOf(dx.getORG_NUMBER())).append(",").toString())).append((dx.getSTART_TIME() == null ? "," : new StringBuilder(String.valueOf(dx.getSTART_TIME())).append(",").toString())).append((dx.getORG_NUMBER() == null ? "," : new StringBuilder(String.valueOf(dx.getORG_NUMBER())).append(",").toString())).append((dx.getTRIM_NUMBER() == null ? "," : new StringBuilder(String.valueOf(dx.getTRIM_NUMBER())).append(",").toString())).append((dx.getSTART_TIME() == null ? "," : new StringBuilder(String.valueOf(dx.getSTART_TIME())).append(",").toString())).append((dx.getIMSI() == null ? "," : new StringBuilder(String.valueOf(dx.getIMSI())).append(",").toString())).append((dx.getIMEI() == null ? "," : new StringBuilder(String.valueOf(dx.getIMEI())).append(",").toString())).append((dx.getINTER_ROAM_FEE() == null ? "," : new StringBuilder(String.valueOf(dx.getINTER_ROAM_FEE())).append(",").toString())).append((dx.getLONG_TYPE() == null ? "," : new StringBuilder(String.valueOf(dx.getLONG_TYPE())).append(",").toString())).append((dx.getSMS_LENGTH() == null ? "," : new StringBuilder(String.valueOf(dx.getSMS_LENGTH())).append(",").toString())).append((dx.getSMG_CODE() == null ? "," : new StringBuilder(String.valueOf(dx.getSMG_CODE())).append(",").toString())).append((dx.getSMS_CODE() == null ? "," : new StringBuilder(String.valueOf(dx.getSMS_CODE())).append(",").toString())).append((dx.getRELE_GATEWAY_CODE() == null ? "," : new StringBuilder(String.valueOf(dx.getRELE_GATEWAY_CODE())).append(",").toString())).append(",,,,").append("\r\n").toString();
								writeBuff.write(data.getBytes());
							}
							writeBuff.flush();
							writeBuff.close();
							jidoDXs.clear();
						}
					}
					// Reached only when the YY query returned rows, since an empty YY result never
					// leaves the nested loops except through break partLoop.
					++number;
					Date date = new Date();
					filename_middle = df.format(date);

					createFile(yyDirPath, filename_yy, gsmname_end, filename_middle);

					for (int i = 0; i < jidoYYs.size(); i++) {
						JidoYY yy = jidoYYs.get(i);
						data = new StringBuilder(String.valueOf(yy.getCDR_TYPE())).append(",").append((yy.getFILE_ID() == null ? "," : new StringBuilder(String.valueOf(yy.getFILE_ID())).append(",").toString())).append((yy.getRECORD_TYPE() == null ? "," : new StringBuilder(String.valueOf(yy.getRECORD_TYPE())).append(",").toString())).append((yy.getORG_AREA_CODE() == null ? "," : new StringBuilder(String.valueOf(yy.getORG_AREA_CODE())).append(",").toString())).append((yy.getORG_NUMBER() == null ? "," : new StringBuilder(String.valueOf(yy.getORG_NUMBER())).append(",").toString())).append((yy.getTRIM_AREA_CODE() == null ? "," : new StringBuilder(String.valueOf(yy.getTRIM_AREA_CODE())).append(",").toString())).append((yy.getTRIM_NUMBER() == null ? "," : new StringBuilder(String.valueOf(yy.getTRIM_NUMBER())).append(",").toString())).append((yy.getTHIRD_NUMBER() == null ? "," : new StringBuilder(String.valueOf(yy.getTHIRD_NUMBER())).append(",").toString())).append((yy.getSTART_TIME() == null ? "," : new StringBuilder(String.valueOf(yy.getSTART_TIME())).append(",").toString())).append((yy.getDURATION() == null ? "," : new StringBuilder(String.valueOf(yy.getDURATION())).append(",").toString())).append((yy.getIMSI() == null ? "," : new StringBuilder(String.valueOf(yy.getIMSI())).append(",").toString())).append((yy.getIMEI() == null ? "," : new StringBuilder(String.valueOf(yy.getIMEI())).append(",").toString())).append((yy.getROAM_AREA_CODE() == null ? "," : new StringBuilder(String.valueOf(yy.getROAM_AREA_CODE())).append(",").toString())).append((yy.getPLMN() == null ? "," : new StringBuilder(String.valueOf(yy.getPLMN())).append(",").toString())).append((yy.getROAM_TYPE() == null ? "," : new StringBuilder(String.valueOf(yy.getROAM_TYPE())).append(",").toString())).append((yy.getINTER_ROAM_FEE() == null ? "," : new StringBuilder(String.valueOf(yy.getINTER_ROAM_FEE())).append(",").toString())).append((yy.getLONG_TYPE() == null ? "," : new StringBuilder(String.valueOf(yy.getLONG_TYPE())).append(",").toString())).append((yy.getTURN_TYPE() == null ? "," : new StringBuilder(String.valueOf(yy.getTURN_TYPE())).append(",").toString())).append(",,,,").append("\r\n").toString();
						writeBuff.write(data.getBytes());
					}
					writeBuff.flush();
					writeBuff.close();
					// After this, partLoop repeats the YY query from the top.
					jidoYYs.clear();
				}
			} 
			else {
				// No file is written for a flag other than 0 or 1; the timing log below still
				// runs.
				log.error("没有该值的flag");
			}
		

			long gsmtimeend = System.currentTimeMillis();
			// The label chooses "全部" only for flag 0; any other flag, including invalid ones, is
			// logged with "部分".
			log.debug("============" + (flag == 0 ? "全部" : "部分") + "联通话单形成使用时间是：" + (gsmtimeend - gsmtimebegin));
			// number here is the count of files created, one per non-empty page or result.
			log.debug("============" + (flag == 0 ? "全部" : "部分") + "联通话单形成条数：" + number);
		
		}
		// CTC output goes to a single directory for all three query kinds, told apart only by the
		// running number in the file name.
		if (teleType.equals("CTC")) {
			long ctctimebegin = System.currentTimeMillis();
			String filename_ctc = "CDCHN01JD";
			// The name ends with a dot and the first eight characters of start_time (year, month
			// and day 01), so every CTC file of one run shares the same suffix.
			String ctcname_end = new StringBuilder(".").append(start_time.substring(0, 8)).toString();
			// Running number for the name middle; it starts at 10000000 and is increased once per
			// written file, e.g. the first three files use 10000000, 10000001 and 10000002 when no
			// names clash.
			long filename_ctc_middle = 10000000L;

			List<JidoCTC> jidoCTCs = new ArrayList<JidoCTC>();

			if (flag == 0) { // 0代表的是全量波次生成
				while (true) {
					end_num = end_num + filenum;
					// First CTC category, paged by num and end_num exactly like the GSM loops.
					jidoCTCs = S.get(JidoCTC.class).query(
									Condition.build("queryJidoCTCMO").filter(
											"start_num", num).filter("end_num", end_num).filter(
											"start_time", start_time).filter("end_time", end_time));
					if (jidoCTCs.isEmpty()) {
						end_num = 0;
						num = 0;
						break;
					}
					++number;

					// createFile may move past names that already exist, but the local counter
					// only grows by one per file, so later files again probe from the counter
					// upward.
					createFile(ctcDirPath, filename_ctc, ctcname_end, String.valueOf(filename_ctc_middle));
					for (int i = 0; i < jidoCTCs.size(); i++) {
						JidoCTC ctc = jidoCTCs.get(i);
						// MO line layout: SCHAR1 to SCHAR20 each followed by "|" (a null gives "|"
						// alone), then SCHAR21 with no trailing separator, written as nothing when
						// null, then CRLF.
						data = new StringBuilder(String.valueOf(ctc.getSCHAR1() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR1())).append("|").toString())).append((ctc.getSCHAR2() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR2())).append("|").toString())).append((ctc.getSCHAR3() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR3())).append("|").toString())).append((ctc.getSCHAR4() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR4())).append("|").toString())).append((ctc.getSCHAR5() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR5())).append("|").toString())).append((ctc.getSCHAR6() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR6())).append("|").toString())).append((ctc.getSCHAR7() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR7())).append("|").toString())).append((ctc.getSCHAR8() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR8())).append("|").toString())).append((ctc.getSCHAR9() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR9())).append("|").toString())).append((ctc.getSCHAR10() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR10())).append("|").toString())).append((ctc.getSCHAR11() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR11())).append("|").toString())).append((ctc.getSCHAR12() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR12())).append("|").toString())).append((ctc.getSCHAR13() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR13())).append("|").toString())).append((ctc.getSCHAR14() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR14())).append("|").toString())).append((ctc.getSCHAR15() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR15())).append("|").toString())).append((ctc.getSCHAR16() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR16())).append("|").toString())).append((ctc.getSCHAR17() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR17())).append("|").toString())).append((ctc.getSCHAR18() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR18())).append("|").toString())).append((ctc.getSCHAR19() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR19())).append("|").toString())).append((ctc.getSCHAR20() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR20())).append("|").toString())).append((ctc.getSCHAR21() == null ? "" : ctc.getSCHAR21())).append("\r\n").toString();
						// Every row is also logged at debug level before it is written, so debug
						// logging repeats the whole file content.
						log.debug(new StringBuilder("===============话单：").append(data).toString());
						writeBuff.write(data.getBytes());
					}
					writeBuff.flush();
					writeBuff.close();
					num = end_num  + (1 * 1);
					// Advanced only after a file is closed, so each page file gets the next
					// number.
					filename_ctc_middle+=1;
					jidoCTCs.clear();
				}
				end_num = 0;
				num = 0;
				// Second category: MT rows, continuing the same running file number after the MO
				// files.
				while (true) {
					end_num = end_num + filenum;
					jidoCTCs = S.get(JidoCTC.class).query(
									Condition.build("queryJidoCTCMT").filter(
											"start_num", num).filter(
											"end_num", end_num).filter(
											"start_time", start_time).filter(
											"end_time", end_time));
					if (jidoCTCs.isEmpty()) {
						end_num = 0;
						num = 0;
						break;
					}
					++number;

					createFile(ctcDirPath, filename_ctc, ctcname_end, String.valueOf(filename_ctc_middle));

					for (int i = 0; i < jidoCTCs.size(); i++) {
						JidoCTC ctc = jidoCTCs.get(i);
						// MT lines are shorter: SCHAR1 to SCHAR15 with "|" after each, SCHAR16
						// last without a separator, empty when null.
						data = new StringBuilder(String.valueOf(ctc.getSCHAR1() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR1())).append("|").toString())).append((ctc.getSCHAR2() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR2())).append("|").toString())).append((ctc.getSCHAR3() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR3())).append("|").toString())).append((ctc.getSCHAR4() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR4())).append("|").toString())).append((ctc.getSCHAR5() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR5())).append("|").toString())).append((ctc.getSCHAR6() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR6())).append("|").toString())).append((ctc.getSCHAR7() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR7())).append("|").toString())).append((ctc.getSCHAR8() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR8())).append("|").toString())).append((ctc.getSCHAR9() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR9())).append("|").toString())).append((ctc.getSCHAR10() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR10())).append("|").toString())).append((ctc.getSCHAR11() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR11())).append("|").toString())).append((ctc.getSCHAR12() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR12())).append("|").toString())).append((ctc.getSCHAR13() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR13())).append("|").toString())).append((ctc.getSCHAR14() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR14())).append("|").toString())).append((ctc.getSCHAR15() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR15())).append("|").toString())).append((ctc.getSCHAR16() == null ? "" : ctc.getSCHAR16())).append("\r\n").toString();
						writeBuff.write(data.getBytes());
						log.debug(new StringBuilder("===============").append(data).toString());
					}
					writeBuff.flush();
					writeBuff.close();
					num = end_num  + (1 * 1);
					filename_ctc_middle+=1;
					jidoCTCs.clear();
				}
				end_num = 0;
				num = 0;
				// Third category: GS rows, numbered on from the last MT file.
				while (true) {
					end_num = end_num + filenum;
					jidoCTCs = S.get(JidoCTC.class).query(
									Condition.build("queryJidoCTCGS").filter(
											"start_num", num).filter(
											"end_num", end_num).filter(
											"start_time", start_time).filter(
											"end_time", end_time));
					// Unlike the earlier loops this exit does not reset num and end_num; nothing
					// later in the method reads them.
					if (jidoCTCs.isEmpty()) {
						break;
					}
					++number;

					createFile(ctcDirPath, filename_ctc, ctcname_end, String.valueOf(filename_ctc_middle));

					for (int i = 0; i < jidoCTCs.size(); i++) {
						JidoCTC ctc = jidoCTCs.get(i);
						// GS lines carry the most fields: SCHAR1 to SCHAR22 followed by "|",
						// SCHAR23 last without a separator.
						data = new StringBuilder(String.valueOf(ctc.getSCHAR1() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR1())).append("|").toString())).append((ctc.getSCHAR2() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR2())).append("|").toString())).append((ctc.getSCHAR3() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR3())).append("|").toString())).append((ctc.getSCHAR4() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR4())).append("|").toString())).append((ctc.getSCHAR5() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR5())).append("|").toString())).append((ctc.getSCHAR6() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR6())).append("|").toString())).append((ctc.getSCHAR7() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR7())).append("|").toString())).append((ctc.getSCHAR8() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR8())).append("|").toString())).append((ctc.getSCHAR9() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR9())).append("|").toString())).append((ctc.getSCHAR10() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR10())).append("|").toString())).append((ctc.getSCHAR11() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR11())).append("|").toString())).append((ctc.getSCHAR12() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR12())).append("|").toString())).append((ctc.getSCHAR13() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR13())).append("|").toString())).append((ctc.getSCHAR14() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR14())).append("|").toString())).append((ctc.getSCHAR15() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR15())).append("|").toString())).append((ctc.getSCHAR16() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR16())).append("|").toString())).append((ctc.getSCHAR17() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR17())).append("|").toString())).append((ctc.getSCHAR18() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR18())).append("|").toString())).append((ctc.getSCHAR19() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR19())).append("|").toString())).append((ctc.getSCHAR20() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR20())).append("|").toString())).append((ctc.getSCHAR21() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR21())).append("|").toString())).append((ctc.getSCHAR22() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR22())).append("|").toString())).append((ctc.getSCHAR23() == null ? "" : ctc.getSCHAR23())).append("\r\n").toString();
						log.debug(new StringBuilder("===============话单：").append(data).toString());
						writeBuff.write(data.getBytes());
					}
					writeBuff.flush();
					writeBuff.close();
					num = end_num + (1 * 1);
					filename_ctc_middle+=1;
					jidoCTCs.clear();
				}

			} else if (flag == 1) { // 1代表的是部分波次生成，此时不需要查询执行次数
				// Partial mode runs each CTC query exactly once and writes at most one file per
				// category, so at most three files result.
				jidoCTCs.clear();
				// 如果在该读取时间内有数据就将它保存到文本中
				jidoCTCs = S.get(JidoCTC.class).query(
								Condition.build("queryJidoCTCMOPart").filter(
										"start_time", start_time).filter(
										"end_time", end_time));
				// An empty result skips the file entirely, so the running number is not consumed
				// and the next category reuses it.
				if (!jidoCTCs.isEmpty()) {
					++number;

					createFile(ctcDirPath, filename_ctc, ctcname_end, String.valueOf(filename_ctc_middle));
					for (int i = 0; i < jidoCTCs.size(); i++) {
						JidoCTC ctc = jidoCTCs.get(i);
						data = new StringBuilder(String.valueOf(ctc.getSCHAR1() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR1())).append("|").toString())).append((ctc.getSCHAR2() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR2())).append("|").toString())).append((ctc.getSCHAR3() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR3())).append("|").toString())).append((ctc.getSCHAR4() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR4())).append("|").toString())).append((ctc.getSCHAR5() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR5())).append("|").toString())).append((ctc.getSCHAR6() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR6())).append("|").toString())).append((ctc.getSCHAR7() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR7())).append("|").toString())).append((ctc.getSCHAR8() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR8())).append("|").toString())).append((ctc.getSCHAR9() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR9())).append("|").toString())).append((ctc.getSCHAR10() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR10())).append("|").toString())).append((ctc.getSCHAR11() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR11())).append("|").toString())).append((ctc.getSCHAR12() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR12())).append("|").toString())).append((ctc.getSCHAR13() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR13())).append("|").toString())).append((ctc.getSCHAR14() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR14())).append("|").toString())).append((ctc.getSCHAR15() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR15())).append("|").toString())).append((ctc.getSCHAR16() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR16())).append("|").toString())).append((ctc.getSCHAR17() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR17())).append("|").toString())).append((ctc.getSCHAR18() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR18())).append("|").toString())).append((ctc.getSCHAR19() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR19())).append("|").toString())).append((ctc.getSCHAR20() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR20())).append("|").toString())).append((ctc.getSCHAR21() == null ? "" : ctc.getSCHAR21())).append("\r\n").toString();
						log.debug(new StringBuilder("===============话单：").append(data).toString());
						writeBuff.write(data.getBytes());
					}
					writeBuff.flush();
					writeBuff.close();
					// Bumped only when a file was written, keeping the numbers consecutive across
					// the categories that produced output.
					filename_ctc_middle+=1;
				}
				jidoCTCs.clear();

				// 如果在该读取时间内有数据就将它保存到文本中
				jidoCTCs = S.get(JidoCTC.class).query(
								Condition.build("queryJidoCTCMTPart").filter(
										"start_time", start_time).filter(
										"end_time", end_time));
				// MT part query result; same once-only handling and 16-field line layout as the
				// paged MT loop.
				if (!jidoCTCs.isEmpty()) {
					++number;

					createFile(ctcDirPath, filename_ctc, ctcname_end, String.valueOf(filename_ctc_middle));
					for (int i = 0; i < jidoCTCs.size(); i++) {
						JidoCTC ctc = jidoCTCs.get(i);
						data = new StringBuilder(String.valueOf(ctc.getSCHAR1() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR1())).append("|").toString())).append((ctc.getSCHAR2() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR2())).append("|").toString())).append((ctc.getSCHAR3() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR3())).append("|").toString())).append((ctc.getSCHAR4() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR4())).append("|").toString())).append((ctc.getSCHAR5() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR5())).append("|").toString())).append((ctc.getSCHAR6() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR6())).append("|").toString())).append((ctc.getSCHAR7() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR7())).append("|").toString())).append((ctc.getSCHAR8() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR8())).append("|").toString())).append((ctc.getSCHAR9() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR9())).append("|").toString())).append((ctc.getSCHAR10() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR10())).append("|").toString())).append((ctc.getSCHAR11() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR11())).append("|").toString())).append((ctc.getSCHAR12() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR12())).append("|").toString())).append((ctc.getSCHAR13() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR13())).append("|").toString())).append((ctc.getSCHAR14() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR14())).append("|").toString())).append((ctc.getSCHAR15() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR15())).append("|").toString())).append((ctc.getSCHAR16() == null ? "" : ctc.getSCHAR16())).append("\r\n").toString();
						writeBuff.write(data.getBytes());
						log.debug(new StringBuilder("===============").append(data).toString());
					}
					writeBuff.flush();
					writeBuff.close();
					filename_ctc_middle+=1;
				}
				jidoCTCs.clear();

				// 如果在该读取时间内有数据就将它保存到文本中
				jidoCTCs = S.get(JidoCTC.class).query(
								Condition.build("queryJidoCTCGSPart").filter(
										"start_time", start_time).filter(
										"end_time", end_time));
				// GS part query result; same once-only handling and 23-field line layout as the
				// paged GS loop.
				if (!jidoCTCs.isEmpty()) {
					++number;

					createFile(ctcDirPath, filename_ctc, ctcname_end, String.valueOf(filename_ctc_middle));
					for (int i = 0; i < jidoCTCs.size(); i++) {
						JidoCTC ctc = jidoCTCs.get(i);
						data = new StringBuilder(String.valueOf(ctc.getSCHAR1() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR1())).append("|").toString())).append((ctc.getSCHAR2() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR2())).append("|").toString())).append((ctc.getSCHAR3() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR3())).append("|").toString())).append((ctc.getSCHAR4() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR4())).append("|").toString())).append((ctc.getSCHAR5() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR5())).append("|").toString())).append((ctc.getSCHAR6() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR6())).append("|").toString())).append((ctc.getSCHAR7() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR7())).append("|").toString())).append((ctc.getSCHAR8() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR8())).append("|").toString())).append((ctc.getSCHAR9() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR9())).append("|").toString())).append((ctc.getSCHAR10() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR10())).append("|").toString())).append((ctc.getSCHAR11() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR11())).append("|").toString())).append((ctc.getSCHAR12() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR12())).append("|").toString())).append((ctc.getSCHAR13() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR13())).append("|").toString())).append((ctc.getSCHAR14() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR14())).append("|").toString())).append((ctc.getSCHAR15() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR15())).append("|").toString())).append((ctc.getSCHAR16() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR16())).append("|").toString())).append((ctc.getSCHAR17() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR17())).append("|").toString())).append((ctc.getSCHAR18() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR18())).append("|").toString())).append((ctc.getSCHAR19() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR19())).append("|").toString())).append((ctc.getSCHAR20() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR20())).append("|").toString())).append((ctc.getSCHAR21() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR21())).append("|").toString())).append((ctc.getSCHAR22() == null ? "|" : new StringBuilder(String.valueOf(ctc.getSCHAR22())).append("|").toString())).append((ctc.getSCHAR23() == null ? "" : ctc.getSCHAR23())).append("\r\n").toString();
						log.debug(new StringBuilder("===============话单：").append(data).toString());
						writeBuff.write(data.getBytes());
					}
					writeBuff.flush();
					writeBuff.close();
					filename_ctc_middle+=1;
				}
				jidoCTCs.clear();
			}

			long ctctimeend = System.currentTimeMillis();
			// Reports elapsed milliseconds from the start of the CTC block to here.
			log.debug(new StringBuilder("============").append(flag == 0 ? "全部" : "部分").append("电信话单形成使用时间是：").append(ctctimeend - ctctimebegin).toString());
			// number is files written, since it is incremented once per createFile call in this
			// block.
			log.debug(new StringBuilder("============").append(flag == 0 ? "全部" : "部分").append("电信话单形成条数：").append(number).toString());
		}

		// Logged for every call, including when teleType matched neither branch and nothing was
		// written.
		log.debug("====联通或电信话单生成结束====");
		
	}
	
	/**
	 * create file and open writeBuff on it; while the name is taken, the numeric middle part goes up by one
	 *
	 */
	private void createFile(String dirPath, String file_name_begin,
			String file_name_end, String filename_middle) {
		File fileIns = null;
		String file_name = "";
		String dirPathFile = "";
		// The do-while checks each candidate name: the File object keeps the name built in this
		// pass, while filename_middle is already advanced for the next try, so the loop leaves
		// holding the first name that did not exist.
		do{
			// Name layout is begin + middle + end, e.g. "CDCHN01JD" + "10000000" + a dot and eight
			// date digits for CTC.
			file_name = file_name_begin + filename_middle + file_name_end;
			// No separator is inserted, which is why every directory path must end with one.
			dirPathFile = dirPath + file_name;
			fileIns = new File(dirPathFile);
			// The middle is bumped as a number, not as a time: a GSM timestamp ending in 59
			// becomes one ending in 60 if the first name exists; a non-numeric middle would throw
			// NumberFormatException here.
			filename_middle = String.valueOf(Long.parseLong(filename_middle) + 1);
		}while(fileIns.exists());
		try {
			// The boolean result is ignored; the name was just checked to be free, and
			// FileOutputStream would create the file anyway.
			fileIns.createNewFile();
			// The file stream is wrapped in two BufferedOutputStream layers; pijia writes, flushes
			// and closes through the outer one.
			writeBuff = new BufferedOutputStream(new BufferedOutputStream(
					new FileOutputStream(fileIns)));
		} catch (IOException e) {
			// The exception is only logged, not rethrown, and writeBuff keeps the value it held
			// before this call.
			log.error("AgainPiJia createFile erro: " + e.toString());
		}
	}
	
	public String getYyDirPath() {
		return yyDirPath;
	}

	/**
	 * Directory for YY files; joined to the name by concatenation, so it needs a trailing
	 * separator.
	 */
	public void setYyDirPath(String yyDirPath) {
		this.yyDirPath = yyDirPath;
	}

	public String getDxDirPath() {
		return dxDirPath;
	}

	/**
	 * Directory for DX files; same trailing-separator requirement as the other paths.
	 */
	public void setDxDirPath(String dxDirPath) {
		this.dxDirPath = dxDirPath;
	}

	public String getSjDirPath() {
		return sjDirPath;
	}

	/**
	 * Directory for SJ files; same trailing-separator requirement as the other paths.
	 */
	public void setSjDirPath(String sjDirPath) {
		this.sjDirPath = sjDirPath;
	}

	public String getCtcDirPath() {
		return ctcDirPath;
	}

	/**
	 * Shared directory for all three CTC categories; file names differ only by their running
	 * number.
	 */
	public void setCtcDirPath(String ctcDirPath) {
		this.ctcDirPath = ctcDirPath;
	}

	public String getTeleType() {
		return teleType;
	}

	/**
	 * Must be "GSM" or "CTC" exactly for pijia to produce output.
	 */
	public void setTeleType(String teleType) {
		this.teleType = teleType;
	}

	public int getFilenum() {
		return filenum;
	}

	/**
	 * Sets the page width for flag 0; flag 1 does not read it.
	 */
	public void setFilenum(int filenum) {
		this.filenum = filenum;
	}

	public SimpleDateFormat getDf() {
		return df;
	}

	/**
	 * A replacement format must still produce only digits, because createFile parses the GSM name
	 * middle with Long.parseLong.
	 */
	public void setDf(SimpleDateFormat df) {
		this.df = df;
	}

	public BufferedOutputStream getWriteBuff() {
		return writeBuff;
	}

	/**
	 * Any stream set here is replaced by the next createFile call without being closed.
	 */
	public void setWriteBuff(BufferedOutputStream writeBuff) {
		this.writeBuff = writeBuff;
	}

	public int getFlag() {
		return flag;
	}

	/**
	 * 0 selects paged full generation and 1 unpaged repeated queries; other values write no files.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}



}
