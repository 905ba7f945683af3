/*
 * Turns every command element of the loaded XML tree into a CmdTreeNode holding its command
 * number, network type id, mode type id and alias name. getCmdTreeNodes relies on the parent's
 * init having loaded the file, and returns nodes in the depth-first document order produced by
 * getAllNameChildren.
 */
package com.talletia.ums.mml.common.parse;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class CmdTreeParse extends AbstractParse {

	private static final String COMMANDKEY = "command";

	private static final String CODEKEY = "code";

	private static final String NETYPEKEY = "netypeid";

	private static final String MODETYPEKEY = "modetypeid";

	private static final String ALIASNAMEKEY = "aliasname";

	public class CmdTreeNode {

		private int cmdno = 0;

		private long netypeid = 0;

		/**
		 * Long.MIN_VALUE is also the value getCmdTreeNodes writes when the modetypeid attribute is
		 * missing or empty.
		 */
		private long modetypeid = Long.MIN_VALUE;

		private String aliasName = null;

		CmdTreeNode(int cmdno, long netypeid) {
			this.cmdno = cmdno;
			this.netypeid = netypeid;
		}

		public final int getCmdno() {
			return cmdno;
		}

		public final long getNetypeid() {
			return netypeid;
		}

		public final String getAliasName() {
			return aliasName;
		}

		/**
		 * @param macroName
		 */
		public final void setAliasName(String macroName) {
			aliasName = macroName;
		}

		/**
		 * @return Returns the modetypeid.
		 */
		public long getModetypeid() {
			return modetypeid;
		}

		/**
		 * @param modetypeid
		 *            The modetypeid to set.
		 */
		public void setModetypeid(long modetypeid) {
			this.modetypeid = modetypeid;
		}
	}

	/**
	 * Reads every command element into a CmdTreeNode.
	 * 
	 * @return
	 */
	public CmdTreeNode[] getCmdTreeNodes() {

		List nodes = new ArrayList();
		List list = getAllNameChildren(COMMANDKEY);
		int size = list.size();
		for (int i = 0; i < size; i++) {

			Element element = (Element) list.get(i);
			String cmdNo = element.getAttributeValue(CODEKEY);
			String netypeId = element.getAttributeValue(NETYPEKEY);
			String modetypeId = element.getAttributeValue(MODETYPEKEY);
			// An absent or empty attribute is replaced by 0x7fffffffffffffff, which the hex branch
			// below parses to Long.MAX_VALUE.
			if (netypeId == null || netypeId.length() == 0) {
				// Send command to all network type when network type is not
				// defined.
				netypeId = "0x7fffffffffffffff";
			}

			// The code attribute must be a decimal int; if it is absent, parseInt(null) throws
			// NumberFormatException.
			int cmdno = Integer.parseInt(cmdNo);
			netypeId = netypeId.trim();
			long ntyid = 0;

			// Ids accept three forms: -0x hex, 0x hex or plain decimal; e.g. 0x1F gives 31 and
			// -0x1F gives -31. The hex digits must fit in a positive long, so 0x8000000000000000
			// throws NumberFormatException.
			if (netypeId.startsWith("-0x") || netypeId.startsWith("-0X")) {
				ntyid = -Long.parseLong(netypeId.substring(3), 16);
			}

			else if (netypeId.startsWith("0x") || netypeId.startsWith("0X")) {
				ntyid = Long.parseLong(netypeId.substring(2), 16);
			} else {
				ntyid = Long.parseLong(netypeId);
			}

			if (modetypeId == null || modetypeId.length() == 0) {
				// This default goes through the decimal branch below and yields Long.MIN_VALUE
				// again.
				modetypeId = String.valueOf(Long.MIN_VALUE);
			}
			modetypeId = modetypeId.trim();
			long mtyid = 0;

			if (modetypeId.startsWith("-0x") || modetypeId.startsWith("-0X")) {
				mtyid = -Long.parseLong(modetypeId.substring(3), 16);
			}

			else if (modetypeId.startsWith("0x") || modetypeId.startsWith("0X")) {
				mtyid = Long.parseLong(modetypeId.substring(2), 16);
			} else {
				mtyid = Long.parseLong(modetypeId);
			}

			// aliasname is optional; when it is absent the node keeps a null alias.
			String aliasName = element.getAttributeValue(ALIASNAMEKEY);

			CmdTreeNode cmdTreeNode = new CmdTreeNode(cmdno, ntyid);
			cmdTreeNode.setAliasName(aliasName);
			cmdTreeNode.setModetypeid(mtyid);
			nodes.add(cmdTreeNode);
		}

		// Returns an empty array when the tree has no command element.
		return (CmdTreeNode[]) nodes
				.toArray(new CmdTreeNode[0]);
	}
}
