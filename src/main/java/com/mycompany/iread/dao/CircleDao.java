/*
 * MyBatis mapper interface for circles and what hangs off them: membership, relations, partners,
 * businesses and service types. Circle queries come as count-and-page pairs, Example filters and
 * full scans. Business and service-type calls add, modify and delete by id lists, and reorder
 * service types by an order index. Batch deletes take id lists or String arrays, and each call
 * binds its annotated arguments to the statement by @Param name.
 */
package com.mycompany.iread.dao;

import com.mycompany.iread.bean.BusinessRequest;
import com.mycompany.iread.bean.ServiceTypeRequest;
import com.mycompany.iread.entity.Business;
import com.mycompany.iread.entity.BusinessServiceType;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.CircleRelation;
import com.mycompany.iread.entity.CircleServiceType;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.Partner;
import com.mycompany.iread.entity.ServiceType;
import com.mycompany.iread.entity.UserBusiness;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CircleDao {
	int insert(Circle record);

	Circle selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(Circle record);

	int updateByPrimaryKey(Circle record);

	/**
	 * 获得群组总数
	 * 
	 * @return
	 */
	long queryCircleCount(@Param("key") String key);

	/**
	 * 获得启用的群组
	 *
	 * @param offset
	 *            分页参数：开始索引
	 *
	 * @param count
	 *            分页参数：返回条目数
	 *
	 * @return
	 */
	List<Circle> queryCircles(@Param("key") String key, @Param("offset") long offset,
			@Param("count") int count);

	/**
	 * 获得我加入的群组总数
	 *
	 * @param username
	 *            用户名
	 * @param partnerId 
	 *
	 * @return
	 */
	long queryMyCircleCount(@Param("username") String username, @Param("partnerId") Long partnerId);

	/**
	 * 获得我加入的启用的群组
	 *
	 * @param username
	 *            用户名
	 * @param offset
	 *            分页参数：开始索引
	 *
	 * @param count
	 *            分页参数：返回条目数
	 * @param partnerId 
	 * @return
	 */
	List<Circle> queryMyCircles(@Param("username") String username, @Param("offset") long offset,
			@Param("count") int count, @Param("partnerId") Long partnerId);

	/**
	 * 加入群组
	 *
	 * @param joinedCircle
	 */
	void joinCircle(JoinedCircle joinedCircle);

	/**
	 * circleId is a primitive long, so a null Long from the caller fails on unboxing before the
	 * statement runs.
	 */
	int quitCircle(@Param("circleId") long circleId, @Param("username") String username);
	
	/**
	 * 批量删除群组
	 * 
	 * @param ids
	 * @return
	 */
	int deleteCircles(@Param("ids") String[] ids);
	
	/**
	 * 批量删除群组成员
	 * 
	 * @param ids
	 */
	void delCircleUser(@Param("ids") String[] ids);
	/**
	 * 批量删除群组长信息
	 * 
	 * @param ids
	 */
	void delCircleArticle(@Param("ids") String[] ids);
	/**
	 * 批量删除群组排序
	 * 
	 * @param ids
	 */
	void delCircleTop(@Param("ids") String[] ids);
	/**
	 * 批量删除群组关联
	 * 
	 * @param ids
	 */
	void delCircleRelations(@Param("ids") String[] ids);
	
	/**
	 * 批量启用或禁用群组
	 * 
	 * @param ids
	 * @param activation
	 * @return
	 */
	int toggleCirclesActivation(@Param("ids") String[] ids, @Param("active") int activation);

	/**
	 * The count and both list variants take the same Circle.Example, so one filter object yields a
	 * page and its total.
	 */
	long queryCirclesCountByExample(Circle.Example example);
	
	List<Circle> queryCirclesByExample(Circle.Example example);

	List<Circle> queryCirclesFullInfoByExample(Circle.Example example);
	
	List<Circle> queryCirclesByArticle(@Param("articleId") long articleId);
	
	List<Circle> queryAllCircles();
	
	List<Circle> queryAllCirclesWithUserCount();
	
	JoinedCircle queryJoinedCircle(@Param("circleId") Long circleId,
			@Param("username") String username);

	/**
	 * isHide is a boxed Boolean, so a null reaches the statement unless the caller checks for it.
	 */
	void updateIsHide(@Param("circleId") Long circleId,
			@Param("username") String username, @Param("isHide")Boolean isHide);

	Long findCircleUserCount(Long circleId);

	Long findCircleArticleCount(Long circleId);

	/**
     * 查询活动的群组
     *
     * @return
     */
	List<Circle> findActiveCircles();

	/**
	 * 获得圈子内最贡献的NO.
	 * @param circleId
	 * @return
	 */
	long getLastContributionNo(Long circleId);

	long getMainCityCount();

	/**
	 * The list takes the whole BusinessRequest, but getServiceTypeListCountByCircle receives only
	 * circleId, so no other request field can change the total.
	 */
	List<CircleServiceType> getServiceTypeListByCircle(BusinessRequest request);

	long getServiceTypeListCountByCircle(long circleId);

	/**
	 * Paging here uses an int offset and int rows, unlike the long offsets elsewhere.
	 * getBusinessServiceTypeListCount receives only serviceType, so orderType cannot reach the
	 * total.
	 */
	List<BusinessServiceType> getBusinessServiceTypeList(@Param("serviceType") long serviceType, 
			@Param("orderType") int orderType, @Param("offset") int offset, @Param("rows") int rows);

	long getBusinessServiceTypeListCount(long serviceType);

	List<Business> getBusinessList(BusinessRequest request);

	long getBusinessCount(BusinessRequest request);

	Business getBusiness(long businessId);

	void addBusiness(Business business);

	void addUserBusiness(UserBusiness userBusiness);

	void modifyBusiness(Business business);

	void modifyUserBusiness(UserBusiness userBusiness);

	List<ServiceType> getServiceTypeListByNames(List<String> serviceTypeNames);

	void addBusinessServiceType(List<BusinessServiceType> businessServiceTypeList);

	List<ServiceType> getServiceTypeList(ServiceTypeRequest request);

	long getServiceTypeListCount();

	List<ServiceType> getServiceTypeListByBusiness(long businessId);

	long addServiceType(ServiceType serviceType);

	/**
	 * Takes a list of circle ids together with a single serviceType id and a single bindTime
	 * shared across the list.
	 */
	void addCircleServiceType(@Param("list")List<Long> circleIdList, 
			@Param("serviceType")long serviceTypeId, @Param("bindTime")Date bindTime);

	void delBusiness(@Param("list")List<Long> businessIdList);

	void delBusinessServiceType(@Param("list")List<Long> businessIdList);

	void delBusinessServiceTypeByServiceType(@Param("businessId")long businessId, 
			@Param("list")List<Long> serviceTypeIdList);

	void delServiceType(@Param("list")List<Long> serviceTypeIdList);

	void delCircleServiceType(@Param("list")List<Long> serviceTypeIdList);

	void delBusinessServiceTypeBySTList(@Param("list")List<Long> serviceTypeIdList);

	/**
	 * upServiceType takes an explicit orderIndex while downServiceType takes only the id;
	 * downServiceTypeByOrder binds removeServiceId under the name id.
	 */
	void upServiceType(@Param("id")long id, @Param("orderIndex")int orderIndex);

	void downServiceType(long id);

	void downServiceTypeByOrder(@Param("id")long removeServiceId, @Param("order")long order);

	ServiceType getServiceType(long serviceTypeId);

	ServiceType getServiceTypeLessOrder(int order);

	/**
	 * This returns a boxed Integer, so null can come back, and unboxing it straight to int would
	 * throw a NullPointerException.
	 */
	Integer getMaxOrder();

	List<CircleServiceType> getCircleServiceTypeList(long serviceTypeId);

	void modifyServiceType(ServiceType serviceType);

	/**
	 * The serviceTypeId and the circle id list bind as serviceTypeId and list.
	 */
	void delCircleServiceTypeByCircle(@Param("serviceTypeId")long serviceTypeId,
			@Param("list")List<Long> circleIdList);

	/**
	 * This is a single unannotated List argument, so the statement sees it as list.
	 */
	void batchInsertCircleRelation(List<CircleRelation> circleRelationList);

	void delCircleRelation(Long id);

	List<CircleRelation> findCircleRelationByCircle(Long circleId);

	/**
	 * Both partner lookups take primitive longs, one by partner id and one by circle id.
	 */
	Partner getPartner(long partnerId);

	Partner getPartnerByCircle(long circleId);

	List<Circle> findCirclesByPartner(Long partnerId);
}
