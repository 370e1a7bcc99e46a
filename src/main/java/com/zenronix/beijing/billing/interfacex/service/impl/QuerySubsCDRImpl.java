/*
 * Answers a paged call-detail-record query for one subscriber and returns a SubsCDR holding
 * totals, a page count and a page of CDRDto rows. query checks the request fields in a fixed order
 * and returns status "0" with an error code at the first failure, or status "1" when a count finds
 * no records. It then resolves the device number to exactly one user and widens the date window to
 * whole days. Service type "1" reads CDRCalling rows, "2" reads CDRNet rows and "3" reads CDRSms
 * rows. Charges come from tariff strings summed by getTerminalFee, and call and roaming codes are
 * translated through getValueFromCdrConfig. The static city-code cache is shared by all instances,
 * while lists and ftpUrl are per instance and must be set before query runs.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.common.JDNToNewMsisdn;
import com.zenronix.beijing.billing.dao.CDRCalling;
import com.zenronix.beijing.billing.dao.CDRNet;
import com.zenronix.beijing.billing.dao.CDRSms;
import com.zenronix.beijing.billing.dao.CodeActAcctItem;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.NetCdr;
import com.zenronix.beijing.billing.dao.PrivnumMessReceiveHis;
import com.zenronix.beijing.billing.dao.QueryLong;
import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.dao.VoiceCdr;
import com.zenronix.beijing.billing.dto.CDRDto;
import com.zenronix.beijing.billing.dto.QuerySubsCDRInfo;
import com.zenronix.beijing.billing.dto.SubsCDR;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QuerySubsCDR;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Apart from the two setter-held fields and the static city cache, all state lives in local
 * variables of query, so one instance can serve successive queries.
 */
public class QuerySubsCDRImpl implements QuerySubsCDR {
    private static Logger log = Logger.getLogger(QuerySubsCDRImpl.class);
    /**
     * Flag values that make assembleDate pick the first or last day of the month; query passes the
     * equal literals "START" and "END".
     */
    private final static String FLAG_STARTDATE = "START";
    private final static String FLAG_ENDDATE = "END";
    /**
     * Static cache from city code to the value placed in CDRDto.visitedCity. query fills it from
     * DbTool.initCityCode only while it is empty, so it is loaded on the first query and reused
     * after that.
     */
    private static Map<String, String> cityCodeMap = new HashMap<String,String>();
    
    /**
     * Main offer IDs whose calling records also get a call ID and a recording URL. checkProduct
     * calls contains on this list for every service type, so it must be set before query reaches
     * that point.
     */
    private List<String> lists;
    /**
     * Prefix joined directly to the video file name with no separator added, so any trailing slash
     * must already be part of this value.
     */
    private String ftpUrl;
	
    /**
     * 解析单条费用信息（科目:金额），科目配置了unit_type_id的费用记为0
     * @param codeActAcctItemList 科目表
     * @param feeInfo 费用信息，格式为 科目:金额
     * @return 费用
     */
    private long getTerminalFee(List<CodeActAcctItem> codeActAcctItemList, String feeInfo){

        // The value must hold at least one ':' with numeric text on both sides; otherwise parsing
        // throws, and nothing in query catches it. Example: "1001:250" gives item code 1001 and
        // amount 250.
        String[] infos = feeInfo.split(":");

        int acctItemCode = Integer.parseInt(infos[0]);
        long value = Long.parseLong(infos[1]);

        // Every item in the list is compared with the code. The first match with a non-zero
        // unit_type_id forces the amount to 0 and stops the loop, while a match with unit type 0
        // keeps the amount. So "1001:250" returns 250 unless some item with code 1001 has a unit
        // type.
        for(CodeActAcctItem tmpcaai : codeActAcctItemList){
            // 科目匹配且unit_type_id非零时不计费
            if(tmpcaai.getAcct_item_code()== acctItemCode){
                if(tmpcaai.getUnit_type_id()!=0) {
                    value = 0;
                    break;
                }

            }
        }

        return value;
    }



