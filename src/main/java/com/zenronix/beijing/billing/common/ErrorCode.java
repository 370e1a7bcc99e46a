/*
 * Defines the billing module's error codes and their user-facing messages as constants only, with
 * no methods and no mutable state. Two families sit side by side: negative int codes, grouped by
 * numeric range, and String codes, either prefixed "ZSMART-CC-" or short numeric strings. A code
 * and its message are separate constants that share a name suffix, so a caller that reports an
 * error picks both fields itself. Nothing here links a code to its message at runtime.
 */
package com.zenronix.beijing.billing.common;

/**
 * Each int or String field here is initialised with a constant expression, so Java inlines its
 * value into the classes that use it; changing a value means recompiling those classes too, not
 * just this one.
 */
public final class ErrorCode {

    /*
     * 错误码
     * */
    // 内部错误码
    public static final int ERR_PARAM_CONTENT = -40001; // 参数内容错误
    /**
     * Codes from -40001 down to -40002 cover malformed or wrongly counted input parameters.
     */
    public static final int ERR_PARAM_NUM = -40002; // 参数个数错误
    /**
     * The -410xx block reports a required lookup value or relation that is missing, from ACCT
     * MONTH through TIMESTAMP, plus an invalid adjust mode at -41007.
     */
    public static final int ERR_PAY_RELATION_ABNORMAL = -41001; // PAY RELATION表异常
    public static final int ERR_ACCT_MONTH_NOT_FOUND = -41002; // ACCT MONTH不存在
    public static final int ERR_ACCT_ITEM_CODE_NOT_FOUND = -41003; // ACCT ITEM CODE不存在
    public static final int ERR_BALANCE_TYPE_ID_NOT_FOUND = -41004; // BALANCE TYPE ID不存在
    public static final int ERR_PAY_ID_NOT_FOUND = -41005; // PAY ID不存在
    public static final int ERR_ITMESTAMP_NOT_FOUND = -41006; // TIMESTAMP不存在
    public static final int ERR_ADJUST_MODE = -41007; // 调帐类型错误
    /**
     * -42001 stands apart from the -410xx lookups: it covers data that was read but found
     * inconsistent, not data that was absent.
     */
    public static final int ERR_DATABASE_DATA_ABNORMAL = -42001; // 数据库查询数据异常
    /**
     * The -490xx pair separates a caller type that is not recognised at all (-49001) from one that
     * is known but not handled (-49002).
     */
    public static final int ERR_UNKNOWN_CALLER_TYPE = -49001; // 未知的调用类型
    public static final int ERR_UNSUPPORTED_CALLER_TYPE = -49002; // 不支持的调用类型
    /**
     * The -500xx block covers failures when calling out, to the database through MEM or to another
     * internal system.
     */
    public static final int ERR_MEM_CONN_DB = -50001; // MEM连接数据库失败
    public static final int ERR_MEM_INVOKE = -50002; // MEM调用失败
    public static final int ERR_INSIDE_INVOKE = -50003; // 内部系统调用失败
    // 抵销状态错误
    public static final int RE_WRITEOFF = -9000; // 抵销状态异常

    // 查询RULE_GROUP_STATE_RELATION
    public static final int ERR_GET_RULE_GROUP_STATE_RELATION = -70007;
    // 查询RULE_ITEM_CODE_REALTION表
    public static final int ERR_GET_RULE_ITEM_CODE_RELATION = -70015;
    // 查询RULE_OFR_SPLIT信息
    public static final int ERR_GET_RULE_OFR_SPLIT = -70005;
    // 查询RULE_TARIFF_CONF_INFO信息
    public static final int ERR_GET_RULE_TARIFF_CONF_INFO = -70006;

    // FILE2DB模块
    public static final int ERR_FILE2DB_ITEM = -60001; // 输出文件大小不符
    /**
     * The FILE2DB checks run -60001 to -60003: size mismatch, a last record that is not a month,
     * and a failed rename.
     */
    public static final int ERR_FILE2DB_LAST_ITEM_NO_MONTH = -60002; // 输出文件最后一条不是月
    public static final int ERR_FILE2DB_RENAME = -60003; // 重命名输出文件失败

