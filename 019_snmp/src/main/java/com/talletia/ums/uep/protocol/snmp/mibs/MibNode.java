/*
 * Represents one node of a MIB object tree: its label, sub-identifier, parent and ordered
 * children, plus the clause values (syntax, access, status, indexes, table items, module details)
 * that parsing fills in. The tree is built top-down by the two readElements methods. They read a
 * node from a parsed SyntaxOID or a binary stream, classify its sub-identifier, hang it under its
 * parent with addChild and recurse into its children, registering them in the MibModule's tables.
 * addChild keeps each child list sorted by sub-identifier and pushes the parent's cached numeric
 * or label OID down to the new child, while getOID and getOIDString compute and cache paths by
 * walking parents. Query methods then classify nodes as tables, rows, columns, indexes or scalars
 * from index names and table items, and decodeDefval turns DEFVAL text into an SnmpVar through the
 * node's LeafSyntax.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.CommentClass;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implementing MIBConstants gives direct access to the macroStr and accessStr lookup tables, which
 * the string getters index with the stored type and access codes.
 */
public class MibNode implements Serializable, MIBConstants{

  private static final long serialVersionUID = 4557904085227964210L;
  String  impliedNode = null;
    Object  userObj = null;
    CommentClass  commentObj = null;
    boolean isImported = false;
    /**
     * Sub-identifier under the parent. -1 marks a number not yet known, which readElements queues
     * in the module's unResolvedNodes; values below -1 are placeholders that readElements replaces
     * from MibOperations.oidNums for standard labels.
     */
    int subid = -1;
    /**
     * Children in ascending sub-identifier order as maintained by addChild; getChild,
     * getNextLeafNode and the OID propagation in updateOID all walk this list.
     */
    Vector  childList = new Vector();
    boolean isAugments = false;
    /**
     * augmentNode is the row this row augments; augmentStr holds that row's label and can be set
     * on its own by setAugment(String, MibModule) while augmentNode is still empty.
     */
    MibNode  augmentNode = null;
    String  augmentStr = null;
    /**
     * Cached numeric path, filled by getOID or pushed down by updateOID(int[]); once set, both
     * return or keep it instead of recomputing from the parent chain.
     */
    int oid_array[] = null;
    /**
     * Cached dotted label path such as ".iso.org", filled by updateOID(String); getOIDString
     * prefers it to walking the parents.
     */
    String oid_string = null;
    boolean isImplied = false;
    MibNode  nextNode = null;
	/**
	 * getRevision reports element 0 of revisions, or null when the vector is missing or empty.
	 */
	Vector revisions;
	Vector revisionDescriptions;
	/**
	 * When objectNames is null, getObjectNames concatenates these entries instead.
	 */
	Vector objects;
	
    /**
     * Set by readElements when it met the "org" label with the -5555 placeholder and replaced its
     * number.
     */
    boolean addedForResolving = false;
    /**
     * Macro type code; -1 means unset, and getMacroType then falls back to the macroType text.
     */
    int m_type = -1;
    /**
     * Kept apart from parent: OID building and module-name lookup walk parent, not this field.
     */
    MibNode remoteParent = null;

    /**
     * Module that defined the node; null means inherited, since getModuleName climbs parents until
     * one has a name.
     */
    String moduleName = null; 
    String macroType = null;
    String label = null;
    MibNode parent;
    LeafSyntax syntax;
    int     access;
    String status;
    /**
     * Index into statusStr for printStatus.
     */
    int node_status = -1;  
    /**
     * Index into accessStr; -1 means no access code, for which getNodeAccessStr returns null.
     * isReadable and isWriteable test this field, not access.
     */
    int node_access = -1;  
    String description;
    String reference;
    /**
     * Index names of a row; the list may contain the "IMPLIED" marker, which getExternalIndices
     * removes.
     */
    Vector  indexNames;
    String defval;
    String tableSequence;
    String rowName;

    /**
     * Column labels of a table; getTableItems hands out a copy and isTable tests it for being
     * non-empty.
     */
    Vector tableItems = null; 
    String units;
    String lastupdated;
    String organization;
    String contactinfo;
    String revdescription;
	Vector moduleCompliance = new Vector();
	Vector agentCap = new Vector();
	String objectNames;
	String notificationsNames;
	String productrelease;

    MibNode() {
    }

    /**
     * Picks the module the child is attributed to: the child's own module when it has one set,
     * otherwise this node's possibly inherited module, then delegates to the two-argument form.
     */
    MibNode addChild (MibNode  n)
    {
        if ( MibOperations.errMsg ) {
	    System.err.println(SnmpUtils.getString("Node :")+" "+getLabel()+"\n" +
		toTagString());
	    System.err.println(SnmpUtils.getString("Node :")+" "+n.getLabel()+"\n" +
		n.toTagString());
	}

        if (n.moduleName == null) {
            return addChild(n, getModuleName());
        }
        return addChild(n, n.getModuleName());
    }

    /**
     * Inserts n before the first child with a strictly larger sub-identifier and returns n itself.
     * Example: with children numbered 1, 3, 5, adding 4 stops at 5 and goes to index 2; adding
     * another 3 passes the existing 3 and also lands before 5, so equal numbers keep arrival
     * order. A child numbered -1 is never placed mid-list: each pass only logs for it and it is
     * appended at the end.
     */
    MibNode addChild(MibNode n, String moduleName) {
        // Pushing this node's cached paths into the new child and its subtree keeps them
        // consistent; with nothing cached here the child computes its own later.
        if(oid_array != null) {
            n.updateOID(oid_array);
        }
        if(oid_string != null) {
            n.updateOID(oid_string);
        }
        boolean externalModule = false;
        // externalModule is true when the chosen module differs from this node's known module; a
        // null module here leaves it false.
        if (!moduleName.equals(getModuleName()) && getModuleName() != null) {
            externalModule = true;
        }
        int i = 0;
        int max = childList.size();
        while (i < max) {
            MibNode   curNode = (MibNode) childList.elementAt(i);
            int     subid = n.getSubid();
            if (subid != -1) {
                if (subid < curNode.getSubid()) {  
                    childList.insertElementAt(n, i);
                    if (externalModule) {
                        n.setParent( this);
                    } else {
                        n.setParent(this);
                    }
                    break;
                }
            } else if ( MibOperations.errMsg )
                System.err.println(SnmpUtils.getString("Critical error in adding child")+
				   " "+ n.getLabel()+"\n" +n.toTagString() );
            i++;
        }
        // Reached only when no larger sibling was found, including an empty list, so the child
        // goes last.
        if (i == max) {
            childList.addElement(n);
            if (externalModule) {
                n.setParent(this);
            } else {
                n.setParent(this);
            }
        }
        return (n);
    }

