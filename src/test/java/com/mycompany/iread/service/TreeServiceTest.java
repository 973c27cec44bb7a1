/*
 * Builds a root catalog node with two children through TreeService, then checks the latest-id
 * lookup, the parent flag, the child list and a delete.
 */
package com.mycompany.iread.service;

import static org.junit.Assert.*;

import com.mycompany.iread.entity.ZtreeVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class TreeServiceTest {

	@Autowired
	private TreeService svc;

	/**
	 * After insertCatalogById, the node's id is read from the object passed in, so the insert must
	 * fill it.
	 */
	private ZtreeVo node(long pId, String name) {
		ZtreeVo n = new ZtreeVo();
		n.setpId(pId);
		n.setName(name);
		n.setIsParent(false);
		svc.insertCatalogById(n);
		return n;
	}

	@Test
	public void catalogNodesTheirChildrenAndParentFlag() {
		int id = node(0, "root").getId().intValue();
		ZtreeVo a = node(id, "n"), b = node(id, "n");
		// Given a, lastAddId returns the id of b, the sibling added after it.
		assertEquals(b.getId().intValue(), svc.lastAddId(a));
		svc.updateParentCatalog(id, true);
		assertTrue(svc.queryNodeById(id).getIsParent());
		assertEquals(2, svc.queryMySon(id).size());
		svc.deleteNode(b);
		assertEquals(1, svc.queryMySon(id).size());
	}
}
