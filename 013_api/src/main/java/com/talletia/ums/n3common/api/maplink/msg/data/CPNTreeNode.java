/*
 * Swing tree node that carries, besides its user object, a display label, an id string, a
 * severity, a description and a node type. The one- and two-argument constructors copy the user
 * object into label, so the two start out equal but change separately through setLabel or
 * setUserObject. printCPNTreeNode renders the label, id and node type as an indented multi-line
 * string for debugging output.
 */
package com.talletia.ums.n3common.api.maplink.msg.data;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
 * tree node
 */

public class CPNTreeNode extends DefaultMutableTreeNode {
    /**
     * These are the intended values for nodetype, but setNodeType accepts any int and does not
     * check against them.
     */
    public static final int NODE_TYPE_UNKNOWN = 0;
    public static final int NODE_TYPE_ROOT = 1;
    public static final int NODE_TYPE_SERVER = 2;
    public static final int NODE_TYPE_GROUP = 3;
    public static final int NODE_TYPE_NE = 4;
    public static final int NODE_TYPE_RACK = 5;
    public static final int NODE_TYPE_SHELF = 6;
    public static final int NODE_TYPE_SLOT = 7;
    public static final int NODE_TYPE_PORT = 8;

    private String label = "";
    private String rid = "";
    /**
     * Every new node starts at severity 6, and setSeverity accepts any int.
     */
    private int Severity = 6;
    private String description;
    private int nodetype = NODE_TYPE_UNKNOWN;

    public CPNTreeNode() {
    }

    public CPNTreeNode(Object userObject) {
        super(userObject);
        // userObject must be a String or null, or this cast throws ClassCastException.
        label = (String) userObject;
    }

    public CPNTreeNode(Object userObject, String rid) {
        this(userObject);
        this.rid = rid;
    }

    /*
     * Returns the parent typed as MutableTreeNode rather than TreeNode.
     */
    public MutableTreeNode getParentMutableTreeNode() {
        // A root node has no parent, so this returns null for it.
        return (MutableTreeNode) super.getParent();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRid() {
        return rid;
    }

    public String getDescription() {
        return description;
    }

    public int getSeverity() {
        return Severity;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSeverity(int Severity) {
        this.Severity = Severity;
    }

    public int getNodeType() {
        return this.nodetype;
    }

    public void setNodeType(int nodetype) {
        this.nodetype = nodetype;
    }

    public String printCPNTreeNode() {
        StringBuffer strResult = new StringBuffer();
        strResult.append("  label       = " + label + "\n");
        // The rid value is printed under the label "id". Severity and description are left out.
        strResult.append("  id          = " + rid + "\n");
        strResult.append("  nodetype    = " + nodetype + "\n");
        return strResult.toString();
    }
}
