/*
 * Describes a rack template. The Templet base holds the type, label and image, and this subclass
 * adds a list of SlotInfo entries, a board type and a back-panel type. Each constructor stores in
 * drawType whether an image was supplied (IMAGE) or not (DRAW). getSlotInfoByslotno turns a slot
 * number into its SlotInfo by scanning that list.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;

/**
 * 
 * 机架模板
 * 
 * 
 */
public class ShelfTemplet extends Templet
{
    private static final long serialVersionUID = -8646092260383859686L;
    /**
     * 绘制类型
     */
    private DrawType drawType = null;

    /**
     * Starts out empty, but every constructor replaces it with the caller's list. The template and
     * the caller then share one list, so later changes on either side are seen by both.
     */
    private LinkedList<SlotInfo> slotList = new LinkedList<SlotInfo>();
    private String slotType = ""; //单板类型
    private String backTempletType = ""; // 背板类型
    
    /**
     * Leaves slotType as the empty string and sets no image.
     */
    public ShelfTemplet(String type, String label,LinkedList<SlotInfo> slotPosList)
    {
        super(type,label);
        slotList = slotPosList;
        
        drawType = DrawType.DRAW;
    }
    /**
     * 通过ImageIcon构造机架模板的构造方法。
     * @param type
     * @param slottype
     * @param label
     * @param imagefile
     * @param slotPosList
     */
    public ShelfTemplet(String type,String slottype, String label, ImageIcon imagefile, 
            LinkedList<SlotInfo> slotPosList)
    {
        super(type,label);
        setImageIcon(imagefile);
        slotType = slottype;
        slotList = slotPosList;
        
        // Only a null icon gives DRAW. Any non-null ImageIcon gives IMAGE, whatever image it
        // holds.
        if( imagefile == null)
        {
            drawType = DrawType.DRAW;
        } else
        {
            drawType = DrawType.IMAGE;
        }
    }
    /**
     * 通过图片文件名构造机架模板的构造方法。
     * @param type
     * @param slottype
     * @param label
     * @param imagefile
     * @param slotPosList
     */
    public ShelfTemplet(String type,String slottype,String label,String imagefile, 
            LinkedList<SlotInfo> slotPosList)
    {
        super(type,label);
        setImageName(imagefile);
        slotType = slottype;
        slotList = slotPosList;
        
        // A name that is empty or only whitespace counts as no image: "  " trims to length 0 and
        // gives DRAW, while any non-blank name gives IMAGE. The name itself is stored untrimmed.
        if( imagefile == null || imagefile.trim().length() == 0 )
        {
            drawType = DrawType.DRAW;
        }else{
            drawType = DrawType.IMAGE;
        }
    }
    /**
     * @param type
     * @param slottype
     * @param label
     * @param slotPosList
     */
    public ShelfTemplet(String type,String slottype,String label,
            LinkedList<SlotInfo> slotPosList)
    {
        super(type,label);
        slotType = slottype;
        slotList = slotPosList;
        
        drawType = DrawType.DRAW;
    }

    /**
     * 得到插槽列表
     */
    public LinkedList<SlotInfo> getSlotList()
    {
        return slotList;
    }
    
    /**
     * 得到槽位个数
     * @return
     */
    public int getSlotCount(){
        // Counts list entries. Slot numbers are not checked for duplicates, so this can exceed the
        // number of distinct slots.
        return slotList.size();
    }
    
    /**
     * 得到单板类型
     * @return 单板类型
     */
    public String getSlotType(){
        return slotType;
    }

    public DrawType getDrawType()
    {
        return drawType;
    }
    /**
     * 根据槽位配置信息,实现槽位号到槽位名称、位置等的转化;
     * @param slotno
     * @return
     * @throws ArrayIndexOutOfBoundsException
     */
    public SlotInfo getSlotInfoByslotno(int slotno)
    {
        SlotInfo slot = null;

        // Walks the list in order and stops at the first entry whose number matches, so with
        // duplicate numbers the earlier entry wins. Example: with slots 1, 2, 3, a request for 2
        // returns the second entry, while a request for 5 finds nothing and ends in the exception
        // below instead of returning null.
        Iterator<SlotInfo> it = this.slotList.iterator();
        while(it.hasNext()){
            SlotInfo tmpInfo = it.next();
            if(tmpInfo.getSlotNo() == slotno){
                slot = tmpInfo;
                break;
            }
        }
        if(slot==null){
        	throw new ArrayIndexOutOfBoundsException("getSlotInfoByslotno() parameter is illegal");
        }
        return slot;
    }
    
    /**
     * Starts as the empty string; no constructor sets it, only the setter below.
     */
    public String getBackTempletType(){
        return backTempletType;
    }
    
    public void setBackTempletType(String backtatype){
        backTempletType = backtatype;
    }
}
