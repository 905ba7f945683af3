package com.talletia.ums.an.uni.framework.common.adaptor;

import com.talletia.ums.an.uni.framework.common.UniFrameworkUtil;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.List;

/**
 * 定义抽象类CardCommonOperation，整理针对该类的具体子类实现的方案如下：
 *  本公共类提供策略模式下的几个外部公共方法，同时声明定义抽象函数。
 *  具体实际的执行操作，由各网元定义的实现类去完成。
 */ 
public abstract class CardCommonOperation {
     
    /**
     * PON业务下，获取确定槽位上可以插入哪些类型的单板
     * @param NodeS 待查询的网元
     * @param Rackcpn 待查询的机框CPN
     * @return 可插入的单板数据库类型列表
     */
     public abstract List<Integer> getValidCardDbTypeOfSlot(SnmpNode NodeS, CPN Rackcpn);
     
    /**
     * 将存储在数据库中的单板类型，转换为实际的网元类型
     * @param intCardTypeOfDb 存储在数据库中的单板类型
     * @return 实际的网元类型
     */
    public abstract int convertCardTypeFromDbType2NeType(int intCardTypeOfDb);

    /**
     * 将原子PMO中的cardTypeName字符串转换为网元识别的cardType字符串，并再转换为cardTypeInt
     * @param strCardType 待转换的类型字符串
     * @return cardType整型
     */
    public int getNeCardTypeFromStrCardType(String strCardType) {
        // The PON string is first mapped to the database card type, then the subclass maps that to
        // the network element type; both steps must run in this order.
        int intCardType = UniFrameworkUtil.getCardTypeForPon(strCardType);
        return convertCardTypeFromDbType2NeType(intCardType);
    }

    /**
     * 将原子PMO中的cardTypeName字符串转换为网元识别的cardType字符串
     * @param strCardType 待转换的类型字符串
     * @return cardType字符串
     */
    public String getNeCardTypeInStrFromStrCardType(String strCardType) {
        // Same conversion as above, returned as the decimal text of the integer.
        return String.valueOf(getNeCardTypeFromStrCardType(strCardType));
    }
    
    /**
     * 将网元的cardType转换为数据库中的cardType
     * @param intCardType 网元的cardType
     * @return 返回数据库格式的cardType
     */
    public abstract int convertCardTypeFromNeType2DbType(int intCardType);
    
    /**
     * 将网元的cardType转换为原子PMO中的strCardType
     * @param intCardType 网元的cardType
     * @return 返回原子PMO合法的strCardType
     */
    public String getStrCardTypeFromNeCardType(int intCardType) {
        // Reverse of getNeCardTypeFromStrCardType: network element type goes to the database type
        // first, and only then to the string name.
        int intCardType2Db = convertCardTypeFromNeType2DbType(intCardType);
        return UniFrameworkUtil.getCardTypeStr(intCardType2Db);
    }
}
