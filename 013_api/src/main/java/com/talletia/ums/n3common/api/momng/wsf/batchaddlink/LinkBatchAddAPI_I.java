package com.talletia.ums.n3common.api.momng.wsf.batchaddlink;

import com.talletia.ums.n3common.support.datamigrate.export.MigrateObjectVector;

import org.jdom.Element;

/**
 * <p>
 * 本接口定义批量增加模块产生的链路数据和批量导出模块下载到本地的链路数据之间的转换规则
 * </p>
 */
public interface LinkBatchAddAPI_I
{
	/**
	 * create ImportLinkInfoList from element
	 * 
	 * @param root
	 *            the internal migrate file root element, the file is xml file
	 * @param migrateObjectVector
	 *            the externl migrate file root element, the file is txt file
	 * @return the ImportLinkInfoList object
	 */
	ImportLinkInfoList assembleImportLinkInfoList(Element root, MigrateObjectVector migrateObjectVector);

	/**
	 * <p>
	 * 把提供的应用数据，增加到网管或动态管理器，站内或站间链路由子接口实现
	 * </p>
	 * 
	 * @param linkInfo
	 *            待增加的链路信息
	 * @return 增加的结果
	 */
	boolean addVirtualLink(AbstractImportLinkInfo linkInfo);
}