    // 产品变更,返回码
    public static final String ERR_DEVICE_NUMBER_NULL = "ZSMART-CC-00001";
    /**
     * These String codes pair by suffix with the ERR_MSG_ constants just below; ERR_UNCLASSIFIED
     * has no matching message constant here.
     */
    public static final String ERR_DEVICE_NUMBER_NONEXIST = "ZSMART-CC-00003";
    public static final String ERR_PAYID_NONEXSIT = "ZSMART-CC-00016";
    public static final String ERR_UNCLASSIFIED = "ZSMART-CC-00000";
    // 产品变更,返回信息
    public static final String ERR_MSG_DEVICE_NUMBER_NULL = "业务号码不能为空";
    public static final String ERR_MSG_DEVICE_NUMBER_NONEXIST = "业务号码不存在";
    public static final String ERR_MSG_PAYID_NONEXSIT = "账户不存在";

    // 充值变更，返回错误码
    public static final String ERR_RECHARGE_SERIALNO_NULL = "ZSMART-CC-00073"; // 充值流水不能为空
    /**
     * The recharge codes run 00073 to 00077 for empty inputs, then jump to 00092 for the
     * asynchronous-table scan, each with an ERR_MSG_RECHARGE_ twin below.
     */
    public static final String ERR_RECHARGE_JDACCOUNT_NULL = "ZSMART-CC-00074"; // 京东账号不能为空
    public static final String ERR_RECHARGE_RECHARGE_TYPE_NULL = "ZSMART-CC-00075";// 充值类型不能为空
    public static final String ERR_RECHARGE_AMOUNT_NULL = "ZSMART-CC-00076";// 充值金额不能为空
    public static final String ERR_RECHARGE_RECHARGE_DETAIL_NULL = "ZSMART-CC-00077";// 充值列表不能为空
    public static final String ERR_RECHARGE_SCAN_ASYNC_TABLE_EX = "ZSMART-CC-00092";// 扫描异步充值表异常
    // 充值变更，返回错误信息
    public static final String ERR_MSG_RECHARGE_SERIALNO_NULL = "充值流水不能为空";
    public static final String ERR_MSG_RECHARGE_JDACCOUNT_NULL = "京东账号不能为空";
    public static final String ERR_MSG_RECHARGE_RECHARGE_TYPE_NULL = "充值类型不能为空";
    public static final String ERR_MSG_RECHARGE_AMOUNT_NULL = "充值金额不能为空";
    public static final String ERR_MSG_RECHARGE_RECHARGE_DETAIL_NULL = "充值列表不能为空";
    public static final String ERR_MSG_RECHARGE_SCAN_ASYNC_TABLE_EX = "扫描异步充值表异常";

    //
    // 错误类型：外部接口入参
    //
    public static final String ERR_CODE_PARAMETER_EMPTY = "100"; // 字段入参缺失
    /**
     * Interface codes are Strings, so callers must compare them with equals; for example "100"
     * built at runtime is not guaranteed to be the same reference as this constant.
     */
    public static final String ERR_CODE_PARAMETER_FORMAT = "101"; // 业务参数格式错误

