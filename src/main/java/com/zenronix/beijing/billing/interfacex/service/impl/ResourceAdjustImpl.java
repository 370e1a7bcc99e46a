/*
 * Handles a resource-adjust request by delegating to an injected ResourceAdjustProcess. It retries
 * when that process reports code 1001 and turns any other failure into a response with status "0"
 * and error code ZSMART-CC-10000.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dto.ResourceAdjustRequest;
import com.zenronix.beijing.billing.dto.ResourceAdjustResponse;
import com.zenronix.beijing.billing.interfacex.service.ResourceAdjust;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class ResourceAdjustImpl implements ResourceAdjust {
	
	private static Logger log = Logger.getLogger(ResourceAdjustImpl.class);
	
	@Autowired
	private ResourceAdjustProcess resourceAdjustProcess;
	
	/**
	 * Outer guard: anything that escapes dealAdjust becomes the same system-abnormal response.
	 */
	@Override
	public ResourceAdjustResponse doProcess(ResourceAdjustRequest rar) {
		ResourceAdjustResponse  resourceAdjustResponse=new ResourceAdjustResponse();
		try{
			resourceAdjustResponse=dealAdjust(rar);
		}catch(Exception e){
			resourceAdjustResponse.setStatus("0");
			resourceAdjustResponse.setErrorCode("ZSMART-CC-10000");
			resourceAdjustResponse.setErrorMessage(ErrorCode.ERR_MSG_SYSTEM_ABNORMAL);
		}
		return resourceAdjustResponse;
         
	}
	
	/**
	 * On a BasicException with code 1001 this method calls itself again with the same request, and
	 * does so each time that code comes back. Other BasicException codes and all other exceptions
	 * give the failure response.
	 */
	public  ResourceAdjustResponse dealAdjust(ResourceAdjustRequest rar) throws Exception{  	
		ResourceAdjustResponse  tmprar=new ResourceAdjustResponse();
		try{			
    		tmprar=resourceAdjustProcess.dealSftp(rar);   		
    	}catch(BasicException be){
    		// 错误码1001时重试
    		if(be.getCode()==1001)
    			tmprar=dealAdjust(rar);
    		else{
    			tmprar.setStatus("0");
    			tmprar.setErrorCode("ZSMART-CC-10000");
    			tmprar.setErrorMessage(ErrorCode.ERR_MSG_SYSTEM_ABNORMAL);
    			return tmprar;	
    		}
    		
    	}catch (Exception e) {
    		tmprar.setStatus("0");
    		tmprar.setErrorCode("ZSMART-CC-10000");
			tmprar.setErrorMessage(ErrorCode.ERR_MSG_SYSTEM_ABNORMAL);
			return tmprar;	
		}  		
		return tmprar;
	}


}
