/*
 * Loads map-link configuration from XML files returned by the system support service and creates
 * handler objects by reflection for each link type. The constructor picks one of two loaders from
 * the path text. getAllInstance fills a table from link name to the Info, InfoPanel and
 * Link_Action class names, plus an ordered list of in-use link names. getAllLinkNeType fills a
 * table from link type to NE type names. After construction the getters only read these tables:
 * getInfo, getInfoPanel and getLink_Action create a new object through getInstance on each call,
 * and getLinkType keeps only the types whose first two classes getInstances can create.
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * <p>
 * 类名：MapInstanceConfig
 * <p>
 * 描述：类对象实例化配置管理模块
 * <p>
 */
public class MapInstanceConfig {

	private static final DebugPrn DMSG = new DebugPrn(MapInstanceConfig.class.getName());

	private static final String DEFAULTINFO = "com.talletia.ums.n3common.support.maplink.data.MapLink";

	private static final String DEFAULTINFOPANEL = "com.talletia.ums.n3common.support.maplink.wsf.MapLinkInfoPanelDefaultImpl";

	private static final String DEFAULTINFOACTION = "com.talletia.ums.n3common.support.maplink.osf.LinkActionDefaultImpl";

    /**
     * Fully qualified class names in the same Info, InfoPanel, Link_Action order that the per-type
     * arrays in linkInstanceHst use.
     */
    private static final String[] DEFAULTCLASSPATH = {
        DEFAULTINFO,
        DEFAULTINFOPANEL,
        DEFAULTINFOACTION
     };

    /**
     * Maps a Link_Name string to a three-element String[] of class names: index 0 is Info, 1 is
     * InfoPanel and 2 is Link_Action. Only getAllInstance fills it.
     */
    private Hashtable linkInstanceHst = new Hashtable();

	/**
	 * Maps a link type name to the NE type names listed under it, in document order. Only
	 * getAllLinkNeType fills it.
	 */
	private Hashtable neTypeHst = new Hashtable();

    /**
     * Holds the in-use link names in the order they were read, so getLinkType can return them in
     * that order; the Hashtable keeps no order.
     */
    private final Vector linkTypeHst = new Vector(5, 5);

	private File[] maplinkModuleConf;

	private File[] maplinkNeTypeConf;

	/**
	 * 构造对象管理模块
	 *
	 *
	 * @param fileName   配置文件目录
	 */
	public MapInstanceConfig(String fileName, boolean isTest) {
		// With no path nothing is loaded, and the lookup methods return null or an empty array.
		if (fileName == null || fileName.equalsIgnoreCase("")) {
			return;
		}
		SystemSupportService smService = ServiceAccess.getSystemSupportService();
		File[] files = smService.getFiles(fileName);
		// The loader is chosen by a substring of the path, so one instance holds either the
		// class-name tables or the NE-type table, never both. A path that matches neither name
		// still fetches files but loads nothing.
		if (fileName.indexOf("maplinkmodule.conf.xml") >= 0) {
			maplinkModuleConf = files;
			getAllInstance();
		} else if (fileName.indexOf("maplink-linkNeType.xml") >= 0) {
			maplinkNeTypeConf = files;
			getAllLinkNeType();
		}
	}

	/**
	 * 主要功能按类型获取链路类型名称集合
	 *
	 *
	 * @return
	 */
	public Vector getLinkType() {
        // Returns null rather than an empty vector when no link type was loaded. It can still
        // return an empty vector when types exist but none pass the instantiation test.
        if (this.linkTypeHst.isEmpty()) {
            return null;
        }
        Vector linkTypeVec = new Vector(5, 5);
        int linkTypeHstSize = this.linkTypeHst.size();
        for (int i = 0; i < linkTypeHstSize; i++) {
            Object lt = this.linkTypeHst.get(i);
            if (lt != null) {
                // Each call runs the reflection test again, creating and discarding the Info and
                // InfoPanel objects of every listed type.
                boolean enable = testLinkTypeObjEb(lt);
                if (enable) {
                    linkTypeVec.add(lt);
                }
            }
        }
        return linkTypeVec;
	}

