/*
 * Rates an initial charging request and returns a reply string. deal parses the request,
 * getAcctMonth picks the accounting month and partition from the session start time, and
 * getInitRateMeasure then setReqRateMesasure build the requested usage from the command message's
 * real usage. getInitRateMeasure must run first because setReqRateMesasure parses the string
 * fields it fills. calculate calls calculateFee, and the offer and section results are flattened
 * into balance entries for the merged reply. Any failure becomes an error reply and a line in
 * local log files, and the rightmsg log suffix is state kept across calls on the instance.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.rating.domain.BalanceContent;
import com.zenronix.beijing.billing.rating.domain.OfrRateData;
import com.zenronix.beijing.billing.rating.domain.RateData;
import com.zenronix.beijing.billing.rating.domain.RateMeasure;
import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingExtMsg;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.domain.SectionRateData;
import com.zenronix.beijing.billing.rating.domain.StartValue;
import com.zenronix.beijing.billing.rating.dto.DbUtil;
import com.zenronix.beijing.billing.rating.service.ApplicationContextHelper;
import com.zenronix.beijing.billing.rating.service.MsgParsing;
import com.zenronix.beijing.billing.rating.service.Rating;
import com.zenronix.beijing.billing.rating.service.RatingException;
import com.zenronix.dsi.log.logger.Logger;
import com.zenronix.dsi.log.logger.LoggerFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ChargeInitImpl implements Rating {

    @Autowired
    private DbUtil dbUtil;

    @Autowired
    private ApplicationContextHelper applicationContextHelper;

    @Autowired
    private CalculateFee calculateFee;

    @Autowired
    MsgParsing msgParsing;

    /**
     * Name of the rightmsg log file last chosen by writerightmsglog; it is rebuilt from cnt on
     * every call.
     */
    private String filename = "";

    /**
     * Numeric suffix of the current rightmsg log file. It starts at 1, only grows, and is shared
     * by every call on this instance.
     */
    private int cnt = 1;

    public static final Logger log = LoggerFactory.getLogger(ChargeInitImpl.class);

    /**
     * 入口拦截
     *
     * @param strRequestMsg 请求消息
     * @return 应答消息
     */
    @Override
    public String deal(String strRequestMsg) {
        RatingData ratingData = new RatingData();

        RatingMsg ratingMsg = new RatingMsg();

        // Start time for the elapsed-time debug line logged on the success path and both error
        // paths.
        long starttime = System.currentTimeMillis();
        long endtime = 1;
        try {
            //解析请求消息
            ratingMsg = msgParsing.getRatingMsgFromRequestMsg(ratingMsg, strRequestMsg);

            // Needs the session start times parsed just above, and stores the accounting month id
            // and partition number on ratingMsg. Its RatingException codes -33013 and -33014 end
            // up in the error reply.
            getAcctMonth(ratingMsg);

            log.debug("请求消息：" + ratingMsg.getStrRequestMsg());
            log.debug("get event_type_id is " + ratingMsg.getM_iExtMsg().getM_nEvtTypeId());
             
            ratingData.setnOper(2);

            // Copies positive real usage into the extension message strings and the requested
            // measure; setReqRateMesasure below reads those strings.
            getInitRateMeasure(ratingMsg, ratingData);

            setReqRateMesasure(ratingMsg, ratingData);

            //判断是否有使用量域信息
            if (ratingData.getiReqRateMeasure().getM_iUsedMeasureDomain() == -1) {
                // 没有使用量维度信息
                throw new RatingException(-33002, "没有使用量类型信息");
            }

            ratingData.setiRateMeasure(ratingData.getiReqRateMeasure());

            // Retries while calcFee reports -33012; any other error reaches the catch blocks
            // below.
            RateData rateData = calculate(ratingMsg, ratingData);
            log.debug("==批价结束，获得ofrresult==" + rateData.getiOfrResults().size()
                    + ",sectionresult==" + rateData.getiOfrResults().get(0).getiSectionResults().size());
            // One entry per section result, plus one per direct offer with a positive item type
            // id, all with unit type 2. For example, an offer with two sections that is direct
            // with item type 5 yields three entries.
            List<BalanceContent> realfees = new ArrayList<>();
            for (OfrRateData tmpord : rateData.getiOfrResults()) {
                for (SectionRateData tmpsr : tmpord.getiSectionResults()) {
                    BalanceContent tmpbal = new BalanceContent();
                    tmpbal.setLnAmount(tmpsr.getSectionfee());
                    tmpbal.setLnAcctItemTypeId(tmpsr.getLnAcctItemTypeId());
                    tmpbal.setnUnitTypeId(2);
                    realfees.add(tmpbal);
                }
                // A direct offer's own amount is added beside its section fees; an item type id of
                // zero or below adds nothing.
                if (tmpord.isDirect() && tmpord.getLnAcctItemTypeId() > 0) {
                    BalanceContent tmpbal = new BalanceContent();
                    tmpbal.setLnAmount(tmpord.getAmount());
                    tmpbal.setLnAcctItemTypeId(tmpord.getLnAcctItemTypeId());
                    tmpbal.setnUnitTypeId(2);
                    realfees.add(tmpbal);
                }
            }
            ratingData.setiRealFees(realfees);
            endtime = System.currentTimeMillis();
            log.debug("批价耗时" + (endtime - starttime));
            return msgParsing.createMergeOutMsg(ratingMsg, ratingData);

        } catch (RatingException re) {
            re.printStackTrace();
            endtime = System.currentTimeMillis();
            log.debug("批价耗时" + (endtime - starttime) + ",异常" + re.getErrorMessage());
            writeerrmsglog(re.getErrorCode(), strRequestMsg);
            return msgParsing.createErrorOutMsg(re.getErrorCode(), re.getErrorMessage(), strRequestMsg);
        } catch (Exception e) {
            e.printStackTrace();
            log.debug("localmessage:" + e.getLocalizedMessage());
            log.debug("message:" + e.getMessage());
            log.debug("exceptionname:" + e.getClass().getName());
            // Detail line format is class name, message and raw request, joined by '$'.
            String errdetail = e.getClass().getName() + "$" + e.getLocalizedMessage() + "$" + strRequestMsg;
            writeerrdetaillog(errdetail);
            endtime = System.currentTimeMillis();
            log.debug("批价耗时" + (endtime - starttime));
            writeerrmsglog(-10000, strRequestMsg);
            return msgParsing.createErrorOutMsg(-10000, e.getMessage(), strRequestMsg);
        }
    }

	/**
	 * 取账期
	 * @param ratingMsg RatingMsg
	 * @throws Exception
	 */
	private void getAcctMonth(RatingMsg ratingMsg) throws Exception {
		// Every row of the accounting month table is read on each request.
		List<CodeAcctMonth> listCodeAcctMonth = dbUtil.getAllCodeAcctMonth();
		log.debug("listCodeAcctMonth's size is " + listCodeAcctMonth.size());
		log.debug("allstarttime===>"+ratingMsg.getAllSessionStartTimes());

		// The start time must be 14 digits in yyyyMMddHHmmss form; a ParseException reaches deal's
		// generic catch and is reported as -10000.
		Date sessionTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(ratingMsg.getAllSessionStartTimes());
		CodeAcctMonth codeAcctMonth = null;
		CodeAcctMonth codeAcctMonthFinal = null;
		// Takes the first row whose effective-to-expiry range includes the session time, with both
		// ends inclusive; with overlapping rows, list order decides.
		for (CodeAcctMonth tmpcam : listCodeAcctMonth) {
			if (tmpcam.getBil_eff_date().getTime() <= sessionTime.getTime()
					&& tmpcam.getBil_exp_date().getTime() >= sessionTime.getTime()) {
				codeAcctMonth = tmpcam;
				break;
			}
		}
		int acctMonthId;
		String partitionNo;
		// Decision on the (use_tag, act_tag) pair: (0,0) is rejected with -33013; (1,0) and (1,1)
		// use this row; (1,2), (1,3), (2,3) and (2,4) use the smallest open month from
		// getFinalAcctMonth; any other pair is rejected with -33014.
		if (codeAcctMonth.getUse_tag().equals("0") && codeAcctMonth.getAct_tag().equals("0")) {
			// 未启用账期
			throw new RatingException(-33013, "未启用账期");
		} else if (codeAcctMonth.getUse_tag().equals("1") && codeAcctMonth.getAct_tag().equals("0")) {
			// 启用账期未去结算，则账期为当前账期
			acctMonthId = codeAcctMonth.getAcct_month();
			partitionNo = codeAcctMonth.getPartition_no();

		} else if (codeAcctMonth.getUse_tag().equals("1") && codeAcctMonth.getAct_tag().equals("1")) {
			// 启用账期去结算完成，则账期为当前账期
			acctMonthId = codeAcctMonth.getAcct_month();
			partitionNo = codeAcctMonth.getPartition_no();

		} else if (codeAcctMonth.getUse_tag().equals("1") && codeAcctMonth.getAct_tag().equals("2")) {
			// 启用账期正在去账，取最小的可用账期
			codeAcctMonthFinal = getFinalAcctMonth(codeAcctMonth, listCodeAcctMonth);
			acctMonthId = codeAcctMonthFinal.getAcct_month();
			partitionNo = codeAcctMonthFinal.getPartition_no();

		} else if (codeAcctMonth.getUse_tag().equals("1") && codeAcctMonth.getAct_tag().equals("3")) {
			// 启用账期正在出账，取最小的可用账期
			codeAcctMonthFinal = getFinalAcctMonth(codeAcctMonth, listCodeAcctMonth);
			acctMonthId = codeAcctMonthFinal.getAcct_month();
			partitionNo = codeAcctMonthFinal.getPartition_no();

		} else if (codeAcctMonth.getUse_tag().equals("2") && codeAcctMonth.getAct_tag().equals("3")) {
			// 启用账期出账完成，未拆账，取最小的可用账期
			codeAcctMonthFinal = getFinalAcctMonth(codeAcctMonth, listCodeAcctMonth);
			acctMonthId = codeAcctMonthFinal.getAcct_month();
			partitionNo = codeAcctMonthFinal.getPartition_no();

		} else if (codeAcctMonth.getUse_tag().equals("2") && codeAcctMonth.getAct_tag().equals("4")) {
			// 启用账期出账完成，已拆账，取最小的可用账期
			codeAcctMonthFinal = getFinalAcctMonth(codeAcctMonth, listCodeAcctMonth);
			acctMonthId = codeAcctMonthFinal.getAcct_month();
			partitionNo = codeAcctMonthFinal.getPartition_no();
		} else {
			throw new RatingException(-33014, "账期配置异常");
		}
		log.debug("result acctmonth is " + acctMonthId
				+ " and result partitioinno is " + partitionNo);
		// Even after a match, a month id of 0 or an empty partition number is rejected as a
		// configuration error.
		if (acctMonthId == 0 || partitionNo == null || partitionNo.equals("")) {
			throw new RatingException(-33014, "账期配置异常");

		}
		// The month id is stored as a decimal string.
		ratingMsg.setAcctMonthId(acctMonthId + "");
		ratingMsg.setPartitionNo(partitionNo);
	}

	/**
	 * 取启用、去账状态的最小账期
	 * @param codeAcctMonth 此刻账期
	 * @param listCodeAcctMonth List<CodeAcctMonth>
	 * @return CodeAcctMonth
	 * @throws Exception
	 */
	private CodeAcctMonth getFinalAcctMonth(CodeAcctMonth codeAcctMonth, List<CodeAcctMonth> listCodeAcctMonth)
			throws Exception {
		CodeAcctMonth finalAcctMonth = new CodeAcctMonth();
		List<CodeAcctMonth> listValidAcctMonth = new ArrayList<>();
		// Candidates are rows with use_tag 1 and act_tag 0 or 1, the same states getAcctMonth
		// accepts directly.
		for (CodeAcctMonth tmpcam : listCodeAcctMonth) {
			if (tmpcam.getUse_tag().equals("1")
					&& (tmpcam.getAct_tag().equals("0") || tmpcam.getAct_tag().equals("1"))) {
				listValidAcctMonth.add(tmpcam);
			}
		}
		log.debug("get listValidAcctMonth's size =>" + listValidAcctMonth.size());
		if (listValidAcctMonth == null || listValidAcctMonth.size() == 0) {
			throw new RatingException(-33014, "账期配置异常");
		} else {
			// Linear scan for the smallest acct_month. For candidate months 7 then 5 it returns 5;
			// on a tie the earlier row in the list wins.
			finalAcctMonth = listValidAcctMonth.get(0);
			for (CodeAcctMonth tmpcam : listValidAcctMonth) {
				if (tmpcam.getAcct_month() < finalAcctMonth.getAcct_month()) {
					finalAcctMonth = tmpcam;
				}
			}
			log.debug("the finalacctmonth is =>" + finalAcctMonth.getAcct_month());
			return finalAcctMonth;
		}
	}

    /**
     * 计费，返回码为-33012时重算
     *
     * @param ratingMsg RatingMsg
     * @param ratingData RatingData
     * @return RateData
     * @throws Exception
     */
    private RateData calculate(RatingMsg ratingMsg, RatingData ratingData) throws Exception {
        RateData ratedata = new RateData();
        try {
                // Calculation is delegated entirely to calculateFee.
                ratedata = calculateFee.calcFee(ratingMsg, ratingData);
        } catch (RatingException re) {
            // On -33012 the same arguments are rated again by a recursive call; every other
            // RatingException is rethrown to deal.
            if (re.getErrorCode() == -33012) {
                log.debug("calculate once more!!");
                ratedata = calculate(ratingMsg, ratingData);
            } else {
                re.printStackTrace();
                throw re;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return ratedata;
    }
    /**
     * Appends "code$msg" with a CRLF ending to errmsg.log in the working directory. IO errors are
     * only printed, so logging never changes the reply.
     */
    public void writeerrmsglog(int code, String msg) {
        FileWriter writer = null;
        try {
            writer = new FileWriter("errmsg.log", true);
            writer.write(code + "$" + msg + "\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the file handle even when the write fails.
                if (writer != null)
                    writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends one CRLF-terminated line to errdetail.log in the working directory; IO errors are
     * printed, not thrown.
     */
    public void writeerrdetaillog(String msg) {
        FileWriter writer = null;
        try {
            writer = new FileWriter("errdetail.log", true);
            writer.write(msg + "\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends a line to rightmsg.log.N, where N is cnt.
     */
    public void writerightmsglog(String msg) {
        FileWriter writer = null;
        try {
            filename = "rightmsg.log." + cnt;
            File file = new File(filename);
            // Size is whole megabytes by integer division, so a file of exactly 500 MB
            // (524,288,000 bytes) keeps receiving lines and the switch happens at 501 MB. A
            // missing file has length 0, and the suffix advances at most once per call.
            if (file.length() / 1048576 > 500) {
                cnt++;
                filename = "rightmsg.log." + cnt;
            }
            writer = new FileWriter(filename, true);
            writer.write(msg + "\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得本次实际请求的使用量信息
     *
     * @param ratingMsg RatingMsg
     * @param ratingData RatingData
     */
    private void setReqRateMesasure(RatingMsg ratingMsg, RatingData ratingData) {
        // Each non-empty string is parsed with Long.parseLong; a null or empty field leaves that
        // request value untouched.
        if (ratingMsg.getM_iRatingExtMsg().getM_strDuration() != null
                && ratingMsg.getM_iRatingExtMsg().getM_strDuration().length() > 0) {
            ratingData.setLnReqDuration(Long.parseLong(ratingMsg.getM_iRatingExtMsg().getM_strDuration()));
        }
        if (ratingMsg.getM_iRatingExtMsg().getM_strTimes() != null
                && ratingMsg.getM_iRatingExtMsg().getM_strTimes().length() > 0) {
            ratingData.setLnReqTimes(Long.parseLong(ratingMsg.getM_iRatingExtMsg().getM_strTimes()));
        }
        if (ratingMsg.getM_iRatingExtMsg().getM_strUpVolume() != null
                && ratingMsg.getM_iRatingExtMsg().getM_strUpVolume().length() > 0) {
            // Volumes add the matching FeeLast string; getInitRateMeasure sets it to "0" whenever
            // it sets the volume, so for example an up volume of "300" gives 300.
            ratingData
                    .setLnReqUpVolume(Long.parseLong(ratingMsg.getM_iRatingExtMsg().getM_strUpVolume())
                            + Long.parseLong(ratingMsg.getM_iRatingExtMsg().getM_strUpVolumeFeeLast()));
        }
        if (ratingMsg.getM_iRatingExtMsg().getM_strDownVolume() != null
                && ratingMsg.getM_iRatingExtMsg().getM_strDownVolume().length() > 0) {
            ratingData
                    .setLnReqDownVolume(Long.parseLong(ratingMsg.getM_iRatingExtMsg().getM_strDownVolume())
                            + Long.parseLong(ratingMsg.getM_iRatingExtMsg().getM_strDownVolumeFeeLast()));
        }
        if (ratingMsg.getM_iRatingExtMsg().getM_strTotalVolume() != null
                && ratingMsg.getM_iRatingExtMsg().getM_strTotalVolume().length() > 0) {
            ratingData
                    .setLnReqTotalVolume(Long.parseLong(ratingMsg.getM_iRatingExtMsg().getM_strTotalVolume())
                            + Long.parseLong(ratingMsg.getM_iRatingExtMsg().getM_strTotalVolumeFeeLast()));
        }

    }

    /**
     * 业务初始化消息第一次计费，抽取消息中的业务已用量信息
     *
     * @param ratingMsg RatingMsg
     * @param ratingData RatingData
     */
    private void getInitRateMeasure(RatingMsg ratingMsg, RatingData ratingData) {

        RatingExtMsg ratingExtMsg = ratingMsg.getM_iRatingExtMsg();

        StartValue startValue = ratingData.getiStartValue();

        RateMeasure rateMeasure = new RateMeasure();

        // Copies the base start time and the current and last times into the extension message.
        ratingExtMsg.setM_strExtStartTime(ratingMsg.getBaseMsg().getM_strStartTime());
        ratingExtMsg.setM_strExtCurrTime(ratingMsg.getVarMsg().getM_strCurrTime());
        ratingExtMsg.setM_strExtLastTime(ratingMsg.getVarMsg().getM_strLastTime());

        // Only usage above zero is copied, so a zero or negative value leaves both the extension
        // string and the measure as they were.
        if (ratingMsg.getCommandMsg().getM_strRealDuration() > 0) {
            ratingExtMsg.setM_strDuration(ratingMsg.getCommandMsg().getM_strRealDuration() + "");
            rateMeasure.setLnDuration(ratingMsg.getCommandMsg().getM_strRealDuration());
        }

        if (ratingMsg.getCommandMsg().getM_strRealTimes() > 0) {
            ratingExtMsg.setM_strTimes(ratingMsg.getCommandMsg().getM_strRealTimes() + "");
            rateMeasure.setLnTimes(ratingMsg.getCommandMsg().getM_strRealTimes());
        }

        if (ratingMsg.getCommandMsg().getM_strRealUpVolume() > 0) {
            ratingExtMsg.setM_strUpVolume(ratingMsg.getCommandMsg().getM_strRealUpVolume() + "");
            ratingExtMsg.setM_strUpVolumeFeeLast("0");
            rateMeasure.setLnUpVolume(ratingMsg.getCommandMsg().getM_strRealUpVolume());
        }

        if (ratingMsg.getCommandMsg().getM_strRealDownVolume() > 0) {
            ratingExtMsg.setM_strDownVolume(ratingMsg.getCommandMsg().getM_strRealDownVolume() + "");
            ratingExtMsg.setM_strDownVolumeFeeLast("0");
            rateMeasure.setLnDownVolume(ratingMsg.getCommandMsg().getM_strRealDownVolume());
        }

        if (ratingMsg.getCommandMsg().getM_strRealTotalVolume() > 0) {
            ratingExtMsg.setM_strTotalVolume(ratingMsg.getCommandMsg().getM_strRealTotalVolume() + "");
            ratingExtMsg.setM_strTotalVolumeFeeLast("0");
            rateMeasure.setLnTotalVolume(ratingMsg.getCommandMsg().getM_strRealTotalVolume());
        }

        // Unused amounts start equal to the totals. The last-volume fields are never set here, so
        // they keep whatever a new RateMeasure holds.
        rateMeasure.setLnUnusedDuration(rateMeasure.getLnDuration());
        rateMeasure.setLnUnusedTotalVolume(rateMeasure.getLnTotalVolume());
        rateMeasure.setLnUnusedTimes(rateMeasure.getLnTimes());

        rateMeasure.setLnUnusedUpVolume(rateMeasure.getLnUpVolume());
        rateMeasure.setLnUnusedDownVolume(rateMeasure.getLnDownVolume());
        rateMeasure.setLnUnusedLastTotalVolume(rateMeasure.getLnLastTotalVolume());
        rateMeasure.setLnUnusedLastUpVolume(rateMeasure.getLnLastUpVolume());
        rateMeasure.setLnUnusedLastDownVolume(rateMeasure.getLnLastDownVolume());

        // 按消息类型确定使用量域
        int msgType = ratingMsg.getM_nMsgType();
        // Usage domain by message type: 60 gives 1, 70 and 180 give 3, and 80 gives 2. Other types
        // leave the domain as the new RateMeasure holds it, and deal rejects a domain of -1 with
        // -33002.
        if (msgType == 60) {
            rateMeasure.setM_iUsedMeasureDomain(Integer.parseInt("1"));
        } else if (msgType == 70) {
            rateMeasure.setM_iUsedMeasureDomain(Integer.parseInt("3"));
        } else if (msgType == 80) {
            rateMeasure.setM_iUsedMeasureDomain(Integer.parseInt("2"));
        } else if (msgType == 180) {
            rateMeasure.setM_iUsedMeasureDomain(Integer.parseInt("3"));
        }

        // Writes the updated extension message back and stores the requested measure. The start
        // value is stored back unchanged.
        ratingMsg.setM_iRatingExtMsg(ratingExtMsg);
        ratingData.setiStartValue(startValue);
        ratingData.setiReqRateMeasure(rateMeasure);
    }


}
