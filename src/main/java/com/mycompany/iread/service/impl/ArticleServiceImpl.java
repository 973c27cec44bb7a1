/*
 * Spring service that turns article writes into DAO calls and queued events, and passes most reads
 * straight through to the DAOs. insertArticle scores a new article from its author's rank and
 * stores it with its comments. It then resolves tag titles into circles, creating any that are
 * missing, links the article to its member circles minus the tag circles, and publishes a wall
 * event. updateArticle compares old and new tags, links only newly added tag circles, and unlinks
 * circles whose tags or memberships were dropped. The sign, pick and collect methods keep the
 * collect, pick and sign records in step and queue flag events; the class holds no mutable state
 * beyond its injected collaborators.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.Constants;
import com.mycompany.iread.bean.ArticleCollectDTO;
import com.mycompany.iread.bean.ArticlePickedDTO;
import com.mycompany.iread.bean.ArticleSignDTO;
import com.mycompany.iread.dao.ArticleDao;
import com.mycompany.iread.dao.ArticleTempDao;
import com.mycompany.iread.dao.CircleDao;
import com.mycompany.iread.dao.JoinedCircleDao;
import com.mycompany.iread.dao.UserDao;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.CArticle;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.CircleArticle;
import com.mycompany.iread.entity.CircleRelation;
import com.mycompany.iread.entity.CollectArticle;
import com.mycompany.iread.entity.Comment;
import com.mycompany.iread.entity.ContributionHistory;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.Message;
import com.mycompany.iread.entity.MessageType;
import com.mycompany.iread.entity.MyWall;
import com.mycompany.iread.mechanism.ArticleScoreMechanism;
import com.mycompany.iread.service.ArticleService;
import com.mycompany.iread.service.CommentService;
import com.mycompany.iread.service.RabbitMqService;
import com.mycompany.iread.util.DateUtil;
import com.mycompany.iread.util.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("articleService")
public class ArticleServiceImpl implements ArticleService {
	
	/**
	 * Main store used for articles, circle links, joined circles, contributions, picks, collects
	 * and signs.
	 */
	@Autowired
	private ArticleDao articleDao;
	/**
	 * Used only by the temp-article methods near the end of the class.
	 */
	@Autowired
	private ArticleTempDao articleTempDao;
	@Autowired
	private JoinedCircleDao joinedCircleDao;
	@Autowired
	private UserDao userDao;
	@Autowired
	private CircleDao circleDao;
	/**
	 * Side effects are handed off as events through this service: wall posts, contribution
	 * changes, award messages and flag recommendations.
	 */
	@Autowired
	private RabbitMqService rabbitMqService;
	@Autowired
	private CommentService commentService;
	
	/**
	 * Every later step reads article.getId(), so articleDao.insert must run first and leave the id
	 * on the article. Tags are handled before member circles, because the tag circle ids decide
	 * which member circles are skipped. The wall event is built last so it carries strCircles.
	 */
	@Override
	public long insertArticle(Article article) {
		Integer rank = userDao.getUserRank(article.getAuthor());
		Long score = ArticleScoreMechanism.getInitScoreByRank(rank);
		article.setScore(score);
		
		//文章
		articleDao.insert(article);
		/**
		 * 添加评论
		 */
		List<Comment> commentList = article.getCommentList();
		// Each comment gets the new article id and its own current time. A null or empty list
		// skips the batch insert entirely.
		if(article.getCommentList() != null && article.getCommentList().size() > 0) {
			for(Comment comment:commentList) {
				comment.setArticle(article.getId());
				comment.setCommentTime(new Date());
			}
			commentService.batchInsertComment(commentList);
		}
		
		/**
		 * 标签
		 */
		String tag = article.getTag();
		// Stays null when the article has no tag, which the member-circle steps below check for.
		List<Long> tagCircleIdList = null;
		if(StringHelper.isNotNull(tag)) {
			// Tags are split only on the full-width comma "，"; an ASCII comma stays inside one
			// tag. The list is copied into an ArrayList because handleTag removes matched titles
			// from it, and the fixed-size list from Arrays.asList would throw on remove.
			List<String> tagList = new ArrayList<String>(Arrays.asList(tag.split("，")));
			tagCircleIdList = handleTag(article,tagList);
		}
		
		/**
		 * 成员领域
		 */
		List<Long> circleIdList = new ArrayList<Long>(Arrays.asList(article.getCircleList()));
		if(circleIdList != null && circleIdList.size() > 0) {
			// Tag circles are removed from the member list so that handleTag's link (scored 100
			// plus tagScore) is not followed by a second, rank-scored link. For example, members
			// [3,5,7] with tag circles [5,9] leave [3,7] for handleAuthorCircleForInsert, and
			// strCircles becomes "3,7,5,9".
			if(tagCircleIdList != null && tagCircleIdList.size() > 0) {
				//成员领域剔除标签领域
				circleIdList.removeAll(tagCircleIdList);
			}
			if(circleIdList != null && circleIdList.size() > 0) {
				handleAuthorCircleForInsert(circleIdList, article.getId(), article.getAuthor());
			}
		}
		// Tag ids are appended after the member ids. A MAIN_CITY or null member id is still
		// present here, because only the insert helpers filter those out.
		if(tagCircleIdList != null) {
			circleIdList.addAll(tagCircleIdList);
		}
		// With no circles at all, strCircles keeps whatever value the article already had.
		if(circleIdList != null && circleIdList.size() > 0) {
			//文章所在领域
			article.setStrCircles(StringUtils.join(circleIdList, ","));
		}
		/**
		 * 我的墙消息
		 */
		MyWall wall = new MyWall();
		// Type 0 marks a published article; signArticle posts type 1.
		wall.setUser(article.getAuthor());
		wall.setType(0);
		wall.setArticle(article.getId());
		wall.setOperateTime(new Date());
		wall.setCircles(article.getStrCircles());
		wall.setNickname(article.getAuthorNickname());
		this.rabbitMqService.triggerMyWallEvent(wall);
		return article.getId();
	}
	
	/**
	 * Insert-time linking: each link is scored by the author's rank in that circle, and missing
	 * memberships are added with contribution 0.
	 */
	private void handleAuthorCircleForInsert(List<Long> circleIdList,Long articleId,String userName) {
		//文章与领域关联
		addCircleArticleForInsert(circleIdList, articleId, userName);
		//添加加入的领域
		addJoinedCircleByCircle(circleIdList, userName);
	}
	
	/**
	 * Loads the author's JoinedCircle rows for all the circles in one query, then looks up each
	 * circle's rank in that list. A circle the author has not joined gets score 0. For example,
	 * rank rows for circle 3 only, with circles [3,7], give 3 a rank-based score and 7 a score of
	 * 0. Null ids and MAIN_CITY are never linked.
	 */
	private void addCircleArticleForInsert(List<Long> circleIdList,Long articleId,String author) {
		if(circleIdList == null || circleIdList.size() == 0) {
			return;
		}
		List<CircleArticle> circleArticleList = new ArrayList<CircleArticle>();
		List<JoinedCircle> jcList = this.joinedCircleDao.getRankByCircle(author, circleIdList);
		for(Long circleId:circleIdList) {
			Long score = 0L;
			if(circleId == null || circleId == Constants.MAIN_CITY) {
				continue;
			}
			CircleArticle circleArticle = new CircleArticle();
			circleArticle.setArticle(articleId);
			circleArticle.setCircle(circleId);
			// Linear search per circle. Each circle's score resets to 0 at the top of the loop, so
			// a match never carries over to the next circle.
			for(JoinedCircle jc:jcList) {
				if(jc.getCircle().longValue() == circleId.longValue()) {
					score = ArticleScoreMechanism.getInitScoreByRank(jc.getRank());
					break;
				}
			}
			circleArticle.setScore(score);
			circleArticleList.add(circleArticle);
		}
		if(circleArticleList.size() > 0) {
			
			this.articleDao.addCircleArticle(circleArticleList);
		}
	}
	
	/**
	 * Update-time linking: links get score 0, so existing links keep their score (addCircleArticle
	 * updates only when the score is positive), and missing memberships are added.
	 */
	private void handleAuthorCircle(List<Long> circleIdList,Long articleId,String userName) {
		//文章与领域关联
		addCircleArticle(circleIdList, articleId, 0L);
		//添加加入的领域
		addJoinedCircleByCircle(circleIdList, userName);
	}
	
	/**
	 * Mutates tagList: titles that match existing circles are removed, and the titles left over
	 * become new circles. The returned ids list existing circles first, then new ones. For every
	 * resulting circle, the author gets a link, a membership or +1 contribution, and a
	 * contribution record. One award message is always queued, even when the list is empty.
	 */
	private List<Long> handleTag(Article article,List<String> tagList) {
		//已存在的标签对应领域
		List<Circle> existsCircleList = this.articleDao.getCircleListByTitle(tagList);
		List<Long> existsCircleIdList = new ArrayList<Long>();
		for(Circle c:existsCircleList) {
			existsCircleIdList.add(c.getId());
			// List.remove drops only the first occurrence. So a tag repeated as "a，a" with an
			// existing circle "a" leaves one "a" behind, and createCircleByTag creates another
			// circle titled "a".
			if(tagList.contains(c.getTitle())) {
				tagList.remove(c.getTitle());
			}
		}
		//需要创建的标签列表
		List<Long> newCircleIdList = this.createCircleByTag(tagList);
		
		List<Long> tagCircleIdList = new ArrayList<Long>();
		tagCircleIdList.addAll(existsCircleIdList);
		tagCircleIdList.addAll(newCircleIdList);
		
		//标签领域与作者作品创建关系
		addCircleArticleByTag(tagCircleIdList,article.getAuthor(),article.getId(),article.getTagScore(),100L);
		//创建标签领域与作者领域关联
		addJoinedCircleByTag(tagCircleIdList,article.getAuthor());
		//添加贡献记录
		List<ContributionHistory> contributionHistoryList = addContributionHistory(tagCircleIdList,article.getAuthor());
		// The history list is empty only when no tag circles were resolved, so no contribution
		// event is sent in that case.
		if(contributionHistoryList.size() > 0) {
			//添加经验、贡献
			this.rabbitMqService.triggerContributionNoEvent(contributionHistoryList);
		}
		//领域勃乐获得消息
		this.rabbitMqService.triggerMessageEvent(createMessage(article));
		return tagCircleIdList;
	}
	
	/**
	 * One record per circle, each with contribution 1 and the same timestamp, mirroring the +1
	 * applied in addJoinedCircleByTag.
	 */
	private List<ContributionHistory> addContributionHistory(List<Long> tagCircleIdList,String userName) {
		List<ContributionHistory> chistoryList = new ArrayList<ContributionHistory>();
		if(tagCircleIdList == null || tagCircleIdList.size() == 0) {
			return chistoryList;
		}
		Date currDate = new Date();
		for(Long circleId:tagCircleIdList) {
			chistoryList.add(createContributionHistory(userName,circleId,1L,currDate));
		}
		return chistoryList;
	}
	
	/**
	 * Circles the user already belongs to get +1 contribution through a DAO call each. The rest
	 * get new hidden memberships with the default rank and contribution 1, inserted in one batch.
	 * Unlike addJoinedCircleByCircle, no null or MAIN_CITY filter is applied here.
	 */
	private void addJoinedCircleByTag(List<Long> tagCircleIdList,String userName) {
		List<JoinedCircle> waitingAddJoinCircleList = new ArrayList<JoinedCircle>();
		
		List<Long> existsCircleList = this.articleDao.getJoinedCircle(tagCircleIdList, userName);
		Date currDate = new Date();
		for(Long circleId:tagCircleIdList) {
			if(existsCircleList.contains(circleId)) {
				this.articleDao.addContribution(circleId, userName, 1L);
				continue;
			}
			JoinedCircle jc = new JoinedCircle();
			jc.setCircle(circleId);
			jc.setUser(userName);
			jc.setJoinTime(currDate);
			jc.setRank(Constants.DEFAULT_USER_RANK);
			jc.setContribution(1L);
			jc.setHide(true);
			waitingAddJoinCircleList.add(jc);	
		}
		if(waitingAddJoinCircleList != null && waitingAddJoinCircleList.size() > 0) {
			this.articleDao.addJoinedCircle(waitingAddJoinCircleList);
		}
	}
	
	/**
	 * Skips null ids, MAIN_CITY and circles already joined. The remaining circles get hidden
	 * memberships with the default rank and contribution 0, so joining through membership adds no
	 * contribution.
	 */
	private void addJoinedCircleByCircle(List<Long> circleIdList,String userName) {
		List<JoinedCircle> waitingAddJoinCircleList = new ArrayList<JoinedCircle>();
		
		List<Long> existsCircleList = this.articleDao.getJoinedCircle(circleIdList, userName);
		Date currDate = new Date();
		for(Long circleId:circleIdList) {
			if(circleId == null || circleId == Constants.MAIN_CITY) {
				continue;
			}
			if(existsCircleList.contains(circleId)) {
				continue;
			}
			JoinedCircle jc = new JoinedCircle();
			jc.setCircle(circleId);
			jc.setUser(userName);
			jc.setJoinTime(currDate);
			jc.setRank(Constants.DEFAULT_USER_RANK);
			jc.setContribution(0L);
			jc.setHide(true);
			waitingAddJoinCircleList.add(jc);	
		}
		if(waitingAddJoinCircleList != null && waitingAddJoinCircleList.size() > 0) {
			this.articleDao.addJoinedCircle(waitingAddJoinCircleList);
		}
	}
	
	/**
	 * The award text lists every tag in article.getTag(), with full-width commas swapped for "、".
	 * From updateArticle this includes tags that were already present, not only the ones just
	 * linked. Content and brief hold the same text.
	 */
	private Message createMessage(Article article) {
		Message message = new Message();
		String time = DateUtil.dateToStringHM(new Date());
		message.setContentTitle("恭喜，您的《"+article.getTitle()+"》获得伯乐奖！");
		
		StringBuffer content = new StringBuffer();
		content.append("时间 ：").append(time).append("\n");
		// getTag() must be non-null here. This method is reached only through handleTag, which is
		// called only after a non-empty tag check.
		String tagCircle = article.getTag().replace("，", "、");
		content.append("获奖领域：").append(tagCircle).append("\n");
		content.append("每个领域奖励：").append("文章积分+100，该领域贡献+1");
		message.setCreateTime(new Date());
		message.setContent(content.toString());
		message.setReceiver(article.getAuthor());
		message.setStatus(Message.STATUS_UNREAD);
		message.setBrief(content.toString());
		message.setMessageType(MessageType.BOLE);
		message.setPartner(article.getPartner());
		return message;
	}
	
	/**
	 * For each circle, an existing link has its score rewritten to score plus tagScore (the score
	 * is 100 from handleTag), so re-tagging resets rather than accumulates. Circles with no link
	 * are collected and inserted in one batch.
	 */
	private void addCircleArticleByTag(List<Long> circleIdList,String author,Long articleId,Long tagScore,Long score) {
		if(circleIdList == null || circleIdList.size() == 0) {
			return;
		}
		List<CircleArticle> circleArticleList = new ArrayList<CircleArticle>();
		for(Long circleId:circleIdList) {
			CircleArticle ca = this.articleDao.getCircleArticle(circleId, articleId);
			if(ca != null) {
				if(score > 0) {
					this.articleDao.updateArticleScore(circleId, articleId, score + tagScore);
				}
				continue;
			}
			CircleArticle circleArticle = new CircleArticle();
			circleArticle.setArticle(articleId);
			circleArticle.setCircle(circleId);
			circleArticle.setScore(score + tagScore);
			circleArticleList.add(circleArticle);
		}
		if(circleArticleList.size() > 0) {
			this.articleDao.addCircleArticle(circleArticleList);
		}
	}
	
	/**
	 * Same check-then-insert pattern as addCircleArticleByTag, using score alone. With the 0
	 * passed by handleAuthorCircle, existing links are left untouched and new links start at 0.
	 * There is no null or empty guard, so callers pass a non-empty list.
	 */
	private void addCircleArticle(List<Long> circleIdList,Long articleId,Long score) {
		List<CircleArticle> circleArticleList = new ArrayList<CircleArticle>();
		for(Long circleId:circleIdList) {
			CircleArticle ca = this.articleDao.getCircleArticle(circleId, articleId);
			if(ca != null) {
				if(score > 0) {
					this.articleDao.updateArticleScore(circleId, articleId, score);
				}
				continue;
			}
			CircleArticle circleArticle = new CircleArticle();
			circleArticle.setArticle(articleId);
			circleArticle.setCircle(circleId);
			circleArticle.setScore(score);
			circleArticleList.add(circleArticle);
		}
		if(circleArticleList.size() > 0) {
			this.articleDao.addCircleArticle(circleArticleList);
		}
	}
	
	/**
	 * Keeps both the Date and its DateUtil string form, since the record is handed to the
	 * contribution event.
	 */
	private ContributionHistory createContributionHistory(String user,Long circle,Long contribution,Date contributionTime) {
		ContributionHistory ch = new ContributionHistory();
		ch.setUser(user);
		ch.setCircle(circle);
		ch.setContribution(contribution);
		ch.setContributionTime(contributionTime);
		ch.setStrContributionTime(DateUtil.dateToString(contributionTime));
		return ch;
	}
	
	/**
	 * One addCircle call per title, and the new id is read straight after each insert, so the DAO
	 * must fill the circle's id. New circles start inactive, enabled and at rank 1. An empty list
	 * returns an empty list without touching the DAO.
	 */
	public List<Long> createCircleByTag(List<String> tagList) {
		List<Long> newCircleIdList = new ArrayList<Long>();
		Circle circle = null;
		Date currDate = new Date();
		for(String title:tagList) {
			circle = new Circle();
			circle.setTitle(title);
			circle.setActive(false);
			circle.setEnabled(true);
			circle.setCreateTime(currDate);
			circle.setRank(1);
			this.articleDao.addCircle(circle);
			newCircleIdList.add(circle.getId());
		}
		return newCircleIdList;
	}
	
	/**
	 * 判断标签是否相同
	 * @param compareTag
	 * @param targetTag
	 */
	private boolean isSameForTag(String compareTag,String targetTag) {
		// If both tags are blank they are the same; if only one is blank the method reaches the
		// final false. Two non-blank tags match when the strings are equal, or when the "，"-split
		// lists are the same length and every compare item occurs in the target. For example,
		// "a，b" vs "b，a" is true, and "a，a" vs "a，b" is also true, because only membership and
		// count are checked.
		if(!StringHelper.isNotNull(compareTag) && !StringHelper.isNotNull(targetTag)) {
			return true;
		}
		if(StringHelper.isNotNull(compareTag) && StringHelper.isNotNull(targetTag)) {
			if(compareTag.equals(targetTag)) {
				return true;
			}
			List<String> compareTagList = new ArrayList<String>(Arrays.asList(compareTag.split("，")));
			List<String> targetTagList = new ArrayList<String>(Arrays.asList(targetTag.split("，")));
			if(compareTagList.size() != targetTagList.size()) {
				return false;
			}
			for(String ct:compareTagList) {
				if(!targetTagList.contains(ct)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	@Transactional
	@Override
	public void modifyArticle(Article article) {
		// Brief is refreshed only when a body is supplied. The update is selective, so fields left
		// null on the argument are not written.
		article.setLastModified(new Date());
		if(article.getBody() != null) {
			int bodyLen = article.getBody().length();
			// The brief length is the smaller of the body length and LEN_ARTICLE_BRIEF, so
			// substring never runs past the end. A body shorter than the limit is copied whole; a
			// longer one is cut at exactly the limit.
			bodyLen = (bodyLen < Constants.LEN_ARTICLE_BRIEF) ? bodyLen : Constants.LEN_ARTICLE_BRIEF;
			article.setBrief(article.getBody().substring(0, bodyLen));
		}
		articleDao.updateByPrimaryKeySelective(article);
	}

	/**
	 * The stored article and its current circle links are read before the update overwrites the
	 * tag, because both drive the diff below. The id must exist, since sourceArticle is
	 * dereferenced without a check. The returned count comes from the article row update only.
	 */
	@Override
	public int updateArticle(Article article) {
		
		Article sourceArticle = this.articleDao.selectByPrimaryKey(article.getId());
		//所有领域
		List<Long> sourceCircleIdList = this.articleDao.getCircleArticleByArticle(article.getId());
		List<String> sourceTagList = new ArrayList<String>();
		//原始标签
		if(StringHelper.isNotNull(sourceArticle.getTag())) {
			sourceTagList = new ArrayList<String>(Arrays.asList(sourceArticle.getTag().split("，")));
		}
		
		article.setReview(true);
		// The article's own score is replaced by tagScore, and review is forced to true on every
		// update.
		article.setScore(article.getTagScore());
		int count = this.articleDao.updateByPrimaryKeySelective(article);
		
		//标签
		String tag = article.getTag();
		// Starts empty rather than null, so the removeAll calls further down are safe when no new
		// tags are handled.
		List<Long> tagCircleIdList = new ArrayList<Long>();
		if(StringHelper.isNotNull(tag)) {
			// isSameForTag compares the tag sets regardless of order, so reordering tags counts as
			// unchanged and takes the score-update branch rather than handleTag.
			boolean isSame = isSameForTag(tag,sourceArticle.getTag());
			if(!isSame) {//标签改变
				// Only tags absent from the old list reach handleTag. For example, old "a，b" with
				// new "b，c" sends just [c]; the dropped "a" is handled in the deletion block
				// below.
				List<String> tagList = new ArrayList<String>(Arrays.asList(tag.split("，")));
				tagList.removeAll(sourceTagList);
				if(tagList.size() > 0) {
					tagCircleIdList = handleTag(article,tagList);//标签领域
				}
			}else if(isSame && StringHelper.isNotNull(sourceArticle.getTag()) 
					&& article.getTagScore() != null && article.getTagScore() > 0) {//标签未改变,修改标签协同值
				// Tags unchanged and tagScore positive: each tag circle's link score is set to
				// tagScore alone, not 100 plus tagScore as handleTag would set. Circles are found
				// by title again, not by the stored links.
				List<String> tagList = new ArrayList<String>(Arrays.asList(tag.split("，")));
				List<Circle> tagCircleList = this.articleDao.getCircleListByTitle(tagList);
				for(Circle circle:tagCircleList) {
					this.articleDao.updateArticleScore(circle.getId(), article.getId(), article.getTagScore());
				}
			}
		}
		
		//成员领域
		List<Long> circleIdList = new ArrayList<Long>(Arrays.asList(article.getCircleList()));
		//删除非标签领域和非成员领域
		if(sourceCircleIdList != null && sourceCircleIdList.size() > 0) {
			// Dropped tags are the old tags minus the new ones, and sourceTagList is mutated to
			// hold them. Their circles are unlinked and also removed from the member list so they
			// are not relinked below. For example, old "a，b" and new "b，c" unlink the circle
			// titled "a".
			List<String> tagList = StringHelper.isNotNull(tag) ? new ArrayList<String>(Arrays.asList(tag.split("，"))) : new ArrayList<String>();
			sourceTagList.removeAll(tagList);
			List<Long> waitDelCircleIdList = new ArrayList<Long>();
			if(sourceTagList.size() > 0) {
				waitDelCircleIdList = this.articleDao.getCircleIdListByTitle(sourceTagList);
				circleIdList.removeAll(waitDelCircleIdList);
				this.articleDao.deleteCircleArticle(article.getId(), waitDelCircleIdList);
			}
			
		}
		
		// Only links in circleIdList, or returned by handleTag in this call, survive. For example,
		// links [1,2,5] with members [1,3] and new tag circles [7] delete 2 and 5. When the member
		// list is empty, this block is skipped and no further links are removed.
		if(circleIdList != null && circleIdList.size() > 0) {
			//标签领域对应的文章如果被移除成员领域，将不删除
			List<Long> tempList = new ArrayList<Long>();
			tempList.addAll(circleIdList);
			//新选的领域是不是和其它关联间断了
			if(tagCircleIdList != null && tagCircleIdList.size() > 0) {
				tempList.addAll(tagCircleIdList);
			}
			if(tempList.size() > 0) {
				sourceCircleIdList.removeAll(tempList);//原所有领域中剔除不必删除的领域
				if(sourceCircleIdList.size() > 0) {
					this.articleDao.deleteCircleArticle(article.getId(), sourceCircleIdList);
				}
			}
			//成员领域剔除标签领域
			circleIdList.removeAll(tagCircleIdList);
			if(circleIdList.size() > 0) {
				List<Long> tempRemoveList = new ArrayList<Long>();
				/**
				 * 剔除主城领域
				 */
				for(Long mainCityId:circleIdList) {
					// Null and MAIN_CITY ids are gathered first and removed after the loop,
					// because removing them while iterating would throw
					// ConcurrentModificationException. addCircleArticle has no filter of its own.
					if(mainCityId == null || mainCityId == Constants.MAIN_CITY) {
						tempRemoveList.add(mainCityId);
					}
				}
				circleIdList.removeAll(tempRemoveList);
				if(circleIdList != null && circleIdList.size() > 0) {
					//与成员领域关联
					handleAuthorCircle(circleIdList,article.getId(),article.getAuthor());
				}
			}
		}
		return count;
	}
	
	
	@Override
	public Article queryArticle(long articleId) {
		return this.articleDao.selectByPrimaryKey(articleId);
	}

	@Override
	public long queryArticleCount() {
		return articleDao.queryArticleCount();
	}

	@Override
	public long queryArticleCount(long circleId) {
		return articleDao.queryArticleCountByCircle(circleId);
	}

	@Override
	public List<Article> queryArticles(int sort, long offset, int count) {
		return articleDao.queryArticles(sort, offset, count);
	}

	@Override
	public List<Article> queryArticles(long circleId, int sort, long offset, int count) {
		return articleDao.queryArticlesByCircle(circleId, sort, offset, count);
	}


	/**
	 * Order inside one transaction: write a collect record with normal status, record the sign,
	 * drop the user's pick of the article, then queue the flag recommendation and a type 1 wall
	 * event naming just this circle.
	 */
	@Override
	@Transactional
	public void signArticle(long circle, long articleId, String username) {
		//加到社群收藏
		ArticleCollectDTO cabo = new ArticleCollectDTO();
		cabo.setCircle(circle);
		cabo.setArticle(articleId);
		cabo.setUser(username);
		cabo.setCollectTime(new Date());
		cabo.setStatus(CollectArticle.STATUS_NORMAL);
		List<ArticleCollectDTO> collectArticleBOList = new ArrayList<ArticleCollectDTO>();
		collectArticleBOList.add(cabo);
		articleDao.insertColelctArticle(collectArticleBOList);
		
		articleDao.signArticle(circle, articleId, username, new Date());
		//删除采撷
		articleDao.removePickArticle(articleId, username);
		//翻牌推荐
		this.rabbitMqService.triggerFlagArticleEvent(username, circle, articleId);
		/**
		 * 我的墙消息
		 */
		MyWall wall = new MyWall();
		wall.setUser(username);
		wall.setType(1);
		wall.setArticle(articleId);
		wall.setOperateTime(new Date());
		wall.setCircles(String.valueOf(circle));
		this.rabbitMqService.triggerMyWallEvent(wall);
	}

	@Override
	public void batchSignArticle(List<ArticleSignDTO> list) {
		for(ArticleSignDTO dto:list) {
			// Each entry is signed in list order by a direct call on this. Spring's proxy-based
			// @Transactional does not apply to such self-calls, so this method does not wrap the
			// entries in one transaction.
			this.signArticle(dto.getCircle(), dto.getArticle(), dto.getUsername());
		}
	}

	@Override
	public int pickArticle(long circleId, long articleId, String username) {
		return articleDao.pickArticle(circleId, articleId, username, new Date());
	}

	@Override
	public int removeMyArticle(long articleId, String username) {
		return articleDao.removeMyArticle(articleId, username);
	}


	@Override
	public int publishArticle(Article article) {
		// Plain insert: unlike insertArticle, it sets no score and handles no tags, circles,
		// comments or events.
		return articleDao.insert(article);
	}


	@Transactional
	@Override
	public int deleteArticles(String[] ids) {
		// Circle links are cleared before the articles are deleted, both in the same transaction.
		// The returned count comes from the delete.
		articleDao.batchClearCircles(ids);
		return articleDao.deleteArticles(ids);
	}

	@Override
	public long queryArticleCountByExample(Article.Example example) {
		return articleDao.queryArticleCountByExample(example);
	}

	@Override
	public List<Article> queryArticlesByExample(Article.Example example) {
		return articleDao.queryArticlesByExample(example);
	}

	@Override
	public List<Article> queryArticlesFullInfoByExample(Article.Example example) {
		// Comment counts are filled in after the query, in place on the returned articles.
		List<Article> articleList = articleDao.queryArticlesFullInfoByExample(example);
		this.setCommentCount(articleList);
		return articleList;
	}

	@Override
	public List<Article> queryArticlesByScore(Article.Example example) {
		List<Article> articleList = articleDao.queryArticlesByScore(example);
		this.setCommentCount(articleList);
		return articleList;
	}

	@Override
	public List<Article> queryArticlesByFire(Article.Example example) {
		// Today's date is set as a string on the example. For a positive circle id, the relation
		// list is built from the circle itself plus its relations. Type 1 relations expand to
		// every circle of that partner; any other type adds the relation id as a circle. For
		// example, circle 4 with relations (type 1, partner 9 owning 11 and 12) and (type 0, 6)
		// gives [4,11,12,6].
		example.setDate(DateUtil.dateToString(new Date()));
		if(example.getCircleId() != null && example.getCircleId() > 0) {
			List<Long> relationCircleIdList = new ArrayList<Long>();
			relationCircleIdList.add(example.getCircleId());
			//添加关联领域
			List<CircleRelation> crList = this.circleDao.findCircleRelationByCircle(example.getCircleId());
			if(crList != null && crList.size() > 0) {
				for(CircleRelation cr:crList) {
					if(cr.getType() == 1) {
						List<Circle> relationCircleList = this.circleDao.findCirclesByPartner(cr.getRelationId());
						if(relationCircleList != null && relationCircleList.size() > 0) {
							for(Circle circle:relationCircleList) {
								relationCircleIdList.add(circle.getId());
							}
						}
					}else {
						relationCircleIdList.add(cr.getRelationId());
					}
				}
			}
			example.setRelationCircleIdList(relationCircleIdList);
		}
		List<Article> articleList = this.articleDao.queryArticlesByFire(example);
		this.setCommentCount(articleList);
		return articleList;
	}

	/**
	 * Fetches counts for all the ids in one query, then matches them back by id with a nested
	 * loop. Articles missing from the result keep their current commentCount, and an empty count
	 * result leaves every article unchanged.
	 */
	private void setCommentCount(List<Article> articleList) {
		if(articleList == null || articleList.size() == 0) {
			return;
		}
		//设置文章评论数
		List<Long> articleIdList = new ArrayList<Long>();
		for(Article temp:articleList) {
			articleIdList.add(temp.getId());
		}
		List<Article> articleCommentCountList = this.articleDao.getCommentCount(articleIdList);
		if(articleCommentCountList == null || articleCommentCountList.size() == 0) {
			return;
		}
		for(Article article:articleList) {
			for(Article acomment:articleCommentCountList) {
				if(article.getId().longValue() == acomment.getId().longValue()) {
					article.setCommentCount(acomment.getCommentCount());
					break;
				}
			}
		}
	}

	@Override
	public boolean isPickedArticle(long articleId, String username) {
		return articleDao.isPickedArticle(articleId, username);
	}

	@Override
	public boolean isSignedArticle(long articleId, String username) {
		return articleDao.isSignedArticle(articleId, username);
	}

	@Transactional
	@Override
	public void addPoints(long circleId, long articleId, String userName, long points) {
		// The flag-article score always changes first. MAIN_CITY points then go to the article
		// itself, and any other circle's points go to that circle's link.
		articleDao.updateFlagArticleScore(articleId, userName, points);
		if(circleId == Constants.MAIN_CITY) {
			articleDao.addPoints(articleId, points);
		}else {
			articleDao.addCirclePoints(circleId, articleId, points);
		}
	}

	@Override
	public List<Article> queryMyArticles(Article.Example example) {
		return articleDao.queryMyArticles(example);
	}

	@Override
	public long queryMyArticleCountByExample(Article.Example example) {
		return this.articleDao.queryMyArticleCountByExample(example);
	}

	@Override
	public List<CircleArticle> getCircleArticleList(Long circle) {
		return articleDao.getCircleArticleList(circle);
	}

	@Override
	public List<Long> getRelationArticleCircleList() {
		return articleDao.getRelationArticleCircleList();
	}

	@Override
	public void updateArticleRank(CircleArticle circleArticle) {
		this.articleDao.updateArticleRank(circleArticle);
	}

	@Override
	public void updateArticleReview(Long articleId) {
		this.articleDao.updateArticleReview(articleId);
	}

	@Override
	public Article getDetialArticle(Long articleId, Long circleId) {
		return this.articleDao.getDetialArticle(articleId, circleId);
	}

	@Override
	public Article getMainDetialArticle(Long articleId) {
		return this.articleDao.getMainDetialArticle(articleId);
	}

	@Transactional
	@Override
	public void batchPickArticle(List<ArticlePickedDTO> pickArticleBOList) {
		// Mutates the caller's list: entries already picked are removed, and the rest are stamped
		// with one shared pick time. If every entry was already picked, the DAO is still called,
		// with an empty list.
		if(pickArticleBOList == null || pickArticleBOList.size() == 0) {
			return;
		}
		Date currDate = new Date();
		List<ArticlePickedDTO> pickedList = new ArrayList<ArticlePickedDTO>();
		for(ArticlePickedDTO bo:pickArticleBOList) {
			if(this.isPickedArticle(bo.getArticle(), bo.getUsername())) {
				pickedList.add(bo);
			}else {
				bo.setPickTime(currDate);
			}
		}
		pickArticleBOList.removeAll(pickedList);
		this.articleDao.batchPickArticle(pickArticleBOList);
	}

	@Transactional
	@Override
	public Integer colelctArticle(List<ArticleCollectDTO> collectArticleBOList) {
		// An empty or null list returns null rather than a key count.
		if(collectArticleBOList == null || collectArticleBOList.size() == 0) {
			return null;
		}
		Date currDate = new Date();
		List<ArticleCollectDTO> waitRemoveList = new ArrayList<ArticleCollectDTO>();
		List<ArticleCollectDTO> flagList = new ArrayList<ArticleCollectDTO>();
		
		// The key count returned is computed for the first entry's user only.
		String user = collectArticleBOList.get(0).getUser();
		for(ArticleCollectDTO bo:collectArticleBOList) {
			// Normal-status entries are signs: those already signed are dropped, and the rest keep
			// their own collectTime and go to flagList. Entries with any other status are stamped
			// with the current time instead.
			if(bo.getStatus() == CollectArticle.STATUS_NORMAL) {
				//排除重复翻牌
				if(this.isSignedArticle(bo.getArticle(), bo.getUser())) {
					waitRemoveList.add(bo);
				}else {
					flagList.add(bo);
				}
			}else {
				bo.setCollectTime(currDate);
			}
		}
		collectArticleBOList.removeAll(waitRemoveList);
		this.articleDao.insertColelctArticle(collectArticleBOList);
		//排除非翻牌的删除操作
		for(ArticleCollectDTO bo:collectArticleBOList) {
			this.articleDao.updatePickArticleStatus(bo.getArticle(), bo.getUser());
		}
		
		//翻牌操作
		if(flagList.size() > 0) {
			this.articleDao.signArticles(flagList);
			for(ArticleCollectDTO bo:flagList) {
				//RabbitMQ翻牌推荐
				this.rabbitMqService.triggerFlagArticleEvent(bo.getUser(), bo.getCircle(), bo.getArticle());
			}
		}
		// Read after signArticles, so this call's signs are already recorded. For example, a
		// keyCount of 5 with 2 signs today returns 3.
		int signed = this.userDao.getTodaySignCount(user,DateUtil.dateToString(new Date()));
		int keyCount = this.userDao.queryUser(user).getKeyCount();
		return keyCount - signed;
	}

	@Override
	public List<CollectArticle> findCollectArticles(CollectArticle.VO vo) {
		return this.articleDao.findCollectArticles(vo);
	}

	@Override
	public long findCollectArticlesCount(CollectArticle.VO vo) {
		return this.articleDao.findCollectArticlesCount(vo);
	}

	@Transactional
	@Override
	public void removePickArticle(long articleId, long circleId, String username) {
		// The pick is removed, and a collect row with STATUS_DEL records the removal.
		this.articleDao.removePickArticle(articleId, username);
		List<ArticleCollectDTO> collectArticleBOList = new ArrayList<ArticleCollectDTO>();
		ArticleCollectDTO bo = new ArticleCollectDTO();
		bo.setArticle(articleId);
		bo.setCircle(circleId);
		bo.setUser(username);
		bo.setCollectTime(new Date());
		bo.setStatus(CollectArticle.STATUS_DEL);
		collectArticleBOList.add(bo);
		this.articleDao.insertColelctArticle(collectArticleBOList);
	}

	@Transactional
	@Override
	public void delArticle(Long articleId, Long circleId) {
		this.articleDao.delArticle(articleId, circleId);
	}

	@Transactional
	@Override
	public void delArticleList(List<Long> idList, Long circleId) {
		this.articleDao.delArticleList(idList, circleId);
	}

	@Override
	public List<String> getNoUsedName() {
		return this.articleTempDao.getNoUsedName();
	}

	@Override
	public List<String> getAuthorList() {
		return this.articleTempDao.getAuthorList();
	}

	@Override
	public List<Article> getArticleTempList(String author) {
		return this.articleTempDao.getArticleTempList(author);
	}

	@Override
	public void delArticleTemp(List<Article> list) {
		this.articleTempDao.delArticleTemp(list);
	}

	@Override
	public void addCircleArticle(List<CircleArticle> list) {
		this.articleDao.addCircleArticle(list);
	}

	@Override
	public List<Circle> getCircleListByTitle(List<String> list) {
		return this.articleDao.getCircleListByTitle(list);
	}

	@Override
	public void addCircle(Circle circle) {
		this.articleDao.addCircle(circle);
	}

	@Override
	public CArticle getPickClubArticle(Long clubId, Long article, String username) {
		return this.articleDao.getPickClubArticle(clubId, article, username);
	}

	@Override
	public List<Article> getBasketArticleCount(String username) {
		return this.articleDao.getBasketArticleCount(username);
	}

	@Override
	public List<Article> getArticleDetail(String articleIdList,String username) {
		List<String> list = null;
		// A comma-separated id string is split as is. A null or empty string passes a null list to
		// the DAO.
		if(articleIdList != null && articleIdList.length() > 0) {
			list = Arrays.asList(articleIdList.split(","));
		}
		return this.articleDao.getArticleDetail(list,username);
	}
	
	@Override
	public List<Article> queryUnReadArticle(Article.Example example) {
		return this.articleDao.queryUnReadArticle(example);
	}

	@Override
	public long queryUnReadArticleCount(Article.Example example) {
		return this.articleDao.queryUnReadArticleCount(example);
	}

	@Override
	public List<CollectArticle> queryDeletedArticle(Article.Example example) {
		return this.articleDao.queryDeletedArticle(example);
	}

	@Override
	public long queryDeletedArticleCount(Article.Example example) {
		return this.articleDao.queryDeletedArticleCount(example);
	}
	
	@Override
	public Article getArticleDetialById(long articleId,long circleId) {
		return this.articleDao.getArticleDetialById(articleId, circleId);
	}
}
