/*
 * Holds the shared constants for the rating code: account-period and billing-cycle type codes,
 * owner-type and reference-type codes, fee-command and session request codes, operation codes,
 * offset flags, separator characters for parallel discount price lists, and message codes per
 * device type. Every field is a static final primitive or string literal, so these are
 * compile-time constants that Java copies into each class reading them; changing a value means
 * recompiling every caller. The groups reuse the same small integers, so a value only has meaning
 * next to the field or parameter it came from.
 */
package com.zenronix.beijing.billing.rating.domain;

public final class ParamData {
	/////////////////////////////////////////////////////////////////
	// 分期帐期
	/////////////////////////////////////////////////////////////////	
	//账期类型
	public final static int ACCOUNT_DAY = 1;//帐期端自然日
	/**
	 * The account-period codes 1 to 3 share values with the billing-cycle codes below, so an int
	 * read from the wrong field still passes as a valid code.
	 */
	public final static int ACCOUNT_MONTH = 2;//帐期端自然月
	public final static int ACCOUNT_HALFYEAR = 3;//帐期端自然半年
	
	// 分期拥有者类型
	public final static String OWNERTYPE_PRODINST  = "80A";
	public final static String OWNERTYPE_SELLINST  = "80C";
	public final static String OWNERTYPE_CUSTOMER  = "80I";
	public final static String OWNERTYPE_ACCOUNT   = "80J";
	
	///////////////////////////////////////////////
	//计费周期类型
	///////////////////////////////////////////////
	public final static int BILLING_CYCLE_NATURE_DAY    = 1;//计费周期自然日
	/**
	 * Natural cycles (day 1, month 4, week 6) sit beside their dynamic variants (2 and 3, 5, 7),
	 * so a check for natural cycles has to test 1, 4 and 6 separately, not a range.
	 */
	public final static int BILLING_CYCLE_DYNAMIC_DAY_1 = 2;//下账期计费
	public final static int BILLING_CYCLE_DYNAMIC_DAY_2 = 3;//下期末结算
	public final static int BILLING_CYCLE_NATURE_MONTH  = 4;//计费周期自然月
	public final static int BILLING_CYCLE_DYNAMIC_MONTH = 5;//下月计费周期
	public final static int BILLING_CYCLE_NATURE_WEEK  = 6; //计费周期自然周
	public final static int BILLING_CYCLE_DYNAMIC_WEEK = 7; //下周计费周期
	////////////////////////////////////////////////////////////////////
	
	/////////////////////////////////////////////////////////////////
	// 邻里分享套餐资源类型
	/////////////////////////////////////////////////////////////////	
	public final static String REFTYPE_R0C = "R0C";//移动亲情圈类型编码
	public final static String REFTYPE_R0D = "R0D";//手机关联固定号码类型编码
	public final static String REFTYPE_R0E = "R0E";//固定关联手机号码类型编码
	
	/**
	 * -1 is the only negative fee command and marks the no-booking case; 0 to 3 are the active
	 * commands.
	 */
	public final static int FEECMD_NOOPER   = -1; // 不作费用预约
	public final static int FEECMD_REQ      = 0;  // 费用预约
	public final static int FEECMD_REAL     = 1;  // 实时计费产品实时计费
	public final static int FEECMD_REALREQ  = 2;  // 实时计费产品费用预约
	public final static int FEECMD_EVENTBACK= 3;  // 返还状态合账，再出账

    /**
     * Session codes 1 to 5 overlap the fee-command values 1 to 3 with different meanings, so the
     * two must not be compared or swapped.
     */
    public final static int SESSION_BEGIN         = 1;     //Session开始
    public final static int SESSION_UPDATE        = 2;     //Session更新（不做计费）
    public final static int SESSION_END           = 3;     //Session结束（不做计费）
    public final static int SESSION_FEE           = 4;     //申请计费（费用预占，剔除入参中的冲正行，做批价，做租费操作）
    public final static int SESSION_BACK          = 5;     //纯冲正请求类型（放在单独一行）

	/**
	 * These operation codes 0 to 2 reuse the numbers of FEECMD_REQ, FEECMD_REAL and FEECMD_REALREQ
	 * but are a separate set.
	 */
	public final static int OPER_FREE = 0;
	public final static int OPER_REQ  = 1;
	public final static int OPER_REAL = 2;
	

	////////////////////////////////////////////////////////////
	// 用户类型
	////////////////////////////////////////////////////////////
	public final static String USER_ACTIVE_N = "001";
	
	////////////////////////////////////////////////////////////
	// offset flag
	////////////////////////////////////////////////////////////
	public final static int INNET_OFFSET_DAY = 0; // 入网日当天生效
	public final static int INNET_OFFSET_MONTH = 1; // 自然月生效
	/**
	 * The two later offset flags take 2 and 3, after the in-network flags 0 and 1, so all four
	 * offset flags have distinct values.
	 */
	public final static int DINNER_OFFSET_DAY = 2;
	public final static int DINNER_OFFSET_MONTH = 3;

	//////////////////////////////////////////////////////////////////////
	///并列优惠的价格ID列表模式：优先/叠加/互斥
	//////////////////////////////////////////////////////////////////////
	public final static char BEST_FAV_MODE = ',';
	/**
	 * Each character separates the price IDs in a parallel discount list, and which one is used
	 * selects the mode in the header above: for example "a,b" is best, "a&b" overlay and "a!b"
	 * mutex.
	 */
	public final static char OVERLAY_FAV_MODE = '&';
	public final static char MUTEX_FAV_MODE = '!';

    //////////////////////////////////////////////////////////////////////
	///        设备类型     与   BRR/BRA
	/////////////////////////////////////////////////////////////////////
	public final static int CODE_IN_BRR   = 60;
	/**
	 * Each device type has an even BRR code ending in 0 and a BRA code one higher, for example 60
	 * and 61, so a BRA code is always its BRR code plus 1.
	 */
	public final static int CODE_IN_BRA   = 61;
  	public final static int CODE_SMS_BRR  = 70;
  	public final static int CODE_SMS_BRA  = 71;
  	public final static int CODE_CCG_BRR  = 80;
  	public final static int CODE_CCG_BRA  = 81;
  	public final static int CODE_ISMP_BRR = 90;
  	public final static int CODE_ISMP_BRA = 91;
  	public final static int CODE_POC_BRR  = 100;
  	public final static int CODE_POC_BRA  = 101;
  	public final static int CODE_IM_BRR   = 110;
  	public final static int CODE_IM_BRA   = 111;
  	public final static int CODE_DSL_BRR  = 120;
  	public final static int CODE_DSL_BRA  = 121;

  	/**
  	 * This pair follows the same rule, 130 and 131, after the last device pair at 120 and 121.
  	 */
  	public final static int CODE_NORATING_BRR = 130;
  	public final static int CODE_NORATING_BRA = 131;
	
  	/**
  	 * The BB pair keeps the even and odd scheme at 20 and 21, below the device range that starts
  	 * at 60.
  	 */
  	public final static int CODE_BBR  = 20;
  	public final static int CODE_BBA  = 21;
}
