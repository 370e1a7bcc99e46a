/*
 * Holds a credit-control response as a mutable bean: the session id, result code, origin host and
 * realm, application id, request type and number, requested action, a ratable-query reply, a
 * balance-used reply and an AoC balance. Each field is set and read through its own accessor pair,
 * with no checks and no links between fields.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * No constructor is declared, so the Strings and the two nested replies start as null and the
 * numbers start at zero.
 */
public class ChargeTermResp {


   /*  SessionId */
   private String strSessionId;
   /*   Result-Code */
   private int unResultCode;
   /*   Origin-Host */
   private String strOriginHost;
   /*   Origin-Realm */
   private String strOriginRealm;
   /*   Auth-Application-Id */
   private int unAuthApplicationId;
   /*   CC-Request-Type */
   private int unCCRequestType;
   /*    CC-Request-Number */
   private int unCCRequestNumber;
   /*   Requested-Action  */
   private int unRequestedAction;
   /*   Ratable query respond */
   RespondRatableQuery iRespondRatableQueries;
   /*   Balance used respond */
   RespondBalanceUsed iRespondBalanceUseds;
   /*   AoC balance */
   private long ulnAoCBalance;
   
   
	public String getStrSessionId() {
		return strSessionId;
	}
	public void setStrSessionId(String strSessionId) {
		this.strSessionId = strSessionId;
	}
	public int getUnResultCode() {
		return unResultCode;
	}
	public void setUnResultCode(int unResultCode) {
		this.unResultCode = unResultCode;
	}
	public String getStrOriginHost() {
		return strOriginHost;
	}
	public void setStrOriginHost(String strOriginHost) {
		this.strOriginHost = strOriginHost;
	}
	public String getStrOriginRealm() {
		return strOriginRealm;
	}
	public void setStrOriginRealm(String strOriginRealm) {
		this.strOriginRealm = strOriginRealm;
	}
	public int getUnAuthApplicationId() {
		return unAuthApplicationId;
	}
	public void setUnAuthApplicationId(int unAuthApplicationId) {
		this.unAuthApplicationId = unAuthApplicationId;
	}
	public int getUnCCRequestType() {
		return unCCRequestType;
	}
	public void setUnCCRequestType(int unCCRequestType) {
		this.unCCRequestType = unCCRequestType;
	}
	public int getUnCCRequestNumber() {
		return unCCRequestNumber;
	}
	public void setUnCCRequestNumber(int unCCRequestNumber) {
		this.unCCRequestNumber = unCCRequestNumber;
	}
	public int getUnRequestedAction() {
		return unRequestedAction;
	}
	public void setUnRequestedAction(int unRequestedAction) {
		this.unRequestedAction = unRequestedAction;
	}
	/**
	 * Unlike the other fields, the two nested replies are not private, so code in this package can
	 * reach them without going through the accessors.
	 */
	public RespondRatableQuery getiRespondRatableQueries() {
		return iRespondRatableQueries;
	}
	/**
	 * Stores the given object itself, so later changes the caller makes to it show through this
	 * response.
	 */
	public void setiRespondRatableQueries(
			RespondRatableQuery iRespondRatableQueries) {
		this.iRespondRatableQueries = iRespondRatableQueries;
	}
	public RespondBalanceUsed getiRespondBalanceUseds() {
		return iRespondBalanceUseds;
	}
	public void setiRespondBalanceUseds(RespondBalanceUsed iRespondBalanceUseds) {
		this.iRespondBalanceUseds = iRespondBalanceUseds;
	}
	/**
	 * The balance is kept as a long with no range check, so a negative value is accepted as it is.
	 */
	public long getUlnAoCBalance() {
		return ulnAoCBalance;
	}
	public void setUlnAoCBalance(long ulnAoCBalance) {
		this.ulnAoCBalance = ulnAoCBalance;
	}
   
}
