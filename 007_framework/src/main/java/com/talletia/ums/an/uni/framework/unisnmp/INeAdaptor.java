package com.talletia.ums.an.uni.framework.unisnmp;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.LinkedHashMap;

/**
 * 对snmp操作工具类中各种查询函数的抽象和接口
 */
public interface INeAdaptor {
    
    /**
     * @param ppu 收集对象节点
     * @param mibInfo 应用层指定的mib对象属性数据信息，包含类型，OID名字等等
     * @param collectType 获取数据的类型
     */
    public abstract void getOneLine(SnmpNode ppu, MibData mibInfo, String collectType) throws SNMPUtilException;
    
    /**
     * Takes the same arguments as getOneLine, but writes the values held in the MibData to the
     * node instead of reading them.
     */
    public abstract void setOneLine(SnmpNode ppu, MibData mibInfo, String collectType) throws SNMPUtilException;
    
    /**
     * @param ppu 收集对象节点
     * @param mibTable 应用层指定的mibtable数据信息，包含类型，OID名字
     * @param collectType 获取数据的类型
     * @return lhValueOfTable
     */
    public abstract LinkedHashMap getMibTable(SnmpNode ppu, MibTable mibTable, String collectType)
            throws SNMPUtilException;
    
    /**
     * @param ppu 收集对象节点
     * @param mibTable 应用层指定的mibTable数据信息，包含类型，OID名字且只有一个索引
     * @return lhValueOfTable
     */
    public abstract LinkedHashMap getOneIndexMibTable(SnmpNode ppu, MibTable mibTable) throws SNMPUtilException;
    
    /**
     * Works like getOneIndexMibTable, but takes a collectType argument the same way getMibTable
     * does.
     */
    public abstract LinkedHashMap getTwoIndexMibTable(SnmpNode ppu, MibTable mibTable, String collectType)
            throws SNMPUtilException;
    
    /**
     * Takes an int timeout; the unit is not fixed by this interface.
     */
    public abstract void setSnmpTimeOut(int timeout);
    
    /**
     * Takes the retry count used for later SNMP requests made through this adaptor.
     */
    public abstract void setSnmpRetry(int retry);
    
    /**
     * 取一个column数据放入到lhValueOfTable
     * 
     * @param ppu 收集对象节点
     * @param oid1 TableOID1
     * @param oid2 ColumnOID2
     * @param index 索引
     * @return lhValueOfTable
     */
    LinkedHashMap getOneColumn(SnmpNode ppu, String oid1, String oid2, String[] index) throws SNMPUtilException;
}
