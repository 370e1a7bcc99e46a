/*
 * Holds the result of one rating step: the task result code whose meanings are listed on
 * m_nResultCode, an operation error code, the authorised duration, count and volumes as strings, a
 * rating span point, and m_nOneAcct. No field has an initializer, so the ints start at 0 and the
 * strings at null until set. toString renders every field for logging.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RatingOutMsg {
	/**
	 * <!--定额的返回值(错误码) 
	 *任务执行返回参数(在各个算法执行过程中不能修改这个值,只能在结尾修改) 
	 *0:正常结束,无错误, 
	 * 1:被保留对象,后续算法不执行(退出算法主流程),并对后续任务结束流程状态设置为保留, 
	 * 2用户返回, 3:中次话单结束后返回, 4:清除鉴权会话,不执行后续算法和任务.(已被清除返回2101) 
	 * 5:放弃执行后面的算法(算法流程正常) 
	 * 非法本原算法错误,不执行后续算法和任务,返回任务错误代码
	 *  API调用出错,不执行后续算法和任务,返回调用的任务错误代码 
	 *非法中间算法错误由调用任务的算法传人，由本算法返回给调用任务的算法, 任务流程终止，终止后续算法执行。-->
	 */
	private int m_nResultCode;
	
	/**
	 * <!--错误码，前两位是算法-->
	 */
	private int m_nOperResultCode;
	
	/**
	 * <!--鉴权的时长，需要转换-->
	 */
	private String m_strAthDuration;
	
	/**
	 * <!--次数-->
	 */
	private String m_strAthTimes;
	
	/**
	 * <!--上传流量-->
	 */
	private String m_strAthUpVolume;
	
	/**
	 * <!--下传流量-->
	 */
	private String m_strAthDownVolume;
	
	/**
	 * <!--鉴权总流量-->
	 */
	private String m_strAthTotalVolume;
	
	/**
	 * <!--资费点-->
	 */
	private String m_strRatingSpanPoint;
	
	private int m_nOneAcct;

	public int getM_nResultCode() {
		return m_nResultCode;
	}

	public void setM_nResultCode(int resultCode) {
		m_nResultCode = resultCode;
	}

	public int getM_nOperResultCode() {
		return m_nOperResultCode;
	}

	public void setM_nOperResultCode(int operResultCode) {
		m_nOperResultCode = operResultCode;
	}

	public String getM_strAthDuration() {
		return m_strAthDuration;
	}

	public void setM_strAthDuration(String athDuration) {
		m_strAthDuration = athDuration;
	}

	public String getM_strAthTimes() {
		return m_strAthTimes;
	}

	public void setM_strAthTimes(String athTimes) {
		m_strAthTimes = athTimes;
	}

	public String getM_strAthUpVolume() {
		return m_strAthUpVolume;
	}

	public void setM_strAthUpVolume(String strAthUpVolume) {
		m_strAthUpVolume = strAthUpVolume;
	}

	public String getM_strAthDownVolume() {
		return m_strAthDownVolume;
	}

	public void setM_strAthDownVolume(String strAthDownVolume) {
		m_strAthDownVolume = strAthDownVolume;
	}

	public String getM_strAthTotalVolume() {
		return m_strAthTotalVolume;
	}

	public void setM_strAthTotalVolume(String strAthTotalVolume) {
		m_strAthTotalVolume = strAthTotalVolume;
	}

	public String getM_strRatingSpanPoint() {
		return m_strRatingSpanPoint;
	}

	public void setM_strRatingSpanPoint(String strRatingSpanPoint) {
		m_strRatingSpanPoint = strRatingSpanPoint;
	}
	

	public int getM_nOneAcct() {
		return m_nOneAcct;
	}

	public void setM_nOneAcct(int oneAcct) {
		m_nOneAcct = oneAcct;
	}

	@Override
	public String toString() {
		// Writes each field as name[value], separated by commas with none after the last. Null
		// strings appear as "null", so a new object gives
		// "m_nResultCode[0],m_nOperResultCode[0],m_strAthDuration[null],..." ending in
		// "m_nOneAcct[0]".
		StringBuilder ret = new StringBuilder();
		ret.append("m_nResultCode[").append(m_nResultCode).append("],");
		ret.append("m_nOperResultCode[").append(m_nOperResultCode).append("],");
		ret.append("m_strAthDuration[").append(m_strAthDuration).append("],");
		ret.append("m_strAthTimes[").append(m_strAthTimes).append("],");
		ret.append("m_strAthUpVolume[").append(m_strAthUpVolume).append("],");
		ret.append("m_strAthDownVolume[").append(m_strAthDownVolume).append("],");
		ret.append("m_strAthTotalVolume[").append(m_strAthTotalVolume).append("],");
		ret.append("m_strRatingSpanPoint[").append(m_strRatingSpanPoint).append("],");
		ret.append("m_nOneAcct[").append(m_nOneAcct).append("]");
		
		return ret.toString();
	}
}
