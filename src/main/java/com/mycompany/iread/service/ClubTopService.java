/*
 * Declares club top handling on CircleTop entities filtered by a ClubTopRequest: list, count, add,
 * update, load, and bulk top, cancel and logical delete, each bulk change carrying updateBy.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.bean.ClubTopRequest;
import com.mycompany.iread.entity.CircleTop;
import java.util.List;

public interface ClubTopService {

	List<CircleTop> findTops(ClubTopRequest request);

	long findTopsCount(ClubTopRequest request);

	void addTop(CircleTop circleTop);

	void updateTop(CircleTop top);

	CircleTop getTop(Long id);

	void cancelTop(List<Long> idList, String updateBy);

	void top(List<Long> idList, String updateBy);

	void logicDel(List<Long> idList, String updateBy);

}
