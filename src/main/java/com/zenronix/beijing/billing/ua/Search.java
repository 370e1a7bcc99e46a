/*
 * Loads seven reference tables once into in-memory hash maps and answers number and code lookups
 * from them. getInstance builds the single instance and calls load, which fills every map and then
 * derives minimum and maximum key lengths per table. The string lookups use those lengths to try
 * prefixes from longest to shortest, while the mobile lookups round a numeric number down to its
 * thousand or ten-thousand. The maps are filled only during load and only read afterwards. The
 * sequence, city-table, time and duplicate-record methods work through the data service or the
 * clock and do not touch the cached maps.
 */
package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.ua.dao.DuplicatedRecord;
import com.zenronix.beijing.billing.ua.dao.SmCodeMap;
import com.zenronix.beijing.billing.ua.dao.SmCodeMobilePrefix;
import com.zenronix.beijing.billing.ua.dao.SmCodeNumberClass;
import com.zenronix.beijing.billing.ua.dao.SmCodeOtherMobilePrefix;
import com.zenronix.beijing.billing.ua.dao.SmCodeTelePrefix;
import com.zenronix.beijing.billing.ua.dao.SmRuleStandardNumber;
import com.zenronix.beijing.billing.ua.dao.SmSprAccessNumber;
import com.zenronix.beijing.billing.ua.dao.SmSpzCity;
import com.zenronix.beijing.billing.ua.dao.UaSequenceUtils;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @Description 处理ua模块中所有和查表相关的逻辑。
 *              提供数据库表的读取，查询方法。
 *              用单例模式实现查表操作
 * 
 * (1) getInstance  :     获取类的实例
 * (2) load     :     加载数据表，并且初始化类的成员变量
 * (3) loadXXX    :加载的数据表如下表所示
 * <p>
 * +--------------------+--------------------------------+<br>
 * | Table Name         |CREATE TABLE                    |<br>
 * |--------------------|--------------------------------|<br>
 * |sm_spr_access_number|signature_table.data_table.table|<br>
 * +--------------------+--------------------------------+<br>
 * |sm_rule_standard_number|signature_table.data_table.table|<br>
 * +--------------------+--------------------------------+<br>
 * |sm_code_map         |signature_table.data_table.table|<br>
 * +--------------------+--------------------------------+<br>
 * |sm_code_number_class|signature_table.data_table.table|<br>
 * +--------------------+--------------------------------+<br>
 * |sm_code_mobile_prefix|signature_table.data_table.table|<br>
 * +--------------------+--------------------------------+<br>
 * |sm_code_tele_prefix |signature_table.data_table.table|<br>
 * +--------------------+--------------------------------+<br>
 * |sm_code_other_mobile_prefix|signature_table.data_table.table|<br>
 * +--------------------+--------------------------------+<br>
 */
public class Search {
	/**
	 * Volatile so that a thread reading a non-null instance also sees the maps that load filled
	 * before the assignment in getInstance.
	 */
	private static volatile Search instance = null;
	private static final Logger L = Logger.getLogger(Search.class);
	/**
	 * Column name used as the filter in getFileSn.
	 */
	private static final String SEQUENCE_NAME = "sequence_name";
	/**
	 * Keyed by file type, parameter name and source value joined with no separator; values are
	 * destination values.
	 */
	private HashMap<String, String> codeMap;
	private HashMap<String, SmSprAccessNumber> access;
	private HashMap<String, SmRuleStandardNumber> standard;
	/**
	 * Keyed by number prefix, matched against leading substrings in getNumberClass.
	 */
	private HashMap<String, SmCodeNumberClass> numberClass;
	/**
	 * Keyed by the lower mobile prefix parsed as a long, so getMobileInfo can look up a rounded
	 * number directly.
	 */
	private HashMap<Long, SmCodeMobilePrefix> mobilePrefix;
	private HashMap<Long, SmCodeOtherMobilePrefix> mobileOtherPrefix;
	/**
	 * Keyed by the lower tele prefix string, matched against leading substrings in getTeleInfo.
	 */
	private HashMap<String, SmCodeTelePrefix> tele;
	/**
	 * These bounds are derived by getMaxAndMinLength after load. While a table is empty both stay
	 * 0, and its prefix lookups then only try the empty prefix.
	 */
	private int accessMaxLength = 0;
	private int accessMinLength = 0;
	private int standardMaxLength = 0;
	private int standardMinLength = 0;
	private int numberClassMaxLength = 0;
	private int numberClassMinLength = 0;
	private int teleMaxLength = 0;
	private int teleMinLength = 0;

