/*
 * Spring passes its context to setApplicationContext when creating this component, and the static
 * field lets code outside Spring look beans up by name.
 */
package com.mycompany.iread;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringContextHolder implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	/**
	 * Throws NullPointerException if called before Spring has set the context.
	 */
	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}
}
