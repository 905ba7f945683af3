package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibModule;
import com.talletia.ums.uep.protocol.snmp.mibs.MibNode;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.mibs.MibTrap;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.EventObject;

/**
 *
 * This event is received after Trap message has arrived
 * subscribe to SnmpTrapReceviver as Listener to receive
 * SnmpTrapEvent
 *
 * @see SnmpTrapReceiver
 * @see TrapListener
 */

public class TrapEvent extends EventObject {
    private static final long serialVersionUID = 7866683556434938397L;
    /**
     * Stays null when built with the one-argument constructor. The getters that check it then
     * return null, or -1 for numbers, instead of throwing.
     */
    SnmpPDU pdu;
    String error;

    /**
     * default constructor.
     */
    public TrapEvent(Object source) {
        super(source);
    }

    /*
     * This the the consructor used by TrapReceiver
     *
     * TrapReceiver creates a SnmpTrapEvent;
     */
    public TrapEvent(Object source, SnmpPDU pdu) {
        super(source);
        this.pdu = pdu;
    }

    /*
     * This the the consructor used by TrapReceiver
     *
     * TrapReceiver creates a SnmpTrapEvent;
     */
    public TrapEvent(Object source, SnmpPDU pdu, String error) {
        super(source);
        this.pdu = pdu;
        this.error = error;
    }

    /**
     * Returns the Agent Ip Address of the Trap Event
     */
    public String getAgentAddress() {
        // When the PDU carries no agent address, the sender's remote host or numeric address is
        // used instead.
        if (pdu == null) {
            return null;
        } else {
            String addr = pdu.getAgentAddr();
            if (addr != null) {
                return addr;
            } else {
                return getRemoteHost();
            }
        }
    }

    /**
     * Gets the community of the trap received.
     *
     * @return The community of the trap.
     */
    public String getCommunity() {
        if (pdu == null) {
            return null;
        } else {
            return pdu.getCommunity();
        }
    }

    /**
     * Returns The MIB enterprise of the trap received.
     * Example : From MIB-II trap, we would get "1.3.6.1.2.1"
     *
     * @return The SNMP enterprise OID.
     */
    public String getEnterprise() {
        if (pdu == null) {
            return null;
        } else {
            SnmpOID enterprise = pdu.getEnterprise();
            // Only a SnmpTrapReceiver source can translate the OID through its loaded MIBs. Any
            // other source gets the plain dotted OID string.
            if (getSource() instanceof SnmpTrapReceiver) {
                SnmpTrapReceiver receiver = (SnmpTrapReceiver)getSource();
                if (receiver != null) {
                    return receiver.getMibOperations().
                        toString(pdu.getEnterprise());
                }
            }
            return enterprise.toString();
        }
    }

