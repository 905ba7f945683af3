/*
 * Fills MibNode, MibModule and MibModuleCompliance fields from SNMP MIB macro definitions. The
 * input is either an already-parsed syntax object from the mibparser package or a DataInputStream.
 * Each macro reader comes as a pair, one per source, and readElements dispatches a node to the
 * right reader by macro type code. The stream readers consume fields in a fixed order, so their
 * sequence of reads must match exactly what the writer produced. MODULE-COMPLIANCE handling
 * descends through mcReadElements into mGrpReadElements, which append to parallel vectors. The
 * readers also update shared module state: notificationList, moduleComps, moduleIdentity,
 * agentCapabilitiesNode and isVersion2Mib.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ACModule;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.CommentClass;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MCModule;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ModuleGroup;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxAgentCapabilities;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxModuleCompliance;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxModuleIdentity;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxNotification;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxNotificationGroup;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxOID;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxObjectGroup;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxObjectIdentity;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxObjectType;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Holds no fields besides the serial version, so every result lands in the node, module or
 * compliance objects the caller passes in, and one instance can serve any number of nodes.
 */
class MibMacro implements Serializable, MIBConstants
{

    private static final long serialVersionUID = 6218769606208892922L;

    /**
     * Appends one GROUP or OBJECT refinement of a compliance module to comp, and isException
     * decides which. False sends name and description to group/groupDescription, and true sends
     * them to object/objectDescription. For object entries, one value is also appended to each of
     * objectAccess, objectSyntax and objectWriteSyntax, using null where a syntax is absent, so
     * those vectors keep one slot per object.
     */
    public void mGrpReadElements(ModuleGroup modSyntax, MibNode node, MibModule module, MibModuleCompliance comp)
    {
        String eName = modSyntax.getName();
        boolean isOBJGRP = modSyntax.isException;
        String desc = modSyntax.getDescription();
        if (!isOBJGRP)
        {
            comp.group.addElement(eName);
            comp.groupDescription.addElement(desc);
        }
        else
        {
            comp.object.addElement(eName);
            comp.objectDescription.addElement(desc);
        }

        // MIN-ACCESS is only stored for objects; the raw value is mapped through getAccess on a
        // throwaway MibModule and boxed because the Vector holds objects.
        int minAcc = 0;
        if (isOBJGRP)
        {
            minAcc = modSyntax.getMinAccess();
            minAcc = (new MibModule()).getAccess(minAcc);
            comp.objectAccess.addElement(new Integer(minAcc));
        }

        LeafSyntax leafSyntax;
        // The stored value is whatever readType returns, not necessarily the fresh LeafSyntax it
        // was called on.
        boolean hasSyntax = (modSyntax.getSyntax() != null);
        if (hasSyntax)
        {
            leafSyntax = new LeafSyntax();
            leafSyntax = leafSyntax.readType(modSyntax.getSyntax(), node, module);
            comp.objectSyntax.addElement(leafSyntax);
        }
        else if (isOBJGRP)
            comp.objectSyntax.addElement(null);

        // WRITE-SYNTAX follows the same rule as SYNTAX: parsed when present, otherwise null for an
        // object so the slot still exists.
        boolean hasWriteSyntax = (modSyntax.getWriteSyntax() != null);
        if (hasWriteSyntax)
        {
            leafSyntax = new LeafSyntax();
            leafSyntax = leafSyntax.readType(modSyntax.getWriteSyntax(), node, module);
            comp.objectWriteSyntax.addElement(leafSyntax);
        }
        else if (isOBJGRP)
            comp.objectWriteSyntax.addElement(null);
    }

