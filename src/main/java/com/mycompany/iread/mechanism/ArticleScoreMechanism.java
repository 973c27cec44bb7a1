/*
 * Computes an article's starting score as twice its author's rank, or zero when the rank is null.
 */
package com.mycompany.iread.mechanism;

public class ArticleScoreMechanism {

	/**
	 * 文章的初始得分根据文章作者的等级进行给定
	 */
	public static long getInitScoreByRank(Integer userRank) {
		if (userRank == null) {
			return 0;
		}
		return 2L * userRank;
	}
}
