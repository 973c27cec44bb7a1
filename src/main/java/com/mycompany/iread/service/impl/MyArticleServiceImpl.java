/*
 * Passes article reads, counts and writes straight to MyArticleDao and returns its results
 * unchanged, with no checks or derived values added here. insert is the only method declared
 * @Transactional. updateMyArticle and removeMyArticle run under whatever transaction the caller
 * brings.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.MyArticleDao;
import com.mycompany.iread.entity.MyArticle;
import com.mycompany.iread.service.MyArticleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("myArticleService")
public class MyArticleServiceImpl implements MyArticleService {
	@Autowired
	private MyArticleDao myArticleDao;
	
	@Transactional
	public long insert(MyArticle myArticle) {
		return myArticleDao.insert(myArticle);
	}

	public MyArticle selectByPrimaryKey(Long id) {
		return myArticleDao.selectByPrimaryKey(id);
	}

	public long queryMyArticleCount() {
		return myArticleDao.queryMyArticleCount();
	}

	public int removeMyArticle(long myArticleId, String username) {
		return myArticleDao.removeMyArticle(myArticleId, username);
	}

	/**
	 * queryMyArticlesByExample and queryMyArticles take the same Example type but call different
	 * DAO queries.
	 */
	public List<MyArticle> queryMyArticlesByExample(MyArticle.Example example) {
		return myArticleDao.queryMyArticlesByExample(example);
	}

	public long updateMyArticle(MyArticle myArticle) {
		return myArticleDao.updateMyArticle(myArticle);
	}

	public long queryMyArticleCountByPid(long pid) {
		return myArticleDao.queryMyArticleCountByPid(pid);
	}

	/**
	 * Forwards pid, sort, offset and count unchanged to the DAO; no paging is computed here.
	 */
	public List<MyArticle> queryMyArticlesByCatalog(long pid, int sort, long offset, int count) {
		return myArticleDao.queryMyArticlesByCatalog(pid, sort, offset, count);
	}

	public List<MyArticle> queryMyArticles(MyArticle.Example example) {
		return myArticleDao.queryMyArticles(example);
	}
}