    /**
     * Stream counterpart that fills comp the same way. It reads, in order: name as UTF, the
     * group-or-object flag, the description via module.readNextDesc, the MIN-ACCESS int, then a
     * syntax-present flag with its syntax and a write-syntax-present flag with its write syntax.
     */
    public void mGrpReadElements(DataInputStream in, MibNode node, MibModule module, MibModuleCompliance comp)
        throws IOException
    {
        String eName = in.readUTF();
        boolean isOBJGRP = in.readBoolean();
        String desc = module.readNextDesc();
        if (!isOBJGRP)
        {
            comp.group.addElement(eName);
            comp.groupDescription.addElement(desc);
        }
        else
        {
            comp.object.addElement(eName);
            comp.objectDescription.addElement(desc);
        }

        // The access int is read for groups too, though only objects store it; the read keeps the
        // stream positioned at the syntax flag that follows.
        int minAcc = in.readInt();
        minAcc = (new MibModule()).getAccess(minAcc);
        if (isOBJGRP)
        {
            comp.objectAccess.addElement(new Integer(minAcc));
        }

        LeafSyntax leafSyntax;
        // A false flag means no syntax bytes follow, so nothing more is read for this field.
        boolean hasSyntax = in.readBoolean();
        if (hasSyntax)
        {
            leafSyntax = new LeafSyntax();
            leafSyntax = leafSyntax.readType(in, node, module);
            comp.objectSyntax.addElement(leafSyntax);
        }
        else if (isOBJGRP)
            comp.objectSyntax.addElement(null);

        boolean hasWriteSyntax = in.readBoolean();
        if (hasWriteSyntax)
        {
            leafSyntax = new LeafSyntax();
            leafSyntax = leafSyntax.readType(in, node, module);
            comp.objectWriteSyntax.addElement(leafSyntax);
        }
        else if (isOBJGRP)
            comp.objectWriteSyntax.addElement(null);
    }

    /**
     * Builds one MibModuleCompliance for a MODULE clause. It records the module name, joins
     * MANDATORY-GROUPS into a single string, and hands each refinement to mGrpReadElements, which
     * appends to the same comp.
     */
    public MibModuleCompliance mcReadElements(MCModule modSyntax, MibNode node, MibModule module)
    {
        MibModuleCompliance comp = new MibModuleCompliance();
        comp.module = modSyntax.getName();

        // Joining example: groups a and b build "a ,b ,", and dropping the last character leaves
        // "a ,b " with a trailing space. With no groups, mandatoryGroups keeps whatever value the
        // new MibModuleCompliance started with.
        int noOfMendGrp = modSyntax.getGroups().size();
        if (noOfMendGrp > 0)
            comp.mandatoryGroups = "";
        for (int i = 0; i < noOfMendGrp; i++)
            comp.mandatoryGroups = comp.mandatoryGroups +
                (String) modSyntax.getGroups().elementAt(i) + " ,";
        if (noOfMendGrp > 0)
            comp.mandatoryGroups = comp.mandatoryGroups.substring(0, comp.mandatoryGroups.length() - 1);
        // discard last ','

        int modSyntaxCount = modSyntax.getGroupList().size();
        // Each refinement element is cast to ModuleGroup, so any other element type throws
        // ClassCastException here.
        for (int i = 0; i < modSyntaxCount; i++)
            mGrpReadElements((ModuleGroup) modSyntax.getGroupList().elementAt(i), node, module, comp);

        return comp;
    }

    /**
     * Stream form. It reads the module name as UTF, then a mandatory-group count followed by that
     * many UTF names, then a refinement count followed by that many records in mGrpReadElements's
     * layout. A zero or negative count reads nothing for that part.
     */
    public MibModuleCompliance mcReadElements(DataInputStream in, MibNode node, MibModule module) throws IOException
    {
        MibModuleCompliance comp = new MibModuleCompliance();
        comp.module = in.readUTF();

        int noOfMendGrp = in.readInt();

        if (noOfMendGrp > 0)
            comp.mandatoryGroups = "";
        for (int i = 0; i < noOfMendGrp; i++)
            comp.mandatoryGroups = comp.mandatoryGroups + in.readUTF() + " ,";
        if (noOfMendGrp > 0)
            comp.mandatoryGroups = comp.mandatoryGroups.substring(0, comp.mandatoryGroups.length() - 1);
        // discard last ','

        int modSyntaxCount = in.readInt();
        for (int i = 0; i < modSyntaxCount; i++)
            mGrpReadElements(in, node, module, comp);

        return comp;
    }

    // ////////////////////////////////////////////////////////////////////
    // Macro handlers
    // ////////////////////////////////////////////////////////////////////
    void readAgentCapabilitiesSyntax(SyntaxAgentCapabilities modSyntax, MibNode node, MibModule module)
    {
        // Copies AGENT-CAPABILITIES clauses onto node, converting the numeric status through
        // getStatus. Each SUPPORTS entry becomes one AgentCapabilitiesModule appended to
        // node.agentCap. That vector is added to, not replaced, so entries from an earlier call on
        // the same node remain.
        node.node_status = modSyntax.getStatus();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.productrelease = modSyntax.getProductRelease();
        node.description = modSyntax.getDescription();
        node.reference = modSyntax.getReference();

        int noOfModules = modSyntax.getSupportModule().size();
        for (int i = 0; i < noOfModules; i++)
        {
            AgentCapabilitiesModule modTemp = new AgentCapabilitiesModule();
            modTemp.readElements((ACModule) modSyntax.getSupportModule().elementAt(i), node, module);
            node.agentCap.addElement(modTemp);
        }
        // The node shares the parser's comment object by reference rather than holding a copy.
        node.commentObj = modSyntax.commentObj;
    }

