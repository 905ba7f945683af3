package com.talletia.ums.n3common.api.momng.wsf.batchadd;

import com.talletia.ums.n3common.support.datamigrate.export.MigrateObjectVector;
import com.talletia.ums.n3common.support.momng.wsf.batchadd.AbstractImportNeInfo;
import com.talletia.ums.n3common.support.momng.wsf.batchadd.ImportNeInfoList;

import java.io.Serializable;

import org.jdom.Element;

/**
 * interface for MoBatchAddAPI
 */
public interface MoBatchAddAPI_I
{
	/**
	 * create ImportNeInfoList from element
	 * 
	 * @param root
	 *            the internal migrate file root element, the file is xml file
	 * @param migrateObjectVector
	 *            the externl migrate file root element, the file is txt file
	 * @return the ImportNeInfoList object
	 */
	ImportNeInfoList assembleImportNeInfoList(Element root, MigrateObjectVector migrateObjectVector);

	/**
	 * collect data for ne
	 * 
	 * @param neInfo
	 *            the AbstractImportNeInfo
	 * @return request data
	 */
	Serializable collectData(AbstractImportNeInfo neInfo);
}
