/*
 * MyBatis mapper for MyArticle rows: inserts, key lookups, catalog-paged or Example-filtered
 * queries, counts and updates, and removals that take both the id and the author.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.MyArticle;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface MyArticleDao {

    int insert(MyArticle myArticle);

    MyArticle selectByPrimaryKey(Long id);

    long queryMyArticleCount();

    long queryMyArticleCountByPid(long pid);

    List<MyArticle> queryMyArticlesByCatalog(@Param("pid") long pid, @Param("sort") int sort, @Param("offset") long offset, @Param("count") int count);

    List<MyArticle> queryMyArticles(MyArticle.Example example);

    /**
     * The int result is the affected-row count MyBatis returns for the statement.
     */
    int removeMyArticle(@Param("id") long id, @Param("author") String author);

    List<MyArticle> queryMyArticlesByExample(MyArticle.Example example);

    long updateMyArticle(MyArticle myArticle);
}