    /**
     * Returns the Enterprise Specific Notification Definition
     * when the Trap is of Enterprise Specific Generic type.
     * If Receiver does not load Mib(s), null will be returned
     */
    public MibNode getNotificationDefinition() {
        // Only the binding at index 1 is examined, and only when its value is itself an OID.
        SnmpVarBind var = pdu.getVariableBinding(1);
        if (getSource() instanceof SnmpTrapReceiver) {
            SnmpTrapReceiver receiver = (SnmpTrapReceiver) getSource();
            if (var == null || receiver == null) {
                return null;
            }
            if (var.getVariable() instanceof SnmpOID) {
                SnmpOID oid = (SnmpOID) var.getVariable();
                MibNode node = receiver.getMibOperations().getMibNode(oid);
                MibOperations mibOperations = receiver.getMibOperations();
                if (node != null) {
                    // The node is returned only if some loaded module declares a notification with
                    // the node's label. The first such module ends the search.
                    Enumeration enumeration = mibOperations.getMibModules();
                    while (enumeration.hasMoreElements()) {
                        MibModule module = (MibModule) enumeration.nextElement();
                        if (module.getMibNotification(node.getLabel()) != null) {
                            return node;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the MIB OID for the index'th element of its
     * variable-binding part. If SnmpTrapReceiver has a parent
     * MibOperations with valid MIB(s) loaded, the object IDs will be
     * translated to meaningful names instead of OID values.
     * Example:
     * instead of "1.3.6.1.2.1.2.2.1.1.1"
     * you get "1.3.6.1.2.1.2.ifnum"
     *
     * @param i The index of the binding requested.
     * @return A snmp object id in form of string.
     */
    public String getObjectID(int i) {
        if (pdu == null) {
            return null;
        }
        // Returns null when the PDU has no binding at index i.
        SnmpOID id = pdu.getObjectID(i);
        if (id == null) {
            return null;
        }
        if (getSource() instanceof SnmpTrapReceiver) {
            SnmpTrapReceiver receiver = (SnmpTrapReceiver)getSource();
            if (receiver != null) {
                return receiver.getMibOperations().toString(id);
            }
        }
        return id.toString();
    }

    /**
     * Returns the originator's remote host name associated with this packet
     */
    public String getRemoteHost() {
        if (pdu == null) {
            return null;
        } else {
            String whost = pdu.getRemoteHost();
            if (whost != null) {
                return whost;
            } else {
                // With no host name recorded, the textual IP address of the packet's source is
                // returned.
                InetAddress address = pdu.getAddress();
                if (address != null) {
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }

    /**
     * Returns the originator's remote port associated with this packet
     */
    public int getRemotePort() {
        if (pdu == null) {
            return -1;
        } else {
            return pdu.getRemotePort();
        }
    }

    /**
     * Gets the Packet ID.
     *
     * @return The packet Id.
     */
    public int getReqid() {
        if (pdu == null) {
            return -1;
        } else {
            return pdu.getReqid();
        }
    }

    /**
     * Gets the specifc type of the received trap.
     *
     * @return The specific type of the trap.
     */
    public int getSpecificType() {
        if (pdu == null) {
            return -1;
        } else {
            return pdu.getSpecificType();
        }
    }

    /**
     * Retrieve Trap Definition from the inputted mib files.
     * @return null if mib not compiled, or no definition found
     * in the mibs or Trap is a Generic Trap type
     */
    public MibTrap getTrapDefinition() {
        if (getSource() instanceof SnmpTrapReceiver) {
            SnmpTrapReceiver receiver = (SnmpTrapReceiver) getSource();
            if (receiver == null) {
                return null;
            }
            // Lookup is keyed by enterprise OID, generic trap type and specific type together. It
            // returns null when no loaded MIB defines that combination.
            return receiver.getMibOperations().getMibTrap(
                pdu.getEnterprise(), pdu.getTrapType(),
                pdu.getSpecificType());
        }
        return null;
    }

    /**
     * Returns the embedded SnmpPDU object
     */
    public SnmpPDU getTrapPDU() {
        return pdu;
    }

    /**
     * Gets the trap type of the received trap.
     *
     * @return Thw trap type.
     */
    public int getTrapType() {
        if (pdu == null) {
            return -1;
        } else {
            return pdu.getTrapType();
        }
    }

    /**
     * Returns the sysUpTime of the source agent
     */
    public long getUpTime() {
        if (pdu == null) {
            return -1L;
        } else {
            return pdu.getUpTime();
        }
    }

    /**
     * Returns value of idx'th binding in String form
     * If Receiver has a valid MibOperations Parent, it is able to
     * translate the return value for readability.
     *
     * @param i The index of the binding of which its variable is obtained.
     * @return a String of the variable.
     */
    public String getVariable(int i) {
        if (pdu == null) {
            return null;
        }
        SnmpVar var = pdu.getVariable(i);
        if (var == null) {
            return null;
        }
        if (getSource() instanceof SnmpTrapReceiver) {
            SnmpTrapReceiver receiver = (SnmpTrapReceiver)getSource();
            if (receiver != null) {
                // The binding's OID is passed along with its value so the MIB layer can format the
                // value for that object.
                return receiver.getMibOperations().
                    toString(pdu.getVariable(i), pdu.getObjectID(i));
            }
        }
        return var.toString();
    }

    /**
     * Gets the Snmp version of the trap received.
     *
     * @return The versoin of the trap.
     */
    public int getVersion() {
        if (pdu == null) {
            return -1;
        } else {
            return pdu.getVersion();
        }
    }
}
