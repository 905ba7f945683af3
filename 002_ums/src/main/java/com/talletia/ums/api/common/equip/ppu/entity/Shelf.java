/*
 * Shelf is a shelf inside a rack. Its shelf number takes part in equality, and it builds the
 * tooltip, tree label and panel label shown for the shelf. The tooltip names the enclosing rack
 * and this shelf, each by alias when one is set, and then adds a name and alarm text. Names follow
 * the same priority as for racks: display name when enabled, user caption, template label, then
 * type.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

/**
 * 机框实体类 .<br>
 * <br>
 * 
 *
 */
public class Shelf extends Equipment {

	/**
	 * Stays -1 unless it is passed in or set. equals compares it.
	 */
	private int shelfNo = -1;
	
	/**
	 * 构造函数.<br>
	 * <br> 
	 * @param rackNo
	 * @param shelfNo
	 * @param equipType
	 */
	public Shelf(int rackNo, int shelfNo, String equipType) {
		// The superclass takes the type first and the rack number second.
		super(equipType, rackNo);

		this.shelfNo = shelfNo;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) 
			return false;
			
		// Only Shelf instances can match. The shelf number is checked before the inherited fields.
		if (object instanceof Shelf) {
			Shelf other = (Shelf) object;
			if (this.shelfNo != other.getShelfNo()) 
				return false;

			if (super.equals(other)) 
				return true;						
			else 
				return false;
									
		}
		
		return false;
	}

	public int getShelfNo() {
		return shelfNo;
	}

	/**
	 * Changing the shelf number alters the result of equals but not of hashCode, which comes only
	 * from the superclass.
	 */
	public void setShelfNo(int shelfNo) {
		this.shelfNo = shelfNo;
	}
    
    /**
     * 根据节点信息返回tooltip文字
     * @param rackGraph
     * @param node
     * @param temp
     * @param bDisplay true 显示用户定义的名称；false显示默认的名称。
     * @return
     */
      public String getTooltip(IRackGraph rackGraph, Equipment node, Templet temp, boolean bDisplay)
    {
        if((rackGraph==null) || (node==null))
          return null;
        
        StringBuffer tooltips = new StringBuffer();
        
        int showNum = node.getAliasNum();
        boolean numShowed = node.isEquipmentNumShow();
        
        // rackGraph.getRack() must be non-null here. With rack alias -1, rack 1 and shelf alias 4,
        // the number line reads rack 1, then shelf 4.
        int rackShowNum = rackGraph.getRack().getAliasNum();        
        // This cast assumes the node is a Shelf; any other Equipment throws ClassCastException.
        Shelf shelf = (Shelf)node;
        
        if(numShowed)
        {
          tooltips.append(i18n.getLabelValue("neTabContainer.rackNo"));
          tooltips.append((rackShowNum<0)?shelf.getRackNo():rackShowNum);
          tooltips.append("  ");
          tooltips.append(i18n.getLabelValue("neTabContainer.shelfNo"));
          tooltips.append((showNum<0)?shelf.getShelfNo():showNum);
          
          tooltips.append("\n");
        }
        
        // The display name is used only when it is enabled, a template exists and the name is
        // non-empty. Otherwise getNameForTip chooses the name.
        if(bDisplay && (temp != null))
        {
          if((temp.getDisplayName()!=null) && !temp.getDisplayName().equals(""))
          {
            tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
            tooltips.append(temp.getDisplayName());
          }
          else
          {
            getNameForTip(tooltips,node,temp);
          }
        }
        else
        {
          getNameForTip(tooltips,node,temp);          
        }   
        
        tooltips.append("\n");
        tooltips.append("\n");
        
        // Alarm text appears only when the graph shows alarms and the shelf's counter holds one.
        if(rackGraph.isAlarmVisible() && this.hasAlarm(shelf.getAlarmCounter()))
        {
          tooltips.append(this.getAlarmDesc(shelf.getAlarmCounter()));
        }
        
        // The tooltip ends with a single newline after the alarm section.
        tooltips.append("\n");
        
        return tooltips.toString();
      }
    
    /**
     * 设置名称提示
     * @param tooltips
     * @param node
     * @param temp
     * @return
     */
    private StringBuffer getNameForTip(StringBuffer tooltips, Equipment node, Templet temp)
    {
      // The user caption beats the template label. A template whose label is blank adds no name,
      // and the shelf type is shown only when there is no template.
      if(node.hasCaptionValue())
      {//如果用户定义了名称
        tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
        tooltips.append(node.getCaptionText());
      }
      else
      {//显示默认的名称
        if(temp != null)
        {
          if((temp.getLabel()!=null) && (temp.getLabel().trim().length()>0))
          {
            tooltips.append(i18n.getLabelValue("neTabContainer.userSetCaption"));
            tooltips.append(temp.getLabel());
          }
        }
        else
        {
          tooltips.append(i18n.getLabelValue("neTabContainer.shelfType"));
          tooltips.append(node.getType());
        }
      }

      return tooltips;
    }
	
    /**
     * 获取树显示时的一个括号内的值.<br>
     * <br>
     * @return
     */
    private String captionValueOnTree()
    {
      if(this.isEquipmentNumShow())
      {
    	// The tree number is the shelf number, or its alias when the alias is non-negative. For
    	// example, alias -1 with shelf 2 gives "( 2 )".
    	return "( "+((this.getAliasNum()<0)?this.getShelfNo():this.getAliasNum())+" )";
      }
      else
      {
        return "";
      }
    }
    
    /**
     * 获取树显示的设备名称.<br>
     * <br>
     * @param bDisplay 是否以用户显示名为主
     * @param temp 设备模板
     * @param isNumShow 是否显示number
     * @param caption 当前的名称
     * @return
     */
    public String getNameOnTree(boolean bDisplay, Templet temp, boolean isNumShow, String caption)
    {
      // temp must be non-null whenever bDisplay is true or caption is null, since it is
      // dereferenced without a check.
      if(bDisplay)
      {
        String name = temp.getDisplayName();
        if((name !=null) && !name.equals(""))
        {
          caption = name;
        }
        else if(caption == null)
        {
          caption = temp.getLabel();
        }
      }
      else
      {
        if(caption == null)
        { 
          caption = temp.getLabel();
        }
      }
      
      // The suffix needs this flag and the shelf's own number flag, which captionValueOnTree
      // checks. A null caption comes back null.
      if((caption != null) && (isNumShow))
      {
        caption += captionValueOnTree();
      }
      else if(caption != null)
      {
        return caption;
      }
      return caption;
    }
    
    /**
     * 获取panel显示的设备名称.<br>
     * <br>
     * @param dDisplayName 是否以用户显示名称为主
     * @param temp 设备模板
     * @return
     */
    public String getNameOnPanel(boolean dDisplayName, Templet temp)
    {
      String caption = null;
      // A non-empty display name wins. Otherwise the user caption overrides the template label.
      // temp is always dereferenced.
      if(dDisplayName)
      { 
        String strDislpayNamw = temp.getDisplayName();
        if((strDislpayNamw == null) || strDislpayNamw.equals(""))
        {
          caption = temp.getLabel();
          if(this.hasCaptionValue())
          {
            caption = this.getCaptionText();
          }
        }
        else
        {
          caption = strDislpayNamw; 
        }
      }
      else
      {
        caption = temp.getLabel();
        if(this.hasCaptionValue())
        {
          caption = this.getCaptionText(); 
        }
      }
      return caption;
    }
	
	/**
	 * The hash comes from the superclass alone, so shelves that differ only in shelf number
	 * collide.
	 */
	public int hashCode() {
		return super.hashCode();
	}
}
