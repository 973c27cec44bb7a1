/*
 * Declares catalog tree operations on ZtreeVo nodes: lookups, child listing, insert, rename,
 * delete and parent-flag updates. Most of these return an int.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.ZtreeVo;
import java.util.List;

public interface TreeService {

	List<ZtreeVo> queryMyCatalogFather();

	List<ZtreeVo> queryMySon(int id);

	int insertCatalogById(ZtreeVo ztree);

	int updateParentCatalog(int pId, boolean isParent);

	int renameCatalogById(ZtreeVo ztree);

	int lastAddId(ZtreeVo ztree);

	ZtreeVo queryNodeById(long id);

	int deleteNode(ZtreeVo ztree);

	long queryOtherNodes(ZtreeVo ztree);

}
