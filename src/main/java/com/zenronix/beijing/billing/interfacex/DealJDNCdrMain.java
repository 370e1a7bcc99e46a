/*
 * Repeatedly fetches a batch of JDN call records and processes it, in a loop that ends only when
 * the process exits.
 */
package com.zenronix.beijing.billing.interfacex;

import com.zenronix.beijing.billing.dao.CDR100TransferJDN;
import com.zenronix.beijing.billing.interfacex.service.DealJDNCdrProcess;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 处理JDN话单程序
 *
 */
public class DealJDNCdrMain 
{
	private static Logger log = Logger.getLogger(DealJDNCdrMain.class);
	public static void main(String[] args) 
	{
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("dealJDNCdr.xml");
		DealJDNCdrProcess deal = (DealJDNCdrProcess) context.getBean("dealJDNCdrProcess");
		while(true)
		{
			try 
			{
				// Fetch and processing run in order on the same list, so each batch is handled
				// before the next fetch.
				List<CDR100TransferJDN> jdnCdrs = deal.getInitRLCdr();
				deal.dealJDN(jdnCdrs);
				// A batch under 20 records waits 300000 ms (five minutes) before the next fetch;
				// larger batches loop at once.
				if(jdnCdrs.size() < 20)
					Thread.sleep(300000);
			} catch (Exception e) 
			{
				e.printStackTrace();
				log.error("处理荣联话单异常" + e.getMessage(),e); 
				// Any exception is logged and the process exits with status 0.
				System.exit(0);
				
			}
		}
	}
}