	/**
	 * @Description 获取Search类的对象.如果没有对象则返回新建一个新的对象，加载数据表并返回
	 * @param NULL
	 * @return Search --Search对象
	 * @exception Exception
	 */
	public static Search getInstance() throws Exception {
		// The unsynchronized check keeps later calls lock-free; the second check inside the lock
		// stops two threads that both saw null from loading twice.
		if (instance == null) {
			synchronized (Search.class) {
				if (instance == null) {
					Search s = new Search();
					// Loading finishes before the instance is published, so no caller sees
					// half-filled maps; if load throws, instance stays null and the next call
					// tries again.
					s.load();
					instance = s;
				}
			}
		}
		return instance;
	}

	/**
	 * @Description 获取表种各存储数据记录最大长度和最小长度
	 * @param NULL
	 * @return void
	 * @exception NULL
	 */
	private void getMaxAndMinLength() {
		// 用于判断是否是第一个数据 ，是第一个则最大和最小值默认初始化为第一个数据长度
		boolean first = true;
		// 遍历接入号存储表
		for (Map.Entry<String, SmSprAccessNumber> e : access.entrySet()) {
			// Lengths come from the same record fields that the loaders used as map keys, so the
			// bounds match the keys the lookups probe; e.g. access numbers "10" and "12345" give
			// min 2 and max 5.
			int len = e.getValue().getAccess_number().length();
			// 判断是否是第一个数据
			if (first) {
				accessMaxLength = len;
				accessMinLength = len;
				first = false;
			}
			if (accessMaxLength < len) {
				accessMaxLength = len;
			}
			if (accessMinLength > len) {
				accessMinLength = len;
			}
		}
		first = true;
		// 遍历标准号码存储表
		for (Map.Entry<String, SmRuleStandardNumber> e : standard.entrySet()) {
			int len = e.getValue().getOld_number_prefix().length();
			// 判断是否是第一个数据
			if (first) {
				standardMaxLength = len;
				standardMinLength = len;
				first = false;
			}
			if (standardMaxLength < len) {
				standardMaxLength = len;
			}
			if (standardMinLength > len) {
				standardMinLength = len;
			}
		}
		first = true;
		// 遍历号码分类表
		for (Map.Entry<String, SmCodeNumberClass> e : numberClass.entrySet()) {
			int len = e.getValue().getNumber_prefix().length();
			// 判断是否是第一个数据
			if (first) {
				numberClassMaxLength = len;
				numberClassMinLength = len;
				first = false;
			}
			if (numberClassMaxLength < len) {
				numberClassMaxLength = len;
			}
			if (numberClassMinLength > len) {
				numberClassMinLength = len;
			}
		}
		first = true;
		// 遍历固定电话前缀存储表
		for (Map.Entry<String, SmCodeTelePrefix> e : tele.entrySet()) {
			int len = e.getValue().getLower_tele_prefix().length();
			// 判断是否是第一个数据
			if (first) {
				teleMaxLength = len;
				teleMinLength = len;
				first = false;
			}
			if (teleMaxLength < len) {
				teleMaxLength = len;
			}
			if (teleMinLength > len) {
				teleMinLength = len;
			}
		}
		first = true;
	}

	/**
	 * @Description 加载数据库表并设置数据库表最大和最小长度
	 * @param NULL
	 * @return void
	 * @exception Exception
	 */
	private void load() throws Exception {
		// Each map is replaced by a newly built one; getMaxAndMinLength must run only after all of
		// them are assigned, because it reads four of them.
		codeMap = loadSMCodeMap();
		access = loadSmSprAccessNumber();
		standard = loadSmRuleStandardNumber();
		numberClass = loadSmCodeNumberClass();
		mobilePrefix = loadSmCodeMobilePrefix();
		mobileOtherPrefix = loadSmCodeOtherMobilePrefix();
		tele = loadSmCodeTelePrefix();

		L.info("load table[code_map], counts=" + codeMap.size());
		L.info("load table[sm_sm_spr_access_number], counts="
				+ access.size());
		L.info("load table[sm_rule_standard_number], counts="
				+ standard.size());
		L.info("load table[sm_code_number_class], counts="
				+ numberClass.size());
		L.info("load table[sm_code_mobile_prefix], counts="
				+ mobilePrefix.size());
		L.info("load table[sm_code_tele_prefix], counts=" + tele.size());
		L.info("load table[sm_code_other_mobile_prefix], counts="
				+ mobileOtherPrefix.size());
		getMaxAndMinLength();
	}

