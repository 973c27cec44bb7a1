/*
 * Declares five fire-and-forget triggers, each of which returns nothing: join-realm,
 * contribution-number, flag-article, message and wall events.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.ContributionHistory;
import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.MyWall;
import java.util.List;

public interface RabbitMqService {

	void triggerJoinRealmEvent(String username, long circle);

	void triggerContributionNoEvent(List<ContributionHistory> list);

	void triggerFlagArticleEvent(String username, long circle, long article);

	void triggerMessageEvent(Message message);

	void triggerMyWallEvent(MyWall wall);
}
