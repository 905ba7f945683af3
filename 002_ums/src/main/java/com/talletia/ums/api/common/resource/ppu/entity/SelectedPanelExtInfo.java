/*
 * Plain holder for selection-panel options. It carries a maximum selection count, where -1 means
 * no limit, an editable flag that defaults to true, and preset selected nodes as parallel oid and
 * locate id arrays.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

/**
 * PPU扩展渠道中提供的属性，帮助客户端更精确的功能定制
 */
public class SelectedPanelExtInfo
{
    int maxSelectedNum = -1;

    boolean aFlag = true;
    
    String[] oids = new String[0];
    String[] locateids = new String[0];

    /**
     * 设置当前资源选择面板所选择资源的最大数目 <br>
     * -1 为不限，其它为具体的选择数目
     * 
     * @param maxSelectedNum
     */
    public void setMaxSelectedNum(int maxSelectedNum)
    {
        this.maxSelectedNum = maxSelectedNum;
    }
    
    public int getMaxSelectedNum()
    {
        return maxSelectedNum;
    }
    
    /**
     * Both arrays are stored by reference with no length or null check, and the getters return
     * them unchanged.
     */
    public void setSelectedNodes(String[] oids,String[] locateids){
    	this.oids = oids;
    	this.locateids = locateids;
    }
    
    public String[] getSelectedNodeOids(){
    	return this.oids;
    }
    
    public String[] getSelectedNodeLocateids(){
    	return this.locateids;
    }
    
    public void setEditable(boolean editable)
    {
        this.aFlag = editable;
    }
    
    public boolean isEditable()
    {
        return aFlag;
    }
}
