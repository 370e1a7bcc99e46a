/*
 * Starts the tariff pre-adjustment as args[0] threads, each given the total count and its own
 * index.
 */
package com.zenronix.beijing.billing.interfacex;

import com.zenronix.beijing.billing.interfacex.service.BeforeAdjust;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 资费预调整程序主类
 */
public class BeforeAdjustMain 
{
	public static void main(String[] args) 
	{
		ApplicationContext context = new ClassPathXmlApplicationContext("BeforeAdjust.xml");
		// args[0] must parse as an int; 0 or less starts no thread, while 3 gives beans (3,0),
		// (3,1) and (3,2).
		int mod = Integer.parseInt(args[0]);
		for (int i = 0; i <  mod; i++) {
			final BeforeAdjust Adjust = (BeforeAdjust)context.getBean("beforeAdjusct");
			 Adjust.init(mod, i);
			 // Each bean must implement Runnable or this cast fails.
			 new Thread ((Runnable) Adjust).start();
		}
		

	}
}
