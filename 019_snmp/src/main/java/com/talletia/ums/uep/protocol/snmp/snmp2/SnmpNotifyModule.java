package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The SnmpNotifyModule class takes care of the Snmp3 Notify scenario.
 * 
 * The <code>SnmpNotifyModule</code> class provides methods to send Trap
 * messages to all the hosts which are mentioned in the enabled
 * SnmpNotifyEntries.In case of enabled Inform requests, it waits for the
 * response and logs a debug message if it times out.
 */

class SnmpNotifyModule {
	/** Instance of SnmpTargetParamsTable object */
	SnmpTargetParamsTable paramsTable = null;

	/** Instance of SnmpNotifyTable object */
	SnmpNotifyTable notifyTable = null;

	/** Instance of SnmpNotifyFilterTable object */
	SnmpNotifyFilterTable filterTable = null;

	/** Instance of SnmpNotifyFilterProfileTable object */
	SnmpNotifyFilterProfileTable filterProfileTable = null;

	/**
	 * This hashtable is used to hold the Entry in SnmpTargetAddrTable matching
	 * with SnmpNotifyEntry.tagList. This is used to form the final list of
	 * targets which are validated according to the SnmpNotifyFilterEntry.
	 */
	private Hashtable finalEntries = null;

	/**
	 * This is rebuilt for each notify entry and is stored by reference into finalEntries.
	 */
	private Vector finalTargetEntries = null;

	/**
	 * Constructor for the NotifyModule object.
	 */
	SnmpNotifyModule() {
		// paramsTable is always null at this point, so a new params table is always built and
		// loaded from its file.
		if (paramsTable == null) {
			paramsTable = new SnmpTargetParamsTable();
			paramsTable.deSerialize();
		}
		notifyTable = new SnmpNotifyTable();
		notifyTable.deSerialize();
		filterTable = new SnmpNotifyFilterTable();
		filterTable.deSerialize();
		// The profile table is given the params table loaded above, so that table must be
		// deserialized first.
		filterProfileTable = new SnmpNotifyFilterProfileTable(paramsTable);
		filterProfileTable.deSerialize();
	}

