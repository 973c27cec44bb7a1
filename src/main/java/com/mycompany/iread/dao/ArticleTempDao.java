/*
 * MyBatis mapper for temporary articles: unused names, the author list, one author's temporary
 * articles, and deletion of a given list of them.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.Article;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ArticleTempDao {
	List<String> getNoUsedName();

	List<String> getAuthorList();

	List<Article> getArticleTempList(String author);

	void delArticleTemp(List<Article> articleList);

}
