/*
 * Gathers what is needed to render one network element: its identifiers, component templates,
 * state color and state icon tables, and an optional legend of custom components. The arrays are
 * stored and returned as given, with no copying or checks.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import com.talletia.ums.api.common.equip.ppu.entity.StateColorInfo;
import com.talletia.ums.api.common.equip.ppu.entity.StateRenderInfo;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * 类说明:网元模版
 */
public class NeTemplate
{
	private String neOid;
	private String neMoc;
	private Templet[] templates;
	private StateColorInfo[] colorInfos;
	private StateRenderInfo[] renderInfos;
	
	/**
	 * 存储数据类型是String, 对应的图标信息是ImageIcon
	 */
	private Map<String, ImageIcon> dynamicEquipLegend = null;

	public String getNeOid()
	{
		return neOid;
	}
	/**
	 * The parameter names differ from the fields, but each setter just stores the value it
	 * receives.
	 */
	public void setNeOid(String neMoi)
	{
		this.neOid = neMoi;
	}
	public String getNeMoc()
	{
		return neMoc;
	}
	public void setNeMoc(String neType)
	{
		this.neMoc = neType;
	}
	public Templet[] getTemplates()
	{
		return this.templates;
	}
	public void setTemplates(Templet[] templates)
	{
		this.templates = templates;
	}
	public StateColorInfo[] getColorInfos()
	{
		return this.colorInfos;
	}
	public void setColorInfos(StateColorInfo[] colorInfos)
	{
		this.colorInfos = colorInfos;
	}
	public StateRenderInfo[] getRenderInfos()
	{
		return this.renderInfos;
	}
	public void setRenderInfos(StateRenderInfo[] renderInfos)
	{
		this.renderInfos = renderInfos;
	}
  
    /**
     * 获取自定义部件的图例, 未添加时为null.
     * 
     * @return
     */
    public Map<String, ImageIcon> getLegendItems()
    {
        return this.dynamicEquipLegend;
    }
    
    /**
     * 增加自定义部件的图例.
     * @param name 显示的标签
     * @param icon 部件的图标
     */
    public void addDeviceLegendItem(String name, ImageIcon icon)
    {
        // The map is created lazily, so getLegendItems stays null until the first item is added. A
        // repeated name replaces its earlier icon, and the entries have no fixed order.
        if(dynamicEquipLegend == null)
        {
            dynamicEquipLegend = new HashMap<String, ImageIcon>(8);
        }
        dynamicEquipLegend.put(name, icon);
    }
}
