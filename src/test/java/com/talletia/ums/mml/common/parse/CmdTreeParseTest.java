package com.talletia.ums.mml.common.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CmdTreeParse reads every command element of a command-tree file, at any depth.
 */
public class CmdTreeParseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTheCommandsOfATreeFile() throws Exception {
        // The file holds commands at depths one, two and three, and one command with only a code.
        File f = tmp.newFile("uca-mml-test-cmd-tree.xml");
        FileOutputStream out = new FileOutputStream(f);
        out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<cmdtree>\n"
                + " <node name=\"ALARM\">\n"
                + "  <command code=\"12\" netypeid=\"0x30\" modetypeid=\"2\" aliasname=\"LST ALM\"/>\n"
                + "  <node name=\"SUB\"><command code=\"13\" netypeid=\"-0x10\"/></node>\n"
                + " </node>\n"
                + " <command code=\"14\" netypeid=\" 5 \"/>\n"
                + " <command code=\"15\"/>\n"
                + "</cmdtree>\n").getBytes("UTF-8"));
        out.close();

        CmdTreeParse parse = new CmdTreeParse();
        parse.init(f);
        CmdTreeParse.CmdTreeNode[] nodes = parse.getCmdTreeNodes();

        // Four commands, in document order: the nested SUB command follows its parent node's
        // command.
        assertEquals(4, nodes.length);
        assertEquals(12, nodes[0].getCmdno());
        assertEquals(0x30L, nodes[0].getNetypeid());
        assertEquals(2L, nodes[0].getModetypeid());
        assertEquals("LST ALM", nodes[0].getAliasName());
        // a nested command, a negative hex and a padded decimal network type
        assertEquals(13, nodes[1].getCmdno());
        // "-0x10" is a signed hex value, parsed as -16.
        assertEquals(-16L, nodes[1].getNetypeid());
        // Blanks around a decimal value are ignored.
        assertEquals(5L, nodes[2].getNetypeid());
        // without netypeid the command is for every network type; without modetypeid for every mode
        assertEquals(Long.MAX_VALUE, nodes[3].getNetypeid());
        assertEquals(Long.MIN_VALUE, nodes[3].getModetypeid());
        // A missing aliasname stays null, not empty.
        assertNull(nodes[3].getAliasName());
    }
}
