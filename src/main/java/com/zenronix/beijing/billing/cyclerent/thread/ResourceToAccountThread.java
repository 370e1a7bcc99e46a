/*
 * Grants periodic resources to users as new balances, processing one slice of users per run. The
 * Spring context supplies the two service beans. `ops` loads the account period and the user
 * slice. For each user with an account and subscribed products, every matching resource rule is
 * filtered, a balance book is created through `cabOps`, and a balance change plus a
 * product-resource relation is queued. The queued work is written through `dealDb` in batches of
 * `num` requests, with the remainder written at the end of the run.
 */
package com.zenronix.beijing.billing.cyclerent.thread;

import com.zenronix.beijing.billing.account.service.CreateAccountBook;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.cyclerent.biz.ResourceToAccountOps;
import com.zenronix.beijing.billing.cyclerent.type.InfoUser;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoProtocolDetail;
import com.zenronix.beijing.billing.dao.LifeProductResourceRel;
import com.zenronix.beijing.billing.dao.LifeUserProduct;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.RuleProductResource;
import com.zenronix.beijing.billing.dto.BalanceChangeInfo;
import com.zenronix.beijing.billing.dto.BalanceChangeRequest;
import com.zenronix.beijing.billing.dto.ResourceChargeParaInList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ResourceToAccountThread implements Runnable,
		ApplicationContextAware {
	  private static final Logger LOGGER = Logger.getLogger(ResourceToAccountThread.class);
	  /**
	   * Set by Spring through setApplicationContext or directly through setMycontext; it must be
	   * non-null before run starts, because both service beans are looked up from it.
	   */
	  ApplicationContext mycontext;
	  private static final int SHUJU_BALANCE_TYPE = 11;
	  private static final String EFF_FLAG_NOW = "0";
	  private static final String EFF_FLAG_MORROW = "1";
	  private static final String EFF_FLAG_NEXT_MONTH = "2";
	  private static final int CYCLE_TYPE_DAY = 1;
	  private static final int CYCLE_TYPE_MONTH = 2;
	  private static final int RESOURCE_TYPE_SJ = 2;
	  
	  /**
	   * process_num and channel_no, together with mod and mod_i, are passed to getInfoUser to pick
	   * this thread's slice of users; num is the batch size for database writes.
	   */
	  private int process_num, channel_no, mod, mod_i, num;
	  private ResourceToAccountOps ops;
	  private CreateAccountBook cabOps;

	@Override
	public void run() {
	    try {
	    	// Both beans are fetched at the start of each run rather than injected, so the context
	    	// must already hold them under these names.
	    	ops = (ResourceToAccountOps)this.mycontext.getBean("ResToAccountOps");
	    	cabOps = (CreateAccountBook)this.mycontext.getBean("createAccountBook");
	    	List<LifeProductResourceRel> lLifeProductResourceRel = new ArrayList<LifeProductResourceRel>();
	    	List<BalanceChangeRequest> lrequest = new ArrayList<BalanceChangeRequest>();
	    	ops.load();
	    	CodeAcctMonth codeAcctMonth = ops.getCodeAcctMonth();
	    	// Without an account period nothing is processed; the run ends before any user is
	    	// read.
	    	if (codeAcctMonth == null)
	    	{
	    		LOGGER.error("------当前账期错误-----");
	    		return;
	    	}
	    	LOGGER.debug("----" + codeAcctMonth.toString() + "--------");
	    	LOGGER.debug("-----mod(user_id," + this.process_num + ")=" + this.channel_no + 
	    			",mod(device_number," + this.mod + "=" + this.mod_i + "-----");
	    	List<InfoUser> lInfoUser = ops.getInfoUser(this.process_num, this.channel_no, this.mod, this.mod_i);
	    	// A null list is logged as a slice already dealt with; an empty list instead falls
	    	// through the loop and returns at the final empty check.
	    	if (lInfoUser == null)
	    	{
	    		LOGGER.debug("-----mod(user_id," + this.process_num + ")=" + this.channel_no + 
	    				",mod(device_number," + this.mod + "=" + this.mod_i + 
	    				"),already deal ------");
	    		return;
	    	}
	    	for (InfoUser infoUser : lInfoUser)
	    	{
	    		SimpleDateFormat DF = new SimpleDateFormat("yyyyMMdd");
	    		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
	    		LOGGER.debug("----" + infoUser.toString() + "-------deal begin -----");
	    		long mt1 = System.currentTimeMillis();
	        // One random id per user serves as the request serial number and as serial_num on
	        // every relation queued for that user, linking them together.
	        String trade_id = UUID.randomUUID().toString();
	        PayUserRel payUserRel = ops.getPayUserRelByUserId(infoUser.getUser_id());
	        if (payUserRel == null)
	        {
	        	LOGGER.error("---当前用户user_id[" + infoUser.getUser_id() + "],没有账户------");
	        	continue;
	        }
	        int agreement_type = 0;
	        // When the protocol switch is off, agreement_type stays 0, so only rules whose
	        // agreement_type is 0 can match below.
	        if (ops.effSystemSwitch("protocol"))
	        {
		        List<String> proto_type = new ArrayList();
		        List<InfoProtocolDetail> linfoProtocolDetail = ops.getUserProtocol(infoUser.getUser_id());
		        if ((linfoProtocolDetail == null) || (linfoProtocolDetail.isEmpty()))
		        {
		          LOGGER.debug("----user_id[" + infoUser.getUser_id() + "],没有合约协议-----");
		        }
		        else
		        {
		          LOGGER.debug("---" + linfoProtocolDetail.toString() + "-----");
		          for (InfoProtocolDetail ipd : linfoProtocolDetail) {
		            proto_type.add(ipd.getProto_type());
		          }
		        }
		        // Called even when the user has no protocols, with an empty type list.
		        agreement_type = ops.getAgreementType(proto_type, infoUser);
        	}
	        // The account period's expiry time, formatted to the second, is the cut-off passed for
	        // selecting the user's products.
	        String actExpDate = df.format(codeAcctMonth.getAct_exp_date());
	        List<LifeUserProduct> lLifeUserProduct = ops.getLifeUserProductByUserId(infoUser
	            .getUser_id(), actExpDate);
	        if (lLifeUserProduct == null)
	        {
	        	LOGGER.debug("---当前用户user_id[" + infoUser.getUser_id() + "]没有订购信息------");
	        	continue;
	        }
	        LOGGER.debug("----" + lLifeUserProduct.toString() + "-------------");
	        LOGGER.debug("----get user info time:" + (System.currentTimeMillis() - mt1));
	        // A request is queued for every user that reaches this point, even if none of its
	        // products yields a balance change.
	        BalanceChangeRequest request = new BalanceChangeRequest();
	        request.setUserId(infoUser.getUser_id());
	        request.setDeviceNumber(infoUser.getDevice_number());
	        request.setPayId(payUserRel.getPay_id());
	        request.setSerialNo(trade_id);
	        request.setOperType("36");
	        request.setLocalNet(infoUser.getLocal_net());
	        request.setOperTime(df.format(new Date()));
	        request.setOuterSerialNo(null);
	        List<BalanceChangeInfo> lbalanceChangeInfo = new ArrayList<BalanceChangeInfo>();
	        for (LifeUserProduct product : lLifeUserProduct)
	        {
            LOGGER.debug("----" + product.toString() + "-------");
            long mt3 = System.currentTimeMillis();
            String product_flag = "";
            // Products with no rules are skipped; a product with several rules can yield several
            // balance changes in the same request.
            List<RuleProductResource> lmrpr = ops.selectRuleProductResource(product.getProduct_id());
            if ((lmrpr == null) || (lmrpr.isEmpty()))
            {
            	LOGGER.debug("---product:" + product.getProduct_id() + 
            			",没有在资源到账规则表中配置，不属于资源到账产品----");
            }
            else
            {
            	// One relation key object is reused for every rule of this product, with its
            	// fields overwritten before each lookup.
            	LifeProductResourceRel ppr = new LifeProductResourceRel();
                for (RuleProductResource mrpri : lmrpr)
                {
                	LOGGER.debug("-----mrpr :" + mrpri.toString() + "-----change befor ----");
                	// work on a copy so the cached rule is not modified
                	RuleProductResource mrpr = mrpri.clone();
                	// The three checks run in order, and the first that fails only logs and skips
                	// this rule; the remaining rules and products are still processed.
                	if (!ops.effFalg(mrpr.getState_ref_mode(), infoUser, codeAcctMonth))
                	{
                		LOGGER.debug("--product:" + product.getProduct_id() + 
                				",产品由于用户状态生失效时间与当前账期时间根据规则比对，不需要扣租以及资源到账----");
                	}
                	else if (!ops.effFalgByGroup(infoUser.getUser_status(), mrpr.getState_group()))
                	{
                		LOGGER.debug("----product:" + product.getProduct_id() + 
                				",当前用户状态下不用资源到账-----");
                	}
                	else if (!ops.offsetCycle(mrpr.getOffset_ref_type(), mrpr.getOffset_cycle(), 
                			infoUser, product.getEff_date()))
                	{
                		LOGGER.debug("-----rule_ofr_tariff_relation.offser_ref_type---不用资源到账-----");
                	}
                	else
                	{
                		LOGGER.debug("-----mrpr :" + mrpr.toString() + "-----change after ----");
                		
                		// The agreement type only counts for users in status 202; for every other
                		// status it is forced to 0. The reset persists for later rules of this
                		// user.
                		if (!infoUser.getUser_status().trim().equals("202")) {
                			agreement_type = 0;
                		}
                		if (mrpr.getAgreement_type() != agreement_type)
                		{
                			LOGGER.debug("-----rule_product_resources.agreement_type = " + mrpr.getAgreement_type() + ",user_id agreement_type = " + 
                			agreement_type);
                		}
                		else
                		{
	                		// The copy's value is scaled here, for example a data resource of 500
	                		// becomes 512000. The change value below reads this scaled figure.
	                		setChangeValue(mrpr);
	                		product_flag = String.valueOf(mrpr.getProduct_type());
	                		ppr.setUser_id(infoUser.getUser_id());
	                		ppr.setBalance_type_id(mrpr.getBalance_type_id());
	                		ppr.setProduct_id(product.getProduct_id());
	                		ppr.setUser_product_id(product.getUser_product_id());
	                		ppr.setAcct_month(codeAcctMonth.getAcct_month());
	                		ppr.setOfr_c_id(mrpr.getOfr_c_id());
	                		LOGGER.debug("----life product resource rel :" + ppr.toString());
	                		// An existing relation for this user, product, balance type, offer and
	                		// account month means the grant was already made, so no new book is
	                		// created.
	                		LifeProductResourceRel mppr = ops.selectLifeProductResourceRel(ppr);
	                		if (mppr != null)
	                		{
	                			LOGGER.debug("--当前产品[ " + product.getProduct_id() + "]已处理过---");
	                		}
	                		else
	                		{
	                        	LOGGER.debug("#$#$ " + mrpr.toString());
	                        	LOGGER.debug("--cacl rule time :" + (System.currentTimeMillis() - mt3));
	                        	long mt4 = System.currentTimeMillis();
	                        	ResourceChargeParaInList rcpCommon = new ResourceChargeParaInList();
	                        	// The dates come back as yyyyMMdd strings computed from the
	                        	// current date; they are parsed again with DF for createNew.
	                        	setEffAndExpDate(mrpr, rcpCommon);
	                       
	                        	// Runs on the copy before its resource value is read into the
	                        	// balance change below.
	                        	ops.setBalanceValue(mrpr, product.getEff_date());
	                        	InfoPayBalance mipb = cabOps.createNew(
	                        			infoUser.getLocal_net(), payUserRel.getPay_id(), mrpr.getBalance_type_id(), 
	                        			DF.parse(rcpCommon.getEffDate()), DF.parse(rcpCommon.getExpDate()));
	                        	// A failed book creation drops only this rule; no change info and
	                        	// no relation are queued for it.
	                        	if (mipb == null)
	                        	{
	                        		LOGGER.error("----创建账本失败----");
	                        	}
	                        	else
	                        	{
	                        		LOGGER.debug("--new balance info:" + mipb.toString());
	                        		LOGGER.debug("--create table time :" + (System.currentTimeMillis() - mt4));
	                        		long mt5 = System.currentTimeMillis();
	                        		lbalanceChangeInfo.add(
	                        				assembleBalanceChangeInfo(
	                        						mipb.getBalance_id(), mipb.getBalance_type_id(), 
	                        						"0", mrpr.getResource_value().longValue(), 
	                        						rcpCommon.getEffDate(), rcpCommon.getExpDate()));
	                        	
	                        		// The relation takes its balance id and dates from the created
	                        		// book, formatted to the second. It is queued alongside the
	                        		// request so that dealDb writes both together.
	                        		LifeProductResourceRel mlppr = new LifeProductResourceRel();
	                        		mlppr.setAcct_month(codeAcctMonth.getAcct_month());
	                        		mlppr.setUser_id(infoUser.getUser_id());
	                        		mlppr.setUser_product_id(product.getUser_product_id());
	                        		mlppr.setProduct_id(product.getProduct_id());
	                        		mlppr.setOfr_c_id(product.getProduct_id());
	                        		mlppr.setProduct_flag(product_flag);
	                        		mlppr.setSerial_num(trade_id);
	                        		mlppr.setBalance_type_id(mipb.getBalance_type_id());
	                        		mlppr.setBalance_id(mipb.getBalance_id());
	                        		mlppr.setEff_date(df.format(mipb.getEff_date()));
	                        		mlppr.setExp_date(df.format(mipb.getExp_date()));
	                        		LOGGER.debug("----mlppr:" + mlppr.toString());
	                        		lLifeProductResourceRel.add(mlppr);
	                        		LOGGER.debug("---resource account time:" + (System.currentTimeMillis() - mt5));
	                        	}
	                		}
                		}
                	}
                }
              }
            }
            request.setBalanceChangeInfo(lbalanceChangeInfo);
            lrequest.add(request);
            // flush to the database every num requests
            if (!lrequest.isEmpty())
            {
              // num must be positive, since zero makes the modulus throw, which the outer catch
              // only logs. The count is of queued users, not of balance changes.
              if (lrequest.size() % this.num == 0)
              {
                ops.dealDb(lrequest, lLifeProductResourceRel);
                lrequest.clear();
                lLifeProductResourceRel.clear();
              }
            }
            LOGGER.debug("-----user deal time :" + (System.currentTimeMillis() - mt1));
          }
	          // Writes the remainder. For example, with num 100 and 250 queued users, batches go
	          // out at 100 and 200, and the last 50 are written here.
	          if (lrequest.isEmpty()) {
	        	  return;
	          }
	          ops.dealDb(lrequest, lLifeProductResourceRel);
	          lrequest.clear();
        	 lLifeProductResourceRel.clear();
	    }
	    catch (BasicException ex)
	    {
	    	// Both handlers only log; any exception stops processing of the remaining users in the
	    	// slice.
	    	LOGGER.error("------" + ex.toString() + "");
	    }
	    catch (Exception ex)
	    {
	    	LOGGER.error("-----" + ex.toString() + "");
	    }
	}
	  
	/**
	 * Copies its arguments into a new change record; the caller passes "0" as the change type and
	 * the scaled resource value as the amount.
	 */
	private BalanceChangeInfo assembleBalanceChangeInfo(long balanceId, int in_balance_type_id, 
												 String changeTypeDeposit, long inBalance, 
												 String effDate, String expDate)
	{
	    BalanceChangeInfo bci = new BalanceChangeInfo();
	    bci.setBalanceId(balanceId);
	    bci.setBalanceTypeId(in_balance_type_id);
	    bci.setChangeType(changeTypeDeposit);
	    bci.setChangeValue(inBalance);
	    bci.setEffDate(effDate);
	    bci.setExpDate(expDate);
	    return bci;
	}
	
	/**
	 * Starts from the current date, not from the account period. One Calendar is shared so that
	 * the expiry is counted from wherever setEffDate leaves it.
	 */
	private void setEffAndExpDate(RuleProductResource mrpr, 
																								ResourceChargeParaInList rcpCommon)
	{
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date());
    // expiry is computed from the calendar already moved to the effective date
    String eff_date = setEffDate(cal, mrpr);
    String exp_date = setExpDate(cal, mrpr);
    rcpCommon.setEffDate(eff_date);
    rcpCommon.setExpDate(exp_date);
    LOGGER.debug("--eff_date = " + eff_date + ",exp_date = " + exp_date);
  }
  
  // data resources (type 2) are scaled by 1024
  private void setChangeValue(RuleProductResource mrpr)
  {
    if (mrpr.getResource_type() == RESOURCE_TYPE_SJ) {
      mrpr.setResource_value(mrpr.getResource_value() * 1024L);
    }
  }
  
  /**
   * Cycle type 1 counts the effective day as day one: effective on the 15th with cycle_value 3,
   * the balance expires on the 17th. Cycle type 2 ends on the last day of the month that is
   * cycle_value - 1 months after the effective month: effective on the 15th with cycle_value 1, it
   * expires at the end of that same month. For any other cycle type the expiry equals the
   * effective date.
   */
  private String setExpDate(Calendar cal, RuleProductResource mrpr)
  {
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
    String exp_date = "";
    if (mrpr.getCycle_type() == CYCLE_TYPE_DAY) {
      cal.add(Calendar.DAY_OF_MONTH, mrpr.getCycle_value() - 1);
    } else if (mrpr.getCycle_type() == CYCLE_TYPE_MONTH)
    {
      // Moving to day 1 before adding months avoids clamping. For example, from the 31st of
      // January, adding months directly would land on a shortened day, while day 1, plus the
      // months, minus one day always gives a month end.
      cal.set(Calendar.DAY_OF_MONTH, 1);
      cal.add(Calendar.MONTH, mrpr.getCycle_value());
      cal.add(Calendar.DAY_OF_MONTH, -1);
    }
    // The same Calendar that was passed in is mutated, so calling this before setEffDate would
    // shift the effective date.
    exp_date = df.format(cal.getTime());
    return exp_date;
  }
  
  /**
   * Flag 0, or any value other than 1 or 2, keeps today's date. Flag 1 moves to tomorrow, and flag
   * 2 moves to the first of next month, so from 20 December it gives 1 January of the next year as
   * Calendar rolls the year. A null flag throws.
   */
  private String setEffDate(Calendar cal, RuleProductResource mrpr)
  {
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
    String eff_date = "";
    // The flag is compared with equals on the rule's value, so trailing spaces or other codes fall
    // back to the current date.
    if (!mrpr.getEff_flag().equals(EFF_FLAG_NOW)) {
      if (mrpr.getEff_flag().equals(EFF_FLAG_MORROW)) {
        cal.add(Calendar.DAY_OF_MONTH, 1);
      } else if (mrpr.getEff_flag().equals(EFF_FLAG_NEXT_MONTH)) {
        LOGGER.debug("---次月-------");
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, 1);
      }
    }
    eff_date = df.format(cal.getTime());
    return eff_date;
  }
  
  public int getChannel_no()
  {
    return this.channel_no;
  }
  
  public int getMod()
  {
    return this.mod;
  }
  
  public int getMod_i()
  {
    return this.mod_i;
  }
  
  public int getNum()
  {
    return this.num;
  }
  
  public void setChannel_no(int channel_no)
  {
    this.channel_no = channel_no;
  }
  
  public void setMod(int mod)
  {
    this.mod = mod;
  }
  
  public void setMod_i(int mod_i)
  {
    this.mod_i = mod_i;
  }
  
  /**
   * Sets the batch size used for the flush check in run; it is read on every queued user.
   */
  public void setNum(int num)
  {
    this.num = num;
  }

	public int getProcess_num() {
		return process_num;
	}

	public void setProcess_num(int process_num) {
		this.process_num = process_num;
	}

	public ApplicationContext getMycontext() {
		return mycontext;
	}

	public void setMycontext(ApplicationContext mycontext) {
		this.mycontext = mycontext;
	}
	
	/**
	 * Spring callback invoked when the thread object is created as a bean; it stores the same
	 * field as setMycontext.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
    {
      this.mycontext = applicationContext;
    }
}