    /**
     * Stream form. It reads the status int, product release as UTF, description and reference via
     * readNextDesc, a module count with that many module records, then seven comment strings.
     */
    void readAgentCapabilitiesSyntax(DataInputStream in, MibNode node, MibModule module)
        throws IOException
    {
        node.node_status = in.readInt();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.productrelease = in.readUTF();
        node.description = module.readNextDesc();
        node.reference = module.readNextDesc();

        int noOfModules = in.readInt();
        for (int i = 0; i < noOfModules; i++)
        {
            AgentCapabilitiesModule modTemp = new AgentCapabilitiesModule();
            modTemp.readElements(in, node, module);
            node.agentCap.addElement(modTemp);
        }
        // Comment strings arrive in the fixed order node, objType, prodRel, status, description,
        // reference, commentStr; reading them in any other order would silently swap field values.
        node.commentObj = new CommentClass();
        node.commentObj.node = module.readNextDesc();
        node.commentObj.objType = module.readNextDesc();
        node.commentObj.prodRel = module.readNextDesc();
        node.commentObj.status = module.readNextDesc();
        node.commentObj.description = module.readNextDesc();
        node.commentObj.reference = module.readNextDesc();
        node.commentObj.commentStr = module.readNextDesc();
    }

    // The macro type is taken from the syntax object itself; macType is not used here.
    void readElements(SyntaxOID s, int macType, MibNode node, MibModule module)
    {
        // Type codes not listed fall through with no effect. The OBJECT-TYPE and plain OBJECT
        // IDENTIFIER cases leave isVersion2Mib untouched, while every other handled macro sets it
        // to true. MODULE-IDENTITY and AGENT-CAPABILITIES also record the node on the module. Each
        // cast relies on getType agreeing with the syntax object's actual class.
        switch (s.getType())
        {
            case 32: // OBJECT-TYPE
                readObjectTypeSyntax((SyntaxObjectType) s, node, module);
                break;
            case 34: // MODULE-IDENTITY
                readModuleIdentitySyntax((SyntaxModuleIdentity) s, node, module);
                module.moduleIdentity = node;
                module.isVersion2Mib = true;
                break;
            case 35: // OBJECT-IDENTITY
                readObjectIdentitySyntax((SyntaxObjectIdentity) s, node, module);
                module.isVersion2Mib = true;
                break;
            case 36: // NOTIFICATION-TYPE
                readNotificationTypeSyntax((SyntaxNotification) s, node, module);
                module.isVersion2Mib = true;
                break;
            case 38: // MODULE-COMPLIANCE
                readModuleComplianceSyntax((SyntaxModuleCompliance) s, node, module);
                module.isVersion2Mib = true;
                break;
            case 37: // OBJECT-GROUP
                readObjectGroupSyntax((SyntaxObjectGroup) s, node, module);
                module.isVersion2Mib = true;
                break;
            case 39: // NOTIFICATION-GROUP
                readNotificationGroupSyntax((SyntaxNotificationGroup) s, node, module);
                module.isVersion2Mib = true;
                break;
            case 33: // AGENT-CAPABILITIES
                readAgentCapabilitiesSyntax((SyntaxAgentCapabilities) s, node, module);
                module.agentCapabilitiesNode = node;
                module.isVersion2Mib = true;
                break;
            case 1: // plain OBJECT IDENTIFIER
                readOBIDComments(s, node, module);
                break;
        }
    }