    //
    // 错误类型：会员当前信息查询
    //
    public static final String ERR_CODE_MEMBER_DATA_PARTIAL = "201";// 会员资料不完善
    public static final String ERR_CODE_MEMBER_NOT_EXIST = "202";// 会员不存在
    public static final String ERR_CODE_TRANS_RULE_NOT_EXIST = "207";// 查询转换规则不存在
    public static final String ERR_CODE_SYSTEM_ABNORMAL = "700";// 系统异常
    //
    // 错误类型：平台资源转换
    //
    public static final String ERR_CODE_BALANCE_TYPE_NOT_TRANS = "505";// 该账本不能转换
    public static final String ERR_CODE_BALANCE_TYPE_NOT_PRESENT = "506";// 该账本不能转赠
    public static final String ERR_CODE_SELECT_RECORD_EMPTY = "300";// 查询无记录
    //局数据【平台资源转换】
    public static final String ERR_CODE_ACT_TAG_INVILID = "990";// 当前帐期下该交易无法进行
    /**
     * Codes 990 to 994 form one consecutive run for configuration-data failures during resource
     * conversion.
     */
    public static final String ERR_CODE_IN_BALANCE_ID = "991";// 获取转入账本失败
    public static final String ERR_CODE_BALANCE_CHANGE_SNAP_SHOT_NULL = "992";// 余额变动返回结果快照不能为空
    public static final String ERR_CODE_RULE_PARAMETERS_NULL = "993";// 参数配置表不能为空
    public static final String ERR_CODE_OUT_BALANCE_TYPE_MARRY = "994";// 转出账本类型与转出帐本不匹配

    public static final String ERR_CODE_OTHER_EXCEPTION = "888";//其他异常捕获

    public static final String ERR_CODE_CUST_INFO_EMPTY = "777";//获取不到会员信息
    public static final String ERR_CODE_LIANG_HAO = "333";//靓号不能转增
    /**
     * The four-digit 400x codes are distinct strings from the five-digit 4000x codes at the
     * bottom, so "4001" and "40001" never compare equal.
     */
    public static final String ERR_CODE_OUT_BALANCE_MIN = "4001";//转出用户转出类型的账本总额度小于转出额度
    public static final String ERR_CODE_OUT_BALANCE_NOT_ORDER = "4002";// 转出额度不符合要求
    public static final String ERR_CODE_SHUJU_CONFIG = "4003";//数据库中数据配置异常
    public static final String ERR_CODE_PARA_SHUJU = "4004";//数据库param配置项和传入参数异常
    public static final String ERR_CODE_WRITE_FILE = "4005";//写文件失败
    // 查询RULE_OFR_TARIFF_RELATION
    public static final String ERR_GET_RULE_OFR_TARIFF_RELATION = "-70008";

    /*
    * 错误信息详情
    * */

