/*
 * Credits one product's resources for one number in a fixed order: number to user, user to default
 * pay relation, and today to the open account month. It then guards against crediting the same
 * user product twice in that month and loads the product's resource rules. The rules become one
 * charge request to the injected ResourceChargeService, and one relation row is written per rule
 * only after a successful charge. Each refusal returns through fail, which logs and sets status
 * "0"; db and resourceCharge must be injected through their setters first.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.LifeProductResourceRel;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.RuleProductResource;
import com.zenronix.beijing.billing.dto.Resource2AccountInfo;
import com.zenronix.beijing.billing.dto.Resource2AccountResult;
import com.zenronix.beijing.billing.dto.ResourceChargeParaIn;
import com.zenronix.beijing.billing.dto.ResourceChargeParaInList;
import com.zenronix.beijing.billing.dto.ResourceChargeParaOut;
import com.zenronix.beijing.billing.dto.ResourceChargeParaOutList;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.Resource2Account;
import com.zenronix.beijing.billing.interfacex.service.ResourceChargeService;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 资源信息与账户信息进行绑定: credits the resources of one ordered product (its
 * RULE_PRODUCT_RESOURCE rows) to the books of the user's default pay id and records the binding
 * in LIFE_PRODUCT_RESOURCE_REL for the current month, as the cycle-rent batch
 * (ResourceToAccountThread) does for all users.
 */
public class Resource2AccountImpl implements Resource2Account {
	private static final Logger LOGGER = Logger.getLogger(Resource2AccountImpl.class);
	/**
	 * Operate type sent with every charge request built by this class.
	 */
	private static final String RES2ACCT_OPERATE_TYPE = "36";

	private DbTool db;
	private ResourceChargeService resourceCharge;

	@Override
	public Resource2AccountResult doRes2Acct(Resource2AccountInfo info) {
		LOGGER.debug("Resource2Account Input:[" + info + "]");
		Resource2AccountResult result = new Resource2AccountResult();
		InfoUser user = db.queryUserInfoByDeviceNumber(info.getMSISDN());
		if (user == null) {
			return fail(result, ErrorCode.ERR_DEVICE_NUMBER_NONEXIST, ErrorCode.ERR_MSG_DEVICE_NUMBER_NONEXIST);
		}
		PayUserRel pay = db.queryPayInfoByUserId(user.getUser_id());
		if (pay == null) {
			return fail(result, ErrorCode.ERR_PAYID_NONEXSIT, ErrorCode.ERR_MSG_PAYID_NONEXSIT);
		}
		// The account month is chosen from today's date in yyyyMMdd form; if no month is found,
		// the request is refused before anything is charged.
		CodeAcctMonth month = db.getCurrentCodeAcctMonth(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		if (month == null) {
			return fail(result, ErrorCode.ERR_UNCLASSIFIED, "当前账期错误");
		}
		// 本月已到账的订购不再到账
		for (LifeProductResourceRel rel : db.getLifeProductResourceRel(user.getUser_id())) {
			// A match needs both the same user product id and the same account month, so a credit
			// from an earlier month does not block this one.
			if (info.getUserProductId().equals(rel.getUser_product_id()) && rel.getAcct_month() == month.getAcct_month()) {
				return fail(result, ErrorCode.ERR_UNCLASSIFIED, "产品资源本月已到账");
			}
		}
		List<RuleProductResource> rules = S.get(RuleProductResource.class).query(
				Condition.build("selectRuleProductResource").filter("product_id", info.getProductId()));
		if (rules.isEmpty()) {
			return fail(result, ErrorCode.ERR_UNCLASSIFIED, "产品没有配置资源到账规则");
		}

		ResourceChargeParaIn in = new ResourceChargeParaIn();
		in.setSN(info.getSerialNo());
		in.setPayId(pay.getPay_id());
		in.setOperateType(RES2ACCT_OPERATE_TYPE);
		List<ResourceChargeParaInList> items = new ArrayList<ResourceChargeParaInList>();
		for (RuleProductResource rule : rules) {
			ResourceChargeParaInList item = new ResourceChargeParaInList();
			item.setBalanceTypeId(rule.getBalance_type_id());
			// data resources (type 2) are scaled by 1024, as in the cycle-rent batch
			item.setChargeValue(rule.getResource_type() == 2 ? rule.getResource_value() * 1024L : rule.getResource_value());
			// Dates given as yyyyMMdd are widened to whole days: the effective date starts at
			// 000000 and the expiry date runs to 235959 of its day.
			item.setEffDate(info.getEffDate() + "000000");
			item.setExpDate(info.getExpDate() + "235959");
			items.add(item);
		}
		in.setResourceChargeParaInList(items);
		ResourceChargeParaOut out;
		try {
			out = resourceCharge.charge(in);
		} catch (Exception e) {
			LOGGER.error("Resource2Account MSISDN[" + info.getMSISDN() + "] charge failed", e);
			// An exception from the charge is answered with a fixed system-error code, and nothing
			// is written to the relation table.
			return fail(result, "ZSMART-CC-10000", ErrorCode.ERR_MSG_SYSTEM_ABNORMAL);
		}
		if ("0".equals(out.getStatus())) {
			// A charge status of "0" passes the charge's own code and message straight back to the
			// caller.
			return fail(result, out.getErrorCode(), out.getErrorMessage());
		}
		// The i-th output entry is paired with the i-th rule, so the charge must answer one entry
		// per request item, in the same order.
		for (int i = 0; i < rules.size(); i++) {
			ResourceChargeParaOutList balance = out.getResourceChargeParaOutList().get(i);
			LifeProductResourceRel rel = new LifeProductResourceRel();
			rel.setUser_id(user.getUser_id());
			rel.setProduct_id(info.getProductId());
			rel.setUser_product_id(info.getUserProductId());
			rel.setOfr_c_id(rules.get(i).getOfr_c_id());
			rel.setProduct_flag(String.valueOf(rules.get(i).getProduct_type()));
			rel.setSerial_num(info.getSerialNo());
			rel.setAcct_month(month.getAcct_month());
			rel.setBalance_type_id((int) balance.getBalanceTypeId());
			// The balance id comes back as text and is parsed as a long; a non-numeric id throws
			// out of this method.
			rel.setBalance_id(Long.parseLong(balance.getBalanceId()));
			rel.setEff_date(balance.getEffDate());
			rel.setExp_date(balance.getExpDate());
			S.get(LifeProductResourceRel.class).create(rel);
		}
		result.setStatus("1");
		LOGGER.debug("Resource2Account Output:[" + result + "]");
		return result;
	}

	private Resource2AccountResult fail(Resource2AccountResult result, String code, String message) {
		LOGGER.error("Resource2Account " + code + ":" + message);
		result.setStatus("0");
		result.setErrorCode(code);
		result.setErrorMessage(message);
		return result;
	}

	public void setDb(DbTool db) {
		this.db = db;
	}

	public void setResourceCharge(ResourceChargeService resourceCharge) {
		this.resourceCharge = resourceCharge;
	}
}
