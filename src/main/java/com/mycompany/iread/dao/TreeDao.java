/*
 * MyBatis mapper for the ZtreeVo catalog tree: it reads nodes by id or by parent id and counts
 * other nodes. It inserts, renames and deletes nodes, and updateParentCatalog sets a parent's
 * isParent flag, bound by the exact names "pId" and "isParent".
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.entity.ZtreeVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TreeDao {

	public ZtreeVo queryNodeById(long id);
	
	public int deleteNode(ZtreeVo node);

	public long queryOtherNodes(ZtreeVo node);

	public List<ZtreeVo> queryMyCatalogFather();
	
	public List<ZtreeVo> queryMySon(@Param("id") int id);
	
	public int insertCatalogById(ZtreeVo node);
	
	public int updateParentCatalog(@Param("pId") int pId, @Param("isParent") boolean isParent);
	
	public int renameCatalogById(ZtreeVo node);

	public int lastAddId(ZtreeVo node);
	
}
