/*
 * Carries one rating request through the billing flow as a set of mutable parts: session and
 * balance input, balance and rating output, charged-party and user data, and a loose parameter
 * map. Callers fill the parts through the setters. They read decisions from flag tests such as
 * isRatingOk, isDirectBalance, isNeedRating and isNeedQueryDeductHis, and look up raw parameters
 * with getValue. init() lets one instance be reused by replacing each listed part with a new
 * object and resetting the flags to sentinel values. Nothing here is synchronized.
 */
package com.zenronix.beijing.billing.rating.domain;

import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.UserInfoForMemCached;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RatingMsg {
	
	private int m_nMsgType;
	
	private int m_nMsgVersion;
	
	private BaseMsg baseMsg = new BaseMsg();

	private VarMsg varMsg = new VarMsg();
	
	private CommandMsg commandMsg = new CommandMsg();
	
	private RatingExtMsg m_iRatingExtMsg=new RatingExtMsg();
	
	private ExtMsg m_iExtMsg = new ExtMsg();
	
	private BalanceInMsg m_iBalanceInMsg = new BalanceInMsg();
	
	/**
	 * Unlike most parts, this one starts null and is created only by init() or the setter, so a
	 * newly constructed message returns null for it.
	 */
	private BalanceOutMsg	m_iBalanceOutMsg;
	
	private ServInfo m_iServInfo = new ServInfo();

	private UserMsg m_iUserMsg = new UserMsg();
	
	/**
	 * Starts null until setInfoUser or init() supplies an object.
	 */
	private InfoUser infoUser;
	
	private RatingOutMsg m_iRatingOutMsg = new RatingOutMsg();
	
	private ChargedPartyMsg m_iChargedMsg=new ChargedPartyMsg();
	
	/**
	 * Also null until init() or the setter runs.
	 */
	private UserInfoForMemCached userinfoForMemcached;
	
	/**if the request can be balanced directly*/
	private int m_nDirectBalaceFlag;
	
	/**
	 * isNeedQueryDeductHis compares this with 5; init() resets it to -1, which matches no test in
	 * this class.
	 */
	private int m_nBillingFlag;
	
	private int m_nCreditMeasureRef;
	
	/**
	 * Holds raw request parameters, where each value is either a String or a List of Maps with
	 * String values. getValue and isNeedRating cast on that basis, so any other value type raises
	 * ClassCastException.
	 */
	private Map msgMap = new HashMap();
	
	/**the rating status of this account,1 means success*/
	private int m_nRatableFlagOffline;
		
	/**request message*/
	private String strRequestMsg;
	
	private String acctMonthId;
	
	private String partitionNo;
	private long dbtime;
	 
	private long eventtime;
	
	public Map getMsgMap() {
		return msgMap;
	}

	public void setMsgMap(Map msgMap) {
		this.msgMap = msgMap;
	}
	
	public long getDbtime() {
		return dbtime;
	}

	public void setDbtime(long dbtime) {
		this.dbtime = dbtime;
	}

	public long getEventtime() {
		return eventtime;
	}

	public void setEventtime(long eventtime) {
		this.eventtime = eventtime;
	}
	
	/**
	 * Both checks read the same control type from the balance input, so at most one is true: 1
	 * selects the top-value check, 2 the repetition check, and any other value neither.
	 */
	public boolean isNeedCheckTopValue() {
		return (m_iBalanceInMsg.getnRealCtrlType() == 1 );
	}
	
	public boolean isNeedCheckRepetition() {
		return (m_iBalanceInMsg.getnRealCtrlType() == 2);
	}
	
	public InfoUser getInfoUser() {
		return infoUser;
	}

	public void setInfoUser(InfoUser infoUser) {
		this.infoUser = infoUser;
	}

	/**
	 * init() does not reset this field, acctMonthId, partitionNo, dbtime or eventtime, so they
	 * keep their last values when an instance is reused.
	 */
	private String m_strUserState = "";
	


	public RatingExtMsg getM_iRatingExtMsg() {
		return m_iRatingExtMsg;
	}

	public void setM_iRatingExtMsg(RatingExtMsg m_iRatingExtMsg) {
		this.m_iRatingExtMsg = m_iRatingExtMsg;
	}

	public int getM_nMsgType() {
		return m_nMsgType;
	}

	public void setM_nMsgType(int m_nMsgType) {
		this.m_nMsgType = m_nMsgType;
	}

	public int getM_nMsgVersion() {
		return m_nMsgVersion;
	}

	public void setM_nMsgVersion(int m_nMsgVersion) {
		this.m_nMsgVersion = m_nMsgVersion;
	}

	public ExtMsg getM_iExtMsg() {
		return m_iExtMsg;
	}

	public void setM_iExtMsg(ExtMsg m_iExtMsg) {
		this.m_iExtMsg = m_iExtMsg;
	}

	public BaseMsg getBaseMsg() {
		return baseMsg;
	}

	public void setBaseMsg(BaseMsg baseMsg) {
		this.baseMsg = baseMsg;
	}

	public VarMsg getVarMsg() {
		return varMsg;
	}

	public void setVarMsg(VarMsg varMsg) {
		this.varMsg = varMsg;
	}

	public CommandMsg getCommandMsg() {
		return commandMsg;
	}

	public void setCommandMsg(CommandMsg commandMsg) {
		this.commandMsg = commandMsg;
	}

	public int getM_nDirectBalaceFlag() {
		return m_nDirectBalaceFlag;
	}

	public void setM_nDirectBalaceFlag(int directBalaceFlag) {
		m_nDirectBalaceFlag = directBalaceFlag;
	}

	public BalanceInMsg getM_iBalanceInMsg() {
		return m_iBalanceInMsg;
	}

	public void setM_iBalanceInMsg(BalanceInMsg balanceInMsg) {
		m_iBalanceInMsg = balanceInMsg;
	}

	public int getM_nCreditMeasureRef() {
		return m_nCreditMeasureRef;
	}

	public void setM_nCreditMeasureRef(int creditMeasureRef) {
		m_nCreditMeasureRef = creditMeasureRef;
	}

	public int getM_nBillingFlag() {
		return m_nBillingFlag;
	}

	public void setM_nBillingFlag(int billingFlag) {
		m_nBillingFlag = billingFlag;
	}

	public String getM_strUserState() {
		return m_strUserState;
	}

	public void setM_strUserState(String userState) {
		m_strUserState = userState;
	}

	public ServInfo getM_iServInfo() {
		return m_iServInfo;
	}

	public void setM_iServInfo(ServInfo servInfo) {
		m_iServInfo = servInfo;
	}

	public UserMsg getM_iUserMsg() {
		return m_iUserMsg;
	}

	public void setM_iUserMsg(UserMsg userMsg) {
		m_iUserMsg = userMsg;
	}

	

	public int getM_nRatableFlagOffline() {
		return m_nRatableFlagOffline;
	}

	public void setM_nRatableFlagOffline(int ratableFlagOffline) {
		m_nRatableFlagOffline = ratableFlagOffline;
	}

	
	public BalanceOutMsg getM_iBalanceOutMsg() {
		return m_iBalanceOutMsg;
	}

	public void setM_iBalanceOutMsg(BalanceOutMsg balanceOutMsg) {
		m_iBalanceOutMsg = balanceOutMsg;
	}

	public RatingOutMsg getM_iRatingOutMsg() {
		return m_iRatingOutMsg;
	}

	public void setM_iRatingOutMsg(RatingOutMsg ratingOutMsg) {
		m_iRatingOutMsg = ratingOutMsg;
	}

	public String getStrRequestMsg() {
		return strRequestMsg;
	}

	public void setStrRequestMsg(String strRequestMsg) {
		this.strRequestMsg = strRequestMsg;
	}

	


	public ChargedPartyMsg getM_iChargedMsg() {
		return m_iChargedMsg;
	}

	public void setM_iChargedMsg(ChargedPartyMsg chargedMsg) {
		m_iChargedMsg = chargedMsg;
	}

	
	/**
	 * @return if the rating process is ok 
	 */
	public boolean isRatingOk() {
	    // Only the exact value 1 counts; init() sets -1, so a reset message reports false until
	    // rating sets the flag.
	    if (m_nRatableFlagOffline == 1) {
	      return true;
	    }
	    return false;
	}
	
	/**
	 * if the account can be balanced directly
	 * @return true,direct balanced,false,not directly balanced
	 */
	public boolean isDirectBalance() {
		// init() sets 0, so a reset message is not directly balanced until the flag is set to 1.
		if ( this.m_nDirectBalaceFlag == 1 ) {
			return true;
		}
		return false;
	}
	
	/**
	 * find the value of 'param' in msgMap
	 * @param param
	 * @param index
	 * @return return "" if no matching value is found
	 */
	public String getValue(String param,int index) {
		// Counts matches from 1 and returns the value once the count reaches index; if fewer than
		// index matches exist, the loops finish and "" is returned.
		String paramValue = "";
		Iterator iter = null;
		List listMap = null;
		int n = 0;//计数，等于index时返回
		// A top-level String entry is matched on its own key, while a List entry is matched on the
		// field names of each Map inside it, never on its own key. HashMap order is unspecified,
		// so when a name occurs under several top-level keys, the match that counts as "second"
		// depends on iteration order. For example, with one List entry holding {a=p} then {a=q}
		// and no top-level "a", getValue("a", 2) returns "q".
		for(Object key: this.msgMap.keySet()) {
			if ( this.msgMap.get(key) instanceof String ) {
				if ( key.equals(param) ) {
					n += 1;
				}
				if ( n == index ) {
					return (String)msgMap.get(key);
				}
				// Moves to the next key because a String value has no nested fields to search.
				continue;
			} else {
				// Each matching field of each nested Map advances the count.
				listMap = (List)this.msgMap.get(key);
				for(Object tmpMap:listMap) {
					iter = ((Map)tmpMap).keySet().iterator();
					while(iter.hasNext()) {
						Object field = iter.next();
						if ( field.equals(param) ) {
							n += 1;
						}
						if ( n == index ) {
							return (String)((Map)tmpMap).get(field);
						}
					}
				}
			}
		}
		
		return paramValue;
	} 

	/**
	 * if this account needs rating
	 */
	public boolean isNeedRating() {
		// With no map there is no opt-out, so rating proceeds.
		if ( msgMap == null) {
			return true;
		}
		if ( msgMap.containsKey("needRating") ) {
			String strNeedRating = (String)msgMap.get("needRating");
			// Only the exact, case-sensitive "N" turns rating off; a missing key or any other
			// value keeps it on. The value must be a String or the cast fails.
			if ( strNeedRating.equals("N") ) {
				return false;
			}	
		}
		
		return true;
	}
	
	
	public boolean isNeedQueryDeductHis() {
		if ( 5 == this.m_nBillingFlag ) {
			return true;
		}
		return false;
	}
	

	public UserInfoForMemCached getUserinfoForMemcached() {
		return userinfoForMemcached;
	}

	public void setUserinfoForMemcached(UserInfoForMemCached userinfoForMemcached) {
		this.userinfoForMemcached = userinfoForMemcached;
	}

	/**
	 * Uses the base message's start time when one is present. A null or empty value is replaced by
	 * the current local time as 14 digits in yyyyMMddHHmmss form, using a new formatter on each
	 * call.
	 */
	public String getAllSessionStartTimes() {
		if ( this.baseMsg.getM_strStartTime() == null || this.baseMsg.getM_strStartTime().length() == 0 ) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			return sdf.format(new Date());
		}
		
		return this.baseMsg.getM_strStartTime();
	}
	
	
	/**
	 * Prints only the base, variable, command, rating-extension and extension parts. An Exception
	 * from any part is caught and its stack trace written, and the parts after it are then not
	 * printed.
	 */
	public void print() {
		try {
			baseMsg.print();
			varMsg.print();
			commandMsg.print();
			m_iRatingExtMsg.print();
			m_iExtMsg.print();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces each nested part with a new object rather than clearing it, so references taken
	 * earlier keep the old data. Message type, version, billing flag, credit measure reference and
	 * rating flag are set to -1, the direct-balance flag to 0, and the request text to "".
	 */
	public void init() {
		m_nMsgType = -1;
	 	m_nMsgVersion = -1;
	 	 
		 baseMsg = new BaseMsg();

		 varMsg = new VarMsg();
		
		 commandMsg = new CommandMsg();
		
		 m_iRatingExtMsg=new RatingExtMsg();
		
		 m_iExtMsg = new ExtMsg();
		
		 m_iBalanceInMsg = new BalanceInMsg();
		
		 m_iBalanceOutMsg = new BalanceOutMsg();
		
		 m_iServInfo = new ServInfo();

		 m_iUserMsg = new UserMsg();
		
		 infoUser = new InfoUser();
		
		 m_iRatingOutMsg = new RatingOutMsg();
		
		 m_iChargedMsg=new ChargedPartyMsg();
		
		 userinfoForMemcached = new UserInfoForMemCached();
		
		 m_nDirectBalaceFlag = 0;
		
		 m_nBillingFlag = -1;
		
		 m_nCreditMeasureRef = -1;
		
		 msgMap = new HashMap();
		
		 m_nRatableFlagOffline = -1;
			
		 strRequestMsg = "";
	}
	

	public String getAcctMonthId() {
		return acctMonthId;
	}

	public void setAcctMonthId(String acctMonthId) {
		this.acctMonthId = acctMonthId;
	}

	public String getPartitionNo() {
		return partitionNo;
	}

	public void setPartitionNo(String partitionNo) {
		this.partitionNo = partitionNo;
	}
}
