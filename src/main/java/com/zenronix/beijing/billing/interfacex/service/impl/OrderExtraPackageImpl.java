/*
 * Credits resource packages to a subscriber's account through the resource-charge service, either
 * as extra-package orders or as B-value exchanges. Both public methods call doCharge and differ
 * only in the operate type sent to the charge service and the product type used to pick balance
 * types. doCharge validates the request, resolves the user's pay relation from the MSISDN, maps
 * every package detail to a balance type via RULE_PRODUCT_RESOURCE, and only then sends one charge
 * covering all packages. Failures come back in the returned BaseResponse with status "0", an error
 * code and a message instead of being thrown. resourceCharge must be injected before any call.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.RuleProductResource;
import com.zenronix.beijing.billing.dto.BValueExchangeRequest;
import com.zenronix.beijing.billing.dto.BaseResponse;
import com.zenronix.beijing.billing.dto.OrderExtraPackageRequest;
import com.zenronix.beijing.billing.dto.PackageDetailDto;
import com.zenronix.beijing.billing.dto.ResourceChargeParaIn;
import com.zenronix.beijing.billing.dto.ResourceChargeParaInList;
import com.zenronix.beijing.billing.dto.ResourceChargeParaOut;
import com.zenronix.beijing.billing.interfacex.service.OrderExtraPackage;
import com.zenronix.beijing.billing.interfacex.service.ResourceChargeService;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class OrderExtraPackageImpl implements OrderExtraPackage {

	private final static Logger LOGGER = Logger
			.getLogger(OrderExtraPackageImpl.class);

	/**
	 * Every response starts as "1", and any failure path sets it to "0".
	 */
	private static final String STATUS_OK = "1";
	private static final String STATUS_FAIL = "0";

	/**
	 * Product ids looked up for package types 1, 2 and 3 respectively.
	 */
	private static final String BVALUE_VOICE_PRD_ID = "BVALUE_EXCHANGE_V";
	private static final String BVALUE_GGSN_PRD_ID = "BVALUE_EXCHANGE_G";
	private static final String BVALUE_SMS_PRD_ID = "BVALUE_EXCHANGE_S";
	/**
	 * Operate types sent to the charge service to tell orders apart from exchanges.
	 */
	private static final String ORDEREXTRAPKG_OPERATE_TYPE = "13";
	private static final String BVALUEEXCHG_OPERATE_TYPE = "14";
	/**
	 * Product types matched against RULE_PRODUCT_RESOURCE.product_type when selecting balance
	 * types.
	 */
	private static final int PRODUCT_TYPE_B_EXCHANGE = 4;
	private static final int PRODUCT_TYPE_EXTRA_PACKAGE = 2;

	private ResourceChargeService resourceCharge;
        public OrderExtraPackageImpl() {
        }

	/**
	 * Orders extra packages: the flow of doExchange with operate type "13" and product type 2.
	 */
	@Override
	public BaseResponse doOrder(OrderExtraPackageRequest info) {
    	
		// Passing the request to doCharge compiles only because OrderExtraPackageRequest is a
		// BValueExchangeRequest.
		return doCharge(info, ORDEREXTRAPKG_OPERATE_TYPE, PRODUCT_TYPE_EXTRA_PACKAGE);
	}

	@Override
	public BaseResponse doExchange(BValueExchangeRequest info){
		return doCharge(info, BVALUEEXCHG_OPERATE_TYPE, PRODUCT_TYPE_B_EXCHANGE);
	}

	/**
	 * Returns the response at the first failure, so nothing is charged unless every step up to the
	 * charge call succeeds.
	 */
	private BaseResponse doCharge(BValueExchangeRequest info, String operateType, int productType){
		LOGGER.debug("OrderExtraPackage[BValueExchange] Input:["+info+"]");
		
		BaseResponse result = new BaseResponse();
		resetResult(result);
		
		// Validation marks the result instead of throwing, and the status check right after it is
		// what stops the flow.
		checkInputParameter4Exchange(info,result);
		
		if(result.getStatus().equals(STATUS_FAIL))
			return result;
		
		// A null return means the device or its pay relation was missing, and the result already
		// holds the matching error.
		PayUserRel pur = getDefaultPayId(info.getMSISDN(),result);
		if(pur==null)
			return result;
		
		if(result.getStatus().equals(STATUS_FAIL))
            return result;
		
		ResourceChargeParaIn resourceChargeParaIn = new ResourceChargeParaIn();
		
		resourceChargeParaIn.setSN(info.getSn());
		resourceChargeParaIn.setPayId(pur.getPay_id());
		resourceChargeParaIn.setOperateType(operateType);
		
		List<ResourceChargeParaInList> rcps= new ArrayList<ResourceChargeParaInList>();
		List<PackageDetailDto> pdds = info.getPackageDetailDtoList();
		// All details are resolved before any charge is made. One unknown package type or
		// unmatched rule therefore fails the whole request and nothing is credited.
		for(PackageDetailDto pdd:pdds){
			long pkgType = pdd.getPackageType();
			RuleProductResource rpr = null;
		    if(pkgType==1){
		    	rpr = getBalanceTypeId(BVALUE_VOICE_PRD_ID,pkgType,productType);
		    }else if(pkgType==2){
		    	rpr = getBalanceTypeId(BVALUE_GGSN_PRD_ID,pkgType,productType);
		    }
		    else if(pkgType==3){	
		    	rpr = getBalanceTypeId(BVALUE_SMS_PRD_ID,pkgType,productType);
		    }
		    else{
		    	// Unsupported types leave rpr null and fall into the failure below.
		    	LOGGER.error("OrderExtraPackage[BValueExchange] Input PackageType["+pkgType+"] Not Supported YET!");
		    }
		    
		    if(rpr==null){
		    	LOGGER.error("OrderExtraPackage[BValueExchange]DeviceNumber["+info.getMSISDN()+"] BalanceTypeId Can NOT Found!");
		    	result.setStatus(STATUS_FAIL);
		    	result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
		    	result.setErrorMessage("B值兑换资源，资源账本类型无法确定！");
		    	return result;
		    }
		    
			ResourceChargeParaInList rcp = new ResourceChargeParaInList();
			rcp.setBalanceTypeId(rpr.getBalance_type_id());
			rcp.setChargeValue(pdd.getQuantity());
			// Effective dates get 000000 and expiry dates get 235959 appended. When dates are
			// passed as days, the validity then runs from the first second of the start day to the
			// last second of the end day.
			rcp.setEffDate(pdd.getEffDate()+"000000");
			rcp.setExpDate(pdd.getExpDate()+"235959");
			
			rcps.add(rcp);
		}
		resourceChargeParaIn.setResourceChargeParaInList(rcps);
		ResourceChargeParaOut  resourceChargeParaOut = null;
		try {
			resourceChargeParaOut = resourceCharge.charge(resourceChargeParaIn);
		} catch (Exception e) {
			LOGGER.error("OrderExtraPackage[BValueExchange]DeviceNumber["+info.getMSISDN()+
					"]Charge Failed!["+e.getMessage()+"]");
			result.setStatus(STATUS_FAIL);
	    	result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
	    	result.setErrorMessage("B值兑换资源，资源到账异常！");
	    	return result;
		}
		LOGGER.debug("[ResourceChargeParaOut]["+resourceChargeParaOut+"]");
		// Success needs a non-null response whose trimmed status is anything but "0". A null
		// response or a missing status also counts as failure.
		if(resourceChargeParaOut!=null&&resourceChargeParaOut.getStatus()!=null&&
				!resourceChargeParaOut.getStatus().trim().equals("0")){
		    LOGGER.debug("OrderExtraPackage[BValueExchange] Output:["+result+"]");
		}else{
			LOGGER.error("OrderExtraPackage[BValueExchange]DeviceNumber["+info.getMSISDN()+
					"]Charge Failed!");
			result.setStatus(STATUS_FAIL);
	    	result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
	    	result.setErrorMessage("B值兑换资源，资源到账异常！");
	    	return result;
		}
		
		return result;
	}
	
	/**
	 * Returns the first rule for the product whose resource type equals the package type and whose
	 * product type equals prdType. For example, a GGSN exchange needs resource_type 2 and
	 * product_type 4. Returns null when the product has no rules or none match.
	 */
	private RuleProductResource getBalanceTypeId( String prdId, long pkgType,int prdType ){
	    List<RuleProductResource> rprs = S.get(RuleProductResource.class).query(
	    		Condition.build("selectRuleProductResource").filter("product_id", prdId));
	    if(rprs==null||rprs.isEmpty()){
	    	LOGGER.warn("ProductId["+prdId+"] Can NOT Found any Records in Table[RULE_PRODUCT_RESOURCE]!");
	    	return null;
	    }
	    Iterator<RuleProductResource> it = rprs.iterator();
	    RuleProductResource rpr = null;
	    while(it.hasNext()){
	        rpr=it.next();
	        if(rpr.getResource_type()==pkgType&&rpr.getProduct_type()==prdType){
	            LOGGER.debug("OrderExtraPackage[BValueExchange]PRD_ID["+prdId+"]Found BALANCE_TYPE_ID["+rpr.getBalance_type_id()+"]");
	            return rpr;
	        }
	    }
		return null;
	}
	
	/**
	 * Finds the user by device number, then the first pay relation for that user. On either miss
	 * it writes the matching error code and message into result and returns null.
	 */
	private PayUserRel getDefaultPayId(String deviceNumber,BaseResponse result){
		//获取默认payId
		InfoUser iu = S.get(InfoUser.class).queryFirst(
				Condition.build("getUserInfoByDeviceNumber").filter(
						"device_number", deviceNumber));
		if (iu == null) {
			LOGGER.error("OrderExtraPackage[BValueExchange]DeviceNumber["+deviceNumber+"] Not Exisit!");
			result.setStatus(STATUS_FAIL);
			result.setErrorCode(ErrorCode.ERR_DEVICE_NUMBER_NONEXIST);
			result.setErrorMessage(ErrorCode.ERR_MSG_DEVICE_NUMBER_NONEXIST);
			return null;
		}
		
		PayUserRel pur = S.get(PayUserRel.class).queryFirst(
				Condition.build("getPayInfoByUserId").filter(
						"user_id", iu.getUser_id()));
		if(pur==null){
			LOGGER.error("OrderExtraPackage[BValueExchange]UserId["+iu.getUser_id()+"] Default PayId Not Found!");
			result.setStatus(STATUS_FAIL);
			result.setErrorCode(ErrorCode.ERR_PAYID_NONEXSIT);
	        result.setErrorMessage(ErrorCode.ERR_MSG_PAYID_NONEXSIT);
	        return null;
		} 
		
		return pur;
	}
	
	/**
	 * Checks the request, SN, MSISDN, contact channel and package list in that order and stops at
	 * the first failure. A string counts as blank when it is null or whitespace only, and the
	 * request is checked first so later getters never run on a null request.
	 */
	private void checkInputParameter4Exchange(BValueExchangeRequest info,BaseResponse result){
		if(info==null){
			LOGGER.error("OrderExtraPackage[BValueExchange] Input Parameter is NULL!");
			result.setStatus(STATUS_FAIL);
			result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
			result.setErrorMessage("输入参数为空！");
			return ;
		}
		
		if(info.getSn()==null||info.getSn().trim().equals("")){
			LOGGER.error("OrderExtraPackage[BValueExchange] Input Parameter SN is NULL!");
			result.setStatus(STATUS_FAIL);
			result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
			result.setErrorMessage("业务流水为空！");
			return ;
		}
		
		if(info.getMSISDN()==null||info.getMSISDN().trim().equals("")){
			LOGGER.error("OrderExtraPackage[BValueExchange][SN:"+info.getSn()+"] Input Parameter MSISDN is NULL!");
			result.setStatus(STATUS_FAIL);
			result.setErrorCode(ErrorCode.ERR_DEVICE_NUMBER_NULL);
			result.setErrorMessage(ErrorCode.ERR_MSG_DEVICE_NUMBER_NULL);
			return ;
		}
		
		if(info.getContactChannel()==null||info.getContactChannel().trim().equals("")){
			LOGGER.error("OrderExtraPackage[BValueExchange][SN:"+info.getSn()+"] Input Parameter ContactChannel is NULL!");
			result.setStatus(STATUS_FAIL);
			result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
			result.setErrorMessage("接触渠道为空！");
			return ;
		}
		
		if(info.getPackageDetailDtoList()==null||info.getPackageDetailDtoList().isEmpty()){
			LOGGER.error("OrderExtraPackage[BValueExchange][SN:"+info.getSn()+"] Input Parameter PackageDetailDtoList is NULL!");
			result.setStatus(STATUS_FAIL);
			result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
			result.setErrorMessage("兑换信息为空！");
			return ;
		}
	}

	/**
	 * Sets status "1" and clears the error code and message, so every response starts as a
	 * success.
	 */
	private void resetResult(BaseResponse result) {
		result.setStatus(STATUS_OK);
		result.setErrorCode(null);
		result.setErrorMessage(null);
	}

	public ResourceChargeService getResourceCharge() {
		return resourceCharge;
	}

	public void setResourceCharge(ResourceChargeService resourceCharge) {
		this.resourceCharge = resourceCharge;
	}
}
