/*
 * Runs FInterfaceXMLParser as a child program on one combined XML in a temporary directory and
 * inspects the files it writes there. The checks cover several things. Each element with a file
 * attribute is written to that file without the attribute or its locales. The locale texts of the
 * server and the tree are gathered into one i18n file, and a key repeated in another case is
 * dropped. A comma-separated file list gives one copy per file. An element named other is not
 * written at all.
 */
package com.talletia.ums.an.dsl.common.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

/**
 * FInterfaceXMLParser run as a program on a combined F-interface XML.
 */
public class FInterfaceXMLParserTest {

    @Test
    public void splitsTheCombinedXmlIntoItsTargetFiles() throws Exception {
        File dir = Files.createTempDirectory("finterface").toFile();
        try {
            // sub must exist before the run because one map.xml copy goes to sub/map.xml.
            new File(dir, "sub").mkdir();
            File in = new File(dir, "all.xml");
            try (FileWriter w = new FileWriter(in)) {
                // The tree's "K1" differs from the server's "k1" only in case. The command map
                // names two target files. The other element has a file attribute but is not
                // expected to be written.
                w.write("<finterface>"
                        + "<server file=\"svr.xml\" name=\"dsl\"><command-list i18n-file=\"i18n.xml\">"
                        + "<command code=\"3565710\"/>"
                        + "<locales><local label-key=\"k1\" en_US=\"Hello\" zh_CN=\"Nihao\"/></locales>"
                        + "</command-list></server>"
                        + "<tree file=\"tree.xml\" i18n-file=\"i18n.xml\"><node id=\"n1\"/>"
                        + "<locales><local label-key=\"k2\" en_US=\"Tree\" zh_CN=\"Shu\"/>"
                        + "<local label-key=\"K1\" en_US=\"again\" zh_CN=\"again\"/></locales></tree>"
                        + "<command-map file=\"map.xml,sub/map.xml\"><map code=\"3565710\"/></command-map>"
                        + "<other file=\"other.xml\"/>"
                        + "</finterface>");
            }
            String[] cmd = { new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                    System.getProperty("java.class.path"), FInterfaceXMLParser.class.getName(), in.getPath() };
            // The working directory is the temporary one, so the relative target names land beside
            // the input.
            Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
            assertTrue("parser did not end", p.waitFor(30, TimeUnit.SECONDS));
            String out = new String(p.getInputStream().readAllBytes());
            // The child's output is the assertion message, so a failed run shows its own message.
            assertEquals(out, 0, p.exitValue());

            Element server = read(dir, "svr.xml");
            assertEquals("server", server.getName());
            // The file attribute only chooses the target and is removed from the written root.
            assertNull(server.getAttribute("file"));
            assertEquals("dsl", server.getAttributeValue("name"));
            assertNotNull(server.getChild("command-list").getChild("command"));
            assertNull(server.getChild("command-list").getChild("locales"));

            Element tree = read(dir, "tree.xml");
            assertNotNull(tree.getChild("node"));
            assertNull(tree.getChild("locales"));

            // the server's texts made the i18n file, the tree's were merged in; a key already there
            // (in any case) keeps its first text
            List locales = read(dir, "i18n.xml").getChildren("locale");
            // The locale elements come in the order zh_CN, then en_US.
            Element zh = (Element) locales.get(0);
            Element en = (Element) locales.get(1);
            assertEquals("zh_CN", zh.getAttributeValue("language-country"));
            assertEquals("en_US", en.getAttributeValue("language-country"));
            // Two entries, k1 and k2. "K1" was dropped as a repeat of k1.
            assertEquals(2, en.getChildren().size());
            assertEquals("Hello", ((Element) en.getChildren().get(0)).getAttributeValue("label-value"));
            assertEquals("Tree", ((Element) en.getChildren().get(1)).getAttributeValue("label-value"));
            // The Chinese list's second entry is the tree's k2 text.
            assertEquals("Shu", ((Element) zh.getChildren().get(1)).getAttributeValue("label-value"));

            // one element may go to several files
            assertNotNull(read(dir, "map.xml").getChild("map"));
            assertNotNull(read(new File(dir, "sub"), "map.xml").getChild("map"));
            // Elements named other are not written even though they carry a file attribute.
            assertFalse(new File(dir, "other.xml").exists());
        } finally {
            // Runs even when an assertion fails. Reverse order deletes files before their
            // directories.
            Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    static Element read(File dir, String name) throws Exception {
        // Parses the file with JDOM and returns its root element.
        return new SAXBuilder().build(new File(dir, name)).getRootElement();
    }
}
