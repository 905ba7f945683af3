/*
 * Reads an operation-tree XML file into a flat list of OperTreeNode objects, and writes single
 * attribute changes back to the same file. Loading first turns the oper-set children into OperInfo
 * objects keyed by id and the groups children into GroupInfo objects keyed by id. It then walks
 * every element under tree depth first and wraps each one in a node whose user object is looked up
 * by its id attribute in one of those two maps. Each oper's service-types and ne-types lists are
 * folded into one authorize bit mask using the name-to-bit table in OperTreeNode. Every update
 * method re-reads the whole file, changes one attribute in memory and rewrites the file through
 * saveDocument, so the path given to the constructor is the only state shared between calls.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 操作树配置信息文件读取、写文件接口 <br/>
 */
public class OperTreeFileHandler
{
	/**
	 * 菜单树文件路径
	 */
	private String dsFilePath;

	/**
	 * The path is not opened here; each load or update call parses the file again, so changes made
	 * to it between calls are seen.
	 */
	public OperTreeFileHandler(String dsFilePath)
	{
		this.dsFilePath = dsFilePath;
	}

	/**
	 * 从XML文件中获取操作树数据
	 */
	public List loadOperTreeDsFromXmlFile()
	{
		// JDom操作XML入口
		SAXBuilder builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// 二维坐标数据集
		ArrayList ds = new ArrayList();
		try
		{
			// Any parse, I/O or missing-element failure is printed, and callers get an empty or
			// partly filled list.
			Document document = builder.build(dsFilePath);
			// The two maps must be built before the tree walk, because the walk resolves each tree
			// element's id against them.
			Element root = document.getRootElement();
			// 获取操作信息对象
			Map operInfoMap = parseOperInfoFromDoc(root);

			// 获取组信息对象
			Map groupInfoMap = parseGroupInfoFromDoc(root);

			// 获取树型结构对对象
			parseTreeModelFromDoc(ds, root, operInfoMap, groupInfoMap);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// The list holds the tree section's elements in document order, each parent before its
		// children.
		return ds;
	}

	/**
	 * 获取操作信息对象
	 * 
	 * @param root 根节点
	 * @return 操作信息对象
	 */
	private Map parseOperInfoFromDoc(Element root)
	{
		// 获取所有操作信息对象（oper-set:操作信息集合对象）
		Element operSet = root.getChild("oper-set");
		// A missing oper-set element throws NullPointerException here, which the caller prints.
		String defaultClass = operSet.getAttributeValue("default-class");
		// Every child of oper-set is treated as an oper, whatever its element name.
		List operList = operSet.getChildren();
		Element oper = null;

		// 重新构造到Map中，以便于快速查询
		Map operInfoMap = new HashMap();

		for (int i = 0; i < operList.size(); i++)
		{
			// 构造操作信息对象
			oper = (Element) operList.get(i);
			OperInfo operInfo = toOperInfo(defaultClass, oper);
			// A later oper with the same id replaces the earlier one in the map.
			operInfoMap.put(operInfo.getId(), operInfo);
		}

		return operInfoMap;
	}

	/**
	 * 获取组信息对象
	 * 
	 * @param root 根节点
	 * @return 组信息对象
	 */
	private Map parseGroupInfoFromDoc(Element root)
	{
		// 获取所有组信息对象（groups:所有组信息对象集合）
		Element groups = root.getChild("groups");
		// A missing groups element throws here and ends the whole load with an empty list.
		List groupsList = groups.getChildren();
		Element group = null;

		// 重新构造到Map中，以便于快速查询
		Map groupInfoMap = new HashMap();

		for (int i = 0; i < groupsList.size(); i++)
		{
			// 构造组信息对象
			group = (Element) groupsList.get(i);
			GroupInfo groupInfo = toGroupInfo(group);
			// For duplicate group ids only the last GroupInfo is kept.
			groupInfoMap.put(groupInfo.getId(), groupInfo);

		}

		return groupInfoMap;
	}

	/**
	 * 获取树型结构对对象
	 * 
	 * @param ds
	 * @param root
	 * @param operInfoMap
	 * @param groupInfoMap
	 */
	private void parseTreeModelFromDoc(ArrayList ds, Element root, Map operInfoMap, Map groupInfoMap)
	{
		// 获取树型结构的对象
		Element tree = root.getChild("tree");

		// 根据上级对象，递归获取所有下级对象
		List allChildren = getChildren(tree);

		// allChildren is in pre-order. For example, tree containing group-ref A, which holds
		// element B, gives [A, B], so every node is added after its parent's node.
		for (int i = 0; i < allChildren.size(); i++)
		{
			// 创建树型结构中节点对象
			Element element = (Element) allChildren.get(i);
			String id = element.getAttributeValue("id");
			OperTreeNode operTreeNode = new OperTreeNode();

			// Only elements named group-ref become group nodes; any other name is looked up in the
			// oper map. An id absent from the chosen map leaves the user object null, and getId on
			// that node returns null.
			if (element.getName().equals("group-ref"))
			{
				// 填入组信息对象内容
				operTreeNode.setUserObject((GroupInfo) groupInfoMap.get(id));
				operTreeNode.setUserObjectType(OperTreeNode.USEROBJECT_TYPE_GROUPINFO);
			}
			else
			{
				// 填入操作信息对象内容
				operTreeNode.setUserObject((OperInfo) operInfoMap.get(id));
				operTreeNode.setUserObjectType(OperTreeNode.USEROBJECT_TYPE_OPERINFO);
			}

			// For top-level elements the parent is the tree element itself, so their parentId is
			// the tree element's id attribute, or null if it has none.
			Element parent = element.getParent();

			// 如果节点含有父节点，将父节点的ID传入操作信息对象中
			if (parent != null)
			{
				operTreeNode.setParentId(parent.getAttributeValue("id"));
			}
			ds.add(operTreeNode);
		}
	}

	/**
	 * 递归获取所有下级对象
	 * 
	 * @param parent
	 * @return
	 */
	private List getChildren(Element parent)
	{
		List list = new ArrayList();

		// Recursion stops at elements with no child elements; getChildren returns elements only,
		// so text content never enters the list.
		if (!parent.getChildren().isEmpty())
		{
			List children = parent.getChildren();

			for (int i = 0; i < children.size(); i++)
			{
				Element child = (Element) children.get(i);
				list.add(child);
				list.addAll(getChildren(child));
			}
		}

		return list;
	}

	/**
	 * 封装为组信息对象
	 * 
	 * @param group
	 * @return GroupInfo
	 */
	private GroupInfo toGroupInfo(Element group)
	{
		GroupInfo groupInfo = new GroupInfo();
		// Only the id attribute is read; other attributes and children of a group element are not
		// used.
		groupInfo.setId(group.getAttributeValue("id"));
		return groupInfo;
	}

	/**
	 * 封装为操作信息对象
	 * 
	 * @param defaultClass
	 * @param oper
	 * @return OperInfo
	 */
	private OperInfo toOperInfo(String defaultClass, Element oper)
	{
		// 现在的节点确保是operInfo类型的叶子节点
		OperInfo operInfo = new OperInfo();
		operInfo.setId(oper.getAttributeValue("id"));
		// An oper without class-name falls back to the oper-set default-class, which may itself be
		// null.
		String className = oper.getAttributeValue("class-name");
		operInfo.setClassName(className);
		if (className == null)
		{
			operInfo.setClassName(defaultClass);
		}
		operInfo.setMethodName(oper.getAttributeValue("method-name"));
		// Boolean.parseBoolean gives false for a missing attribute or for any text other than true
		// in any letter case.
		operInfo.setLastVisibleOnTree(Boolean.parseBoolean(oper.getAttributeValue("last-visible-on-tree")));
		operInfo.setLastInPopupmenuFulllist(Boolean.parseBoolean(oper.getAttributeValue("last-in-popupmenu-fulllist")));
		Boolean popupmenuShortlist = new Boolean(oper.getAttributeValue("last-in-popupmenu-shortlist"));
		operInfo.setLastInPopupmenuShortlist(popupmenuShortlist.booleanValue());
		// Integer.parseInt and Long.parseLong throw NumberFormatException when these attributes
		// are missing or not numeric. That ends the load before the tree walk, so the returned
		// list is empty.
		operInfo.setPopupmenuClickCount(Integer.parseInt(oper.getAttributeValue("popupmenu-click-count")));
		operInfo.setPopupmenuLastClickTime(Long.parseLong(oper.getAttributeValue("popupmenu-last-click-time")));
		operInfo.setPopupmenuIsDynamicEnable(Boolean.parseBoolean(oper.getAttributeValue("popupmenu-is-dynamic-enable")));
		operInfo.setPopupmenuIsDynamicVisible(Boolean.parseBoolean(oper
				.getAttributeValue("popupmenu-is-dynamic-visible")));

		// The authorize expression is computed last, from the service-types and ne-types
		// attributes.
		this.processAuthorizeInfo(oper, operInfo);
		
		return operInfo;
	}

	/**
	 * 处理权限表达式信息
	 * 
	 * @param oper
	 * @param operInfo
	 */
	private void processAuthorizeInfo(Element oper, OperInfo operInfo)
	{
		// 获取权限信息
		// 标识是否包含权限信息
		boolean isType = false;
		// 标识是否包含制式信息
		boolean isNE = false;

		// Both flags are passed as false, so only the attributes that parse successfully decide
		// them.
		parseServiceNeType(oper, operInfo, isType, isNE);
	}

	/**
	 * 解析类型与制式信息
	 * 
	 * @param oper
	 * @param operInfo
	 * @param ibType
	 * @param ibNe
	 */
	private void parseServiceNeType(Element oper, OperInfo operInfo, boolean ibType, boolean ibNe)
	{
		boolean isType = ibType;
		boolean isNE = ibNe;

		// 解析类型定义字段service-types
		String serviceTypes = oper.getAttributeValue("service-types");
		int authorize2Int = OperTreeNode.AUTHORIZE_INIT;
		// A list that contains any unknown name throws, and the exception is caught. The attribute
		// then counts as absent and authorize2Int stays AUTHORIZE_INIT.
		if (null != serviceTypes)
		{
			try
			{
				// 解析类型
				authorize2Int = this.parseAuthorize2Info(serviceTypes);
				isType = true;
			}
			catch (OperTreeAuthExpressionException e)
			{
				// 继续忽略异常
			}
		}

		// 解析制式信息ne-types
		String neTypes = oper.getAttributeValue("ne-types");
		int authorize2NEInt = OperTreeNode.AUTHORIZE_INIT;
		if (null != neTypes)
		{
			try
			{
				authorize2NEInt = this.parseAuthorize2Info(neTypes);
				isNE = true;
			}
			catch (OperTreeAuthExpressionException e)
			{
				// 继续忽略此异常
			}
		}

		// 处理表达式
		int authorize2Expression = this.processExpression(isType, isNE, authorize2Int, authorize2NEInt);
		operInfo.setAuthorizeExpression(authorize2Expression);
	}

	/**
	 * 处理表达式
	 * 
	 * @param isType
	 * @param isNE
	 * @param authorize2Int
	 * @param authorize2NEInt
	 * @return
	 */
	private int processExpression(boolean isType, boolean isNE, int authorize2Int, int authorize2NEInt)
	{
		// 表达式信息
		int temp = OperTreeNode.AUTHORIZE_INIT;

		// When both lists parse, the two masks are ORed as they are. Type bits sit at 12 and above
		// and ne bits below 12, so neither overwrites the other.
		if (isNE && isType)
		{
			temp = (authorize2Int | authorize2NEInt);
		}
		else if (isType)
		{
			// Example: service-types "epon" with no ne-types gives AUTHORIZE_EPON |
			// AUTHORIZE_NE_ALLOW = 0x1000 | 0x0FFF = 0x1FFF, which allows every ne bit.
			temp = (authorize2Int | OperTreeNode.AUTHORIZE_NE_ALLOW);
		}
		else if (isNE)
		{
			// Example: ne-types with one entry mapped to bit 1 and no service-types gives 0x0002 |
			// 0xF000 = 0xF002.
			temp = (authorize2NEInt | OperTreeNode.AUTHORIZE_TYPE_ALLOW);
		}

		// When neither list parses, the result is AUTHORIZE_INIT, 0xFFFF.
		return temp;
	}

	/**
	 * 解析权限信息
	 * 
	 * @param authorize2
	 *            (类型：epon,gpon)(制式：c200v1.1,c220v1.1,...)
	 * @return 权限状态值
	 */
	public int parseAuthorize2Info(String authorize2) throws OperTreeAuthExpressionException
	{
		// Parts are split on commas without trimming, so a space after a comma makes that part
		// unknown and the whole string throws.
		String[] authorizeParts = authorize2.split("\\,");
		int authorizeInit = 0;
		Integer authorizeExpression;
		for (int i = 0; i < authorizeParts.length; i++)
		{
			// Each part is lower-cased before lookup, so matching ignores case. Example:
			// "EPON,gpon" gives 0x1000 | 0x2000 = 0x3000; hidden maps to 0 and adds no bits.
			authorizeExpression = OperTreeNode.getAuthorized2Info().get(authorizeParts[i].toLowerCase());
			if (null == authorizeExpression)
			{
				throw new OperTreeAuthExpressionException();
			}

			authorizeInit = authorizeInit | authorizeExpression.intValue();
		}
		return authorizeInit;
	}

	/**
	 * 从xml文件中获取popmenu最大数
	 * 
	 * @return value
	 */
	public String getParseMsgFromDoc()
	{
		// Returns an empty string when the file cannot be parsed or has no global element, because
		// the null child throws and is caught. Returns null when global lacks the attribute.
		String value = "";
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			Document document = builder.build(this.dsFilePath);
			Element root = document.getRootElement();
			Element eleNode = root.getChild("global");
			value = eleNode.getAttributeValue("popupmenu-shortlist-size");

		}
		catch (Exception ex)
		{
		}
		return value;
	}

