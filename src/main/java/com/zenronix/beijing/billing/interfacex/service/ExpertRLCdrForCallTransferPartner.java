/*
 * Exports transfer CDRs for one partner config in chained time windows and uploads them over SFTP.
 * expert reads the single open export-history row for the group and returns early unless that
 * row's next_time has passed. Otherwise it queries CDR100Transfer records for the window and
 * writes them as pipe-separated lines into numbered local files. It then closes the old history
 * row, inserts a new one and uploads every file. The history table is the shared state: each
 * window starts at the previous window's end time. getAllCallTransferConfig loads RuleParameters
 * rows of the kind expert takes.
 */
package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dao.CDR100Transfer;
import com.zenronix.beijing.billing.dao.LogCdrExpertHis;
import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.util.SftpClient;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Transactional;

public class ExpertRLCdrForCallTransferPartner implements ExpertCdrForCallTransferPartner {
	
	
	/**
	 * Divisor in cnt%modValue that sets when output rolls to the next file number, so it must be
	 * non-zero before expert runs; a zero divisor throws ArithmeticException.
	 */
	private long modValue;
	public long getModValue() {
		return modValue;
	}
	public void setModValue(long modValue) {
		this.modValue = modValue;
	}
	/**
	 * Shared by changeEndTime and getDuration; every time in this class is a 14-digit
	 * yyyyMMddHHmmss string, so plain string comparison follows time order.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private static final Logger log = Logger.getLogger(ExpertRLCdrForCallTransferPartner.class);
	@SuppressWarnings("unused")
	@Transactional(rollbackFor=Exception.class)
	public void expert(RuleParameters tmpPartner) throws Exception {
		// File number starts at 1 and getfullsuf pads it to three digits, e.g. 1 becomes "001".
		int fileName_suf = 1;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");		
		String currTime = sdf.format(new Date());
		@SuppressWarnings("unused")
		String localFileDir = tmpPartner.getPara_char1();
		// para_char2 must hold five colon-separated fields: host, port, user, password and file
		// prefix. Fewer fields throw ArrayIndexOutOfBoundsException, and a non-numeric port throws
		// NumberFormatException.
		String[] paraChar2 = tmpPartner.getPara_char2().split(":");
		String serverAddress = paraChar2[0];
		int serverPort = Integer.parseInt(paraChar2[1]);
		String user = paraChar2[2];
		String pwd = paraChar2[3];
		String filePrefix = paraChar2[4];
		String fileName_pre = filePrefix+currTime;			
		
		log.debug("check config detail===>"+tmpPartner.toString());
		SftpClient sftpClient = new SftpClient();
		sftpClient.setHost(serverAddress);
		sftpClient.setPort(serverPort);
		sftpClient.setUsername(user);
		sftpClient.setPassword(pwd);
		// Local directory, joined directly to the file name, so it must end with a separator.
		String fileDirBak = tmpPartner.getPara_char4();
		
		// Also joined directly to file names in upload and rename, so it needs a trailing
		// separator.
		String remoteFileDir =tmpPartner.getPara_char3();
		String startTime="";
		String endTime = "";
		List<LogCdrExpertHis> logCdrExpertHislist = getLastExpertInfo(tmpPartner);
		// Exactly one open history row is required, and zero or several rows throw. The window
		// starts at the old end and ends para_num1 minutes later, e.g. 30 moves the end from
		// 12:00:00 to 12:30:00.
		if(logCdrExpertHislist!=null&&logCdrExpertHislist.size()==1){//has last exert time
			startTime = logCdrExpertHislist.get(0).getExpert_end_time();
			endTime = getEndTime(startTime,tmpPartner.getPara_num1());
			//判断当前时间是否超过下次执行时间
			if(!isTime(logCdrExpertHislist.get(0).getNext_time())){
				return ;
			}
			log.debug("expert cdr since "+ startTime+" to "+ endTime);
		}else{
			log.error("expert his not found!! or found multi records!!,please check log_cdr_expert_his by group_id ="+tmpPartner.getPara_char1());
			throw new Exception("查询导出历史异常"+tmpPartner.getPara_char1());
		}
		
		long cnt=0;
		List<String> listFile = new ArrayList<String>();
		Map<String, Object> filter = new HashMap();
		filter.put("startTime", startTime);
		// The query gets the end time minus one second, e.g. 12:30:00 becomes 12:29:59, and the
		// next window starts at 12:30:00.
		filter.put("endTime", changeEndTime(endTime));
		// Characters 4-6 of startTime are its two-digit month, so the partition always follows the
		// window's start.
		filter.put("partitionId", startTime.substring(4,6));
		filter.put("groupid", tmpPartner.getPara_char1());
		List<CDR100Transfer> listcdr = S.get(CDR100Transfer.class).query(Condition.build("querybyGroupIdandTime")
				  .filter(filter));
				for (CDR100Transfer tmpcdr : listcdr){
					
			cnt++;
			// With modValue 1000, records 1-999 go to _001, record 1000 moves output to _002 and
			// record 2000 to _003.
			if(cnt%modValue==0){fileName_suf++;}
			String suf = getfullsuf(fileName_suf,3);
			String fullFileName = fileName_pre+"_"+suf+".txt";
			File outfile = new File(fileDirBak+fullFileName);
			// Holds each name once in creation order; it drives both the history filename and the
			// upload loop.
			if(!listFile.contains(fullFileName))listFile.add(fullFileName);
			if(!outfile.exists())outfile.createNewFile();
			// Writes thirteen pipe-separated fields: talk seconds, ring-to-answer seconds and
			// caller seconds come from getDuration. A null endPart becomes empty, while other
			// nulls print as "null".
			String appendTxt =tmpcdr.getCallId()+"|"+
					tmpcdr.getCaller()+"|"+
					tmpcdr.getOrigCalled()+"|"+
					tmpcdr.getCalled()+"|"+
					tmpcdr.getCalledAnswerTime()+"|"+
					tmpcdr.getCalledEndTime()+"|"+
					getDuration(tmpcdr.getCalledEndTime(),tmpcdr.getCalledAnswerTime())+"|"+
					tmpcdr.getCalledResult()+"|"+
					getDuration(tmpcdr.getCalledAnswerTime(),tmpcdr.getCalledRingTime())+"|"+
					(tmpcdr.getEndPart()==null?"":tmpcdr.getEndPart())+"|"+
					tmpcdr.getCallerStartTime()+"|"+
					tmpcdr.getCallerEndTime()+"|"+
					getDuration(tmpcdr.getCallerEndTime(),tmpcdr.getCallerStartTime());
			// Reopens the file in append mode for each record; a write error is only printed, so
			// the loop goes on.
			appendfile(appendTxt,outfile);
				}
		//更新历史		
		udpateAndInsertExpertHis(tmpPartner,startTime,endTime,logCdrExpertHislist.get(0),getFileName(listFile));
		log.debug("allfilename==>"+listFile.toString());
		// History is written before any upload, so an upload failure still leaves the files in the
		// local directory.
		try{
			sftpClient.connect();
			//upload
		for(String oldfile:listFile)	{
			log.debug("filename==>"+fileDirBak+oldfile);
			// Uploads under a "_p" name and renames afterwards, so the final remote name appears
			// only after the upload call returns.
			sftpClient.upload(remoteFileDir, new File(fileDirBak+oldfile), oldfile+"_p");
			sftpClient.rename(remoteFileDir+oldfile+"_p", remoteFileDir+oldfile);
			}
			
			sftpClient.disConnect();
		}catch(Exception e){
			log.error(e.getMessage(),e);
			log.error("error in uploading to sftp :"+e.getMessage()+",,,file:"+listFile.toString());
			// Disconnects before rethrowing, so the exception still leaves expert.
			sftpClient.disConnect();
			throw e;
		}	
	}
	private String changeEndTime(String endTime) throws Exception {
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(endTime));
		cal.add(Calendar.SECOND, -1);
		return sdf.format(cal.getTime());
	}
	/**
	 * Returns the absolute difference in whole seconds, so argument order does not matter, e.g.
	 * 12:00:00 and 12:01:30 give "90". Null or malformed input is logged and gives "".
	 */
	private String getDuration(String callerEndTime, String callerStartTime) {
		try{
			return Math.abs((int)(sdf.parse(callerStartTime).getTime()-sdf.parse(callerEndTime).getTime())/1000)+"";
		}catch(Exception e){
			log.error("计算时间差异常"+callerEndTime+"-->"+callerStartTime+e.getMessage(), e);
			return "";
		}
		
	}
	/**
	 * Strips any path up to the last "/" and ends each name with "|", e.g. [a.txt, b.txt] gives
	 * "a.txt|b.txt|"; an empty list gives "".
	 */
	private String getFileName(List<String> listFile) {
		String fullFileName="";
		for(String tmpfile:listFile){
			int pos =tmpfile.lastIndexOf("/")+1;
			fullFileName+=(tmpfile.substring(pos)+"|");
		}
				return fullFileName;
	}
	/**
	 * True when now is at or past next_time; a null next_time throws NullPointerException from
	 * compareTo.
	 */
	private boolean isTime(String next_time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");		
		String currTime = sdf.format(new Date());
		if(currTime.compareTo(next_time)>=0){return true;}else{return false;}
			
	}
	/**
	 * Marks the old row not-last so getLastExpertInfo then finds only the new row. The new
	 * next_time is the end plus para_num1+3 minutes, e.g. with 30 a window ending 12:30:00 allows
	 * the next run from 13:03:00.
	 */
	private void udpateAndInsertExpertHis(RuleParameters tmpPartner,String startTime, String endTime,LogCdrExpertHis logCdrExpertHis2,String fileName) throws Exception{
		//修改旧的信息
		logCdrExpertHis2.setIslastdeal("N");
		logCdrExpertHis2.setCdr_source("RL");
		S.get(LogCdrExpertHis.class).update(logCdrExpertHis2);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		LogCdrExpertHis logCdrExpertHis = new LogCdrExpertHis();
		logCdrExpertHis.setGroup_id(tmpPartner.getPara_char1());
		logCdrExpertHis.setProcess_time(sdf.format(new Date()));
		logCdrExpertHis.setExpert_start_time(startTime);
		logCdrExpertHis.setExpert_end_time(endTime);
		logCdrExpertHis.setIslastdeal("Y");
		logCdrExpertHis.setNext_time(getEndTime(endTime,tmpPartner.getPara_num1()+3));
		logCdrExpertHis.setFilename(fileName);
		logCdrExpertHis.setNote("");
		logCdrExpertHis.setCdr_source("RL");
		S.get(LogCdrExpertHis.class).create(logCdrExpertHis);
	}
	/**
	 * Appends one line with a CRLF ending, creating the file if it is missing.
	 */
	private void appendfile(String strLine, File sourceFile) {
		FileWriter writer =  null;
		try {
		    // 打开一个写文件器   
		    writer = new FileWriter(sourceFile.getPath(),true);
		    writer.write(strLine+"\r\n");
		} catch (IOException e) {
		   e.printStackTrace();
		} finally {
		   try {
		       if(writer != null)
		      writer.close();   
		   } catch (IOException e) {
		      e.printStackTrace();
		   }
		}  
	}

