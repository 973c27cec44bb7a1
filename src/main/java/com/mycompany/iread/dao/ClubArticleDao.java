/*
 * MyBatis mapper for club articles: lookup by id, request-driven listing with a per-club count,
 * picking into a circle and a club, and saving.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.bean.ClubArticleRequest;
import com.mycompany.iread.entity.CArticle;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ClubArticleDao {

	CArticle getAritcle(Long id);

	List<CArticle> findArticles(ClubArticleRequest request);

	/**
	 * Receives only clubId, so other ClubArticleRequest filters cannot change this total.
	 */
	Long findArticlesCount(Long clubId);

	void pickArticle(@Param("circleId")Long circleId, 
			@Param("clubId")Long clubId, @Param("articleId")Long copyArticleId, 
			@Param("username")String userName, @Param("pickTime")Date currDate);

	void saveArticle(CArticle article);

}
