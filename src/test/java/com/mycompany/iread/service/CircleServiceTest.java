/*
 * Exercises the circle service against a real database and message broker: circles with relations,
 * activation, membership, contribution numbers, businesses and service types. Partner and user
 * rows that no service here creates are inserted through a JdbcTemplate built from the injected
 * DataSource. Every name gets the per-instance suffix n, so assertions can pick out this test's
 * rows among existing data. Each test is rolled back, and the joinRealm queue is purged before a
 * join message is expected.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.bean.*;
import com.mycompany.iread.entity.*;

import java.util.*;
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
public class CircleServiceTest {

	@Autowired
	private CircleService circleService;
	@Autowired
	private AmqpAdmin amqpAdmin;
	@Autowired
	private AmqpTemplate amqpTemplate;
	// partners and users: no service here writes them
	private JdbcTemplate jdbc;

	/**
	 * JUnit 4 creates a new instance for each test method, so each test gets its own suffix.
	 */
	private final String n = "c" + System.nanoTime();

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/**
	 * Inserts one row holding n in the given column and returns its generated key. LAST_INSERT_ID
	 * is MySQL's last auto-increment value for the connection, and the test transaction keeps both
	 * statements on the same connection. Table and column are concatenated into the SQL, so
	 * callers pass literal names such as the backtick-quoted user table.
	 */
	private long insert(String table, String column) {
		jdbc.update("INSERT INTO " + table + " (" + column + ") VALUES (?)", n);
		return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
	}

	/**
	 * Creates an active circle titled title + n with the given partner and relations through the
	 * service, and returns the id that the insert writes back onto the entity.
	 */
	private long circle(String title, Long partner, CircleRelation... relations) {
		Circle c = new Circle();
		c.setTitle(title + n);
		c.setActive(true);
		c.setPartner(partner);
		c.setCircleRelationList(List.of(relations));
		circleService.insertCircle(c);
		return c.getId();
	}

	private CircleRelation relation(int type, long id) {
		CircleRelation cr = new CircleRelation();
		cr.setType(type);
		cr.setRelationId(id);
		return cr;
	}

	private List<Long> ids(List<Circle> circles) {
		return circles.stream().map(Circle::getId).toList();
	}

	@Test
	public void insertQueryAndUpdateRelations() {
		// Circle c gets a partner relation (type 1) to partner and a circle relation (type 0) to
		// other, and other itself belongs to partner.
		long partner = insert("partner", "name"), other = circle("o", partner), c = circle("t", null, relation(1, partner), relation(0, other));
		List<CircleRelation> crs = circleService.queryCircle(c).getCircleRelationList();
		// The query's relation order is not assumed: p is the index of the type-1 relation and 1 -
		// p is the index of the circle relation, so if index 0 has type 1 then p = 0 and the
		// circle relation is at 1.
		int p = crs.get(0).getType() == 1 ? 0 : 1;
		assertEquals(n, crs.get(p).getPartnerName());
		assertEquals("o" + n, crs.get(1 - p).getCircleName());
		// A circle relation also carries the partner name of the related circle.
		assertEquals(n, crs.get(1 - p).getPartnerName());

		Circle u = new Circle();
		u.setId(c);
		u.setTitle("u");
		// Update replaces the relation list as a whole, so only the partner relation remains and
		// the size is 1.
		u.setCircleRelationList(List.of(relation(1, partner)));
		circleService.updateCircle(u);
		Circle q = circleService.queryCircle(c);
		assertEquals("u", q.getTitle());
		assertEquals(1, q.getCircleRelationList().size());
		// c was created with a null partner, so the circle that belongs to partner directly is
		// other.
		assertEquals(other, (long) circleService.findCirclesByPartner(partner).get(0).getId());
	}

	@Test
	public void activateUpdateSelectivelyAndDelete() {
		long c = circle("t", null, relation(0, 1L));
		// The activation and deletion methods take ids as strings.
		String[] ids = { String.valueOf(c) };
		circleService.inactiveCircles(ids);
		assertFalse(circleService.selectByPrimaryKey(c).getActive());
		circleService.activeCircles(ids);
		Circle u = new Circle();
		u.setId(c);
		u.setIcon("i");
		// The selective update writes only the icon, so the title survives and active stays true
		// after reactivation.
		circleService.updateByPrimaryKeySelective(u);
		Circle q = circleService.selectByPrimaryKey(c);
		assertEquals("t" + n, q.getTitle());
		assertEquals("i", q.getIcon());
		assertTrue(q.getActive());

		circleService.joinCircle(c, n);
		// Deleting the circle also removes its memberships and relation rows, as the three
		// assertions below check.
		circleService.deleteCircles(ids);
		assertNull(circleService.selectByPrimaryKey(c));
		assertNull(circleService.queryJoinedCircle(c, n));
		assertEquals(0L, (long) jdbc.queryForObject("SELECT COUNT(*) FROM circle_relation WHERE circle = " + c, Long.class));
	}

	@Test
	public void browseCircles() {
		// a has a partner relation and two members; b has one member and is then made inactive.
		long partner = insert("partner", "name"), a = circle("a", partner, relation(1, partner)), b = circle("b", null);
		circleService.joinCircle(a, n);
		circleService.joinCircle(b, n);
		circleService.joinCircle(a, n + "x");
		circleService.inactiveCircles(new String[] { String.valueOf(b) });
		// For user n the counts and lists cover only active circles, so b drops out and a is the
		// only result.
		assertEquals(1, circleService.queryCircleCount(n));
		assertEquals(a, (long) circleService.queryCircles(n, 0, 10).get(0).getId());
		assertEquals(1, circleService.queryMyCircleCount(n, partner));
		Circle mine = circleService.queryMyCircles(n, 0, 10, null).get(0);
		assertEquals(a, (long) mine.getId());
		// a has 2 members: n and n + "x".
		assertEquals(2L, (long) mine.getUserCount());
		assertEquals(0L, (long) mine.getArticleCount());

		// Key n matches both circles whatever their active state, so the count is 2; setting
		// active then narrows the result to a.
		Circle.Example ex = new Circle.Example();
		ex.setKey(n);
		assertEquals(2, circleService.queryCirclesCountByExample(ex));
		ex.setActive(true);
		assertEquals(2L, (long) circleService.queryCirclesByExample(ex).get(0).getUserCount());
		assertEquals(partner, (long) circleService.queryCirclesFullInfoByExample(ex).get(0).getCircleRelationList().get(0).getRelationId());
		// findActiveCircles leaves out the inactive b, while queryAllCircles and the user-count
		// variant keep it, showing its single member.
		assertFalse(ids(circleService.findActiveCircles()).contains(b));
		assertTrue(ids(circleService.queryAllCircles()).contains(b));
		assertTrue(circleService.queryAllCirclesWithUserCount().stream().anyMatch(x -> x.getId() == b && x.getUserCount() == 1));
	}

	@Test
	public void joinQuitAndContributionNumbers() {
		// count holds the main-city count before the join, and user is a user row named n that
		// getCircleUserInfo reads later.
		long c = circle("t", null), count = circleService.getMainCityCount(), user = insert("`user`", "username");
		// Purging drops leftover messages, so the next receive gets the message that this join
		// publishes.
		amqpAdmin.purgeQueue("joinRealm", false);
		circleService.joinCircle(c, n);
		// Joining publishes a map of username and circle id to joinRealm; receive waits up to 5000
		// ms.
		assertEquals(Map.of("username", n, "circle", c), amqpTemplate.receiveAndConvert("joinRealm", 5000));
		assertEquals(count + 1, circleService.getMainCityCount());
		circleService.joinCircle(c, n + "x");
		JoinedCircle jc = circleService.queryJoinedCircle(c, n + "x");
		// The second member to join c gets contribution number 2.
		assertEquals(2L, (long) jc.getContributionNo());

		circleService.addCircleContributionNo(c, 1L, 5L);
		assertEquals(6L, (long) circleService.queryJoinedCircle(c, n).getContributionNo());
		// updateUserContributionNo sets n to 3, and updateContributionNo writes jc's value 4 for n
		// + "x"; getUserContribution reads a different value, which stays 0.
		circleService.updateUserContributionNo(c, n, 3L);
		jc.setContributionNo(4L);
		circleService.updateContributionNo(jc);
		assertEquals(0L, (long) circleService.getUserContribution(c, n));
		User u = circleService.getCircleUserInfo(c, n);
		assertEquals(3L, (long) u.getContributionNo());
		assertEquals(n, u.getJcList().get(0).getUser());
		// No membership exists for circle 0, so the info comes from the user row alone: the id
		// matches the inserted user and the contribution number is null.
		u = circleService.getCircleUserInfo(0, n);
		assertEquals(user, (long) u.getId());
		assertNull(u.getContributionNo());

		circleService.quitCircle(c, n);
		assertNull(circleService.queryJoinedCircle(c, n));
		// After n quits, n + "x" with number 4 is first in contribution order.
		assertEquals(4L, (long) circleService.getJoinedCircleOrderByContribution(c).get(0).getContributionNo());
	}

	@Test
	public void hiddenMembershipIsUnhiddenAndBatchJoinHidesTheOthers() {
		long c = circle("t", null);
		circleService.joinCircle(c, n);
		circleService.updateIsHide(c, n, true);
		assertTrue(circleService.queryJoinedCircle(c, n).isHide());
		// Joining while hidden clears the hide flag, and repeated joins keep a single membership,
		// so the user count stays 1.
		circleService.joinCircle(c, n);
		circleService.joinCircle(c, n);
		assertFalse(circleService.queryJoinedCircle(c, n).isHide());
		assertEquals(1L, (long) circleService.findCircleUserCount(c));

		long b = circle("b", null), d = circle("d", null);
		circleService.joinCircle(b, n);
		// The batch join of b and d hides the user's other memberships, such as c, and the circle
		// list then holds only b and d in that order; b was already joined and is not listed
		// twice.
		circleService.batchJoinCircle(new Long[] { b, d }, n);
		assertTrue(circleService.queryJoinedCircle(c, n).isHide());
		assertEquals(List.of(b, d), ids(circleService.getUserCircleList(n)));
	}

	/**
	 * Adds a business with two images and the given tag and manager. The tag parts are separated
	 * by a full-width comma. The returned id is stored on the request, so callers can reuse the
	 * request for later modifications.
	 */
	private BusinessRequest business(String name, String tag, String manager) {
		BusinessRequest r = new BusinessRequest();
		r.setName(name + n);
		r.setImage(List.of("a", "b"));
		r.setServiceTypeTag(tag);
		r.setManagerName(manager);
		r.setBusinessId(circleService.addBusiness(r));
		return r;
	}

	/**
	 * Returns the ids of all service types whose names start with the prefix; tagging a business
	 * creates a type for each tag part.
	 */
	private List<Long> typeIds(String name) {
		return circleService.getServiceTypeList(new ServiceTypeRequest()).stream().filter(t -> t.getName().startsWith(name)).map(ServiceType::getId).toList();
	}

	/**
	 * Adds a type named name + n bound to the given circles, then finds its id by name, because
	 * addServiceType does not return it.
	 */
	private long serviceType(String name, Long... circles) {
		ServiceTypeRequest r = new ServiceTypeRequest();
		r.setName(name + n);
		r.setCircleIds(List.of(circles));
		circleService.addServiceType(r);
		return typeIds(name + n).get(0);
	}

	/**
	 * Returns the order index of each type, which is null for a type that has none.
	 */
	private List<Integer> orders(Long... serviceTypes) {
		return Arrays.stream(serviceTypes).map(s -> circleService.getServiceType(s).getOrderIndex()).toList();
	}

	@Test
	public void addBusinessBindsManagerAndTagTypes() {
		String a = n + "A", b = n + "B", c = n + "C";
		// Images are stored joined with a plain comma, while the tag text is returned exactly as
		// it was given.
		Business q = circleService.getBusiness(business("x", a + "，" + b, "m").getBusinessId());
		assertEquals("a,b", q.getImage());
		assertEquals(a + "，" + b, circleService.getServiceTypeTag(q.getId()));
		String managers = "SELECT COUNT(*) FROM user_business WHERE business = ";
		// A manager name binds one user_business row; the null manager below binds none.
		assertEquals(1L, (long) jdbc.queryForObject(managers + q.getId(), Long.class));
		BusinessRequest key = new BusinessRequest();
		key.setName(n);
		assertEquals(1, circleService.getBusinessCount(key));
		assertEquals(q.getId(), circleService.getBusinessList(key).get(0).getId());

		long other = business("y", a + "，" + c, null).getBusinessId();
		assertEquals(0L, (long) jdbc.queryForObject(managers + other, Long.class));
		assertEquals(a + "，" + c, circleService.getServiceTypeTag(other));
		// The tags A,B and A,C share type A, so three types exist and A has two businesses.
		assertEquals(3, typeIds(n).size());
		assertEquals(2, circleService.getBusinessServiceTypeListCount(typeIds(a).get(0)));
	}

	@Test
	public void modifyBusinessRebindsTagAndDeleteUnbinds() {
		String a = n + "A", b = n + "B", d = n + "D";
		BusinessRequest r = business("x", a + "，" + b, null);
		r.setName("z");
		// Retagging from A,B to B,D removes the business's binding to A.
		r.setServiceTypeTag(b + "，" + d);
		circleService.modifyBusiness(r);
		assertEquals("z", circleService.getBusiness(r.getBusinessId()).getName());
		assertEquals(b + "，" + d, circleService.getServiceTypeTag(r.getBusinessId()));
		assertEquals(0, circleService.getBusinessServiceTypeListCount(typeIds(a).get(0)));
		// A null tag removes every binding, and the tag then reads as an empty string.
		r.setServiceTypeTag(null);
		circleService.modifyBusiness(r);
		assertEquals("", circleService.getServiceTypeTag(r.getBusinessId()));

		r.setServiceTypeTag(b);
		circleService.modifyBusiness(r);
		// Deleting the business also removes its binding to B.
		circleService.delBusiness(List.of(r.getBusinessId()));
		assertNull(circleService.getBusiness(r.getBusinessId()));
		assertEquals(0, circleService.getBusinessServiceTypeListCount(typeIds(b).get(0)));
	}

	@Test
	public void serviceTypeOrderAndCircleRebinding() {
		jdbc.update("DELETE FROM service_type"); // rolled back; lets s1 be the first ordered type
		long c1 = circle("a", null), c2 = circle("b", null), c3 = circle("c", null);
		long s1 = serviceType("1", c1), s2 = serviceType("2", c1, c2), s3 = serviceType("3");
		// s1 and s2 get indexes 1 and 2 in creation order; s3, created without circles, has no
		// index.
		assertEquals(Arrays.asList(1, 2, null), orders(s1, s2, s3));
		// Moving up the first ordered type changes nothing; moving s2 up swaps it with s1, and
		// moving it down swaps them back.
		circleService.upServiceType(List.of(s1));
		assertEquals(List.of(1, 2), orders(s1, s2));
		circleService.upServiceType(List.of(s2));
		assertEquals(List.of(2, 1), orders(s1, s2));
		circleService.downServiceType(List.of(s2));
		assertEquals(List.of(1, 2), orders(s1, s2));
		assertEquals(3, circleService.getServiceTypeListCount());

		ServiceTypeRequest r = new ServiceTypeRequest();
		r.setServiceTypeId(s2);
		r.setName("m" + n);
		r.setCircleIds(new ArrayList<>(List.of(c2, c3)));
		circleService.modifyServiceType(r);
		assertEquals("m" + n, circleService.getServiceType(s2).getName());
		// Modify replaces the circle bindings, dropping c1 and adding c3; a null list then clears
		// them all.
		assertEquals(List.of(c2, c3), circleService.getCircleServiceTypeList(s2).stream().map(CircleServiceType::getCircle).toList());
		r.setCircleIds(null);
		circleService.modifyServiceType(r);
		assertTrue(circleService.getCircleServiceTypeList(s2).isEmpty());
	}

	@Test
	public void serviceTypesOfACircleWithTopBusinessesAndDelete() {
		// The three businesses are tagged with s1's own name, so they bind to s1 instead of
		// creating a new type.
		long c = circle("s", null), s1 = serviceType("1", c);
		serviceType("2", c);
		for (String x : new String[] { "x", "y", "z" }) {
			business(x, "1" + n, null);
		}
		BusinessRequest r = new BusinessRequest();
		r.setCircle(c);
		// businessCount 2 caps the businesses listed per type in bstList, while totalBusinessCount
		// still reports all 3.
		r.setOrderType(1);
		r.setBusinessCount(2);
		CircleServiceType first = circleService.getServiceTypeListByCircle(r).get(0);
		assertEquals(s1, (long) first.getServiceType());
		assertEquals(2, first.getBstList().size());
		assertEquals(3L, (long) first.getTotalBusinessCount());
		assertEquals(3, circleService.getBusinessServiceTypeList(s1, 0, 10).size());

		// Deleting s1 removes its circle binding, which leaves c with one type, and also removes
		// its business bindings.
		circleService.delServiceType(List.of(s1));
		assertNull(circleService.getServiceType(s1));
		assertEquals(1, circleService.getServiceTypeListCountByCircle(c));
		assertEquals(0, circleService.getBusinessServiceTypeListCount(s1));
	}
}
