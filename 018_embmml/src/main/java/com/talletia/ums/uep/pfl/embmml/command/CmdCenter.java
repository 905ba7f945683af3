/*
 * Builds an in-memory catalogue of MML commands from XML command files and exposes it for lookup
 * by code or pseudo-code, for prefix help and for a Swing tree. init resets the per-instance
 * tables and tree, then loadCmd makes two passes. In the first pass, every readable file adds its
 * named parameter blocks to the static block map. In the second pass, only files whose app
 * attribute equals this instance's appType add commands, so a command can use a block defined in
 * any file. addCmdType walks nested actiontype elements recursively, merging categories with the
 * same label into one tree node, and registers each action in both tables. addEMBCommandFile loads
 * further commands from a URL, tracking loaded URLs in a static set shared by every instance.
 */
package com.talletia.ums.uep.pfl.embmml.command;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.pfl.emb.util.I18nFile;
import com.talletia.ums.uep.pfl.emb.util.I18nFileMeger;
import com.talletia.ums.uep.pfl.embmml.common.CaseIgnoreMap;
import com.talletia.ums.uep.pfl.embmml.common.CaseSensitiveMap;
import com.talletia.ums.uep.pfl.embmml.common.CliHashMap;
import com.talletia.ums.uep.pfl.embmml.common.CmdCommon;
import com.talletia.ums.uep.pfl.embmml.common.Command;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;
import com.talletia.ums.uep.pfl.embmml.service.EMBMmlI18n;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * define center class of command node information 
 *
 */
public class CmdCenter  
{
	
	/**  command table, maps command code to command */
	private CliHashMap cmdTable = null;
	
	/** pseudo-code table, maps pseudo-code to command code */
	private CliHashMap pCmdTable = null;
	
	/**
	 * Root is created in init with a localized label; category nodes hold String user objects and
	 * command leaves hold CmdNodeObj.
	 */
	private DefaultTreeModel treeModel;
	
	/**
	 * Example strings of every loaded command in load order, searched by findIndctHelp; duplicates
	 * are kept and init does not clear it.
	 */
	private Vector cmdExamples = new Vector();

	/**
	 * Only files whose root app attribute equals this value exactly contribute commands in
	 * loadEMBCommand.
	 */
	private String appType = null;
	/**
	 * Selects the map type for both tables in init and whether findIndctHelp compares lower-cased
	 * text.
	 */
	private boolean ignoreCase = false;

	private static DebugPrn debugPrn = new DebugPrn(CmdCenter.class.getName());
	
	/** set of file containing command */
	private static HashSet fileSet = new HashSet(10);
	
	/**
	 * Static, so blocks registered by one instance stay visible to every later instance and to
	 * addEMBCommandFile; keys are package + "." + block name.
	 */
	private static CaseIgnoreMap blockMap = new CaseIgnoreMap();
	
	/**
	 * Delegates to init, so the instance is fully loaded when the constructor returns or an
	 * EMBException is thrown.
	 */
	public CmdCenter(File[] files, boolean isIgnoreCase, String appType) throws EMBException
	{
		this.init(files, isIgnoreCase, appType);
	}
	
	/**
	 * parse configure file, get all command and pseudo-code
	 *
	 *@param files : command file 
	 *@param appType : mml application type
	 *@exception EMBException fails
	 */
	public void init(File[] files, boolean isIgnoreCase, String appType) throws EMBException
	{
		this.appType = appType;
		this.ignoreCase = isIgnoreCase;
		// Both tables are replaced, dropping commands from any earlier init; the static block map
		// and cmdExamples are not reset.
		if(this.ignoreCase)
		{
			cmdTable = new CaseIgnoreMap();
			pCmdTable = new CaseIgnoreMap();
		}
		else
		{
			cmdTable = new CaseSensitiveMap();
			pCmdTable = new CaseSensitiveMap();
		}
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(
				EMBMmlI18n.getLabel("TreeRootLabel"));
		// A new model each time, so a tree built from an older model no longer sees changes.
		treeModel = new DefaultTreeModel(rootNode);
		
		//parse all command and add to center
		loadCmd(files);
	}
	
	/**
	 * get a command through the command code
	 *
	 * @param code : command code
	 * @return : a command
	 */
	public Command getComand(String code)
	{
		// A null code returns null without consulting the table.
		if (code == null)
			return null;
		return (Command) cmdTable.get(code);
	}

	/**
	 * get a command code, according to pseudo-code
	 *
	 * @param pCode : pseudo-code
	 * @return : command code
	 */
	public String getCmdCodeFromPCode(String pCode)
	{
		if (pCode == null)
			return null;
		return (String) pCmdTable.get(pCode);
	}

