/*
 * Spring calls setApplicationContext once when this class is declared as a bean; after that,
 * getBean reads the one shared context from any object.
 */
package com.zenronix.beijing.billing.rating.service;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Keeps the rating context in a static field so classes made with new (TariffCalcImpl,
 * RateCondCheck) can fetch its beans by name.
 */
public class ApplicationContextHelper implements ApplicationContextAware {
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static Object getBean(String name) {
		// The field is null until Spring has called setApplicationContext, so a lookup before then
		// throws NullPointerException.
		return context.getBean(name);
	}
}
