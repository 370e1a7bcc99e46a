/*
 * Starts one SMS sending instance named by args[0], and refuses to start when another JVM already
 * runs with the same instance number. The instance id is then prefixed with the local host address
 * digits and given to the SendMsgService bean, whose send call does the work. Once send returns,
 * the context is stopped and closed.
 */
package com.zenronix.beijing.billing.interfacex;

import com.ibm.icu.util.Calendar;
import com.zenronix.beijing.billing.interfacex.service.impl.SendMessageServiceImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 发送短信主程序
 *
 */
public class SendMessageServiceMain 
{
	private static Logger log = Logger.getLogger(SendMessageServiceMain.class);
	public static void main(String[] args) 
	{
		// An empty argument list, or an id that does not start with a digit, logs an error and
		// returns before any context is built.
		if(args.length==0)
		{
			log.error(">>>>>>>>>>>>>main args[] lost ...");
			return;
		}
		String instanceId = args[0];
		if(!Character.isDigit(instanceId.charAt(0)))
		{
			log.error(">>>>>>>>>>>illegal instanceId .....");
			return;
		}
		
		// 统计以相同实例号运行的进程个数，用于防止同一实例重复启动
		String cmd = "jps -m|awk '/SendMessageServiceMain "+instanceId+"$/'|cat -n|sed -n \'$p\'|awk '{print $1}'";
		Process proc = null;
		
		try
		{
			// The pipeline numbers the matching jps lines and prints the last number, so the
			// output is the match count, and this JVM counts as one.
			proc = Runtime.getRuntime().exec(
					new String[] { "/bin/sh", "-c", cmd },
					null, null);
			proc.waitFor();
			BufferedReader out = new BufferedReader(new InputStreamReader(
					proc.getInputStream()));
			String process = out.readLine();
			log.debug("readline:"+process);
			// A count above 1 means another process runs with this id, so this one returns; empty
			// output (null) lets startup go on.
			if (process!=null && Integer.parseInt(process) > 1)
			{
				log.error(">>>>>>>>>>>instance :"+instanceId
						+ " exists!!!!");
				return;
			}
			proc.destroy();
			
			InetAddress net = InetAddress.getLocalHost();
			if(net != null)
			{
				// Dots are removed from the host address and its digits go in front, so instance 3
				// becomes those digits followed by 3.
				instanceId = net.getHostAddress().replace(".", "") + instanceId;
			}
			else
			{
				System.out.println("inetaddress is null ");
			}
			
		} 
		catch (IOException ioe) 
		{
			
			// UnknownHostException from getLocalHost is an IOException, so it also ends startup
			// here.
			log.error("start error :"+ioe.getMessage());
			return;
		}
		catch (InterruptedException ie)
		{
			if (proc != null)
				proc.destroy();
			log.error("start error:"+ ie.getMessage());
			return;
		}
		finally
		{
			proc = null;
		}
		
		
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("smsSendService.xml");
	
		context.start();
		SendMessageServiceImpl service = (SendMessageServiceImpl)context.getBean("SendMsgService");
		service.setInstanceId(instanceId);
		// Stop and close below run only after send returns.
		service.send();
	
		log.debug("\n++++++++++++++++++++++++"+"\n" 
				+Calendar.getInstance().getTime()+":service SendMsgService " +" stopped........."+"\n"
				+"++++++++++++++++++++++");
		context.stop();
		context.close();
	
	}

}