	/**
	 * Adds para_num1 minutes through Calendar, so the result rolls across hour, day and month
	 * boundaries.
	 */
	private String getEndTime(String startTime, int para_num1) throws Exception {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		cal.setTime(sdf.parse(startTime));
		cal.add(Calendar.MINUTE,para_num1);
		return sdf.format(cal.getTime());
	}
	/**
	 * Matches group, islastdeal "Y" and source "RL"; expert accepts the result only when it holds
	 * exactly one row.
	 */
	private List<LogCdrExpertHis> getLastExpertInfo(RuleParameters tmpPartner){
		Map<String, Object> filter = new HashMap();
		filter.put("group_id", tmpPartner.getPara_char1());
		filter.put("islastdeal", "Y");
		filter.put("cdr_source", "RL");
		List<LogCdrExpertHis> logCdrExpertHislist = S.get(LogCdrExpertHis.class).query(Condition.build("getLastExpertInfo")
						  .filter(filter));
		return logCdrExpertHislist;
	}
	/**
	 * Selects config rows by a fixed domain code and parameter name.
	 */
	public List<RuleParameters> getAllCallTransferConfig(){
		Map<String, Object> filter = new HashMap();
		filter.put("domain_code", 5042);
		filter.put("para_name", "RL-CDR-GIVEOUT");
		List<RuleParameters> list = S.get(RuleParameters.class).query(Condition.build("queryByDomainCodeandParaName")
				  .filter(filter));
	    return list;
		
	}	
	/**
	 * Returns the previous month as two digits, e.g. "03" gives "02" and "01" wraps to "12".
	 */
	private Object getMonth(String substring) {
		int month=Integer.parseInt(substring)-1;
		if(month==0){month=12;}
		return getfullsuf(month,2);
	}
	/**
	 * Left-pads with zeros and keeps the last length characters, so longer numbers are cut, e.g.
	 * 1234 at length 3 gives "234".
	 */
	private static String getfullsuf(int fileName_suf, int length) {
		String orgsuf = "000000000"+fileName_suf;
		String fullsuf = orgsuf.substring(orgsuf.length()-length,orgsuf.length());
		return fullsuf;
	}
}