    void readElements(DataInputStream in, int macType, MibNode node, MibModule module)
        throws IOException
    {
        // Unlike the parsed form, this switch trusts the caller's macType. The stream must sit at
        // this macro's fields, and macType must match what was written, or the wrong reader
        // consumes them.
        switch (macType)
        {
            case 32: // OBJECT-TYPE
                readObjectTypeSyntax(in, node, module);
                break;
            case 34: // MODULE-IDENTITY
                readModuleIdentitySyntax(in, node, module);
                module.moduleIdentity = node;
                module.isVersion2Mib = true;
                break;
            case 35: // OBJECT-IDENTITY
                readObjectIdentitySyntax(in, node, module);
                module.isVersion2Mib = true;
                break;
            case 36: // NOTIFICATION-TYPE
                readNotificationTypeSyntax(in, node, module);
                module.isVersion2Mib = true;
                break;
            case 38: // MODULE-COMPLIANCE
                readModuleComplianceSyntax(in, node, module);
                module.isVersion2Mib = true;
                break;
            case 37: // OBJECT-GROUP
                readObjectGroupSyntax(in, node, module);
                module.isVersion2Mib = true;
                break;
            case 39: // NOTIFICATION-GROUP
                readNotificationGroupSyntax(in, node, module);
                module.isVersion2Mib = true;
                break;
            case 33: // AGENT-CAPABILITIES
                readAgentCapabilitiesSyntax(in, node, module);
                module.agentCapabilitiesNode = node;
                module.isVersion2Mib = true;
                break;
            case 1: // plain OBJECT IDENTIFIER
                readOBIDComments(in, node, module);
                break;
        }
    }

    /**
     * Sets status, description and reference, then builds one MibModuleCompliance per MODULE
     * clause into node.moduleCompliance. Finally it adds the node's label to module.moduleComps,
     * so the module holds one label per compliance node read.
     */
    void readModuleComplianceSyntax(SyntaxModuleCompliance modSyntax, MibNode node, MibModule module)
    {
        node.node_status = modSyntax.getStatus();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = modSyntax.getDescription();
        node.reference = modSyntax.getReference();

        int noOfModules = modSyntax.getModuleList().size();
        for (int i = 0; i < noOfModules; i++)
        {
            node.moduleCompliance.addElement(mcReadElements(
                (MCModule) modSyntax.getModuleList().elementAt(i), node, module));
        }

        module.moduleComps.addElement(node.getLabel());
        node.commentObj = modSyntax.commentObj;
    }

    /**
     * Stream form. It reads the status int, description and reference, a module count with that
     * many compliance records, then six comment strings; unlike agent capabilities there is no
     * prodRel.
     */
    void readModuleComplianceSyntax(DataInputStream in, MibNode node, MibModule module)
        throws IOException
    {
        node.node_status = in.readInt();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = module.readNextDesc();
        node.reference = module.readNextDesc();

        int noOfModules = in.readInt();
        for (int i = 0; i < noOfModules; i++)
        {
            node.moduleCompliance.addElement(mcReadElements(in, node, module));
        }
        // The label is registered before the comment strings are read, so an IOException while
        // reading them still leaves the label in moduleComps.
        module.moduleComps.addElement(node.getLabel());
        node.commentObj = new CommentClass();
        node.commentObj.node = module.readNextDesc();
        node.commentObj.objType = module.readNextDesc();
        node.commentObj.status = module.readNextDesc();
        node.commentObj.description = module.readNextDesc();
        node.commentObj.reference = module.readNextDesc();
        node.commentObj.commentStr = module.readNextDesc();
    }

    /**
     * Copies identity clauses. Each getRevision(i) yields a two-element array whose index 0 holds
     * the revision and index 1 its description, split into two parallel vectors sized to the
     * revision count. Status is not set for this macro.
     */
    void readModuleIdentitySyntax(SyntaxModuleIdentity modSyntax, MibNode node, MibModule module)
    {
        node.description = modSyntax.getDescription();
        node.lastupdated = modSyntax.getLastUpdated();
        node.organization = modSyntax.getOrganization();
        node.contactinfo = modSyntax.getContactInfo();

        int revisionCount = modSyntax.getRevisionCount();
        node.revisions = new Vector<String>(revisionCount);
        node.revisionDescriptions = new Vector<String>(revisionCount);

        String[] revisions;
        for (int i = 0; i < revisionCount; i++)
        {
            revisions = modSyntax.getRevision(i);
            node.revisions.addElement(revisions[0]);
            node.revisionDescriptions.addElement(revisions[1]);
        }
        node.commentObj = modSyntax.commentObj;
    }