	/**
	 * @Description 重新加载表（当前为空实现）
	 * @param NULL
	 * @return void
	 * @exception NULL
	 */
	public void reload() {

	}

	/**
	 * @Description 加载编码映射表
	 *              键由类型、参数名称、SRC值拼接而成，值为DST值
	 * @param NULL
	 * @return HashMap<String, String> --编码映射表的哈希表
	 * @exception NULL
	 */
	private HashMap<String, String> loadSMCodeMap() {
		L.info("load data table : loadSMCodeMap");
		HashMap<String, String> ret = new HashMap<>(120);

		@SuppressWarnings("unchecked")
		List<SmCodeMap> l = (List<SmCodeMap>) S.get(SmCodeMap.class).query(
				Condition.empty());

		// Rows with the same key keep the last row's destination value, because put overwrites.
		for (SmCodeMap s : l) {
			// String.valueOf and append both turn null parts into the text "null", so getMapCode
			// must build its key with the same concatenation to hit the entry.
			String key = new StringBuilder(String.valueOf(s.getFile_type()))
					.append(s.getPara_name()).append(s.getSrc_value())
					.toString();
			ret.put(key, s.getDst_value());
		}
		return ret;
	}

	/**
	 * @Description 加载区域码存储表
	 * @param NULL
	 * @return HashMap<String, SmSpzCity> --区域码存储表的哈希表
	 * @exception NULL
	 */
	public HashMap<String, SmSpzCity> loadSmSpzCity() {
		// Not called by load, so each call queries the table again and returns a new map that the
		// instance does not keep; rows sharing an area code keep only the last.
		HashMap<String, SmSpzCity> ret = new HashMap<>();

		// 获取需要查表的表对象
		@SuppressWarnings("unchecked")
		// 查询，获取所有的SM_SPZ_CITY表
		List<SmSpzCity> l = (List<SmSpzCity>) S.get(SmSpzCity.class).query(
				Condition.empty());
		// 循环遍历每一条记录
		for (SmSpzCity s : l) {
			ret.put(s.getArea_code(), s);
		}
		return ret;
	}

	/**
	 * @Description 加载接入号存储表
	 * @param NULL
	 * @return HashMap<String, SmSprAccessNumber> --接入号存储表的哈希表
	 * @exception NULL
	 */
	public HashMap<String, SmSprAccessNumber> loadSmSprAccessNumber() {
		HashMap<String, SmSprAccessNumber> ret = new HashMap<>();

		// 获取需要查表的表对象
		@SuppressWarnings("unchecked")
		// 查询，获取所有的SM_SPR_ACCESS_NUMBER表
		List<SmSprAccessNumber> l = (List<SmSprAccessNumber>) S.get(
				SmSprAccessNumber.class).query(Condition.empty());
		// 循环遍历每一条记录
		for (SmSprAccessNumber s : l) {
			// Keyed by the access number itself, which getAccessInfo matches against leading
			// substrings of the input.
			ret.put(s.getAccess_number(), s);
		}
		return ret;
	}

	/**
	 * @Description 加载标准号码存储表
	 * @param NULL
	 * @return HashMap<String, SmRuleStandardNumber> --标准号码存储表的哈希表
	 * @exception NULL
	 */
	public HashMap<String, SmRuleStandardNumber> loadSmRuleStandardNumber() {
		HashMap<String, SmRuleStandardNumber> ret = new HashMap<>();

		// 获取需要查表的表对象
		@SuppressWarnings("unchecked")
		// 查询，获取所有的SM_RULE_STANDARD_NUMBER表
		List<SmRuleStandardNumber> l = (List<SmRuleStandardNumber>) S.get(
				SmRuleStandardNumber.class).query(Condition.empty());
		// 循环遍历每一条记录
		for (SmRuleStandardNumber s : l) {
			ret.put(s.getOld_number_prefix(), s);
		}

		return ret;
	}