    /**
     * Registers this node under its label in mib.nodeList when it belongs to that module, then
     * recurses into every child regardless of module, so nodes of mib below foreign nodes are
     * reached too. A later node with the same label replaces an earlier entry.
     */
    void addToNodeList(MibModule mib)
    {
        if (mib.getName().equals(getModuleName()))
        {
            mib.nodeList.put(label, this);
        }
        for (Enumeration local_enm = childList.elements(); local_enm.hasMoreElements();)
        {
            MibNode   local_tree = (MibNode) local_enm.nextElement();
            local_tree.addToNodeList(mib);
        }
    }

    /**
     * Builds a copy marked as imported. Plain values are copied, syntax is cloned, and childList,
     * indexNames and tableItems become new Vectors sharing their elements, so the children are the
     * same MibNode objects. Each ancestor is copied recursively up to the root, and each copied
     * parent's child list still holds the original children, not this copy. defval, units, the
     * augment links and the cached OIDs are not copied and keep their defaults.
     */
    MibNode cloneNode () {
        MibNode   thisNew;
        thisNew = new MibNode();

        thisNew.isImported = true;
        if (moduleName != null) {
            thisNew.moduleName = moduleName;
        }
        thisNew.m_type = m_type;
        if (macroType != null) {
            thisNew.macroType = macroType;
        }
        thisNew.label = label;
        thisNew.subid = subid;
        if (parent != null) {
            thisNew.parent = parent.cloneNode();
        } else {
            thisNew.parent = null;
        }
        thisNew.childList = (Vector) childList.clone();
        // If cloning fails, the message is printed and the copy is left without a syntax.
        try {
	if (syntax != null)
	    thisNew.syntax = (LeafSyntax) syntax.clone();
	} catch(CloneNotSupportedException cnse) {
        System.out.println(cnse.getMessage());
	}
        thisNew.access = access;
        thisNew.node_access = node_access;
        if (status != null) {
            thisNew.status = status;
        }
        if (description != null) {
            thisNew.description = description;
        }
        if (reference != null) {
            thisNew.reference = reference;
        }
        if (indexNames != null) {
            thisNew.indexNames = (Vector) indexNames.clone();
        }
		
	if (tableItems != null) {
            thisNew.tableItems = (Vector) tableItems.clone();
        }
        return thisNew;
    }

