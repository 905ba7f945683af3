package com.talletia.ums.n3common.api.northbound.autoprovisioning;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.ArrayList;

/**
 * 自动配置的接口类。目前定义了Enable Disable创建PVC 删除PVC LIMITMAC绑定MAC
 * 解绑MAC 绑定VLAN-PORT 绑定PVC-QUEUE 获取pvid、设置pvid等功能。
 */
public interface APOperationAPI {
	/**
	 * Interface for port provisioning operations; init supplies the SNMP node the other operations
	 * act on. Most operations return a boolean success flag.
	 */
	public void init(SnmpNode snmp);
    
	/**
	 * Enable命令
	 * 
	 * @param cpn CPN
	 * @return Boolean 执行成功/失败标志
	 */
    public boolean enablePort(CPN cpn);


	/**
	 * Disable命令
	 * 
	 * @param cpn CPN
	 * @return Boolean 执行成功/失败标志
	 */
    public boolean disablePort(CPN cpn);
	
	/**
	 * 设置端口线路配置
	 * 
	 * @param cpn CPN
	 * @return Boolean 执行成功/失败标志
	 */
    public boolean setLineProfile(CPN cpn,String lineProfileName);

	/**
	 * 创建PVC
	 * 
	 * @param cpn 端口CPN
	 * @param vpi 主PVC的VPI值
	 * @param vci 主PVC的VCI值
	 * @param sec_cpn 辅PVC的端口CPN
	 * @param sec_vpi 辅PVC的VPI值
	 * @param sec_vci 辅PVC的VCI值
	 * @return Boolean 执行成功/失败标志
	 */
    public boolean createPvc(CPN cpn,int vpi, int vci, CPN sec_cpn, int sec_vpi, int sec_vci );
    
	/**
	 * 删除PVC
	 * 
	 * @param cpn 端口CPN
	 * @param vpi 主PVC的VPI值
	 * @param vci 主PVC的VCI值
	 * @param sec_cpn 辅PVC的端口CPN
	 * @param sec_vpi 辅PVC的VPI值
	 * @param sec_vci 辅PVC的VCI值
	 * @return Boolean 执行成功/失败标志
	 */
    public boolean deletePvc(CPN cpn, int vpi, int vci,CPN sec_cpn, int sec_vpi,int sec_vci);
    
	/**
	 * 创建LIMITMAC
	 * 
	 * @param cpn 端口CPN
	 * @param macLimit MAC限制数
	 * @return Boolean 执行成功/失败标志
	 */
    public boolean limitMac(CPN cpn, int macLimit);
    
	/**
	 * 绑定mac
	 * @param cpn 端口
	 * @param mac 绑定的MAC，16进制的字符串，冒号分隔，例如00:00:51:01:01:30
	 * @return boolean 执行成功与否
	 */
    public boolean bindMac(CPN cpn,String mac);
    
	/**
	 * 解绑MAC
	 * @param cpn 端口
	 * @param mac 绑定的MAC，16进制的字符串，冒号分隔，例如00:00:51:01:01:30
	 * @return boolean 执行成功与否
	 */
    public boolean unbindMac(CPN cpn,String mac);
    
	/**
	 * 绑定vlan及port
	 * @param cpn CPN
	 * @param vlanid VLANID
	 * @param portid PORTID
	 * @param slotid SLOTID
	 * @param direction 方向
	 * @return boolean 执行成功与否
	 */
    public boolean bindVlanPort(CPN cpn, int vlanid,int portid,int slotid,int direction);
    
	/**
	 * 解绑vlan及port
	 * @param cpn CPN
	 * @param vlanid VLANID
	 * @param portid PORTID
	 * @param slotid SLOTID
	 * @return boolean 执行成功与否
	 */
    public boolean unbindVlanPort(CPN cpn, int vlanid,int portid,int slotid);
    
	/**
	 * 将PVC与QUEUE绑定
	 * @param cpn CPN
	 * @param vpi VPI
	 * @param vci VCI
	 * @param queueid QUEUEID
	 * @return boolean 执行成功与否
	 */
    public boolean bindPvcQueue(CPN cpn,int vpi,int vci,int queueid);
    
	/**
	 * 将PVC与QUEUE解绑定
	 * @param cpn CPN
	 * @param vpi VPI
	 * @param vci VCI
	 * @param queueid QUEUEID
	 * @return boolean 执行成功与否
	 */
    public boolean unbindPvcQueue(CPN cpn,int vpi,int vci,int queueid);
    
	/**
	 * 设置端口的pvid
	 * @param cpn CPN
	 * @param slotno SLOTNO
	 * @param portno PORTNO
	 * @param pvid PVID
	 * @return boolean 执行成功与否
	 */
    public boolean setPortPvid(CPN cpn, int slotno, int portno, int pvid);
    
	/**
	 * 得到pvid
	 * @param cpn CPN
	 * @return ArrayList 返回查询得到的pvid值
	 */
    public ArrayList getPortPvid(CPN cpn);

    /**
     * 从用户端的OID得到端口的CPN
     * @param oid String
     * @return CPN 端口的CPN类型，相应的值会被填充
     */
    public CPN getGUICPNFromUserportOID(String oid);
    
    /**
     * @param cpn CPN
     * @return String
     */
    public String getUplinkNeIP(String cpn);
    
    /**
     * @return String
     */
    public String getErrorMsg();
    
}
