/*
 * Computes a subscriber's balance from a phone number. It returns -1 when the number has no user
 * rows or no row carries the default tag "0"; otherwise it returns the current month's
 * non-deducted fee plus the owed fee.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.CheckSubsTerminate;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class CheckSubsTerminateImpl implements CheckSubsTerminate{
    private Logger log = Logger.getLogger(CheckSubsTerminateImpl.class);

	public CheckSubsTerminateImpl() {

	}

    @Override
    public long check(String nbr) {
    	String msisdn = nbr;
		log.debug("服务[CheckSubsTerminate],号码["+msisdn+"]");

		DbTool db = new DbTool();
		List<UserPayInfo> userInfos = db.queryUserInfoByNbr(msisdn);
		if (userInfos == null || userInfos.isEmpty()) {
			return -1;
		} else {
			// 0 means no pay id was seen, 1 means a pay id was seen but no default entry, and 2
			// means a row tagged "0" was found. The break keeps payId from that row.
			int findPay = 0;
			String payId = "";
			for (UserPayInfo iter : userInfos) {
				if (iter == null)
					continue;
				payId = iter.getPay_id();
				if(payId != null && !payId.isEmpty())
					findPay = 1;
				String tag = iter.getDefault_tag();
				if(tag != null && tag.equals("0")){
					findPay = 2;
					break;
				}
			}
			if(findPay == 0){
				log.debug("账户不存在");
				return -1;
			}
			else if(findPay == 1){
				log.debug("默认账户不存在");
				return -1;
			}
			// The user id comes from the first row, while the pay id comes from the default row.
			String userId = userInfos.get(0).getUser_id();
			int month = Calendar.getInstance().get(Calendar.MONTH);
			month += 1;
			// Zero-padded current month only, with no year. For example, Calendar.MONTH 2 becomes
			// 3 and then "03".
			String acctMonth = (month > 9)? month+"":"0"+month;
			
			//查询账户余额
			long fee = db.queryNonDeductFee(userId, payId, acctMonth);
			long debtFee = db.queryOweFee(userId, payId);
			long remainFee = fee+debtFee;
			return remainFee;
		}
    }
}