    /**
     * Compares the first m5 entries, capped at smallOID's length: returns 1 when bigOID is smaller
     * at the first difference, -1 when it is larger, and 0 when the compared prefix matches.
     * Example: {1,3,6} against {1,3,7} with m5 = 3 gives 1, and {1,3,6} against {1,3,6,1} gives 0.
     * bigOID must hold at least m5 entries.
     */
    int compare(int bigOID[], int smallOID[], int m5) {
	    int i;
        if (smallOID.length < m5) {
            m5 = smallOID.length;
        }
        for (i = 0; i < m5; i++) {
            if (bigOID[i] < smallOID[i]) {
                return 1;
            }
            if (bigOID[i] > smallOID[i]) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Builds the binding for one instance: the node's numeric OID followed by the suffix that the
     * syntax encodes from indexVector and inodes. Example: node OID {1,3,6} and suffix {7,2} give
     * {1,3,6,7,2}. A node without syntax cannot be used here.
     */
    public SnmpVarBind createSnmpVarBind(Vector indexVector, SnmpVar variable, Vector inodes)
    {
        int myOid[] = syntax.encodeInstanceString(indexVector, inodes);
        int nodeOid[] = getOID();
        int fullOid[] = new int[myOid.length + nodeOid.length];

        int i;

        for ( i = 0; i < nodeOid.length; i++) {
            fullOid[i] = nodeOid[i];
        }

        // i carries on from nodeOid.length, so the suffix lands directly after the node's own
        // sub-identifiers.
        for (int j = 0; j < myOid.length; j++) {
            fullOid[i++] = myOid[j];
        }

        SnmpOID      partialOID = new SnmpOID(fullOid);

        // Longer OIDs only produce a warning; the binding is still created.
        if ( fullOid.length > 128 ) {
            if (MibOperations.errMsg) {
		System.err.println(SnmpUtils.getString("Warning : OID Sub-Identifiers exceed 128")+" ");
	    }
        }

	SnmpVarBind  createdVarBind = new SnmpVarBind(partialOID, variable);

        return createdVarBind;
    }

    /**
     * Converts the DEFVAL text into an SnmpVar of this node's syntax type. getDefval has already
     * removed one pair of surrounding double quotes. Here the text is trimmed, a value that is
     * only a brace gives null, and one leading "{" and one trailing "}" are stripped. The syntax
     * type code selects the conversion, and an unrecognised code raises MibException.
     */
    public SnmpVar decodeDefval() throws MibException, SnmpException {
        String defval = getDefval();
        if (defval == null) {
            return null;
        }
        defval = defval.trim();
        if (defval.equals("{") || defval.equals("}")) {
            return null;
        }
        if (defval.startsWith("{")) {
            defval = defval.substring(1, defval.length());
        }
        if (defval.endsWith("}")) {
            defval = defval.substring(0, defval.length() - 1);
        }
        int  type = getSyntax().getType();
        switch (type) {
        // numeric types
        case 2:  
	case 65:  
	case 66:  
	case 67:  
	case 70: 
	case 71: 
            // An empty value left after brace stripping, as from "{}", gives no default instead of
            // a parse attempt.
            if (defval.equals("")) {
                return null;
            }
            return syntax.createVariable(defval);
        case 4: // OCTET STRING Type
            // A quoted literal ends in a radix letter. The letter is read from the last character,
            // and the substring drops the opening quote plus the closing quote and letter.
            // Example: "'0A0B'H" leaves "0A0B".
            if (defval.startsWith("'") ||defval.startsWith("`")) {
                char c = defval.charAt(defval.length() - 1);
                defval = defval.substring(1, defval.length() - 2);
                switch (c) {
                case 'b':
                case 'B':
		    {
			String str;
                    char[] bits;
                    // Bits are taken eight at a time, each group becoming one char; a shorter last
                    // group is parsed as it stands. Example: "0000000101" gives two chars, values
                    // 1 and 1.
                    if (defval.length() % 8 == 0) { 
                        bits = new char[defval.length() / 8];
                    } else {
                        bits = new char[defval.length() / 8 + 1];
                    }
                    for (int i = 0; i < bits.length; i++) {
                        if (i * 8 + 8 <= defval.length()) {
                            str = defval.substring(i * 8, i * 8 + 8);
                        } else {
                            str = defval.substring(i * 8);
                        }
                        int  temp = Integer.parseInt(str, 2);
                        bits[i] = (char) temp;
                    }
                    defval = new String(bits);
                    return syntax.createVariable(defval);
		    }
                case 'H':  
                case 'h':
		    {
		    String str;
                    char[] bits;
                    // Hex digits are taken in pairs, one char per pair, and an odd last digit is
                    // parsed alone. Example: "0A0B" gives chars 10 and 11, and "0A0" gives 10 and
                    // 0.
                    if (defval.length() % 2 == 0) 
                        bits = new char[defval.length() / 2];
                    else {
                        bits = new char[defval.length() / 2 + 1];
                    }
                    for (int i = 0; i < bits.length; i++) {
                        if (i * 2 + 2 <= defval.length())
                            str = defval.substring(i * 2, i * 2 + 2);
                        else {
                            str = defval.substring(i * 2);
                        }
                        int  temp = Integer.parseInt(str, 16);
                        bits[i] = (char) temp;
                    }
                    defval = new String(bits);
                    return syntax.createVariable(defval);
		    }
                default :
                    throw new MibException(SnmpUtils.getString("Exception in parsing OCTET STRING defval:")+
                                           " " + c + "\n");
                }
            }
            // A value not opened by ' or ` is handed to the syntax unchanged.
            return syntax.createVariable(defval);
        case 5:  
            return syntax.createVariable(defval);
        case 6: // OBJECT IDENTIFIER Type
            defval = defval.trim();
            String  oidVal = "";
            // Only a value that still begins with a brace after the outer strip is converted: its
            // whitespace-separated tokens are joined with dots, so "{iso 3}" becomes ".iso.3.".
            // Any other value yields null.
            if (defval.startsWith("{")) {
                defval = defval.substring(1, defval.length());
                if (defval.endsWith("}")) {
                    defval = defval.substring(0, defval.length() - 1);
                }
                oidVal = ".";
                StringTokenizer st = new StringTokenizer(defval);
                while (st.hasMoreTokens()) {
                    String  str = st.nextToken();
                    oidVal = oidVal + str + ".";
                }
                return syntax.createVariable(oidVal);
            }
            return null;

        // The quoted form is read with the same quote-and-letter stripping as OCTET STRING, but
        // binary is refused outright.
        case 64: // IpAddress Type
            if (defval.startsWith("'") ||defval.startsWith("`")) {
                StringBuffer dottedIp = new StringBuffer();
                char c = defval.charAt(defval.length() - 1);
                defval = defval.substring(1, defval.length() - 2);
                switch (c) {
                case 'b':
                case 'B': 
                    throw new MibException(SnmpUtils.getString("Ipaddress can't be represented in binary format in DEFVAL clause")+"\n");
                case 'H':  
                case 'h':
                    int  k;
                    if (defval.length() == 8) {
                        for (int i = 0; i < 4; i++) {
                            k = i * 2;
                            String  oct = defval.substring(k, k + 2);
                            if (i != 0) {
                                dottedIp.append(".");
                            }
                            dottedIp.append(Long.toString(Long.parseLong(oct, 16)));
                        }
                    } else {
                        throw new MibException(SnmpUtils.getString("Some problem in decoding IPADDRESS defval:")+
                                               " " + defval + "+\n");
                    }
                    defval = dottedIp.toString();
                    return syntax.createVariable(defval);
                default :
                    throw new MibException(SnmpUtils.getString("Exception in parsing defval:")+
                                           " " + c + "\n");
                }
            }
            // An unquoted value goes to the syntax unchanged.
            return syntax.createVariable(defval);
        default:
            throw new MibException( SnmpUtils.getString("Could not recognize syntax type:")+
                                    " " + syntax.type + SnmpUtils.getString("in DEFVAL"));
        }
    }


    public int getAccess() {
        return access;
    }

    public Vector getAgentCapabilities() {
	    return agentCap;
	}

    public MibNode getAugments() {
        return (augmentNode);
    }

    /**
     * Linear search by sub-identifier; returns the first match, or null when no child has that
     * number.
     */
    public MibNode getChild (int  s) {
        int max = childList.size();
        for (int i = 0; i < max; i++) {
            MibNode   curNode = (MibNode) childList.elementAt(i);
            if (curNode.getSubid() == s) {
                return curNode;
            }
        }
        return null;
    }

    public Vector getChildList() {
        return childList;
    }

    CommentClass getCommentObject () {
        return commentObj;
    }

    /**
     * Finds the nearest node shared by this node's path and n's path. A matching label, or an
     * ancestor or descendant relation tested on numeric OIDs, answers directly. Otherwise this
     * node's ancestors are tried from the parent upward, checking whether each label appears in
     * n's label path. The result is null when no ancestor matches.
     */
    public MibNode getCommonAncestorWith(MibNode  n)
    {
        MibNode retNode = null;

        if (n.getLabel().equals(label))
            return n;

        if (n.isAncestorOf(this))
            return n;

        if (n.isDescendentOf(this))
            return this;

        retNode = getParent();

        while (retNode != null)
        {
            if ((n.getOIDVector()).contains(retNode.label))
                return retNode;
            else
                retNode = retNode.getParent();
        }       

        return retNode;
    }       
	
	public String getContactinfo() {
		return contactinfo;
	}
	
    /**
     * Strips one pair of surrounding double quotes for the caller, but the stored defval stays
     * quoted.
     */
    public String getDefval() {
        if (defval != null && defval.startsWith("\"") && defval.endsWith("\"")) {
           String defValBuffer = defval.substring(1, defval.length() -1);
           return defValBuffer;
        }
        return defval;
    }

    /**
     * Unlike getDefval, the unquoted text is written back, so later calls, printDescription and
     * toTagString see it without quotes.
     */
    public String getDescription() {
        String s;
        if (description != null && description.startsWith("\"") &&
            description.endsWith("\"")) {
            s = description.substring(1, description.length() - 1);
            description = s;
        } 
        return description;
    } 
    
    /**
     * Returns the external  indices of a table node with its current 
     * indices 
     */
    public Vector getExternalIndices() {
        // Returned empty when this node is not a row.
        Vector externalIndicesVector = new Vector();

        if (isTableEntry()) {
            // The parent table's columns are taken twice: parentTableItemsVector becomes the
            // result, and tableItemsVector keeps the original columns for the removal pass.
            // getTableItems already returns a copy, so the table's own list is not touched.
            Vector parentTableItemsVector = getParent().getTableItems();
            Vector tableItemsVector = (Vector) parentTableItemsVector.clone();
            Vector currentIndicesVector = getIndexNames();
            // An AUGMENTS row without indices of its own has those of the row it augments.
            if (currentIndicesVector == null && getAugments() != null) {
                currentIndicesVector = getAugments().getIndexNames();
            }
            if (currentIndicesVector == null) {
                currentIndicesVector = new Vector();
            }
            // The vector here is the one held by this row, or by the augmented row, so the IMPLIED
            // marker is removed from that node's index names as well.
            currentIndicesVector.remove("IMPLIED");
            int indicesSize = currentIndicesVector.size();
            String currentIndicesName = "";
            // Index names not yet among the columns are appended. Example: columns [aIndex,
            // aValue] with indices [aIndex, bIndex] give [aIndex, aValue, bIndex]; the pass below
            // then removes aIndex and aValue, leaving [bIndex].
            for (int k = 0; k < indicesSize; k++) {
                currentIndicesName = (String) currentIndicesVector.elementAt(k);
                if (!parentTableItemsVector.contains(currentIndicesName)) {
                    parentTableItemsVector.addElement(currentIndicesName);
                }
            }

            // drop the table's own columns, leaving the indices defined elsewhere
            int itemCount = tableItemsVector.size();
            for (int k = 0; k < itemCount; k++) {
                String tableItem = (String) tableItemsVector.elementAt(k);
                Vector  oidVector1 = parentTableItemsVector;
                int s3 = 0;
                // tableItemsVector is a separate copy, so removing entries here does not shift the
                // outer loop.
                while (s3 < oidVector1.size()) {
                    String  tmpStr = (String) oidVector1.elementAt(s3);
		            if (tmpStr != null && tableItem != null && tmpStr.equals(tableItem))
                    {
                        oidVector1.removeElement(tmpStr);
                    }
                    s3++;
                }

            }
            return parentTableItemsVector;
		} else {
			return externalIndicesVector;
		}

    }
	

  public String getImpliedNode()
  {
    return impliedNode;
  }
  
    /**
     * Finds which module an index object comes from. This node's module imports, a Hashtable from
     * module name to the Vector of imported labels, are searched for the index name. When the
     * parent row uses AUGMENTS, the augmented row's label is searched instead. It returns the
     * first importing module found, in Hashtable enumeration order, or else this node's own
     * module. It needs a parent and a module that getMibModule can find.
     */
    String getIndexModuleName(String indexName, MibOperations mib)
    {
        String moduleName = getModuleName();
	    String indexNameCopy = indexName;
        MibNode parentNode = getParent();
	    Vector vec = new Vector();
        Hashtable list = mib.getMibModule(moduleName).getImports();
        if (list != null)
        {
	        String moduleIterator = "";
            if (parentNode.isAugments())
	        {
		        MibNode auguNode = parentNode.getAugments();
                indexNameCopy = auguNode.getLabel();
            }
            Enumeration moduleNames = list.keys();
            while (moduleNames.hasMoreElements())
            {
                moduleIterator = (String)moduleNames.nextElement();
                vec = (Vector)(list.get(moduleIterator));
                if (vec.contains(indexNameCopy))
                {
                    moduleName = moduleIterator;
                    return moduleName;
                }
            }
        }
        return moduleName;
    }

  
    public Vector getIndexNames() {

     return indexNames;
    }

    /**
     * For a column of a row, resolves each index name of that row to its MibNode in the module
     * chosen by getIndexModuleName; names that find no node are skipped. Returns null when this
     * node is not a column of a row. The first statement assigns parent its own current value.
     */
    public Vector getIndexes(MibOperations mib)
    {
        parent = getParent();
        if (parent != null && parent.isTableEntry())
        {
            Vector vtmp = new Vector();
            Vector indexes = parent.getIndexNames();
            if (indexes != null)
            {
                Enumeration e = indexes.elements();
                while (e.hasMoreElements())
                {
                    String temp = (String)e.nextElement();
                    String indexNameCopy = temp;
                    String moduleNameResult = getIndexModuleName(indexNameCopy, mib);
                    MibModule modTemp = mib.getMibModule(moduleNameResult);
                    MibNode nodeTemp = modTemp.getMibNode(temp);
                    if (nodeTemp != null) vtmp.addElement(nodeTemp);
                }
            }
            return vtmp;
        } else return null;
    }


    public boolean getIsAugmented() {
        return isAugments;
    }


    public String getLabel() {
        return label;
    }

	public String getLastupdated() {
		return lastupdated;
	}
	
    /**
     * The numeric code wins when set; only an unset code (-1) falls back to the stored macroType
     * text.
     */
    public String getMacroType() {
        if(m_type == -1)
	  return macroType;
	else
	  return getMacroTypeStr();
    }	

    int getMacroTypeInt () {
        return(m_type);
    }

    /**
     * Code 1 maps to OBJECT IDENTIFIER; other codes index macroStr by their low four bits, so 0x13
     * reads entry 3.
     */
    String getMacroTypeStr () {
        if (m_type == 1)
            return("OBJECT IDENTIFIER");
        else
            return (macroStr[m_type & 0x0f]);
    }

	public Vector getModuleCompliance() {
		return moduleCompliance;
	}

	/**
	 * Climbs the parents until one has a module name, and returns null when none up to the root
	 * has one.
	 */
	public String getModuleName() {

        if (moduleName == null) {
	    if (MibOperations.errMsg) {
		System.err.println(SnmpUtils.getString("Module name not found in")+" "+getLabel());
	    }
            if (parent == null)
	      return null;
	    else
	      return parent.getModuleName();
        } else {
	    if (MibOperations.errMsg) {
		System.err.println(SnmpUtils.getString("Found module Name in ")+getLabel());
	    }
            return(moduleName);
        }
    }

    /**
     * Walks the tree in pre-order from this node and returns the next node that has a syntax, or
     * null once the walk climbs past the root. When the current node has children it descends to
     * the first one. Otherwise it finds the current node among its parent's children by label and
     * steps to the next sibling. If it was the last child, it climbs to the parent and repeats the
     * sibling search there. The walk moves at least once before testing, so this node itself is
     * never returned.
     */
    public MibNode getNextLeafNode() {
        MibNode  n = this;
	    do {
	        if (n.getChildList().size() != 0) {
	            n = (MibNode) n.getChildList().firstElement();
	        } else {
	            MibNode p;
	            do {
	                p = n.getParent();
	                if(p == null)
	                    return null;
	                Enumeration members = p.getChildList().elements();
	                while (members.hasMoreElements()) {
	                    MibNode nd = (MibNode) members.nextElement();
	                    String t = nd.getLabel();
	                    if (t.equals(n.getLabel())) {
	                        break;
                        }
	                }
	                if (members.hasMoreElements()) {
	                    n = (MibNode) members.nextElement();
                    } else {
	                    // try the parent now
	                    n = p;
	                    // Clearing p keeps the inner loop running, so the search for a following
	                    // sibling restarts one level up.
	                    p = null;
                    }
                } while (p == null);
            }
        } while (n.getSyntax() == null);
        return n;
    }

    MibNode getNextNode() {
        return nextNode;
    }

    int getNodeAccess() {
        return node_access;
    }

    /**
     * Returns null when there is no access code, otherwise the accessStr entry for node_access.
     */
    String getNodeAccessStr() {
        String s = null;
        if (node_access == -1) {
	    if (MibOperations.errMsg ) {
		System.err.println(SnmpUtils.getString("Access is -1. Verify why. A simple reason could be that this IS AN OBJECT-IDENTIFIER"));
	    }
            return s;
        }
        return (accessStr[node_access]);
    }

    int getNodeStatus() {
        return node_status;
    }


	
	public String getNotificationsNames() {
		return notificationsNames;
	}
	
	/**
	 * Writes the numeric path with leading dots, e.g. {1,3,6} as ".1.3.6". Every entry after the
	 * first is masked to unsigned 32 bits, so -1 prints as 4294967295.
	 */
	public String getNumberedOIDString() {

        int  i = 1;
        StringBuffer oidBuffer;

        // getOID fills oid_array as a side effect; its returned copy is not needed here.
        if (oid_array == null) {
            getOID();
        }
        oidBuffer = new StringBuffer();
        oidBuffer.append("." + oid_array[0]);
        while (i < oid_array.length) {
            oidBuffer.append("." + (oid_array[i] & 0xffffffffl));
            i++;
        }
        if ( MibOperations.errMsg ) {
	    System.err.println(SnmpUtils.getString("++++++returning numbered oid :")+oidBuffer);
	}
        return oidBuffer.toString();
    }

    /**
     * Returns a copy of the cached path, so callers cannot alter the cache. On first use it
     * collects sub-identifiers from this node up to the root, prepending each one, so a node
     * numbered 6 under 3 under root 1 gives {1,3,6}. The result is then cached, and later changes
     * of parent or sub-identifier do not show up.
     */
    public int[] getOID() {
        if (oid_array != null) {
            return oid_array.clone();
        }
        Vector  subids = new Vector();
        MibNode   newTree = this;
        while (newTree != null) {
            subids.insertElementAt(new Integer(newTree.subid), 0);
            newTree = newTree.parent;
        }
        int  array[] = new int[subids.size()];
        int  i  = 0;
        for (Enumeration subidEnum = subids.elements(); subidEnum.hasMoreElements();) {
            array[i++] = ((Integer) subidEnum.nextElement()).intValue();
        }
        oid_array = array.clone();
        return array;
    }

    /**
     * Prefers the cached label path; otherwise builds it recursively from the parent, e.g.
     * ".iso.org" for org under root iso.
     */
    public String getOIDString() {
        if (oid_string != null)
            return oid_string;
        else if (parent != null)
            return (parent.getOIDString() + "." + label);
        else
            return ("." + label);
    }

    /**
     * Splits the label path on dots, so ".iso.org" gives [iso, org]; getCommonAncestorWith matches
     * ancestor labels against this list.
     */
    public Vector getOIDVector() {
         Vector oidVector = new Vector();
         StringTokenizer strTokenizer = new StringTokenizer(getOIDString(), ".");
         while(strTokenizer.hasMoreTokens()) {
            String nodeName = strTokenizer.nextToken();
             oidVector.addElement(nodeName);
        }
        return oidVector;
    }

    /**
     * Same walk as getOID, but not cached and returned as Integer objects rebuilt from the parent
     * chain on each call.
     */
    public Vector getOIDVectorIds() {
        Vector  subids = new Vector();
        MibNode   newTree = this;
        while (newTree != null) {
            subids.insertElementAt(new Integer(newTree.subid), 0);
            newTree = newTree.getParent();
        }
        return subids;
    }

    /**
     * A stored objectNames wins; otherwise the objects entries are concatenated with no separator.
     * Null comes back when neither exists.
     */
    public String getObjectNames() {
	if(objectNames == null) {
		if(objects == null) {
			return null;
		} else {
	              StringBuffer objectNamesBuffer = new StringBuffer();
        	      Enumeration  members = objects.elements();
	              while (members.hasMoreElements()) {
        	       objectNamesBuffer.append(members.nextElement());
	              }
	              return objectNamesBuffer.toString();
		}
	} else {
		return objectNames;
	}
    }
	
	public Vector getObjects() {
		return objects;
	}
	
	public String getOrganization() {
		return organization;
	}
	
	public MibNode getParent () {
        return parent;
    }

	public String getProductrelease() {
		return productrelease;
	}
	
	public String getReference() {
        return reference;
    }

	public String getRevdescription() {
		return revdescription;
	}
	
	public String getRevision() {
	
		String firstRevision = null;
		if(revisions != null) {
			if(!revisions.isEmpty() ) {
				firstRevision = (String) revisions.elementAt(0);
			}
		}
		return firstRevision;
	}

	public Vector getRevisionDescriptions() {
		return revisionDescriptions;
	}
	
	public Vector getRevisions() {
		return revisions;
	}

	public String getRowName() {
	    return rowName;
	}
	
	public String getStatus () {
        return status;
    }

    public int getSubid () {
        return subid;
    }

    public LeafSyntax getSyntax() {
        return syntax;
    }

    /**
     * Hands out a copy, so callers may change the list without affecting the node.
     */
    public Vector getTableItems() {
        if (tableItems != null) {
            return (Vector) tableItems.clone();
        }
        return null;
    }

    public String getTableSequence() {
	    return tableSequence;
	}
	
    public String getUnits() {
	    return units;
	}
	
    Object getUserObject() {
        return userObj;
    }

    boolean hasChildren() {
        return (childList.size() > 0);
    }

    /**
     * True only when this node's numeric OID is a strict prefix of n's: the prefix must match and
     * be shorter. Example: {1,3} is an ancestor of {1,3,6}, while equal OIDs give false.
     */
    public boolean isAncestorOf(MibNode  n) {

        int  mine[] = getOID();
        int  his[] = n.getOID();
        int  num = compare(mine, his, mine.length);
        if (num == 0) { 
            if (mine.length == his.length) {
                return false;
            }
            if (mine.length < his.length) {
                return true;
            }
            return false;
        }
        return false;
    }

    boolean isAugments() {
        return isAugments;
    }

    /**
     * Defined through n.isAncestorOf(this), so both directions share the same numeric prefix test.
     */
    public boolean isDescendentOf(MibNode  n)
    {
        return n.isAncestorOf(this);
    }

    public boolean isImplied() {
        return isImplied;
    }


    public boolean isImportedNode() {
        return isImported;
    }


    public boolean isInCurrentTable(String nodeLabel)
    {
        Vector tableItems = getTableItems();
	    if (tableItems != null && tableItems.contains(nodeLabel))
        {
	        return true;
        }
        return false;
    }

    /**
     * True when the parent row lists this node's label among its index names.
     */
    public boolean isIndex ()
    {
        MibNode parentNode = getParent();

        if (parentNode != null)
        {
            Vector indices = parentNode.getIndexNames();
            if (indices != null)
            {
                return indices.contains(getLabel());
            }
        }

        return false;

    }

    public boolean isLeaf() {
        return getSyntax() != null;
    }


    /**
     * Needs a syntax; access codes 1, 2 and 4 count as readable.
     */
    public boolean isReadable() {
        if (syntax == null) {
            return false;
        }
        return (node_access == 1 ||
                node_access == 2 ||
                node_access == 4);
    }

    /**
     * A node with a syntax whose parent lists no index names.
     */
    public boolean isScalar() {
        if(getSyntax() == null) {
            return false;
        }	
        return !isTableColumn();
    }

    public boolean isTable()
    {
        Vector tableItems = getTableItems();
        if (tableItems == null || tableItems.size() == 0)
        {
            return false;
        }
        return true;
    }

    /**
     * Only the parent's own index names are tested here, unlike isTableEntry, which also follows
     * AUGMENTS.
     */
    public boolean isTableColumn ()
    {
        if (parent == null) {
            return false;
        } else {
            Vector indexNames = parent.getIndexNames();
            if (indexNames != null && indexNames.size() != 0)
                return true;
        }

        return false;
    }

    /**
     * A row either has index names of its own or augments another node, which is then tested
     * recursively.
     */
    public boolean isTableEntry()
    {
        Vector indices = getIndexNames();    
        if (indices != null && indices.size() != 0)
            return true;
        else if (isAugments())
            return getAugments().isTableEntry();
        return false;
    }
   
    /**
     * Needs a syntax; access codes 2, 3 and 4 count as writable.
     */
    public boolean isWriteable() {
        if (syntax == null) {
            return false;
        }
        return (node_access == 2 ||
                node_access == 3 ||
                node_access == 4);

    }

    /**
     * Moves each child of src under this node through addChild, which sorts it in and repoints its
     * parent; src's own list still holds them.
     */
    void merge( MibNode   src)
    throws MibException {

        Vector  childList = src.getChildList();
        int max = childList.size();
        for (int i = 0; i < max; i++) { 
            addChild((MibNode) childList.elementAt(i));
        }
    }
    public String printAccess ()
    {
        return getNodeAccessStr();            
    }
    

    public String printDescription ()
    {
        return description;
    }
  
    public Vector printIndex()
    {        
        return indexNames;
    }
 
    /**
     * Debug text with the label and both forms of the macro type.
     */
    String printNodeProperties() {
        StringBuffer  str = new StringBuffer();

        str.append(SnmpUtils.getString("Node:")+" " + label + "\n");
        str.append(SnmpUtils.getString("macroType =")+" " +getMacroTypeInt() + " " +getMacroTypeStr() + "\n");
        return str.toString();
    }

    public String printReference () {
        return reference;
    }

    public String printStatus () {
        return MIBConstants.statusStr[getNodeStatus()];
    }

    /**
     * Builds this node and its subtree from a parsed SyntaxOID. Label, sub-identifier and module
     * come from sob and f, and the sub-identifier is then classified. The node is attached to
     * parent, and MibMacro reads its clause values. Each child SyntaxOID is read recursively into
     * a new node with this one as parent. Returns the node that was filled.
     */
    MibNode readElements (SyntaxOID  sob, MibNode   parent, MibModule   f)  {
        boolean addedRep = false;
        MibNode   myTree = this;
        int  type;

        myTree.label = sob.getName();
        myTree.subid = sob.getValue();
        myTree.moduleName = f.name;

        // The label org with -5555 is a placeholder: its number comes from the standard-node table
        // and addedForResolving is set, which also keeps it from becoming a module root below.
        if (myTree.label.equals("org") && myTree.subid == -5555) {
	    int index = MibOperations.standardNodes.indexOf(myTree.label);
            addedRep = true;
	    myTree.subid = MibOperations.oidNums[index];
        } else {
            addedRep = false; 
	}
        addedForResolving = addedRep;

        // Any other number below -1 is replaced from the standard-node table when the label is a
        // standard node, which then becomes a module root. -1 means the number is unknown, so the
        // node is queued in unResolvedNodes under its label.
        if (myTree.subid < -1) {
            if (MibOperations.standardNodes.contains(myTree.label)) {
                int index = MibOperations.standardNodes.indexOf(myTree.label);
                myTree.subid = MibOperations.oidNums[index];
                f.rootNodes.addElement(myTree);
            }
	} else if (myTree.subid == -1) {
	    myTree.moduleName = f.getName();
            MibOperations.debugPrint(SnmpUtils.getString("Set the module Name for")+" "
                                     +myTree.getLabel()+
				     SnmpUtils.getString("to")
                                     +" "+myTree.moduleName, 0); 
	    MibOperations.debugPrint(SnmpUtils.getString("Should have resolved or atleast fixed import by now.")+
				     myTree.label);
	    f.unResolvedNodes.put(myTree.getLabel(),myTree);
        }
        type = sob.getType();
        myTree.setMacroTypeInt(type);
        // Children of a module's base node become root nodes of that module. addChild sorts the
        // node in and propagates cached OIDs, and the parent is then assigned directly as well.
        if (parent != null) {
            if (f.isBaseNode(parent) && !addedRep) {
                myTree.moduleName = f.getName();
                f.rootNodes.addElement(myTree);
            }
            parent.addChild(myTree);
            myTree.parent = parent;
	    f.debugPrint("parent : " + parent.getLabel());
        } else {
            // A parentless node with a known number is expected to be a base node; if it is not,
            // the method logs and carries on with this node regardless.
            if (myTree.subid != -1) {
                f.debugPrint(SnmpUtils.getString("Why is parent null for this")+" " + label  );
                MibOperations.debugPrint(SnmpUtils.getString("Assuming this is a root element such as iso.. :")+
					 label);
                if (!(f.isBaseNode(myTree))) {
                    MibOperations.debugPrint(SnmpUtils.getString("Failed. This is not the root of class iso..:")+
					     label, 2);
                    MibOperations.debugPrint(SnmpUtils.getString("Performing recovery..")+"\n"+
					     SnmpUtils.getString("some behaviour could be unexpected..")
					     , 2);
                    myTree = this;
                }
            }
        }
	f.debugPrint(SnmpUtils.getString("Macro Type is")+" " + getMacroTypeStr() );

        MibMacro Macro = new MibMacro();
        Macro.readElements(sob, type, myTree, f);
        
        int childSize = sob.childOIDList.size();
        f.debugPrint(SnmpUtils.getString("No. of kids :")+" " + childSize );
        // Each child is registered in f.nodeList under its label after its own subtree has been
        // read.
        for (int i = 0; i < sob.childOIDList.size(); i++) {
            if (childSize > 0) {
                MibNode curTree = new MibNode();
                SyntaxOID sub_sob = (SyntaxOID) sob.childOIDList.elementAt(i);
                curTree = curTree.readElements(sub_sob, myTree, f);
                f.nodeList.put(curTree.getLabel(), curTree);
            }
        }

        return myTree;
    }

    /**
     * Follows the same steps as the SyntaxOID form but reads a binary stream in this order: label
     * (UTF), sub-identifier (int), macro type (int), the clause values via MibMacro, a line end,
     * the child count (int), another line end, then each child recursively. The reads must match
     * the layout that produced the stream, and an IOException leaves the tree partly built.
     */
    MibNode readElements(DataInputStream  is, MibNode   parent, MibModule    f)
    throws IOException {
        int  type;
        boolean addedRep = false;

        MibNode   myTree = this;
        myTree.label = is.readUTF();
        f.debugPrint(SnmpUtils.getString("Reading OID :")+" " + myTree.label );
        myTree.subid = is.readInt();
        myTree.moduleName = f.name;
        MibOperations.debugPrint(SnmpUtils.getString("Sub-Id :")+" " + myTree.subid);

        if (myTree.label.equals("org") && myTree.subid == -5555) {
	    int index = MibOperations.standardNodes.indexOf(myTree.label);
            addedRep = true;
	    myTree.subid = MibOperations.oidNums[index];
			
        } else { 
            addedRep = false; 
	}
        addedForResolving = addedRep;

        if (myTree.subid < -1) {
            if (MibOperations.standardNodes.contains(myTree.label)) {
                int index = MibOperations.standardNodes.indexOf(myTree.label);
                myTree.subid = MibOperations.oidNums[index];
                f.rootNodes.addElement(myTree);
            }
	} else if (myTree.subid == -1) {
	    myTree.moduleName = f.getName();
	    MibOperations.debugPrint(SnmpUtils.getString("Set the module Name for")+" " +myTree.getLabel()+
				     " "+SnmpUtils.getString("to")+" "+myTree.moduleName, 0); 
	    MibOperations.debugPrint(SnmpUtils.getString("Should have resolved or atleast fixed import by now.")
				     +"" + myTree.label);
	    f.unResolvedNodes.put(myTree.getLabel(),myTree);
        }
        type = is.readInt();
        myTree.setMacroTypeInt(type);
        if (parent != null) {
            if (f.isBaseNode(parent) && !addedRep) {
	        myTree.moduleName = f.getName();
                f.rootNodes.addElement(myTree);
            }
            // addChild returns the node it was given, so myTree keeps its value.
            myTree = parent.addChild(myTree);
            myTree.parent = parent;
       	    f.debugPrint("parent : " + parent.getLabel());
        } else {
             if (myTree.subid != -1) {
                f.debugPrint(SnmpUtils.getString("Why is parent null for this")+" " + label  );
                MibOperations.debugPrint(SnmpUtils.getString("Assuming this is a root element such as iso.. :")+
					 label);
                if (!(f.isBaseNode(myTree))) {
                    MibOperations.debugPrint(SnmpUtils.getString("Failed. This is not the root of class iso..:")+
					    label, 2);
                    MibOperations.debugPrint(SnmpUtils.getString("Performing recovery..")+"\n"+
					     SnmpUtils.getString("some behaviour could be unexpected..")
					     , 2);
                    myTree = this;
                }
            }
        }
	f.debugPrint(SnmpUtils.getString("Macro Type is")+" " +getMacroTypeStr() );

        MibMacro Macro = new MibMacro();
        Macro.readElements(is, type, myTree, f);
	f.skipToEol();
	int childSize = is.readInt();
	f.debugPrint(SnmpUtils.getString("No. of kids :")+" " + childSize );
	f.skipToEol();
        for (int i = 0; i < childSize; i++) {
	  if (childSize > 0) {
	    MibNode curTree = new MibNode();
	    curTree = curTree.readElements(is, myTree, f);
	    f.nodeList.put(curTree.getLabel(), curTree);
	  }
        }

	return myTree;

    }

    /**
     * Links the augmented row directly and records its label as well.
     */
    void setAugment(MibNode   augNode)
    {
        augmentStr = augNode.label;
        augmentNode = augNode;
    }

    /**
     * Records only the label and adds this node to the module's augList; augmentNode is left as it
     * was.
     */
    void setAugment( String   augStr, MibModule    f) {
        augmentStr = augStr;
        f.augList.addElement(this);
    }

    void setCommentObject( CommentClass    c) {
        commentObj = c;
    }
	
    public void setDefval(String new_defval ) {
        defval = new_defval;
    }


    void setMacroTypeInt(int  i) {
        m_type = i;
    }

   
    void setParent(MibNode   n) {
        parent = n;
    }

    void setRemoteParent(MibNode   n) {
        remoteParent = n;
    }

    void setUserObject( Object   obj) {
        userObj = obj;
    }


    public String toString() {
        return label;
    }

    public String toTagString() {
        StringBuffer str = new StringBuffer();
        str.append(SnmpUtils.getString("Node OID:")
		   +" "+ getOIDString());
        str.append("\n"+SnmpUtils.getString("Syntax:") +
                   " "+syntax);
        str.append(", "+SnmpUtils.getString("Access:")+" "+ printAccess());
        str.append(", "+SnmpUtils.getString("Status:")+" "+getStatus());
        str.append("\n"+SnmpUtils.getString("Description:") +" "+ description
		   +"\n");
        str.append(SnmpUtils.getString("Reference:")+" "+reference);
        str.append(", "+SnmpUtils.getString("Index:")+" "+indexNames);
        str.append("\n"+SnmpUtils.getString("TableItems:") +" ");
        if (tableItems != null) { 
            Enumeration e = tableItems.elements(); 
            while (e.hasMoreElements()) { 
                str.append(" " + (String) e.nextElement()); 
            } 
        }
        return str.toString(); 
    }

    /**
     * Sets the cached label path to the parent path plus this label, e.g. ".iso" and org give
     * ".iso.org", and pushes it down to every child. A node that already has a path keeps it and
     * stops the descent for its subtree.
     */
    void updateOID (String tempOid) {
        if (oid_string != null)
            return;
        oid_string = tempOid + "." +  label;
        int max = childList.size();
        for (int i = 0; i < max; i++) {
            ((MibNode) childList.elementAt(i)).updateOID(oid_string);
        }
    }

    /**
     * Does the same for the numeric path: the parent array plus this node's sub-identifier, e.g.
     * {1,3} and 6 give {1,3,6}, passed down the subtree. Each child copies newoid into its own
     * longer array.
     */
    void updateOID(int oid[]) {
        if (oid_array != null){
            return;
        }

        int  newoid[] = new int[oid.length + 1];
        System.arraycopy(oid, 0, newoid, 0, oid.length);
        newoid[oid.length] = getSubid();
        oid_array = newoid;
        int max = childList.size();
        for (int i = 0; i < max; i++) {
            ((MibNode) childList.elementAt(i)).updateOID(newoid);
        }
    }

    /**
     * Gives the node a syntax from a type definition. With none yet, tempSyntax is used as given,
     * without cloning. Otherwise a clone is taken. If the current syntax has a range, that range
     * replaces the clone's, so the node's own restriction survives the update; if not, the clone's
     * range is marked predefined. The type is then refreshed and the minimum and maximum values
     * are recomputed.
     */
    void updateSyntax(LeafSyntax tempSyntax) {
        MibOperations mib = new MibOperations();
	mib.debugPrint(SnmpUtils.getString("Updating syntax for")+" "+getLabel()+
		       " to use "+tempSyntax, 3);
        if (syntax == null) {  
	    syntax = tempSyntax;
            syntax.type = syntax.getType();
        } else {    
            if (syntax.range != null) {
		LeafSyntax clonedSyntax = null;
		try {
		clonedSyntax = (LeafSyntax)tempSyntax.clone();
		} catch(CloneNotSupportedException cnse) {
			if ( MibOperations.errMsg ) {
			    System.err.println(SnmpUtils.getString("Error cloning in updateSyntax of MibNode :")
					       +getLabel());
			}
		}
		if (clonedSyntax != null) { 
		    clonedSyntax.range = syntax.range;
		    syntax = clonedSyntax;
		} else {
		    // Without a clone, the shared tempSyntax is used as is, and the old range is not
		    // carried over.
		    syntax = tempSyntax;
		}
	    } else {
		try {
		  syntax = (LeafSyntax) tempSyntax.clone();
		  if (syntax.range != null) {
		    syntax.range.preDefinedRange = true;
		  }
		} catch(CloneNotSupportedException cnse) {
			if ( MibOperations.errMsg ) {
			    System.err.println(SnmpUtils.getString("Error cloning in updateSyntax of MibNode :")
					       +getLabel());
			}
		}	

            }
            syntax.type = syntax.getType();
            syntax.initializeMINandMAXvalues();
        }
    }

}