	/**
	 * get a command through pseudo code
	 *
	 * @param pCode : pseudo-code
	 * @return : command
	 */
	public Command getComandWithPCode(String pCode)
	{
		if (pCode == null)
			return null;
		// Two-step lookup, pseudo-code to command code and then command code to Command; a miss at
		// either step yields null.
		String code = (String) pCmdTable.get(pCode);
		if (code == null)
			return null;
		return (Command) cmdTable.get(code);
	}
	
	/**
	 * get MML application type
	 *
	 * @return  mml application type
	 */
	public String getAppType()
	{
		return appType;
	}
	
	public void addEMBCommandFile(URL url, URL i18nFile) throws EMBException
	{
		// A URL already loaded is logged and skipped; a URL whose load throws is not recorded, so
		// it can be retried.
		if(!fileSet.contains(url))
		{
			doAddEMBCommandFile(url, i18nFile);
			fileSet.add(url);
		}
		else
		{
			debugPrn.info("file already loaded:" + url);
		}
	}
	
	/**
	 * Unlike the file-array path, no app attribute check is made, so any commands at the URL join
	 * this instance. Every failure, including XML errors and a missing package attribute, is
	 * rewrapped as EMBException with EMB_FILE_ERROR.
	 */
	private void doAddEMBCommandFile(URL url, URL i18nFile) throws EMBException
	{
		InputStream in = null;
		try 
		{
			debugPrn.info("load command file start : url = " + url);
			in = url.openConnection().getInputStream();

			// create a builder
			SAXBuilder saxBuilder = new SAXBuilder(false);
			// Both entity features are turned off so the parser resolves no external entity
			// references.
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// build document
			Document doc = saxBuilder.build(in);
			Element root = doc.getRootElement();
			// The document's own blocks are registered before its commands are built; each command
			// records the URL's file part as its source.
			loadEMBCommandContent(root, new I18nFileMeger(I18nFile.getInstance(i18nFile)),
					url.getFile(), blockMap);
			debugPrn.info("load command file end : url = " + url);
		}
		catch (Exception e)
		{
			throw new EMBException(e, EMBMmlConst.EMB_FILE_ERROR);
		}
		finally
		{
			if(in != null)
			{
				try 
				{
					// A failure on close is ignored so it cannot replace the load result or the
					// exception already thrown.
					in.close();
				}
				catch(Exception ec)
				{
					//do nothing
				}
			}
		}
	}
	
	/**
	 * Returns null instead of throwing when the file cannot be read or parsed; the error is logged
	 * and callers skip that slot.
	 */
	private Document loadCmdFile(File file)
	{
		Document doc = null;
		SAXBuilder builder = new SAXBuilder(false);
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			doc = builder.build(file);
		} 
		catch (JDOMException ex)
	    {
	        debugPrn.error("read command file " + file.getPath() + " failed", ex);
	    } 
		catch (IOException ex)
		{
	    	debugPrn.error("read command file " + file.getPath() + " failed", ex);
		}

