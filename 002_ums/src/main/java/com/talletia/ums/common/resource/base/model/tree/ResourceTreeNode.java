package com.talletia.ums.common.resource.base.model.tree;

/**
 * A node of the client resource tree that shows one resource. NodeObject keeps the tree nodes
 * that show it, keyed by view id.
 */
public class ResourceTreeNode {
}
