/*
 * Decides whether a condition set holds for the data in a RateConditionParam, which setParam must
 * supply before check() runs. check() loads the condition rows for the param's condition id and
 * the code records from the DbConfigDetail bean, and turns each row into a RateCond carrying its
 * source and value type. It then evaluates the rows group by group. For each row, getValue fetches
 * both sides from the rating message, attribute maps, balances or global fields, and compare
 * chooses a text or numeric comparison from the value type.
 */
package com.zenronix.beijing.billing.rating.domain;

import com.zenronix.beijing.billing.rating.dto.DbConfigDetail;
import com.zenronix.beijing.billing.rating.service.ApplicationContextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class RateCondCheck {
	private RateConditionParam param;

	@Autowired
	private ApplicationContextHelper applicationContextHelper;
	private DbConfigDetail dbConfig = null;
	/**
	 * These maps are static and so shared by every instance; each instance whose dbConfig is still
	 * null replaces them from the bean on its first check().
	 */
	private static Map<String, CodeRecordType> codeRecordMap = new HashMap<String, CodeRecordType>();
	private static Map<Integer, List<RuleRateCondition>> condMap = new HashMap<Integer, List<RuleRateCondition>>();
	
	public boolean check()
	{
		if(dbConfig == null){
			dbConfig = (DbConfigDetail)ApplicationContextHelper.getBean("dbConfigDetail");
			codeRecordMap = dbConfig.getCodeRecordMap();
			condMap = dbConfig.getCondMap();
		}
		// A condition id of -1 passes at once, before any row is read.
		if(param.getM_nCondId() == -1){
			return true;
		}
		
		List<RateCond> iConds = new ArrayList<>();
		// Every other condition id is expected in condMap and every item code in codeRecordMap.
		// Rows are read in list order, so the rows of one group must be adjacent.
		List<RuleRateCondition> conds = condMap.get(param.getM_nCondId());
		CodeRecordType code = null;
		for (RuleRateCondition condition: conds){
			RateCond r  = new RateCond(condition);
			code = codeRecordMap.get(condition.getItem_code());
			r.setM_strSourceType(code.getSource_type());
			r.setM_strValueType(code.getValue_type());
			iConds.add(r);
		}
		
		// A condition set with no rows fails.
		if(iConds.isEmpty())
		{
			return false;
		}
		
		long nLastGroupId = -1;
		boolean nSatisfyFlag = true;
		
		// Rows within a group are ANDed and groups are ORed. For example, groups 1 (pass, fail)
		// then 2 (pass) give true at the end, while 1 (pass) then 2 (fail) return true on reaching
		// group 2.
		nLastGroupId = iConds.get(0).getM_lnGroupId();
		for(RateCond iter : iConds) {
			if(iter.getM_lnGroupId() != nLastGroupId)
			{
				if(nSatisfyFlag)
				{
					return true;
				}
				else
				{
					nSatisfyFlag = true;      //一旦有一个组不满足则再置true
				}
				nLastGroupId = iter.getM_lnGroupId();
			}

			String strValueA = getValue(iter.getM_strSourceType().charAt(0), iter.getM_strItemCode());
			String cValueType = iter.getM_strValueType();
			String strValueB = "";
			// Comparison type "10" takes the item value as a literal; any other type resolves it
			// as a second code through the same source type.
			if ("10".equals(iter.getM_strComType()))
			{
				strValueB = iter.getM_strItemValue();
			}
			else
			{
				strValueB = getValue(iter.getM_strSourceType().charAt(0), iter.getM_strItemValue());
			}

			// A failed row does not stop the loop, so the rest of its group is still fetched and
			// compared.
			if (false == compare(strValueA, strValueB, iter.getM_nComOperators(), cValueType))
			{
				nSatisfyFlag= false;
			}
		}
		
		return nSatisfyFlag;
	}

	/**
	 * Returns "" for an unknown source type, an unmatched global code or a missing balance; the
	 * attribute-map lookup can return null instead.
	 */
	private String getValue(char type, String code)
	{
		String value = "";
		RatableResourceValue rv;
		RatingMsg ratingMsg = param.getM_pRatingMsg();

		String strCurrentTime = ratingMsg.getAllSessionStartTimes();

		Map<String, String> iServAttrMap = ratingMsg.getM_iRatingExtMsg().getM_iServAttrMap();
		switch (type)
		{
		case '1':    //本次消费&&会话被占资源
			value = ratingMsg.getValue(code,1);
			break;
		case '2':    //用户属性
		case '4':    //服务属性
			value = iServAttrMap.get(code);
			break;
		case '3':     //账户未使用余额
		{
			// 临时代码 需要补充被占的资源算法
			rv = param.getM_iRatables().get(code);
			if(rv != null){
				value = rv.getM_lnBalance()+"";
			}

		}
		break;
		case '6':     //内存余额
		{
			RatableResourceValue trv = param.getM_iTmpRatables().get(code);
			if(trv != null){
				value = trv.getM_lnBalance() +"";
			}
		}
		break;
		case '9'://全局（9A）
		{
			// Codes other than OCH or VPN are matched by prefix. Time parts are read at offsets
			// 0-4, 4-6, 6-8, 8-10 and 10-12.
			if(code.substring(0,3).equals("OCH")){
				value = param.getM_lnOriCharge()+"";
			}
			else if(code.substring(0,3).equals("VPN")){
				value = param.getM_nGroupFlag()+"";
			}
			else if(code.startsWith("RYEAR")){
				value = strCurrentTime.substring(0,4);
			}
			else if(code.startsWith("RMON")){
				value = strCurrentTime.substring(4,6);
			}
			else if(code.startsWith("RDAY")){
				value = strCurrentTime.substring(6,8);
			}
			else if(code.startsWith("RHOUR")){
				value = strCurrentTime.substring(8,10);
			}
			else if(code.startsWith("RMIN")){
				value = strCurrentTime.substring(10,12);
			}
			else if(code.startsWith("CTIME")){
				value = strCurrentTime;
			}
			else if(code.startsWith("STIME")){
				value = strCurrentTime;
			}
			break;
		}
		default:
			break;
		}
		return value;
	}

	private boolean compare(String valueA, String valueB, int oper, String valueType)
	{
		// Value type "c" (any case) compares as text. Any other type parses both sides as long;
		// an empty or missing side does not match, and a side that is not a number throws.
		if (valueType.toLowerCase().equals("c"))
		{
			return compareString(valueA,valueB,oper);
		}
		return compareValue(valueA,valueB,oper);
	}
	
	private boolean compareString(String valueA, String valueB, int oper)
	{
		switch(oper)
		{
		// Operator 0 matches anything, and 30 and 31 test whether valueB occurs inside valueA; for
		// example, "ABC" with "B" matches 30.
		case 0:  
			return true;         
		case 10:  
			return valueA.equals(valueB);    
		case 20: 
			return !valueA.equals(valueB);  
		case 30: 
			if(valueA.indexOf(valueB) != -1)
			{
				return true;
			}
			else
			{
				return false;
			}       
		case 31: 
			if(valueA.indexOf(valueB) == -1)
			{
				return true;
			}
			else
			{
				return false;
			}  
		default:
			return false;
		}	
	}

	private boolean compareValue(String valueA, String valueB, int oper)
	{
		if (valueA == null || valueA.isEmpty() || valueB == null || valueB.isEmpty())
		{
			return false;
		}
		long aValue = Long.parseLong(valueA);
		long bValue = Long.parseLong(valueB);
		switch(oper)
		{
		// Both sides are compared as numbers, so "15" against "9" under 40 is true; operators 0,
		// 30 and 31 give false here.
		case 10: 
			if(aValue == bValue)
			{
				return true;
			}
			else
			{
				return false;
			} 
		case 20:
			if(aValue != bValue)
			{
				return true;
			}
			else
			{
				return false;
			}   
		case 40: 
			if(aValue > bValue)
			{
				return true;
			}
			else
			{
				return false;
			} 
		case 41: 
			if(aValue >= bValue)
			{
				return true;
			}
			else
			{
				return false;
			} 
		case 50:  
			if(aValue < bValue)
			{
				return true;
			}
			else
			{
				return false;
			}  
		case 51: 
			if(aValue <= bValue)
			{
				return true;
			}
			else
			{
				return false;
			} 
		default:
			return false;
		}
	}
	
	public RateConditionParam getParam() {
		return param;
	}

	public void setParam(RateConditionParam param) {
		this.param = param;
	}
}
