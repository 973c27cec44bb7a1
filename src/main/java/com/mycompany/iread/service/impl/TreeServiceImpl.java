/*
 * Serves catalog tree nodes as ZtreeVo values by delegating each call to TreeDao: top-level and
 * child lookups, insert, rename, delete, parent-flag update and counts. Only insertCatalogById and
 * updateParentCatalog run in a Spring transaction.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.TreeDao;
import com.mycompany.iread.entity.ZtreeVo;
import com.mycompany.iread.service.TreeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("treeService")
public class TreeServiceImpl implements TreeService {
	@Autowired
	private TreeDao treeDao;

	public List<ZtreeVo> queryMyCatalogFather() {
		return treeDao.queryMyCatalogFather();
	}

	/**
	 * queryMySon takes an int id while queryNodeById takes a long, so ids passed here must fit in
	 * an int.
	 */
	public List<ZtreeVo> queryMySon(int id) {
		return treeDao.queryMySon(id);
	}

	@Transactional
	public int insertCatalogById(ZtreeVo ztree) {
		return treeDao.insertCatalogById(ztree);
	}

	@Transactional
	public int updateParentCatalog(int pId, boolean isParent) {
		return treeDao.updateParentCatalog(pId, isParent);
	}

	public int renameCatalogById(ZtreeVo ztree) {
		return treeDao.renameCatalogById(ztree);
	}

	/**
	 * lastAddId and queryOtherNodes return the DAO's values unchanged; no id or count is computed
	 * here.
	 */
	public int lastAddId(ZtreeVo ztree) {
		return treeDao.lastAddId(ztree);
	}

	public ZtreeVo queryNodeById(long id) {
		return treeDao.queryNodeById(id);
	}

	public int deleteNode(ZtreeVo ztree) {
		return treeDao.deleteNode(ztree);
	}

	public long queryOtherNodes(ZtreeVo ztree) {
		return treeDao.queryOtherNodes(ztree);
	}
}