    /**
     * The stream layout differs from the parsed form: revisions and their descriptions come as two
     * separate runs, each preceded by its own count.
     */
    void readModuleIdentitySyntax(DataInputStream in, MibNode node, MibModule module)
        throws IOException
    {
        node.description = module.readNextDesc();
        node.lastupdated = in.readUTF();
        node.organization = in.readUTF();
        node.contactinfo = module.readNextDesc();

        // in.read() reads a single byte, so the count ranges from 0 to 255. At end of stream it
        // returns -1, which the Vector constructor rejects with IllegalArgumentException.
        int revisionCount = in.read();
        node.revisions = new Vector<String>(revisionCount);

        for (int i = 0; i < revisionCount; i++)
        {
            node.revisions.addElement(module.readNextDesc());
        }

        revisionCount = in.read();
        node.revisionDescriptions = new Vector<String>(revisionCount);

        for (int i = 0; i < revisionCount; i++)
        {
            node.revisionDescriptions.addElement(module.readNextDesc());
        }
        
        // Seven comment strings follow in the order node, objType, lastUpd, org, conInfo,
        // description, commentStr.
        node.commentObj = new CommentClass();
        node.commentObj.node = module.readNextDesc();
        node.commentObj.objType = module.readNextDesc();
        node.commentObj.lastUpd = module.readNextDesc();
        node.commentObj.org = module.readNextDesc();
        node.commentObj.conInfo = module.readNextDesc();
        node.commentObj.description = module.readNextDesc();
        node.commentObj.commentStr = module.readNextDesc();

    }

    /**
     * Copies NOTIFICATION-GROUP clauses and joins the NOTIFICATIONS list into notificationsNames.
     * For example, x and y give "x ,y " after the final comma is cut. With an empty list,
     * notificationsNames is left as it was.
     */
    void readNotificationGroupSyntax(SyntaxNotificationGroup modSyntax, MibNode node, MibModule module)
    {
        node.node_status = modSyntax.getStatus();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = modSyntax.getDescription();
        node.reference = modSyntax.getReference();

        int noOfNotif = modSyntax.notifications.size();
        if (noOfNotif > 0)
            node.notificationsNames = "";
        for (int i = 0; i < noOfNotif; i++)
        {
            node.notificationsNames = node.notificationsNames +
                modSyntax.notifications.elementAt(i) + " ,";
        }
        if (noOfNotif > 0)
            node.notificationsNames = node.notificationsNames.substring(0, node.notificationsNames.length() - 1);
        // discard last ','
        node.commentObj = modSyntax.commentObj;
    }

    /**
     * Stream form. It reads the status int, description and reference, a notification count with
     * that many UTF names, then seven comment strings. The comment strings are read even when the
     * count is zero.
     */
    void readNotificationGroupSyntax(DataInputStream in, MibNode node, MibModule module)
        throws IOException
    {
        node.node_status = in.readInt();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = module.readNextDesc();
        node.reference = module.readNextDesc();

        int noOfNotif = in.readInt();
        if (noOfNotif > 0)
            node.notificationsNames = "";

        for (int i = 0; i < noOfNotif; i++)
        {
            node.notificationsNames = node.notificationsNames + in.readUTF() + " ,";
        }
        if (noOfNotif > 0)
            node.notificationsNames = node.notificationsNames.substring(0, node.notificationsNames.length() - 1);
        // discard last ','
        node.commentObj = new CommentClass();
        node.commentObj.node = module.readNextDesc();
        node.commentObj.objType = module.readNextDesc();
        node.commentObj.objects = module.readNextDesc();
        node.commentObj.status = module.readNextDesc();
        node.commentObj.description = module.readNextDesc();
        node.commentObj.reference = module.readNextDesc();
        node.commentObj.commentStr = module.readNextDesc();
    }

    /**
     * Registers the node in module.notificationList under its label first, so the entry exists
     * even when the method returns early below.
     */
    void readNotificationTypeSyntax(SyntaxNotification modSyntax, MibNode node, MibModule module)
    {
        module.notificationList.put(node.label, node);
        node.node_status = modSyntax.getStatus();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = modSyntax.getDescription();
        node.reference = modSyntax.getReference();
        // The comment is assigned before the empty-objects return, so it is set on both paths.
        node.commentObj = modSyntax.commentObj;

        int noOfObjects = modSyntax.objects.size();
        if (noOfObjects == 0)
        {
            return;
        }
        // node.objects and objectNames are only replaced when OBJECTS is non-empty; with none, any
        // values already on the node stay.
        node.objects = new Vector<String>(noOfObjects);
        StringBuffer str = new StringBuffer();
        String tmpStr = null;
        String tmpStr1 = null;
        for (int i = 0; i < noOfObjects; i++)
        {
            tmpStr1 = (String) modSyntax.objects.elementAt(i);
            node.objects.addElement(tmpStr1);
            tmpStr = tmpStr1 + " ,";
            str.append(tmpStr);
        }
        if (noOfObjects > 0)
        {
            node.objectNames = str.toString();
            node.objectNames = node.objectNames.substring(0, node.objectNames.length() - 1);
        }
        // discard last ','
    }

