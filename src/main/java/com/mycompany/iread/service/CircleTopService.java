/*
 * Declares how circle tops are listed and counted by a DTO, saved, loaded by id, and set or
 * cancelled in bulk with an updateBy name.
 */
package com.mycompany.iread.service;

import com.mycompany.iread.entity.CircleTop;
import java.util.List;

public interface CircleTopService {

	List<CircleTop> findTops(CircleTop.DTO dto);

	long findTopsCount(CircleTop.DTO dto);

	void insertTop(CircleTop top);

	void updateTop(CircleTop top);

	CircleTop get(Long id);

	void top(List<Long> idList, String updateBy);

	void cancelTop(List<Long> idList, String updateBy);

}
