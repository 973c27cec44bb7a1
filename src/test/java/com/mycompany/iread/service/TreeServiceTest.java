package com.mycompany.iread.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mycompany.iread.entity.ZtreeVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class TreeServiceTest {

	@Autowired
	private TreeService svc;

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
		ZtreeVo root = node(0, "root" + System.nanoTime());
		assertTrue(svc.queryMyCatalogFather().stream().anyMatch(n -> n.getId().equals(root.getId())));
		int id = root.getId().intValue();
		ZtreeVo a = node(id, "n");
		ZtreeVo b = node(id, "n");
		assertEquals(b.getId().intValue(), svc.lastAddId(a));
		svc.updateParentCatalog(id, true);
		assertEquals(true, svc.queryNodeById(id).getIsParent());
		assertEquals(2, svc.queryMySon(id).size());
		b.setName("c");
		svc.renameCatalogById(b);
		assertEquals("c", svc.queryNodeById(b.getId()).getName());
		assertEquals(1, svc.queryOtherNodes(a));
		svc.deleteNode(b);
		assertNull(svc.queryNodeById(b.getId()));
		assertEquals(0, svc.queryOtherNodes(a));
	}
}
