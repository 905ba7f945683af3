package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;
import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MibOperations implements Serializable, MIBConstants {
	// hash of MibModule objects
	Hashtable modules = new Hashtable(5);

	// determines if jdbc can be used
	public boolean jdbc = false;
	// container that holds handle to jdbc mib operations
	JdbcMibOperations jMibOps = null;

	// container for valid revision filenames when jdbc is not used
	Vector revisionFileNames = new Vector();

	/***************************************************************************
	 * Returns a short string representation of the given oid, relative to the
	 * given node: the label of the node followed by the instance part of the
	 * oid. If no node is given, the plain oid string is returned.
	 * 
	 * @param oid
	 *            an oid value
	 * @param node
	 *            the MibNode
	 **************************************************************************/
	private String toShortString(SnmpOID oid, MibNode node) {
		if (oid == null)
			return null;

		// This uses the node label, while toString(SnmpOID, MibNode) uses the node's numeric oid
		// string.
		if (node == null)
			return oid.toString();
		else
			return node.getLabel() + getInstanceString(oid, node);
	}

	/***************************************************************************
	 * Provides a string representation of the given oid. This method will first
	 * call the method getNearestNode to determine the nearest node in the mib
	 * tree. If that node does not exist, then the oid will be returned with no
	 * mib information. If a node is found, its oid string followed by the
	 * instance part of the oid is returned.
	 * 
	 * @param oid
	 *            an oid value
	 **************************************************************************/
	public String toString(SnmpOID oid) {
		if (oid == null)
			return null;

		MibNode node = getNearestNode(oid);

		return toString(oid, node);
	}

	/***************************************************************************
	 * This method is the same as the toString(SnmpOID oid) method except the
	 * node is known beforehand.
	 **************************************************************************/
	String toString(SnmpOID oid, MibNode node) {
		if (node == null)
			return oid.toString();
		else
			return node.getOIDString() + getInstanceString(oid, node);
	}

	/***************************************************************************
	 * Returns a multi-line string containing all of the fields of a PDU, one to
	 * a line.
	 * 
	 * @param pdu
	 *            the SnmpPDU
	 **************************************************************************/
	public String toString(SnmpPDU pdu) {
		StringBuffer asb = new StringBuffer();

		/* PDU type for command */

		if (pdu.getCommand() == -96)
			asb.append(SnmpUtils.getString("SNMP Get Request PDU") + "\n");
		else if (pdu.getCommand() == -95)
			asb.append(SnmpUtils.getString("SNMP Get Next Request PDU") + "\n");

		else if (pdu.getCommand() == -94)
			asb.append(SnmpUtils.getString("SNMP Get Response PDU") + "\n");

		else if (pdu.getCommand() == -93)
			asb.append(SnmpUtils.getString("SNMP Set Request PDU") + "\n");

		else if (pdu.getCommand() == -92)
			asb.append(SnmpUtils.getString("SNMP Trap PDU") + "\n");

		else if (pdu.getCommand() == -91)
			asb.append(SnmpUtils.getString("SNMP Get Bulk Request PDU") + "\n");

		else if (pdu.getCommand() == -90)
			asb
					.append(SnmpUtils.getString("SNMP Inform Request Request PDU")
							+ "\n");

		else if (pdu.getCommand() == -89)
			asb.append(SnmpUtils.getString("SNMP V2 Trap PDU") + "\n");

		else if (pdu.getCommand() == -88)
			asb.append(SnmpUtils.getString("SNMP Report PDU") + "\n");

		else
			asb.append(SnmpUtils.getString("SNMP PDU (type unknown/unspecified)")
					+ "\n");

		/* Version field */

		if (pdu.getVersion() == 0)
			asb.append(SnmpUtils.getString("SNMP Version: Version 1") + "\n");
		else if (pdu.getVersion() == 1)
			asb.append(SnmpUtils.getString("SNMP Version: Version 2C") + "\n");
		else if (pdu.getVersion() == 2)
			asb.append(SnmpUtils.getString("SNMP Version: Version 2") + "\n");
		else
			asb.append(SnmpUtils.getString("SNMP Version:") + " " + pdu.getVersion()
					+ "\n");

		/* Address and port */

		if (pdu.getRemoteHost() != null)
			asb.append(SnmpUtils.getString("Remote Host:") + " "
					+ pdu.getRemoteHost() + "\n");
		else if (pdu.getAddress() != null)
			asb.append(SnmpUtils.getString("Remote Address:") + " "
					+ pdu.getAddress() + "\n");

		// The port line is always written, even when neither remote host nor address was set.
		asb.append(SnmpUtils.getString("Remote Port:") + " " + pdu.getRemotePort()
				+ "\n");

		/* Community */

		asb.append(SnmpUtils.getString("Community:") + " " + pdu.getCommunity()
				+ "\n");

		/* Request ID */

		asb.append(SnmpUtils.getString("Request ID:") + " " + pdu.getReqid() + "\n");

		/* Timeout and retries */

		
			asb.append(SnmpUtils.getString("Timeout:") + " " + pdu.getTimeout()
					+ "\n");

			asb.append("Retries: " + pdu.getRetries() + "\n");

		/* Handle TRAP fields specially */

		if (pdu.getCommand() == -92) {
			asb.append(SnmpUtils.getString("Enterprise:") + " "
					+ pdu.getEnterprise() + "\n");
			asb.append(SnmpUtils.getString("Trap Type:") + " " + pdu.getTrapType()
					+ "\n");
			asb.append(SnmpUtils.getString("Specific Type:") + " "
					+ pdu.getSpecificType() + "\n");
			asb.append(SnmpUtils.getString("UpTime:") + " " + pdu.getUpTime() + "\n");
		}

		/* Delay only applicable to responses */

		if (pdu.getCommand() == -94)
			asb.append(SnmpUtils.getString("Round Trip Delay:") + " "
					+ pdu.getRoundTripDelay() + " ms\n");

		/* Error exceptions */

		if (pdu.getErrstat() == 0)
			asb.append(SnmpUtils.getString("Error Status: no error") + "\n");
		else {
			// The error status is narrowed to a byte for exceptionString. The error index is
			// printed only when the status is non-zero.
			asb.append(SnmpUtils.getString("Error Status:") + " "
					+ SnmpException.exceptionString((byte) pdu.getErrstat()) + "\n");
			asb.append(SnmpUtils.getString("Error Index:") + " " + pdu.getErrindex()
					+ "\n");
		}

		/* Finish with varbind list */

		asb.append(varBindsToString(pdu));
		return asb.toString();
	}

	/***************************************************************************
	 * Returns a string representation of the given SnmpVar relative to the OID
	 * of that variable. For integer and octet string values the corresponding
	 * node is looked up with getMibNode. If no corresponding node is found,
	 * the SnmpVar's string representation is retrieved by calling the
	 * getVarString method.
	 * 
	 * @param v
	 *            the SnmpVar to convert
	 * @param oid
	 *            the oid for the variable
	 **************************************************************************/
	public String toString(SnmpVar v, SnmpOID oid) {
		if (v == null)
			return null;
		return toString(v, oid, null, true);
	}

	/***************************************************************************
	 * This method is called by the appropriate toString methods to retrieve a
	 * nice string representation of the specified SnmpVar object. If the node
	 * isn't already known, this method may attempt to resolve the node by
	 * invoking the getMibNode method, but this will be done only if the
	 * boolean parameter 'search' is true and the value is an integer or an
	 * octet string.
	 **************************************************************************/
	private String toString(SnmpVar v, SnmpOID oid, MibNode node, boolean search) {
		if (v == null)
			return null;
		// OID values are printed in nearest-node form and never get leaf syntax formatting.
		if (v instanceof SnmpOID)
			return toString((SnmpOID) v);

		if (node == null && search) // search for the node if appropriate
		{
			// type 4 is an octet string
			boolean doit = ((v instanceof SnmpInt) ||
					v.getType() == 4);
			if (doit) // search for the node if appropriate
				node = getMibNode(oid);
		}

		if (node == null)
			return getVarString(v, false);

		if (node.isLeaf() == true) {
			LeafSyntax ls = node.getSyntax();

			/* Enumerated value? */

			if ((v instanceof SnmpInt) && ls.isEnumerated()) {
				int ival = ((SnmpInt) v).intValue();
				String label = ls.getLabel(ival);
				// An integer with no label for its value falls through to the plain getVarString
				// form.
				if (label != null)
					return label + "(" + ival + ")"; // label(##)
			}

			/* Various kinds of textual conventions? */

			if (v.getType() == 4) {
				String name;

				String equiv = ls.getEquivname();
				if (equiv.equals("BITS")) {
					// A BITS textual convention can be nested. The loop walks down the syntax
					// chain to the syntax actually named BITS so that its bit labels are used.
					while (!ls.getName().equals("BITS")) {
						ls = ls.getSyntax();
					}
				}

				name = ls.getName();

				if (name.equals("BITS")) {

					/* Print succeeding bit names separated by commas */

					byte[] bytes = v.toBytes();
					int len = bytes.length;
					int i = 0;
					String bs = "";

					for (int k = 0; k < len; k++) {
						byte b = bytes[k];

						for (int m = 0; m < 8; m++) {
							// Bits are read most significant first, and i runs on across bytes, so
							// byte k, mask position m is bit number 8*k+m. For example, the single
							// byte 0xA0 sets bits 0 and 2 and gives "label0(0) , label2(2)".
							if ((b & 0x80) == 0x80) {
								bs = bs + ls.getLabel(i) + "(" + i + ")" + " , ";
							}

							b <<= 1;
							i++;
						}
					}

					// Each entry ends with the three characters " , ", which are cut from the last
					// one. If no bit is set, bs stays empty and the value falls through to the
					// default getVarString form.
					if (!bs.equals(""))
						return bs.substring(0, bs.length() - 3);
				}

				else if (name.equals("DateAndTime")) {
					SnmpDateAndTime dt = null;

					/* It may be either ASCII or Binary */
					try {
						// The ASCII form is tried first and the binary octet form second. If both
						// constructors throw, the raw value string is returned.
						dt = new SnmpDateAndTime(new String(v.toBytes()));
					} catch (Exception e) {
						try {
							dt = new SnmpDateAndTime(v.toBytes());
						} catch (Exception e2) {
							return v.toString();
						}
					}
					if (dt != null)
						return dt.toString();
					else
						return v.toString();
				} else if (name.equals("MacAddress")) // MAC address?
					return getVarString(v, true);

				else if (name.equals("DisplayString")) // Display string?
					return v.toString();

			}
		}

		/* By default return simple string representation of the SnmpVar */

		return getVarString(v, false);
	}

	/***************************************************************************
	 * Returns a short string representation of the given SnmpVarBind object
	 * relative to the oid component of the given SnmpVarBind object,
	 * 
	 * @param vb
	 *            the SnmpVarBind
	 **************************************************************************/
	public String toString(SnmpVarBind vb) {
		if (vb == null)
			return null;

		SnmpVar var = vb.getVariable();
		SnmpOID oid = vb.getObjectID();
		MibNode node = getMibNode(oid);
		// The node is already resolved here, so search is false to avoid a second lookup. A null
		// node gives the plain oid and plain value.
		return toShortString(oid, node) + ":" + toString(var, oid, node, false);
	}

	/***************************************************************************
	 * Returns a long multi-line string representation of the given SnmpVarBind
	 * object relative to the oid component of the given SnmpVarBind object.
	 **************************************************************************/
	public String toTagString(SnmpVarBind vb) {
		if (vb == null)
			return null;

		SnmpVar var = vb.getVariable();
		SnmpOID oid = vb.getObjectID();
		StringBuffer asb = new StringBuffer();

		// The nearest node is used, not the exact node, so the Object ID line shows the node's oid
		// plus the instance suffix even for table instances.
		MibNode node = getNearestNode(oid);

		asb.append(SnmpUtils.getString("Object ID:") + " " + toString(oid, node)
				+ "\n");
		asb.append(var.getTypeString() + ": " + toString(var, oid, node, false)
				+ "\n");

		return asb.toString();
	}

	/***************************************************************************
	 * Creates a Vector of String from the given String. The String elements of
	 * the vector correspond to the Strings delimited by the '.' char in the
	 * given String, with the exception that if the string does not start with
	 * '.' then the standard prefix is put in front of it first.
	 * 
	 * @param oidStr
	 *            the oid in string form
	 **************************************************************************/
	Vector toVector(String oidStr) {
		Vector v = new Vector();

		// An empty oidStr throws StringIndexOutOfBoundsException here. A string without a leading
		// '.' gets the standard prefix. Empty tokens from the leading dot are skipped by the
		// tokenizer.
		if (oidStr.charAt(0) != '.')
			oidStr = SnmpAPI.Standard_Prefix + oidStr;

		StringTokenizer st = new StringTokenizer(oidStr, ".");

		while (st.hasMoreTokens())
			v.addElement(st.nextToken());

		return v;
	}

	/***************************************************************************
	 * Removes every currently loaded MibModule together with its nodes, and
	 * clears the list of revision filenames when jdbc is not used.
	 **************************************************************************/
	public void unloadAllMibModules() {
		// The jdbc store is cleared first, and the in-memory modules and their nodes are removed
		// in either mode.
		if (jdbc) {
			jMibOps.unloadAllMibModules();
		}

		// from the list of loaded modules
		for (Enumeration en = getMibModuleNames(); en.hasMoreElements();) {
			String modName = (String) en.nextElement();

			// remove all the nodes of the module
			removeFromNodeList(modName);

			// remove module from list of loaded modules
			MibModule m = (MibModule) (modules.remove(modName));
		}

		// Revision filenames are tracked only when jdbc is off, so only then is the list reset.
		if (!jdbc) {
			// initializes the vector list of revision filenames
			revisionFileNames.removeAllElements();
		}
	}

	/***************************************************************************
	 * Removes the specified MibModule from the internal list of loaded
	 * MibModule objects, as well as all of the mib nodes associated with it.
	 * Returns true if the module was found to be loaded for unloading.
	 * 
	 * @param m
	 *            the MibModule
	 **************************************************************************/
	public boolean unloadMibModule(MibModule m) {
		if (
		// if jdbc is to be used for storage and retrieval of
		jdbc
		// the parsed information
		) {
			// pass request down to the jdbc mib operations
			jMibOps.unloadMibModule(m);
		}

		// get the name of the module to be unloaded
		if (unloadMibModule(m.getName()) == null)
			return false;
		else
			return true;
	}

	/***************************************************************************
	 * Removes the specified MibModule from the internal list of loaded
	 * MibModule objects, as well as all of the mib nodes associated with it.
	 * Upon success, the reference to the module is returned. Otherwise null is
	 * returned.
	 * 
	 * @param modName
	 *            name of the MibModule
	 **************************************************************************/
	public MibModule unloadMibModule(String modName) {
		if (
		// if jdbc is to be used for storage and retrieval of
		jdbc
		// the parsed information
		)
			// pass request down to the jdbc mib operations
			return jMibOps.unloadMibModule(modName);
		else {
			// unload the module from the list of mib nodes
			removeFromNodeList(modName);

			// remove module from list of loaded modules
			MibModule m = (MibModule) (modules.remove(modName));

			if (m != null && !jdbc) {
				// remove the filename for the unloaded modules from the list
				// of valid revision filenames
				revisionFileNames.removeElement(m.filename);
			}

			return m;
		}
	}

	boolean validateUrl(HttpURLConnection jdbcConn)
			throws IOException {
		// the url is valid only if the server answers with HTTP 200
		if (jdbcConn.getResponseCode() != 200) {
			return false;
		}
		return true;
	}

	/***************************************************************************
	 * Returns a multi-line String representation by invoking toTagString for
	 * each of the variable bindings of the given pdu
	 * 
	 * @param pdu
	 *            the SnmpPDU to transform to a string
	 **************************************************************************/
	public String varBindsToString(SnmpPDU pdu) {
		if (pdu == null)
			return null;

		StringBuffer asb = new StringBuffer();
		SnmpVarBind vb = null;

		asb.append(SnmpUtils.getString("SNMP PDU Variable Bindings:") + " \n");
		// Each toTagString result already ends in a newline, so bindings come out one block after
		// another.
		for (Enumeration e = pdu.getVariableBindings().elements(); e
				.hasMoreElements();) {
			vb = (SnmpVarBind) e.nextElement();
			asb.append(toTagString(vb));
		}

		return asb.toString();

	}

}
