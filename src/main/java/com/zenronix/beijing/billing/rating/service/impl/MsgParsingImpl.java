/*
 * Converts between the bracketed wire text and RatingMsg. getRatingMsgFromRequestMsg parses the
 * text into an ordered map, copies the known keys into RatingMsg's parts and looks up the user.
 * createMergeOutMsg and createErrorOutMsg both build their replies from such a map through head,
 * so both echo the request's identifying keys. Missing keys read as "" or 0, never null.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.rating.domain.BalanceContent;
import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.dto.DbUtil;
import com.zenronix.beijing.billing.rating.service.MsgParsing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Reads the rating request and writes the reply. Both are a row of [KEY=VALUE] segments; a
 * repeated group is one segment [K=v,K1=v1,K2=v2;K=v,K1=..] (";" between records, "," between
 * fields). Simple keys go into RatingMsg's msgMap as String, groups as a List of Maps, so rate
 * conditions (source type 1) can test any request key.
 *
 * <pre>
 * Request keys (mediation builds these):
 *   100         message type: 60 voice, 70 SMS, 80 data, 180 (times); the reply carries type + 1
 *   101         event time stamp, echoed in the reply
 *   000         echoed in the reply
 *   001         session id, echoed in the reply
 *   STARTTIME   start of the usage, yyyyMMddHHmmss (picks account month, tariff time bands)
 *   CHARGEDNBR  the charged number: the user (info_user.device_number) whose plans rate it
 *   CALLINGNBR  calling number
 *   CALLEDNBR   called number
 *   DURATION    seconds (voice)
 *   TIMES       count (SMS)
 *   UPVOLUME, DOWNVOLUME, TOTALVOLUME   bytes (data)
 * Reply keys:
 *   100, 101, 000, 001 as above
 *   003         0 when rated, else the error code (all a failed reply carries besides 100..001)
 *   USERID, PARTITIONNO, ACCTMONTH   the user and the account month the usage falls in
 *   B09         fee group, one record per fee: B09=000,B091=account item,B092=fee in fen
 * </pre>
 */
public class MsgParsingImpl implements MsgParsing {
	public static final String KEY_MSG_TYPE = "100";
	public static final String KEY_TIME_STAMP = "101";
	public static final String KEY_000 = "000";
	public static final String KEY_SESSION_ID = "001";
	public static final String KEY_RESULT = "003";
	public static final String KEY_START_TIME = "STARTTIME";
	public static final String KEY_CHARGED_NBR = "CHARGEDNBR";
	public static final String KEY_CALLING_NBR = "CALLINGNBR";
	public static final String KEY_CALLED_NBR = "CALLEDNBR";
	public static final String KEY_DURATION = "DURATION";
	public static final String KEY_TIMES = "TIMES";
	public static final String KEY_UP_VOLUME = "UPVOLUME";
	public static final String KEY_DOWN_VOLUME = "DOWNVOLUME";
	public static final String KEY_TOTAL_VOLUME = "TOTALVOLUME";
	public static final String KEY_USER_ID = "USERID";
	public static final String KEY_PARTITION_NO = "PARTITIONNO";
	public static final String KEY_ACCT_MONTH = "ACCTMONTH";
	public static final String KEY_FEE = "B09";
	public static final String KEY_FEE_ACCT_ITEM = "B091";
	public static final String KEY_FEE_AMOUNT = "B092";

	@Autowired
	private DbUtil dbUtil;

	@Override
	public RatingMsg getRatingMsgFromRequestMsg(RatingMsg ratingMsg, String requestMsg) throws Exception {
		Map<String, Object> msgMap = parse(requestMsg);
		ratingMsg.setStrRequestMsg(requestMsg);
		ratingMsg.setMsgMap(msgMap);
		String msgType = get(msgMap, KEY_MSG_TYPE);
		// A missing or non-numeric 100 key throws NumberFormatException here, before any user
		// lookup.
		ratingMsg.setM_nMsgType(Integer.parseInt(msgType));
		ratingMsg.getBaseMsg().setM_strMsgType(msgType);
		// The event type id is the message type itself; PricingSectionRateImpl matches pricing
		// strategies on it.
		ratingMsg.getM_iExtMsg().setM_nEvtTypeId(ratingMsg.getM_nMsgType());
		ratingMsg.getBaseMsg().setM_strEvtTimeStamp(get(msgMap, KEY_TIME_STAMP));
		ratingMsg.getBaseMsg().setM_strSessionId(get(msgMap, KEY_SESSION_ID));
		ratingMsg.getBaseMsg().setM_strStartTime(get(msgMap, KEY_START_TIME));
		ratingMsg.getBaseMsg().setM_strChargedNbr(get(msgMap, KEY_CHARGED_NBR));
		ratingMsg.getBaseMsg().setM_strCallingNbr(get(msgMap, KEY_CALLING_NBR));
		ratingMsg.getBaseMsg().setM_strCalledNbr(get(msgMap, KEY_CALLED_NBR));
		ratingMsg.getM_iExtMsg().setM_strBillingNbr(get(msgMap, KEY_CHARGED_NBR));
		// Absent amounts become 0, and a non-numeric one throws NumberFormatException from
		// getLong.
		ratingMsg.getCommandMsg().setM_strRealDuration(getLong(msgMap, KEY_DURATION));
		ratingMsg.getCommandMsg().setM_strRealTimes(getLong(msgMap, KEY_TIMES));
		ratingMsg.getCommandMsg().setM_strRealUpVolume(getLong(msgMap, KEY_UP_VOLUME));
		ratingMsg.getCommandMsg().setM_strRealDownVolume(getLong(msgMap, KEY_DOWN_VOLUME));
		ratingMsg.getCommandMsg().setM_strRealTotalVolume(getLong(msgMap, KEY_TOTAL_VOLUME));
		// null for an unknown number: the user then has no plans
		ratingMsg.setInfoUser(dbUtil.getInfoUserByNbr(ratingMsg.getBaseMsg().getM_strChargedNbr()));
		return ratingMsg;
	}

