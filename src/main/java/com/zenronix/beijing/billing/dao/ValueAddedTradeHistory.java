/*
 * Builds one charge history row in three steps: the constructor copies the charge request,
 * fillData(ValueAddedChargeResponse) adds the outcome, and fillData(ValueAddedFileObj) adds the
 * fields of the written charge-file record with a fixed scenario and pay flag. The two overloads
 * write disjoint fields, so their order does not change the result. A row for which only the
 * response overload runs keeps null user id, serial, tariff and partition. local_net, acct_month
 * and remain_fee are set by no method here and stay null or 0 until their setters are called.
 */
package com.zenronix.beijing.billing.dao;

import com.zenronix.beijing.billing.dto.ValueAddedChargeRequest;
import com.zenronix.beijing.billing.dto.ValueAddedChargeResponse;
import com.zenronix.beijing.billing.dto.ValueAddedFileObj;

import java.io.Serializable;

/**
 * @class_name: ValueAddedTradeHistory
 * @class_function:增值业务扣费历史对象
 *
 */
public class ValueAddedTradeHistory implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String session_id;
	private String msisdn;
	private String user_event_code;
	private String contact_channel;
	private String value_added_order_id;
	private String order_time;
	private String product_id;
	private String value_added_name;
	private String fee_type;
	/**
	 * Copied unchanged from the request's long; no unit conversion happens in this class.
	 */
	private long value_added_charge_fee;
	private String serial_no;
	private String user_id;
	private String service_scenarious;
	private String pay_flag;
	private String local_net;
	private String partition_no;
	/**
	 * Starts at 0 and is not derived from order_time here, so a caller must set it.
	 */
	private int acct_month;
	private String tariff_info;
	/**
	 * Not taken from the response; it stays 0 until setRemain_fee is called.
	 */
	private long remain_fee;
	private String status;
	private String error_code;
	private String error_message;
	
	/**
	 * Every getter is called on request, so a null request throws NullPointerException.
	 * ContactChannle is read through getContactChannle and lands in contact_channel.
	 */
	public ValueAddedTradeHistory(ValueAddedChargeRequest request) {
		this.session_id = request.getSessionid();
		this.msisdn = request.getMSISDN();
		this.user_event_code = request.getUserEventCode();
		this.contact_channel = request.getContactChannle();
		this.value_added_order_id = request.getValueAddedOrderId();
		this.order_time = request.getOrderTime();
		this.product_id = request.getProductId();
		this.value_added_name = request.getValueAddedName();
		this.fee_type = request.getFeeType();
		this.value_added_charge_fee = request.getValueAddedChargeFee();
	}
	
	/**
	 * Overwrites all three fields with the response's values, nulls included, so after a second
	 * call only the later response remains.
	 */
	public void fillData(ValueAddedChargeResponse response) {
		this.status = response.getStatus();
		this.error_code = response.getErrorCode();
		this.error_message = response.getErrorMessage();
	}
	
	/**
	 * Takes the values of the record written to the charge file. A record is only written for an
	 * accepted charge, so the row gets scenario "400" and pay flag "0"; the rejections set "1".
	 */
	public void fillData(ValueAddedFileObj fileObj) {
		// Values are looked up by these exact key strings. A key renamed in the record layout must
		// be renamed here too, or the field gets whatever getValue returns for a key the record
		// lacks.
		this.user_id = fileObj.getValue("ServID");
		this.serial_no = fileObj.getValue("SerialNo");
		this.tariff_info = fileObj.getValue("TariffInfo");
		this.partition_no = fileObj.getValue("Partition_no");
		// These constants overwrite whatever the setters put in these fields before, so a caller
		// that wants its own values must set them after this call.
		this.service_scenarious = "400";
		this.pay_flag = "0";
	}
	
	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getUser_event_code() {
		return user_event_code;
	}
	public void setUser_event_code(String user_event_code) {
		this.user_event_code = user_event_code;
	}
	public String getContact_channel() {
		return contact_channel;
	}
	public void setContact_channel(String contact_channel) {
		this.contact_channel = contact_channel;
	}
	public String getValue_added_order_id() {
		return value_added_order_id;
	}
	public void setValue_added_order_id(String value_added_order_id) {
		this.value_added_order_id = value_added_order_id;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getValue_added_name() {
		return value_added_name;
	}
	public void setValue_added_name(String value_added_name) {
		this.value_added_name = value_added_name;
	}
	public String getFee_type() {
		return fee_type;
	}
	public void setFee_type(String fee_type) {
		this.fee_type = fee_type;
	}
	public long getValue_added_charge_fee() {
		return value_added_charge_fee;
	}
	public void setValue_added_charge_fee(long value_added_charge_fee) {
		this.value_added_charge_fee = value_added_charge_fee;
	}
	public String getSerial_no() {
		return serial_no;
	}
	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getService_scenarious() {
		return service_scenarious;
	}
	public void setService_scenarious(String service_scenarious) {
		this.service_scenarious = service_scenarious;
	}
	public String getPay_flag() {
		return pay_flag;
	}
	public void setPay_flag(String pay_flag) {
		this.pay_flag = pay_flag;
	}
	public String getLocal_net() {
		return local_net;
	}
	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}
	public String getPartition_no() {
		return partition_no;
	}
	public void setPartition_no(String partition_no) {
		this.partition_no = partition_no;
	}
	public int getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public String getTariff_info() {
		return tariff_info;
	}
	public void setTariff_info(String tariff_info) {
		this.tariff_info = tariff_info;
	}
	public long getRemain_fee() {
		return remain_fee;
	}
	public void setRemain_fee(long remain_fee) {
		this.remain_fee = remain_fee;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getError_code() {
		return error_code;
	}
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
	public String getError_message() {
		return error_message;
	}
	public void setError_message(String error_message) {
		this.error_message = error_message;
	}
}
