/*
 * Mutable bean describing one operation: its id, class and method names, tree and popup-menu
 * visibility flags, popup click statistics and a permission expression. OperTreeConfig casts a
 * tree node's user object to this type when the node's user-object type is 2. It toggles
 * lastVisibleOnTree from clicks and writes lastVisibleOnTree and lastInPopupmenuFulllist out as
 * "true" or "false". The remaining fields are only stored and returned by this class.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

public class OperInfo {

	private String id;            			 //操作ID
	private String className;     			 //类名称
	private String methodName;    			 //方法名称
	/**
	 * OperTreeConfig sets this true only when the node's tree status becomes 2, and false for 0 or
	 * 1.
	 */
	private boolean lastVisibleOnTree;//在OperTree里面是否显示
	/**
	 * Read when the popup menu configuration is saved; this class changes it only through the
	 * setter.
	 */
	private boolean lastInPopupmenuFulllist;//在OperTree弹出菜单里面是否显示在全列表里面
	private boolean lastInPopupmenuShortlist;//在OperTree弹出菜单里面是否显示在短列表里面
	/**
	 * Plain stored value; nothing in this class increments it.
	 */
	private int popupmenuClickCount;         //弹出菜单点击次数
	private long popupmenuLastClickTime;        //弹出菜单最后点击时间
	private boolean popupmenuIsDynamicEnable;   //弹出菜单是否动态可用
	private boolean popupmenuIsDynamicVisible;  //弹出菜单是否动态可见
	/**
	 * Defaults to 0xffff, all sixteen low bits set; this class gives no meaning to individual
	 * bits.
	 */
	private int authorizeExpression = 0xffff;//权限表达式
	
	public String getId() {
	    return id;
	}
	
	public void setId(String id) {
	    this.id = id;
	}
	
	public String getClassName() {
	    return className;
	}
	
	public void setClassName(String className) {
	    this.className = className;
	}
	
	public String getMethodName() {
	    return methodName;
	}
	
	public void setMethodName(String methodName) {
	    this.methodName = methodName;
	}
	
	public boolean isLastVisibleOnTree() {
	    return lastVisibleOnTree;
	}
	
	public void setLastVisibleOnTree(boolean lastVisibleOnTree) {
	    this.lastVisibleOnTree = lastVisibleOnTree;
	}

	public boolean isLastInPopupmenuFulllist() {
	    return lastInPopupmenuFulllist;
	}

	public void setLastInPopupmenuFulllist(boolean lastInPopupmenuFulllist) {
	    this.lastInPopupmenuFulllist = lastInPopupmenuFulllist;
	}

	public boolean isLastInPopupmenuShortlist() {
	    return lastInPopupmenuShortlist;
	}

	public void setLastInPopupmenuShortlist(boolean lastInPopupmenuShortlist) {
	    this.lastInPopupmenuShortlist = lastInPopupmenuShortlist;
	}

	public int getPopupmenuClickCount() {
	    return popupmenuClickCount;
	}

	public void setPopupmenuClickCount(int popupmenuClickCount) {
	    this.popupmenuClickCount = popupmenuClickCount;
	}

	public long getPopupmenuLastClickTime() {
	    return popupmenuLastClickTime;
	}

	public void setPopupmenuLastClickTime(long popupmenuLastClickTime) {
	    this.popupmenuLastClickTime = popupmenuLastClickTime;
	}

	public boolean isPopupmenuIsDynamicEnable() {
	    return popupmenuIsDynamicEnable;
	}

	public void setPopupmenuIsDynamicEnable(boolean popupmenuIsDynamicEnable) {
	    this.popupmenuIsDynamicEnable = popupmenuIsDynamicEnable;
	}

	public boolean isPopupmenuIsDynamicVisible() {
	    return popupmenuIsDynamicVisible;
	}

	public void setPopupmenuIsDynamicVisible(boolean popupmenuIsDynamicVisible) {
	    this.popupmenuIsDynamicVisible = popupmenuIsDynamicVisible;
	}

	public int getAuthorizeExpression() {
		
		return authorizeExpression;
	}

	public void setAuthorizeExpression(int authorizeExpression) {
		
		this.authorizeExpression = authorizeExpression;
	}
}