    /**
     * Returns para_char4 of the first rule whose first three parameters equal char1, char2 and
     * char3, or "" if none match. A null argument never equals a rule field, so it also yields "".
     * query calls this with service type, then "CallType" or "RoamType", then the raw code from
     * the record.
     */
    private String getValueFromCdrConfig(String char1,String char2,String char3, List<RuleParameters> configList){
        String retValue = "";
        for(RuleParameters tmprp : configList){
            if(tmprp.getPara_char1().equals(char1) && tmprp.getPara_char2().equals(char2) && tmprp.getPara_char3().equals(char3)){
                retValue = tmprp.getPara_char4();
                break;
            }
        }

        return retValue;
    }



    /**
     * Reads the first six digits of the cycle as year and month and returns "yyyy-MM-dd" for the
     * first or last actual day of that month. For example, a cycle whose month digits are 02 gives
     * day 28, or 29 in a leap year, when flag is END. Returns null when the text cannot be parsed;
     * query turns that into an error response.
     */
    private String assembleDate(long billingCycleId, String flag)
    {
        String billingCycle = Long.toString(billingCycleId);
        String year = billingCycle.substring(0, 4);
        String month = billingCycle.substring(4, 6);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM");
        Calendar calendar = Calendar.getInstance();
        try{
            calendar.setTime(simpleDate.parse(year + "/" + month));
        }
        catch (ParseException e) {
            log.error("BillingCycleId["+billingCycle+"] is Invalid!");
            return null;
        }
        // The day is left at 0 unless the flag matches one of the two constants.
        int day = 0;
        if (flag.equals(FLAG_STARTDATE))
            day = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        else if (flag.equals(FLAG_ENDDATE)) {
            day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // Pads single-digit days with a leading zero so that the start bound is "01" and every
        // date string has a fixed width.
        return year + "-" + month + "-" + (day < 10 ? "0" + day : Integer.valueOf(day));
    }
    
    @Override
    public SubsCDR query(QuerySubsCDRInfo info) {
        SubsCDR cdr = new SubsCDR();
        DbTool db=new DbTool();
        List<RuleParameters> ruleParametersList = new ArrayList<RuleParameters>();
		List<CodeActAcctItem> codeActAcctItemList = new ArrayList<CodeActAcctItem>();
		
        String serviceType = info.getServiceType();
        if (serviceType == null || serviceType.isEmpty()) {
            cdr.setStatus("0");
            cdr.setErrorCode("ZSMART-CC-00119");
            cdr.setErrorMessage("业务类型不能为空");
            return cdr;
        }
        
        // A missing or empty queryCallType means mode 1, which filters by user and date only. "1"
        // selects mode 2 and filters on the calling number, "2" selects mode 3 and filters on the
        // called number, and any other value is rejected.
        int queryType = 1;//查询方式；1:默认 2:按主叫号码精确查询 3:按被叫号码精确查询
        String queryCallType = info.getQueryCallType();
        String callingNbr = "";
        String calledNbr   = "";
        if(queryCallType != null && !queryCallType.isEmpty()){
        	if(queryCallType.equals("1")){
        		queryType = 2;
        	}else if(queryCallType.equals("2")){
        		queryType = 3;
        	}else{
        		cdr.setStatus("0");
        		cdr.setErrorCode("ZSMART-CC-00119");
        		cdr.setErrorMessage("查询方式取值错误："+queryCallType);
        		return cdr;
        	}
        }else{
        	queryType = 1;
        	callingNbr = info.getQueryNumber();
        	callingNbr = JDNToNewMsisdn.jdnToNewMsisdn(callingNbr, "110");
        }
        
        // In both exact modes the query number is converted first, and only the converted result
        // is checked for null or empty, so an input the conversion empties is rejected with a
        // message naming the mode.
        if(queryType == 2){
        	callingNbr = info.getQueryNumber();
            callingNbr = JDNToNewMsisdn.jdnToNewMsisdn(callingNbr, "110");
            if(callingNbr == null || callingNbr.isEmpty()){
            	  cdr.setStatus("0");
                  cdr.setErrorCode("ZSMART-CC-00119");
                  cdr.setErrorMessage("查询方式:"+queryCallType+",缺少主叫号码");
                  return cdr;
            }
        }
        
        if(queryType == 3){
        	calledNbr = info.getQueryNumber();
        	calledNbr = JDNToNewMsisdn.jdnToNewMsisdn(calledNbr, "110");
        	if(calledNbr == null || calledNbr.isEmpty()){
          	  cdr.setStatus("0");
              cdr.setErrorCode("ZSMART-CC-00119");
              cdr.setErrorMessage("查询方式:"+queryCallType+",缺少被叫号码");
              return cdr;
          }
        }
        
        String nbr = info.getMSISDN();
        if (nbr == null || nbr.isEmpty()) {
            cdr.setStatus("0");
            cdr.setErrorCode(ErrorCode.ERR_DEVICE_NUMBER_NULL);
            cdr.setErrorMessage(ErrorCode.ERR_MSG_DEVICE_NUMBER_NULL);
            return cdr;
        }
        
        // Conversion runs after the null and empty check, so jdnToNewMsisdn is given a non-empty
        // MSISDN here.
        nbr = JDNToNewMsisdn.jdnToNewMsisdn(nbr, "110");
        
        long billCycle = info.getBillCycleID();
        // At least six digits are required because assembleDate reads substring(0, 6) and the
        // month is later taken from the last two digits. For example, a five-digit cycle is
        // rejected here.
        if (billCycle == 0 || Long.toString(billCycle).length() < 6) {
            cdr.setStatus("0");
            cdr.setErrorCode("ZSMART-CC-00123");
            cdr.setErrorMessage("账期标识错误");
            return cdr;
        }
        
        String startTime = info.getStartTime();
        String endTime = info.getEndTime();
        // Only null falls back to the cycle bounds. An empty string passes through and later
        // becomes just the time suffix.
        if (startTime == null) {
            startTime = assembleDate(billCycle, "START");
            if(startTime == null) {
                cdr.setStatus("0");
                cdr.setErrorCode("ZSMART-CC-00123");
                cdr.setErrorMessage("账期标识错误，日期非法");
                return cdr;
            }
        }
        if (endTime == null) {
        	endTime = assembleDate(billCycle, "END");
        	 if(endTime == null) {
                 cdr.setStatus("0");
                 cdr.setErrorCode("ZSMART-CC-00123");
                 cdr.setErrorMessage("账期标识错误，日期非法");
                 return cdr;
             }
        }
        
        
        // Zero pages or zero rows per page are rejected. row is a divisor in the page-count
        // formula and a multiplier in the row window.
        long pageIndex = info.getPageIndex();
        if (pageIndex == 0) {
            cdr.setStatus("0");
            cdr.setErrorCode("ZSMART-CC-00120");
            cdr.setErrorMessage("页码不能为空");
            return cdr;
        }
        long row = info.getRowPerPage();

        if (row == 0) {
            cdr.setStatus("0");
            cdr.setErrorCode("ZSMART-CC-00121");
            cdr.setErrorMessage("每页记录数不能为空或者为零");
            return cdr;
        }
        
        log.debug("服务[QuerySubsCDR],号码["+nbr+"],业务类型["+serviceType+"],开始日期["+startTime+"],结束日期["+endTime+"],页码["+pageIndex+"],页大小["+row+"]"+"查询方式["+queryCallType+"],主/被叫号码["+info.getQueryNumber()+"]");
        
        // The service type is validated only here, after the other checks. The mapped tableType
        // ("100", "200" or "300") is passed to every DAO call below.
        String tableType = "";
        if (serviceType.equals("1")) {     
        	tableType = "100";
        }
        else if (serviceType.equals("2"))  {
        	tableType = "200";	
        }
        else if (serviceType.equals("3")) {  
        	tableType = "300";	
        }
        else {
            cdr.setStatus("0");
            cdr.setErrorCode("ZSMART-CC-00122");
            cdr.setErrorMessage("业务类型错误");
            return cdr;
        }
        
         
       
        // Exactly one user row must match the converted number. Both zero and several matches
        // report that the user does not exist.
        List<InfoUser> infoUserList = db.getUserInfoByDeviceNumber(nbr);
        if(infoUserList == null || infoUserList.size()!= 1){
        	cdr.setStatus("0");
            cdr.setErrorCode(ErrorCode.ERR_DEVICE_NUMBER_NONEXIST);
            cdr.setErrorMessage("没有找到用户信息");
            return cdr;
        }
        String userId = infoUserList.get(0).getUser_id();
        String productId = infoUserList.get(0).getMain_ofr_id();
        // Checked for every service type, but the result is read only in the calling-record loop.
        boolean isCarHomeProduct = checkProduct(productId);
        
        // Removes '-', ' ' and ':' so that a "yyyy-MM-dd HH:mm:ss" value becomes 14 digits. The
        // day part is then kept and the time replaced, so the window always covers whole days
        // whatever time was supplied.
        startTime = startTime.replace("-", "").replace(" ", "").replace(":", "");
        
        endTime = endTime.replace("-", "").replace(" ","").replace(":","");
       
        // Longer values are cut to their first eight digits. Eight-digit values get the suffix
        // appended, giving yyyyMMdd000000 for the start and yyyyMMdd235959 for the end.
        if (startTime.length() > 8) {
            startTime = startTime.substring(0, 8)+"000000";
        } else {
            startTime = startTime+"000000";
        }
        if (endTime.length() > 8) {
            endTime = endTime.substring(0, 8)+"235959";
        } else {
            endTime = endTime+"235959";
        }
        
       
        // The month key is the last two digits of the cycle, zero-padded. For example, a cycle
        // ending in 7 gives "07". Every DAO query and getLoadUrl receive it.
        long cycle = billCycle % 100;
        String month = "";
        if(cycle<10)
        	month = "0"+cycle;
        else
        	month = cycle+"";
        
        
        List<CDRCalling> callingCDRs = new ArrayList<CDRCalling>();
        java.util.List<CDRSms> sms = new ArrayList<CDRSms>();
        List<CDRNet> nets = new ArrayList<CDRNet>();
        List<CDRDto> cdrDtos = new ArrayList<CDRDto>();
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        // The row window is 1-based and inclusive. Page 3 with 20 rows per page gives rows 41 to
        // 60.
        long startRow = (pageIndex - 1) * row + 1;
        long endRow = pageIndex * row;
        
        // Loaded on every call. The rule parameters feed the CallType and RoamType lookups, and
        // the full item list feeds getTerminalFee.
        ruleParametersList = DbTool.getRuleParametersofCdrConfig("5020", "QuerySubsCdr");
		log.debug("详单查询获取参数转换参数配置数量："+ruleParametersList.size());
    	codeActAcctItemList = DbTool.getAllCodeActAcctItem();
    
        // 准备地市编码转换
       
    	if(cityCodeMap.size() == 0)
    	{
    		// The whole map is replaced at once with the result of initCityCode.
    		cityCodeMap = DbTool.initCityCode();
    	}
        
        if(serviceType.equals("1")){
        	if(queryType == 1){
        		 
        		 // The total charge covers every tariff row in the date window, not just the
        		 // current page. Each tariff string is a ';'-separated list of "code:amount"
        		 // entries. For example, "1001:30;1002:20" adds 50 unless either code carries a
        		 // unit type.
        		 List<VoiceCdr> totalTariff = db.getTotalTariffInfo(userId,tableType,month, startTime, endTime);
		         long tariffFee = 0;
		         for(VoiceCdr iter : totalTariff)
	     		  {
	     	         String fee = iter.getTariffinfo();
	     		     String[] fees = fee.split(";");
	     		     
	     		     for(String feeItem : fees){	 
	     		   		long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
	     		         	 tariffFee +=tmpfee;	 		         	  
	     		     }
	     		  }             
		          
	              cdr.setTotalCharge(tariffFee);
	              
        		// The count is narrowed to int before it is stored and divided.
        		int count = (int)(db.queryCDRCallingCount(tableType,userId,month, startTime, endTime));
        		log.debug("count>>>>"+count);
                if (count == 0) {
                    cdr.setStatus("1");
                    cdr.setErrorMessage("没有查询到记录");
                    return cdr;
                }else{
                	 cdr.setTotalRecord(count);
                }
                // The page count is set only when the first page is requested. For example, 45
                // records at 20 per page gives ceil(2.25) = 3. Later pages leave the field unset.
                if ( pageIndex == 1)
                    cdr.setPageCount(   (long)(Math.ceil((double)count / (double)row)));
                
                
                log.debug("查询日期范围内详单量："+count);
               
        		   // Only the rows in the startRow to endRow window of the filtered set are
        		   // fetched.
        		   callingCDRs = db.queryCDRCalling(tableType,userId,month,startTime, endTime, startRow, endRow);
        	   }
               else if (queryType == 3){
            	   /*被叫精确查询*/   
	            List<VoiceCdr> totalTariff = db.getTotalTariffInfoWithCalledNbr(userId,tableType,month, startTime, endTime,calledNbr);
		         long tariffFee = 0;
		         for(VoiceCdr iter : totalTariff)
	     		  {
	     	         String fee = iter.getTariffinfo();
	     		     String[] fees = fee.split(";");
	     		     
	     		     for(String feeItem : fees){	 
	     		   		long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
	     		         	 tariffFee +=tmpfee;	 		         	  
	     		     }
	     		  }             
		          
	              cdr.setTotalCharge(tariffFee);  
		          
		           int queryCount = (int)db.queryCdrCountWithCalledNbr(tableType, userId, month, startTime, endTime, calledNbr);
		           if (queryCount == 0) {
		                    cdr.setStatus("1");
		                    cdr.setErrorMessage("没有查询到记录");
		                    return cdr;
		           }else{
		                 cdr.setTotalRecord(queryCount);
		           }
		           if ( pageIndex == 1){
		                 cdr.setPageCount(   (long)(Math.ceil((double)queryCount / (double)row)));
		           }
		           log.debug("查询日期范围内详单量："+queryCount);
		           callingCDRs = db.queryCDRCallingWithCalledNbr(tableType, userId, month, startTime, endTime, startRow, endRow, calledNbr);
            	   
               }else{
            	   /*主叫精确查询*/  
            	   List<VoiceCdr> totalTariff = db.getTotalTariffInfoWithCallingNbr(userId,tableType,month, startTime, endTime,callingNbr);
		           long tariffFee = 0;
			       for(VoiceCdr iter : totalTariff)
	     		  {
	     	            String fee = iter.getTariffinfo();
	     		        String[] fees = fee.split(";");	     	     
	     		        for(String feeItem : fees){	 
	     		   		      long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
	     		         	  tariffFee +=tmpfee;	 		         	  
	     		        }
	     		  }               
		          
	            cdr.setTotalCharge(tariffFee);  
		          
		           QueryLong result = db.queryCdrCountWithCallingNbr(tableType, userId, month, startTime, endTime, callingNbr);
		           if (result == null ||result.getResult() == 0) {
		                    cdr.setStatus("1");
		                    cdr.setErrorMessage("没有查询到记录");
		                    return cdr;
		           }
		           long queryCount=result.getResult();
		                 cdr.setTotalRecord(queryCount);
		          
		           if ( pageIndex == 1){
		                 cdr.setPageCount(   (long)(Math.ceil((double)queryCount / (double)row)));
		           }
		           log.debug("查询日期范围内详单量："+queryCount);
		           callingCDRs = db.queryCDRCallingWithCallingNbr(tableType, userId, month, startTime, endTime, startRow, endRow, callingNbr);
               }
        		   // payFlag decides which party is shown: 0 shows the called party, 1 shows the
        		   // calling party, and any other value leaves the number empty.
        		   long payFlag = -1;
                   for(CDRCalling iter: callingCDRs)
                   {
                       String calledNumber = "";
                       payFlag = iter.getPayFlag();
                       if (payFlag == 0)
                       {
                           calledNumber = iter.getCalledparty();
                       }
                       else if (payFlag == 1)
                       {
                           calledNumber = iter.getCallingparty();
                       }
                       else{
                           calledNumber = "";
                       }

                       CDRDto dto = new CDRDto();
                       String call = iter.getCall_type();
                       // A null call type is replaced with "" so that the config lookup compares
                       // against an empty code. A code with no matching rule also yields "".
                       if(call == null)
                       {
                    	   call = "";
                       }
                       String terminalCallType = getValueFromCdrConfig(serviceType,"CallType",call,ruleParametersList);
                       dto.setCallType( terminalCallType );
                       dto.setCalledNumber( calledNumber );
                       dto.setServiceType(serviceType);
                       dto.setStartTime( dateTimeFormat.format(iter.getStartTime()) );
                       dto.setDuration(iter.getCallduration());
                       String roam = iter.getRoamingType();
                      
                       dto.setLongDistanceType(iter.getLongdistancetype());
                       // Looks the visited city up in the static cache, so an unknown code sets
                       // null.
                       dto.setVisitedCity(cityCodeMap.get(iter.getCallingpartyvisitedcity()));
                       String terminalRoam = getValueFromCdrConfig(serviceType,"RoamType",roam,ruleParametersList);
                       dto.setRomaType(terminalRoam);
                       
                       // Each record's own charge is computed with the same per-item rules as the
                       // total. A null tariff string would throw on split.
                       String fee = iter.getTariffinfo();
     		           String[] fees = fee.split(";");
                       long charge = 0;
                       for(String feeItem : fees){	 
     		   		      long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
     		         	  charge +=tmpfee;	 		         	  
     		           }
                       dto.setCharge(charge);
                       // A call ID and a recording lookup are added only for products listed in
                       // lists and records with a non-empty call ID. The URL is set only when the
                       // history row has a non-empty video file name.
                       if(isCarHomeProduct && iter.getCallId() != null && !"".equals(iter.getCallId())){
                    	   
                    	   //视频通话录音
                    	   //呼叫唯一标识
                    	   String callId = iter.getCallId();
                    	   dto.setCallId(callId);
                    	   
                    	   log.debug("call==="+callId);
                    	   PrivnumMessReceiveHis receiveHis =  db.getLoadUrl(month,callId);
                    	   
                    	   if(receiveHis != null && receiveHis.getVideoFileName()!=null && !"".equals(receiveHis.getVideoFileName()))
                    	   {
                    		   dto.setRecordUrl(ftpUrl+receiveHis.getVideoFileName());
                    	   }
                    	   
                       }
                       cdrDtos.add(dto);
                   }

                   cdr.setCDRDtoList(cdrDtos);
                   return cdr;

           }else if (serviceType.equals("2")) {
			
		    
			// Finds the first and last day of the month of startTime, formatted as yyyyMMddHHmmss.
			// The end keeps only its date digits and gets 235959. If parsing fails, both stay ""
			// and only a debug line is written.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");	
			String begin = "";
			String end="";
			
			try {
			   Date date = sdf.parse(startTime);
			   Calendar cal = Calendar.getInstance();
			   cal.setTime(date);
		       cal.set(Calendar.DATE, cal.getMinimum(Calendar.DATE));
			       
		       begin = sdf.format(cal.getTime());
		       
		       cal.clear();
		       cal.setTime(date);
		       cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		      
		       end = sdf.format(cal.getTime()).substring(0,8)+"235959";
			} catch (ParseException e) {
				log.debug("date parse error !");
			}
			
			log.debug("to query totalRecord > begin :"+begin+",end : "+end);
			// The data branch applies no calling or called number filter whatever the query mode.
			// The count uses queryCDRCallingCount with table type "200".
			int count = (int)(db.queryCDRCallingCount(tableType,userId,month, startTime, endTime));
            if (count == 0) {
                cdr.setStatus("1");
                cdr.setErrorMessage("没有查询到记录");
                return cdr;
            }
			if ( pageIndex == 1)
                cdr.setPageCount(   (long)(Math.ceil((double)count / (double)row)));
			log.debug("查询日期范围内详单总量："+count);
           
          List<VoiceCdr> totalTariff = db.getTotalTariffInfo(userId,tableType,month, startTime, endTime);
          long tariffFee = 0;
	         for(VoiceCdr iter : totalTariff)
     		  {
     	         String fee = iter.getTariffinfo();
     		     String[] fees = fee.split(";");
     		     
     		     for(String feeItem : fees){	 
     		   		long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
     		         	 tariffFee +=tmpfee;	 		         	  
     		     }
     		  }             
         
	      cdr.setTotalCharge(tariffFee);
          
           
            // Unlike the voice branch, the total record count is set after the page count and the
            // total charge.
            cdr.setTotalRecord(count);
            
            // The total flow covers the whole date window. The call dereferences the result
            // without a null check.
            NetCdr dataFlow = db.getTotalDataFlow(userId,tableType, month, startTime, endTime);
            cdr.setTotalFlow(dataFlow.getTotalDataFlow());
            
            nets = db.queryCDRNet(tableType, userId, month, startTime,  endTime, startRow, endRow);
            for(CDRNet net : nets)
            {
                CDRDto dto = new CDRDto();
                // Record flow is divided by 1024 and rounded up to a whole number. For example,
                // 2200 gives 2.148, Math.round gives 2, and because 2.148 > 2 the result is 3.
                // Exactly 2048 stays 2.
                double trafic = (Double.parseDouble(net.getTotal_flow())) / 1024.00;
                dto.setDataTrafic(trafic > Math.round(trafic) ? Math.round(trafic) + 1 : Math.round(trafic));
                dto.setStartTime(dateTimeFormat.format(net.getStartTime()));
                String roam = net.getRoamingtype();
                // The roaming code is passed as stored. A null code matches no rule and yields "".
                String terminalRoam = getValueFromCdrConfig(serviceType,"RoamType",roam,ruleParametersList);
                dto.setRomaType(terminalRoam);
                
                String fee = net.getTariffinfo();
      		    String[] fees = fee.split(";");
                long charge = 0;
	            for(String feeItem : fees){	 
	   		         long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
	   		         	 charge +=tmpfee;	 		         	  
	            }
                
                dto.setCharge(charge);
                
                dto.setServiceType(serviceType);
                cdrDtos.add(dto);
            }
            cdr.setCDRDtoList(cdrDtos);
            return cdr;
        } else if(serviceType.equals("3")){
            
         // The SMS branch mirrors the voice branch's three modes, but it fetches CDRSms rows. The
         // charge totals still come from the shared getTotalTariffInfo queries with table type
         // "300".
         if(queryType == 1){
        		 
        		 List<VoiceCdr> totalTariff = db.getTotalTariffInfo(userId,tableType,month, startTime, endTime);
		         long tariffFee = 0;
		         for(VoiceCdr iter : totalTariff)
	     		  {
	     	         String fee = iter.getTariffinfo();
	     		     String[] fees = fee.split(";");
	     		     
	     		     for(String feeItem : fees){	 
	     		   		long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
	     		         	 tariffFee +=tmpfee;	 		         	  
	     		     }
	     		  }             
		          
	              cdr.setTotalCharge(tariffFee);
	              
        		int count = (int)(db.queryCDRCallingCount(tableType,userId,month, startTime, endTime));
        		if(count == 0){
        			cdr.setStatus("1");
                    cdr.setErrorMessage("没有查询到记录");
                    return cdr;
        		}
        		cdr.setTotalRecord(count);
            
            if ( pageIndex == 1)
                cdr.setPageCount(   (long)(Math.ceil((double)count / (double)row)));
            
            log.debug("查询日期范围内详单总量："+count);
            
            	sms = db.queryCDRSms(tableType,userId,month,startTime, endTime, startRow, endRow);
         } else if (queryType == 3){   //被叫精确查询   
	            List<VoiceCdr> totalTariff = db.getTotalTariffInfoWithCalledNbr(userId,tableType,month, startTime, endTime,calledNbr);
		         long tariffFee = 0;
		         for(VoiceCdr iter : totalTariff)
	     		  {
	     	         String fee = iter.getTariffinfo();
	     		     String[] fees = fee.split(";");
	     		     
	     		     for(String feeItem : fees){	 
	     		   		long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
	     		         	 tariffFee +=tmpfee;	 		         	  
	     		     }
	     		  }             
		          
	              cdr.setTotalCharge(tariffFee);  
		          
		           int queryCount = (int)db.queryCdrCountWithCalledNbr(tableType, userId, month, startTime, endTime, calledNbr);
		           if (queryCount == 0) {
		                    cdr.setStatus("1");
		                    cdr.setErrorMessage("没有查询到记录");
		                    return cdr;
		           }else{
		                 cdr.setTotalRecord(queryCount);
		           }
		           if ( pageIndex == 1){
		                 cdr.setPageCount(   (long)(Math.ceil((double)queryCount / (double)row)));
		           }
		           log.debug("查询日期范围内详单总量："+queryCount);
            	  sms = db.queryCDRSmsWithCalledNbr(tableType, userId, month, startTime, endTime, startRow, endRow, calledNbr);
            	   
               }else{                   //主叫精确查询 
            	   List<VoiceCdr> totalTariff = db.getTotalTariffInfoWithCallingNbr(userId,tableType,month, startTime, endTime,callingNbr);
		           long tariffFee = 0;
			       for(VoiceCdr iter : totalTariff)
	     		  {
	     	            String fee = iter.getTariffinfo();
	     		        String[] fees = fee.split(";");	     	     
	     		        for(String feeItem : fees){	 
	     		   		      long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
	     		         	  tariffFee +=tmpfee;	 		         	  
	     		        }
	     		  }               
		          
	              cdr.setTotalCharge(tariffFee);  
		          
		           // As in the voice branch, the calling-number count is a QueryLong and a null
		           // result ends the query with no records.
		           QueryLong result = db.queryCdrCountWithCallingNbr(tableType, userId, month, startTime, endTime, callingNbr);
		           if (result == null ||result.getResult() == 0) {
		                    cdr.setStatus("1");
		                    cdr.setErrorMessage("没有查询到记录");
		                    return cdr;
		           }
		           long queryCount=result.getResult();
		                 cdr.setTotalRecord(queryCount);
		          
		           if ( pageIndex == 1){
		                 cdr.setPageCount(   (long)(Math.ceil((double)queryCount / (double)row)));
		           }
            	   sms = db.queryCDRSmsWithCallingNbr(tableType, userId, month, startTime, endTime, startRow, endRow, callingNbr);
               }
            
                   // payflag 0 shows the called party and 1 shows the calling party. Any other
                   // value leaves calledNumber as "", since there is no else branch here.
                   long payflag = -1;
                   for(CDRSms s: sms)
                   {
                       String calledNumber = "";
                     payflag = s.getPayFlag();
                       if(payflag == 0)
                           calledNumber = s.getCalledparty();
                       else if(payflag == 1)
                           calledNumber = s.getCallingparty();

                       CDRDto dto = new CDRDto();
		               String call = s.getCall_type();
		              
		               // Normalised to "" for the CallType lookup. The roaming code below is
		               // passed as read.
		               if(call == null)
		               {
		            	   call = "";
		               }
                       String terminalCallType = getValueFromCdrConfig(serviceType,"CallType",call,ruleParametersList);
                       dto.setCallType( terminalCallType );
                       dto.setCalledNumber( calledNumber );
                       dto.setServiceType(serviceType);
                       dto.setStartTime(dateTimeFormat.format(s.getStartTime()));
                       
                       String roam = s.getRoamingtype();
                      
                       String terminalRoam = getValueFromCdrConfig(serviceType,"RoamType",roam,ruleParametersList);
                       dto.setRomaType(terminalRoam);
                       
                       String fee = s.getTariffinfo();
     		           // Same per-item fee rule as the total, applied to this record's tariff
     		           // string.
     		           String[] fees = fee.split(";");
                       long charge = 0;
                       for(String feeItem : fees){	 
     		         	  long tmpfee = getTerminalFee(codeActAcctItemList,feeItem); 
     		         	 charge +=tmpfee;	 		         	  
     		           }
                       
                       dto.setCharge(charge);
                       cdrDtos.add(dto);
                   }

                   cdr.setCDRDtoList(cdrDtos);
                   return cdr;
	       
        }
        // The tableType check above has already returned for any service type other than "1", "2"
        // or "3", and each of those branches returns on its own.
        return cdr;
    }
    
    /*
     * 判断产品是否在配置的产品列表中
     */
    private boolean checkProduct(String productId){
    	// Uses List.contains, so the match follows the element's equals. A null productId matches
    	// only a null entry, and the call throws if lists was never set.
    	if(lists.contains(productId)){
    		return true;
    	}else{
    		return false;
    	}
    }


	public List<String> getLists() {
		return lists;
	}



	/**
	 * Must be called before query, which reads the list through checkProduct on every successful
	 * validation path.
	 */
	public void setLists(List<String> lists) {
		this.lists = lists;
	}



	public String getFtpUrl() {
		return ftpUrl;
	}



	/**
	 * The value is used as given, concatenated directly in front of the video file name.
	 */
	public void setFtpUrl(String ftpUrl) {
		this.ftpUrl = ftpUrl;
	}

	
}
