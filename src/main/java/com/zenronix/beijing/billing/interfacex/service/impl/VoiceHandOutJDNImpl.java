/*
 * Polls a local directory forever, pushing each .mp3 file to an SFTP server, copying it to a local
 * backup directory and then deleting it. uploadVoice reads one RuleParameters record through
 * getRuleParameter before looping. Each round that finds files, connetSftp builds one client that
 * serves every file of that round and is then disconnected. Four characters of each name pick the
 * active/ or passive/ subdirectory.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.VoiceHandOutJDN;
import com.zenronix.beijing.billing.util.SftpClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.aspectj.util.FileUtil;

/**
 * 将语音包上传
 */
public class VoiceHandOutJDNImpl implements VoiceHandOutJDN{

	/**
	 * Must end with a path separator, because file names are appended to it directly.
	 */
	private String voicePathDir;//存放下发的语音包路径
	private DbTool dbTool;
	private static final Logger log = Logger.getLogger(VoiceHandOutJDNImpl.class);
	public VoiceHandOutJDNImpl() {
	}

	@Override
	public void uploadVoice() throws Exception {
		log.debug("=========开始进行京牛文件上传============");
		/**
		 * 调用SFTP工具，上传语音包文件
		 */
		long intenalTime = 0;
		SftpClient sftpClient = null;
		RuleParameters ruleParameter = this.getRuleParameter();
		// para_num1 is in minutes, so 5 gives 5*60*1000 = 300000 ms between rounds; the parameters
		// are read only once per call.
		intenalTime = ruleParameter.getPara_num1()*60*1000;//轮训时间单位是分钟
		log.debug("======" + intenalTime + "=======");
		while (true) {
			File file = new File(this.voicePathDir);
			File[] files = file.listFiles();
			// Any entry in the directory opens a connection, even if none is an .mp3.
			if(files.length>0){
				sftpClient = this.connetSftp(ruleParameter);
				sftpClient.connect();
			}
			for(int i=0;i<files.length;i++){
				// A failure is logged per file and the loop continues; a file that fails before
				// deletion is retried next round.
				try {
					String filename = files[i].getName();
					if(filename.endsWith(".mp3")){
						log.debug("filename:"+filename);
						String absoluteDir = this.voicePathDir + filename;
						File abFile = new File(absoluteDir);
						String jdnDst ="";
						String bakdst = "";
						// Takes the four characters after the first underscore, so "a_1004_x.mp3"
						// gives "1004"; a name that is too short throws and is caught below.
						String cdrSubType = filename.substring(filename.indexOf("_")+1,filename.indexOf("_")+5);
						/**
						 * 判断该文件是主动摇测还是被动语音，然后将其上传到京牛对应的路径下面
						 */
						if(cdrSubType.equals("1004")){
							// para_char3 is the remote base path and para_char4 the local backup
							// base; both need a trailing separator.
							jdnDst = ruleParameter.getPara_char3() + "active/";
							bakdst = ruleParameter.getPara_char4() + "active/";
						}else{
							jdnDst = ruleParameter.getPara_char3() + "passive/";
							bakdst = ruleParameter.getPara_char4() + "passive/";
						}
						log.debug("======给京牛上传文件："+filename+"，地址是" + jdnDst + "==========");
						/**
						 * 上传京牛服务器
						 */
						sftpClient.upload(jdnDst, abFile, filename + "_tmp");
						/**
						 * 修改京牛上的文件名字。去掉后缀
						 */
						sftpClient.rename(filename + "_tmp", filename);
						/**
						 * 将文件备份一份到备份文件夹中
						 */
						log.debug("============开始备份文件=="+filename+"到"+bakdst+"目录中===============");
						File filedst = new File(bakdst);
						filedst.mkdirs();
						FileUtil.copyFile(abFile, filedst);
						log.debug("=============文件："+filename+"备份成功!===============");
						/**
						 * 删除源文件
						 */
						log.debug("===========开始删除该文件"+abFile.getAbsolutePath()+"============");
						if(abFile.delete()){
							log.debug("===========删除该文件"+abFile.getAbsolutePath()+"成功！=========");
						}else{
							log.error("===========删除文件"+abFile.getAbsolutePath()+"失败！=========");
						}
					}
				} catch (Exception e) {
					log.error(e.toString(), e);
					e.printStackTrace();
				}
			}
			// 只有本轮建立了连接才需要关闭
			if(files.length>0){
				// Uses the same condition as the connect above, so only a round that created a
				// client disconnects it.
				sftpClient.disConnect();
				log.debug("=========关闭："+sftpClient.getHost()+"连接=======");
			}
			Thread.sleep(intenalTime);
		}
	}

	/**
	 * 从数据库中获取京牛服务器所对应的链接地址以及用户名密码
	 * @return
	 * @throws Exception
	 */
	private RuleParameters getRuleParameter() throws Exception {
		RuleParameters rParameter = this.dbTool.getJDNFTPaddress();
		return rParameter;
	}

	/**
	 * 链接sftp服务器
	 * @return
	 * @throws Exception
	 */
	private SftpClient connetSftp(RuleParameters rParameter) throws Exception {
		Map<String, String> paramMap = new HashMap<String, String>();
		SftpClient sftpClient = new SftpClient();
		/**
		 * paraChar2格式如下：ipAdddress:port:userName:passWord
		 */
		String para_char2 = rParameter.getPara_char2();
		// Needs at least four colon-separated parts, e.g. "host:22:user:pw"; fewer parts or a
		// non-numeric port throws.
		String[] paraChar2 = para_char2.split(":");
		String ftpip = paraChar2[0];
		int port = Integer.parseInt(paraChar2[1]);
		String username = paraChar2[2];
		String password = paraChar2[3];
		log.debug("链接地址以及用户名是："+ftpip+","+username);
		sftpClient.setHost(ftpip);
		sftpClient.setPort(port);
		sftpClient.setUsername(username);
		sftpClient.setPassword(password);
		// Returned unconnected; the caller must call connect().
		return sftpClient;
	}

	public String getVoicePathDir() {
		return voicePathDir;
	}

	public void setVoicePathDir(String voicePathDir) {
		this.voicePathDir = voicePathDir;
	}

	public DbTool getDbTool() {
		return dbTool;
	}

	public void setDbTool(DbTool dbTool) {
		this.dbTool = dbTool;
	}
	
}
