/*
 * Runs as one worker of a sliced monthly rent job: run calls init, walks the user slice, charges
 * each user in dealUser and ends with flush. Between users the state sits in three pending lists
 * (file lines, queue records and history rows) and in a user counter. dealUser appends to the
 * lists and calls flush every num users; flush writes the file, then hands records and histories
 * to dealRent and empties the lists. A user that fails with a BasicException is logged and
 * skipped, while a failing init or flush ends the whole run. The Spring context must be set before
 * run, because init takes CycleRentOps from it.
 */
package com.zenronix.beijing.billing.cyclerent.thread;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.cyclerent.biz.CycleRentOps;
import com.zenronix.beijing.billing.cyclerent.type.InfoUser;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.LifeUserProduct;
import com.zenronix.beijing.billing.dao.LogCycleHistory;
import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.dao.RuleOfrTariffRelation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Works one slice of users, chosen like ResourceToAccountThread's, and charges the monthly rent of
 * the current account month: per product in force at the month's end, the tariffs of
 * RULE_OFR_TARIFF_RELATION for the product and the state group of the user's status. Users
 * activated this month pay no rent; users with a cycle history row for the month and event were
 * done before. Every num users the rent records go to a file in the CDR folder
 * (event|user_id|device_number|product_id|acct_item_code|fee|acct_month|begin|end lines), with
 * cycle alarm "1" also to Q_ACCT_PROCESS, and the users' history rows are stored.
 */
public class CycleRentThread implements Runnable, ApplicationContextAware {
	private static final Logger LOGGER = Logger.getLogger(CycleRentThread.class);
	/**
	 * Set by Spring through setApplicationContext; init looks CycleRentOps up in it by bean name.
	 */
	ApplicationContext mycontext;

	/**
	 * process_num/channel_no and mod/mod_i choose the user slice; num is the flush batch size and
	 * must not be zero, because dealUser takes users % num.
	 */
	private int process_num, channel_no, mod, mod_i, num;
	/**
	 * When cycleAlarm is "1", event_type must parse as an int, because it fills
	 * service_scenarious.
	 */
	private String event_type, cycleAlarm, cdrPath;
	private CycleRentOps ops;
	private CodeAcctMonth codeAcctMonth;
	/**
	 * Users charged so far in this run, used for the every-num flush; flush does not reset it.
	 */
	private int users;
	/**
	 * The lines, records and histories pending since the last flush; flush clears all three
	 * together and only after dealRent returns.
	 */
	private final List<String> lines = new ArrayList<String>();
	private final List<QAcctProcess> records = new ArrayList<QAcctProcess>();
	private final List<LogCycleHistory> histories = new ArrayList<LogCycleHistory>();

	@Override
	public void run() {
		try {
			init();
			LOGGER.debug("-----mod(user_id," + this.process_num + ")=" + this.channel_no +
					",mod(device_number," + this.mod + "=" + this.mod_i + "-----");
			for (InfoUser infoUser : ops.getInfoUser(this.process_num, this.channel_no, this.mod, this.mod_i)) {
				try {
					// A per-user BasicException, such as a user activated this month or a status
					// with no state group, is logged and the loop goes on; any other exception
					// leaves the loop and skips the final flush.
					dealUser(infoUser);
				} catch (BasicException ex) {
					LOGGER.debug("---user_id[" + infoUser.getUser_id() + "]," + ex.getMessage());
				}
			}
			// Writes whatever is left after the last full batch of num users.
			flush();
		} catch (BasicException ex) {
			LOGGER.error("------" + ex.toString() + "");
		} catch (Exception ex) {
			LOGGER.error("-----" + ex.toString() + "", ex);
		}
	}

	/** Loads the tables, the current account month and, unless set, the CDR folder. */
	public void init() throws Exception {
		// The bean is looked up by name each time init runs, so the context must already be in
		// place.
		ops = (CycleRentOps) this.mycontext.getBean("CycleRentOps");
		ops.load();
		codeAcctMonth = ops.getCodeAcctMonth();
		if (codeAcctMonth == null) {
			LOGGER.error("------当前账期错误-----");
			throw new BasicException(ErrorCode.ERR_ACCT_MONTH_NOT_FOUND, ErrorCode.ERR_CODE_ACCT_MONTH_MSG);
		}
		// A cdrPath given through setCdrPath takes priority over the one ops supplies.
		if (cdrPath == null || cdrPath.isEmpty())
			cdrPath = ops.getCdrPath();
		if (cdrPath == null || cdrPath.isEmpty())
			throw new BasicException(ErrorCode.ERR_DATABASE_DATA_ABNORMAL, ErrorCode.ERR_MSG_PARA_CDR_PATH_NULL);
	}