	/**
	 * 更新oper中的popupmenu的值
	 * 
	 * @param operset
	 * @param oper
	 * @param id
	 * @param idValue
	 * @param attribute
	 * @param value
	 */
	public void setTreeMsg(String operset, String oper, String id, String idValue, String attribute, String value)
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			Document document = builder.build(this.dsFilePath);
			Element root = document.getRootElement();
			Element eoperset = root.getChild(operset);
			// Only children of the named operset element with the given element name are searched,
			// and every match on the id attribute is updated, not just the first.
			List operElementList = eoperset.getChildren(oper);
			Element e = null;
			for (int i = 0; i < operElementList.size(); i++)
			{
				e = (Element) operElementList.get(i);
				String idv = e.getAttributeValue(id);
				// An element without the id attribute throws NullPointerException here, which
				// skips the save, so nothing is written.
				if (idv.equals(idValue))
				{
					e.setAttribute(attribute, value);
				}
			}
			// The file is rewritten even when no element matched.
			saveDocument(document, this.dsFilePath);

		}
		catch (Exception ex)
		{
		}

	}

	/**
	 * 更新popmenu的最大值
	 * 
	 * @param value 最大值
	 */
	public void SetParseMsg(String value)
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			Document document = builder.build(this.dsFilePath);
			Element root = document.getRootElement();
			Element eleRS = root.getChild("global");
			// Without a global element the file is still rewritten, with the same content but
			// reformatted by the outputter.
			if (eleRS != null)
			{
				eleRS.setAttribute("popupmenu-shortlist-size", value);
			}
			saveDocument(document, this.dsFilePath);
		}
		catch (Exception ex)
		{
		}

	}

	/**
	 * 保存XML文档
	 */
	private static boolean saveDocument(Document document, String fileName)
	{
		XMLOutputter xmlOutPutter = getXMLOutputter();
		FileOutputStream fs = null;
		try
		{
			// FileOutputStream truncates the file before output starts, so a failure while writing
			// returns false after the old content is already gone.
			fs = new FileOutputStream(fileName);
			xmlOutPutter.output(document, fs);
		}
		catch (Exception ex)
		{
			return false;
		}
		finally
		{
			if (fs != null)
			{
				try
				{
					fs.close();
				}
				catch (Exception ex1)
				{
					// NOTHING TO DO
				}
			}
		}
		return true;
	}

	/**
	 * 设置jdom文件的编码
	 */
	private static XMLOutputter getXMLOutputter()
	{
		XMLOutputter xmlOutPutter = new XMLOutputter();
		// The encoding is declared as GB2312, text whitespace is normalised and lines are indented
		// by four spaces, so any save reformats the whole file.
		xmlOutPutter.setEncoding("GB2312");
		xmlOutPutter.setTextNormalize(true);
		xmlOutPutter.setNewlines(true);
		xmlOutPutter.setIndent("    ");
		return xmlOutPutter;
	}

}
