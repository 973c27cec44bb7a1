/*
 * Turns each domain event into a single AMQP send through the injected AmqpTemplate and returns
 * nothing, without waiting for a reply. Each event type has its own fixed routing name (joinRealm,
 * contributionNo, flagArticle, message, myWall). Consumers rely on both the name and the payload
 * shape.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.entity.ContributionHistory;
import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.MyWall;
import com.mycompany.iread.service.RabbitMqService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Publishes each event to its own queue: the entity itself, or a map of the plain arguments.
 */
@Service("rabbitMqService")
public class RabbitMqServiceImpl implements RabbitMqService {

	/**
	 * The template's message converter decides how the maps, lists and entities are serialised, so
	 * consumers need a matching converter.
	 */
	@Autowired
	private AmqpTemplate amqpTemplate;

	public void triggerJoinRealmEvent(String username, long circle) {
		HashMap<String, Object> event = new HashMap<String, Object>();
		event.put("username", username);
		// Autoboxed to Long; receivers comparing against Long values need the converter to keep
		// that type.
		event.put("circle", circle);
		amqpTemplate.convertAndSend("joinRealm", event);
	}

	public void triggerContributionNoEvent(List<ContributionHistory> list) {
		// Sends a fresh ArrayList copy, so the payload is an ArrayList whatever List the caller
		// passes; a null list throws NullPointerException here, before anything is sent.
		amqpTemplate.convertAndSend("contributionNo", new ArrayList<ContributionHistory>(list));
	}

	public void triggerFlagArticleEvent(String username, long circle, long article) {
		HashMap<String, Object> event = new HashMap<String, Object>();
		event.put("username", username);
		event.put("circle", circle);
		// Keys username, circle and article must match what consumers read; circle and article are
		// boxed to Long.
		event.put("article", article);
		amqpTemplate.convertAndSend("flagArticle", event);
	}

	public void triggerMessageEvent(Message message) {
		amqpTemplate.convertAndSend("message", message);
	}

	public void triggerMyWallEvent(MyWall wall) {
		amqpTemplate.convertAndSend("myWall", wall);
	}
}