	public void dealUser(InfoUser infoUser) throws Exception {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		LOGGER.debug("----" + infoUser.toString() + "-------deal begin -----");
		// Only users active before the account month's start are charged; a null activation date
		// passes this check and the user is charged.
		if (infoUser.getActive_date() != null && !infoUser.getActive_date().before(codeAcctMonth.getAct_eff_date()))
			throw new BasicException(ErrorCode.ERR_PARAM_CONTENT, ErrorCode.ERR_CURR_MONTH_USER_MSG);
		int acctMonth = codeAcctMonth.getAcct_month();
		// A user who already has a history row for this month and event is skipped, so a rerun
		// does not charge them twice; history rows are stored only at flush, so the check sees
		// only batches that were already flushed.
		if (ops.hasCycleHistory(infoUser.getUser_id(), acctMonth, event_type)) {
			LOGGER.debug("--user_id[" + infoUser.getUser_id() + "] already deal---");
			return;
		}
		String stateGroup = ops.getStateGroup(infoUser.getUser_status());
		// A status with no state group can match no tariff, so the user is rejected with an error
		// rather than given a zero-fee history row.
		if (stateGroup == null)
			throw new BasicException(ErrorCode.ERR_GET_RULE_GROUP_STATE_RELATION, ErrorCode.ERR_RULE_GROUP_STATE_RELATION_MSG);
		String begin = df.format(codeAcctMonth.getAct_eff_date());
		String end = df.format(codeAcctMonth.getAct_exp_date());
		long fee = 0;
		int n = 0;
		// Uses the products in force at the account month's end time; each tariff matching product
		// and state group adds one line, one optional queue record, its fee to fee and 1 to n.
		for (LifeUserProduct product : ops.getLifeUserProductByUserId(infoUser.getUser_id(), end)) {
			for (RuleOfrTariffRelation tariff : ops.getByOfrAndGroup(product.getProduct_id(), stateGroup)) {
				// Example: event 10, item 501 and fee 300 give a line of the form
				// 10|user|device|product|501|300|month|begin|end followed by a newline.
				lines.add(event_type + "|" + infoUser.getUser_id() + "|" + infoUser.getDevice_number() + "|"
						+ product.getProduct_id() + "|" + tariff.getAcct_item_code() + "|" + tariff.getFee() + "|"
						+ acctMonth + "|" + begin + "|" + end + "\n");
				if ("1".equals(cycleAlarm)) {
					QAcctProcess q = new QAcctProcess();
					q.setChannel_no(channel_no);
					q.setSession_id(UUID.randomUUID().toString());
					// For a non-numeric event_type this throws NumberFormatException, which is not
					// a BasicException, so it ends the run instead of skipping the user.
					q.setService_scenarious(Integer.parseInt(event_type));
					q.setCharged_party(infoUser.getDevice_number());
					q.setCalling_party(infoUser.getDevice_number());
					q.setUser_id(infoUser.getUser_id());
					q.setSession_begin_time(begin);
					q.setSession_terminated_time(end);
					q.setAcct_month(acctMonth);
					// One item:fee; pair per record, e.g. 501:300;.
					q.setTariff_info(tariff.getAcct_item_code() + ":" + tariff.getFee() + ";");
					q.setInsert_time(df.format(new Date()));
					records.add(q);
				}
				fee += tariff.getFee();
				n++;
			}
		}
		// A history row is added even when no tariff matched, with fee 0 and records 0, so
		// hasCycleHistory treats the user as done for this month and event.
		LogCycleHistory h = new LogCycleHistory();
		h.setUser_id(infoUser.getUser_id());
		h.setAcct_month(acctMonth);
		h.setEvent_type(event_type);
		h.setCycle_alarm(cycleAlarm);
		h.setFee(fee);
		h.setRecords(n);
		h.setDeal_time(df.format(new Date()));
		histories.add(h);
		// commit every num users
		if (++users % this.num == 0)
			flush();
	}

	/** Writes the pending rent records to a new file and stores the pending rows. */
	public void flush() throws Exception {
		// No user since the last flush means no file and no database call, because lines and
		// records are only ever filled along with a history row.
		if (histories.isEmpty())
			return;
		// A batch where no user had tariffs still stores its history rows but writes no file.
		if (!lines.isEmpty()) {
			String name = "CYCLERENT_" + event_type + "_" + channel_no + "_" + codeAcctMonth.getAcct_month() + "_"
					+ String.format("%08d", ops.nextFileSn()) + ".dat";
			// Writing under a .tmp name and renaming once complete keeps a partly written file
			// from ever carrying the .dat name.
			File tmp = new File(cdrPath, name + ".tmp");
			try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8")) {
				for (String line : lines)
					w.write(line);
			} catch (Exception e) {
				throw new BasicException(ErrorCode.ERR_DATABASE_DATA_ABNORMAL, ErrorCode.ERR_WRITE_CDR_MSG + ":" + e.getMessage());
			}
			// A failed rename leaves the .tmp file and throws before dealRent, so the pending rows
			// are not stored and stay in the lists.
			if (!tmp.renameTo(new File(cdrPath, name)))
				throw new BasicException(ErrorCode.ERR_DATABASE_DATA_ABNORMAL, ErrorCode.ERR_WRITE_CDR_MSG);
			LOGGER.debug("---cdr file " + name + " records:" + lines.size());
		}
		// Rows are stored only after the file is in place, and the lists are cleared only when
		// dealRent returns normally.
		ops.dealRent(records, histories);
		lines.clear();
		records.clear();
		histories.clear();
	}

	public void setProcess_num(int process_num) {
		this.process_num = process_num;
	}

	public void setChannel_no(int channel_no) {
		this.channel_no = channel_no;
	}

	public void setMod(int mod) {
		this.mod = mod;
	}

	public void setMod_i(int mod_i) {
		this.mod_i = mod_i;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public void setCycleAlarm(String cycleAlarm) {
		this.cycleAlarm = cycleAlarm;
	}

	public void setCdrPath(String cdrPath) {
		this.cdrPath = cdrPath;
	}

	public CycleRentOps getOps() {
		return ops;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.mycontext = applicationContext;
	}
}
