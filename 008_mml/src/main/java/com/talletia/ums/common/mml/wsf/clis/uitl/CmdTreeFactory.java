/*
 * Builds the MML command tree from XML definition files and filters it. createCmdTreeDocument
 * parses each file that carries i18n-file and version root attributes. In each of those files it
 * drops commands not marked visible and enabled, translates the category names, and merges the
 * result into one synthetic "root" element through addSunToFather. That merge matches categories
 * by their translated name and commands by their numeric code. The filter methods then prune
 * command elements in place by NE type and mode type, by excluded code ranges, or by the codes a
 * resource service allows, and filterEmptyElement removes categories left with no command.
 * createCmdTreeModel turns the final element tree into a FilterTreeModel of FilterTreeNodes.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.common.mml.wsf.authen.MMLResClientServiceImp;
import com.talletia.ums.common.mml.wsf.clis.api.ICmdTreeNodeData;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultCmdTreeNodeData;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultCommandNodeData;
import com.talletia.ums.common.mml.wsf.clis.model.FilterTreeModel;
import com.talletia.ums.common.mml.wsf.clis.model.FilterTreeNode;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.tree.TreeModel;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class CmdTreeFactory
{
    public static final String ATTRIBUTE_ALIAS = "aliasname";
    public static final String ATTRIBUTE_CODE = "code";
    public static final String ATTRIBUTE_ENABLE = "enable";
    public static final String ATTRIBUTE_HTML = "html";
    public static final String ATTRIBUTE_I18N = "i18n-file";
    public static final String ATTRIBUTE_ICON = "icon";
    public static final String ATTRIBUTE_MODE_TYPE_ID = "modetypeid";
    public static final String ATTRIBUTE_NAME = "name";
    public static final String ATTRIBUTE_NETYPEID = "netypeid";
    public static final String ATTRIBUTE_NOTE = "note";

    /**
     * Both visible and enable must equal this value, ignoring case, for a command to survive
     * loading.
     */
    public static final String ATTRIBUTE_VALUE_BOOLEAN_TRUE = "1";

    public static final String ATTRIBUTE_VERSION = "version";
    public static final String ATTRIBUTE_VISIBLE = "visible";
    public static final String ELEMENT_COMMAND = "command";

    private static final DebugPrn logger = new DebugPrn(CmdTreeFactory.class.getName());

    /**
     * A single service instance shared by all callers of filterCmdTreeBySM.
     */
    private static MMLResClientServiceImp resService = new MMLResClientServiceImp();

    /**
     * Merges sun's children into father recursively, adding clones so that sun's document stays
     * untouched and each added element has only father as its parent. A command is added when
     * father has no command with the same code. Otherwise, and for every category, father's child
     * with the same name (ignoring case) is looked up. If there is none, a clone is added; if
     * there is one, the merge recurses into it. So a command whose code already exists is skipped
     * only when a sibling with its name is found.
     */
    private static void addSunToFather(Element father, Element sun)
    {
        List childs = sun.getChildren();

        if ((childs != null) && (childs.size() > 0))
        {
            Iterator it = childs.iterator();

            while (it.hasNext())
            {
                Element child = (Element) it.next();

                if (isCommandElement(child) && !contains(father, child))
                {
                    father.addContent((Element) child.clone());
                    continue;
                }

                Element element = findElementByName(child.getAttributeValue(ATTRIBUTE_NAME), father);

                if (null == element)
                {
                    // not found the element with name
                    father.addContent((Element) child.clone());
                }
                else
                {
                    addSunToFather(element, child);
                }
            }
        }
    }

    /**
     * True if the element is itself a command or has a command anywhere below it.
     * filterEmptyElement relies on this, so command children always count as non-empty.
     */
    public static boolean constainsCommandElement(Element element)
    {
        if (null != element)
        {
            if (isCommandElement(element))
            {
                return true;
            }

            List childs = element.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    Element child = (Element) it.next();

                    if (isCommandElement(child) || constainsCommandElement(child))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Compares only direct children of father, and only when father is a category and node is a
     * command. Both code attributes go through Integer.parseInt, so a non-numeric code throws
     * NumberFormatException out of the merge.
     */
    private static boolean contains(Element father, Element node)
    {
        if ((father != null) && !isCommandElement(father) && (node != null) && isCommandElement(node))
        {
            List childs = father.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                int code = Integer.parseInt(node.getAttributeValue(ATTRIBUTE_CODE));
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    Element child = (Element) it.next();

                    if (isCommandElement(child) && (code == Integer.parseInt(child.getAttributeValue(ATTRIBUTE_CODE))))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Always returns a document with at least the default root; null, empty or wholly unreadable
     * input gives a lone "root" element. A file that fails to parse or filter is logged and
     * skipped, and the remaining files still load. Files are merged in array order, so the first
     * file to define a category name decides where later categories of the same name nest.
     */
    public static Document createCmdTreeDocument(String moi, File[] cmdTreeFiles)
    {
        Document root = new Document(createDefaultRootElement());

        if ((cmdTreeFiles != null) && (cmdTreeFiles.length > 0))
        {
            SAXBuilder builder = new SAXBuilder();
            // do not resolve external entities in the command tree files
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            int size = cmdTreeFiles.length;

            for (int i = 0; i < size; i++)
            {
                if (null != cmdTreeFiles[i])
                {
                    try
                    {
                        logger.info("Loading " + cmdTreeFiles[i].getCanonicalPath() + " ......");

                        Document doc = builder.build(cmdTreeFiles[i]);

                        // Files lacking either the i18n-file or the version root attribute are
                        // silently ignored.
                        if (isAppointDocument(doc))
                        {
                            // Filtering and translation run before the merge, so addSunToFather
                            // matches categories by their translated names.
                            filterElement(doc.getRootElement(), getDocumentI18n(moi, doc, cmdTreeFiles[i]));
                            addSunToFather(root.getRootElement(), doc.getRootElement());
                        }
                    }
                    catch (Exception e)
                    {
                        try
                        {
                            logger.error("Exception on loading " + cmdTreeFiles[i].getCanonicalPath(), e);
                        }
                        catch (IOException e1)
                        {
                        }
                    }
                }
            }
        }

        return root;
    }

    /**
     * A null document gives a model holding only an empty default root.
     */
    public static TreeModel createCmdTreeModel(Document doc)
    {
        if (null != doc)
        {
            return new FilterTreeModel(createTreeNode(doc.getRootElement()), true);
        }
        else
        {
            return new FilterTreeModel(createTreeNode(createDefaultRootElement()), true);
        }
    }

    private static ICmdTreeNodeData createCmdTreeNodeData(Element element)
    {
        if (isCommandElement(element))
        {
            return new DefaultCommandNodeData(element);
        }
        else
        {
            return new DefaultCmdTreeNodeData(element);
        }
    }

    private static Element createDefaultRootElement()
    {
        Element root = new Element("root");
        root.setAttribute(ATTRIBUTE_NAME, "root");

        return root;
    }

    /**
     * Categories recurse into nodes for their children. A command element becomes a single node
     * built with the extra false/true arguments, and any elements nested inside it are not turned
     * into nodes.
     */
    private static FilterTreeNode createTreeNode(Element root)
    {
        FilterTreeNode rootNode = new FilterTreeNode(createCmdTreeNodeData(root));
        List childs = root.getChildren();

        if ((childs != null) && (childs.size() > 0))
        {
            Iterator it = childs.iterator();

            while (it.hasNext())
            {
                Element child = (Element) it.next();

                if (isCommandElement(child))
                {
                    rootNode.add(new FilterTreeNode(createCmdTreeNodeData(child), false, true));
                }
                else
                {
                    rootNode.add(createTreeNode(child));
                }
            }
        }

        return rootNode;
    }

    /**
     * Removes in place every command whose NE type and mode type do not match, as decided by
     * MMLToolUtilities.isMatchedNetypeAndModeType, at any depth. The attributes go through
     * Long.decode, so hex forms such as "0x1A" are accepted. A blank mode type attribute becomes
     * Long.MIN_VALUE before matching. A command whose numbers fail to parse is logged and kept.
     */
    public static void filterCmdTree(Element root, long netype, long modeType)
    {
        if (null != root)
        {
            List childs = root.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    Element child = (Element) it.next();

                    if (isCommandElement(child))
                    {
                        try
                        {
                            long cmdNetype = Long.decode(child.getAttributeValue(ATTRIBUTE_NETYPEID)).longValue();
                            long cmdModeType = StringUtils.isBlank(child.getAttributeValue(ATTRIBUTE_MODE_TYPE_ID)) ? Long.MIN_VALUE : Long.decode(
                                    child.getAttributeValue(ATTRIBUTE_MODE_TYPE_ID)).longValue();

                            if (!MMLToolUtilities.isMatchedNetypeAndModeType(netype, modeType, cmdNetype, cmdModeType))
                            {
                                it.remove();
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            logger.error("Command:" + child.getAttributeValue(ATTRIBUTE_NAME).toUpperCase() + "'s netypeid is incorrect:" +
                                child.getAttributeValue(ATTRIBUTE_NETYPEID));
                        }
                    }
                    else
                    {
                        filterCmdTree(child, netype, modeType);
                    }
                }
            }
        }
    }

    /**
     * Merges the NE types of all given elements into one value, then filters as above.
     */
    public static void filterCmdTree(Element root, ManagedElementInfo[] neInfos, long modeType)
    {
        filterCmdTree(root, MMLToolUtilities.mergeNetype(neInfos), modeType);
    }

    /**
     * A null or empty code array removes all of root's children, so nothing at all is allowed.
     * Otherwise each command, at any depth, is kept only if its code is in the array; categories
     * stay even when emptied.
     */
    private static void filterCmdTreeByCmdCodes(Element root, int[] commandCodes)
    {
        if (null != root)
        {
            if ((commandCodes == null) || (commandCodes.length == 0))
            {
                removeAllChilds(root);
            }
            else
            {
                List childs = root.getChildren();

                if ((childs != null) && (childs.size() > 0))
                {
                    Iterator it = childs.iterator();

                    while (it.hasNext())
                    {
                        Element child = (Element) it.next();

                        if (isCommandElement(child))
                        {
                            if (!ArrayUtils.contains(commandCodes, Integer.parseInt(child.getAttributeValue(ATTRIBUTE_CODE))))
                            {
                                it.remove();
                            }
                        }
                        else
                        {
                            filterCmdTreeByCmdCodes(child, commandCodes);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every command code in the tree and asks the resource service which ones the GUI may
     * use, given the non-null resources' OIDs and the first NE's type. This requires neInfos to
     * have at least one element and resData to be non-null. The tree is pruned only when the
     * answer differs from the request. Arrays.equals compares in order, so with request {1,2,3}
     * and answer {1,3} command 2 is removed. An empty tree skips the service call entirely.
     */
    public static void filterCmdTreeBySM(Element root, ManagedElementInfo[] neInfos, long modeType, String moi, ResourceData[] resData)
        throws ErrorCodeException
    {
        int[] original = ArrayUtils
                .toPrimitive((Integer[]) getCommandCodeSet(root).toArray(new Integer[0]));

        if (original != null && original.length > 0)
        {
            ArrayList resourceOidList = new ArrayList();

            for (int i = 0; i < resData.length; i++)
            {
                if (resData[i] != null)
                {
                    resourceOidList.add(resData[i].getOid());
                }
            }

            neInfos[0].getManagedElementType();

            int[] target = resService.filterMMLByNe(original, moi, (String[]) resourceOidList.toArray(new String[resourceOidList.size()]),
                "GUI", neInfos[0].getManagedElementType());

            int[] filterTarget = target;

            if (!Arrays.equals(original, filterTarget))
            {
                filterCmdTreeByCmdCodes(root, filterTarget);
            }
        }
    }

    /**
     * Removes, at any depth, commands that are not both visible and enabled. When i18n is present,
     * it replaces each command's note with its label and each category's name with its label.
     * Before renaming, the untranslated name is copied to a "key" attribute, so the original
     * identifier survives the translation.
     */
    private static void filterElement(Element root, I18n i18n)
    {
        if (null != root)
        {
            List childs = root.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    Element child = (Element) it.next();

                    if (isCommandElement(child))
                    {
                        if (isAppointElement(child))
                        {
                            if (null != i18n)
                            {
                                child.setAttribute(ATTRIBUTE_NOTE, i18n.getLabelValue(child.getAttributeValue(ATTRIBUTE_NOTE)));
                            }
                        }
                        else
                        {
                            it.remove();
                        }
                    }
                    else
                    {
                        if (null != i18n)
                        {
                            child.setAttribute("key", child.getAttributeValue(ATTRIBUTE_NAME));
                            child.setAttribute(ATTRIBUTE_NAME, i18n.getLabelValue(child.getAttributeValue(ATTRIBUTE_NAME)));
                        }

                        filterElement(child, i18n);
                    }
                }
            }
        }
    }

    /**
     * Removes, at any depth, each category that has no command beneath it. The root itself is
     * never removed, even when it ends up with no children.
     */
    public static void filterEmptyElement(Element root)
    {
        if (null != root)
        {
            List childs = root.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    Element child = (Element) it.next();

                    if (constainsCommandElement(child))
                    {
                        filterEmptyElement(child);
                    }
                    else
                    {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Searches only direct children, ignores case, and returns the first match; it returns null
     * when the name or element is null.
     */
    private static Element findElementByName(String name, Element element)
    {
        if ((null != name) && (null != element))
        {
            List childs = element.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    Element child = (Element) it.next();

                    if (name.equalsIgnoreCase(child.getAttributeValue(ATTRIBUTE_NAME)))
                    {
                        return child;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Gathers codes from commands at every depth into a set, so a code repeated across categories
     * appears once. Integer.valueOf throws NumberFormatException on a non-numeric code.
     */
    private static Set getCommandCodeSet(Element root)
    {
        HashSet commands = new HashSet();

        if (null != root)
        {
            List childs = root.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    Element child = (Element) it.next();

                    if (isCommandElement(child))
                    {
                        commands.add(Integer.valueOf(child.getAttributeValue(ATTRIBUTE_CODE)));
                    }
                    else
                    {
                        commands.addAll(getCommandCodeSet(child));
                    }
                }
            }
        }

        return commands;
    }

    /**
     * Uses the root's i18n-file attribute as given, changing it to an absolute path when a file
     * exists at that path; I18n.getInstance receives it either way.
     */
    private static I18n getDocumentI18n(String moi, Document doc, File docFile)
    {
        String fileName = doc.getRootElement().getAttributeValue(ATTRIBUTE_I18N);
        File file = new File(fileName);

        if ((null != file) && file.exists())
        {
            return I18n.getInstance(file.getAbsolutePath());
        }
        else
        {
            return I18n.getInstance(fileName);
        }
    }

    private static boolean isAppointDocument(Document doc)
    {
        if (null != doc)
        {
            Element root = doc.getRootElement();

            return (root.getAttribute(ATTRIBUTE_I18N) != null) && (root.getAttribute(ATTRIBUTE_VERSION) != null);
        }

        return false;
    }

    private static boolean isAppointElement(Element element)
    {
        String enable = element.getAttributeValue(ATTRIBUTE_ENABLE);
        String visible = element.getAttributeValue(ATTRIBUTE_VISIBLE);

        return (visible != null) && visible.equalsIgnoreCase(ATTRIBUTE_VALUE_BOOLEAN_TRUE) && (enable != null) &&
            enable.equalsIgnoreCase(ATTRIBUTE_VALUE_BOOLEAN_TRUE);
    }

    /**
     * Matches on the element's tag name, ignoring case, not on any attribute; null is never a
     * command.
     */
    public static boolean isCommandElement(Element element)
    {
        if (null != element)
        {
            return ELEMENT_COMMAND.equalsIgnoreCase(element.getName());
        }

        return false;
    }

    private static void removeAllChilds(Element root)
    {
        if (null != root)
        {
            List childs = root.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                // Removing through the iterator is needed to empty the live JDOM child list while
                // walking it.
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    it.next();
                    it.remove();
                }
            }
        }
    }

    /**
     * Loads the files with the MOI taken from neInfos, filters them by NE type and mode type, and
     * then merges them into the given parent. The parent document is changed in place and returned
     * itself.
     */
    public static Document addCmdTreeFromFile(Document parent, File[] files, ManagedElementInfo[] neInfos, long modeType)
    {
        Document doc = createCmdTreeDocument(TerminalUtils.getMoifromNeInfo(neInfos), files);

        filterCmdTree(doc.getRootElement(), neInfos, modeType);

        addSunToFather(parent.getRootElement(), doc.getRootElement());

        return parent;
    }

    /**
     * Removes, at any depth, each command whose code lies within any inclusive [start, end] pair.
     * For example, with the range {100, 199}, codes 100, 150 and 199 are removed and 200 stays.
     * The break stops the range scan after removal, since the iterator may remove a child only
     * once. A null or empty range list leaves the tree unchanged.
     */
    public static void filterExcludeCommands(Element root, List<long[]> rangeList)
    {
        if (root == null)
        {
            return;
        }
        else if ((rangeList == null) || (rangeList.size() == 0))
        {
            return;
        }
        else
        {
            List childs = root.getChildren();

            if ((childs != null) && (childs.size() > 0))
            {
                Iterator it = childs.iterator();

                while (it.hasNext())
                {
                    Element child = (Element) it.next();

                    if (isCommandElement(child))
                    {
                        long code = Long.parseLong(child.getAttributeValue(ATTRIBUTE_CODE));

                        for (int i = 0; i < rangeList.size(); i++)
                        {
                            long[] range = rangeList.get(i);

                            if ((code >= range[0]) && (code <= range[1]))
                            {
                                it.remove();
                                break;
                            }
                        }
                    }
                    else
                    {
                        filterExcludeCommands(child, rangeList);
                    }
                }
            }
        }
    }
}
