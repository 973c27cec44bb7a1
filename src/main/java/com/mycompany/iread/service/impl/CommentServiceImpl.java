/*
 * Records comments and fans out their side effects. insertComment stores the comment, drops the
 * commenter's pick of that article and publishes a wall event, all inside one Spring transaction.
 * The other methods delegate straight to CommentDao.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.ArticleDao;
import com.mycompany.iread.dao.CommentDao;
import com.mycompany.iread.entity.Comment;
import com.mycompany.iread.entity.MyWall;
import com.mycompany.iread.service.CommentService;
import com.mycompany.iread.service.RabbitMqService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("commentService")
public class CommentServiceImpl implements CommentService{

	@Autowired
	private CommentDao commentDao;
	
	@Autowired
	private ArticleDao articleDao;

	@Autowired
	private RabbitMqService rabbitMqService;
	
	@Transactional
	public void insertComment(Comment comment) {
		commentDao.insert(comment);
		// Drops any pick of this article by the commenting user.
		articleDao.removePickArticle(comment.getArticle(), comment.getUser());
		
		MyWall wall = new MyWall();
		wall.setUser(comment.getUser());
		// Type 2 matches the comment entries that MyWallServiceImpl.collectOldData builds, which
		// addMyWall merges per user, article and day.
		wall.setType(2);
		wall.setArticle(comment.getArticle());
		wall.setOperateTime(comment.getCommentTime());
		wall.setNickname(comment.getNickname());
		rabbitMqService.triggerMyWallEvent(wall);
	}

	public List<Comment> findComments(Comment.VO commentVO) {
		return commentDao.findComments(commentVO);
	}

	public long findCommentsCount(Comment.VO commentVO) {
		return commentDao.findCommentsCount(commentVO);
	}

	@Override
	@Transactional
	public void batchInsertComment(List<Comment> commentList) {
		// Inserts the whole list in one DAO call, with no wall event and no pick removal for each
		// comment.
		commentDao.batchInsertComment(commentList);
	}

}
