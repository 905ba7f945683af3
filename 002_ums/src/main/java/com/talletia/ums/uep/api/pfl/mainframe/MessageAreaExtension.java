package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]MessageAreaExtension
 * [描述]
 * 该类用于UEP信息显示区工作台和信息显示区提供扩展服务。
 */
public interface MessageAreaExtension
{
    /**
     * Ids of the built-in hint and error areas; pass them as the id argument to writeMessage or
     * showMessageArea.
     */
    public final static String HINT_MESSAGE_AREA_ID = "HINT";
    
    public final static String ERROR_MESSAGE_AREA_ID = "ERROR";
    
    /**
     * Extension point id for message areas; initMessageAreaService hands each extension the
     * service it writes through.
     */
    public final static String EXTENSION_ID = "uep.mainframe.MessageAreaExtension";
    
    /**
     * [概要]信息显示区标题<br>
     * [描述]<br>
     * 信息显示区标题
     * @return 标题
     */
    public String getTitle();
    
    /**
     * [概要]ID<br>
     * [描述]<br>
     * 信息显示区ID
     * @return 信息显示区ID
     */
    public String getID();
    
    /**
     * [概要]是否显示<br>
     * [描述]<br>
     * 是否显示
     * @return true显示，false不显示
     */
    public boolean isDisplayable();
    
    /**
     * [概要]初始化信息显示服务<br>
     * [描述]<br>
     * 初始化信息显示服务
     * 
     * @param sc 信息显示服务
     */
    public void initMessageAreaService(MessageAreaService sc);
    
    /**
     * 信息显示区服务。
     */
    public interface MessageAreaService
    {
        /**
         * Appends msg to the message area whose id matches id.
         */
        public void writeMessage(String id, String msg);
        
        /**
         * Brings the area with this id to the front.
         */
        public void showMessageArea(String id);
    }
}
