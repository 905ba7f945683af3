/*
 * Contract for a queue of untyped objects; no implementation or ordering rule is fixed here.
 */
package com.talletia.ums.uep.pfl.emb.util;

public interface Queue {

	public abstract void clear();
	public Object first();
	public boolean isEmpty();
	public int size();
    public void push(Object element);
    public Object pop();
}
