/*
 * Every cycle it reloads the call-forwarding partner rules and exports call records for each
 * partner in turn, then pauses five minutes. The list is reread on each pass, so rule changes take
 * effect from the next cycle.
 */
package com.zenronix.beijing.billing.interfacex;

import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.interfacex.service.ExpertCdrForCallTransferPartner;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 呼叫转移第三方以规则的形式配置，周期性地按每个第三方的配置导出话单
 */
public class ExpertCdrForCallTransferPartnerMain 
{
	private static final Logger log = Logger.getLogger(ExpertCdrForCallTransferPartnerMain.class);
	public static void main(String[] args) 
	{
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("expertCdrForCallTransferPartner.xml");
		ExpertCdrForCallTransferPartner expertCdrForCallTransferPartner = (ExpertCdrForCallTransferPartner)ctx.getBean("expertCdrForCallTransferPartner");

		while(true){
			// This call is outside any try block, so an exception here ends the loop and main.
			List<RuleParameters> allConfigInfo = expertCdrForCallTransferPartner.getAllCallTransferConfig();
			Iterator<RuleParameters> it = allConfigInfo.iterator();
			while(it.hasNext()) {
				RuleParameters tmppartner = it.next();
				// Each partner runs in its own try block, so a failing partner is logged and the
				// rest still export.
				try {
					long startTime = System.currentTimeMillis();
					expertCdrForCallTransferPartner.expert(tmppartner);
					// Logs the elapsed milliseconds for each partner, keyed by para_char1.
					log.debug(tmppartner.getPara_char1()+" cost time ==>"+(System.currentTimeMillis()-startTime)+" ms");
	            } catch(Exception e) {
	            	log.error(tmppartner.getPara_char1()+"expert exception"+e.getMessage(),e);
	            }
			}
			
			try {
				// The pause starts after all partners finish, so a cycle lasts five minutes plus
				// the export time.
				Thread.sleep(300000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}

}