	/**
	 * 由输入的链路类型(表现形式如："Physical")，获取该类型对应的Info处理模块实例
	 *
	 *
	 * @param linkType
	 * @return
	 */
	public Object getInfo(String linkType) {
		if ((linkInstanceHst == null) || (linkInstanceHst.size() == 0)) {
			return null;
		}
		Object linkTypeImpl = linkInstanceHst.get(linkType);
		// An unknown type gets null from the Hashtable, which fails this instanceof test, so the
		// method returns null. A null linkType makes Hashtable.get throw.
		if (!(linkTypeImpl instanceof String[])) {
			return null;
		}
		String[] linkTypeImpls = (String[]) linkTypeImpl;
		if (linkTypeImpls == null || linkTypeImpls.length < 3) {
			return null;
		}
		String info = linkTypeImpls[0];
		// Because the default name is empty, a configured class that fails to load gives null
		// rather than a fallback object. A new instance is created on every call.
		return getInstance(info, "");
	}

	/**
	 * 由输入的链路类型(表现形式如："Physical")，获取该类型对应的InfoPanel处理模块实例
	 *
	 *
	 * @param linkType
	 * @return
	 */
	public Object getInfoPanel(String linkType) {
		if ((linkInstanceHst == null) || (linkInstanceHst.size() == 0)) {
			return null;
		}
		Object linkTypeImpl = linkInstanceHst.get(linkType);
		if (!(linkTypeImpl instanceof String[])) {
			return null;
		}
		String[] linkTypeImpls = (String[]) linkTypeImpl;
		if (linkTypeImpls == null || linkTypeImpls.length < 3) {
			return null;
		}
		String infoPanel = linkTypeImpls[1];
		return getInstance(infoPanel, "");
	}

	/**
	 * 由输入的链路类型(表现形式如："Physical")，获取该类型对应Link_Action处理模块实例
	 *
	 *
	 * @param linkType
	 * @return
	 */
	public Object getLink_Action(String linkType) {
		if ((linkInstanceHst == null) || (linkInstanceHst.size() == 0)) {
			return null;
		}
		Object linkTypeImpl = linkInstanceHst.get(linkType);
		if (!(linkTypeImpl instanceof String[])) {
			return null;
		}
		String[] linkTypeImpls = (String[]) linkTypeImpl;
		if (linkTypeImpls == null || linkTypeImpls.length < 3) {
			return null;
		}
		String infoAction = linkTypeImpls[2];
		// Index 2 holds the Link_Action class, which testLinkTypeObjEb does not check, so a type
		// listed by getLinkType can still return null here.
		return getInstance(infoAction, "");
	}

