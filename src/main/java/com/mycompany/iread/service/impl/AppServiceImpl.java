/*
 * App service that forwards each call to the app DAO: the latest app for a partner, a list and its
 * count filtered by the same App.VO, and saving an app.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.dao.AppDao;
import com.mycompany.iread.entity.App;
import com.mycompany.iread.service.AppService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("appService")
public class AppServiceImpl implements AppService {

	/**
	 * Package-private field, injected by Spring.
	 */
	@Autowired
	AppDao appDao;
	
	@Override
	public App getLatestApp(Long partner) {
		return appDao.getLatestApp(partner);
	}

	@Override
	public List<App> getAppList(App.VO app) {
		
		return appDao.getAppList(app);
	}

	@Override
	public long getAppListCount(App.VO app) {
		
		return appDao.getAppListCount(app);
	}

	@Override
	public void saveApp(App app) {

		appDao.saveApp(app);
		
	}

}