    /**
     * Stream form. It registers the node just as the parsed form does, and reads the object list
     * only when its count is positive. The seven comment strings are always read afterwards.
     */
    void readNotificationTypeSyntax(DataInputStream in, MibNode node, MibModule module)
        throws IOException
    {
        module.notificationList.put(node.label, node);
        node.node_status = in.readInt();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = module.readNextDesc();
        node.reference = module.readNextDesc();

        String tmpStr1 = null;
        int noOfObjects = in.readInt();
        if (noOfObjects > 0)
        {
            node.objects = new Vector<String>(noOfObjects);
            StringBuffer str = new StringBuffer();
            String tmpStr = null;
            for (int i = 0; i < noOfObjects; i++)
            {
                tmpStr1 = in.readUTF();
                node.objects.addElement(tmpStr1);
                tmpStr = tmpStr1 + " ,";
                str.append(tmpStr);
            }
            node.objectNames = str.toString();
            node.objectNames = node.objectNames.substring(0, node.objectNames.length() - 1);
        }
        // discard last ','
        node.commentObj = new CommentClass();
        node.commentObj.node = module.readNextDesc();
        node.commentObj.objType = module.readNextDesc();
        node.commentObj.objects = module.readNextDesc();
        node.commentObj.status = module.readNextDesc();
        node.commentObj.description = module.readNextDesc();
        node.commentObj.reference = module.readNextDesc();
        node.commentObj.commentStr = module.readNextDesc();
    }

    /**
     * Copies only the node and commentStr fields into a fresh CommentClass rather than sharing the
     * parser's object. It requires modSyntax.commentObj to be non-null.
     */
    void readOBIDComments(SyntaxOID modSyntax, MibNode node, MibModule module)
    {
        node.commentObj = new CommentClass();
        node.commentObj.node = modSyntax.commentObj.node;
        node.commentObj.commentStr = modSyntax.commentObj.commentStr;
    }

    /**
     * Reads exactly two comment strings, matching the two fields the parsed form copies.
     */
    void readOBIDComments(DataInputStream in, MibNode node, MibModule module)
    throws IOException 
    {
    node.commentObj = new CommentClass();
    node.commentObj.node = module.readNextDesc();
    node.commentObj.commentStr = module.readNextDesc();
    }

    /**
     * Copies OBJECT-GROUP clauses. node.objects is always replaced, even with an empty Vector,
     * whereas objectNames is only set when there is at least one member. Both list the OBJECTS
     * clause in the same order.
     */
    void readObjectGroupSyntax(SyntaxObjectGroup modSyntax, MibNode node, MibModule module)
    {
        node.node_status = modSyntax.getStatus();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = modSyntax.getDescription();
        node.reference = modSyntax.getReference();

        int noOfobjects = modSyntax.objects.size();
        node.objects = new Vector<String>(noOfobjects);

        if (noOfobjects > 0)
            node.objectNames = "";
        for (int i = 0; i < noOfobjects; i++)
        {
            node.objectNames = node.objectNames + modSyntax.objects.elementAt(i) + " ,";
            node.objects.addElement(modSyntax.objects.elementAt(i));
        }
        if (noOfobjects > 0)
            node.objectNames = node.objectNames.substring(0, node.objectNames.length() - 1);
        // discard last ','
        node.commentObj = modSyntax.commentObj;
    }