	/**
	 * Reads every module file in turn and adds one entry for each child of a Link_Type_Data root.
	 * A parse or IO error in one file is logged, and the remaining files are still read.
	 */
	private void getAllInstance() {
		SAXBuilder builder = new SAXBuilder();
		for (int i = 0; i < maplinkModuleConf.length; i++) {
			try {
				if (maplinkModuleConf[i] != null) {
					Document document = builder.build(maplinkModuleConf[i]);
					Element rootE = document.getRootElement();
					String rootName = rootE.getName();
					// The root name is compared case-sensitively here, unlike the case-insensitive
					// check for the NE-type file.
					if (rootName.equals("Link_Type_Data")) {
						List listChildren = rootE.getChildren();
						Element childrenE = null;
						int childrenNum = listChildren.size();
						for (int j = 0; j < childrenNum; j++) {
							childrenE = (Element) listChildren.get(j);
							Attribute linkNameAttr = childrenE.getAttribute("Link_Name");
							Attribute infoAttr = childrenE.getAttribute("Info");
							Attribute infoPanelAttr = childrenE.getAttribute("InfoPanel");
							Attribute link_ActionAttr = childrenE.getAttribute("Link_Action");
							Attribute in_UseAttr = childrenE.getAttribute("IN_Use");
							// Link_Name, Info, InfoPanel and Link_Action must be present on every
							// child. getAttribute returns null for a missing one, and getValue
							// then throws a NullPointerException that neither the JDOM catch nor
							// the IO catch below handles.
							String linkName = linkNameAttr.getValue();
							String info = infoAttr.getValue();
							String infoPanel = infoPanelAttr.getValue();
							String link_Action = link_ActionAttr.getValue();
							String in_Use = new String();
							// An absent IN_Use attribute counts as in use.
							if (in_UseAttr == null) {
								in_Use = "true";
							} else {
								in_Use = in_UseAttr.getValue();
							}
							// IN_Use is matched case-insensitively. "false" skips the child and
							// "true" registers it; any other value is logged and the child is
							// skipped, so IN_Use="yes" drops that type.
							if (in_Use.equalsIgnoreCase("false")) {
								continue;
							} else if (in_Use.equalsIgnoreCase("true")) {
                                try {
                                    // A Link_Name repeated across children or files is added to
                                    // this list again, while the Hashtable below keeps only the
                                    // last class names for it.
                                    linkTypeHst.add(linkName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String[] linkTypeImpl = {
								    info, infoPanel,
									link_Action, };
								linkInstanceHst.put(linkName, linkTypeImpl);
							} else {
								DMSG.fatal("类型可用性写的不对 "+maplinkModuleConf[i].getName()+"  中的:"+ linkName+" 类型 IN_Use 属性 Error!!!");
							}
						}
					} else {
						DMSG.fatal("文件根元素写的不对 "+maplinkModuleConf[i].getName()+" Error!!!");
					}
				}
			} catch (JDOMException e) {
				DMSG.fatal("文件格式异常："+maplinkModuleConf[i].getName());
			} catch (IOException e) {
				DMSG.fatal("文件IO异常："+maplinkModuleConf[i].getName());
			}
		}
	}

	/**
	 * 取链路类型对应的网元类型
	 *
	 *
	 * @param linkType
	 * @return
	 */
	public String[] getlinkNeType(String linkType) {
		// Hashtable rejects null keys, so a null type gets an empty array. An unknown non-null
		// type gets null from the Hashtable instead.
		if (linkType == null || neTypeHst == null) {
			return new String[0];
		}
		return (String[]) neTypeHst.get(linkType);
	}

	/**
	 * Reads each NE-type file. Every child of a Link-Types root is one link type named by its name
	 * attribute, and each of that child's own children adds one NE type name, which comes from its
	 * name attribute.
	 */
	private void getAllLinkNeType() {
		SAXBuilder builder = new SAXBuilder();
		for (int i = 0; i < maplinkNeTypeConf.length; i++) {
			try {
				if (maplinkNeTypeConf[i] != null) {
					Document document = builder.build(maplinkNeTypeConf[i]);
					Element rootE = document.getRootElement();
					String rootName = rootE.getName();
					// The check is case-insensitive, so a root named link-types is also accepted.
					if (rootName.equalsIgnoreCase("Link-Types")) {
						List link_TypesChildren = rootE.getChildren();
						Element childrenE = null;
						int link_TypesChildrenNum = link_TypesChildren.size();
						for (int j = 0; j < link_TypesChildrenNum; j++) {
							childrenE = (Element) link_TypesChildren.get(j);
							Attribute linkTypeAttr = childrenE.getAttribute("name");
							String linkType = linkTypeAttr.getValue();
							List linkNeTypeChildren = childrenE.getChildren();
							Element linkNeTypeChildrenI = null;
							int linkNeTypeChildrenNum = linkNeTypeChildren.size();
							// The array is sized to the child count, so a link type with no
							// children maps to an empty array instead of being left out.
							String[] neTypes = new String[linkNeTypeChildrenNum];
							for (int t = 0; t < linkNeTypeChildrenNum; t++) {
								linkNeTypeChildrenI = (Element) linkNeTypeChildren.get(t);
								Attribute linkNeTypeAttr = linkNeTypeChildrenI.getAttribute("name");
								String linkNeType = linkNeTypeAttr.getValue();
								neTypes[t] = linkNeType;
							}
							// A link type that appears again later, in the same file or a later
							// one, replaces the earlier NE type list.
							neTypeHst.put(linkType, neTypes);
						}
					} else {
						DMSG.fatal("文件根元素写的不对 "+maplinkNeTypeConf[i].getName()+" Error!!!");
					}
				}
			} catch (JDOMException e) {
				DMSG.fatal("文件格式异常："+maplinkNeTypeConf[i].getName());
			} catch (IOException e) {
				DMSG.fatal("文件IO异常："+maplinkNeTypeConf[i].getName());
			}
		}
	}

	/**
	 * 获取当前实例对象
	 *
	 * @param className
	 *            类名
	 * @param defaultName
	 * @return 成功则为 className对应的实例对象，否则为null
	 */
	private static Object getInstance(String className, String defaultName) {
		Class myClass = null;
		Class defaultClass = null;
		Object defaultObj = null;
		Object obj = null;

		try {
			if (className != null && !className.equals("")) {
				myClass = Class.forName(className);
				obj = myClass.newInstance();
			}

			if (obj != null) {
				return obj;
			}

			if (defaultName != null && !defaultName.equals("")) {
				defaultClass = Class.forName(defaultName);
				defaultObj = defaultClass.newInstance();
			}

			if (defaultObj == null) {
				return null;
			}
			return defaultObj;
		} catch (ClassNotFoundException ex) {
			DMSG.debug("get class instance error className:" + className + ex.getMessage());
			return null;
		} catch (IllegalAccessException ex) {
			DMSG.debug("get class instance error className:" + className + ex.getMessage());
			return null;
		} catch (InstantiationException ex) {
			DMSG.debug("get class instance error className:" + className + ex.getMessage());
			return null;
		}
	}

    /**
     * 测试多个实例是否都能被创建出来
     *
     * @param classPath
     *            类名集合
     * @return 成功则为 classPath集合中每个classPath的实例对象，否则为空数组
     */
    private static Object[] getInstances(String[] classPath) {
        if ((classPath == null) || (classPath.length == 0)) {
            return new Object[0];
        }
        int retLen = classPath.length;
        Object[] retObj = new Object[retLen];
        String className = null;
        Class userClass = null;
        Object userObj = null;

        try {
            for (int i = 0; i < retLen; i++) {
                className = classPath[i];
                userClass = Class.forName(className);
                userObj = userClass.newInstance();
                retObj[i] = userObj;
            }
            return retObj;
        } catch (ClassNotFoundException ex) {
            DMSG.debug("get class instance error className:" + className + ex.getMessage());
        } catch (IllegalAccessException ex) {
            DMSG.debug("get class instance error className:" + className + ex.getMessage());
        } catch (InstantiationException ex) {
            DMSG.debug("get class instance error className:" + className + ex.getMessage());
        } catch (Exception ex) {
            DMSG.debug("get class instance error className:" + className + ex.getMessage());
        }
        return new Object[0];
    }

    /**
     * 测试链路类型是可用(LinkType是可用的，有对应的class可以加载，并成功完成创建工作)
     *
     *
     * @param linkType
     * @return 可用链路类型    true; 不可用链路类型    false
     */
    private boolean testLinkTypeObjEb(Object linkType) {
        if (!(linkType instanceof String)) {
            return false;
        }
        if ((linkInstanceHst == null) || (linkInstanceHst.size() == 0)) {
            return false;
        }
        Object linkTypeImpl = linkInstanceHst.get(linkType);
        if (!(linkTypeImpl instanceof String[])) {
            return false;
        }
        String[] linkTypeImpls = (String[]) linkTypeImpl;
        // Only the first two class names are tried. The Link_Action name at index 2 takes no part
        // in this test.
        Object[] retObj = getInstances(new String[]{linkTypeImpls[0], linkTypeImpls[1]});
        if ((retObj == null) || (retObj.length == 0) || (retObj[0] == null) || (retObj[1] == null)) {
            return false;
        }
        return true;
    }

}
