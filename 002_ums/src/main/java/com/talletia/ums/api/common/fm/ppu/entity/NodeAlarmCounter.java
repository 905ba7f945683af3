package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * FM PPU接口。本接口提供展开节点上一个，或者几个告警统计的访问, 和客户端对告警过滤规则相关。<br>
 * 客户可通过定制化过滤规则提供给FM。具体规则使用细节请洽详REQ 新增部分
 */
public interface NodeAlarmCounter {

    /**
     * 通过告警数据类型，确认状态，获得某个指定节点本身的告警数量。
     * 
     * <code>
     * <pre>
        @param dataType 告警数据类型。可以取值：
        
         TopoNodeInfo.OM_ALARM_DATA
         TopoNodeInfo.CENTRAL_ALARM_DATA
                  
         @param ackState 确认状态。可以取值：
            
         AlarmData.ACKSTATE_ALL
         AlarmData.ACKSTATE_ACK
         AlarmData.ACKSTATE_NOTACK
         AlarmData.ACKSTATE_INVALID
       </pre>
      </code>
     * 
     * @return 该节点本身的告警数量
     */
    public abstract int getSelfCount(byte dataType, byte ackState);

    /**
     * 通过告警数据类型，确认状态，获得某个指定节点所有子节点的告警数量总和，不包括该节点本身。一般配合 getSelfCount 使用。
     * 
     * <code>
     * <pre>
        @param dataType 告警数据类型。可以取值：
        
         TopoNodeInfo.OM_ALARM_DATA
         TopoNodeInfo.CENTRAL_ALARM_DATA
                  
         @param ackState 确认状态。可以取值：
            
         AlarmData.ACKSTATE_ALL
         AlarmData.ACKSTATE_ACK
         AlarmData.ACKSTATE_NOTACK
         AlarmData.ACKSTATE_INVALID
       </pre>
      </code>
     * 
     * @return 该节点所有子树的告警总和
     */
    public abstract int getSubTreeCount(byte dataType, byte ackState);

    /**
     * 通过告警数据类型，确认状态，获得某个指定节点本身,及节点所有子节点的告警数量总和。
     * 
     * <code>
     * <pre>
        @param dataType 告警数据类型。可以取值：
        
         TopoNodeInfo.OM_ALARM_DATA
         TopoNodeInfo.CENTRAL_ALARM_DATA
                  
         @param ackState 确认状态。可以取值：
            
         AlarmData.ACKSTATE_ALL
         AlarmData.ACKSTATE_ACK
         AlarmData.ACKSTATE_NOTACK
         AlarmData.ACKSTATE_INVALID
       </pre>
      </code>
     * 
     * @return 该节点本身的告警数量和所有子树的告警总和
     */
    public abstract int getWholeCount(byte dataType, byte ackState);

    /**
     * 获取该节点的LDN。
     * 
     * @return LDN
     */
    public abstract String getOid();

    /**
     * 判断该节点是否为一个Link
     * 
     * @return 如果为Link，返回true。否则返回false
     */
    public abstract boolean isLinkNode();

    /**
     * 用于自定义告警数量，本方法本节点本身的自定义告警数量 getExternalCountDisplayName()
     * 获得自定义告警数量映射的文字。
     * 
     * @param dataType
     *            TopoNodeInfo 中定义的
     * @return 本节点本身自定义告警数量
     */
    public int getSelfExternalCount(byte dataType, byte ackState);

    /**
     * 用于自定义告警数量，用于展开节点查看子树的自定义告警数量 getExternalCountDisplayName() 获得自定义告警数量映射的文字。
     * 
     * @param dataType
     *            TopoNodeInfo 中定义的
     * @return 子树的自定义告警数量
     */
    public int getSubTreeExternalCount(byte dataType, byte ackState);

    /**
     * 用于自定义告警数量，用于展开节点查看子树的自定义告警数量 getExternalCountDisplayName() 获得自定义告警数量映射的文字。
     * 
     * @param dataType
     *            TopoNodeInfo 中定义的
     * @return 包括自己在内的树的自定义告警数量
     */
    public int getWholeExternalCount(byte dataType, byte ackState);

    /**
     * 显示自定义的告警数量。
     * 
     * @return 自定义告警数量的显示名称。
     */
    public String getExternalCountDisplayName();

    /**
     * 获取告警全部数量
     * 
     * @return 告警全部数量
     */
    public abstract int getWholeExternalCount();
    
    /**
     * 获取告警全部数量, 不包含自定义的告警
     * 
     * @return 告警全部数量
     */
    public abstract int getWholeCount();
    
}
