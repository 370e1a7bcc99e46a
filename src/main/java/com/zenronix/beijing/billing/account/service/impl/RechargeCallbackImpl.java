/*
 * Delivers recharge-completion notifications to a partner over HTTP GET. A polling loop in process
 * asks RechargeCallbackOps for queued records. For each record in state 11 it builds a signature
 * text with produceSign, hashes it with makeMD5, builds a GBK URL-encoded query with
 * assembleRequestMessage4Get, and sends it with httpRestCallback, making up to three attempts.
 * Configured values come from rechargecallback.properties, loaded once per process call and shared
 * by every builder. A reply of Y, or a missing callback URL, moves the record to state 2, copies
 * it to the log table and deletes it; failed sends and non-Y replies set state 8.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.RechargeCallbackOps;
import com.zenronix.beijing.billing.account.service.RechargeCallback;
import com.zenronix.beijing.billing.dao.QRechargeCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;

public class RechargeCallbackImpl implements RechargeCallback {
	private static final Logger LOGGER = Logger.getLogger(RechargeCallbackImpl.class);
	/**
	 * Injected through setOps; every scan, state change, log insert and delete goes through it.
	 */
	private RechargeCallbackOps ops;
	/**
	 * Only records in state 11 are handled. 2 marks a finished callback and 8 a failed one; the
	 * helper methods also write 8 when they catch an exception.
	 */
	private static final int Q_STATE_INIT = 11;
	private static final int Q_STATE_OK = 2;
	private static final int Q_STATE_CALLBACK_FAILED = 8;
	/**
	 * Upper bound on send attempts per record; a signing failure stops the attempts early.
	 */
	private static final int HTTP_REQUEST_RETRY_TIMES = 3;
	/**
	 * Parameter names in ascending alphabetical order. The builders address them by index, so
	 * reordering or inserting entries changes both the signature text and the query. Indices 9 and
	 * 10 (sign, sign_type) appear only in the query, and 13 (key) appears only in the signature
	 * text, appended without its name.
	 */
	private static final String[] attrNames = {"agent_id",
			"agent_order_no",
			"fill_amount",
			"fill_time",
			"isp_id",
			"order_state",
			"partner",
			"province_id",
			"request_order_no",
			"sign",
			"sign_type",
			"timestamp",
			"version",
			"key"};
	
	/**
	 * Loops forever without returning normally: it scans the slice chosen by mod and partition,
	 * then sleeps one second. A NumberFormatException or ArrayIndexOutOfBoundsException from
	 * parsing recharge_detail is not caught here and leaves the method.
	 */
	@Override
	public void process(int mod, int partition) throws ParseException {
		List<QRechargeCallback> qrcs;
		Properties properties = new Properties();
		
		try {
			// A failed load, including a missing file whose null stream makes load throw, ends the
			// JVM with status 0 before any record is scanned.
			properties.load(RechargeCallbackImpl.class.getClassLoader().getResourceAsStream("rechargecallback.properties"));
		} catch (Exception ex) {
			LOGGER.error("load rechargecallback.properties error!!!");
			LOGGER.error(ex.getMessage());
			System.exit(0);
		}
		
		while (true) {
			qrcs = ops.scanQRechargeCallbackUpdate(mod, partition);
			for (QRechargeCallback qrc : qrcs) {
				String expMessage = qrc.getProcess_failed_desc();
				String responseMsg = null;
				// One timestamp per record, shared by the signature text and the query so the
				// partner can recompute the same sign; each record gets a fresh one.
				String processTime = getCurrentTime();
				
				// Records in any other state are skipped and left as they are by this loop.
				if (qrc.getState() == Q_STATE_INIT) {
					LOGGER.debug(new StringBuilder("Processing Q_Recharge_Callback Record.Serial_No[").append(qrc.getSerial_no()).append("]").toString());
					
					// A null or blank URL skips the send entirely, yet the record still goes to
					// state 2 below.
					if (qrc.getCallbackurl()!=null && (!qrc.getCallbackurl().trim().equals(""))) {
						for (int i = 0; i < HTTP_REQUEST_RETRY_TIMES; i ++) {
							// Rebuilt on every attempt from the same inputs, so each attempt sends
							// the same signature. makeMD5 returns null only after catching an
							// exception and setting state 8 itself.
							String signatureMD5 = makeMD5(produceSign(qrc,properties,processTime),qrc);
							if (signatureMD5 == null) {    // 生成MD5失败则不再重试
								break;
							}
							// httpRestCallback returns the body whatever the HTTP status code, and
							// null only when it caught an exception.
							responseMsg = httpRestCallback(qrc.getCallbackurl(),assembleRequestMessage4Get(qrc,properties,signatureMD5,processTime),qrc);
							if (responseMsg != null) {
								break;
							}
						}
						// Reached after three null replies or a signing failure. The record gets
						// state 8 with the description read at the start of this record and stays
						// queued.
						if (responseMsg == null) {
							LOGGER.debug(new StringBuilder("Recharge Callback for Record.Serial_No[").append(qrc.getSerial_no()).append("] Request [").append(qrc.getCallbackurl()).append("] [").append(HTTP_REQUEST_RETRY_TIMES).append("]times and ALL FAILED!").toString());
							ops.updateQState(qrc, Q_STATE_CALLBACK_FAILED,expMessage);
							continue;
						}
						else {
							if (parseResponseMessage(responseMsg) != 0) {    //如果返回不是“Y”，认为失败
								ops.updateQState(qrc, Q_STATE_CALLBACK_FAILED,expMessage);
								continue;
							}
						}
					}
					else {
						LOGGER.warn(new StringBuilder("Processing Q_Recharge_Callback Record.Serial_No[").append(qrc.getSerial_no()).append("] NO CallbackURL!").toString());
					}
					
					// Reached on a Y reply or when there is no URL. The log copy is inserted
					// before the delete, so the record still exists somewhere once it leaves the
					// queue.
					ops.updateQState(qrc, Q_STATE_OK, expMessage);
					LOGGER.debug(new StringBuilder("Processing Q_Recharge_Callback Record.Serial_No[").append(qrc.getSerial_no()).append("] Done!").toString());
					
					LOGGER.debug("开始插log表！");
					ops.insertQRechargeCallbackLog(qrc);  
					ops.deleteQRechargeCallback(qrc);
					
				}
				
			}

			// Pause between scans; an interrupt only logs a warning and the loop goes on.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				 LOGGER.warn(e.getMessage());
			}
			
		}
	}
	
	/**
	 * Sends one GET to callbackURL with vals as the query string and returns the response body. On
	 * a URI, HTTP protocol or I/O error it records state 8 on qrc with the exception message and
	 * returns null, which the caller counts as a failed attempt.
	 */
	private String httpRestCallback(String callbackURL,String vals,QRechargeCallback qrc) {
		 HttpClient client = new HttpClient();
		 String url = callbackURL;
		 GetMethod get = null;
		 String expMessage = qrc.getProcess_failed_desc();
		 try {
			 client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);//创建连接的超时时间，3秒
			 client.getHttpConnectionManager().getParams().setSoTimeout(2000);//读取数据的超时时间，2秒
			 // the whole URL (scheme, host, port, path) goes to the method
			 get = new GetMethod((new StringBuilder(String.valueOf(url))).append("?").append(vals).toString());
			 client.executeMethod(get);
			 LOGGER.debug((new StringBuilder("Request URL[")).append(callbackURL).
                     append("] StatusLine[").append(get.getStatusLine()).append("]").toString());
			 String response;
			 response = new String(get.getResponseBodyAsString().getBytes("UTF-8"));
			 LOGGER.debug(response);
			 get.releaseConnection();
			 return response;
			}
			catch(URIException e)
			{
				expMessage = e.getMessage();
				ops.updateQState(qrc, Q_STATE_CALLBACK_FAILED,expMessage);
				LOGGER.error("httpRestCallback:URIException e");
				LOGGER.error(e.getMessage());
				return null;
			}
			catch(HttpException e)
			{
				expMessage = e.getMessage();
				ops.updateQState(qrc, Q_STATE_CALLBACK_FAILED,expMessage);
				LOGGER.error("httpRestCallback:HttpException e");
				LOGGER.error(e.getMessage());
				return null;
			}	
			catch(IOException e)
			{
				expMessage = e.getMessage();
				ops.updateQState(qrc, Q_STATE_CALLBACK_FAILED,expMessage);
				LOGGER.error("httpRestCallback:IOException e");
				LOGGER.error(e.getMessage(),e); 
			}
			return null;
		 }
	
	/**
	 * Returns the MD5 of the UTF-8 bytes of text as 32 lowercase hex digits. If MD5 or UTF-8 is
	 * unavailable it sets state 8 on qrc and returns null.
	 */
	public String makeMD5(String text,QRechargeCallback qrc)
	{
		String result= null;
		MessageDigest md5 = null;
		String expMessage = qrc.getProcess_failed_desc();
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(text.getBytes("UTF-8"));
			byte b[] = md5.digest();
			StringBuffer buf = new StringBuffer("");
			for(int offset = 0; offset < b.length; offset++)
			{
					// Java bytes are signed, so negatives are lifted into 0..255, and values below
					// 16 get a leading zero to keep two digits per byte: byte -1 becomes 255 and
					// then ff, and byte 10 becomes 0a.
					int i = b[offset];
					if(i < 0)
							i += 256;
					if(i < 16)
							buf.append("0");
					buf.append(Integer.toHexString(i));
			}
			result = buf.toString();
			LOGGER.debug(new StringBuilder("After Sign Encryption[").append(result).append("]").toString());
			return result;
			}
			catch(NoSuchAlgorithmException e)
			{
				expMessage = e.getMessage();
				ops.updateQState(qrc, Q_STATE_CALLBACK_FAILED,expMessage);
				LOGGER.error("makeMD5:NoSuchAlgorithmException e!!!");
				LOGGER.error(e.getMessage());
			}
			catch(UnsupportedEncodingException e)
			{
				expMessage = e.getMessage();
				ops.updateQState(qrc, Q_STATE_CALLBACK_FAILED,expMessage);
				LOGGER.error("makeMD5:UnsupportedEncodingException e!!!");
				LOGGER.error(e.getMessage());
			}
			return result;
	}
	
	/**
	 * Builds the text to be hashed. Each present value is appended right after its parameter name,
	 * with no separators, in attrNames order, and the key comes last without a name. With agent_id
	 * A, serial S, timestamp T, no detail, no pay time and no other config, the result is
	 * agent_idAagent_order_noSorder_state1request_order_noStimestampT. Blank values are left out
	 * by the same rules the query builder uses.
	 */
	private String produceSign(QRechargeCallback qrc,Properties properties,String timestatmp) {
		LOGGER.debug("produceSign:开始！！！");
		StringBuilder sb = new StringBuilder("");
		String fillAmountStr = null;
		
		String agentId = properties.getProperty(attrNames[0]);
		if ((agentId != null) && (!agentId.trim().equals(""))) {
			sb.append(new StringBuilder(attrNames[0]).append(agentId).toString());
		}
		if ((qrc.getSerial_no() != null) && (!qrc.getSerial_no().trim().equals(""))) {
			sb.append(new StringBuilder(attrNames[1]).append(qrc.getSerial_no()).toString());
		}
		if ((qrc.getRecharge_detail() != null) && (!qrc.getRecharge_detail().trim().equals(""))) {
			String detail = qrc.getRecharge_detail();
			// recharge_detail holds pieces of the form x:amount joined by ';', and the part after
			// each first ':' is summed as a whole number. A piece without ':' throws
			// ArrayIndexOutOfBoundsException, and a non-numeric amount throws
			// NumberFormatException.
			String[] amountGroup = detail.split(";");
			long fillAmount = 0;
			for (String s : amountGroup) {
				String[] amountPiece = s.split(":");
				fillAmount += Long.parseLong(amountPiece[1]);
			}
			
			// Divides the sum by 100 and keeps two decimals: pieces a:150;b:250 sum to 400, which
			// is formatted as 4.00.
			fillAmountStr = String.format("%.2f", fillAmount/100f);
			sb.append(new StringBuilder(attrNames[2]).append(fillAmountStr).toString());
		}
		if ((qrc.getPay_time() != null) && (!qrc.getPay_time().equals(""))) {
			// Strips '-', ' ' and ':', so a value shaped yyyy-MM-dd HH:mm:ss becomes
			// yyyyMMddHHmmss. Unlike the other checks this one does not trim, so a value of only
			// spaces adds the name with an empty value.
			String payTime = qrc.getPay_time().replace("-", "").replace(" ", "").replace(":", "");
			sb.append(new StringBuilder(attrNames[3]).append(payTime).toString());
		}
		String ispId = properties.getProperty(attrNames[4]);
		if ((ispId != null) && (!ispId.trim().equals(""))) {
			sb.append(new StringBuilder(attrNames[4]).append(ispId).toString());
		}
		
		// order_state is always 1.
		String orderState = "1";
		sb.append(new StringBuilder(attrNames[5]).append(orderState).toString());
		
		String partner = properties.getProperty(attrNames[6]);
		if ((partner != null) && (!partner.trim().equals(""))) {
			sb.append(new StringBuilder(attrNames[6]).append(partner).toString());
		}
		String provinceId = properties.getProperty(attrNames[7]);
		if ((provinceId != null) && (!provinceId.trim().equals(""))) {
			sb.append(new StringBuilder(attrNames[7]).append(provinceId).toString());
		}
		// The serial number fills both agent_order_no and request_order_no.
		if ((qrc.getSerial_no() != null) && (!qrc.getSerial_no().trim().equals(""))) {
			sb.append(new StringBuilder(attrNames[8]).append(qrc.getSerial_no()).toString());
		}
		// timestamp is always included, with no blank check.
		sb.append(new StringBuilder(attrNames[11]).append(timestatmp).toString());
		String version = properties.getProperty(attrNames[12]);
		if ((version != null) && (!version.trim().equals(""))) {
			sb.append(new StringBuilder(attrNames[12]).append(version).toString());
		}
		// 签名原文中不含密钥的部分，仅用于日志
		String unkeyedText = sb.toString();
		// The key value ends the hashed text without its name; it is never placed in the query.
		String keys = properties.getProperty(attrNames[13]);
		if ((keys != null) && (!keys.trim().equals(""))) {
			sb.append(keys);
		}
		
		String sign = sb.toString();
		LOGGER.debug(new StringBuilder("Ready for Sign Encryption[").append(unkeyedText).append("]").toString());
		return sign;
	}
	
	/**
	 * Same field rules as assembleRequestMessage4Get, but returns name/value pairs for an
	 * HttpClient method instead of a query string.
	 */
	@SuppressWarnings("unused")
	private NameValuePair[] assembleRequestMessage(QRechargeCallback qrc,Properties properties,String signatureMD5,String timestamp) {
		// Slot i holds attrNames[i] for i from 0 to 12. Slots whose optional value is missing stay
		// null, so a consumer must skip nulls.
		NameValuePair[] nvPairs = new NameValuePair[13];
		String fillAmountStr = null;
		
		String agentId = properties.getProperty(attrNames[0]);
		if ((agentId != null) && (!agentId.trim().equals(""))) {
			nvPairs[0] = new NameValuePair(attrNames[0],encoding2GBK(agentId));
		}
		if ((qrc.getSerial_no() != null) && (!qrc.getSerial_no().trim().equals(""))) {
			nvPairs[1] = new NameValuePair(attrNames[1],encoding2GBK(qrc.getSerial_no()));
		}
		if ((qrc.getRecharge_detail() != null) && (!qrc.getRecharge_detail().trim().equals(""))) {
			String detail = qrc.getRecharge_detail();
			String[] amountGroup = detail.split(";");
			long fillAmount = 0;
			for (String s : amountGroup) {
				String[] amountPiece = s.split(":");
				fillAmount += Long.parseLong(amountPiece[1]);
			}
			
			fillAmountStr = String.format("%.2f", fillAmount/100f);
			nvPairs[2] = new NameValuePair(attrNames[2],encoding2GBK(fillAmountStr));
		}
		if ((qrc.getPay_time() != null) && (!qrc.getPay_time().equals(""))) {
			String payTime = qrc.getPay_time().replace("-", "").replace(" ", "").replace(":", "");
			nvPairs[3] = new NameValuePair(attrNames[3],encoding2GBK(payTime));
		}
		String ispId = properties.getProperty(attrNames[4]);
		if ((ispId != null) && (!ispId.trim().equals(""))) {
			nvPairs[4] = new NameValuePair(attrNames[4],encoding2GBK(ispId));
		}
		String orderState = "1";
		nvPairs[5] = new NameValuePair(attrNames[5],encoding2GBK(orderState));
		String partner = properties.getProperty(attrNames[6]);
		if ((partner != null) && (!partner.trim().equals(""))) {
			nvPairs[6] = new NameValuePair(attrNames[6],encoding2GBK(partner));
		}
		String provinceId = properties.getProperty(attrNames[7]);
		if ((provinceId != null) && (!provinceId.trim().equals(""))) {
			nvPairs[7] = new NameValuePair(attrNames[7],encoding2GBK(provinceId));
		}
		if ((qrc.getSerial_no() != null) && (!qrc.getSerial_no().trim().equals(""))) {
			nvPairs[8] = new NameValuePair(attrNames[8],encoding2GBK(qrc.getSerial_no()));
		}
		nvPairs[9] = new NameValuePair(attrNames[9],encoding2GBK(signatureMD5));
		String signType = properties.getProperty(attrNames[10]);
		if ((signType != null) && (!signType.trim().equals(""))) {
			nvPairs[10] = new NameValuePair(attrNames[10],encoding2GBK(signType));
		}
		nvPairs[11] = new NameValuePair(attrNames[11],encoding2GBK(timestamp));
		String version = properties.getProperty(attrNames[12]);
		if ((version != null) && (!version.trim().equals(""))) {
			nvPairs[12] = new NameValuePair(attrNames[12],encoding2GBK(version));
		}
		return nvPairs;
	}
	
	/**
	 * Builds the GET query as name=value pairs joined by '&' in attrNames order, each value
	 * URL-encoded as GBK. It carries the fields of produceSign plus sign and sign_type, without
	 * key. The signature covers the raw values, while the query carries their encoded forms.
	 */
	private String assembleRequestMessage4Get(QRechargeCallback qrc,Properties properties,String signatureMD5,String timestamp) {
		LOGGER.debug("assembleRequestMessage4Get:开始！！！");
		StringBuilder sb = new StringBuilder("");
		String fillAmountStr = null;
		
		String agentId = properties.getProperty(attrNames[0]);
		if ((agentId != null) && (!agentId.trim().equals(""))) {
			sb.append(attrNames[0]);
			sb.append("=");
			sb.append(encoding2GBK(agentId));
			sb.append("&");
		}
		if ((qrc.getSerial_no() != null) && (!qrc.getSerial_no().trim().equals(""))) {
			sb.append(attrNames[1]);
			sb.append("=");
			sb.append(encoding2GBK(qrc.getSerial_no()));
			sb.append("&");
		}
		if ((qrc.getRecharge_detail() != null) && (!qrc.getRecharge_detail().trim().equals(""))) {
			String detail = qrc.getRecharge_detail();
			String[] amountGroup = detail.split(";");
			long fillAmount = 0;
			for (String s : amountGroup) {
				String[] amountPiece = s.split(":");
				fillAmount += Long.parseLong(amountPiece[1]);
			}
			
			fillAmountStr = String.format("%.2f", fillAmount/100f);
			sb.append(attrNames[2]);
			sb.append("=");
			sb.append(encoding2GBK(fillAmountStr));
			sb.append("&");
		}
		if ((qrc.getPay_time() != null) && (!qrc.getPay_time().equals(""))) {
			String payTime = qrc.getPay_time().replace("-", "").replace(" ", "").replace(":", "");
			sb.append(attrNames[3]);
			sb.append("=");
			sb.append(encoding2GBK(payTime));
			sb.append("&");
		}
		String ispId = properties.getProperty(attrNames[4]);
		if ((ispId != null) && (!ispId.trim().equals(""))) {
			sb.append(attrNames[4]);
			sb.append("=");
			sb.append(encoding2GBK(ispId));
			sb.append("&");
		}
		
		String orderState = "1";
		sb.append(attrNames[5]);
		sb.append("=");
		sb.append(encoding2GBK(orderState));
		sb.append("&");
		
		
		String partner = properties.getProperty(attrNames[6]);
		if ((partner != null) && (!partner.trim().equals(""))) {
			sb.append(attrNames[6]);
			sb.append("=");
			sb.append(encoding2GBK(partner));
			sb.append("&");
		}
		String provinceId = properties.getProperty(attrNames[7]);
		if ((provinceId != null) && (!provinceId.trim().equals(""))) {
			sb.append(attrNames[7]);
			sb.append("=");
			sb.append(encoding2GBK(provinceId));
			sb.append("&");
		}
		if ((qrc.getSerial_no() != null) && (!qrc.getSerial_no().trim().equals(""))) {
			sb.append(attrNames[8]);
			sb.append("=");
			sb.append(encoding2GBK(qrc.getSerial_no()));
			sb.append("&");
		}
		// sign is always sent; the caller passes only a non-null signatureMD5.
		sb.append(attrNames[9]);
		sb.append("=");
		sb.append(encoding2GBK(signatureMD5));
		sb.append("&");
		String signType = properties.getProperty(attrNames[10]);
		if ((signType != null) && (!signType.trim().equals(""))) {
			sb.append(attrNames[10]);
			sb.append("=");
			sb.append(encoding2GBK(signType));
			sb.append("&");
		}
		sb.append(attrNames[11]);
		sb.append("=");
		sb.append(encoding2GBK(timestamp));
		sb.append("&");
		// version is the only pair without a trailing '&'; when version is absent the string ends
		// with '&' after timestamp.
		String version = properties.getProperty(attrNames[12]);
		if ((version != null) && (!version.trim().equals(""))) {
			sb.append(attrNames[12]);
			sb.append("=");
			sb.append(encoding2GBK(version));
		}
		
		String retStr = sb.toString();
		LOGGER.debug(new StringBuilder("Assembled[").append(retStr).append("]").toString());
		return retStr;
	}
	
	/**
	 * Returns 0 only for a body that equals Y, ignoring case and surrounding whitespace. Anything
	 * else, null included, gives -1.
	 */
	private int parseResponseMessage(String responseMessage) {
		LOGGER.debug(new StringBuilder("Received From Partner[").append(responseMessage).append("]").toString());
		if ((responseMessage == null) || (!responseMessage.trim().equalsIgnoreCase("Y"))) {
			return -1;
		}
		return 0;
	}
	
	/**
	 * Local time as 14 digits, yyyyMMddHHmmss, using a new formatter on each call.
	 */
	private String getCurrentTime() {
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		return df.format(new Date());
	}
	
	/**
	 * URL-encodes value using GBK bytes: letters and digits stay, a space becomes '+', and other
	 * characters become %XX per byte.
	 */
	private String encoding2GBK(String value) {
		try {
			String afterEncode = URLEncoder.encode(value, "GBK");
			LOGGER.debug(new StringBuilder("Before Encode[").append(value).append("] After Encode[").append(afterEncode).append("]").toString());
			return afterEncode;
		} catch (UnsupportedEncodingException e) {
			LOGGER.error("Charset [GBK] is NOT SUPPORTED!");
		}
		// Reached only when the JVM lacks GBK; the raw value is then returned unencoded.
		return value;
	}

	public RechargeCallbackOps getOps() {
		return ops;
	}

	public void setOps(RechargeCallbackOps ops) {
		this.ops = ops;
	}
	
}
