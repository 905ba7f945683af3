package com.talletia.ums.api.common.fm.ppu.e2e.entity;

import java.awt.Window;

/**
 * Fields without a modifier can be written directly by classes in the same package, without going
 * through the setters.
 */
public class E2EQueryCurrentAlarmContext {
    String viewTitle="";
    String viewId="";
    /**
     * A null parent means the view opens as a dialog.
     */
    Window parent = null;//parent == null为点开对话框
    /**
     * When scope is not null, the default getAlarmList is used to query everything under that
     * subnet tree root.
     */
    String scope=null;
    boolean needAddResetCondBtn = false;
    /**页面打开方式*/
    private E2EOpenViewStyle style = E2EOpenViewStyle.TAB; 
    /**
     * getViewTitle
     * 获取视图标题.
     * 
     * @return 视图标题
     */
    public String getViewTitle() {
        return viewTitle;
    }
    /**
     * setViewTitle
     * 设置视图标题.
     * 
     * @param viewTitle 视图标题
     */
    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }
    /**
     * getViewId.
     * 获取页面ID 
     * @return 页面ID
     */
    public String getViewId() {
        return viewId;
    }
    /**
     * setViewId.
     * 设置页面ID
     * @param viewId 页面id
     */
    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
    /**
     * parent的getter.
     * @return parent
     */
    public Window getParent(){
        return this.parent;
    }
    /**
     * parent的setter.
     * @param parent window
     */
    public void setParent(Window parent){
        this.parent= parent;
    }
    /**
     * setOpenViewStyle.
     * 设置页面打开方式:DIALOG,PANEL,TAB
     * @param style 页面打开方式:DIALOG,PANEL,TAB
     */
    public void setOpenViewStyle(E2EOpenViewStyle style){
        this.style = style;
    }
    /**
     * getOpenViewStyle.
     * 获得页面打开方式:DIALOG,PANEL,TAB
     * @return 页面打开方式:DIALOG,PANEL,TAB
     */
    public E2EOpenViewStyle getOpenViewStyle(){
        return this.style;
    }
    /**
     * 子网管展示 当此参数不为Null的时候 调用默认的getAlarmList 
     * 可以述查询当前树下所有网元的告警...
     * @return 子网管树根scope
     */
    public String getScope() {
        return scope;
    }
    /**
     * 子网管展示 当此参数不为Null的时候 调用默认的getAlarmList 
     * 可以述查询当前树下所有网元的告警...
     * @param scope 子网管树根scope
     */
    public void setScope(String scope) {
        this.scope = scope;
    }
    /**
     * 在当前告警面板增加重置查询条件按钮,用于专业展示子网not in or in 等
     * @return 是否需要增加按钮
     */
    public boolean isNeedAddResetCondBtn() {
        return needAddResetCondBtn;
    }
    /**
     * 在当前告警面板增加重置查询条件按钮,用于专业展示子网not in or in 等
     * @param needAddResetCondBtn 是否需要增加按钮
     */
    public void setNeedAddResetCondBtn(boolean needAddResetCondBtn) {
        this.needAddResetCondBtn = needAddResetCondBtn;
    }
}
