/*
 * The context lives in a static field shared by every instance and subclass, so the last context
 * set wins and all subclasses read the same one.
 */
package com.zenronix.beijing.billing.account.type;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 保存Spring上下文的静态引用，子类通过mycontext取bean。
 * 声明为bean时须排在读取它的bean之前，Spring在创建它时设置mycontext。
 */
public class MyApplicationContextUtil implements ApplicationContextAware {
	protected static ApplicationContext mycontext;

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		mycontext = applicationContext;
	}
}
