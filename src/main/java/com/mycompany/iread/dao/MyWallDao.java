package com.mycompany.iread.dao;

import com.mycompany.iread.bean.MyWallRequest;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.Comment;
import com.mycompany.iread.entity.FavoriteArticle;
import com.mycompany.iread.entity.MyWall;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * MyBatis mapper for the wall; the article id is bound as "article".
 */
@Repository
public interface MyWallDao {

    //添加 我的收藏和评论墙
    void addMyWall(MyWall myWall);

    //获取用户用户收藏或评论类型（如果有）
    MyWall getMyWallByType(@Param("username") String username, @Param("article") long article, @Param("operateTime") String operateTime, @Param("type") int type);

    //获取用户收藏的评论数量
    long getMyWallListCount(MyWallRequest request);

    //更新操作时间
    void updateOperateTime(@Param("id") long id, @Param("operateTime") Date date);

    //获取用户收藏  评论的文章列表
    List<MyWall> getMyWallList(MyWallRequest request);

    //获取朋友收藏  评论的文章列表
    List<MyWall> getFriendWallList(MyWallRequest request);

    //查询好友墙列表总数
    long getFriendWallListCount(MyWallRequest request);

    //查询收藏文章的用户列表
    List<FavoriteArticle> getFavoriterList(@Param("article") long article, @Param("username") String username);

    //查询评论的人员列表
    List<Comment> getCommenterList(@Param("article") long article, @Param("username") String username);

    //查询参与评论人员列表
    List<Comment> getMyCommenterList(@Param("article") long article, @Param("username") String username);

    //查询文章分数
    Long getFavoriteScore(@Param("article") long article, @Param("username") String username);

    //找到最大分值的文章
    Article getMaxScoreForPublicArticle(long articleId);

    //找到最大分值的文章
    Article getMaxScoreForOther(@Param("article") long articleId, @Param("list") List<String> circleList);

    //查询所有文章
    List<Article> getAllArticle();

    //查询领地内的所有文章
    List<Long> getArticleCircle(long articleId);

    //查询所有文章的收藏人员
    List<FavoriteArticle> getAllFavoriteArticle();

    //所有评论
    List<Comment> getAllComment();

     //查询用户昵称
     String getNickname(String username);
}
