/*
 * Writes batches of records to rolling text files, one line per record from each record's
 * dao2Line, under a directory built from Dao2File.properties. The synchronized writeFile is both
 * the data path and the rotation point: it opens a file on demand, rotates before a batch that
 * would pass the line limit, and rotates after writing once the line or time limit is reached. run
 * loops calling writeFile with no data and sleeping TIMELIMIT, so files are closed on time even
 * when no batches arrive. Files are written with a .tmp suffix and renamed without it on rotation.
 */
package com.zenronix.beijing.billing.account.core;

import com.zenronix.beijing.billing.account.type.BilActUserRealTimeBill;
import com.zenronix.beijing.billing.account.type.BilActUserRealTimeBillForFile;
import com.zenronix.beijing.billing.dao.BilActRealTimeBill;
import com.zenronix.beijing.billing.dao.BilActRealTimeBillForFile;
import com.zenronix.beijing.billing.dao.LogActPreWriteoff;
import com.zenronix.beijing.billing.dao.LogActPreWriteoffForFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Dao2File extends Thread{
	
	private static final Logger LOGGER = Logger.getLogger(Dao2File.class);
	private String fileName;
	private String daoName;
	/**
	 * Lines written to the current file; createFile resets it to 0, so the line limit applies per
	 * file.
	 */
	private int line_num;
	/**
	 * Time in milliseconds when the current file was opened, compared with TIMELIMIT.
	 */
	private long time;
	private int LINELIMIT;
	/**
	 * Milliseconds, since it is compared with elapsed currentTimeMillis and passed to
	 * Thread.sleep.
	 */
	private int TIMELIMIT;
	private String path;
	private int seq;	//文件名的序列号
	private SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	private File fileIns;
	private BufferedOutputStream writeBuff;
	private String data;
	/**
	 * Formatted into every file name as three digits; it is 0 until set, and only files created
	 * after the setter call carry the new value.
	 */
	private long channel_credit;

	public String getPath() {
		return path;
	}


	public void setPath(String path) {
		this.path = path;
	}


	public int getLINELIMIT() {
		return LINELIMIT;
	}

 
	public void setLINELIMIT(int lINELIMIT) {
		LINELIMIT = lINELIMIT;
	}


	public int getTIMELIMIT() {
		return TIMELIMIT;
	}


	public void setTIMELIMIT(int tIMELIMIT) {
		TIMELIMIT = tIMELIMIT;
	}

	
	public long getChannel_credit() {
		return channel_credit;
	}


	public void setChannel_credit(long channel_credit) {
		this.channel_credit = channel_credit;
	}


	/**
	 * daoName is chosen before init because init appends it to the configured path.
	 */
	public Dao2File(){
		if(this instanceof BilActRealTimeBill)
			daoName = "BilActRealTimeBill";
		else if(this instanceof LogActPreWriteoff)
			daoName = "LogActPreWriteoff";
		else if(this instanceof BilActUserRealTimeBill)
			daoName = "BilActUserRealTimeBill";
		init();
	}
	
	/* 将obj所含列表中的记录逐行写入文件，
	 * 行数或时间达到上限时切换文件 */
	public synchronized  void writeFile(Object obj, int size) throws IOException{
		// The first call opens a file on demand.
		if(fileName == null)
			createFile();
		// Example: with LINELIMIT 1000, 950 lines written and a batch size of 100, the file is
		// rotated first so the whole batch lands in a new file; size is the caller's count and is
		// not compared with the list.
		if(line_num+size > LINELIMIT){
			LOGGER.debug("Dao2File size "+ size+" line "+line_num +" change file");
			writeBuff.flush();
			writeBuff.close();
			LOGGER.debug("create file "+fileName+" close");
			changeName();
			createFile();
		}
		if(obj != null){
			if(obj instanceof BilActRealTimeBillForFile){
				BilActRealTimeBillForFile new_obj = (BilActRealTimeBillForFile) obj;
				List<BilActRealTimeBill> list = new_obj.getList();
				for(BilActRealTimeBill bill:list){			
					data = bill.dao2Line();
					writeBuff.write(data.getBytes());
				    line_num ++;
				}
			}
			else if(obj instanceof LogActPreWriteoffForFile){
				LogActPreWriteoffForFile new_obj = (LogActPreWriteoffForFile) obj;
				List<LogActPreWriteoff> list = new_obj.getList();
				for(LogActPreWriteoff log:list){			
					data = log.dao2Line();
					writeBuff.write(data.getBytes());
				    line_num ++;
				}
			}else if (obj instanceof BilActUserRealTimeBillForFile) {
				BilActUserRealTimeBillForFile new_obj = (BilActUserRealTimeBillForFile) obj;
				List<BilActUserRealTimeBill> list = new_obj.getList();
				for(BilActUserRealTimeBill ubill:list){			
					data = ubill.dao2Line();
					writeBuff.write(data.getBytes());
				    line_num ++;
				}
			}
		}
		 
		
		// An empty file is kept open instead of being rotated, and its open time is not reset, so
		// every later timer tick takes this branch until a line is written.
		if(line_num >= LINELIMIT || System.currentTimeMillis() - time >=TIMELIMIT){
			if(line_num == 0){
				LOGGER.debug("Dao2File line 0 don't change file");
			}else{
				LOGGER.debug("Dao2File line "+line_num +" change file");
				writeBuff.flush();
				writeBuff.close();
				LOGGER.debug("create file "+fileName+" close");
				changeName();
				createFile();
			}
		}	
	}
	
	public void run(){
		while(true){
			LOGGER.debug("Dao2File time "+TIMELIMIT +" done change file");
			try {
				// A null object with size 0 writes nothing and only runs the rotation checks.
				writeFile (null, 0);
				Thread.sleep(TIMELIMIT);
			} catch (Exception e) {
				// Errors are logged and the loop keeps running.
				LOGGER.error("Dat2File run function error:" + e.toString());
			}
		}
	}
	
	// 创建文件
	private File createFile(){
		String nameTime,processName,processID;
		// The name joins the daoName, the process id taken from the runtime name before '@', the
		// channel credit, a millisecond timestamp and the sequence number; it is rebuilt until no
		// file of that name exists.
		do{
			nameTime = df.format(new Date());
			processName = ManagementFactory.getRuntimeMXBean().getName();
			processID = processName.substring(0, processName.indexOf('@'));
			// The sequence wraps from 999 back to 0, so it always fits three digits.
			seq = (seq+1) % 1000; 
			fileName = daoName + "_" + processID + "_"+String.format("%03d", channel_credit)+"_" + nameTime + "_"
						+String.format("%03d", seq) + ".r.tmp";
			LOGGER.debug("create file "+fileName+" open");
			fileIns  = new File(path, fileName);	
		}while(fileIns.exists());
		try {			
			fileIns.createNewFile();
			writeBuff = new BufferedOutputStream(new BufferedOutputStream(new FileOutputStream(fileIns)));
			line_num = 0;
			// Line count and open time are reset only after the stream opens successfully.
			time =  System.currentTimeMillis();
		} catch (IOException e) {
			LOGGER.error("Dao2File createFile erro: "+ e.toString());
			// No file is open, so the next writeFile call creates one again.
			fileName = null;
			throw new UncheckedIOException(e);
		}
		return null;
	}
	
	// 更改文件的名字
	private void changeName() {
		// Cuts from the last dot, so a name ending ".r.tmp" becomes one ending ".r".
		int dest = fileName.lastIndexOf(".");
		String nameNoTmp = fileName.substring(0, dest);
		fileIns.renameTo(new File(path, nameNoTmp));
	}

	
	//初始化成员变量
	private void init(){
		// Reads the keys path, timelimit and linelimit; a missing or non-numeric limit makes
		// parseInt throw and the constructor fail.
		InputStream is = Dao2File.class.getResourceAsStream("/Dao2File.properties");
		Properties prop = new Properties();
		try {
			prop.load(is);
		} catch (IOException e) {
			LOGGER.error("Dao2File config error ", e);
		}
		path = prop.getProperty("path");
		String time_pro = prop.getProperty("timelimit");
		String line_pro = prop.getProperty("linelimit");
		LINELIMIT = Integer.parseInt(line_pro);
		TIMELIMIT = Integer.parseInt(time_pro);
		fileName = null;
		// No separator is inserted, so daoName becomes a subdirectory only when the configured
		// path ends with one.
		path = path + daoName;
		line_num = 0;
		time =  System.currentTimeMillis();
		seq = 0;
		writeBuff = null;
		data = null;
	}
	
}