    /**
     * Stream form. It reads the status int, description and reference, an object count with that
     * many UTF names, then seven comment strings.
     */
    void readObjectGroupSyntax(DataInputStream in, MibNode node, MibModule module)
        throws IOException
    {
        node.node_status = in.readInt();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = module.readNextDesc();
        node.reference = module.readNextDesc();

        int noOfObjects = in.readInt();
        node.objects = new Vector<String>();

        if (noOfObjects > 0)
            node.objectNames = "";
        String tmpStr = "";
        for (int i = 0; i < noOfObjects; i++)
        {
            tmpStr = in.readUTF();
            node.objectNames = node.objectNames + tmpStr + " ,";
            node.objects.addElement(tmpStr);
        }
        if (noOfObjects > 0)
            node.objectNames = node.objectNames.substring(0, node.objectNames.length() - 1);
        // discard last ','
        node.commentObj = new CommentClass();
        node.commentObj.node = module.readNextDesc();
        node.commentObj.objType = module.readNextDesc();
        node.commentObj.objects = module.readNextDesc();
        node.commentObj.status = module.readNextDesc();
        node.commentObj.description = module.readNextDesc();
        node.commentObj.reference = module.readNextDesc();
        node.commentObj.commentStr = module.readNextDesc();
    }

    /**
     * Only status, description and reference are copied, and the comment object is shared by
     * reference.
     */
    void readObjectIdentitySyntax(SyntaxObjectIdentity modSyntax, MibNode node, MibModule module)
    {
        node.node_status = modSyntax.getStatus();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = modSyntax.getDescription();
        node.reference = modSyntax.getReference();
        node.commentObj = modSyntax.commentObj;

    }

    /**
     * Stream form. It reads the status int, description and reference, then six comment strings
     * with no objects field.
     */
    void readObjectIdentitySyntax(DataInputStream in, MibNode node, MibModule module)
        throws IOException
    {
        node.node_status = in.readInt();
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        node.description = module.readNextDesc();
        node.reference = module.readNextDesc();

        node.commentObj = new CommentClass();
        node.commentObj.node = module.readNextDesc();
        node.commentObj.objType = module.readNextDesc();
        node.commentObj.status = module.readNextDesc();
        node.commentObj.description = module.readNextDesc();
        node.commentObj.reference = module.readNextDesc();
        node.commentObj.commentStr = module.readNextDesc();

    }

    /**
     * Handles OBJECT-TYPE in three exclusive shapes. A table names a sequence, an entry has a
     * non-empty INDEX list (optionally AUGMENTS), and anything else is a leaf whose SYNTAX becomes
     * a LeafSyntax. The debugPrint calls only report progress.
     */
    void readObjectTypeSyntax(SyntaxObjectType modSyntax, MibNode node, MibModule module)
    {
        node.node_status = modSyntax.getStatus();
        module.debugPrint("Reading OBJECT_TYPE");
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        module.debugPrint("Node status " + node.getStatus());

        node.node_access = modSyntax.getAccess();
        node.access = (new MibModule()).getAccess(node.node_access);
        module.debugPrint("Node access " + node.getNodeAccessStr());

        node.description = modSyntax.getDescription();
        module.debugPrint("Description " + node.description);

        node.reference = modSyntax.getReference();
        module.debugPrint("Reference " + node.reference);

        node.units = modSyntax.getUnits();
        module.debugPrint("Units " + node.units);

        node.defval = modSyntax.getDefVal();
        module.debugPrint("Defval " + node.defval);

        LeafSyntax leafSyntax;
        boolean hasSequence = modSyntax.getSequence() != null;
        module.debugPrint("sequence ? " + hasSequence);
        if (hasSequence)
        {
            node.tableSequence = modSyntax.getSequence();
            // The named Sequence must already be in module.seqList, and its elements become the
            // table's column list in tableItems.
            Sequence rowSeq = (Sequence) module.seqList.get(node.tableSequence);
            node.tableItems = rowSeq.getElements();
        }
        else
        {
            // An entry is recognised only by a non-empty INDEX list. When a parent exists, the
            // parent table's sequence name becomes the row name.
            boolean isIndexed = modSyntax.getIndices().size() > 0;
            module.debugPrint("Is it indexed ? " + isIndexed);
            if (isIndexed)
            {
                if (node.parent != null)
                {
                    node.rowName = node.parent.tableSequence;
                }
                // For AUGMENTS, setAugment resolves the named table through the module. The row
                // then shares, rather than copies, the augmented node's indexNames Vector. If the
                // lookup yields null, indexNames is left unchanged.
                boolean hasAugments = modSyntax.augments != null;
                if (hasAugments)
                {
                    String augTable = modSyntax.augments.getName();
                    node.isAugments = hasAugments;
                    node.setAugment(augTable, module);
                    MibNode augNode = node.getAugments();
                    if (augNode != null)
                        node.indexNames = augNode.indexNames;
                }
                else
                {
                    boolean isImplied = modSyntax.isImplied();
                    node.isImplied = isImplied;
                    node.impliedNode = modSyntax.getImpliedNode();
                    // Indices are appended to any existing indexNames, so reading the same node
                    // twice lists each index twice.
                    int noOfNodes = modSyntax.getIndices().size();
                    if (node.indexNames == null)
                        node.indexNames = new Vector();
                    for (int i = 0; i < noOfNodes; i++)
                        node.indexNames.addElement(modSyntax.getIndices().elementAt(i));
                }
            }
            else
            {
                // Only a non-table, non-indexed object gets a parsed syntax; tables and entries
                // leave node.syntax unchanged.
                leafSyntax = new LeafSyntax();
                leafSyntax = leafSyntax.readType(modSyntax.getSyntax(), node, module);
                node.syntax = leafSyntax;
            }
        }
        node.commentObj = modSyntax.commentObj;
    }

