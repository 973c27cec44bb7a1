/*
 * Declares reading, listing, counting, picking and saving of club articles; the list takes a
 * request, but the count takes only a club id.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.bean.ClubArticleRequest;
import com.mycompany.iread.entity.CArticle;
import java.util.List;

public interface ClubArticleService {

	CArticle getAritcle(Long articleId);

	List<CArticle> findArticles(ClubArticleRequest request);

	Long findArticlesCount(Long clubId);

	void pickArticle(Long circleId, Long clubId, Long articleId, String username);

	void saveArticle(CArticle carticle);

}
