/*
 * Drives ArticleService through the full Spring context with a real database and a message broker,
 * in a transaction that is rolled back after each test. Each instance's token t, from
 * System.nanoTime(), serves as author, username and circle or tag prefix, so lookups by author or
 * title find only this test's rows. Helpers create circles and tagged articles and read back
 * circle links and scores. Queues are purged before an action and then read with a wait, to check
 * which events were sent. JDBC and the DAO reach rows that the service API does not expose.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.bean.*;
import com.mycompany.iread.dao.JoinedCircleDao;
import com.mycompany.iread.entity.*;

import java.util.*;
import java.util.stream.Collectors;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class ArticleServiceTest {

	@Autowired
	private ArticleService articleService;
	@Autowired
	private UserService userService;
	@Autowired
	private JoinedCircleDao joinedCircleDao;
	@Autowired
	private AmqpAdmin amqpAdmin;
	@Autowired
	private AmqpTemplate amqpTemplate;
	private JdbcTemplate jdbc;

	private final String t = "t" + System.nanoTime();

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/**
	 * Finds a circle by exact title and takes the first match; it throws IndexOutOfBoundsException
	 * if there is none.
	 */
	private long circleId(String title) {
		return articleService.getCircleListByTitle(List.of(title)).get(0).getId();
	}

	/**
	 * addCircle must set the generated id on the passed circle for this helper to return it.
	 */
	private long circle(String title) {
		Circle c = new Circle();
		c.setTitle(title);
		articleService.addCircle(c);
		return c.getId();
	}

	/**
	 * Tags are separated by a full-width comma; every article gets tagScore 5, and calling with no
	 * circles passes an empty array.
	 */
	private Article article(String tag, Long... circles) {
		Article a = new Article();
		a.setAuthor(t);
		a.setTag(tag);
		a.setTagScore(5L);
		a.setCircleList(circles);
		return a;
	}

	private long insert(String tag, Long... circles) {
		return articleService.insertArticle(article(tag, circles));
	}

	private void purge(String... queues) {
		for (String q : queues) {
			// The false flag makes the purge wait for the broker, so stale messages cannot satisfy
			// a later read.
			amqpAdmin.purgeQueue(q, false);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> T event(String queue) {
		// Waits up to 5000 ms and returns null if nothing arrives; the cast is unchecked, so a
		// wrong type fails where the value is used.
		return (T) amqpTemplate.receiveAndConvert(queue, 5000);
	}

	private Set<Long> ids(String csv) {
		// Parses text such as 3,7 into {3, 7}; an empty string throws NumberFormatException.
		return Arrays.stream(csv.split(",")).map(Long::valueOf).collect(Collectors.toSet());
	}

	private Set<Long> circlesOf(long id) {
		// The circles an article is linked to, read from the main detail's comma-separated
		// strCircles.
		return ids(articleService.getMainDetialArticle(id).getStrCircles());
	}

	private long score(long article, long circle) {
		// The score of the article's link to one circle, not the article's own score.
		return articleService.getDetialArticle(article, circle).getScore();
	}

	private CollectArticle.VO vo(Integer status) {
		CollectArticle.VO vo = new CollectArticle.VO();
		vo.setUser(t);
		vo.setStatus(status);
		return vo;
	}

	@Test
	public void insertArticleStoresArticleCommentsLinksAndEvents() {
		purge("contributionNo", "message", "myWall");
		Article a = article(t + "a，" + t + "b");
		a.setCommentList(List.of(new Comment(), new Comment()));
		long id = articleService.insertArticle(a);

		// The article's own score starts at 0 even though tagScore is 5.
		assertEquals(0L, (long) articleService.queryArticle(id).getScore());
		Article.Example ex = new Article.Example();
		ex.setAuthor(t);
		// Both comments given with the article are stored, so the full-info query reports 2.
		assertEquals(2L, (long) articleService.queryArticlesFullInfoByExample(ex).get(0).getCommentCount());
		// The single contributionNo message carries a list of two entries.
		assertEquals(2, this.<List<?>>event("contributionNo").size());
		assertEquals(Long.valueOf(MessageType.BOLE), this.<Message>event("message").getMessageType());
		MyWall wall = event("myWall");
		assertEquals(0, (int) wall.getType());
		// The wall event's circles are exactly the article's links, tag-created circles included.
		assertEquals(circlesOf(id), ids(wall.getCircles()));
	}

	@Test
	public void tagCirclesExistingOrNewMemberCirclesByRankMainCitySkipped() {
		long old = circle(t + "old");
		long member = circle(t + "m");
		// Circle 0 is listed as a member circle next to member; the link check below shows it is
		// not linked.
		long first = insert(t + "old，" + t + "new", member, 0L);
		// The existing title is reused rather than created a second time.
		assertEquals(1, articleService.getCircleListByTitle(List.of(t + "old")).size());
		long created = circleId(t + "new");
		assertEquals(Set.of(old, created, member), circlesOf(first));
		// The tag link scores 105, while the member link of a rank-0 membership scores 0.
		assertEquals(105L, score(first, old));
		assertEquals(0L, score(first, member));

		// the tag made a rank-1 membership: member circle scores 2 * rank
		long second = insert(t + "old", old, created);
		assertEquals(2L, score(second, created));
		// old is both tagged and listed here, and its link still scores the tag value 105.
		assertEquals(105L, score(second, old));
		// The contribution field holds the rank. Each tag use adds one: old was tagged twice,
		// giving 2, and new once, giving 1. Being listed as a member circle adds nothing, which
		// leaves member at 0.
		assertEquals(Map.of(old, 2L, created, 1L, member, 0L), joinedCircleDao.getRankByCircle(t, List.of(old, created, member))
				.stream().collect(Collectors.toMap(JoinedCircle::getCircle, JoinedCircle::getContribution)));
	}

	@Test
	public void modifyCutsBriefAndUpdateRelinksTagCircles() {
		long member = circle(t + "m");
		long id = insert(t + "a，" + t + "b", member);
		Article m = new Article();
		m.setId(id);
		// 250 copies of one CJK character become a 200-character brief, cut by characters, not
		// bytes.
		m.setBody("字".repeat(250));
		articleService.modifyArticle(m);
		assertEquals("字".repeat(200), articleService.queryArticle(id).getBrief());

		// a kept tag's circle stays only when listed among the circles
		long b = circleId(t + "b");
		Article u = article(t + "b，" + t + "c", member, b);
		u.setId(id);
		articleService.updateArticle(u);
		long c = circleId(t + "c");
		// Tag a's circle is dropped, c is created and linked, and b stays because it is also
		// listed.
		assertEquals(Set.of(b, c, member), circlesOf(id));

		u = article(null, member);
		u.setId(id);
		articleService.updateArticle(u);
		// With no tags, only the listed member circle remains linked.
		assertEquals(Set.of(member), circlesOf(id));
	}

	@Test
	public void deleteArticlesAndLinks() {
		long c = circle(t), a = insert(null, c), b = insert(null, c), d = insert(null, c);
		// Only the links are removed: removeMyArticle below still finds a.
		articleService.delArticle(a, c);
		articleService.delArticleList(List.of(b), c);
		assertEquals(1L, articleService.queryArticleCount(c));
		// deleteArticles removes d together with its link, so c's count drops to 0.
		assertEquals(1, articleService.deleteArticles(new String[] {String.valueOf(d)}));
		assertNull(articleService.queryArticle(d));
		assertEquals(0L, articleService.queryArticleCount(c));
		assertEquals(1, articleService.removeMyArticle(a, t));
		assertNull(articleService.queryArticle(a));
	}

	@Test
	public void browseByCircleScoreAndFireWithRelatedCircles() {
		long c = circle(t), partnerCircle = circle(t + "p"), related = circle(t + "r"), partner = System.nanoTime();
		// Gives partnerCircle an owning partner so the type-1 relation can reach it.
		jdbc.update("UPDATE circle SET partner = ? WHERE id = ?", partner, partnerCircle);
		// Type 1 points c at a partner id, and type 0 points it directly at a circle id.
		jdbc.update("INSERT INTO circle_relation (circle, type, relation_id) VALUES (?, 1, ?), (?, 0, ?)", c, partner, c, related);
		// tag t links circle c with score 105
		Article h = article(t);
		h.setCommentList(List.of(new Comment()));
		long high = articleService.insertArticle(h), low = insert(null, c);
		insert(null, partnerCircle);
		insert(null, related);
		insert(null, circle(t + "o"));

		assertEquals(high, (long) articleService.queryArticles(c, 1, 0, 1).get(0).getId());
		Article.Example ex = new Article.Example();
		ex.setCircleId(c);
		assertEquals(2L, articleService.queryArticleCountByExample(ex));
		List<Article> byScore = articleService.queryArticlesByScore(ex);
		// The tag link's 105 beats the plain link's 0, so high comes first.
		assertEquals(List.of(high, low), byScore.stream().map(Article::getId).toList());
		assertEquals(1L, (long) byScore.get(0).getCommentCount());
		// not the other circle's article
		List<Article> fire = articleService.queryArticlesByFire(ex);
		// Four articles: c's two, plus one each from the partner's circle and the related circle.
		assertEquals(4, fire.size());
		assertEquals(high, (long) fire.get(0).getId());
		assertEquals(1L, (long) fire.get(0).getCommentCount());
	}

	@Test
	public void signRecordsCollectSignDropsPickAndSendsEvents() {
		long c = circle(t), a = insert(null), b = insert(null);
		purge("flagArticle", "myWall");
		articleService.pickArticle(c, a, t);
		articleService.signArticle(c, a, t);
		assertTrue(articleService.isSignedArticle(a, t));
		// Signing clears the earlier pick.
		assertFalse(articleService.isPickedArticle(a, t));
		// The sign is also recorded as a collect row with normal status.
		assertEquals(Long.valueOf(a), articleService.findCollectArticles(vo(CollectArticle.STATUS_NORMAL)).get(0).getArticle());
		// Compared with boxed Longs, so the converter must return circle and article as Long for
		// the maps to be equal.
		assertEquals(Map.of("username", t, "circle", c, "article", a), event("flagArticle"));
		// Sign wall events carry type 1, while a new article's carries 0.
		assertEquals(1, (int) this.<MyWall>event("myWall").getType());

		ArticleSignDTO s = new ArticleSignDTO();
		s.setCircle(c);
		s.setArticle(b);
		s.setUsername(t);
		articleService.batchSignArticle(List.of(s));
		assertTrue(articleService.isSignedArticle(b, t));
	}

	@Test
	public void batchPickSkipsPickedAndRemovePickLogsDeleteRow() {
		long a = insert(null), b = insert(null);
		articleService.pickArticle(0, a, t);
		assertTrue(articleService.isPickedArticle(a, t));
		ArticlePickedDTO pa = new ArticlePickedDTO(), pb = new ArticlePickedDTO();
		pa.setArticle(a);
		pa.setUsername(t);
		pb.setArticle(b);
		pb.setUsername(t);
		articleService.batchPickArticle(new ArrayList<>(List.of(pa, pb)));
		// a was already picked, yet the basket holds two entries, so the repeat adds no entry.
		assertEquals(2, articleService.getBasketArticleCount(t).size());

		articleService.removePickArticle(b, 0, t);
		assertFalse(articleService.isPickedArticle(b, t));
		// Removing a pick logs a collect row with delete status.
		assertEquals(Long.valueOf(b), articleService.findCollectArticles(vo(CollectArticle.STATUS_DEL)).get(0).getArticle());
	}

	private ArticleCollectDTO collect(long article, int status) {
		ArticleCollectDTO d = new ArticleCollectDTO();
		d.setCircle(0L);
		d.setArticle(article);
		d.setUser(t);
		d.setStatus(status);
		return d;
	}

	@Test
	public void collectSignsFlagsSkipsRepeatsAndReturnsKeysLeft() {
		User u = new User();
		u.setUsername(t);
		u.setKeyCount(5);
		userService.insertUser(u);
		long a = insert(null), b = insert(null);
		articleService.pickArticle(0, a, t);
		articleService.pickArticle(0, b, t);
		purge("flagArticle");
		// An empty list returns null instead of a key count.
		assertNull(articleService.colelctArticle(new ArrayList<>()));
		// Status 0 signs a and spends a key, taking 5 to 4. Status 1 neither signs b nor costs a
		// key, yet both leave the basket.
		assertEquals(4, (int) articleService.colelctArticle(new ArrayList<>(List.of(collect(a, 0), collect(b, 1)))));
		assertTrue(articleService.isSignedArticle(a, t));
		assertFalse(articleService.isSignedArticle(b, t));
		assertTrue(articleService.getBasketArticleCount(t).isEmpty());
		// Map.get returns an Object, so the long a is boxed and the event must keep article as
		// Long.
		assertEquals(a, this.<Map<?, ?>>event("flagArticle").get("article"));

		// Collecting a again is skipped: the keys stay at 4 and no flag event follows.
		assertEquals(4, (int) articleService.colelctArticle(new ArrayList<>(List.of(collect(a, 0)))));
		// Two rows in all, a's and b's, so the repeat added none.
		assertEquals(2L, articleService.findCollectArticlesCount(vo(null)));
		assertNull(event("flagArticle"));
	}

	@Test
	public void addPointsToArticleForMainCityElseToCircleLink() {
		long c = circle(t), a = insert(null, c);
		articleService.signArticle(c, a, t);
		// Circle 0 routes points to the article's own score.
		articleService.addPoints(0, a, t, 7);
		// A real circle routes them to the circle link instead; the favorite row shows 3, so the
		// circle-0 call left it unchanged.
		articleService.addPoints(c, a, t, 3);
		assertEquals(7L, (long) articleService.queryArticle(a).getScore());
		assertEquals(3L, score(a, c));
		assertEquals(3L, (long) jdbc.queryForObject("SELECT score FROM favorite_article WHERE article = ?", Long.class, a));
	}

	@Test
	public void rankUpkeepListsLinksAndStoresRankAndReview() {
		long c = circle(t), a = insert(null, c);
		assertTrue(articleService.getRelationArticleCircleList().contains(c));
		CircleArticle ca = articleService.getCircleArticleList(c).get(0);
		assertEquals(Long.valueOf(a), ca.getArticle());
		ca.setScore(42L);
		// The link's score is written as given, replacing the 0 set on insert.
		articleService.updateArticleRank(ca);
		assertEquals(42L, score(a, c));
		articleService.updateArticleReview(a);
		assertTrue(articleService.queryArticle(a).getReview());
	}

	@Test
	public void importReadsTempAuthorsAndArticlesAndDeletesThem() {
		String free = t + "x";
		jdbc.update("INSERT INTO `user` (username) VALUES (?)", t);
		jdbc.update("INSERT INTO article_temp (author, title) VALUES (?, 'a'), (?, 'b'), (?, 'c')", free, free, t);
		assertTrue(articleService.getAuthorList().containsAll(List.of(t, free)));
		// Only authors without a user row come back: free, not t.
		List<String> names = articleService.getNoUsedName();
		assertTrue(names.contains(free));
		assertFalse(names.contains(t));
		List<Article> temp = articleService.getArticleTempList(free);
		// Returned in insertion order a, b; t's article c is excluded.
		assertEquals(List.of("a", "b"), temp.stream().map(Article::getTitle).toList());
		articleService.delArticleTemp(temp);
		assertTrue(articleService.getArticleTempList(free).isEmpty());
	}
}
