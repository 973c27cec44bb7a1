/*
 * Looks up the rabbitMqService bean through SpringContextHolder on the first call and keeps it in
 * a static field for later calls.
 */
package com.mycompany.iread;

import com.mycompany.iread.service.RabbitMqService;

public class RpcFactory {

	private static RabbitMqService rabbitMqService = null;
	public static RabbitMqService getRabbitMqService() {
		if (rabbitMqService == null) {
			rabbitMqService = (RabbitMqService)SpringContextHolder.getBean("rabbitMqService");
		}
		return rabbitMqService;
	}
}
