/*
 * Turns a release rule plus one or more present-user rows into a release schedule and hands the
 * resulting records to ContractDb. ComputePresentRule splits a balance into per-cycle amounts,
 * GetProcessTime picks one release date per cycle starting from the current time, and GetExpDate
 * derives expiry dates from those. Inst pools every row that shares one present-user id into a
 * single schedule spread across the rows. InstPresentUserInfo handles each row of a list on its
 * own against each release rule of its protocol. Rows that fail a check get a numeric state
 * written back through UpdateQPresentInfoState and are skipped.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.ContractDb;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.LifeUserContract;
import com.zenronix.beijing.billing.dao.LifeUserContractFrozen;
import com.zenronix.beijing.billing.dao.LifeUserReleaseCal;
import com.zenronix.beijing.billing.dao.QPresentUserInfo;
import com.zenronix.beijing.billing.dao.QPresentUserInfoHis;
import com.zenronix.beijing.billing.dao.RuleContract;
import com.zenronix.beijing.billing.dao.RuleResourceRelease;
import com.zenronix.beijing.billing.sms.dao.HlpSmsSend;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * Its only instance state is the ContractDb, which both entry points use for every lookup and
 * write; the static helpers need no instance.
 */
public class InstContractServiceImplProcess {
	
	private static Logger log = LoggerFactory.getLogger(InstContractServiceImplProcess.class);
	
	/**
	 * Stays null until setDb is called, so setDb must run before Inst or InstPresentUserInfo.
	 */
	private ContractDb db;

	public ContractDb getDb() {
		return db;
	}

	public void setDb(ContractDb db) {
		this.db = db;
	}

	/**
	 * Returns one release date per cycle, so the array length is release_cycle. An unknown cycle
	 * type returns null. Callers use slot 0 as the contract's effective date and slot i as the
	 * date of the i-th release amount.
	 */
	public static Date[] GetProcessTime(RuleResourceRelease rule_resource_release) throws Exception {
		int i = 0;
		Date[] AryProcessTime = new Date[(int)rule_resource_release.getRelease_cycle()];
		log.debug("release_cycle:"+rule_resource_release.getRelease_cycle()+", cycle_type:"+rule_resource_release.getRelease_cycle_type());
		log.debug("offset_mode:"+rule_resource_release.getOffset_mode());
		// The calendar starts at the moment of the call, so every slot depends on when this runs
		// and carries that time of day.
		Calendar cal = Calendar.getInstance();
		
		switch(rule_resource_release.getRelease_cycle_type()) {
		case "ROM":
			// With offset mode "1" the first release is the current moment, and the loop below
			// fills only the remaining slots.
			if(rule_resource_release.getOffset_mode().equals("1")) {
				AryProcessTime[0] = new Date(cal.getTime().getTime());
				i++;
			}
			for(; i < rule_resource_release.getRelease_cycle();i++) {
				// Each step moves one month and snaps to the 1st. Starting on 15 March with cycle 3
				// and offset mode "1", the slots are 15 March, 1 April and 1 May. Without offset
				// mode "1" they are 1 April, 1 May and 1 June.
				cal.add(Calendar.MONTH, 1);
				cal.set(Calendar.DAY_OF_MONTH, 1);
				AryProcessTime[i] = new Date(cal.getTime().getTime());
			}
			break;
		case "ROD":			
			// i is reset to 0 here because this case never uses the offset slot.
			for(i=0;i<rule_resource_release.getRelease_cycle();i++) {
				// The first slot is tomorrow and each later one is a day further.
				cal.add(Calendar.DAY_OF_YEAR, 1);
				AryProcessTime[i] = new Date(cal.getTime().getTime());
			}
			break;
		case "ROW":
			for(i=0;i<rule_resource_release.getRelease_cycle();i++) {
				// Day-of-week value 1 is Calendar.SUNDAY, so each slot is the Sunday of the
				// following week.
				cal.add(Calendar.WEEK_OF_YEAR, 1);
				cal.set(Calendar.DAY_OF_WEEK, 1);
				AryProcessTime[i] = new Date(cal.getTime().getTime());
			}
			break;
		case "ROI":
			// ROI fills at most slot 0, with the current time. When the mode is not "1", the array
			// is returned with every slot null.
			if(rule_resource_release.getOffset_mode().equals("1")) {
				AryProcessTime[0] = new Date((new java.util.Date()).getTime());
			} else {
				log.error("offset_mode:"+rule_resource_release.getOffset_mode()+"release_cycle_type:ROI, error!!");
			}
			break;
		default:
			log.error("only support ROM, ROD, ROW, ROI now!!");
			return null;
		}
		// Logs every slot, including any left null by the ROI case.
		for(i=0; i< rule_resource_release.getRelease_cycle(); i++) {
			log.debug("AryProcessTime["+i+"]:"+AryProcessTime[i]);
		}
		return AryProcessTime;
	}
	