	@Override
	public String createMergeOutMsg(RatingMsg ratingMsg, RatingData ratingData) throws Exception {
		StringBuilder out = head(ratingMsg.getMsgMap());
		out.append(seg(KEY_RESULT, "0"));
		// getInfoUser is non-null after a successful rating, since a null user gives no plans and
		// CalculateFee then throws.
		out.append(seg(KEY_USER_ID, ratingMsg.getInfoUser().getUser_id()));
		out.append(seg(KEY_PARTITION_NO, ratingMsg.getPartitionNo()));
		out.append(seg(KEY_ACCT_MONTH, ratingMsg.getAcctMonthId()));
		List<String> fees = new ArrayList<String>();
		for (BalanceContent fee : ratingData.getiRealFees()) {
			// One record per fee: item 5 for 120 and item 7 for 30 give
			// [B09=000,B091=5,B092=120;B09=000,B091=7,B092=30], the same group form that parse
			// reads.
			fees.add(KEY_FEE + "=000," + KEY_FEE_ACCT_ITEM + "=" + fee.getLnAcctItemTypeId() + "," + KEY_FEE_AMOUNT + "="
					+ fee.getLnAmount());
		}
		if (!fees.isEmpty()) {
			// No fees means no B09 segment at all, not an empty one.
			out.append("[").append(String.join(";", fees)).append("]");
		}
		return out.toString();
	}

	@Override
	public String createErrorOutMsg(int errorCode, String errorMessage, String requestMsg) {
		StringBuilder out;
		try {
			// Parsing the raw request again lets this reply to any failure, even one in parsing;
			// if parsing throws, the reply carries only the 003 segment.
			out = head(parse(requestMsg));
		} catch (Exception e) {
			out = new StringBuilder();
		}
		return out.append(seg(KEY_RESULT, errorCode + "")).toString();
	}

	/** The reply's first keys: message type + 1, then the echoed 101, 000 and 001. */
	private StringBuilder head(Map<String, Object> msgMap) {
		StringBuilder out = new StringBuilder();
		String msgType = get(msgMap, KEY_MSG_TYPE);
		// A missing type is left out of the reply; type 60 is answered as 61.
		if (!msgType.isEmpty()) {
			out.append(seg(KEY_MSG_TYPE, (Integer.parseInt(msgType) + 1) + ""));
		}
		// Only keys present are echoed, always in this order, whatever their order in the request.
		for (String key : new String[] { KEY_TIME_STAMP, KEY_000, KEY_SESSION_ID }) {
			if (msgMap.containsKey(key)) {
				out.append(seg(key, get(msgMap, key)));
			}
		}
		return out;
	}

	private static String seg(String key, String value) {
		return "[" + key + "=" + value + "]";
	}

	private static Map<String, Object> parse(String msg) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		int pos = 0;
		while ((pos = msg.indexOf('[', pos)) >= 0) {
			// A '[' with no later ']' gives end -1, and substring then throws, ending the parse.
			int end = msg.indexOf(']', pos);
			String body = msg.substring(pos + 1, end);
			// Scanning resumes after the ']', so text between segments is ignored.
			pos = end + 1;
			// The key runs to the first '='; a segment without any '=' makes the substring below
			// throw.
			int eq = body.indexOf('=');
			String key = body.substring(0, eq);
			String value = body.substring(eq + 1);
			// A value without '=' is a simple key, e.g. [DURATION=60] stores "60".
			if (value.indexOf('=') < 0) {
				map.put(key, value);
				continue;
			}
			List<Map<String, String>> group = new ArrayList<Map<String, String>>();
			// The whole body is split, not just the value, so the segment key becomes a field of
			// the first record: [K=v,K1=v1;K=w] gives {K=v,K1=v1} and {K=w}. A ';' or ',' inside a
			// value would split it too.
			for (String record : body.split(";")) {
				Map<String, String> fields = new HashMap<String, String>();
				for (String field : record.split(",")) {
					int feq = field.indexOf('=');
					// Each field splits at its first '=', so a value may itself contain '='; a
					// repeated field name keeps its last value.
					fields.put(field.substring(0, feq), field.substring(feq + 1));
				}
				group.add(fields);
			}
			// A key repeated across segments overwrites the earlier entry, while LinkedHashMap
			// keeps that key's first position.
			map.put(key, group);
		}
		return map;
	}

	private static String get(Map<String, Object> msgMap, String key) {
		Object v = msgMap.get(key);
		// A group or an absent key reads as "", so callers never get null.
		return v instanceof String ? (String) v : "";
	}

	private static long getLong(Map<String, Object> msgMap, String key) {
		String v = get(msgMap, key);
		return v.isEmpty() ? 0 : Long.parseLong(v);
	}
}
