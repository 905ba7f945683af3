package com.talletia.ums.api.common.topo.ppu.entity.ui;

import javax.swing.JComponent;

/**
 * <p>Title: ViewPart抽象类</p>
 * <p>Description: 该抽象类用于表示关联为同一个拓扑的视图组件</p>
 */
public abstract class ViewPart implements Comparable
{
    /**
     * ViewPart ID
     */
    private String viewId = null;
    
    /**
     * ViewPart 存放的标题名称
     */
    private String viewTitle = null; 
    
    /**
     * ViewPart存放视图的容器组件
     */
    private JComponent viewComponent = null;
    
    /**
     * ViewPart的视图编号，用于视图之间的排序
     */
    private int viewNo = 100;
    
    /**
     * ViewPart类型字符串
     */
    private String type = TYPE_NE_MONITORING;
    
    /**
     * ViewPart状态指示
     */
    private boolean isActive = false;
    
    /**
     * 全局状态指示层类型 TYPE_NE_MONITOR-网元监控模式,为缺省模式
     */
    public static String TYPE_NE_MONITORING = "TYPE_NE_MONITOR";
    
    /**
     * 全局状态指示层类型 TYPE_FOCUSED_MONITORING_ALARM- 针对告警的特定拓扑展现模式
     */
    public static String TYPE_FOCUSED_MONITORING_ALARM = "TYPE_FOCUSED_MONITORING_ALARM";
  
    /**
     * <p>Description: 获得ViewPart的ID<p>
     */
    public String getID() {
        // equals and hashCode rely on this ID, so it must be set before a view part goes into a
        // hash collection or is compared.
        return viewId;
    }
    /**
     * <p>Description: 设置ViewPart的ID<p>
     * @param id
     */
    public void setID(String id) {
        viewId = id;
    }
    /**
     * <p>Description: 设置ViewPart的类型<p>
     */
    public void setType(String type)
    {
        this.type = type;
    }
    
    /**
     * <p>Description: 得到ViewPart的类型，该类型表示了该视图组件目前所定位的拓扑项目<p>
     * @return String 返回ViewPart的类型
     */
    public String getType()
    {
        return this.type;
    }
    
    /**
     * <p>Description: 获得ViewPart的标题<p>
     */
    public String getTitle() {
        return this.viewTitle;
    }
    /**
     * <p>Description: 设置ViewPart的标题<p>
     * @param title
     */
    public void setTitle(String title) {
        viewTitle = title;
    }
    /**
     * <p>Description: 获得ViewPart的视图编号<p>
     */
    public int getViewNo()
    {
        return this.viewNo;
    }
    /**
     * <p>Description: 设置ViewPart的视图编号<p>
     * @param no
     */
    public void setViewNo(int no)
    {
        this.viewNo = no;
    }
    
    /**
     * <p>Description: 将ViewPart设置为激活状态<p>
     */
    public void active(){
    }
  
    /**
     * <p>Description: 将ViewPart设置为非激活状态<p>
     */
    public void deactive(){
    }
    
    /**
     * <p>Description: 将ViewPart的激活状态进行设置<p>
     * @param isActive 是否为激活
     */
    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
    }
    
    /**
     * <p>Description: 查询ViewPart是否为激活状态<p>
     * @return boolean 激活返回true
     */
    public boolean isActive()
    {
        return isActive;
    }
    
    /**
     * <p>Description: 返回ViewPart的视图容器组件<p>
     */
    public JComponent getComponent(){
        return viewComponent;
    }
    
    /**
     * <p>Description: 设置ViewPart的视图容器<p>
     */
    public void setComponent(JComponent component){
        viewComponent = component;
    }
    
    /**
     * <p>Description: ViewPart的销毁方法，可以供子类资源释放之用<p>
     */
    public void destroy(){
    }
    
    /**
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	public final int compareTo(Object o) {
		if (o instanceof ViewPart){
			// Orders view parts by view number only, ascending; equal numbers compare as 0 even
			// for different IDs, so a sorted set keeps just one of them.
			return new Integer(getViewNo()).compareTo(new Integer(((ViewPart)o).getViewNo()));			
		}
		// A null argument throws NullPointerException here instead of the
		// IllegalArgumentException.
		throw new IllegalArgumentException("Invalid class for compareTo: "+ o.getClass().getName());
	}
    
    /**
     * <p>Title: equals方法<p>
     * <p>Description: equals方法<p>
     * @see java.lang.Object#equals(Object)
     */
    public final boolean equals(Object obj) {
		if (!(obj instanceof ViewPart)) return false;
		// Identity rests on the ID alone; a null ID on this part throws NullPointerException, and
		// a null ID on the other part makes the result false.
		return ((ViewPart)obj).getID().equals(getID());
	}
    
    /**
     * <p>Title: hashCode方法<p>
     * <p>Description: hashCode方法<p>
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
		// Throws NullPointerException while the ID is still null.
		return getID().hashCode();
	}

}
