/*
 * Declares lookup of the latest App per partner, VO-filtered listing with a matching count, and
 * saving an App.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.App;
import java.util.List;

public interface AppService {

	App getLatestApp(Long partner);

	List<App> getAppList(App.VO app);

	long getAppListCount(App.VO app);

	void saveApp(App app);

}
