/*
 * Builds and reads each user's activity wall. addMyWall stores entries and merges same-day comment
 * entries. getMyWallList and getFriendWallList load a page from MyWallDao, then attach commenters,
 * favoriters, scores and article info through further DAO calls, so each entry costs extra
 * queries. collectOldData rebuilds entries from existing articles, favorites and comments by
 * feeding each one through addMyWall.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.bean.MyWallRequest;
import com.mycompany.iread.dao.MyWallDao;
import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.Comment;
import com.mycompany.iread.entity.FavoriteArticle;
import com.mycompany.iread.entity.MyWall;
import com.mycompany.iread.service.MyWallService;
import com.mycompany.iread.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("myWallService")
public class MyWallServiceImpl implements MyWallService {

	@Autowired
	private MyWallDao myWallDao;

	@Transactional
	public void addMyWall(MyWall myWall) {
		// comments on the same article on the same day share one wall entry
		if (myWall.getType() == 2) {
			// The day key is operateTime formatted by DateUtil.dateToString. A match only moves
			// the existing entry's operate time, and nothing is inserted. Types other than 2 are
			// always inserted.
			MyWall tw = myWallDao.getMyWallByType(myWall.getUser(), myWall.getArticle(), DateUtil.dateToString(myWall.getOperateTime()), myWall.getType());
			if (tw != null) {
				myWallDao.updateOperateTime(tw.getId(), myWall.getOperateTime());
				return;
			}
		}
		myWallDao.addMyWall(myWall);
	}

	public List<MyWall> getMyWallList(MyWallRequest request) {
		List<MyWall> myWallList = myWallDao.getMyWallList(request);
		
		for (MyWall myWall : myWallList) {
			List<Comment> commenterList = null;
			List<FavoriteArticle> favoriterList = null;
			int type = myWall.getType();
			
			List<String> circleList = null;
			if (myWall.getCircles() != null) {
				// The circles string is split on commas, so "3,5" gives [3, 5]. A single blank
				// item or "0" becomes null, so the DAO receives null instead of a list.
				circleList = new ArrayList<String>(Arrays.asList(myWall.getCircles().split(",")));
				if (circleList.size() == 1 && (circleList.get(0) == null || circleList.get(0).trim().length() == 0 || Integer.parseInt(circleList.get(0)) == 0)) {
					circleList = null;
				}
			}
			
			Article articleInfo = null;
			// Type 0 entries, which collectOldData builds from authored articles, get favoriters,
			// commenters and the public-article score. Types 2 and 1 look up article info with
			// circleList: type 2 adds this user's comments and type 1 adds this user's favorite
			// score. Any other type leaves all three fields null.
			if (type == 0) {
				favoriterList = myWallDao.getFavoriterList(myWall.getArticle(), myWall.getUser());
				commenterList = myWallDao.getCommenterList(myWall.getArticle(), myWall.getUser());
				articleInfo = myWallDao.getMaxScoreForPublicArticle(myWall.getArticle());
			} else if (type == 2) {
				commenterList = myWallDao.getMyCommenterList(myWall.getArticle(), myWall.getUser());
				articleInfo = myWallDao.getMaxScoreForOther(myWall.getArticle(), circleList);
			} else if (type == 1) {
				Long favoriteScore = myWallDao.getFavoriteScore(myWall.getArticle(),myWall.getUser());
				myWall.setFavoriteScore(favoriteScore);
				articleInfo = myWallDao.getMaxScoreForOther(myWall.getArticle(), circleList);
			}
			myWall.setFavoriterList(favoriterList);
			myWall.setCommenterList(commenterList);
			myWall.setArticleInfo(articleInfo);
		}
		return myWallList;
	}

	public long getMyWallListCount(MyWallRequest request) {
		return myWallDao.getMyWallListCount(request);
	}

	public List<MyWall> getFriendWallList(MyWallRequest request) {
		List<MyWall> friendWallList = myWallDao.getFriendWallList(request);
		
		for (MyWall myWall : friendWallList) {
			List<Comment> commenterList = null;
			// Friend wall entries get only the commenter list, and only for type 2; every other
			// entry has it set to null.
			if (myWall.getType() == 2) {
				commenterList = myWallDao.getMyCommenterList(myWall.getArticle(), myWall.getUser());
			}
			myWall.setCommenterList(commenterList);
		}
		return friendWallList;
	}

	public long getFriendWallListCount(MyWallRequest request) {
		return myWallDao.getFriendWallListCount(request);
	}

	public List<FavoriteArticle> getFavoriterList(long article, String username) {
		return myWallDao.getFavoriterList(article, username);
	}

	public List<Comment> getCommenterList(long article, String username) {
		return myWallDao.getCommenterList(article, username);
	}

	public void collectOldData() {
		// The passes run in order: articles (type 0, with circle ids joined by commas), favorites
		// (type 1, one circle) and comments (type 2, no circles). Each goes through addMyWall, so
		// comments on one article on one day collapse into one entry.
		List<Article> articleList = myWallDao.getAllArticle();
		for (Article a : articleList) {
			MyWall wall = new MyWall();
			wall.setUser(a.getAuthor());
			wall.setType(0);
			wall.setArticle(a.getId());
			wall.setOperateTime(a.getCreatedTime());
			List<Long> circleIdList = myWallDao.getArticleCircle(a.getId());
			wall.setCircles(StringUtils.join(circleIdList, ","));
			addMyWall(wall);
		}

		List<FavoriteArticle> faList = myWallDao.getAllFavoriteArticle();
		for (FavoriteArticle fa : faList) {
			MyWall wall = new MyWall();
			wall.setUser(fa.getUser());
			wall.setType(1);
			wall.setArticle(fa.getArticle());
			wall.setOperateTime(fa.getSignTime());
			wall.setCircles(String.valueOf(fa.getCircle()));
			addMyWall(wall);
		}

		List<Comment> cList = myWallDao.getAllComment();
		for (Comment c : cList) {
			MyWall wall = new MyWall();
			wall.setUser(c.getUser());
			wall.setType(2);
			wall.setArticle(c.getArticle());
			wall.setOperateTime(c.getCommentTime());
			addMyWall(wall);
		}
	}

	public String getNickname(String username) {
		return myWallDao.getNickname(username);
	}

}
