/*
 * Declares the client-side operations of a performance-management view: embedding Swing panels in
 * a view, opening real-time, history, current-data and manager windows, creating and checking
 * measure tasks, reading the NE tree selection and resolving counter names. Only signatures appear
 * here, and the checked failures are reported through PmBasicException.
 */
package com.talletia.ums.api.common.pm.ppu.service;

import com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;
import com.talletia.ums.api.common.pm.ppu.entity.PmCurrQueryCondition;
import com.talletia.ums.api.common.pm.ppu.entity.PmMeasureTaskCondition;
import com.talletia.ums.api.common.pm.ppu.entity.PmNeTypeObject;
import com.talletia.ums.api.common.pm.ppu.entity.PmQueryCondition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;

import java.util.HashMap;

import javax.swing.JPanel;

public interface PmPPUClientService {
	/**
	 * The key is a string literal that matches this interface's fully qualified name, so it must
	 * be edited by hand if the package or the interface name changes.
	 */
	String ROLE = "com.talletia.ums.api.common.pm.ppu.service.PmPPUClientService";

	void addPanelToPmView(String viewId, JPanel spanel, String name, String tips);

	/**
	 * The condition is a raw HashMap, so the compiler checks neither its key types nor its value
	 * types.
	 */
	void openRealQuery(HashMap perfCondition);

	void createMeasureTask(PmMeasureTaskCondition measuretaskCondition) throws com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;

	JPanel getMeasureTaskPanel(PmNeTypeObject[] objects, String taskType, String[] counterGroupids, String[] counterGroupNames) throws com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;

	/**
	 * The answer is a two-dimensional boolean array rather than one flag, built from the object,
	 * counter and counter-group arrays passed in.
	 */
	boolean[][] isMeasureTaskExsit(PmNeTypeObject[] objects, String taskType, String[] counterids, String[] counterGroupids) throws com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;;

	void openDataQuery(PmQueryCondition queryCondition) throws PmBasicException;

	void openCurrDataQuery(PmCurrQueryCondition queryCondition) throws PmBasicException;

	/**
	 * The parent is typed as Object, so any reference compiles here and the caller gets no type
	 * check.
	 */
	void openManager(String propertyName, boolean manageWindow, Object parant);

	NodeData[] getNeTreeSelectedData();

	/**
	 * 根据模块名称和counterids获取统计名称
	 * 
	 * @param strModuleName
	 * @param counterIds
	 * @return
	 * @throws PmBasicException
	 */
	String[] getCounterNameByCounterId(String strModuleName, String[] counterIds) throws PmBasicException;

}
