/*
 * MyBatis mapper interface for articles and their links to circles, users and collections. It
 * counts and pages articles by circle, sort, Example filters, score or fire. Users can sign, pick
 * and collect articles, singly or in batch. Other calls attach or clear circles, update points,
 * rank and score, and look up or create circles by title. Several count methods take the same
 * filter as their list method, so a page and its total come from one argument.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.bean.ArticleCollectDTO;
import com.mycompany.iread.bean.ArticlePickedDTO;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.CArticle;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.CircleArticle;
import com.mycompany.iread.entity.CollectArticle;
import com.mycompany.iread.entity.JoinedCircle;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ArticleDao {
	int updateByPrimaryKeySelective(Article record);

	int insert(Article record);

	Article selectByPrimaryKey(Long id);

	/**
	 * 获得长信息总数
	 * @return
	 */
	long queryArticleCount();
	/**
	 * 获得指定圈子的长信息总数
	 * @param circleId
	 * @return
	 */
	long queryArticleCountByCircle(long circleId);

	/**
	 * Sort is an int code chosen by the caller, offset is a long start row and count is an int
	 * page size.
	 */
	List<Article> queryArticlesByCircle(@Param("circleId") long circleId,
			@Param("sort") int sort, @Param("offset") long offset, @Param("count") int count);

	List<Article> queryArticles(@Param("sort") int sort, @Param("offset") long offset,
			@Param("count") int count);

	/**
	 * The single-row sign and pick calls take an explicit time and return an int; their batch
	 * forms, signArticles and batchPickArticle, take DTO lists and return nothing.
	 */
	int signArticle(@Param("circleId") long circleId, @Param("articleId") long articleId,
			@Param("username") String username, @Param("signTime") Date signTime);

	void signArticles(List<ArticleCollectDTO> articleCollectDTOs);

	int pickArticle(@Param("circleId") long circleId, @Param("articleId") long articleId,
			@Param("username") String username, @Param("pickTime") Date pickTime);

	void batchPickArticle(List<ArticlePickedDTO> articlePickedDTOList);

	void updatePickArticleStatus(@Param("articleId") long articleId,
			@Param("username") String username);
	
	int removeMyArticle(@Param("articleId") long articleId,
			@Param("username") String username);

	/**
	 * Ids arrive as a String array rather than as numbers, the same shape that batchClearCircles
	 * takes.
	 */
	int deleteArticles(@Param("ids") String[] ids);

	long queryArticleCountByExample(Article.Example example);

	List<Article> queryArticlesByExample(Article.Example example);
	
	/**
	 * The article id binds under the name id, and the circle ids bind as a String array under
	 * circles.
	 */
	int attachCircles(@Param("id") long articleId, @Param("circles") String[] circles);
	
	int clearCircles(@Param("id") long articleId);
	
	int batchClearCircles(@Param("ids") String[] ids);

	List<Article> queryArticlesFullInfoByExample(Article.Example example);

	List<Article> queryArticlesByScore(Article.Example example);

	List<Article> queryArticlesByFire(Article.Example example);

	List<Article> getCommentCount(List<Long> articleIds);

	boolean isPickedArticle(@Param("articleId") long articleId,
			@Param("username") String username);

	boolean isSignedArticle(@Param("articleId") long articleId,
			@Param("username") String username);

	/**
	 * Points is a long added for one article; addCirclePoints takes the circle as well.
	 */
	int addPoints(@Param("articleId")long articleId, @Param("points")long points);

	int addCirclePoints(@Param("circleId") long circleId, @Param("articleId")long articleId, @Param("points")long points);

	List<Article> queryMyArticles(Article.Example example);

	long queryMyArticleCountByExample(Article.Example example);


	List<Circle> getCircleListByTitle(List<String> circleList);

	List<Long> getCircleIdListByTitle(List<String> circleList);

	void addCircle(Circle circle);

	/**
	 * Takes the circle id list under list and the user as userName, and returns Long ids.
	 */
	List<Long> getJoinedCircle(@Param("list")List<Long> circleIdList,
			@Param("userName")String userName);

	void addJoinedCircle(List<JoinedCircle> joinedCircleList);

	void addCircleArticle(List<CircleArticle> circleArticleList);

	/**
	 * The bound names differ from the Java names: the statement sees circle, user and
	 * contribution.
	 */
	void addContribution(@Param("circle")Long circleId, @Param("user")String userName, @Param("contribution")Long contribution);

	List<Long> getRelationArticleCircleList();

	List<CircleArticle> getCircleArticleList(Long circleId);

	List<Long> getCircleArticleByArticle(Long articleId);

	void updateArticleRank(CircleArticle circleArticle);

	void updateArticleReview(Long id);

	int updateFlagArticleScore(@Param("articleId")long articleId, @Param("userName")String userName, @Param("score")long score);

	CircleArticle getCircleArticle(@Param("circle")Long circle,
			@Param("article")Long article);

	void updateArticleScore(@Param("circle")Long circle,
			@Param("article")Long article, @Param("score")Long score);

	/**
	 * Takes one article id and a list of circle ids, bound as articleId and list.
	 */
	void deleteCircleArticle(@Param("articleId")Long id, @Param("list")List<Long> circleIds);
	
	/**
	 * circleId is a boxed Long, so a null can be passed. getArticleDetialById takes primitive
	 * longs instead, so a null Long from the caller fails there with a NullPointerException on
	 * unboxing.
	 */
	Article getDetialArticle(@Param("articleId")Long articleId, @Param("circleId")Long circleId);

	Article getMainDetialArticle(@Param("articleId")Long articleId);

	/**
	 * Times are strings here and the result is a primitive int, so MyBatis throws if the statement
	 * yields null.
	 */
	int getCircleAddArticleCountByTime(@Param("circleId")long circleId, 
			@Param("startTime")String startTime, @Param("endTime")String endTime);

	int getMainCityAddArticleCountByTime(@Param("startTime")String startTime, 
			@Param("endTime")String endTime);

	void insertColelctArticle(List<ArticleCollectDTO> articleCollectList);

	List<CollectArticle> findCollectArticles(CollectArticle.VO vo);

	long findCollectArticlesCount(CollectArticle.VO vo);

	void delArticle(@Param("articleId")Long articleId, @Param("circleId")Long circleId);

	void delArticleList(@Param("list")List<Long> articleIds, @Param("circleId")Long circleId);

	CArticle getPickClubArticle(@Param("clubId")Long clubId, 
			@Param("article")Long article, @Param("username")String username);

	void removePickArticle(@Param("articleId")Long articleId, @Param("username")String username);

	/**
	 * Returns a list of Article, not a number, for the given username.
	 */
	List<Article> getBasketArticleCount(String username);

	List<Article> getArticleDetail(@Param("list")List<String> clubModule, @Param("username")String username);

	List<Article> queryUnReadArticle(Article.Example example);

	long queryUnReadArticleCount(Article.Example example);

	/**
	 * Filters with Article.Example but returns CollectArticle rows.
	 */
	List<CollectArticle> queryDeletedArticle(Article.Example example);

	long queryDeletedArticleCount(Article.Example example);

	Article getArticleDetialById(@Param("articleId")long articleId, @Param("circleId")long circleId);
}
