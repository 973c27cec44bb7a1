/*
 * Declares single and batch comment inserts, and listing and counting comments by a VO filter.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.Comment;
import java.util.List;

public interface CommentService {

	void insertComment(Comment comment);

	List<Comment> findComments(Comment.VO commentVO);

	long findCommentsCount(Comment.VO commentVO);

	void batchInsertComment(List<Comment> commentList);

}