	/**
	 * This function sends a Trap message to all the hosts which are present in
	 * the enabled (notifyType is "trap") SnmpNotifyEntries. In case of enabled
	 * (notifyType is "inform") SnmpNotifyEntries, this function sends an Inform
	 * request to all the according hosts and gets the immediate response for
	 * this request. It logs a debug message if it times out.
	 * 
	 * Inform requests are currently sent synchronously.
	 * 
	 * @param session
	 *            SnmpSession object
	 * @param pdu
	 *            PDU to be sent
	 * @return v Vector containing the list of successful sends.This vector will
	 *         also list all the requests for which the response is given back
	 *         successfully.
	 */
	Vector sendNotification(SnmpSession session, SnmpPDU pdu) {

		Enumeration notifyEntries = null;
		notifyEntries = notifyTable.getEnumeration();
		finalEntries = null;

		SnmpAPI api = session.getSnmpAPI();

		while (notifyEntries.hasMoreElements()) {
			SnmpNotifyEntry notifyEntry = (SnmpNotifyEntry) notifyEntries
					.nextElement();

			byte[] tag = notifyEntry.getNotifyTag();
			SnmpOID notificationOid = null;
			// version 0 is SNMPv1
			if (pdu.getVersion() == 0)
				notificationOid = pdu.getEnterprise();
			else {
				// For SNMPv2c and v3 traps, the notification OID is the value of varbind index 1,
				// which is expected to be snmpTrapOID after sysUpTime.
				notificationOid = (SnmpOID) pdu.getVariable(1);
			}
			// This is declared per notify entry and keeps the longest matching filter subtree, but
			// nothing below reads it.
			int[] targetOid = new int[0];

			Enumeration targetAddrEntries = api.getTargetAddrTable()
					.getMatchingTagEntries(tag);
			finalTargetEntries = new Vector();

			if (targetAddrEntries != null) {
				SnmpAPI.debugPrintHigh("\n"
						+ SnmpUtils
								.getString("Entries found in SnmpTargetAddrTable with tag")
						+ " : " + new String(tag));

				while (targetAddrEntries.hasMoreElements()) {
					SnmpTargetAddrEntry targetAddrEntry = (SnmpTargetAddrEntry) targetAddrEntries
							.nextElement();
					SnmpTargetParamsEntry targetParamsEntry = targetAddrEntry
							.getTargetAddrParams();
					byte[] paramsName = targetParamsEntry.getParamsName();

					SnmpNotifyFilterProfileEntry filterProfileEntry = filterProfileTable
							.getMatchingEntry(paramsName);
					if (filterProfileEntry == null)
						finalTargetEntries.addElement(targetAddrEntry);
					if (filterProfileEntry != null) {
						SnmpAPI.debugPrintHigh("\n"
								+ SnmpUtils
										.getString("Entry found in SnmpNotifyFilterProfileTable with paramsName")
								+ " : " + new String(paramsName));

						byte[] filterProfileName = filterProfileEntry
								.getFilterProfileName();

						Enumeration filterEntries = filterTable
								.getMatchingFilterEntries(filterProfileName);

						// A target with a filter profile is kept only if at least one filter
						// subtree matches the OID. A target whose profile has no filters is
						// dropped, not sent to; a target with no profile is sent to unfiltered.
						if (filterEntries != null) {
							if (filterEntries.hasMoreElements()) {
								SnmpAPI.debugPrintHigh("\n"
										+ SnmpUtils
												.getString("Entry found in SnmpNotifyFilterTable with profileName")
										+ " : "
										+ new String(filterProfileName));

								boolean subTreeMatched = false;
								int[] notfOid = notificationOid.toIntArray();
								while (filterEntries.hasMoreElements()) {
									boolean matched = false;
									SnmpNotifyFilterEntry filterEntry = (SnmpNotifyFilterEntry) filterEntries
											.nextElement();
									matched = filterEntry
											.checkOIDSubTree(notfOid);

									if (matched) {
										subTreeMatched = true;
										if (targetOid.length < filterEntry.filterSubTree.length)
											targetOid = filterEntry.filterSubTree;
									}
								}
								if (subTreeMatched) {
									SnmpAPI.debugPrintHigh("\n"
											+ SnmpUtils
													.getString("Given OID matches the filterSubTree"));

									finalTargetEntries
											.addElement(targetAddrEntry);
								}
							}
						}
					}
				}
			}

			if (finalTargetEntries != null) {
				if (finalTargetEntries.size() != 0) {
					if (finalEntries == null) {
						finalEntries = new Hashtable();
					}
					finalEntries.put(notifyEntry, finalTargetEntries);
				}
			}
		}

		if (finalEntries != null) {
			Enumeration keys = finalEntries.keys();
			Vector v = new Vector();
			while (keys.hasMoreElements()) {
				SnmpNotifyEntry notify = (SnmpNotifyEntry) keys.nextElement();

				Vector entries = (Vector) finalEntries.get(notify);
				Enumeration entriesEnum = entries.elements();

				while (entriesEnum.hasMoreElements()) {

					SnmpTargetAddrEntry targetAddrEntry = (SnmpTargetAddrEntry) entriesEnum
							.nextElement();
					SnmpTargetParamsEntry targetParamsEntry = targetAddrEntry
							.getTargetAddrParams();
					byte[] paramsName = targetParamsEntry.getParamsName();

					// The params entry is looked up again in the API's params table, so a target
					// whose params were removed since it was matched is skipped.
					targetParamsEntry = api.getTargetParamsTable().getEntry(
							paramsName);
					if (targetParamsEntry != null) {

						int mpModel = targetParamsEntry.getParamsMPModel();

						// The same PDU object is changed for each target: version, user, flags,
						// host and port. Values set for a v3 target stay on the PDU for later
						// targets.
						pdu.setVersion(mpModel);

						// version 3 is SNMPv3
						if (mpModel == 3) {
							byte[] secName = targetParamsEntry
									.getParamsSecurityName();
							pdu.setUserName(secName);
							int secLevel = targetParamsEntry
									.getParamsSecurityLevel();
							((Snmp3Message) pdu.getMsg()).setMsgFlags((byte) secLevel);

							int secModel = targetParamsEntry
									.getParamsSecurityModel();
							pdu.setSecurityModel((byte) secModel);
						}

						int notifyType = notify.getNotifyType();
						pdu.setRemoteHost(targetAddrEntry.getTargetHost());
						pdu.setRemotePort(targetAddrEntry.getTargetPort());

						/** Notify type is trap */
						if (notifyType == 1) {
							SnmpAPI.debugPrintHigh("\n"
									+ SnmpUtils
											.getString("Sending trap message to host")
									+ " : " + pdu.getRemoteHost() + "\n");

							// SNMPv1 uses the v1 trap PDU, SNMPv2c and v3 the v2 trap PDU
							if (pdu.getVersion() == 0)
								pdu.setCommand((byte) -92);
							else {
								// Version 2 is left unchanged, and any other version keeps
								// whatever command the PDU already had.
								if ((pdu.getVersion() == 1)
										|| (pdu.getVersion() == 3)) {
									pdu.setCommand((byte) -89);
								}
							}

							try {
								session.send(pdu);
							} catch (SnmpException se) {
								SnmpAPI.debugPrintHigh("\n"
										+ SnmpUtils
												.getString("Error in sending pdu")
										+ " : " + se.getMessage());
								continue;
							}
							// The same pdu reference is added for every successful send, so every
							// element in the vector shows the settings of the last target.
							v.addElement(pdu);
						} else {
							/** Notify type is inform */
							if (notifyType == 2) {
								SnmpAPI.debugPrintHigh("\n"
										+ SnmpUtils
												.getString("Sending inform request to host")
										+ " : " + pdu.getRemoteHost() + "\n");

								// inform request PDU
								pdu.setCommand((byte) -90);
								SnmpPDU resPdu = null;
								Object res = null;
								try {
									// This blocks until a response arrives or the session times
									// out. A null result is treated as a timeout.
									res = (Object) session.syncSend(pdu);
								} catch (SnmpException se) {
									SnmpAPI.debugPrintHigh("\n"
											+ SnmpUtils
													.getString("Error in sending pdu")
											+ " : " + se.getMessage());
									continue;
								}
								if (res != null) {
									resPdu = (SnmpPDU) res;
								} else {
									resPdu = null;
								}

								if (resPdu == null) {
									SnmpAPI.debugPrintHigh(SnmpUtils
											.getString("Inform request timed out for host")
											+ " : " + pdu.getRemoteHost());
									continue;
								} else {
									v.addElement(pdu);
								}
							} else {
								SnmpAPI.debugPrintHigh(SnmpUtils
										.getString("Wrong notifyType for host")
										+ " : "
										+ pdu.getRemoteHost()
										+ " with version : " + pdu.getVersion());
							}
						}
					}
				}
			}
			// An empty result is returned as null, the same as when there are no targets at all.
			if (v.size() == 0)
				return null;
			return v;
		}
		return null;
	}
}
