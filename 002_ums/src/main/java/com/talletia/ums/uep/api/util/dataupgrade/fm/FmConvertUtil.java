package com.talletia.ums.uep.api.util.dataupgrade.fm;

/**
 * Maps old probable causes, positions and maintenance states to new ones based on the old element
 * type. Each array result puts the main value first and related values after it.
 */
public interface FmConvertUtil
{
    /**
     * Implicitly public static final. It holds the fully qualified name of this interface.
     */
    String EXTENSION_ID = FmConvertUtil.class.getName();

    /**
     * <p>
     * 按照老的网元类型进行新的可能原因值转换
     * <p>
     *
     * @param oldProbableCause 老的告警可能原因OEP3.0
     * @return 数组 与告警相关的可能原因(主可能原因为数组的第 <br/>
     *         一个元素，其它的为相关联的可能原因）
     */
	FmProbableCause[] convertProbableCause(FmProbableCause oldProbableCause);

    /**
     * <p>
     * 按照老的网元类型进行新的告警定位信息转换
     * <p>
     *
     * @param oldSystemType 老的告警定位所属系统类型
     * @param oldPositions 老的告警定位板卡端口信息（按定位信息字节顺序排列，且有值连续<br/>.
     *            如：定位信息“123456”的拆分为.boardNo(“12”)、optical(“34”)、.<br/>
     *            portNo(“56”) 相应的数组的第0、1、2下标的值分别为“12”、“34”、“56”.<br/>
     *            如：定位信息“123456”的拆分为.boardNo(“12”)、optical(“34”)、.<br/>
     *            portNo(“00”)，则相应的数组的第0、1下标的值分别为“12”、“34”，第2为“00”后 <br/>
     *            面的不用再赋值）
     * @return 新的定位信息(不能为空)
     */
	FmPosition convertPosition(short oldSystemType, String[] oldPositions);

    /**
     * <p>
     * 按照老的网元类型进行告警维修状态转换
     * <p>
     *
     * @param oldMaintenance 老的告警维修状态OEP3.0 告警维护原因OEP4.0
     * @return FmMaintenance[] (当状态，维修状态为merge时返回的连接告警的数组与告警原因值顺序一<br/>
     *         致.为单个数组时，原因值为第一个数组的第一个元素，其它的为连接告警的维修状态，与<br/>
     *         告警相关)
     */
	FmMaintenance[] convertMaintenance(FmMaintenance oldMaintenance);

}
