/*
 * MyBatis mapper for comments: primary-key CRUD, a filtered list and a count that both take
 * Comment.VO, and batch insertion of a comment list.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.Comment;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface CommentDao {
	int deleteByPrimaryKey(Long id);

	int insert(Comment record);

	int insertSelective(Comment record);

	Comment selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(Comment record);

	int updateByPrimaryKey(Comment record);

	List<Comment> findComments(Comment.VO vo);

	long findCommentsCount(Comment.VO vo);

	void batchInsertComment(List<Comment> comments);
}
