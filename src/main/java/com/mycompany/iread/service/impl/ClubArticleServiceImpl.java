/*
 * Reads and writes club articles through ClubArticleDao. Reads pass straight through. The two
 * writes run in a transaction and add the current time before delegating: pickArticle passes it as
 * an extra argument, and saveArticle sets it on the article itself.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.bean.ClubArticleRequest;
import com.mycompany.iread.dao.ClubArticleDao;
import com.mycompany.iread.entity.CArticle;
import com.mycompany.iread.service.ClubArticleService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("clubArticleService")
public class ClubArticleServiceImpl implements ClubArticleService {

    @Autowired
    private ClubArticleDao clubArticleDao;
    
    @Override
    public CArticle getAritcle(Long articleId) {
        return clubArticleDao.getAritcle(articleId);
    }
    
    @Override
    public List<CArticle> findArticles(ClubArticleRequest request) {
        return clubArticleDao.findArticles(request);
    }

    @Override
    public Long findArticlesCount(Long clubId) {
        return clubArticleDao.findArticlesCount(clubId);
    }

    @Transactional
    @Override
    public void pickArticle(Long circleId, Long clubId, Long articleId, String username) {
        clubArticleDao.pickArticle(circleId, clubId, articleId, username,new Date());
    }

    @Transactional
    @Override
    public void saveArticle(CArticle carticle) {
        // Two separate new Date() calls are made, so the created and last-modified times can
        // differ slightly. The caller's article object is changed in place.
        carticle.setCreatedTime(new Date());
        carticle.setLastModified(new Date());
        clubArticleDao.saveArticle(carticle);
    }

}
