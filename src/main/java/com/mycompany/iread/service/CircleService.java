/*
 * Declares the circle operations: creating and editing circles, listing them by key, example or
 * membership, joining, quitting and hiding, member contributions, and the businesses and service
 * types attached to circles. Most listings come as a pair: a count method and a page method that
 * takes an offset and a row count. Callers pass the same filter to both so the total matches the
 * pages. Bulk changes take arrays or lists of ids, and several of them return an int.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.bean.BusinessRequest;
import com.mycompany.iread.bean.ServiceTypeRequest;
import com.mycompany.iread.entity.Business;
import com.mycompany.iread.entity.BusinessServiceType;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.CircleServiceType;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.ServiceType;
import com.mycompany.iread.entity.User;
import java.util.List;

public interface CircleService {

	void insertCircle(Circle circle);

	void updateCircle(Circle circle);

	Circle queryCircle(Long id);

	long queryCircleCount(String key);

	/**
	 * Page companion of queryCircleCount; use the same key in both, and page with an offset that
	 * is a multiple of count.
	 */
	List<Circle> queryCircles(String key, long offset, int count);

	long queryMyCircleCount(String username, Long partnerId);

	/**
	 * Pass the same username and partnerId as to queryMyCircleCount, so the page matches the
	 * total.
	 */
	List<Circle> queryMyCircles(String username, long offset, int count, Long partnerId);

	void joinCircle(long circleId, String username);

	/**
	 * Takes boxed Long ids, while joinCircle takes a primitive circle id that cannot be null.
	 */
	void batchJoinCircle(Long[] circleIds, String username);

	int quitCircle(long circleId, String username);

	/**
	 * Ids reach this method and the activate and deactivate methods as strings, not numbers.
	 */
	void deleteCircles(String[] ids);

	int activeCircles(String[] ids);

	int inactiveCircles(String[] ids);

	long queryCirclesCountByExample(Circle.Example example);

	List<Circle> queryCirclesByExample(Circle.Example example);

	List<Circle> queryCirclesFullInfoByExample(Circle.Example example);

	List<Circle> queryCirclesByArticle(long articleId);

	List<Circle> queryAllCircles();

	List<Circle> queryAllCirclesWithUserCount();

	JoinedCircle queryJoinedCircle(Long circleId, String username);

	void updateIsHide(Long circleId,String username,Boolean isHide);

	User getCircleUserInfo(long circle, String username);

	List<Circle> findActiveCircles();

	List<JoinedCircle> getJoinedCircleOrderByContribution(Long circleId);

	void updateContributionNo(JoinedCircle jc);

	void addCircleContributionNo(Long circle, Long contribution, Long addContributionNo);

	Long getUserContribution(Long circleId, String user);

	void updateUserContributionNo(Long circleId, String user, Long contributionNo);

	int updateByPrimaryKeySelective(Circle record);

	Circle selectByPrimaryKey(Long id);

	long getMainCityCount();

	Long findCircleUserCount(Long circleId);

	List<Circle> getUserCircleList(String username);

	/**
	 * Paging for this listing travels inside the BusinessRequest, while its count companion below
	 * takes only a primitive circle id.
	 */
	List<CircleServiceType> getServiceTypeListByCircle(BusinessRequest request);

	long getServiceTypeListCountByCircle(long circle);

	/**
	 * Pages by an int offset and row count, whereas the circle page methods take a long offset.
	 */
	List<BusinessServiceType> getBusinessServiceTypeList(long serviceType, int offset, int rows);

	long getBusinessServiceTypeListCount(long serviceType);

	Business getBusiness(long businessId);

	List<Business> getBusinessList(BusinessRequest request);

	long getBusinessCount(BusinessRequest request);

	long addBusiness(BusinessRequest request);

	void modifyBusiness(BusinessRequest request);

	List<ServiceType> getServiceTypeList(ServiceTypeRequest request);

	long getServiceTypeListCount();

	void addServiceType(ServiceTypeRequest request);

	void delBusiness(List<Long> businessIdList);

	String getServiceTypeTag(long businessId);

	void delServiceType(List<Long> serviceTypeIds);

	void upServiceType(List<Long> serviceTypeIds);

	void downServiceType(List<Long> serviceTypeIds);

	ServiceType getServiceType(long serviceTypeId);

	List<CircleServiceType> getCircleServiceTypeList(long serviceTypeId);

	void modifyServiceType(ServiceTypeRequest request);

	List<Circle> findCirclesByPartner(Long partnerId);

}
