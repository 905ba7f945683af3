/*
 * Splits one combined XML document into separate files. Each recognised child of the root is
 * cloned into its own document, with its file attribute removed, and written to the path or paths
 * named by that attribute. For server, tree and popup-menu-root children, the nested locales block
 * is cut out and written to a separate i18n file of zh_CN and en_US label pairs, or merged into
 * that file if it exists. gengerateFInterfaceXMLs drives the flow, makedir builds
 * backslash-separated directories, and outPutFile writes every document; no state is shared.
 */
package com.talletia.ums.an.dsl.common.util.common;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class FInterfaceXMLParser {
    /**
     * Parses sourceXml with external entity expansion switched off; a parse failure is printed and
     * nothing is written. Each child gets its own try, so an error such as a missing attribute
     * skips only that child.
     */
    public static void gengerateFInterfaceXMLs(final String sourceXml) {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docInput = null;
        Document docOutput = null;
        try {
            docInput = builder.build(sourceXml);
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        if (docInput == null) {
            return;
        }
        Element root = docInput.getRootElement();
        List children = root.getChildren();
        String fileName, strDir, fileNameI18n;
        for (int i = 0; i < children.size(); i++) {
            try {
                Element ele = (Element) children.get(i);
                if (ele.getName().equalsIgnoreCase("server")) {
                    fileName = ele.getAttributeValue("file");
                    // strDir keeps everything up to and including the last backslash, e.g.
                    // out\cfg\a.xml gives out\cfg\; with no backslash lastIndexOf gives -1, so
                    // strDir is empty.
                    strDir = fileName.substring(0, fileName.lastIndexOf('\\') + 1);
                    FInterfaceXMLParser.makedir(strDir);
                    // The i18n-file attribute is a name relative to the main file's directory.
                    fileNameI18n = strDir + ele.getChild("command-list").getAttributeValue("i18n-file");
                    // The file attribute and locales are removed before cloning so neither appears
                    // in the written file; locales is fetched first because removeChild detaches
                    // it, and the detached element still feeds the i18n output.
                    ele.removeAttribute("file");
                    Element eleLocals = ele.getChild("command-list").getChild("locales");
                    ele.getChild("command-list").removeChild("locales");
                    docOutput = new Document();
                    docOutput.setRootElement((Element) ele.clone());
                    FInterfaceXMLParser.outPutFile(fileName, docOutput);
                    FInterfaceXMLParser.outPutI18nFile(fileNameI18n, eleLocals);
                } else if (ele.getName().equalsIgnoreCase("tree")) {
                    // Same steps as for server, but i18n-file and locales sit directly on the tree
                    // element rather than under command-list.
                    fileName = ele.getAttributeValue("file");
                    strDir = fileName.substring(0, fileName.lastIndexOf('\\') + 1);
                    FInterfaceXMLParser.makedir(strDir);
                    fileNameI18n = strDir + ele.getAttributeValue("i18n-file");
                    ele.removeAttribute("file");
                    Element eleLocals = ele.getChild("locales");
                    ele.removeChild("locales");
                    docOutput = new Document();
                    docOutput.setRootElement((Element) ele.clone());
                    FInterfaceXMLParser.outPutFile(fileName, docOutput);
                    FInterfaceXMLParser.outPutI18nFile(fileNameI18n, eleLocals);
                } else if (ele.getName().equalsIgnoreCase("popup-menu-root")) {
                    // Here i18n-file and locales sit under menu-items.
                    fileName = ele.getAttributeValue("file");
                    strDir = fileName.substring(0, fileName.lastIndexOf('\\') + 1);
                    FInterfaceXMLParser.makedir(strDir);
                    fileNameI18n = strDir + ele.getChild("menu-items").getAttributeValue("i18n-file");
                    ele.removeAttribute("file");
                    Element eleLocals = ele.getChild("menu-items").getChild("locales");
                    ele.getChild("menu-items").removeChild("locales");
                    docOutput = new Document();
                    docOutput.setRootElement((Element) ele.clone());
                    FInterfaceXMLParser.outPutFile(fileName, docOutput);
                    FInterfaceXMLParser.outPutI18nFile(fileNameI18n, eleLocals);
                } else if (ele.getName().equalsIgnoreCase("MENU_FILE") ||
                           ele.getName().equalsIgnoreCase("auth-map") ||
                           ele.getName().equalsIgnoreCase("cmdproc-map") ||
                           ele.getName().equalsIgnoreCase("rmiadapter-map") ||
                           ele.getName().equalsIgnoreCase("command-map")) {

                    // These elements carry no locales and are written whole apart from the file
                    // attribute; children with any other name are ignored.
                    FInterfaceXMLParser.outPutXMLFile(ele);
                }
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Creates every directory along a backslash-separated path
    private static void makedir(final String dir) {
        int nIndex;
        String dirAbsolute, dir_Absolute = "";
        String directory = dir;
        // Example: for a\b\c\ the loop builds a, then a\b, then a\b\c, calling mkdirs for each
        // missing one, and stops when only a lone backslash is left. Searching resumes at index 1
        // because the remaining string starts with the backslash just consumed; an empty dir
        // creates nothing.
        for (nIndex = directory.indexOf('\\'); nIndex != -1; nIndex = directory.indexOf('\\', 1)) {
            dirAbsolute = dir_Absolute;
            dir_Absolute = dirAbsolute + directory.substring(0, nIndex);
            directory = directory.substring(nIndex, directory.length());
            final File dirFile = new File(dir_Absolute);
            if (dirFile.exists() == false) {
                dirFile.mkdirs();
            }
        }
    }

    /**
     * The file attribute may hold several comma-separated paths, which outPutFile handles.
     */
    private static void outPutXMLFile(final Element ele) throws Exception {
        final String fileName = ele.getAttributeValue("file");
        ele.removeAttribute("file");
        final Document docOutput = new Document();
        docOutput.setRootElement((Element) ele.clone());
        FInterfaceXMLParser.outPutFile(fileName, docOutput);
    }

    private static void outPutI18nFile(final String fileNameI18n, final Element eleLocals) throws Exception {
        Document docOutput;
        // An existing i18n file has new labels merged into it instead of being replaced.
        if (new File(fileNameI18n).exists()) {
            final SAXBuilder sax = new SAXBuilder();
            sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docOutput = sax.build(fileNameI18n);
            final List lsLocal = docOutput.getRootElement().getChildren("locale");
            // Locales are taken by position, the first as zh_CN and the second as en_US, matching
            // the order the else branch writes them; fewer than two locale elements throws, and
            // the file is not written.
            final Element eleZH = (Element) lsLocal.get(0);
            final Element eleEN = (Element) lsLocal.get(1);
            final List lsLocals = eleLocals.getChildren();
            for (int j = 0; j < lsLocals.size(); j++) {
                final Element eleLocal = (Element) lsLocals.get(j);
                Element elePair = new Element("pair");

                elePair.setAttribute("label-key", eleLocal.getAttributeValue("label-key"));
                if ((eleLocal.getAttributeValue("en_US") != null) && (eleLocal.getAttributeValue("zh_CN") == null)) {
                }
                elePair.setAttribute("label-value", eleLocal.getAttributeValue("en_US"));
                // A pair is added only if that locale has no pair with the same key, compared
                // ignoring case, so rerunning keeps existing values rather than replacing them.
                if (FInterfaceXMLParser.isSubElementExist(eleEN, eleLocal.getAttributeValue("label-key")) == false) {
                    eleEN.addContent(elePair);
                }
                elePair = new Element("pair");

                elePair.setAttribute("label-key", eleLocal.getAttributeValue("label-key"));
                elePair.setAttribute("label-value", eleLocal.getAttributeValue("zh_CN"));

                if (FInterfaceXMLParser.isSubElementExist(eleZH, eleLocal.getAttributeValue("label-key")) == false) {
                    eleZH.addContent(elePair);

                }

            }

        } else {
            // A new file gets a locales root with zh_CN first and en_US second; each source entry
            // yields one pair per language with no duplicate check.
            final Element eleOutput = new Element("locales");
            final Element eleZH = new Element("locale");
            eleZH.setAttribute("language-country", "zh_CN");
            eleOutput.addContent(eleZH);
            final Element eleEN = new Element("locale");
            eleEN.setAttribute("language-country", "en_US");
            eleOutput.addContent(eleEN);
            final List lsLocals = eleLocals.getChildren();
            for (int j = 0; j < lsLocals.size(); j++) {
                final Element eleLocal = (Element) lsLocals.get(j);
                Element elePair = new Element("pair");

                if ((eleLocal.getAttributeValue("en_US") != null) && (eleLocal.getAttributeValue("zh_CN") == null)) {
                }
                elePair.setAttribute("label-key", eleLocal.getAttributeValue("label-key"));
                elePair.setAttribute("label-value", eleLocal.getAttributeValue("en_US"));
                eleEN.addContent(elePair);
                elePair = new Element("pair");

                elePair.setAttribute("label-key", eleLocal.getAttributeValue("label-key"));
                elePair.setAttribute("label-value", eleLocal.getAttributeValue("zh_CN"));
                eleZH.addContent(elePair);
            }
            docOutput = new Document();
            docOutput.setRootElement(eleOutput);
        }
        // Both branches end by writing the whole document to fileNameI18n.
        FInterfaceXMLParser.outPutFile(fileNameI18n, docOutput);
    }

    private static void outPutFile(final String fileNames, final Document docOutput) {
        final XMLOutputter xmlOutPutter = new XMLOutputter();
        // Output bytes are GB2312, text is normalized, and elements go on new lines with a
        // four-space indent.
        xmlOutPutter.setEncoding("GB2312");
        xmlOutPutter.setTextNormalize(true);
        xmlOutPutter.setNewlines(true);
        xmlOutPutter.setIndent("    ");
        try {
            // The same document is written to each comma-separated path after its directory is
            // created; the catch wraps the whole loop, so a failure on one path skips the ones
            // after it.
            final String[] fileName = fileNames.split(",");
            for (int i = 0; i < fileName.length; i++) {
                final String strDir = fileName[i].substring(0, fileName[i].lastIndexOf('\\') + 1);
                FInterfaceXMLParser.makedir(strDir);
                final FileOutputStream fs = new FileOutputStream(fileName[i]);
                xmlOutPutter.output(docOutput, fs);
                fs.close();
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Searches all children case-insensitively by label-key, so every child is expected to carry
     * that attribute.
     */
    private static boolean isSubElementExist(final Element ele, final String key) {
        final List ls = ele.getChildren();
        final int nSize = ls.size();
        for (int i = 0; i < nSize; i++) {
            if (((Element) ls.get(i)).getAttributeValue("label-key").equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the source XML path as the first argument and exits with status 0 whatever errors were
     * printed.
     */
    public static void main(final String[] args) {
        FInterfaceXMLParser.gengerateFInterfaceXMLs(args[0]);
        System.exit(0);
    }
}
