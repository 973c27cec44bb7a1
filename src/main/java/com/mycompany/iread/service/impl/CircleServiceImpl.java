/*
 * Manages circles, their relations and memberships, plus businesses and the service types bound to
 * them, mostly by delegating to CircleDao, JoinedCircleDao and UserDao. Several methods compose
 * multiple DAO calls inside one Spring transaction, so a failure rolls back every step together.
 * Joining inserts or unhides a membership row and then fires a RabbitMqService event. A batch join
 * also hides earlier memberships that are absent from the new list. Business add and modify split
 * a tag string on the full-width comma into service type names, bind the types that already exist
 * and create the rest. Service types also carry an order index that the move-up method swaps
 * between neighbours.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.Constants;
import com.mycompany.iread.bean.BusinessRequest;
import com.mycompany.iread.bean.ServiceTypeRequest;
import com.mycompany.iread.dao.CircleDao;
import com.mycompany.iread.dao.JoinedCircleDao;
import com.mycompany.iread.dao.UserDao;
import com.mycompany.iread.entity.Business;
import com.mycompany.iread.entity.BusinessServiceType;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.entity.CircleRelation;
import com.mycompany.iread.entity.CircleServiceType;
import com.mycompany.iread.entity.JoinedCircle;
import com.mycompany.iread.entity.ServiceType;
import com.mycompany.iread.entity.User;
import com.mycompany.iread.entity.UserBusiness;
import com.mycompany.iread.service.CircleService;
import com.mycompany.iread.service.RabbitMqService;
import com.mycompany.iread.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("circleService")
public class CircleServiceImpl implements CircleService {
	
	@Autowired
	private CircleDao circleDao;
	@Autowired
	private JoinedCircleDao joinedCircleDao;
	@Autowired
	private UserDao userDao;
	@Autowired
	private RabbitMqService rabbitMqService;
	
	@Transactional
	@Override
	public void insertCircle(Circle circle){
		// The circle is inserted before its relations, because each relation is stamped with
		// whatever id the insert leaves on the circle object.
		circleDao.insert(circle);
		List<CircleRelation> crList = circle.getCircleRelationList();
		if(crList != null && crList.size()>0){
			for(CircleRelation cr :crList){
				cr.setCircle(circle.getId());
			}
			// The batch insert runs only for a non-empty list, so a circle without relations costs
			// one statement.
			circleDao.batchInsertCircleRelation(crList);
		}
	}
	
	@Transactional
	@Override
	public void updateCircle(Circle circle){
		circleDao.updateByPrimaryKeySelective(circle);
		// Every relation is deleted and the given list is re-inserted. A null or empty list
		// therefore leaves the circle with no relations at all.
		circleDao.delCircleRelation(circle.getId());
		List<CircleRelation> crList = circle.getCircleRelationList();
		if(crList != null && crList.size()>0){
			for(CircleRelation cr :crList){
				cr.setCircle(circle.getId());
			}
			circleDao.batchInsertCircleRelation(crList);
		}
	}
	
	/**
	 * 根据id查询圈子详细信息（包括关联信息查询）
	 */
	@Override
	public Circle queryCircle(Long id){
		Circle circle = circleDao.selectByPrimaryKey(id);
		List<CircleRelation> crList = circleDao.findCircleRelationByCircle(id);
		for(CircleRelation cr :crList){
			// Type 0 marks a relation to another circle, whose title and partner name are loaded.
			// Any other type treats relationId as a partner id and loads only that partner's name.
			if(cr.getType() == 0){
				cr.setCircleName(circleDao.selectByPrimaryKey(cr.getRelationId()).getTitle());
				cr.setPartnerName(circleDao.getPartnerByCircle(cr.getRelationId()).getName());
			}else{
				cr.setPartnerName(circleDao.getPartner(cr.getRelationId()).getName());
			}
		}
		circle.setCircleRelationList(crList);
		return circle;
	}
	
	
	@Override
	public long queryCircleCount(String key) {
		return circleDao.queryCircleCount(key);
	}
	
	@Override
	public List<Circle> queryCircles(String key, long offset, int count) {
		return circleDao.queryCircles(key, offset, count);
	}
	
	@Override
	public long queryMyCircleCount(String username, Long partnerId) {
		return circleDao.queryMyCircleCount(username, partnerId);
	}
	
	@Override
	public List<Circle> queryMyCircles(String username, long offset, int count, Long partnerId) {
		// For each returned circle, two extra queries fill in the member count and article count,
		// so one page of n circles costs 2n + 1 queries.
		List<Circle> circleList = circleDao.queryMyCircles(username, offset, count, partnerId);
		if(circleList != null && circleList.size()>0){
			for(Circle circle :circleList){
				Long userCount = circleDao.findCircleUserCount(circle.getId());
				Long articleCount = circleDao.findCircleArticleCount(circle.getId());
				circle.setUserCount(userCount);
				circle.setArticleCount(articleCount);
			}
		}
		return circleList;
	}
	
	@Transactional(rollbackFor = RuntimeException.class)
	@Override
	public void joinCircle(long circleId, String username) {
		// There are three cases. A hidden membership is made visible again, a missing membership
		// is created, and a visible one is left as it is.
		JoinedCircle joinedCircle = queryJoinedCircle(circleId,username);
		if(joinedCircle!=null && joinedCircle.isHide()){
			updateIsHide(circleId,username,false);
		}else if(joinedCircle==null){
			JoinedCircle jc = createJoinedCircle(circleId,username);
			circleDao.joinCircle(jc);
		}
		
		// The event fires in every case, including when the user was already a visible member.
		rabbitMqService.triggerJoinRealmEvent(username, circleId);
	}

	@Transactional(rollbackFor = RuntimeException.class)
	@Override
	public void batchJoinCircle(Long[] circleIds, String username) {
		
		// A null or empty id array or a null username does nothing, and no events are sent.
		if (circleIds == null || circleIds.length == 0 || username == null) {
			return;
		}
		//校验接口所获取到的领域不影响查询之前的领域
		List<Circle> oldCircleList = circleDao.queryMyCircles(username, 0, Integer.MAX_VALUE, null);
		
		for(Long circleId:circleIds) {
			// This calls joinCircle on this instance, so the join runs inside this method's
			// transaction and publishes one event per id.
			joinCircle(circleId, username);
		}
		if(oldCircleList != null && oldCircleList.size()!=0){
			boolean flag = false;
			for(Circle circle : oldCircleList){
				flag = false;
				for(Long circleId:circleIds){
					// The ids are compared as primitive longs, because == on two Long objects
					// compares references.
					if(circle.getId().longValue() == circleId.longValue()){
						flag = true;
						break;
					}
				}
				if(!flag){
					updateIsHide(circle.getId(), username, true);
				}
			}
		}
	}

	/**
	 * This builds a fresh visible membership with zero contribution and the default rank.
	 */
	private JoinedCircle createJoinedCircle(long circle, String username) {
		JoinedCircle jc = new JoinedCircle();
		jc.setCircle(circle);
		jc.setUser(username);
		jc.setJoinTime(new Date());
		jc.setRank(Constants.DEFAULT_USER_RANK);
		jc.setContribution(0L);
		jc.setHide(false);
		// Each new member gets the circle's last contribution number plus one, so if the last
		// number is 7 the new member gets 8.
		jc.setContributionNo(circleDao.getLastContributionNo(circle)+1L);
		jc.setStatus(0);
		return jc;
	}
	
	@Override
	public int quitCircle(long circleId, String username) {
		return circleDao.quitCircle(circleId, username);
	}
	
	@Transactional
	@Override
	public void deleteCircles(String[] ids) {
		// A null or empty array returns before any delete. Otherwise the circle rows and their
		// user, article, top and relation rows are removed in one transaction.
		if(ids==null || ids.length==0){
			return;
		}
		//删除领域
		circleDao.deleteCircles(ids);
		//删除领域用户信息
		circleDao.delCircleUser(ids);
		//删除圈子文章信息
		circleDao.delCircleArticle(ids);
		//删除置顶文章信息
		circleDao.delCircleTop(ids);
		//删除圈子关联信息
		circleDao.delCircleRelations(ids);
	}
	
	@Override
	public int activeCircles(String[] ids) {
		// Activation and deactivation share one DAO call, with 1 to activate and 0 to deactivate,
		// and both return the DAO's count.
		return circleDao.toggleCirclesActivation(ids, 1);
	}

	@Override
	public int inactiveCircles(String[] ids) {
		return circleDao.toggleCirclesActivation(ids, 0);
	}
	
	@Override
	public long queryCirclesCountByExample(Circle.Example example) {
		return circleDao.queryCirclesCountByExample(example);
	}

	@Override
	public List<Circle> queryCirclesByExample(Circle.Example example) {
		List<Circle> circleList = circleDao.queryCirclesByExample(example);
		// A null or empty result is returned unchanged; otherwise each circle gets its user and
		// article counts, at two queries per circle.
		if(circleList == null || circleList.size() == 0){
			return circleList;
		}
		for(Circle circle: circleList){
			circle.setUserCount(circleDao.findCircleUserCount(circle.getId()));
			circle.setArticleCount(circleDao.findCircleArticleCount(circle.getId()));
		}
		return circleList;
	}

	@Override
	public List<Circle> queryCirclesFullInfoByExample(Circle.Example example) {
		return circleDao.queryCirclesFullInfoByExample(example);
	}

	@Override
	public List<Circle> queryCirclesByArticle(long articleId) {
		return circleDao.queryCirclesByArticle(articleId);
	}
	
	@Override
	public List<Circle> queryAllCircles() {
		return circleDao.queryAllCircles();
	}

	@Override
	public List<Circle> queryAllCirclesWithUserCount() {
		return circleDao.queryAllCirclesWithUserCount();
	}

	@Override
	public JoinedCircle queryJoinedCircle(Long circleId, String username) {
		return circleDao.queryJoinedCircle(circleId,username);
	}
	
	@Transactional(rollbackFor = RuntimeException.class)
	@Override
	public void updateIsHide(Long circleId,String username,Boolean isHide){
		circleDao.updateIsHide(circleId,username,isHide);
	}

	@Override
	public User getCircleUserInfo(long circle, String username) {
		User user;
		// A positive circle id loads the user as seen in that circle. Zero or a negative id falls
		// back to the plain user record.
		if(circle>0){
			user = joinedCircleDao.getCircleUserInfo(circle, username);
		}else{
			user = userDao.queryUser(username);
		}
		//获取用户领域
		List<JoinedCircle> highestjcList = joinedCircleDao.getHighestCircle(username);
		// Either way, the list returned by getHighestCircle for this user is attached to the user.
		user.setJcList(highestjcList);
		return user;
	}

	@Override
	public List<Circle> findActiveCircles() {
		return circleDao.findActiveCircles();
	}

	@Override
	public List<JoinedCircle> getJoinedCircleOrderByContribution(Long circleId) {
		return joinedCircleDao.getJoinedCircleOrderByContribution(circleId);
	}

	@Transactional
	@Override
	public void updateContributionNo(JoinedCircle jc) {
		joinedCircleDao.updateContributionNo(jc);
	}

	@Transactional
	@Override
	public void addCircleContributionNo(Long circle, Long contribution, Long addContributionNo) {
		joinedCircleDao.addCircleContributionNo(circle, contribution, addContributionNo);
	}

	@Override
	public Long getUserContribution(Long circleId, String user) {
		return joinedCircleDao.getUserContribution(circleId, user);
	}

	@Transactional
	@Override
	public void updateUserContributionNo(Long circleId, String user, Long contributionNo) {
		joinedCircleDao.updateUserContributionNo(circleId, user, contributionNo);
	}

	@Transactional
	@Override
	public int updateByPrimaryKeySelective(Circle record) {
		return circleDao.updateByPrimaryKeySelective(record);
	}

	@Override
	public Circle selectByPrimaryKey(Long id) {
		return circleDao.selectByPrimaryKey(id);
	}

	@Override
	public long getMainCityCount() {
		return circleDao.getMainCityCount();
	}

	@Override
	public Long findCircleUserCount(Long circleId) {
		return circleDao.findCircleUserCount(circleId);
	}

	@Override
	public List<Circle> getUserCircleList(String username) {
		// This passes offset 0 and Integer.MAX_VALUE rows, the same unbounded query
		// batchJoinCircle uses for its snapshot.
		return circleDao.queryMyCircles(username, 0, Integer.MAX_VALUE, null);
	}

	@Override
	public List<CircleServiceType> getServiceTypeListByCircle(BusinessRequest request) {
		List<CircleServiceType> cstList = circleDao.getServiceTypeListByCircle(request);
		if(cstList != null && cstList.size()!=0){
			for(CircleServiceType cst :cstList){
				// For each service type, only the first page of businesses is loaded, taking
				// request.getBusinessCount() rows in the request's order type. The unpaged total
				// is loaded alongside.
				List<BusinessServiceType> bstList= circleDao.getBusinessServiceTypeList(cst.getServiceType(), request.getOrderType(), 0, request.getBusinessCount());
				long count = circleDao.getBusinessServiceTypeListCount(cst.getServiceType());
				cst.setBstList(bstList);
				cst.setTotalBusinessCount(count);
			}
		}
		return cstList;
	}

	@Override
	public long getServiceTypeListCountByCircle(long circle) {
		return circleDao.getServiceTypeListCountByCircle(circle);
	}

	@Override
	public List<BusinessServiceType> getBusinessServiceTypeList(long serviceType, int offset, int rows) {
		// The order type is fixed at 1 here, unlike getServiceTypeListByCircle, which takes it
		// from the request.
		return circleDao.getBusinessServiceTypeList(serviceType, 1, offset, rows);
	}

	@Override
	public long getBusinessServiceTypeListCount(long serviceType) {
		return circleDao.getBusinessServiceTypeListCount(serviceType);
	}

	@Override
	public Business getBusiness(long businessId) {
		return circleDao.getBusiness(businessId);
	}

	@Override
	public List<Business> getBusinessList(BusinessRequest request) {
		return circleDao.getBusinessList(request);
	}

	@Override
	public long getBusinessCount(BusinessRequest request) {
		return circleDao.getBusinessCount(request);
	}
	
	@Transactional
	@Override
	public long addBusiness(BusinessRequest request) {
		//新增business
		Business business = new Business();
		// The business id is copied from the request, and the method returns whatever id the
		// insert leaves on the object.
		business.setId(request.getBusinessId());
		business.setName(request.getName());
		business.setIcon(request.getIcon());
		// The image list is stored as the single string that CommonUtil.listToString builds from
		// it.
		business.setImage(CommonUtil.listToString(request.getImage()));
		business.setIntroduction(request.getIntroduction());
		business.setServicePhone(request.getServicePhone());
		business.setAddress(request.getAddress());
		business.setCreateTime(new Date());
		business.setLatitude(request.getLatitude());
		business.setServiceTypeTag(request.getServiceTypeTag());
		circleDao.addBusiness(business);
		
		//往user_business中插入数据
		UserBusiness ub = new UserBusiness();
		ub.setBusiness(business.getId());
		ub.setUser(request.getManagerUser());
		ub.setPhone(request.getManagerPhone());
		ub.setEmail(request.getManagerMail());
		ub.setName(request.getManagerName());
		
		//如果name都是空的视为不存在用户信息，不做绑定
		if(StringUtils.isNotEmpty(ub.getUser()) || StringUtils.isNotEmpty(ub.getPhone())
				|| StringUtils.isNotEmpty(ub.getEmail()) || StringUtils.isNotEmpty(ub.getName()) ){
			circleDao.addUserBusiness(ub);
		}
		
		String tag = request.getServiceTypeTag();
		if(StringUtils.isNotEmpty(tag)){
			List<BusinessServiceType> bstList = new ArrayList<BusinessServiceType>();
			// The tag is split on the full-width comma, so "A，B" yields the names ["A","B"].
			// Arrays.asList gives a fixed-size list here.
			List<String> list = Arrays.asList(tag.split("，"));
			// Existing types are fetched by name, and all of them are bound to the new business in
			// one batch.
			List<ServiceType> stList = circleDao.getServiceTypeListByNames(list);
			List<ServiceType> waitAddServiceTypeList = new ArrayList<ServiceType>();
			
			//先绑定已经有的服务类型
			if(stList != null && stList.size()>0){
				for(ServiceType st: stList){
					BusinessServiceType bst = new BusinessServiceType();
					bst.setBusiness(business.getId());
					bst.setServiceType(st.getId());
					bst.setBindTime(new Date());
					bstList.add(bst);
				}
				circleDao.addBusinessServiceType(bstList);
			}
			
			//先判断哪些是没有的直接插入到serviceType，绑定的power放到最后
			boolean flag = false;
			// Each tag name that matches no existing type by exact name becomes a new ServiceType.
			// A name repeated in the tag, such as "C，C" with C unknown, is queued twice.
			for(String serviceName: list){
				flag = false;
				if(stList != null && stList.size()>0){
					for(ServiceType st: stList){
						if(serviceName.equals(st.getName())){
							flag = true;
							break;
						}
					}
				}
				if(flag){
					continue;
				}else{
					ServiceType st = new ServiceType();
					st.setName(serviceName);
					st.setCreateTime(new Date());
					waitAddServiceTypeList.add(st);
				}
			}
			
			List<BusinessServiceType> waitBstList = new ArrayList<BusinessServiceType>();
			if(waitAddServiceTypeList.size()>0){
				for(ServiceType st : waitAddServiceTypeList){
					// Each new type is inserted before its binding is built, because the binding
					// takes whatever id the insert leaves on st.
					circleDao.addServiceType(st);
					BusinessServiceType tbst = new BusinessServiceType();
					tbst.setBusiness(business.getId());
					tbst.setServiceType(st.getId());
					tbst.setBindTime(new Date());
					waitBstList.add(tbst);
				}
				circleDao.addBusinessServiceType(waitBstList);
			}
		}
		return business.getId();
	}

	@Transactional
	@Override
	public void modifyBusiness(BusinessRequest request) {
		//修改business
		Business business = new Business();
		// No create time is set here, unlike addBusiness; only the listed fields are sent to
		// modifyBusiness.
		business.setId(request.getBusinessId());
		business.setName(request.getName());
		business.setIcon(request.getIcon());
		business.setImage(CommonUtil.listToString(request.getImage()));
		business.setIntroduction(request.getIntroduction());
		business.setServicePhone(request.getServicePhone());
		business.setAddress(request.getAddress());
		business.setLatitude(request.getLatitude());
		business.setServiceTypeTag(request.getServiceTypeTag());
		circleDao.modifyBusiness(business);
		
		//修改user_business
		UserBusiness ub = new UserBusiness();
		ub.setBusiness(business.getId());
		ub.setUser(request.getManagerUser());
		ub.setPhone(request.getManagerPhone());
		ub.setEmail(request.getManagerMail());
		ub.setName(request.getManagerName());
		//如果name都是空的视为不存在用户信息，不做绑定
		if(ub.getUser() != null || ub.getPhone() != null || ub.getEmail() != null || ub.getName() != null){
			circleDao.modifyUserBusiness(ub);
		}
		
		String tag = request.getServiceTypeTag();
		if(StringUtils.isNotEmpty(tag)){
			List<String> list = Arrays.asList(tag.split("，"));
			List<ServiceType> stList = circleDao.getServiceTypeListByNames(list);
			//1、更新之前的关联修改为新关联
			List<ServiceType> modifyBeforeSTList = circleDao.getServiceTypeListByBusiness(business.getId());
			List<Long> removedIds = new ArrayList<Long>();
			List<Long> addIds = new ArrayList<Long>();
			
			//先找到要删除的serviceTypeid
			for(ServiceType mst :modifyBeforeSTList){
				boolean flag = false;
				for(ServiceType tst :stList){
					if(mst.getId().longValue() == tst.getId().longValue()){
						flag = true;
						break;
					}
				}
				if(flag){
					continue;
				}else{
					removedIds.add(mst.getId());
				}
			}
			
			//找到要添加的serviceTypeId
			for(ServiceType tst :stList){
				boolean flag = false;
				for(ServiceType mst :modifyBeforeSTList){
					if(tst.getId().longValue() == mst.getId().longValue()){
						flag = true;
						break;
					}
				}
				if(flag){
					continue;
				}else{
					addIds.add(tst.getId());
				}
			}
			
			if(removedIds.size()>0){
				// Only the computed ids are unbound, so bindings kept across the edit retain their
				// original bind time.
				circleDao.delBusinessServiceTypeByServiceType(business.getId(), removedIds);
			}
			
			if(addIds.size()>0){
				List<BusinessServiceType> bstList = new ArrayList<BusinessServiceType>();
				for(long sid: addIds){
					BusinessServiceType bst = new BusinessServiceType();
					bst.setBusiness(business.getId());
					bst.setServiceType(sid);
					bst.setBindTime(new Date());
					bstList.add(bst);
				}
				circleDao.addBusinessServiceType(bstList);
			}
			
			//2、把新增的类别当成新类型处理
			List<ServiceType> waitAddServiceTypeList = new ArrayList<ServiceType>();
			boolean tflag = false;
			// Tag names with no existing type are created and bound as in addBusiness, so they
			// never show up in removedIds or addIds.
			for(String serviceName: list){
				tflag = false;
				for(ServiceType tst: stList){
					if(serviceName.equals(tst.getName())){
						tflag = true;
						break;
					}
				}
				if(tflag){
					continue;
				}else{
					ServiceType st = new ServiceType();
					st.setName(serviceName);
					st.setCreateTime(new Date());
					waitAddServiceTypeList.add(st);
				}
			}
			
			List<BusinessServiceType> waitBstList = new ArrayList<BusinessServiceType>();
			if(waitAddServiceTypeList.size()>0){
				for(ServiceType st : waitAddServiceTypeList){
					circleDao.addServiceType(st);
					BusinessServiceType tbst = new BusinessServiceType();
					tbst.setBusiness(business.getId());
					tbst.setServiceType(st.getId());
					tbst.setBindTime(new Date());
					waitBstList.add(tbst);
				}
				circleDao.addBusinessServiceType(waitBstList);
			}
		}else{
			// 即是在修改的时候删除了类型标签那么logo类别中间的关联也要删除掉
			circleDao.delBusinessServiceTypeByServiceType(business.getId(), null);
		}
	}
	
	@Override
	public List<ServiceType> getServiceTypeList(ServiceTypeRequest request) {
		return circleDao.getServiceTypeList(request);
	}

	@Override
	public long getServiceTypeListCount() {
		return circleDao.getServiceTypeListCount();
	}

	@Transactional
	@Override
	public void addServiceType(ServiceTypeRequest request) {
		//添加一个service type
		ServiceType st = new ServiceType();
		st.setName(request.getName());
		st.setCreateTime(new Date());
		// Only types bound to circles get an order index, one past the current maximum; with no
		// maximum yet the first takes 1.
		if(request.getCircleIds()!=null && request.getCircleIds().size()>0){
			//如果有设置领域，在最大的order加1
			Integer order = circleDao.getMaxOrder();
			st.setOrderIndex(order==null?1:order+1);
		}
		
		//在表中增加该类型
		circleDao.addServiceType(st);
		// The circle bindings are written after the insert, since they use the new type's id.
		if(request.getCircleIds()!=null && request.getCircleIds().size()>0){
			//在领域serviceType绑定中增加数据
			circleDao.addCircleServiceType(request.getCircleIds(), st.getId(), new Date());
		}
		
	}

	/**
	 * The business rows and their service type bindings are deleted together in one transaction.
	 */
	@Transactional
	@Override
	public void delBusiness(List<Long> businessIdList) {
		//删除business表
		circleDao.delBusiness(businessIdList);
		//删除关联表business_serviceType
		circleDao.delBusinessServiceType(businessIdList);
	}

	@Override
	public String getServiceTypeTag(long businessId) {
		// This rebuilds the tag string from the current bindings, joined with the full-width comma
		// that addBusiness splits on. Types A and B give "A，B", and no bindings give "".
		List<ServiceType> stList = circleDao.getServiceTypeListByBusiness(businessId);
		StringBuilder serviceTypeTag = new StringBuilder();
		if(stList!=null && stList.size()>0){
			for(int i =0; i < stList.size(); i++){
				serviceTypeTag.append(stList.get(i).getName());
				if(i != (stList.size() -1)){
					serviceTypeTag.append("，");
				}
			}
		}
		return serviceTypeTag.toString();
	}

	/**
	 * The type rows and their circle and business bindings are removed in one transaction.
	 */
	@Transactional
	@Override
	public void delServiceType(List<Long> serviceTypeIds) {
		//删除serviceType表相关记录
		circleDao.delServiceType(serviceTypeIds);
		//删除关联表circle_serviceType的相关记录
		circleDao.delCircleServiceType(serviceTypeIds);
		//删除关联表business_serviceType的相关记录
		circleDao.delBusinessServiceTypeBySTList(serviceTypeIds);
	}
	
	@Transactional
	@Override
	public void upServiceType(List<Long> serviceTypeIds) {
		//上移
		for(Long id : serviceTypeIds){
			// Moving up swaps order indexes with the row that getServiceTypeLessOrder returns for
			// this type's index. For example, with st at 5 and its neighbour at 4, st becomes 4
			// and the neighbour becomes 5.
			ServiceType st = circleDao.getServiceType(id);
			int stOrder = st.getOrderIndex();
			
			ServiceType upSt =circleDao.getServiceTypeLessOrder(stOrder);
			// When there is no such neighbour, the type stays where it is and the loop moves on to
			// the next id.
			if(upSt == null){
				continue;
			}
			st.setOrderIndex(upSt.getOrderIndex());
			upSt.setOrderIndex(stOrder);
			
			// Both rows are written so the two indexes stay swapped. The ids are processed in list
			// order, so each later id sees the earlier swaps.
			circleDao.upServiceType(st.getId(), st.getOrderIndex());
			circleDao.upServiceType(upSt.getId(), upSt.getOrderIndex());
		}
	}

	@Transactional
	@Override
	public void downServiceType(List<Long> serviceTypeIds) {
		//下移
		for(Long id : serviceTypeIds){
			// Moving down is left entirely to the DAO, one call per id.
			circleDao.downServiceType(id);
		}
	}

	@Override
	public ServiceType getServiceType(long serviceTypeId) {
		return circleDao.getServiceType(serviceTypeId);
	}

	@Override
	public List<CircleServiceType> getCircleServiceTypeList(long serviceTypeId) {
		return circleDao.getCircleServiceTypeList(serviceTypeId);
	}

	@Transactional
	@Override
	public void modifyServiceType(ServiceTypeRequest request) {
		//修改serviceType表中相应记录
		ServiceType st = new ServiceType();
		// Only the name is changed on the type row; the circle bindings are then diffed against
		// the requested circle ids.
		st.setId(request.getServiceTypeId());
		st.setName(request.getName());
		circleDao.modifyServiceType(st);
		
		List<Long> circleIds = request.getCircleIds();
		List<CircleServiceType> cstList = circleDao.getCircleServiceTypeList(st.getId());
		
		List<Long> beforeIds = new ArrayList<Long>();
		if(cstList != null && cstList.size()>0){
			for(CircleServiceType cst :cstList){
				beforeIds.add(cst.getCircle());
			}
		}
		// tempList keeps the original ids, so both differences come from the same snapshot. For
		// example, before [1,2] and requested [2,3] unbind 1 and bind 3.
		if(circleIds != null && circleIds.size()>0){
			List<Long> tempList = new ArrayList<Long>();
			tempList.addAll(beforeIds);
			beforeIds.removeAll(circleIds);
			if(beforeIds != null && beforeIds.size()>0){
				circleDao.delCircleServiceTypeByCircle(st.getId(), beforeIds);
			}
			// removeAll mutates the list taken from the request, so after this call it holds only
			// the newly bound circle ids.
			circleIds.removeAll(tempList);
			if(circleIds != null && circleIds.size()>0){
				circleDao.addCircleServiceType(circleIds, st.getId(), new Date());
			}
		}else{
			// A null or empty circle list removes every circle binding of this type.
			circleDao.delCircleServiceTypeByCircle(st.getId(), null);
		}
	}

	@Override
	public List<Circle> findCirclesByPartner(Long partnerId) {
		return circleDao.findCirclesByPartner(partnerId);
	}
	
	
}
