package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.dao.JoinedCircleDao;
import com.mycompany.iread.entity.*;

import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.utils.SerializationUtils;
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
	private CommentService commentService;
	@Autowired
	private JoinedCircleDao joinedCircleDao;
	@Autowired
	private AmqpAdmin amqpAdmin;
	@Autowired
	private AmqpTemplate amqpTemplate;
	@Autowired
	private DataSource dataSource;
	@Autowired
	private UserService userService;

	private final String t = "t" + System.nanoTime();

	private long circle(String title) {
		Circle c = new Circle();
		c.setTitle(title);
		articleService.addCircle(c);
		return c.getId();
	}

	private Article article(String tag, Long... circles) {
		Article a = new Article();
		a.setAuthor(t);
		a.setTitle("title " + t);
		a.setTag(tag);
		a.setTagScore(5L);
		a.setCircleList(circles);
		return a;
	}

	// other suites share the queues: skip the events of other authors
	private <T> T event(String queue, Function<T, String> user) {
		for (org.springframework.amqp.core.Message m; (m = amqpTemplate.receive(queue)) != null;) {
			@SuppressWarnings("unchecked")
			T o = (T) SerializationUtils.deserialize(m.getBody());
			if (t.equals(user.apply(o))) {
				return o;
			}
		}
		return null;
	}

	private Set<String> set(Object... ids) {
		return Arrays.stream(ids).map(String::valueOf).collect(Collectors.toSet());
	}

	private Set<String> circlesOf(long id) {
		return set((Object[]) articleService.getMainDetialArticle(id).getStrCircles().split(","));
	}

	private long score(long article, long circle) {
		return articleService.getDetialArticle(article, circle).getScore();
	}

	@Test
	public void insertArticleStoresArticleCommentsLinksAndEvents() {
		for (String q : new String[] {"contributionNo", "message", "myWall"}) {
			amqpAdmin.purgeQueue(q, false);
		}
		Article a = article(t + "a，" + t + "b");
		Comment c = new Comment();
		c.setUser("reader");
		a.setCommentList(Arrays.asList(c, c));
		long id = articleService.insertArticle(a);

		assertEquals(0L, (long) articleService.queryArticle(id).getScore());
		Article.Example ex = new Article.Example();
		ex.setAuthor(t);
		assertEquals(2L, (long) articleService.queryArticlesFullInfoByExample(ex).get(0).getCommentCount());
		assertEquals(2, event("contributionNo", (List<ContributionHistory> l) -> l.isEmpty() ? null : l.get(0).getUser()).size());
		assertEquals(Long.valueOf(MessageType.BOLE), event("message", Message::getReceiver).getMessageType());
		MyWall wall = event("myWall", MyWall::getUser);
		assertEquals(0, (int) wall.getType());
		assertEquals(circlesOf(id), set((Object[]) wall.getCircles().split(",")));
	}

	@Test
	public void tagCirclesExistingOrNewMemberCirclesByRankMainCitySkipped() {
		long old = circle(t + "old");
		long member = circle(t + "m");
		long first = articleService.insertArticle(article(t + "old，" + t + "new", member, 0L));
		assertEquals(1, articleService.getCircleListByTitle(Arrays.asList(t + "old")).size());
		long created = articleService.getCircleListByTitle(Arrays.asList(t + "new")).get(0).getId();
		assertEquals(set(old, created, member), circlesOf(first));
		assertEquals(105L, score(first, old));
		assertEquals(105L, score(first, created));
		assertEquals(0L, score(first, member));

		// the tag made a hidden rank-1 membership: a member circle now scores 2 * rank
		long second = articleService.insertArticle(article(t + "old", old, created));
		assertEquals(2L, score(second, created));
		assertEquals(105L, score(second, old));
		assertEquals(Map.of(old, 2L, created, 1L, member, 0L), joinedCircleDao.getRankByCircle(t, Arrays.asList(old, created, member))
				.stream().collect(Collectors.toMap(JoinedCircle::getCircle, JoinedCircle::getContribution)));
	}

	@Test
	public void modifyCutsBriefAndUpdateRelinksTagCircles() {
		long member = circle(t + "m");
		long id = articleService.insertArticle(article(t + "a，" + t + "b", member));
		Article m = new Article();
		m.setId(id);
		m.setBody(new String(new char[250]).replace('\0', '字'));
		articleService.modifyArticle(m);
		assertEquals(m.getBody().substring(0, 200), articleService.queryArticle(id).getBrief());

		// a kept tag's circle stays linked only when the caller lists it among the circles
		long b = articleService.getCircleListByTitle(Arrays.asList(t + "b")).get(0).getId();
		Article u = article(t + "b，" + t + "c", member, b);
		u.setId(id);
		articleService.updateArticle(u);
		long c = articleService.getCircleListByTitle(Arrays.asList(t + "c")).get(0).getId();
		assertEquals(set(b, c, member), circlesOf(id));

		Article none = article(null, member);
		none.setId(id);
		articleService.updateArticle(none);
		assertEquals(set(member), circlesOf(id));
	}

	@Test
	public void deleteArticlesAndLinks() {
		long c = circle(t);
		long a = articleService.insertArticle(article(null, c));
		long b = articleService.insertArticle(article(null, c));
		long d = articleService.insertArticle(article(null, c));
		articleService.delArticle(a, c);
		articleService.delArticleList(Arrays.asList(b), c);
		assertNull(articleService.getDetialArticle(a, c));
		assertEquals(1L, articleService.queryArticleCount(c));
		assertEquals(0, articleService.removeMyArticle(d, "someone else"));
		assertEquals(1, articleService.deleteArticles(new String[] {String.valueOf(d)}));
		assertNull(articleService.queryArticle(d));
		assertEquals(0L, articleService.queryArticleCount(c));
		assertEquals(1, articleService.removeMyArticle(a, t));
		assertNull(articleService.queryArticle(a));
	}

	@Test
	public void browseByCircleScoreAndFireWithRelatedCircles() {
		long c = circle(t), partnerCircle = circle(t + "p"), related = circle(t + "r"), other = circle(t + "o");
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		long partner = System.nanoTime();
		jdbc.update("UPDATE circle SET partner = ? WHERE id = ?", partner, partnerCircle);
		jdbc.update("INSERT INTO circle_relation (circle, type, relation_id) VALUES (?, 1, ?), (?, 0, ?)", c, partner, c, related);
		long low = articleService.insertArticle(article(null, c));
		long high = articleService.insertArticle(article(null, partnerCircle));
		long rel = articleService.insertArticle(article(null, related));
		articleService.insertArticle(article(null, other));
		CircleArticle ca = new CircleArticle();
		ca.setCircle(c);
		ca.setArticle(high);
		ca.setScore(50L);
		articleService.addCircleArticle(Arrays.asList(ca));

		assertEquals(2L, articleService.queryArticleCount(c));
		assertEquals(high, (long) articleService.queryArticles(c, 1, 0, 1).get(0).getId());
		Article.Example ex = new Article.Example();
		ex.setCircleId(c);
		assertEquals(2L, articleService.queryArticleCountByExample(ex));
		List<Article> byScore = articleService.queryArticlesByScore(ex);
		assertEquals(Arrays.asList(high, low), Arrays.asList(byScore.get(0).getId(), byScore.get(1).getId()));

		Comment cm = new Comment();
		cm.setArticle(rel);
		cm.setUser("reader");
		cm.setCommentTime(new Date());
		commentService.batchInsertComment(Arrays.asList(cm));
		List<Article> fire = articleService.queryArticlesByFire(ex);
		assertEquals(3, fire.size());
		assertEquals(rel, (long) fire.get(0).getId());
		assertEquals(1L, (long) fire.get(0).getCommentCount());
		assertNull(fire.get(1).getCommentCount());
	}

	private Map<?, ?> flagEvent() {
		for (Object o; (o = amqpTemplate.receiveAndConvert("flagArticle", 5000)) != null;) {
			if (t.equals(((Map<?, ?>) o).get("username"))) {
				return (Map<?, ?>) o;
			}
		}
		return null;
	}

	private com.mycompany.iread.bean.ArticleCollectDTO collect(long article, int status) {
		com.mycompany.iread.bean.ArticleCollectDTO d = new com.mycompany.iread.bean.ArticleCollectDTO();
		d.setCircle(0L);
		d.setArticle(article);
		d.setUser(t);
		d.setStatus(status);
		return d;
	}

	private CollectArticle.VO vo(Integer status) {
		CollectArticle.VO vo = new CollectArticle.VO();
		vo.setUser(t);
		vo.setStatus(status);
		return vo;
	}

	@Test
	public void signRecordsCollectSignDropsPickAndSendsEvents() {
		long c = circle(t), a = articleService.insertArticle(article(null)), b = articleService.insertArticle(article(null));
		amqpAdmin.purgeQueue("flagArticle", false);
		amqpAdmin.purgeQueue("myWall", false);
		articleService.pickArticle(c, a, t);
		articleService.signArticle(c, a, t);
		assertTrue(articleService.isSignedArticle(a, t));
		assertFalse(articleService.isPickedArticle(a, t));
		assertEquals(Long.valueOf(a), articleService.findCollectArticles(vo(CollectArticle.STATUS_NORMAL)).get(0).getArticle());
		Map<?, ?> flag = flagEvent();
		assertEquals(Arrays.asList(c, a), Arrays.asList(flag.get("circle"), flag.get("article")));
		assertEquals(1, (int) event("myWall", MyWall::getUser).getType());

		com.mycompany.iread.bean.ArticleSignDTO s = new com.mycompany.iread.bean.ArticleSignDTO();
		s.setCircle(c);
		s.setArticle(b);
		s.setUsername(t);
		articleService.batchSignArticle(Arrays.asList(s));
		assertTrue(articleService.isSignedArticle(b, t));
		assertEquals(2L, articleService.findCollectArticlesCount(vo(null)));
	}

	@Test
	public void batchPickSkipsPickedAndRemovePickLogsDeleteRow() {
		long a = articleService.insertArticle(article(null)), b = articleService.insertArticle(article(null));
		assertEquals(1, articleService.pickArticle(0, a, t));
		assertTrue(articleService.isPickedArticle(a, t));
		com.mycompany.iread.bean.ArticlePickedDTO pa = new com.mycompany.iread.bean.ArticlePickedDTO(), pb = new com.mycompany.iread.bean.ArticlePickedDTO();
		pa.setArticle(a);
		pa.setUsername(t);
		pb.setArticle(b);
		pb.setUsername(t);
		articleService.batchPickArticle(new ArrayList<>(Arrays.asList(pa, pb)));
		articleService.batchPickArticle(new ArrayList<>(Arrays.asList(pa)));
		assertEquals(2, articleService.getBasketArticleCount(t).size());

		articleService.removePickArticle(b, 0, t);
		assertFalse(articleService.isPickedArticle(b, t));
		List<CollectArticle> del = articleService.findCollectArticles(vo(CollectArticle.STATUS_DEL));
		assertEquals(1, del.size());
		assertEquals(Long.valueOf(b), del.get(0).getArticle());
	}

	@Test
	public void collectSignsFlagsSkipsRepeatsAndReturnsKeysLeft() {
		User u = new User();
		u.setUsername(t);
		u.setKeyCount(5);
		userService.insertUser(u);
		amqpAdmin.purgeQueue("flagArticle", false);
		long a = articleService.insertArticle(article(null)), b = articleService.insertArticle(article(null));
		articleService.pickArticle(0, a, t);
		articleService.pickArticle(0, b, t);
		assertNull(articleService.colelctArticle(new ArrayList<>()));
		assertEquals(4, (int) articleService.colelctArticle(new ArrayList<>(Arrays.asList(collect(a, 0), collect(b, 1)))));
		assertTrue(articleService.isSignedArticle(a, t));
		assertFalse(articleService.isSignedArticle(b, t));
		assertTrue(articleService.getBasketArticleCount(t).isEmpty());
		assertEquals(Long.valueOf(a), flagEvent().get("article"));

		assertEquals(4, (int) articleService.colelctArticle(new ArrayList<>(Arrays.asList(collect(a, 0)))));
		assertEquals(2L, articleService.findCollectArticlesCount(vo(null)));
		assertNull(flagEvent());
	}

	@Test
	public void addPointsToArticleForMainCityElseToCircleLink() {
		long c = circle(t);
		long a = articleService.insertArticle(article(null, c));
		long main = articleService.queryArticle(a).getScore(), inCircle = score(a, c);
		articleService.signArticle(c, a, t);
		articleService.addPoints(0, a, t, 7);
		articleService.addPoints(c, a, t, 3);
		assertEquals(main + 7, (long) articleService.queryArticle(a).getScore());
		assertEquals(inCircle + 3, score(a, c));
		assertEquals(3L, (long) new JdbcTemplate(dataSource).queryForObject("SELECT score FROM favorite_article WHERE article = ?", Long.class, a));
	}

	@Test
	public void rankUpkeepListsLinksAndStoresRankAndReview() {
		long c = circle(t);
		long a = articleService.insertArticle(article(null, c));
		assertTrue(articleService.getRelationArticleCircleList().contains(c));
		CircleArticle ca = articleService.getCircleArticleList(c).get(0);
		assertEquals(Long.valueOf(a), ca.getArticle());
		ca.setScore(42L);
		articleService.updateArticleRank(ca);
		assertEquals(42L, score(a, c));
		articleService.updateArticleReview(a);
		assertTrue(articleService.queryArticle(a).getReview());
	}

	@Test
	public void importReadsTempAuthorsAndArticlesAndDeletesThem() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String free = t + "x";
		jdbc.update("INSERT INTO `user` (username) VALUES (?)", t);
		jdbc.update("INSERT INTO article_temp (author, title) VALUES (?, 'a'), (?, 'b'), (?, 'c')", free, free, t);
		assertTrue(articleService.getAuthorList().containsAll(Arrays.asList(t, free)));
		List<String> names = articleService.getNoUsedName();
		assertTrue(names.contains(free));
		assertFalse(names.contains(t));
		List<Article> temp = articleService.getArticleTempList(free);
		assertEquals(Arrays.asList("a", "b"), temp.stream().map(Article::getTitle).collect(Collectors.toList()));
		articleService.delArticleTemp(temp);
		assertTrue(articleService.getArticleTempList(free).isEmpty());
		assertEquals(1, articleService.getArticleTempList(t).size());
	}
}