	/**
	 * @Description 加载号码分类表
	 * @param NULL
	 * @return HashMap<String, SmCodeNumberClass> --号码分类存储表的哈希表
	 * @exception NULL
	 */
	public HashMap<String, SmCodeNumberClass> loadSmCodeNumberClass() {
		HashMap<String, SmCodeNumberClass> ret = new HashMap<>();

		// 获取需要查表的表对象
		@SuppressWarnings("unchecked")
		// 查询，获取所有的SM_CODE_NUMBER_CLASS表
		List<SmCodeNumberClass> l = (List<SmCodeNumberClass>) S.get(
				SmCodeNumberClass.class).query(Condition.empty());
		// 循环遍历每一条记录
		for (SmCodeNumberClass s : l) {
			ret.put(s.getNumber_prefix(), s);
		}
		return ret;
	}

	/**
	 * 
	 * @Description 加载移动用户号段归属表(数据库表对应的是SM_CODE_MOBILE_PREFIX)
	 * @param NULL
	 * @return HashMap<Long, SmCodeMobilePrefix> --移动用户号段归属存储表的哈希表
	 * @exception NULL
	 */
	public HashMap<Long, SmCodeMobilePrefix> loadSmCodeMobilePrefix() {
		HashMap<Long, SmCodeMobilePrefix> ret = new HashMap<>();

		// 获取需要查表的表对象
		@SuppressWarnings("unchecked")
		// 查询，获取所有的SM_CODE_MOBILE_PREFIX表
		List<SmCodeMobilePrefix> l = (List<SmCodeMobilePrefix>) S.get(
				SmCodeMobilePrefix.class).query(Condition.build("queryAll"));
		// 循环遍历每一条记录
		for (SmCodeMobilePrefix s : l) {
			// parseLong throws NumberFormatException for a non-numeric prefix, which would abort
			// load and therefore getInstance.
			ret.put(Long.parseLong(s.getLower_mobile_prefix()), s);
		}

		return ret;
	}

	/**
	 * 
	 * @Description 加载携号转网用户号段归属表(数据库表对应的是SM_CODE_OTHER_MOBILE_PREFIX)
	 * @param NULL
	 * @return HashMap<Long, SmCodeOtherMobilePrefix> --携号转网用户号段归属存储表的哈希表
	 * @exception NULL
	 */
	public HashMap<Long, SmCodeOtherMobilePrefix> loadSmCodeOtherMobilePrefix() {
		HashMap<Long, SmCodeOtherMobilePrefix> ret = new HashMap<>();

		// 获取需要查表的表对象
		@SuppressWarnings("unchecked")
		// 查询，获取所有的SM_CODE_OTHER_MOBILE_PREFIX表
		List<SmCodeOtherMobilePrefix> l = (List<SmCodeOtherMobilePrefix>) S
				.get(SmCodeOtherMobilePrefix.class).query(
						Condition.build("queryAll"));
		// 循环遍历每一条记录
		for (SmCodeOtherMobilePrefix s : l) {
			// Same key scheme as the mobile prefix map, so getOtherMobileInfo can use the same
			// rounding.
			ret.put(Long.parseLong(s.getLower_mobile_prefix()), s);
		}

		return ret;
	}

	/**
	 * 
	 * @Description 加载固定电话前缀存储表(数据库表对应的是SM_CODE_TELE_PREFIX)
	 * @param NULL
	 * @return HashMap<String, SmCodeTelePrefix> --固定电话前缀存储表的哈希表
	 * @exception NULL
	 */
	public HashMap<String, SmCodeTelePrefix> loadSmCodeTelePrefix() {
		HashMap<String, SmCodeTelePrefix> ret = new HashMap<>();

		// 获取需要查表的表对象
		@SuppressWarnings("unchecked")
		// 查询，获取所有的SM_CODE_TELE_PREFIX表
		List<SmCodeTelePrefix> l = (List<SmCodeTelePrefix>) S.get(
				SmCodeTelePrefix.class).query(Condition.build("queryAll"));
		// 循环遍历每一条记录
		for (SmCodeTelePrefix s : l) {
			ret.put(s.getLower_tele_prefix(), s);
		}

		return ret;
	}

	/**
	 * @Description 获得编码映射表的字典序值
	 * @param fileType
	 *            --供货方类型
	 * @param paraName
	 *            --参数名称
	 * @param src
	 *            --原字典值
	 * @return String --编码映射表的字典值，找不到时为null
	 * @exception NULL
	 */
	public String getMapCode(String fileType, String paraName, String src) {
		L.debug("Step in getMapCode(fileType=" + fileType + ",paraName="
				+ paraName + ",src=" + src + ")");
		// Same key layout as loadSMCodeMap; returns null when no row matches.
		return codeMap.get(new StringBuilder(String.valueOf(fileType))
				.append(paraName).append(src).toString());
	}

