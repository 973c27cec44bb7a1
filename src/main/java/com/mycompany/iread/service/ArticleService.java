/*
 * Declares the article operations: insert, modify, update, publish and delete articles; list and
 * count them overall, per circle or by Article.Example; record a user's sign, pick or collect of
 * an article, singly or in DTO batches; and maintain circle links, article ranks and temporary
 * articles by author. Most count methods take the same argument as their matching list method, so
 * one filter object can drive both a page and its total. Article ids appear as primitive long in
 * some methods and as Long in others, so only the Long forms accept null.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.bean.ArticleCollectDTO;
import com.mycompany.iread.bean.ArticlePickedDTO;
import com.mycompany.iread.bean.ArticleSignDTO;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.CArticle;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.CircleArticle;
import com.mycompany.iread.entity.CollectArticle;
import java.util.List;

public interface ArticleService {

	long insertArticle(Article article);

	List<Long> createCircleByTag(List<String> tagList);

	void modifyArticle(Article article);

	int updateArticle(Article article);

	Article queryArticle(long articleId);

	/**
	 * The no-argument and circleId overloads of queryArticleCount and queryArticles differ only by
	 * the circle filter. circleId is a primitive long, so null cannot be passed to reach the
	 * unfiltered form.
	 */
	long queryArticleCount();

	long queryArticleCount(long circleId);

	List<Article> queryArticles(int sort, long offset, int count);

	List<Article> queryArticles(long circleId, int sort, long offset, int count);

	/**
	 * signArticle pairs with isSignedArticle, and pickArticle with isPickedArticle, all keyed by
	 * article id and username. batchSignArticle and batchPickArticle take DTO lists instead.
	 */
	void signArticle(long circle, long articleId, String username);

	void batchSignArticle(List<ArticleSignDTO> list);

	int pickArticle(long circleId, long articleId, String username);

	int removeMyArticle(long articleId, String username);

	int publishArticle(Article article);

	/**
	 * Ids arrive as a String array rather than as numeric values.
	 */
	int deleteArticles(String[] ids);

	long queryArticleCountByExample(Article.Example example);

	List<Article> queryArticlesByExample(Article.Example example);

	List<Article> queryArticlesFullInfoByExample(Article.Example example);

	List<Article> queryArticlesByScore(Article.Example example);

	List<Article> queryArticlesByFire(Article.Example example);

	boolean isPickedArticle(long articleId, String username);

	boolean isSignedArticle(long articleId, String username);

	void addPoints(long circleId, long articleId, String userName, long points);

	List<Article> queryMyArticles(Article.Example example);

	long queryMyArticleCountByExample(Article.Example example);

	List<CircleArticle> getCircleArticleList(Long circle);

	List<Long> getRelationArticleCircleList();

	void updateArticleRank(CircleArticle circleArticle);

	void updateArticleReview(Long articleId);

	/**
	 * getDetialArticle takes a circle id and getMainDetialArticle does not. Both take a Long
	 * article id, which may be null, unlike queryArticle's primitive long.
	 */
	Article getDetialArticle(Long articleId, Long circleId);

	Article getMainDetialArticle(Long articleId);

	void batchPickArticle(List<ArticlePickedDTO> pickArticleBOList);

	Integer colelctArticle(List<ArticleCollectDTO> collectArticleBOList);

	List<CollectArticle> findCollectArticles(CollectArticle.VO vo);

	long findCollectArticlesCount(CollectArticle.VO vo);

	void removePickArticle(long articleId, long circleId, String username);

	void delArticle(Long articleId, Long circleId);

	void delArticleList(List<Long> idList, Long circleId);

	List<String> getNoUsedName();

	List<String> getAuthorList();

	List<Article> getArticleTempList(String author);

	void delArticleTemp(List<Article> list);

	void addCircleArticle(List<CircleArticle> list);

	List<Circle> getCircleListByTitle(List<String> list);

	void addCircle(Circle circle);

	CArticle getPickClubArticle(Long clubId, Long article, String username);

	List<Article> getBasketArticleCount(String username);

	/**
	 * articleIdList is a single String rather than a list, so several ids must be packed into it
	 * in whatever format the implementation reads.
	 */
	List<Article> getArticleDetail(String articleIdList,String username);

	List<Article> queryUnReadArticle(Article.Example example);

	long queryUnReadArticleCount(Article.Example example);

	/**
	 * Although this takes an Article.Example, it returns CollectArticle records, so its results
	 * carry collect fields such as status and collectTime rather than article content.
	 */
	List<CollectArticle> queryDeletedArticle(Article.Example example);

	long queryDeletedArticleCount(Article.Example example);

	Article getArticleDetialById(long articleId,long circleId);

}
