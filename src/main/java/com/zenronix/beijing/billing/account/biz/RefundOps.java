/*
 * Applies refund queue records to prepaid balances: scanQRefund reads the whole queue,
 * updateBalance4RealRefund draws a requested amount from an ordered list of balances,
 * updateBalance4NonRefund zeroes every balance the named query returns for the user's pay id, and
 * updateQState records the outcome. Each balance change runs the named "updateBalance2Zero" batch
 * with the balance id, amount and last day of the current month as expiry, then writes a
 * withdrawal access-log row built by assembleBilActAccesslog. Ordering the balance ids is up to
 * the caller; this class takes them in list order.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.dao.BilActAccesslog;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.LogQRefund;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.QRefund;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RefundOps {
    private static final Logger LOGGER = Logger.getLogger(RefundOps.class);
    /**
     * Every access-log row built here is tagged with this withdrawal marker.
     */
    private static final String ACCESS_TAG_WITHDRAW = "1"; // 扣款/退账的标志

    /**
     * 扫描退费队列记录
     * @return
     */
    public List<QRefund> scanQRefund() {
        return S.get(QRefund.class).query(Condition.empty());
    }

    /**
     * 更新退费记录状态并写入日志
     *
     * @param qr
     * @param realRefund
     * @param state
     */
    public void updateQState(QRefund qr, long realRefund, int state) {
        // Two separate writes: the queue row keeps its new state, and a log row records the serial
        // number, the amount actually refunded and the same state.
        qr.setState(state);
        S.get(QRefund.class).update(qr);

        LogQRefund lqr = new LogQRefund();
        lqr.setLog_serial_no(qr.getSerial_no());
        lqr.setRefund(realRefund);
        lqr.setState(state);
        S.get(LogQRefund.class).create(lqr);
    }

    
    /**
     * 根据可清退的BalanceID，依次进行余额和账本扣减
     * @param qr QRefund实体，包含事件
     * @param balanceIds 已经按规则排序了的可清退账本ID列表
     * @param totalRefundAmount 总扣减量（可用余额）
     * @return 实际扣减量
     */
    public long updateBalance4RealRefund(QRefund qr, List<Long> balanceIds, long totalRefundAmount, String operateType) {
        // Worked example: a total of 100 over balances with real balances 60 and 70 takes 60, then
        // 40, leaving 0, so 100 is returned; if those balances held only 50 in all, 50 remains
        // unmet and 50 is returned.
        long realRefund = totalRefundAmount;
        InfoPayBalance ipb = null;
        long balanceId = 0;
        long refundAmount = 0;
        Map<String, Object> filters = new HashMap<String, Object>();
        for (Long l : balanceIds) {
            balanceId = l;
            // The check sits at the top of the loop, so remaining ids are skipped once the amount
            // is covered.
            if (totalRefundAmount <= 0) {
                break;
            }
            ipb = S.get(InfoPayBalance.class).get(balanceId);
            if (ipb != null) {
                // Takes the smaller of the balance's real balance and the amount still owed.
                if (ipb.getReal_balance() < totalRefundAmount) {
                    refundAmount = ipb.getReal_balance();
                } else {
                    refundAmount = totalRefundAmount;
                }
                // One map is reused for every balance, so it is cleared before the new filters are
                // put in.
                filters.clear();
                filters.put("balance_id", balanceId);
                filters.put("refund", refundAmount);
                // 默认失效时间只取最后一日
                filters.put("exp_date", getLastDayOfCurrentMonth());
                S.get(InfoPayBalance.class).batch(
                        Condition.build("updateBalance2Zero").filter(filters), new InfoPayBalance[]{ipb});

                // 日志表插入记录
                S.get(BilActAccesslog.class).create(assembleBilActAccesslog(qr, ipb, refundAmount, operateType, null));
                LOGGER.info("BalanceId[" + balanceId + "] Erased By RefundService!");

                totalRefundAmount -= refundAmount;
            } else {
                // A missing balance is skipped, and its share of the amount carries over to the
                // next ids.
                LOGGER.error("BalanceId[" + balanceId + "] Missing when RefundService recheck!");
                continue;
            }
        }
        // Subtracting what is still unmet gives the amount actually deducted.
        realRefund -= totalRefundAmount;
        return realRefund;
    }

    /**
     * 根据UserId找到PayId
     * 然后将其不可退账本逐一清零
     * @param qr QRefund实体，包含事件
     */
    public void updateBalance4NonRefund(QRefund qr, String operateType) {
    	// A null or blank user id ends the method with nothing changed and no state written.
    	if(qr.getUser_id() == null || qr.getUser_id().trim().equals("")){
    		LOGGER.error("Q_Refund Record[" + qr.getSerial_no() + "] User_ID is NULL!");
    		return;
    	}
        List<PayUserRel> purs = S.get(PayUserRel.class).query(Condition.build("getByUserIdForRefund").filter("user_id", qr.getUser_id()));
        if (purs != null && !purs.isEmpty()) {
        	// Only the first pay relation returned is used.
        	PayUserRel pur = purs.get(0);
        	LOGGER.info("Q_Refund Record[" + qr.getSerial_no() + "] Begin Process NonRefund Belong to PayId["
                    + pur.getPay_id() + "]...");
        	
        	List<InfoPayBalance> ipbs = S.get(InfoPayBalance.class).query(
                    Condition.build("queryBalance4RefundSpecific").filter("pay_id", pur.getPay_id()));
            
            Map<String, Object> filters = new HashMap<String, Object>();
            // Each balance is cleared by passing its full real balance as the refund amount, and
            // its log row carries a fixed reason text.
            for (InfoPayBalance ipb : ipbs) {
                filters.clear();
                //不可退的全归0处理
                filters.put("balance_id", ipb.getBalance_id());
                // refund的值为可用余额
                filters.put("refund", ipb.getReal_balance());
                // 默认失效时间只取最后一日
                filters.put("exp_date", getLastDayOfCurrentMonth());
                S.get(InfoPayBalance.class).batch(
                        Condition.build("updateBalance2Zero").filter(filters), new InfoPayBalance[] {ipb});
                
                // 日志表插入记录
                S.get(BilActAccesslog.class).create(assembleBilActAccesslog(qr, ipb, ipb.getReal_balance(), operateType, "撤单/开户返销：不可退账本也清0，置失效"));
                LOGGER.info("BalanceId[" + ipb.getBalance_id() + "] Erased By RefundService[bukaixin]!");
            }
        } else {
            // With no pay relation, nothing is changed and only an error is logged.
            LOGGER.error("DeviceNumber[" + qr.getDevice_number() + "] Pay Relation Not Found!");
        }
    }

    /*
     * 取当前月的最后一天
     */
    private String getLastDayOfCurrentMonth() {
        // Uses the current time in the default zone, so the result moves with the month; in a
        // leap-year February the day is 29.
        Calendar cal = Calendar.getInstance();
        // 设置为本月的最后一天
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }

    private BilActAccesslog assembleBilActAccesslog(QRefund qr, InfoPayBalance ipb,
            long refundAmount, String operateType, String refundReason) {
        BilActAccesslog baa = new BilActAccesslog();
        
        baa.setOperate_id(qr.getSerial_no());
        baa.setOperate_type(operateType);
        // Calendar.MONTH counts from 0, so adding 1 gives partition ids 1 to 12.
        baa.setPartition_id(Calendar.getInstance().get(Calendar.MONTH) + 1);
        baa.setPay_id(ipb.getPay_id());
        baa.setBalance_id(ipb.getBalance_id());
        baa.setBalance_type_id(ipb.getBalance_type_id());
        baa.setAccess_tag(ACCESS_TAG_WITHDRAW);
        baa.setMoney(refundAmount);
        // 新余额为原余额减去扣减量
        baa.setOld_balance(ipb.getBalance());
        // Old and new balances use the balance field rather than the real balance: a balance of
        // 500 with 300 deducted logs 500 and 200.
        baa.setNew_balance(ipb.getBalance() - refundAmount);
        baa.setLocal_net(ipb.getLocal_net());
        // 扩展字段
        baa.setReserve_3(refundReason);
        return baa;
    }
}