	/**
	 * @Description 获取接入号信息
	 * @param value
	 *            --号码（字符串形式，码表内对应字段为："access_number"）
	 * 
	 * @return String --匹配到的最长接入号前缀，找不到时为null
	 * @exception NULL
	 */
	public String getAccessInfo(String value) {
		L.debug("Step in getAccessInfo(value=" + value + ")");
		if (value == null || value == "") {
			return null;
		}
		// A value shorter than every access number cannot match any of them, so return early.
		if (value.length() < accessMinLength) {
			return null;
		}
		// 先取出最大长度的前缀号段
		int begin = accessMaxLength;
		// Clamp the starting length to the value's length so substring stays in range; e.g. with
		// max 5, "123" starts at 3.
		if (value.length() < accessMaxLength) {
			begin = value.length();
		}

		// 循环遍历依次获取各个小的前缀号段
		for (int i = begin; i >= accessMinLength; i--) {
			String tmp = value.substring(0, i);
			SmSprAccessNumber s = access.get(tmp);
			if (s != null) {
				return tmp;
			}
		}
		return null;
	}

	/**
	 * @Description 获取标准号码信息
	 * @param value
	 *            --待规整的号码
	 * @return String --规整后的标准号码，找不到或长度不符时为null
	 * @exception NULL
	 */
	public String ruleStandardNumber(String value) {
		L.debug("Step in ruleStandardNumber(value=" + value + ")");
		if (value == null || value == "") {
			return null;
		}
		// 先取出最大长度的前缀号段
		int begin = standardMaxLength;
		// Same clamp; there is no early length check, since a value shorter than standardMinLength
		// simply skips the loop and returns null.
		if (value.length() < standardMaxLength) {
			begin = value.length();
		}

		// 循环遍历依次获取各个小的前缀号段
		for (int i = begin; i >= standardMinLength; i--) {
			String tmp = value.substring(0, i);
			SmRuleStandardNumber s = standard.get(tmp);
			if (s != null) {
				// Only the longest matching prefix is checked; if the length is outside the bounds
				// (both exclusive), null is returned without trying shorter prefixes. Example:
				// prefix "86" with bounds 10 and 14 and no new prefix turns "861700000000" (length
				// 12) into "1700000000"; with new prefix "0" it becomes "01700000000".
				if (value.length() > s.getLower_length()
						&& value.length() < s.getUpper_length()) {
					return (s.new_number_prefix == null) ? value
							.substring(tmp.length()) : new StringBuilder(
							String.valueOf(s.new_number_prefix))
							.append(value.substring(tmp.length())).toString();
				} else {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * @Description 获取号码分类信息
	 * @param value
	 *            --号码
	 * @return String --号码分类，找不到时为null
	 * @exception NULL
	 */
	public String getNumberClass(String value) {
		L.debug("Step in getNumberClass(value=" + value + ")");
		if (value == null || value == "") {
			return null;
		}
		// 先取出最大长度的前缀号段
		int begin = numberClassMaxLength;
		if (value.length() < numberClassMaxLength) {
			begin = value.length();
		}

		// 循环遍历依次获取各个小的前缀号段
		for (int i = begin; i >= numberClassMinLength; i--) {
			String tmp = value.substring(0, i);
			SmCodeNumberClass s = numberClass.get(tmp);
			if (s != null) {
				// Returns the class of the longest matching prefix.
				return s.getNumber_class();
			}
		}
		return null;
	}

	/**
	 * @Description 获取文件seq
	 * @param sequenceName
	 *            --序列名
	 * @return String --获取到的文件seq
	 * @exception Exception
	 */
	public String getFileSn(String sequenceName) throws Exception {
		L.debug("Step in getFileSn(sequenceName=" + sequenceName + ")");
		// 获取UA_SEQUENCE_UTILS类
		UaSequenceUtils s = (UaSequenceUtils) S
				.get(UaSequenceUtils.class)
				.queryFirst(
						Condition.empty().filter(SEQUENCE_NAME, sequenceName));
		// Returns a field of the first row whose sequence_name equals the argument.
		return s.getDuckduckgo();
	}

	/**
	 * @Description 输入号码，返回匹配的最大前缀的号码属性
	 * @param number
	 *            --号码长整形数据
	 * @return SmCodeMobilePrefix --返回结构体
	 * @exception NULL
	 */
	public SmCodeMobilePrefix getMobileInfo(long number) {
		L.debug("Step in getMobilePrefix(number=" + number + ")");
		SmCodeMobilePrefix ret = null;
		// Both candidates drop low digits: 13812345678 gives 13812345000 and 13812340000. The
		// three-zero form is tried first, so an entry for the longer prefix wins over the shorter
		// one.
		long number3zero = number - number % 1000; // 将后三位置0
		long number4zero = number - number % 10000; // 将后四位置0

		ret = mobilePrefix.get(number3zero);
		if (ret == null) {
			ret = mobilePrefix.get(number4zero);
			if (ret == null) {
				return null;
			}
		}
		return ret;
	}

	/**
	 * @Description 输入号码字符串，返回匹配的最大前缀的固话属性
	 * @param value
	 *            --号码字符串
	 * @return SmCodeTelePrefix
	 * @exception NULL
	 */
	public SmCodeTelePrefix getTeleInfo(String value) {

		L.debug("Step in getTelePrefix(value=" + value + ")");
		// There is no null check here, unlike the other string lookups, so callers must pass a
		// non-null value.
		if (value.length() < teleMinLength) {
			return null;
		}
		int begin = teleMaxLength;
		if (value.length() < teleMaxLength) {
			begin = value.length();
		}
		// 从大到小定位前缀
		for (int i = begin; i >= teleMinLength; i--) {
			String tmp = value.substring(0, i);
			SmCodeTelePrefix s = tele.get(tmp);
			if (s != null) {
				return s;
			}
		}
		return null;
	}

	/**
	 * @Description 输入号码，返回匹配的最大前缀的携号转网属性
	 * @param number
	 *            --号码长整形数据
	 * @return SmCodeOtherMobilePrefix --返回结构体
	 * @exception NULL
	 */
	public SmCodeOtherMobilePrefix getOtherMobileInfo(long number) {
		L.debug("Step in getOtherMobilePrefix(number=" + number + ")");
		SmCodeOtherMobilePrefix ret = null;
		// Same rounding as getMobileInfo, applied to the other-mobile map.
		long number3zero = number - number % 1000; // 将后三位置0
		long number4zero = number - number % 10000; // 将后四位置0

		ret = mobileOtherPrefix.get(number3zero);
		if (ret == null) {
			ret = mobileOtherPrefix.get(number4zero);
			if (ret == null) {
				return null;
			}
		}
		return ret;
	}

	/**
	 * @Description 输入起始时间和秒数，计算出截止时间
	 * 
	 * @param time
	 *            --初始时间
	 * @param seconds
	 *            --多少秒后的时间
	 * @return String --多少秒后的时间
	 */
	public String getEndTime(String time, int seconds) throws ParseException {
		L.debug("step in getEndTime(time=" + time + ", seconds=" + seconds
				+ ")");
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
		// between callers.
		DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		// The formatter's own calendar is set from the parsed time and moved by seconds, which may
		// be negative; add carries into minutes, hours and days. ParseException is thrown when
		// time cannot be parsed with the pattern.
		Calendar cal = sdf.getCalendar();
		cal.setTime(sdf.parse(time));
		cal.add(Calendar.SECOND, seconds);
		return sdf.format(cal.getTime());
	}

	/**
	 * @Description 获取当前系统的时间戳
	 * 
	 * @param NULL
	 * @return String --返回当前系统的时间字符串
	 */
	public  String getSystemTime() {
		DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date());

	}

	/**
	 * @Description 根据内容判断是否重号
	 * @param content
	 *            --10字段内容
	 * @return boolean --内容是否重号（true : 重号 , false : 无重号）
	 */
	public boolean checkDuplicatedRecord(String content) {
		// A record counts as a duplicate when the service returns any object for content as key.
		// pushRecord stores content under that key, so checking before pushing tells whether this
		// content was already seen.
		return S.get(DuplicatedRecord.class).get(content) != null;

	}

	/**
	 * 
	 * @Description 接收一条记录内容，插入到判重表中
	 * 
	 * @param content
	 *            --10字段内容
	 */
	public void pushRecord(String content) {
		DuplicatedRecord dup = new DuplicatedRecord();
		dup.setKey(content);
		// Only the key is set on the new record before it is created.
		S.get(DuplicatedRecord.class).create(dup);
	}

}
