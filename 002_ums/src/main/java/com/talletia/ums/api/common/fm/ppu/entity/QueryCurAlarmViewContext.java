package com.talletia.ums.api.common.fm.ppu.entity;

import java.awt.Window;
import java.io.Serializable;

/**
 * 查询当前告警视图的上下文属性类。这里面的上下文信息都会影响告警列表的展示方式。
 */
public class QueryCurAlarmViewContext implements Serializable {
    private static final long serialVersionUID = -5319260743677065763L;
    /**
     * 查询内容放在标签页容器中
     * @see #getContainerType()
     * @see #setContainerType(int)
     */
    public static final int CONTAINER_TYPE_TAB = 0;
    /**
     * 查询内容放在对话框容器中
     * @see #getContainerType()
     * @see #setContainerType(int)
     */
    public static final int CONTAINER_TYPE_DIALOG = 1;
    /**
     * 查询内容放在窗体容器中
     * @see #getContainerType()
     * @see #setContainerType(int)
     */
    public static final int CONTAINER_TYPE_FRAME = 2;
    /**
     * containerType and inDlg are stored separately; setContainerType does not update inDlg, so
     * isInDlg can disagree with the container type.
     */
    int containerType = CONTAINER_TYPE_TAB;
    String viewTitle = "";
    String viewId = "";
    Window parent = null;
    boolean inDlg = false;
    String scope = null;
    
    boolean needAddResetCondBtn = false;
    /**
     * Defaults to modal; nothing in this class ties this flag to containerType.
     */
    boolean modal = true;
    
    public boolean isModal() {
		return modal;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}

    /**
     * 取显示窗口的标题。
     * @return 视图的标题
     */
    public String getViewTitle() {
        return viewTitle;
    }

    /**
     * 设置显示窗口的标题。
     * @param viewTitle 视图的标题
     */
    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }

    /**
     * 取视图ID。
     * @return 查询视图Id
     */
    public String getViewId() {
        return viewId;
    }

    /**
     * 设置视图ID。
     * @param viewId 查询视图Id
     */
    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    /**
     * 取父窗口组件。
     * @return 父窗口组件
     */
    public Window getParent() {
        return parent;
    }

    /**
     * 设置父窗口组件。
     * @param parent 父窗口组件。
     */
    public void setParent(Window parent) {
        this.parent = parent;
    }

    /**
     * 判断是否在对话框中打开。
     * @return true表示打开，false表示不打开
     * @deprecated 请使用 {@link #getContainerType()}。
     */
    @Deprecated
    public boolean isInDlg() {
        return inDlg;
    }

    /**
     * 设置是否在对话框中打开。为true时容器类型同时设为 {@link #CONTAINER_TYPE_DIALOG}。
     * @param inDlg true表示打开，false表示不打开
     * @deprecated 请使用 {@link #setContainerType(int)}。
     */
    @Deprecated
    public void setInDlg(boolean inDlg) {
        // Passing false leaves containerType as it was, so a dialog type set earlier is not
        // reverted.
        if (inDlg)
        	this.containerType = CONTAINER_TYPE_DIALOG;
        this.inDlg = inDlg;
    }

    /**
     * 取告警范围ID
     * @return 告警范围ID
     */
	public String getScope() {
		return scope;
	}

	/**
	 * 设置告警范围ID
	 * @param scope 告警范围ID
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}


	/**
	 * 默认情况下当前运行查询条件中修改的查询条件，过滤条件中的查询条件和告警展示的列ID会被记忆。
	 * 如果期望在下次查询将以前的查询条件清空，就需要设置为true。即实现按钮“重置查询条件”的功能。
	 * @return 是否需要重置查询条件。true为重置，false为不重置查询条件。
	 */
    public boolean isNeedAddResetCondBtn() {
        return needAddResetCondBtn;
    }

	/**
	 * 设置是否需要重置查询条件。
	 * @param needResetCond true为重置，false为不重置查询条件。
	 */
    public void setNeedAddResetCondBtn(boolean needResetCond) {
        this.needAddResetCondBtn = needResetCond;
    }

    /**
     * 查询结果集的显示容器，默认为tab容器。
     * @return {@link #CONTAINER_TYPE_TAB}, {@link #CONTAINER_TYPE_DIALOG}, {@link #CONTAINER_TYPE_FRAME}
     * @see #setParent(Window)
     */
	public int getContainerType() {
		return containerType;
	}
	
	/**
     * @see #getContainerType()
     * @param containerType {@link #CONTAINER_TYPE_TAB}, {@link #CONTAINER_TYPE_DIALOG}, {@link #CONTAINER_TYPE_FRAME}
     */
	public void setContainerType(int containerType) {
		this.containerType = containerType;
	}

}