    /**
     * Stream form with the same three shapes. Its flags arrive in order: has-sequence, then
     * is-indexed, then has-augments, then is-implied. Each later flag is read only on the branch
     * that needs it.
     */
    void readObjectTypeSyntax(DataInputStream in, MibNode node, MibModule module)
        throws IOException
    {
        node.node_status = in.readInt();
        module.debugPrint("Reading OBJECT_TYPE");
        MibModule m = new MibModule();
        node.status = m.getStatus(node.node_status);
        module.debugPrint("Node status " + node.getStatus());

        node.node_access = in.readInt();
        node.access = (new MibModule()).getAccess(node.node_access);
        module.debugPrint("Node access " + node.getNodeAccessStr());

        node.description = module.readNextDesc();
        module.debugPrint("Description " + node.description);

        node.reference = module.readNextDesc();
        module.debugPrint("Reference " + node.reference);

        node.units = in.readUTF();
        module.debugPrint("Units " + node.units);

        node.defval = in.readUTF();
        module.debugPrint("Defval " + node.defval);

        LeafSyntax leafSyntax;
        boolean hasSequence = in.readBoolean();
        module.debugPrint("sequence ? " + hasSequence);
        if (hasSequence)
        {
            node.tableSequence = in.readUTF();
            Sequence rowSeq = (Sequence) module.seqList.get(node.tableSequence);
            node.tableItems = rowSeq.getElements();
        }
        else
        {
            boolean isIndexed = in.readBoolean();
            module.debugPrint("Is it indexed ? " + isIndexed);
            if (isIndexed)
            {
                if (node.parent != null)
                {
                    node.rowName = node.parent.tableSequence;
                }
                boolean hasAugments = in.readBoolean();
                if (hasAugments)
                {
                    String augTable = in.readUTF();
                    node.isAugments = hasAugments;
                    node.setAugment(augTable, module);
                    MibNode augNode = node.getAugments();
                    if (augNode != null)
                        node.indexNames = augNode.indexNames;
                }
                else
                {
                    boolean isImplied = in.readBoolean();
                    node.isImplied = isImplied;
                    // The implied index name is present in the stream only when the flag is true,
                    // whereas the parsed form always stores getImpliedNode.
                    if (isImplied)
                        node.impliedNode = in.readUTF();
                    int noOfNodes = in.readInt();
                    if (node.indexNames == null)
                        node.indexNames = new Vector();
                    for (int i = 0; i < noOfNodes; i++)
                        node.indexNames.addElement(in.readUTF());
                }
            }
            else
            {
                leafSyntax = new LeafSyntax();
                leafSyntax = leafSyntax.readType(in, node, module);
                node.syntax = leafSyntax;
            }
        }
        // Ten comment strings follow in the order node, objType, syntax, units, access, status,
        // description, reference, defval, commentStr.
        node.commentObj = new CommentClass();
        node.commentObj.node = module.readNextDesc();
        node.commentObj.objType = module.readNextDesc();
        node.commentObj.syntax = module.readNextDesc();
        node.commentObj.units = module.readNextDesc();
        node.commentObj.access = module.readNextDesc();
        node.commentObj.status = module.readNextDesc();
        node.commentObj.description = module.readNextDesc();
        node.commentObj.reference = module.readNextDesc();
        node.commentObj.defval = module.readNextDesc();
        node.commentObj.commentStr = module.readNextDesc();

    }

}