		return doc;
	}

	/**
	 * load all command files, collecting the parameter blocks first
	 * and then the commands
	 * @param files
	 */
	private void loadCmd(File[] files) throws EMBException 
	{ 
		// Kept index-aligned with files so the second pass can name the file each document came
		// from.
		Document[] docs = new Document[files.length];
		Document doc = null;
		for (int i = 0; i < files.length; i++) 
		{
			doc = loadCmdFile(files[i]);
			debugPrn.info("loading file:" + files[i].getPath());
			if(doc == null)
			{
				debugPrn.error("command file is null");
			}
			
			docs[i] = doc;
			if(doc != null)
			{
				// Blocks are registered for every readable file whatever its app type; a file
				// without a package attribute throws here and aborts the whole init.
				loadBlockElement(doc.getRootElement());
			}
		}
		//loading each file
		loadEMBCommand(docs, files);
	}
	
	/**
	 * Second pass: skips unreadable slots and files with a missing, empty or different app
	 * attribute, then builds commands from the rest.
	 */
	private void loadEMBCommand(Document[] docs, File[] files) throws EMBException
	{
		Document doc = null;
		for (int i = 0; i < docs.length; i++) 
		{
			doc = docs[i];
			if(doc == null)
			{
				continue;
			}
			
			Element root = doc.getRootElement();
			String app = root.getAttributeValue("app");
			if (app == null || app.equals("")) 
			{
				debugPrn.info("no app type in command file");
				continue;
			}
			// Exact, case-sensitive comparison regardless of ignoreCase.
			if (app.equals(appType)) 
			{
				I18n i18n = null;
				String i18nPath = root.getAttributeValue("i18nfile");
				// When i18nfile is missing or empty, or I18n.getInstance rejects it, i18n stays
				// null and the merger is built from null.
				if (i18nPath != null && !"".equals(i18nPath))
				{
					try
					{
						i18n = I18n.getInstance(i18nPath);
					}
					catch(IllegalArgumentException iae)
					{
						debugPrn.debug("read file " + i18nPath + " failed in file:" + files[i]);
					}
				} 
				else 
				{
					debugPrn.debug("read file " + i18nPath + " failed in file:" + files[i]);
				}
				// The block map passed here is the static one already filled by the first pass.
				loadEMBCommandContent(root, new I18nFileMeger(i18n), files[i].getAbsolutePath(), blockMap);
			}
		}
	}

	/**
	 * Adds this document's blocks only where the key is absent, so an existing entry keeps its
	 * first definition. It then builds the document's categories and commands under the tree root.
	 */
	private void loadEMBCommandContent(Element root, I18nFileMeger i18n, String cmdFile,
											 CaseIgnoreMap blockMap) throws EMBException
	{
		MutableTreeNode rootNode = (MutableTreeNode) treeModel.getRoot();
		String classPack = root.getAttributeValue("package");
		
		if (classPack == null || classPack.equals("")) 
		{
			throw new EMBException(EMBMmlConst.ERRORCODE_EMB_LABEL, "the label is null", new String[]{ "package"});
		}
		classPack = classPack.trim();
		Element blocks = root.getChild("eobjects");
		
		if (blocks != null) 
		{
			List blocksList = blocks.getChildren("eobject");
			Element blockElem = null;
			String blockName = null;
			for (int j = 0; j < blocksList.size(); j++) 
			{
				blockElem = (Element) blocksList.get(j);
				blockName = blockElem.getAttributeValue("name");
				if (blockName == null)
				{
					debugPrn.error("no name in parameter block");
				} 
				else
				{
					// For example, package "a.b" and block "Cell" give the key "a.b.Cell"; the
					// package is trimmed first, but the name is not.
					String key = classPack + "." + blockName;
					if(blockMap.containsKey(key))
					{
						debugPrn.info("block exits and ignore:"+key);
					}
					else
					{
						blockMap.put(classPack + "." + blockName, blockElem);
					}
				}
			}
		}

		addCmdType(root, rootNode, i18n, blockMap, classPack, cmdFile);
	}
	
	/**
	 * Unlike loadEMBCommandContent, this puts each block unconditionally, so when two files share
	 * a key the later file in the array wins.
	 */
	private void loadBlockElement(Element root) throws EMBException
	{
		String classPack = root.getAttributeValue("package");
		
		if (classPack == null || classPack.equals("")) 
		{
			throw new EMBException(EMBMmlConst.ERRORCODE_EMB_LABEL, "the label is null", new String[]{ "package"});
		}
		classPack = classPack.trim();
		Element blocks = root.getChild("eobjects");
		
		if (blocks != null) 
		{
			List blocksList = blocks.getChildren("eobject");
			Element blockElem = null;
			String blockName = null;
			for (int j = 0; j < blocksList.size(); j++) 
			{
				blockElem = (Element) blocksList.get(j);
				blockName = blockElem.getAttributeValue("name");
				if (blockName == null)
				{
					debugPrn.error("no name in parameter block");
				} 
				else
				{
					blockMap.put(classPack + "." + blockName, blockElem);
				}
			}
		}
	}

	/**
	 * get command elemnt and put in tree, recursive algorithm
	 * @param elem
	 * @param node
	 * @param i18n
	 * @param blockMap
	 * @param classPack
	 * @param cmdFile
	 */
	private void addCmdType(Element elem, MutableTreeNode node, I18nFileMeger i18n,
								  CliHashMap blockMap, String classPack, String cmdFile)
											throws EMBException 
	{
		// Each actiontype child is handled and recursed into before this element's action children
		// are added under the node.
		List cmdTypeList = elem.getChildren("actiontype");
		List cmdList = elem.getChildren("action");
		int cmdTypeListLen = cmdTypeList.size();
		Element e = null;
		String cmdTypeName;
		DefaultMutableTreeNode matchNode = null;
		
		for (int i = 0; i < cmdTypeListLen; i++) 
		{
			e = (Element) cmdTypeList.get(i);
			// The label is the localized desc, so categories with the same label from different
			// files merge into one node.
			cmdTypeName = i18n.getLabelValue(e.getAttributeValue("desc"));

			matchNode = null;
			Enumeration enumNode = node.children();
			DefaultMutableTreeNode childNode = null;
			
			while (enumNode.hasMoreElements()) 
			{
				childNode = (DefaultMutableTreeNode) enumNode.nextElement();
				// Command leaves hold CmdNodeObj, so only String user objects are compared as
				// category labels.
				if (!(childNode.getUserObject() instanceof String))
					continue;
				String nodeStr = (String) childNode.getUserObject();
				if (nodeStr.equals(cmdTypeName)) 
				{
					matchNode = childNode;
					break;
				}
			}
			if (matchNode == null) 
			{
				DefaultMutableTreeNode cmdTypeNode = new DefaultMutableTreeNode(
						cmdTypeName);
				// Inserting through the model fires tree events, so an attached JTree shows the
				// new node.
				treeModel.insertNodeInto(cmdTypeNode, node, node.getChildCount());

				// recurse
				addCmdType(e, cmdTypeNode, i18n, blockMap, classPack, cmdFile);
			} 
			else 
			{
				// recurse
				addCmdType(e, matchNode, i18n, blockMap, classPack, cmdFile);
			}
		}
		int cmdListLen = cmdList.size();
		Element cmdElem = null;
		Command ce;
		List examples;
		CmdNodeObj nodeObj;
		DefaultMutableTreeNode cmdNode = null;
		
		for (int i = 0; i < cmdListLen; i++) 
		{
			cmdElem = (Element) cmdList.get(i);
			// code map
			ce = CmdCommon.loadOneCommand(cmdElem, i18n, blockMap, classPack);
			ce.addFiles(cmdFile);
			// Overwritten without a check; the last command loaded with a given pseudo-code wins.
			pCmdTable.put(ce.getPseudoCode(), ce.getCmdCode());
			
			//check if command is loaded again
			if(cmdTable.get(ce.getCmdCode()) != null)
			{
				Command oldCmd = (Command)cmdTable.get(ce.getCmdCode());
				debugPrn.info("the configure of command:"+ce.getCmdCode()+" is loaded again! "+ cmdFile + ":" + oldCmd.getFiles());
				if(!oldCmd.equals(ce))
				{
					debugPrn.warn("the configure of command:"+ce.getCmdCode()+" is loaded again and changed!" + cmdFile + ":" + oldCmd.getFiles());
				}
			}
			cmdTable.put(ce.getCmdCode(), ce);

			// add cmd help
			examples = ce.getCmdExample();
			// A reloaded command adds its examples again, so the list can hold duplicates.
			if (examples != null) 
			{
				for(int j = 0;j < examples.size();j++)
				{
					cmdExamples.add(examples.get(j));
				}
			}
			// add node
			nodeObj = new CmdNodeObj(ce.getCmdCode(), ce.getCmdDesc());
			cmdNode = new DefaultMutableTreeNode(nodeObj);
			// A reloaded command gets another leaf; earlier leaves for the same code stay in the
			// tree.
			treeModel.insertNodeInto(cmdNode, node, node.getChildCount());
		}
	}
	
	/**
	 * get command from help list according to the entered characters
	 * @param prefix  
	 * @return the all matched vector
	 */
	public Vector findIndctHelp(String prefix)
	{
		// Linear scan keeping list order. With ignoreCase both sides are lower-cased, so prefix
		// "lst" matches "LST X". An empty prefix returns every example; a null prefix throws
		// NullPointerException once any example exists.
		Vector tempHelps = new Vector();
		String help = null;
		int exampleSize = cmdExamples.size();
		for (int i = 0; i < exampleSize; i++) 
		{
			help = (String)cmdExamples.get(i);
			if(ignoreCase)
			{
				String icHelp = help.toLowerCase();
				String icPrefix = prefix.toLowerCase();
				if(icHelp.startsWith(icPrefix))
				{
					tempHelps.add(help);
				}
			}
			else
			{
				if(help.startsWith(prefix))
				{
					tempHelps.add(help);
				}
			}
		}
		return tempHelps;
	}
	
	/**
	 * get one empty , JTree Component
	 *
	 * @return
	 */
	public static JTree getEmptyTree() 
	{
		// Independent of any instance: a new model holding only a root with the same localized
		// label.
		DefaultTreeModel emptyrTeeModel = null;
		emptyrTeeModel = new DefaultTreeModel(new DefaultMutableTreeNode(
				EMBMmlI18n.getLabel("TreeRootLabel")));
		JTree tree = new JTree(emptyrTeeModel);
		return tree;
	}
	
	
	/**
	 * get all command code
	 *
	 * @return
	 */
	public List getAllCodes() 
	{
		Vector codes = new Vector();
		// Returns a new sorted copy of the keys; later changes to the table do not affect it.
		Iterator ii = cmdTable.keySet().iterator();
		while (ii.hasNext()) 
		{
			String code = (String) ii.next();
			codes.add(code);
		}
		Collections.sort(codes);
		return codes;
	}
	
	/**
	 * get is command ignore case
	 * @return
	 */
	public boolean isIgnoreCase()
	{
		return ignoreCase;
	}
	

}