    public static final String ERR_CODE_ACCT_MONTH_MSG = "查询code_acct_month表出错";
    /**
     * These message strings pair with codes by table name; for example, ERR_RULE_OFR_SPLIT_MSG
     * goes with the int ERR_GET_RULE_OFR_SPLIT (-70005).
     */
    public static final String ERR_INFO_USER_MSG = "用户不存在或者查询info_user表出错";
    public static final String ERR_CURR_MONTH_USER_MSG = "本月激活用户不计算月租";
    public static final String ERR_RULE_OFR_SPLIT_MSG = "查询rule_ofr_split表出错";
    public static final String ERR_RULE_TARIFF_CONF_INFO_MSG = "查询rule_tariff_conf_info表出错";
    public static final String ERR_RULE_GROUP_STATE_RELATION_MSG = "查询rule_group_state_relation表出错";
    public static final String ERR_RULE_OFR_TARIFF_RELATION_MSG = "查询rule_ofr_tariff_relation表出错";
    public static final String ERR_LIFE_USER_PRODCUT_MSG = "查询life_user_product表出错";
    public static final String ERR_RULE_CYCLE_HISTORY_MSG = "查询rule_cycle_history表出错";
    public static final String ERR_INSERT_CYCLE_HISTORY_MSG = "插入rule_cycle_history表出错";
    public static final String ERR_DELETE_CYCLE_HISTORY_MSG = "删除rule_cycle_history表数据出错";
    public static final String ERR_INSERT_Q_ACCT_PROCESS_MSG = "插入q_acct_process表出错";
    public static final String ERR_DATABASE_DATA_BANORMAL_MSG = "数据库数据异常（如码表为空）";
    public static final String ERR_WRITE_CDR_MSG = "写文件出错";
    public static final String ERR_FILE_SN_MSG = "获取文件序列失败";
    public static final String ERR_PRODUCT_TIME_MSG = "订购的产品生效时间大于账期月的失效时间或者产品失效时间小于账期月的失效时间";
    public static final String ERR_RULE_ITEM_CODE_REALTION_MSG = "查询rule_item_code_relation出错";
    public static final String ERR_BIL_ACT_REAL_TIME_BILL_MSG = "查询用户账户实时账单表出错";
    /**
     * ERR_MSG_WRITE_FILE pairs with the String code ERR_CODE_WRITE_FILE ("4005"), while
     * ERR_WRITE_CDR_MSG above carries the same meaning with different wording and no code of its
     * own.
     */
    public static final String ERR_MSG_WRITE_FILE = "写文件失败";
    public static final String ERR_MSG_PARA_CDR_PATH_NULL = "入参文件目录未配置，请到rule_paramertes表中配置";
    public static final String ERR_MSG_PARA_TARIFF_CONF = "表rule_tariff_conf_info.REF_MEMBER_TYPE配置错误";
    public static final String ERR_MSG_OUT_BALANCE_NOT_ORDER = "转出额度不符合要求";
    public static final String ERR_MSG_OUT_BALANCE_MIN = "转出用户转出类型的账本总额度小于转出额度";
    public static final String ERR_MSG_OUT_BALANCE_TYPE_EMPTY = "转出用户没有当前转出资源账本";
    public static final String ERR_MSG_LIANG_HAO = "靓号不能转增";
    public static final String ERR_MSG_CUST_INFO_EMPTY = "获取会员信息失败";
    public static final String ERR_MSG_OUT_BALANCE_TYPE_MARRY = "转出账本类型与转出账本不匹配";
    public static final String ERR_MSG_RULE_PARAMETERS_NULL = "参数配置表不能为空";
    public static final String ERR_MSG_BALANCE_CHANGE_SNAP_SHOT_NULL = "余额变动返回结果快照不能为空";
    public static final String ERR_MSG_IN_BALANCE_ID = "获取转入账本失败";
    public static final String ERR_MSG_ACT_TAG_INVILID = "当前账期下该交易无法进行";
    public static final String ERR_MSG_SELECT_RECORD_EMPTY = "查询无记录";
    public static final String ERR_MSG_BALANCE_TYPE_NOT_PRESENT = "该账本不能转赠";
    public static final String ERR_MSG_BALANCE_TYPE_NOT_TRANS = "该账本不能转换";
    public static final String ERR_MSG_SYSTEM_ABNORMAL = "系统异常";
    public static final String ERR_MSG_TRANS_RULE_NOT_EXIST = "查询转换规则不存在";
    public static final String ERR_MSG_MEMBER_NOT_EXIST = "会员不存在";
    public static final String ERR_MSG_MEMBER_DATA_PARTIAL = "会员资料不完善";
    public static final String ERR_MSG_PARAMETER_FORMAT = "入参格式错误";
    public static final String ERR_MSG_PARAMETER_EMPTY = "入参缺失";
    /**
     * This int falls in the same -700xx range as the rule-table lookup codes, but it is declared
     * among the message strings.
     */
    public static final int ERR_COMMODITY_TYPE = -70001;

    //传入的实体为空错误
    public static final String ERR_CODE_INFO_USER_EMPTY = "40000";
    /**
     * The 40000 to 40002 codes flag an empty or missing input entity, and each one has a matching
     * ERR_MSG_ constant next to it.
     */
    public static final String ERR_CODE_ORDER_INFO_NOT_NULL = "40001";
    public static final String ERR_MSG_ORDER_INFO_NOT_NULL = "用户没有订购信息";
    public static final String ERR_MSG_INFO_USER_EMPTY = "用户资料不全";
    /**
     * The mixed-case segment LogCycleHistory is part of both the code name and the message name,
     * so the two constants match only when that spelling is used exactly.
     */
    public static final String ERR_CODE_LogCycleHistory_NOT_NULL = "40002";
    public static final String ERR_MSG_LogCycleHistory_NOT_NULL = "收租日志为空";


}
