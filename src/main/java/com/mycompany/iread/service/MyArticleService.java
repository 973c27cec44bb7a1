/*
 * Declares the personal article store: insert and update return long results, removal is checked
 * against a username, and listings go by example or by catalog pid with sort, offset and count.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.MyArticle;
import java.util.List;

public interface MyArticleService {

	long insert(MyArticle myArticle);

	MyArticle selectByPrimaryKey(Long id);

	long queryMyArticleCount();

	int removeMyArticle(long myArticleId, String username);

	List<MyArticle> queryMyArticlesByExample(MyArticle.Example example);

	long updateMyArticle(MyArticle myArticle);

	long queryMyArticleCountByPid(long pid);

	/**
	 * Pair with queryMyArticleCountByPid using the same pid to page a catalog.
	 */
	List<MyArticle> queryMyArticlesByCatalog(long pid, int sort, long offset, int count);

	List<MyArticle> queryMyArticles(MyArticle.Example example);

}
