/*
 * Builds a temporary catalogue of command-list, hide and reset XML files and points the
 * system-support service at it through a reflective proxy. It then reloads CmdCenter and checks
 * the static lookups. The proxy answers getDeployDirectory and getFilesExt and throws on any other
 * method. The files are deleted right after reload, before any assertion, so every lookup must
 * answer from what CmdCenter kept in memory. The second test reloads twice to show that the hidden
 * set is rebuilt from the files each time.
 */
package com.talletia.ums.uep.util.mml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.I18n;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The command catalogue as the F-interface server loads it: *-commandlist.xml, *-hidecommand.xml
 * and the *-resethidecommand.xml files of the deploy folder, which override the hiding in name order.
 */
public class CmdCenterTest {

	/**
	 * Puts a UTF-8 XML declaration in front of each body; every body written here is plain ASCII.
	 */
	private static void write(File f, String xml) throws IOException {
		FileWriter w = new FileWriter(f);
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml);
		w.close();
	}

	@Test
	public void catalogueReadsListHideAndResetFiles() throws Exception {
		// List and hide files sit in dir, reset files in its deploy subfolder. getFilesExt below
		// lists only dir, so the reset files can be found only through the deploy path.
		final File dir = Files.createTempDirectory("cmdcenter").toFile();
		final File deploy = new File(dir, "deploy");
		deploy.mkdirs();
		// The three commands differ in their log attribute: none, "false" and "option_true". The
		// assertions expect logType 1, 2 and 3 for them.
		write(new File(dir, "a-commandlist.xml"), "<commandlist>"
				+ "<module module-key=\"FI_MODULE\" i18n-file=\"uep-pfl-fi-i18n.xml\" ppuName=\"usf\" pmuName=\"usf\" pmuFunc=\"usf\">"
				+ "<command code=\"30001\" operation=\"op.a\" desc-key=\"FI_CMD_SERVER_TIME\" service-name=\"SvcA\" version=\"1\"/>"
				+ "<command code=\"30002\" operation=\"op.b\" desc-key=\"FI_CMD_SERVER_IP\" service-name=\"SvcB\" log=\"false\"/>"
				+ "<command code=\"30003\" operation=\"op.hidden\" desc-key=\"FI_CMD_CLIENT_IP\" service-name=\"SvcC\" log=\"option_true\" level=\"4\"/>"
				+ "</module></commandlist>");
		// 30001 and 30002 are hidden by code, and 30003 only through its operation op.hidden.
		write(new File(dir, "a-hidecommand.xml"), "<hidecommand><command code=\"30001\"/><command code=\"30002\"/>"
				+ "<operation code=\"op.hidden\"/></hidecommand>");
		// Both reset files name 30001: the a- file hides it and the b- file shows it. In name
		// order b- is read last, so 30001 ends up visible.
		write(new File(deploy, "a-resethidecommand.xml"), "<reset><command code=\"30001\" hide=\"true\"/></reset>");
		write(new File(deploy, "b-resethidecommand.xml"), "<reset><command code=\"30001\" hide=\"false\"/></reset>");

		ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class, Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { SystemSupportService.class }, (p, m, a) -> {
					if (m.getName().equals("getDeployDirectory")) {
						return deploy.getPath();
					}
					if (m.getName().equals("getFilesExt")) {
						// Drops the first character of the requested pattern and keeps the files
						// in dir whose names end with the rest.
						String suffix = ((String) a[0]).substring(1);
						List<File> found = new ArrayList<File>();
						for (File f : dir.listFiles()) {
							if (f.getName().endsWith(suffix)) {
								found.add(f);
							}
						}
						return found.toArray(new File[found.size()]);
					}
					// Any other call fails loudly, so a new dependency of reload shows up as an
					// error and not as a silent null.
					throw new UnsupportedOperationException(m.getName());
				}));

		// The deploy folder is emptied and removed before dir is cleaned, because File.delete
		// cannot remove a non-empty directory.
		try {
			new CmdCenter().reload();
		} finally {
			for (File f : deploy.listFiles()) {
				f.delete();
			}
			deploy.delete();
			for (File f : dir.listFiles()) {
				f.delete();
			}
			dir.delete();
		}

		// Labels are looked up in the same i18n file the module names, so the asserts do not
		// depend on the label text.
		I18n i18n = I18n.getInstance("uep-pfl-fi-i18n.xml");
		CommandElement a = CmdCenter.getCommand(30001);
		assertNotNull("shown again by the later reset file", a);
		assertEquals("SvcA", a.serviceName);
		assertEquals("op.a", a.getOperation());
		assertEquals(i18n.getLabelValue("FI_MODULE"), a.getModule());
		assertEquals(i18n.getLabelValue("FI_CMD_SERVER_TIME"), a.getDescWithoutPrefix());
		assertEquals(1, a.logType);

		assertNull("hidden by the hide file", CmdCenter.getCommand(30002));
		// getCommandIncludeHidden still finds a hidden command, and its log="false" gives logType
		// 2.
		assertEquals(2, CmdCenter.getCommandIncludeHidden(30002).logType);

		assertNull("hidden with its operation", CmdCenter.getCommand(30003));
		assertTrue(CmdCenter.getAllHiddenOperation().contains("op.hidden"));
		// log="option_true" gives 3, and the level attribute comes back unchanged as 4.
		assertEquals(3, CmdCenter.getCommandIncludeHidden(30003).logType);
		assertEquals(4, CmdCenter.getCmdLevel(30003));

		// 30002 and 30003 remain hidden, since the reset freed only 30001. That single visible
		// command is the one counted by getAllCommand(false).
		assertEquals(2, CmdCenter.getAllHiddenCommand().length);
		assertEquals(1, CmdCenter.getAllCommand(false).size());
	}

	@Test
	public void reloadTwiceReadsTheFilesAgain() throws Exception {
		// Here the deploy directory is dir itself, and it holds no reset files.
		final File dir = Files.createTempDirectory("cmdcenter2").toFile();
		write(new File(dir, "b-commandlist.xml"), "<commandlist>"
				+ "<module module-key=\"FI_MODULE\" i18n-file=\"uep-pfl-fi-i18n.xml\" ppuName=\"usf\" pmuName=\"usf\" pmuFunc=\"usf\">"
				+ "<command code=\"30101\" operation=\"op.r\" desc-key=\"FI_CMD_SERVER_TIME\" service-name=\"SvcR\"/>"
				+ "</module></commandlist>");
		File hide = new File(dir, "b-hidecommand.xml");
		write(hide, "<hidecommand><command code=\"30101\"/></hidecommand>");
		ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class, Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { SystemSupportService.class }, (p, m, a) -> {
					if (m.getName().equals("getDeployDirectory")) {
						return dir.getPath();
					}
					if (m.getName().equals("getFilesExt")) {
						String suffix = ((String) a[0]).substring(1);
						return dir.listFiles((d, n) -> n.endsWith(suffix));
					}
					throw new UnsupportedOperationException(m.getName());
				}));

		try {
			new CmdCenter().reload();
			assertNull(CmdCenter.getCommand(30101));
			// the hide file is taken away and the catalogue is read again
			hide.delete();
			// After the hide file is gone, this reload must drop 30101 from the hidden set. The
			// final assertion fails if reload adds to the old state instead of replacing it.
			new CmdCenter().reload();
		} finally {
			for (File f : dir.listFiles()) {
				f.delete();
			}
			dir.delete();
		}
		assertNotNull("no longer hidden", CmdCenter.getCommand(30101));
	}
}
