/*
 * Builds the tree of OID nodes that the MIB parser fills in and writes out. Each node keeps its
 * full numeric path in oid_tree, a link to its parent, and two parallel vectors: childOIDList
 * holds the child nodes and childoids holds their Integer values at the same indexes. addChild,
 * merge and removeInstance keep both vectors in step. getInstance creates or reuses nodes, and
 * detectRoot finds the tops through MIBParser's static lists. writeElements serializes a subtree
 * depth-first and calls writeSyntaxRelated, which subclasses override, for their own fields.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SyntaxOID implements BaseSyntax, MIBConstants {
    String identity;
    int value = -1;
    int[] oid_tree;
    SyntaxOID parentOIDSyntax;
    Vector childoids;
    public Vector childOIDList;
    BaseSyntax syntax;
    public CommentClass commentObj;

    SyntaxOID() {
        childoids = new Vector();
        childOIDList = new Vector();
        commentObj = new CommentClass();
    }

    /**
     * Returns the existing child with this value if there is one, so repeated calls with the same
     * number share one node. Otherwise the new child copies this path and appends val; for
     * example, path 1.3.6 and val 1 give 1.3.6.1. oid_tree must already be set, or reading its
     * length throws NullPointerException.
     */
    public SyntaxOID addChild(int val) {
        SyntaxOID tmp;
        if (childOIDList == null) {
            childOIDList = new Vector();
        }
        if (childoids == null) {
            childoids = new Vector();
        }

        Integer value = new Integer(val);
        if (childoids.contains(value)) {
            tmp = (SyntaxOID) childOIDList.elementAt(childoids.indexOf(value));
            return tmp;
        }

        tmp = new SyntaxOID();

        int wt = oid_tree.length;
        tmp.oid_tree = new int[wt + 1];
        System.arraycopy(oid_tree, 0, tmp.oid_tree, 0, wt);
        tmp.oid_tree[wt] = val;
        tmp.parentOIDSyntax = this;
        tmp.value = val;
        childOIDList.addElement(tmp);
        childoids.addElement(value);
        return tmp;
    }

    /*
    Takes over the parent, children, OID and name of the given
    node and replaces it with this object in its parent's child list.
    */
    public void assign(SyntaxOID _this) {
        parentOIDSyntax = _this.parentOIDSyntax;
        if (parentOIDSyntax != null) {
            // The parent's list slot is overwritten in place, so the slot keeps its position and
            // stays aligned with the matching Integer in childoids.
            int old = parentOIDSyntax.childOIDList.indexOf(_this);
            parentOIDSyntax.childOIDList.setElementAt(this, old);
        } else {
            System.err.println(" Got a null Parent ");
        }
        childOIDList = _this.childOIDList;
        oid_tree = _this.oid_tree;
        childoids = _this.childoids;
        value = _this.value;
        identity = _this.identity;
    }

    /*
     * Simple function to return the top (possible multiple) root nodes
     *
     */
    SyntaxOID[] detectRoot() {
        // With no phantom nodes, the single root is the node registered under "iso" in
        // MIBParser.oidList; otherwise every phantom node is returned as a root, in Vector order.
        int pos = MIBParser.phantomOidList.size();
        if (pos == 0) {
            SyntaxOID[] roots = new SyntaxOID[1];
            roots[0] = (SyntaxOID) MIBParser.oidList.get("iso");
            return roots;
        }
        SyntaxOID[] roots = new SyntaxOID[pos];
        pos = 0;
        Enumeration phantomOidVector = MIBParser.phantomOidList.elements();
        SyntaxOID parent = null;
        while (phantomOidVector.hasMoreElements()) {
            parent = (SyntaxOID) phantomOidVector.nextElement();
            roots[pos++] = parent;
        }
        return roots;
    }

    public static SyntaxOID getInstance(SyntaxOID parent, String name, int value) {
        SyntaxOID oid;

        // With a parent, a child with the same value is reused and only its name is replaced;
        // without one, a new root with a one-element path is built.
        if (parent != null) {
            oid = parent.addChild(value);
        } else {
            oid = new SyntaxOID();
            oid.oid_tree = new int[1];
            oid.oid_tree[0] = value;
            oid.childOIDList = new Vector();
            oid.childoids = new Vector();
        }
        oid.identity = name;
        oid.value = value;
        return oid;
    }

    public String getName() {
        return identity;
    }

    public int[] getOIDValue() {
        int lengt = oid_tree.length;
        int[] tmp = new int[lengt];
        // Returns a copy so callers cannot change this node's path.
        System.arraycopy(oid_tree, 0, tmp, 0, lengt);
        return tmp;
    }

    public RangeList getRange() {
        return null;
    }

    public BaseSyntax getSyntax() {
        // Delegates to the assigned syntax's own getSyntax, so chained syntaxes resolve through
        // each link; with none assigned, the node is its own syntax.
        if (syntax == null) {
            return this;
        }
        return syntax.getSyntax();
    }

    public int getType() {
        return 1;
    }

    public int getValue() {
        return value;
    }

    public boolean isChild(SyntaxOID testoid) {
        return childOIDList.contains(testoid);
    }

    public void merge(SyntaxOID mergeSyntax) {
        if (mergeSyntax.childOIDList == null) {
            return;
        }
        // Each moved child's path is rebuilt as this path plus its own value. Values are appended
        // with no duplicate check, so two children with the same value can exist afterwards.
        Enumeration mergers = mergeSyntax.childOIDList.elements();
        while (mergers.hasMoreElements()) {
            SyntaxOID oid = (SyntaxOID) mergers.nextElement();
            childOIDList.addElement(oid);
            oid.parentOIDSyntax = this;
            oid.oid_tree = new int[oid_tree.length + 1];
            System.arraycopy(oid_tree, 0, oid.oid_tree, 0, oid_tree.length);
            oid.oid_tree[oid.oid_tree.length - 1] = oid.value;
        }
        Enumeration mergeInts = mergeSyntax.childoids.elements();
        while (mergeInts.hasMoreElements()) {
            Integer myval = (Integer) mergeInts.nextElement();
            childoids.addElement(myval);
        }
    }

    public SyntaxOID removeInstance() {
        SyntaxOID tmp;
        // Iterates over a clone because each child's removeInstance removes it from this very
        // list, which would make a live Vector enumeration skip elements.
        Enumeration deleteIntance = ((Vector) childOIDList.clone()).elements();
        while (deleteIntance.hasMoreElements()) {
            tmp = (SyntaxOID) deleteIntance.nextElement();
            tmp.removeInstance();
        }
        if (parentOIDSyntax != null) {
            parentOIDSyntax.childOIDList.removeElement(this);
            // Removes the first Integer equal to this value, which keeps childoids aligned with
            // childOIDList.
            parentOIDSyntax.childoids.removeElement(new Integer(value));
        }
        return this;
    }

    public void setName(String myname) {
        identity = myname;
    }

    public void setRange(RangeList rangeList) {
    }

    public void setSyntax(BaseSyntax base) {
        syntax = base;
    }

    public void setValue(int neWt) {
        value = neWt;
    }

    /**
     * Counts this node plus all of its descendants; a leaf gives 1.
     */
    int size() {
        int temp = 0;
        Enumeration cil = childOIDList.elements();
        SyntaxOID tmp;
        while (cil.hasMoreElements()) {
            tmp = (SyntaxOID) cil.nextElement();
            temp += tmp.size();
        }
        return temp + 1;
    }

    public String toBigString() {
        StringBuffer or = new StringBuffer();
        toBigString(or);
        return or.toString();
    }

    /**
     * Recurses to the root first so names come out from root to leaf, each with a leading dot,
     * such as ".iso.org".
     */
    private void toBigString(StringBuffer sb) {
        if (parentOIDSyntax != null) {
            parentOIDSyntax.toBigString(sb);
        }
        sb.append("." + identity);
    }

    public String toString() {
        StringBuffer occurence = new StringBuffer();
        if (oid_tree != null) {
            for (int i = 0; i < oid_tree.length; i++) {
                // With MIBParser.JDBC set, every arc after the first is printed as an unsigned
                // 32-bit value, so -1 appears as 4294967295.
                if (MIBParser.JDBC && i > 0) {
                    occurence.append("." + (oid_tree[i] & 0xffffffffL));
                } else {
                    occurence.append("." + oid_tree[i]);
                }
            }
        }
        return (occurence.toString());
    }

    public void writeElements(DataOutputStream out, DataOutputStream txt) throws IOException {
        // The layout is depth-first: name, value, type code, the subclass fields, a newline byte,
        // the child count, another newline byte, then each child in list order. A reader must
        // consume the bytes in this order.
        out.writeUTF(identity);
        out.writeInt(value);
        int type = getType();
        out.writeInt(type);
        writeSyntaxRelated(out, txt);
        out.write('\n');
        out.writeInt(childOIDList.size());
        out.write('\n');
        Enumeration subNodes = childOIDList.elements();
        SyntaxOID next;
        while (subNodes.hasMoreElements()) {
            next = (SyntaxOID) subNodes.nextElement();
            next.writeElements(out, txt);
        }
    }

    // Functions implemented by various subclasses
    void writeSyntaxRelated(DataOutputStream out, DataOutputStream txt) throws IOException {
        // The base node writes nothing to out, and only its comment node and comment text to txt.
        txt.writeUTF(commentObj.node);
        txt.writeUTF(commentObj.commentStr);
    }
}