	/**
	 * Checks that the per-cycle amounts add up exactly to the balance. For example, mode 1 with
	 * balance 100 and cycle 3 gives "33" three times; the sum is 99, so this returns false. A null
	 * rule or a zero balance returns false at once. A null or non-numeric entry makes
	 * Long.parseLong throw, and that exception propagates to the caller.
	 */
	public static boolean IsSumBalance(String[] presentRule, long balance) throws Exception {
		if (presentRule == null || balance == 0) {
			log.error("Rule is null or balance is 0");
			return false;
		}
		long BalanceTemp = 0;
		for(int i=0;i<presentRule.length;i++) {
			log.debug("presentRule["+i+"]:"+presentRule[i]);
			BalanceTemp = BalanceTemp + Long.parseLong(presentRule[i]);
		}
		log.debug("RuleBalance:"+BalanceTemp+", balance:"+balance);
		if(BalanceTemp == balance) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Derives an expiry from eff_date according to resource_eff_mod. Mode "1" gives a fixed far
	 * date, and mode "3" counts eff_cycle_value units of the cycle type. Any other mode leaves the
	 * calendar untouched, so the result equals eff_date.
	 */
	public static Date GetExpDate(RuleResourceRelease rule_resource_release, Date eff_date) throws Exception {
		Date exp_date = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(eff_date);
				
		//判断是否永久有效
		if(rule_resource_release.getResource_eff_mod().equals("1")) {
			// Month 11 is December, because months count from 0. A permanent resource therefore
			// expires on 31 December 2049, keeping the time of day from
			// eff_date.
			cal.set(Calendar.YEAR, 2049);
			cal.set(Calendar.MONTH, 11);
			cal.set(Calendar.DAY_OF_MONTH, 31);
			
		} else if(rule_resource_release.getResource_eff_mod().equals("3")) {
			
			switch(rule_resource_release.getRelease_cycle_type()) {
			case "ROM":
				// The result is the last day of the month before the target month. For example, 15
				// March with value 2 moves to 15 May, snaps to 1 May, then steps back to 30 April.
				cal.add(Calendar.MONTH, rule_resource_release.getEff_cycle_value());
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.add(Calendar.DAY_OF_MONTH, -1);
				break;
			case "ROD":
				// A plain day offset: 10 June with value 7 gives 17 June.
				cal.add(Calendar.DAY_OF_MONTH, rule_resource_release.getEff_cycle_value());
				break;
			case "ROW":
				// Moves value+1 weeks ahead, snaps to the Sunday of that week, then steps back one
				// day to a Saturday. Which Sunday that is depends on the calendar's first day of
				// week.
				cal.add(Calendar.WEEK_OF_YEAR, rule_resource_release.getEff_cycle_value()+1);
				cal.set(Calendar.DAY_OF_WEEK, 1);
				cal.add(Calendar.DAY_OF_MONTH, -1);
				break;
			case "ROI":
				// Uses the same month arithmetic as ROM.
				cal.add(Calendar.MONTH, rule_resource_release.getEff_cycle_value());
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.add(Calendar.DAY_OF_MONTH, -1);
				break;				
			default:
				log.error("only support ROM, ROD, ROW now!!");
				// An unknown cycle type falls back to the same fixed far date as permanent mode
				// "1".
				cal.set(Calendar.YEAR, 2049);
				cal.set(Calendar.MONTH, 11);
				cal.set(Calendar.DAY_OF_MONTH, 31);
				break;
			}		
		}
		
		// The java.sql.Date wraps the full millisecond value, so the time of day from eff_date is
		// kept.
		exp_date = new Date(cal.getTime().getTime());
		return exp_date;
		
	}
	
	/**
	 * Maps a contract id and a flag ("INST" or "DEAL") to a message dictionary key. Any other pair
	 * returns null. flag must be non-null, because equals is called on it. "DEAL" covers nine ids;
	 * 1001 through 1005 share one key.
	 */
	public static String CompareSmsPara(String contract_id, String flag) {
		if(flag.equals("INST")) {
			switch(contract_id) {
			case "10002":
				return "dic.billing.10002inst";
			case "10003":
				return "dic.billing.10003inst";
			case "20002":
				return "dic.billing.20002inst";
			case "20003":
				return "dic.billing.20003inst";
			default:
				return null;
			}
		} else if(flag.equals("DEAL")) {
			switch(contract_id) {
			case "1001":
				return "aoc.dic.contractdeal";
			case "1002":
				return "aoc.dic.contractdeal";
			case "1003":
				return "aoc.dic.contractdeal";
			case "1004":
				return "aoc.dic.contractdeal";
			case "1005":
				return "aoc.dic.contractdeal";
			case "10002":
				return "dic.billing.10002deal";
			case "10003":
				return "dic.billing.10003deal";
			case "20002":
				return "dic.billing.20002deal";
			case "20003":
				return "dic.billing.20003deal";
			default:
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the per-cycle amounts as decimal strings, one per cycle, except that mode "4" takes
	 * as many as the release calendar has fields. Integer division drops remainders, and
	 * IsSumBalance later catches them. An unknown mode leaves every entry null.
	 */
	public static String[] ComputePresentRule(RuleResourceRelease rule_resource_release) {
		int i = 0;
		
		String[] presentRule = new String[(int)rule_resource_release.getRelease_cycle()];
		
		//分配模式 1：平均; 2：首月特殊; 3：末月特殊; 4：固定资费
		switch(rule_resource_release.getRelease_mode()) {
		case "1":
			for(i=0; i<rule_resource_release.getRelease_cycle();i++) {
				// Even split: balance 90 with cycle 3 gives "30", "30", "30".
				presentRule[i] = String.valueOf(rule_resource_release.getBalance()/rule_resource_release.getRelease_cycle());
			}
			break;
		case "2":
			// The first cycle gets the special amount and the rest share what remains. Balance
			// 100, special 40 and cycle 4 give 40, 20, 20, 20. With cycle 1 the loop does not run,
			// so no division happens.
			presentRule[0] = String.valueOf(rule_resource_release.getSpecial_balance());
			for(i=1; i<rule_resource_release.getRelease_cycle();i++) {
				presentRule[i] = String.valueOf(((rule_resource_release.getBalance()-rule_resource_release.getSpecial_balance())/(rule_resource_release.getRelease_cycle()-1)));
			}
			break;
		case "3":
			// The mirror of mode "2": balance 100, special 10 and cycle 4 give 30, 30, 30, 10.
			for(i=0; i<rule_resource_release.getRelease_cycle()-1;i++) {
				presentRule[i] = String.valueOf(((rule_resource_release.getBalance()-rule_resource_release.getSpecial_balance())/(rule_resource_release.getRelease_cycle()-1)));
			}
			presentRule[(int)rule_resource_release.getRelease_cycle()-1] = String.valueOf(rule_resource_release.getSpecial_balance());
			break;
		case "4":
			// The array is replaced by the '|'-separated fields, so its length can differ from
			// release_cycle. InstPresentUserInfo rejects that mismatch with state 103.
			presentRule = rule_resource_release.getRelease_calendar().split("\\|");
			break;
		default:
			log.error("rule_resource_release.getRelease_mode():"+rule_resource_release.getRelease_mode());
		}	
		
		return presentRule;
	}
	
	/**
	 * Maps a resource type letter to a balance type id. Any unlisted letter gets 7, the same as
	 * "A", and "B" through "E" share 8. Inst uses the same mapping to group frozen records and to
	 * find a release row's frozen id, so both lookups always agree.
	 */
	private long ChangeBalanceTypeId(QPresentUserInfo q_present_user_info) {
		long balanece_type_id = 0;
		switch(q_present_user_info.getResource_type()) {
		case "A":
			balanece_type_id = 7;
			break;
		case "B":
			balanece_type_id = 8;
			break;
		case "C":
			balanece_type_id = 8;
			break;
		case "D":
			balanece_type_id = 8;
			break;
		case "E":
			balanece_type_id = 8;
			break;
		case "F":
			balanece_type_id = 9;
			break;
		case "G":
			balanece_type_id = 18;
			break;
		default:
			balanece_type_id = 7;
			break;
		}
		return balanece_type_id;
	}
	
	/**
	 * Handles every row that shares the given present-user id as one pooled contract. It checks
	 * the rule, collects history copies and per-balance-type frozen records, and sets the rule's
	 * balance to the pooled total. It then fills each cycle's amount from the rows in list order
	 * and passes everything to DealInst in one call.
	 */
	@Transactional(rollbackFor = Exception.class)
	public void Inst(QPresentUserInfo present_user_id) throws Exception {
		try {
		//根据present_user_id，查询q_p_u_i。根据protocol_id查询规则表
		//1. 判断规则表是否生效？否，更新presentinfo状态，跳过。
		//2. 规则表是否有对应的协议？否，更新presentinfo状态，跳过。
		
		boolean IsFrozenIdExist = false;
		log.debug("-------------present_user_id:"+present_user_id.getPresent_user_id()+", protocol_id:"+present_user_id.getProtocol_id());

		List<QPresentUserInfo> ListQPresentUserInfo = new ArrayList<QPresentUserInfo>();
		List<LifeUserContractFrozen> ListLifeUserContractFrozen = new ArrayList<LifeUserContractFrozen>();
		List<QPresentUserInfoHis> ListQPresentUserInfoHis = new ArrayList<QPresentUserInfoHis>();
		long BalanceAll = 0;
			
		// The rule is looked up by the key row's protocol id before the rows are loaded. A missing
		// rule sets state 101 on the key row only and stops.
		RuleResourceRelease rule_resource_release = db.QueryRuleResourceRelease(String.valueOf(present_user_id.getProtocol_id()));
		
		//合法性校验
		if(rule_resource_release == null) {
			log.error("rule_resource_release  is null, contract_id:"+String.valueOf(present_user_id.getProtocol_id()));
			present_user_id.setState(101);
			db.UpdateQPresentInfoState(present_user_id);
			return;
		}
			
		// The list is replaced by every row stored under this present-user id, so the empty list
		// created above is discarded.
		ListQPresentUserInfo = db.GetQPresentUserInfo(present_user_id.getPresent_user_id());
			
		for (QPresentUserInfo q_present_user_info : ListQPresentUserInfo) {
			// Reset for each row so that a match from an earlier row does not suppress creating a
			// frozen record.
			IsFrozenIdExist = false;
			// Rows with these service codes get their contract closed and add nothing to the
			// balance, history or frozen records. They stay in ListQPresentUserInfo, though, and
			// the allocation loop below iterates that list.
			if(q_present_user_info.getServ_code().equals("027") ||
				q_present_user_info.getServ_code().equals("019") ||
				q_present_user_info.getServ_code().equals("016") ||
				q_present_user_info.getServ_code().equals("B44") ||
				q_present_user_info.getServ_code().equals("G21") 
					) {
				//日志打印
		        log.debug("user_id:"+q_present_user_info.getUser_id()+", Present_user_id:"+ q_present_user_info.getPresent_user_id()+
		                ", serv_code:"+q_present_user_info.getServ_code());
		                
				db.CloseContract(q_present_user_info);
				continue;
				
			}
		
			BalanceAll = BalanceAll+q_present_user_info.getResource_value();
			
			// The history copy is taken before the allocation loop decrements resource_value, so
			// it records each row's original value.
			QPresentUserInfoHis q_present_user_info_his = new QPresentUserInfoHis();
			q_present_user_info_his.setEff_date(q_present_user_info.getEff_date());
			q_present_user_info_his.setExp_date(q_present_user_info.getExp_date());
			q_present_user_info_his.setOperate_type(q_present_user_info.getOperate_type());
			q_present_user_info_his.setPresent_user_id(q_present_user_info.getPresent_user_id());
			q_present_user_info_his.setProtocol_id(q_present_user_info.getProtocol_id());
			q_present_user_info_his.setResource_type(q_present_user_info.getResource_type());
			q_present_user_info_his.setResource_value(q_present_user_info.getResource_value());
			q_present_user_info_his.setServ_code(q_present_user_info.getServ_code());
			q_present_user_info_his.setUser_id(q_present_user_info.getUser_id());
			q_present_user_info_his.setState(q_present_user_info.getState());
			ListQPresentUserInfoHis.add(q_present_user_info_his);
			
			// Rows of the same balance type share one frozen record. For example, rows A=50, F=30
			// and A=20 give a type-7 record of 70 and a type-9 record of 30.
			for(LifeUserContractFrozen life_user_contract_forzen_temp: ListLifeUserContractFrozen) {
				if(life_user_contract_forzen_temp.getBalance_type_id() == ChangeBalanceTypeId(q_present_user_info)) {
					life_user_contract_forzen_temp.setBalance(q_present_user_info.getResource_value()+ life_user_contract_forzen_temp.getBalance());
					IsFrozenIdExist = true;
					break;
				}
			}
			
			if(!IsFrozenIdExist) {
				LifeUserContractFrozen life_user_contract_forzen = new LifeUserContractFrozen();
				life_user_contract_forzen.setContract_inst_id(present_user_id.getPresent_user_id());
				life_user_contract_forzen.setBalance_type_id(ChangeBalanceTypeId(q_present_user_info));
				life_user_contract_forzen.setBalance(q_present_user_info.getResource_value());
				// A new frozen id is drawn only when a balance type appears for the first time.
				life_user_contract_forzen.setFrozen_id(String.valueOf(db.GetNextForzenId()));
				life_user_contract_forzen.setUser_id(present_user_id.getUser_id());
				log.debug("life_user_contract_forzen:"+life_user_contract_forzen.toString());

				ListLifeUserContractFrozen.add(life_user_contract_forzen);
			}
		}
			
		// The rule's balance is overwritten with the pooled total, so the split covers what the
		// rows actually hold. This path does not call IsSumBalance or check the array lengths.
		rule_resource_release.setBalance(BalanceAll);	
		
		String[] presentRule = ComputePresentRule(rule_resource_release);
		Date[] presentTime = GetProcessTime(rule_resource_release);

	    log.debug("rule_resource_release:"+rule_resource_release.toString());
			
			// The contract check comes after the schedule is built. On failure the key row gets
			// state 101 and nothing else is written.
			RuleContract rule_contract = db.GetRuleContract(String.valueOf(present_user_id.getProtocol_id()));
			if(rule_contract == null || rule_contract.getEff_flag().equals("2")) {
				log.error("######contract_id:" +present_user_id.getProtocol_id() + " is not exist in rule_contract."+"continue");
				present_user_id.setState(101);
				db.UpdateQPresentInfoState(present_user_id);
				return;
			}
			
			// The contract runs from the first release date to the expiry that GetExpDate derives
			// from it.
			LifeUserContract life_user_contract = new LifeUserContract();
			life_user_contract.setContract_inst_id(present_user_id.getPresent_user_id());
			life_user_contract.setContract_id(rule_resource_release.getContract_id());
			life_user_contract.setEff_date(presentTime[0]);
			life_user_contract.setExp_date(GetExpDate(rule_resource_release, presentTime[0]));
			life_user_contract.setUser_id(present_user_id.getUser_id());
			life_user_contract.setEff_flag("1");
			log.debug("life_user_contract:"+life_user_contract.toString());
			
			log.debug("rule_contract:"+rule_contract.toString());
			
			List<LifeUserReleaseCal> ListLifeUserReleaseCal = new ArrayList<LifeUserReleaseCal>();	
				
			//搞个循环：1.循环规则的个数
			//2.循环qpresentinfo的个数
			//判断现有金额与规则匹配
			long BalanceNeed = 0;
			// Each cycle's amount is taken from the rows in order. For example, with rule [60, 60]
			// and rows A=50, B=70, cycle 0 takes 50 from A and 10 from B, and cycle 1 skips the
			// empty A and takes 60 from B, giving four release rows.
			for(int i=0;i<presentRule.length;i++) {
				BalanceNeed = Long.parseLong(presentRule[i]);
				for (QPresentUserInfo q_present_user_info : ListQPresentUserInfo) {
					LifeUserReleaseCal life_user_release_cal = new LifeUserReleaseCal();
					log.debug("reource_value:"+ q_present_user_info.getResource_value()+", BalanceNeed:"+ BalanceNeed+", type:"+q_present_user_info.getResource_type());
					life_user_release_cal.setContract_inst_id(q_present_user_info.getPresent_user_id());
					life_user_release_cal.setUser_id(q_present_user_info.getUser_id());
					life_user_release_cal.setProcess_state("0");
					life_user_release_cal.setRelease_time(presentTime[i]);
					life_user_release_cal.setEff_date(presentTime[i]);
					life_user_release_cal.setExp_date(GetExpDate(rule_resource_release, presentTime[i]));
					life_user_release_cal.setRemark(rule_resource_release.getContract_id());
					// A row holding at least the current need covers it with one release row, and
					// the break ends this cycle.
					if(q_present_user_info.getResource_value() >= BalanceNeed) {
						life_user_release_cal.setBalance(BalanceNeed);
						life_user_release_cal.setBalance_type_id(ChangeBalanceTypeId(q_present_user_info));
						log.debug("y,life_user_release_cal["+i+"]:"+life_user_release_cal.toString());
						//presentinfo中的资源减去[i]月份的分配金额
						q_present_user_info.setResource_value(q_present_user_info.getResource_value()-BalanceNeed);
						// The release row is linked to the pooled frozen record of the same
						// balance type, which was created in the first loop.
						for(LifeUserContractFrozen life_user_contract_forzen: ListLifeUserContractFrozen) {
							if(life_user_contract_forzen.getBalance_type_id() == ChangeBalanceTypeId(q_present_user_info)) {
								life_user_release_cal.setFrozen_id(life_user_contract_forzen.getFrozen_id());
								break;
							}
						}						
						ListLifeUserReleaseCal.add(life_user_release_cal);
						break;
					} else {
						// Rows already drained by earlier cycles produce no release row.
						if(q_present_user_info.getResource_value() == 0) {
							continue;
						}
						life_user_release_cal.setBalance(q_present_user_info.getResource_value());
						life_user_release_cal.setBalance_type_id(ChangeBalanceTypeId(q_present_user_info));
						log.debug("n,life_user_release_cal["+i+"]:"+life_user_release_cal.toString());
						// The need becomes this cycle's full rule amount minus this row's whole
						// value. The next row is then tested against that figure.
						BalanceNeed = Long.parseLong(presentRule[i])-q_present_user_info.getResource_value();
						q_present_user_info.setResource_value(0);
						for(LifeUserContractFrozen life_user_contract_forzen: ListLifeUserContractFrozen) {
							if(life_user_contract_forzen.getBalance_type_id() == ChangeBalanceTypeId(q_present_user_info)) {
								life_user_release_cal.setFrozen_id(life_user_contract_forzen.getFrozen_id());
								break;
							}
						}
						ListLifeUserReleaseCal.add(life_user_release_cal);
						
					}					
				}
			}

			for(LifeUserReleaseCal life_user_release_cal :ListLifeUserReleaseCal) {
				log.debug("----------------------------------------------");
				log.debug("life_user_release_cal:"+life_user_release_cal.toString());
			}
			
			// A missing user sets state 111 on the key row and returns before any record is
			// written.
			InfoUser info_user = db.QueryInfoUser(present_user_id.getUser_id());
			if(info_user == null) {
				log.error("send sms, msisdn_receive is null, user_id:"+present_user_id.getUser_id());
				present_user_id.setState(111);
				db.UpdateQPresentInfoState(present_user_id);
				return;
			}
			//GSM协议，用户未激活，暂不处理
			if(rule_resource_release.getRelease_cycle() > 1 && info_user.getUser_status().equals("501") && info_user.getTele_type().equals("GSM")) {
				log.debug("联通协议并且当前用户未激活，暂不处理"+present_user_id.getUser_id());
				return;
			}
			
	        HlpSmsSend hlp_sms_send = new HlpSmsSend();
	        
	        // If the contract id has no "INST" key, the string concatenation yields "|null|".
	        String sms_inst = CompareSmsPara(rule_resource_release.getContract_id(), "INST");
	        String sms_text = "|" + sms_inst + "|";
	        
	        hlp_sms_send.setMsisdn_send("10023");
	        hlp_sms_send.setMessage_text(sms_text);
	        hlp_sms_send.setMsg_id(String.valueOf(db.GetNextMsgId()));
	        hlp_sms_send.setMsisdn_receive(db.QueryInfoUser(present_user_id.getUser_id()).getDevice_number());
		            
		    // The success path persists everything through this single DealInst call.
		    db.DealInst(ListQPresentUserInfo, ListQPresentUserInfoHis, life_user_contract, ListLifeUserContractFrozen, ListLifeUserReleaseCal);
			log.debug("user_id:"+present_user_id.getUser_id()+" inst done!!");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Processes each row independently against every release rule of its protocol. For each rule
	 * that passes the checks, it builds one contract, one frozen record holding the full balance,
	 * one release row per cycle and a history copy, and writes them through DealInstPresent. It
	 * returns the same list, with states set on the row objects.
	 */
	public List<QPresentUserInfo> InstPresentUserInfo(List<QPresentUserInfo> ListPresentUser) throws Exception {
		try {
			log.debug("==in DealUser");
			// The label lets a failed rule check skip the remaining rules of that row and move on
			// to the next row.
			nextUser:
			for(QPresentUserInfo q_present_user_info: ListPresentUser) {
				log.debug("q_present_user_info:"+q_present_user_info.toString());

				if(q_present_user_info.getServ_code().equals("027") ||
					q_present_user_info.getServ_code().equals("019") ||
					q_present_user_info.getServ_code().equals("016") ||
					q_present_user_info.getServ_code().equals("B44") ||
					q_present_user_info.getServ_code().equals("G21") 
						) {
					//日志打印
			        log.debug("user_id:"+q_present_user_info.getUser_id()+", Present_user_id:"+ q_present_user_info.getPresent_user_id()+
			                ", serv_code:"+q_present_user_info.getServ_code());
			                
					db.CloseContract(q_present_user_info);
					continue;
					
				}

				RuleContract rule_contract = db.GetRuleContract(String.valueOf(q_present_user_info.getProtocol_id()));
				if(rule_contract == null || rule_contract.getEff_flag().equals("2")) {
					log.error("######contract_id:" +q_present_user_info.getProtocol_id() + " is not exist in rule_contract."+"continue");
					
					// State 101 is always set on the object but written to the database only when
					// operate_type is "1".
					q_present_user_info.setState(101);
					if(q_present_user_info.getOperate_type().equals("1"))
						db.UpdateQPresentInfoState(q_present_user_info);
					continue;
				}
				log.debug("rule_contract:"+rule_contract.toString());
				
				//合法性校验
				List<RuleResourceRelease> ListRuleResourceRelease = db.GetRuleResourceRelease(String.valueOf(q_present_user_info.getProtocol_id()));
				// A row whose protocol has no release rules is left untouched. A row with several
				// rules is written once per passing rule.
				for (RuleResourceRelease rule_resource_release : ListRuleResourceRelease) {
					log.debug("------------------------------------------------------");
					
					//再次匹配balance与q_present_user_info
					if(q_present_user_info.getResource_value() != rule_resource_release.getBalance()) {
						if(rule_resource_release.getRelease_cycle_type().equals("ROI")) {
							rule_resource_release.setBalance(q_present_user_info.getResource_value());
							rule_resource_release.setBalance_type_id(ChangeBalanceTypeId(q_present_user_info));
						} else {
							q_present_user_info.setState(109);
							db.UpdateQPresentInfoState(q_present_user_info);
							log.error("######balance is not equal and not ROI!!");
							continue nextUser;
						}
					}
					log.debug("rule_resource_release:"+rule_resource_release.toString());

					// The comparison trims both sides, so surrounding spaces in either id do not
					// cause a mismatch.
					if(rule_resource_release.getContract_id().trim().equals(String.valueOf(q_present_user_info.getProtocol_id()).trim()) == false) {
						q_present_user_info.setState(109);
						if(q_present_user_info.getOperate_type().equals("1"))
							db.UpdateQPresentInfoState(q_present_user_info);
						log.error("contract_id or balance_type_id error");
						log.error("rule_resource_release.getContract_id():"+rule_resource_release.getContract_id());						
						log.error("q_present_user_info.getProtocol_id():"+q_present_user_info.getProtocol_id());
						log.error("rule_resource_release.getBalance_type_id():"+rule_resource_release.getBalance_type_id());						
						log.error("q_present_user_info.getResource_type():"+q_present_user_info.getResource_type());
						
						continue nextUser;
					}
					
					//判断总金额是否满足分配规则
					String[] presentRule = ComputePresentRule(rule_resource_release);
					Date[] presentTime = GetProcessTime(rule_resource_release);

					// State 102 catches remainders lost by integer division: balance 100, cycle 3
					// and mode "1" sum to 99. IsSumBalance is evaluated before the null check on
					// presentTime.
					if(IsSumBalance(presentRule, rule_resource_release.getBalance()) == false || presentTime == null) {
						q_present_user_info.setState(102);
						if(q_present_user_info.getOperate_type().equals("1"))
							db.UpdateQPresentInfoState(q_present_user_info);
						log.error("######presentRule or presentTime error!!");
						continue nextUser;
					}
					
					// This catches mode "4" calendars whose field count differs from the cycle.
					// Cycle 3 with calendar "40|30" has two fields, so the row gets state 103.
					if(presentTime.length != presentRule.length || presentRule.length != rule_resource_release.getRelease_cycle()) {
						q_present_user_info.setState(103);
						if(q_present_user_info.getOperate_type().equals("1"))
							db.UpdateQPresentInfoState(q_present_user_info);
						log.error("######present cycle error!!");
						continue nextUser;
					}
					
					LifeUserContract life_user_contract = new LifeUserContract();
					life_user_contract.setContract_inst_id(q_present_user_info.getPresent_user_id());
					life_user_contract.setContract_id(rule_resource_release.getContract_id());
					life_user_contract.setEff_date(presentTime[0]);
					life_user_contract.setExp_date(GetExpDate(rule_resource_release, presentTime[0]));
					life_user_contract.setUser_id(q_present_user_info.getUser_id());
					life_user_contract.setEff_flag("1");
					log.debug("life_user_contract:"+life_user_contract.toString());
					
					// Unlike Inst, this creates a single frozen record per rule. It uses the
					// rule's balance type, which came from the row only on the ROI path above.
					LifeUserContractFrozen life_user_contract_forzen = new LifeUserContractFrozen();
					life_user_contract_forzen.setContract_inst_id(q_present_user_info.getPresent_user_id());
					life_user_contract_forzen.setBalance_type_id(rule_resource_release.getBalance_type_id());
					life_user_contract_forzen.setBalance(rule_resource_release.getBalance());
					life_user_contract_forzen.setFrozen_id(String.valueOf(db.GetNextForzenId()));
					life_user_contract_forzen.setUser_id(q_present_user_info.getUser_id());
					log.debug("life_user_contract_forzen:"+life_user_contract_forzen.toString());
					
					List<LifeUserReleaseCal> ListLifeUserReleaseCal = new ArrayList<LifeUserReleaseCal>();	
					// Every release row of this rule points at the one frozen id drawn above.
					for(int i=0;i<presentRule.length;i++) {
						LifeUserReleaseCal life_user_release_cal = new LifeUserReleaseCal();
						life_user_release_cal.setContract_inst_id(q_present_user_info.getPresent_user_id());
						life_user_release_cal.setUser_id(q_present_user_info.getUser_id());
						life_user_release_cal.setFrozen_id(life_user_contract_forzen.getFrozen_id());
						life_user_release_cal.setProcess_state("0");
						life_user_release_cal.setBalance(Long.parseLong(presentRule[i]));
						life_user_release_cal.setBalance_type_id(rule_resource_release.getBalance_type_id());
						
						life_user_release_cal.setRelease_time(presentTime[i]);
						life_user_release_cal.setEff_date(presentTime[i]);
						life_user_release_cal.setExp_date(GetExpDate(rule_resource_release, presentTime[i]));
						life_user_release_cal.setRemark(rule_resource_release.getContract_id());
						ListLifeUserReleaseCal.add(life_user_release_cal);
						log.debug("life_user_release_cal["+i+"]:"+life_user_release_cal.toString());
					}
							
							QPresentUserInfoHis q_present_user_info_his = new QPresentUserInfoHis();
							q_present_user_info_his.setEff_date(q_present_user_info.getEff_date());
							q_present_user_info_his.setExp_date(q_present_user_info.getExp_date());
							q_present_user_info_his.setOperate_type(q_present_user_info.getOperate_type());
							q_present_user_info_his.setPresent_user_id(q_present_user_info.getPresent_user_id());
							q_present_user_info_his.setProtocol_id(q_present_user_info.getProtocol_id());
							q_present_user_info_his.setResource_type(q_present_user_info.getResource_type());
							q_present_user_info_his.setResource_value(q_present_user_info.getResource_value());
							q_present_user_info_his.setServ_code(q_present_user_info.getServ_code());
							q_present_user_info_his.setUser_id(q_present_user_info.getUser_id());
							q_present_user_info_his.setState(q_present_user_info.getState());	
							
							// This continue skips only the current rule; the row's next rule is
							// still tried.
							InfoUser info_user = db.QueryInfoUser(q_present_user_info.getUser_id());
							if(info_user == null) {
								log.error("send sms, msisdn_receive is null, user_id:"+q_present_user_info.getUser_id());
								q_present_user_info.setState(111);
								db.UpdateQPresentInfoState(q_present_user_info);
								continue;
							}
							
					        HlpSmsSend hlp_sms_send = new HlpSmsSend();
					        
					        String sms_inst = CompareSmsPara(rule_resource_release.getContract_id(), "INST");
					        String sms_text = "|" + sms_inst + "|";
					        
					        hlp_sms_send.setMsisdn_send("10023");
					        hlp_sms_send.setMessage_text(sms_text);
					        hlp_sms_send.setMsg_id(String.valueOf(db.GetNextMsgId()));
					        hlp_sms_send.setMsisdn_receive(db.QueryInfoUser(q_present_user_info.getUser_id()).getDevice_number());
					            
					        // Each passing rule is written in its own DealInstPresent call.
					        db.DealInstPresent(q_present_user_info, q_present_user_info_his, life_user_contract, life_user_contract_forzen, ListLifeUserReleaseCal);
							  
							log.debug("user_id:"+q_present_user_info.getUser_id()+" inst done!!");
							// State 1 is set only on the in-memory object after the write; the
							// caller reads it from the returned list.
							q_present_user_info.setState(1);
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list returned is the same instance that was passed in.
		return ListPresentUser;
	}
	
}
