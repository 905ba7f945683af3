/*
 * Builds the shared registry of direct-command files. init asks EMBConst for files ending in
 * "-directcommand.xml", parses each one with external entities off, and groups the files by the
 * root's app attribute. A new type adds a matching entry to each of the three parallel lists, and
 * a later file of a known type joins that type's file list.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * class name: DirectHelper<BR>
 * class description: <BR>
 * remark:<BR>
 */
public class DirectHelper extends CommonHelper
{
	/**
	 * Created lazily by getInstance and shared by all callers.
	 */
	private static DirectHelper instance = null;

	// 调试打印设置
	private static DebugPrn debugPrn = new DebugPrn(DirectHelper.class
			.getName());

	/**
	 * 构造函数
	 */
	private DirectHelper()
	{
	}

	/**
	 * 实例化
	 * @return 返回
	 */
	public static DirectHelper getInstance()
	{
		if (instance == null)
		{
			instance = new DirectHelper();
		}
		return instance;
	}

	public synchronized void init()
	{
		// The scan runs once; later calls return at once, even if the first call found no files.
		if (!this.isFirst)
		{
			return;
		}

		debugPrn.info("start load emb files: directcommandcode.xml");
		File[] files = EMBConst
				.getFilesInPpusAndSsf("-directcommand.xml");
		debugPrn.info("end load emb files: directcommandcode.xml");

		for (int i = 0; i < files.length; i++)
		{
			Document rootDoc = null;
			SAXBuilder builder = new SAXBuilder(false);
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			String fileName = files[i].getName();
			try
			{
				// Unreadable or malformed files are logged and skipped.
				rootDoc = builder.build(files[i]);
			} catch (JDOMException ex)
			{
				debugPrn.error("read file " + fileName + " failed", ex);
				continue;
			} catch (IOException ex)
			{
				debugPrn.error("read file " + fileName + " failed", ex);
				continue;
			}
			// 获取该XML文件的根元素
			Element rootElemt = rootDoc.getRootElement();
			String appType = rootElemt.getAttributeValue("app");
			boolean ignoreCase = false;
			String sensitvieStr = rootElemt.getAttributeValue("ignorecase");

			if (sensitvieStr != null && sensitvieStr.equalsIgnoreCase("true"))
			{
				ignoreCase = true;
			} else
			{
				ignoreCase = false;
			}

			// A file whose root has no app attribute is skipped.
			if (appType == null)
			{
				debugPrn.info("file " + fileName + " has no app attribute, skipped");
				continue;
			}
			// Types are grouped by lowercase name, so "App" and "app" share one entry, while its
			// AppTypeInfo keeps the spelling from the first file seen.
			int index = this.appTypeList.indexOf(appType.toLowerCase());
			if (index != -1)
			{
				Vector fileNames = (Vector) this.fileNamesList.get(index);
				fileNames.add(files[i]);

				AppTypeInfo info = (AppTypeInfo) this.appInfoList.get(index);
				// The case flag is only ever raised: once any file of a type sets ignorecase to
				// true, that type stays case-insensitive.
				if (ignoreCase)
				{
					info.setIgnoreCase(ignoreCase);
				}
			} else
			{
				this.appTypeList.add(appType.toLowerCase());
				// 应用描述和模块描述为空
				AppTypeInfo info = new AppTypeInfo(appType, "", "", ignoreCase);
				this.appInfoList.add(info);
				Vector fileNames = new Vector();
				fileNames.add(files[i]);
				this.fileNamesList.add(fileNames);
			}
		}

		this.isFirst = false;
	}
}
