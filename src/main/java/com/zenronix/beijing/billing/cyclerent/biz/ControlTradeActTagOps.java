/*
 * Decides whether a trade type code may be processed under the current account month's act tag,
 * and returns a ControlActTagResult whose state is 0 on a match and 1 otherwise. On an instance's
 * first doProcess call, both static in-memory tables are loaded. Later calls only read them, and
 * refresh reloads one table by datastore name. doProcess takes the act tag from the account-month
 * records marked in use, looks up the trade type's allowed tags and compares them. Each exit path
 * goes through resetResult, so state, tag and allowed list are set together.
 */
package com.zenronix.beijing.billing.cyclerent.biz;

import com.zenronix.beijing.billing.account.datastore.DSAcctMonth;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.cyclerent.datastore.DSCodeTradeTypeCode;
import com.zenronix.beijing.billing.cyclerent.service.ControlTradeActTagService;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.CodeTradeTypeCode;
import com.zenronix.beijing.billing.dto.ControlActTagResult;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Title:判断TRADE_TYPE_CODE和ACT_TAG是否匹配 </p>
 * <p>Description:<br>
 *    封装翻帐月订单类型判断步骤
 * </p>
 */
public class ControlTradeActTagOps implements ControlTradeActTagService {

    private static Logger LOGGER = Logger.getLogger(ControlTradeActTagOps.class);
    private static final String USETAG = "1"; // 有效ACCT_MONTH
    private static final int STATE_OK = 0;
    private static final int STATE_FAIL = 1;
    /**
     * This flag belongs to each instance, while the tables it guards are static, so every new
     * instance loads both tables again on its first doProcess call.
     */
    private int flag4firstrun = 0; // 用以是否首次执行
    /**
     * Shared by all instances and read through getByUseTags.
     */
    private static final DSAcctMonth acctMonths =
            new DSAcctMonth();
    private static final DSCodeTradeTypeCode codeTradeTypeCodes =
            new DSCodeTradeTypeCode();

    public ControlActTagResult doProcess(String tradeTypeCode)
            throws Exception {
        ControlActTagResult result = new ControlActTagResult();
        if (tradeTypeCode == null || tradeTypeCode.isEmpty()) { // 参数
            // 错误
            resetResult(result, STATE_FAIL, null, null);
            return result;
        }
        LOGGER.debug("--tradeTypeCode = " + tradeTypeCode);
        // Defaults to OK with no tags; every later return overwrites all three fields.
        resetResult(result, STATE_OK, null, null);

        // ///////////////////////////////////////////////////////////
        // JOB 首次执行时加载内存表格
        // ////////////////////////////////////////////////////////////
        if (flag4firstrun == 0) {
            acctMonths.load();
            codeTradeTypeCodes.load();
            flag4firstrun = 1;
        }
        // ///////////////////////////////////////////////////////////
        // JOB 用内存表格获取USETAG=1的记录, 取最后一条的ACT_TAG
        // ////////////////////////////////////////////////////////////
        List<CodeAcctMonth> lcam = acctMonths.getByUseTags(USETAG);

        String actTag = "";
        if (lcam != null && !lcam.isEmpty()) {
            // Overwrites on each pass, so the act tag of the last record in list order wins; with
            // no records actTag stays empty and the next check fails.
            for (CodeAcctMonth cam : lcam) {
                actTag = cam.getAct_tag();
            }
        }
        // ///////////////////////////////////////////////////////////
        // JOB 1.帐户标识是否为空
        // ////////////////////////////////////////////////////////////
        if (actTag == null || actTag.isEmpty()) {
            resetResult(result, STATE_FAIL, null, null);
            return result;
        }

        // ///////////////////////////////////////////////////////////
        // JOB 1.订单类名是否匹配
        // ////////////////////////////////////////////////////////////
        CodeTradeTypeCode cttc = codeTradeTypeCodes.getByTradeTypeCode(tradeTypeCode);
        // A trade type missing from the table, or one with no allowed tags, fails but still
        // reports the act tag that was found.
        if (cttc == null || cttc.getUseable_act_tag() == null) {
            LOGGER.debug("TradeTypeCode = " + tradeTypeCode
                    + " not exist CodeTradeTypeCode Table !! ");
            resetResult(result, STATE_FAIL, actTag, null);
            return result;
        }
        // 2.判断用户帐户标识是否在可用范畴
        String[] args = cttc.getUseable_act_tag().split("\\|");
        // split drops trailing empty strings, so an allowed-tag value made only of separators,
        // such as "|", gives zero elements and fails here.
        if (args == null || args.length == 0) {
            LOGGER.debug("TradeTypeCode = " + tradeTypeCode
                    + " not exist CodeTradeTypeCode Table !! ");
            resetResult(result, STATE_FAIL, actTag, null);
            return result;
        }
        // Exact, case-sensitive match against each allowed tag. With allowed "1|3" and act tag
        // "3", the split gives ["1","3"], index 1 matches, and the result is OK with "3" and
        // "1|3". An act tag of "2" falls through to the failure below.
        for (int i = 0; i < args.length; i++) {
            if (actTag.equals(args[i])) {
                resetResult(result, STATE_OK, actTag,
                        cttc.getUseable_act_tag());
                return result;
            }
        }

        // ---------------------------------------------------------//
        // 不匹配
        // ---------------------------------------------------------//
        resetResult(result, STATE_FAIL, actTag, cttc.getUseable_act_tag());
        LOGGER.debug("---tradeTypeCode[" + tradeTypeCode
                + "],act_tag[" + actTag + "] is invalid ");
        return result;
    }

    /**
     * Sets all three result fields in one call and logs the result at debug level.
     */
    private void resetResult(ControlActTagResult result, int state,
                             String use_tag, String useable_act_tag) {
        result.setResult(state);
        result.setUse_tag(use_tag);
        result.setUseable_act_tag(useable_act_tag);
        LOGGER.debug(result.toString());
    }

    /**
     * 按D/S名刷新对应的内存表格
     *
     * @param refreshBatchId 更新唯一标识
     * @param datastoreName  需要更新的D/S名
     * @param serviceName    服务名
     * @throws BasicException 基本异常
     */
    public void refresh(int refreshBatchId, String datastoreName,
                        String serviceName) throws BasicException {
        // 针对不同D/S来调用
        if ("DSCodeAcctMonth".equals(datastoreName)) {
            // Only the named table is reloaded; an unknown name is logged and otherwise ignored.
            acctMonths.refresh();
            return;
        }
        if ("DSCodeTradeTypeCode".equals(datastoreName)) {
            codeTradeTypeCodes.refresh();
            return;
        }
        LOGGER.warn("Unknown Datastore Name[" + datastoreName + "]!");
    }
}
