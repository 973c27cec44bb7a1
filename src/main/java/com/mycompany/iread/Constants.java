/*
 * Static application settings: a date-time pattern, the main city id and name, the default rank,
 * the contribution cap, the flag type count, the current-user marker and the article brief length.
 */
package com.mycompany.iread;

/**
 * 内部全局变量及基本数据类型
 *
 */
public class Constants {
	public static final String DATE_TIME_PATTERN="yyyy-MM-dd HH:mm:ss";
	/**
	 * Not final, so any code may reassign it at runtime.
	 */
	public static long MAIN_CITY = 0;
	public static String MAIN_CITY_NAME = "主城";
	public static int DEFAULT_USER_RANK = 1;//默认初始新用户的贡献度等级
	public static final long MAX_CONTRIBUTION = 5000;//用户贡献度封顶
	public static final int FLAG_COUNT = 6;//表示表情图标的类型的数量
	public static final String CURRENT_USER = "0000";//当数据是公共或用户预制数据时，user表示当前用户

	public static final int LEN_ARTICLE_BRIEF = 200;//长信息摘要长度
}
