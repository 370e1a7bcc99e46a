/*
 * Installs contracts for queued present-user records. For each record it looks up the contract
 * rule and its resource release rules, splits the balance into one amount per release cycle with a
 * release date for each, and passes the contract, frozen-balance, release-calendar and history
 * rows to ContractDb in a single DealInstPresent call. The static helpers ComputePresentRule,
 * GetProcessTime, IsSumBalance and GetExpDate supply the amounts, dates and checks, and a failed
 * check leaves a numeric state code on the record. InstPresentRun polls every three seconds
 * through Inst, which hands each id from GetPresentUserId to the injected
 * InstContractServiceImplProcess. Both collaborators are set through setters and are dereferenced
 * without null checks.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.ContractDb;
import com.zenronix.beijing.billing.account.service.InstContractService;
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

public class InstContractServiceImpl implements InstContractService {
	private static Logger log = LoggerFactory.getLogger(InstContractServiceImpl.class);
	/**
	 * Used for every lookup and write in the instance methods; it must be set through setDb before
	 * they run.
	 */
	private ContractDb db;
	/**
	 * Only Inst calls this; InstPresentUserInfo does its own processing through db.
	 */
	private InstContractServiceImplProcess instContractServiceImplProcess;
	
	
	
	
	public InstContractServiceImplProcess getInstContractServiceImplProcess() {
		return instContractServiceImplProcess;
	}

	public void setInstContractServiceImplProcess(
			InstContractServiceImplProcess instContractServiceImplProcess) {
		this.instContractServiceImplProcess = instContractServiceImplProcess;
	}

	public ContractDb getDb() {
		return db;
	}

	public void setDb(ContractDb db) {
		this.db = db;
	}

	/**
	 * Builds one release date per cycle, counting forward from the current moment. It returns null
	 * for an unknown cycle type, or for ROI without offset mode "1"; the caller then sets state
	 * 102.
	 */
	public static Date[] GetProcessTime(RuleResourceRelease rule_resource_release) throws Exception
	{
		// Array length comes from release_cycle cast to int. The ROI branch fills only index 0, so
		// any later slots stay null.
		Date[] AryProcessTime = new Date[(int) rule_resource_release.getRelease_cycle()];
		int i = 0;
		log.debug("release_cycle:" + rule_resource_release.getRelease_cycle()+", cycle_type:"+rule_resource_release.getRelease_cycle_type());
		log.debug("offset_mode:"+rule_resource_release.getOffset_mode());
		// Starts from now, so each date keeps the current time of day.
		Calendar cal  = Calendar.getInstance();
		switch(rule_resource_release.getRelease_cycle_type())
		{
		case "ROD":
			for(i=0;i<rule_resource_release.getRelease_cycle();i++)
			{
				// Example: run on the 10th with release_cycle 3 gives the 11th, 12th and 13th.
				cal.add(Calendar.DAY_OF_YEAR, 1);
				AryProcessTime[i] = new Date(cal.getTime().getTime());
			}
			break;
		case "ROW":
			for(i=0;i<rule_resource_release.getRelease_cycle();i++)
			{
				cal.add(Calendar.WEEK_OF_YEAR, 1);
				// DAY_OF_WEEK 1 is Calendar.SUNDAY, so each date is the Sunday of the following
				// week as the Calendar's locale defines that week.
				cal.set(Calendar.DAY_OF_WEEK, 1);
				AryProcessTime[i] = new Date(cal.getTime().getTime());
			}
			break;
		case "ROM":
			for(i=0;i<rule_resource_release.getRelease_cycle();i++)
			{
				cal.add(Calendar.MONTH, 1);
				// Example: run on 15 March with release_cycle 3 gives 1 April, 1 May and 1 June.
				cal.set(Calendar.DAY_OF_MONTH, 1);
				AryProcessTime[i] = new Date(cal.getTime().getTime());
			}			
			break;
		case "ROI":
			// ROI releases everything at once, on the current moment.
			if(rule_resource_release.getOffset_mode().equals("1"))
			   AryProcessTime[0] = new Date((new java.util.Date()).getTime());
			else
			{
				log.error("offset_mode:"+rule_resource_release.getOffset_mode()+"release_cycle_type:ROI, error!!");
				return null;
			}
			break;
		default:
			log.error("only support ROM, ROD, ROW, ROI now!!");
			return null;
		}
		for(i=0;i<rule_resource_release.getRelease_cycle();i++)
			log.debug("AryProcessTime["+i+"]:"+AryProcessTime[i]);
		
		return AryProcessTime;		
	}
	
	/**
	 * Checks that the per-cycle amounts add up exactly to the rule balance. Example: mode 1 splits
	 * 100 over 3 cycles as "33","33","33", which sums to 99, so this returns false.
	 */
	public static boolean IsSumBalance(String[] presentRule, long balance)
	throws Exception
	{
		// A zero balance returns false whatever the rule holds. A null rule, as ComputePresentRule
		// returns for an unknown mode, also ends here.
		if(null==presentRule || 0==balance)
		{
			log.error("Rule is null or balance is 0");
			return false;
		}
		
		long BalanceTemp = 0;
		for(int i=0; i<presentRule.length;i++)
		{
			log.debug("presentRule["+i+"]:" + presentRule[i]);
			// A non-numeric entry, possible with a mode 4 calendar string, throws
			// NumberFormatException to the caller.
			BalanceTemp += Long.parseLong(presentRule[i]);
		}
		log.debug("RuleBalance:" + BalanceTemp + ", balance:" + balance);
		if(BalanceTemp == balance)
			return true;
		else
			return false;
	}
	
	/**
	 * Derives an expiry date from an effective date. Resource_eff_mod values other than "1" and
	 * "3" return the effective date itself.
	 */
	public static Date GetExpDate(RuleResourceRelease rule_resource_release, Date eff_date)
	throws Exception
	{
		Date exp_date = null;
		Calendar cal  = Calendar.getInstance();
		
		cal.setTime(eff_date);
		// Mode "1" gives a fixed 31 December 2049, keeping the time of day of eff_date.
		if(rule_resource_release.getResource_eff_mod().equals("1"))
		{
			cal.set(Calendar.YEAR, 2049);
			// Calendar months are zero-based, so 11 is December.
			cal.set(Calendar.MONTH, 11);
			cal.set(Calendar.DAY_OF_MONTH, 31);
		}
		else if(rule_resource_release.getResource_eff_mod().equals("3"))
		{
			switch(rule_resource_release.getRelease_cycle_type())
			{
				case "ROD":
					// Example: eff 10 May with eff_cycle_value 5 expires 15 May.
					cal.add(Calendar.DAY_OF_MONTH, rule_resource_release.getEff_cycle_value());
					break;
				case "ROW":
					// Moves value+1 weeks ahead, to that week's Sunday, then back one day. With
					// value 1, that is the Saturday before the Sunday two weeks on.
					cal.add(Calendar.WEEK_OF_YEAR, rule_resource_release.getEff_cycle_value()+1);
					cal.set(Calendar.DAY_OF_WEEK, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					break;
				
				case "ROM":
					// Example: eff 1 April with value 1 goes to 1 May, then back one day to 30
					// April, the last day of the covered month.
					cal.add(Calendar.MONTH, rule_resource_release.getEff_cycle_value());
					cal.set(Calendar.DAY_OF_MONTH, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					break;
					
				// ROI uses the same month arithmetic as ROM.
				case "ROI":
					cal.add(Calendar.MONTH, rule_resource_release.getEff_cycle_value());
					cal.set(Calendar.DAY_OF_MONTH, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					break;
					
				// Unknown cycle types under mode "3" fall back to the 2049 date.
				default:
					log.error("only support ROM, ROD, ROW now!!");
					cal.set(Calendar.YEAR, 2049);
					cal.set(Calendar.MONTH, 11);
					cal.set(Calendar.DAY_OF_MONTH, 31);
			}
		}
		exp_date = new Date(cal.getTime().getTime());
		return exp_date;
	}
	

	
	/**
	 * Maps a contract id and a flag ("INST" or "DEAL") to a message key. Any other pair returns
	 * null. A null flag or contract_id throws NullPointerException.
	 */
	public static String CompareSmsPara(String contract_id, String flag)
	{
		if(flag.equals("INST"))
		{
			switch(contract_id)
			{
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
		}
		// Contracts 1001 to 1005 share one key, and only for "DEAL".
		if(flag.equals("DEAL"))
		{
			switch(contract_id)
			{
				case "10002":
					return "dic.billing.10002deal";
				case "10003":
					return "dic.billing.10003deal";
				case "20002":
					return "dic.billing.20002deal";
				case "20003":
					return "dic.billing.20003deal";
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
				default:
					return null;
			}
					
		}
		return null;
	}
	
	/**
	 * Splits the rule balance into one part per cycle. An unknown mode returns null.
	 */
	public static String[] ComputePresentRule(RuleResourceRelease rule_resource_release)
	{
		int i =0;
		// The array is sized from release_cycle. Mode 4 discards it and uses the split calendar
		// instead.
		String[] presentRule = new String[(int) rule_resource_release.getRelease_cycle()];
		switch(rule_resource_release.getRelease_mode())
		{
			case "1":  //1-平均
				for(i=0;i<rule_resource_release.getRelease_cycle();i++)
				{
					// Integer division drops the remainder. Example: balance 100 over 3 cycles
					// gives "33" three times, which fails IsSumBalance later.
					presentRule[i] = String.valueOf(rule_resource_release.getBalance()/rule_resource_release.getRelease_cycle());
				}
				return presentRule;
				
			case "2":  //2-特殊值放到第一个周期，其余平均
				// Example: balance 100, special 40, cycle 4 gives "40","20","20","20". With cycle
				// 1 the loop never runs, so there is no division by zero.
				presentRule[0] = String.valueOf(rule_resource_release.getSpecial_balance());
				for(i=1;i<rule_resource_release.getRelease_cycle();i++)
				{
					presentRule[i] = String.valueOf((rule_resource_release.getBalance() - rule_resource_release.getSpecial_balance())/(rule_resource_release.getRelease_cycle()-1));
				}
				return presentRule;
				
			case "3":  //3-平均，特殊值放到最后一个周期
				// Mirror of mode 2 with the special amount last. With cycle 1 only the special
				// amount is stored.
				for(i=0;i<rule_resource_release.getRelease_cycle()-1;i++)
				{
					presentRule[i] = String.valueOf((rule_resource_release.getBalance() - rule_resource_release.getSpecial_balance())/(rule_resource_release.getRelease_cycle()-1));
				}
				presentRule[(int) (rule_resource_release.getRelease_cycle() -1)] = String.valueOf(rule_resource_release.getSpecial_balance());
				return presentRule;
				
			case "4":  //4-固定日历表
				// Entries come from the '|'-separated calendar. Their count can differ from
				// release_cycle, which the caller rejects with state 103.
				presentRule = rule_resource_release.getRelease_calendar().split("\\|");
				return presentRule;
				
			default:
				break;
		}
		
		log.error("rule_resource_release.getRelease_mode():"+rule_resource_release.getRelease_mode());
		return null;
		
	}
	
	/**
	 * Maps a resource type letter to a balance type id: A→7, B to E→8, F→9, G→18, anything else→7.
	 * It is used only when an ROI rule takes the user's value.
	 */
	private long ChangeBalanceTypeId(QPresentUserInfo q_present_user_info)
	{
		long balanece_type_id = 0;
		// A null resource type throws NullPointerException from the string switch.
		switch (q_present_user_info.getResource_type())
		{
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
		}
		
		return balanece_type_id;
	}
	
	/**
	 * Polls forever and never returns normally. An exception from GetPresentUser or from sleep
	 * ends the loop, because Inst catches its own.
	 */
	public void InstPresentRun() throws Exception
	{
		List<QPresentUserInfo> ListPresentUser = new ArrayList<QPresentUserInfo>();
		for(;;)
		{
			ListPresentUser.clear();
			
			// The fetched list is only passed through Inst, which returns it unchanged.
			ListPresentUser = db.GetPresentUser();
			
			Inst(ListPresentUser);
			Thread.sleep(3000);
			log.debug("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
		}
	}
	
	/**
	 * Returns its argument unchanged. The records actually processed come from GetPresentUserId
	 * and are delegated one by one.
	 */
	public List<QPresentUserInfo> Inst(List<QPresentUserInfo> ListPresentUser) throws Exception
	{
		List<QPresentUserInfo> ListPresentUserId = new ArrayList<QPresentUserInfo>();
		boolean IsFrozenIdExist = false;
		try
		{
			ListPresentUserId.clear();
			ListPresentUserId = db.GetPresentUserId();
			for(QPresentUserInfo present_user_id : ListPresentUserId)
			{
				instContractServiceImplProcess.Inst(present_user_id);
			}
			return ListPresentUser;
			
		}
		catch (Exception e)
		{
			// The first failure stops the remaining ids in this pass; the next poll fetches them
			// again.
			e.printStackTrace();
		}
		return ListPresentUser;
	}
	
	/**
	 * Installs or closes contracts for each record in the list. On success only the in-memory
	 * state becomes 1. Failures record codes 101, 102, 103, 109 or 111, and an exception aborts
	 * the remaining records. The argument is always returned.
	 */
	public List<QPresentUserInfo> InstPresentUserInfo(List<QPresentUserInfo> ListPresentUser)
	{
		try
		{
			log.debug("==in DealUser");
			
			// Failure branches use this label to skip to the next user, leaving any remaining
			// release rules for that user unprocessed.
			userLoop:
			for(QPresentUserInfo q_present_user_info: ListPresentUser)
			{
				log.debug("q_present_user_info:"+q_present_user_info.toString());
				// These five serv_code values take the close branch at the bottom instead of
				// installing.
				if(!q_present_user_info.getServ_code().equals("027") && 
				   !q_present_user_info.getServ_code().equals("019") &&
				   !q_present_user_info.getServ_code().equals("016") &&
				   !q_present_user_info.getServ_code().equals("B44") &&
				   !q_present_user_info.getServ_code().equals("G21"))
				{
					//判断合约是否存在
					RuleContract rule_contract = db.GetRuleContract(String.valueOf(q_present_user_info.getProtocol_id()));
					if(null!= rule_contract)
					{
						// An eff_flag of "2" is treated like a missing contract: state 101.
						if(rule_contract.getEff_flag().equals("2"))
						{
							log.error("######contract_id:"+q_present_user_info.getProtocol_id() + " is not exist in rule_contract.continue");
							q_present_user_info.setState(101);
							// State 101 is written to the database only when operate_type is "1".
							// Otherwise it changes only in memory.
							if(q_present_user_info.getOperate_type().equals("1"))
							{
								db.UpdateQPresentInfoState(q_present_user_info);
							}
							continue;
						}
					}
					else
					{
						log.error("######contract_id:"+q_present_user_info.getProtocol_id() + " is not exist in rule_contract.continue");
						q_present_user_info.setState(101);
						if(q_present_user_info.getOperate_type().equals("1"))
						{
							db.UpdateQPresentInfoState(q_present_user_info);
						}
						continue;
					}
					
					
					log.debug("rule_contract:"+rule_contract.toString());
					
					// Every matching release rule installs its own contract, frozen row and
					// calendar in a separate DealInstPresent call.
					List<RuleResourceRelease> ListRuleResourceRelease = db.GetRuleResourceRelease(String.valueOf(q_present_user_info.getProtocol_id()));
					for(RuleResourceRelease rule_resource_release :ListRuleResourceRelease)
					{
						log.debug("------------------------------------------------------");
						
						// Balance mismatch. An ROI rule adopts the user's value and a mapped
						// balance type on the fetched rule object. Any other rule fails with 109.
						if(q_present_user_info.getResource_value() != rule_resource_release.getBalance())
						{
							if(rule_resource_release.getRelease_cycle_type().equals("ROI"))
							{
								rule_resource_release.setBalance(q_present_user_info.getResource_value());
								rule_resource_release.setBalance_type_id(ChangeBalanceTypeId(q_present_user_info));
							}
							else
							{
								// Unlike the other failure codes, this 109 is written whatever the
								// operate_type.
								q_present_user_info.setState(109);
								db.UpdateQPresentInfoState(q_present_user_info);
								log.error("######balance is not equal and not ROI!!");
								continue userLoop;
							}
						}
						//ROI 不过滤
						log.debug("rule_resource_release:"+rule_resource_release.toString());
						// Trimmed string comparison, so padding on either id does not cause a
						// mismatch.
						if(rule_resource_release.getContract_id().trim().equals(String.valueOf(q_present_user_info.getProtocol_id()).trim()))
						{
							String[] presentRule = ComputePresentRule(rule_resource_release);
							
							
							Date[] presentTime = GetProcessTime(rule_resource_release);
							
							
							
							// Covers an unknown release mode, an amount sum that differs from the
							// balance, or an unsupported cycle type; all give state 102.
							if(!IsSumBalance(presentRule, rule_resource_release.getBalance()) || null == presentTime)
							{
								q_present_user_info.setState(102);
								if(q_present_user_info.getOperate_type().equals("1"))
								{
									db.UpdateQPresentInfoState(q_present_user_info);
								}
								log.error("######presentRule or presentTime error!!");
								continue userLoop;
							}
							// Guards the index-by-index pairing below, for example a mode 4
							// calendar with more entries than release_cycle.
							if(presentTime.length != presentRule.length || presentRule.length != rule_resource_release.getRelease_cycle())
							{
								q_present_user_info.setState(103);
								if(q_present_user_info.getOperate_type().equals("1"))
								{
									db.UpdateQPresentInfoState(q_present_user_info);
								}
								log.error("######present cycle error!!");
								continue userLoop;
							}
							
							LifeUserContract life_user_contract = new LifeUserContract();
							life_user_contract.setContract_inst_id(q_present_user_info.getPresent_user_id());
							life_user_contract.setContract_id(rule_resource_release.getContract_id());
							// The contract runs from the first release date to that date's expiry
							// under the rule.
							life_user_contract.setEff_date(presentTime[0]);
							life_user_contract.setExp_date(GetExpDate(rule_resource_release, presentTime[0]));
							life_user_contract.setUser_id(q_present_user_info.getUser_id());
							life_user_contract.setEff_flag("1");
							log.debug("life_user_contract:"+life_user_contract.toString());
							
							LifeUserContractFrozen life_user_contract_forzen = new LifeUserContractFrozen();
							life_user_contract_forzen.setContract_inst_id(q_present_user_info.getPresent_user_id());
							life_user_contract_forzen.setBalance_type_id(rule_resource_release.getBalance_type_id());
							life_user_contract_forzen.setBalance(rule_resource_release.getBalance());
							// One new frozen id per installed rule, shared by all of its calendar
							// rows.
							life_user_contract_forzen.setFrozen_id(String.valueOf(db.GetNextForzenId()));
							life_user_contract_forzen.setUser_id(q_present_user_info.getUser_id());							
							log.debug("life_user_contract_forzen:" + life_user_contract_forzen.toString());
							
							List<LifeUserReleaseCal> ListLifeUserReleaseCal = new ArrayList<LifeUserReleaseCal>();
							
							// Each cycle's amount and date become one unprocessed ("0") release
							// row that expires according to its own release date.
							for(int i=0; i<presentRule.length; i++)
							{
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
								
								log.debug("life_user_release_cal["+i+"]:" + life_user_release_cal.toString());
								ListLifeUserReleaseCal.add(life_user_release_cal);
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
							// Copies the state as it is before the success mark below.
							q_present_user_info_his.setState(q_present_user_info.getState());
							
							//查询短信接收用户
							InfoUser info_user = db.QueryInfoUser(q_present_user_info.getUser_id());
							if(null == info_user)
							{
								log.error("send sms, msisdn_receive is null, user_id:" + q_present_user_info.getUser_id());
								q_present_user_info.setState(111);
								db.UpdateQPresentInfoState(q_present_user_info);
								// This plain continue moves on to the next release rule of the
								// same user, not to the next user.
								continue;
							}
							
							// The SMS fields are filled but this object is never passed to
							// DealInstPresent. The receiver lookup queries the user a second time.
							HlpSmsSend hlp_sms_send = new HlpSmsSend();
							String sms_inst = CompareSmsPara(rule_resource_release.getContract_id(), "INST");
							String sms_text =  "|" + sms_inst + "|";
							hlp_sms_send.setMsisdn_send("10023");
							hlp_sms_send.setMessage_text(sms_text);
							hlp_sms_send.setMsg_id(String.valueOf(db.GetNextMsgId()));
							hlp_sms_send.setMsisdn_receive(db.QueryInfoUser(q_present_user_info.getUser_id()).getDevice_number());
							// A single call receives the contract, frozen balance, calendar rows
							// and history record together.
							db.DealInstPresent(q_present_user_info, q_present_user_info_his, life_user_contract, life_user_contract_forzen, ListLifeUserReleaseCal);
							log.debug("user_id:"+q_present_user_info.getUser_id() +" inst done!!");
							// Set only in memory; no state update follows in this method.
							q_present_user_info.setState(1);//成功
						}
						else
						{
							// Contract id mismatch: state 109, written only when operate_type is
							// "1".
							q_present_user_info.setState(109);
							if(q_present_user_info.getOperate_type().equals("1"))
							{
								db.UpdateQPresentInfoState(q_present_user_info);
							}
							log.error("contract_id or balance_type_id error");
							log.error("rule_resource_release.getContract_id():"+rule_resource_release.getContract_id());
							log.error("q_present_user_info.getProtocol_id():"+q_present_user_info.getProtocol_id());
							log.error("rule_resource_release.getBalance_type_id():"+rule_resource_release.getBalance_type_id());
							log.error("q_present_user_info.getResource_type():"+q_present_user_info.getResource_type());
							continue userLoop;
						}
						
						
					}
				}
				else
				{
					//closecontract
					log.debug("user_id:"+q_present_user_info.getUser_id()+", Present_user_id:"+ q_present_user_info.getPresent_user_id()+", serv_code:"+q_present_user_info.getServ_code());
					// Close path for the five excluded serv_codes; no rule lookups are made.
					db.CloseContract(q_present_user_info);
				}
			}
			return ListPresentUser;
			
		}
		catch (Exception e)
		{
			// Records already installed stay installed, and the remaining records wait for another
			// call.
			e.printStackTrace();
		}
		return ListPresentUser;
	}
	


}
