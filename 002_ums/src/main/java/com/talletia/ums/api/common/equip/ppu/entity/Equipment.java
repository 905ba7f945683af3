/*
 * Base model for each item drawn in a rack view. It carries an identity (neId, type, rackNo),
 * display settings (caption, alias number), a string property map, an alarm counter, state data
 * and an opaque Serializable payload. equals and hashCode use only the identity triple, and clone
 * deep-copies the map, the alarm counts and the state data. Subclasses override getTooltip and
 * build alarm text from hasAlarm and getAlarmDesc. Those two look up the fault-management client
 * service through ServiceAccess and fall back to i18n labels when it is not found.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;
import com.talletia.ums.api.common.fm.ppu.entity.PerceivedSeverity;
import com.talletia.ums.api.common.fm.ppu.service.FmPPUClientService;
import com.talletia.ums.api.common.topo.ppu.entity.AlarmCounter;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.util.I18n;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 类功能描述：定义机框、机架中一切需要显示的硬件设备或软件逻辑实例
 *
 */
public class Equipment implements Serializable, Cloneable
{
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 5837106107736202164L;
    /**
     * 定义所有扩展属性信息，由key和value组成，都用字符串表示
     */
    private HashMap<String, String> propertyMap = new HashMap<String, String>(4);
    /**
     * 表示负框签名
     */
    public static final String NEGATIVE_PART_SIGNATURE = "ISBACKEQUIP";
    /**
     * 设备类型
     */
    private String type = "";
    /**
     * 机框内每个设备上所对应的告警信息
     */
    private AlarmCounter alarmCounter = null;
    /**
     * 是图元对象不能确定的，在插入时需要额外传入的数据
     */
    private Serializable otherData = null;

    /**
     * 状态信息数据
     */
    private RackStateData stateData = null;

    public RackStateData getStateData()
    {
        return stateData;
    }

    public void setStateData(RackStateData stateData)
    {
        this.stateData = stateData;
    }

    /**
     * 存放所属网元ID
     */
    private String neId = "";
    /**
     * 存放所属网元类型
     */
    private String neType = "";

    /**
     * 版本
     */
    private String version = "";
    /**
     * 框号（-1为未初始化）
     */
    private int rackNo = -1;
    /**
     * 是否显示文字标志
     */
    private boolean hasCaptionText = false;
    /**
     * 文字信息
     */
    private String captionText;
    /**
     * 是否显示编号
     */
    private boolean showSerialNo = true;
    /**
     * 用户编号
     */
    private int serialNo = -1;

    /**
     * Loaded by both constructors and used by subclasses such as Fan to build localized tooltip
     * text.
     */
    protected I18n i18n;

    public Equipment(String equipType, int rackNo)
    {
        i18n = I18n.getInstance("usf-sdk-wsf-equip-i18n.xml");
        type = equipType;
        this.rackNo = rackNo;
    }

    /**
     * 默认构造函数
     */
    public Equipment()
    {
        // Leaves type as "" and rackNo as -1, so two default-built instances with the same neId
        // compare equal.
        i18n = I18n.getInstance("usf-sdk-wsf-equip-i18n.xml");
    }

    /**
     * 获取图元类型
     *
     * @return
     */
    public String getType()
    {
        return type;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    /**
     * 获取定制化其它数据
     *
     * @return
     */
    public Serializable getOtherData()
    {
        return this.otherData;
    }

    /**
     * 设置定制化其它数据
     *
     * @param otherData
     */
    public void setOtherData(Serializable otherData)
    {
        this.otherData = otherData;
    }

    /**
     * 设置设备类型
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * 按网元ID、类型和框号判断相等
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (obj instanceof Equipment)
        {
            Equipment other = (Equipment) obj;
            // Only neId, type and rackNo are compared; caption, properties, alarms and state are
            // ignored. Because the check is instanceof, a Fan and a plain Equipment with the same
            // triple are equal.
            if (other.neId.equals(neId) && other.type.equals(type)
                    && other.rackNo == rackNo)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取所属网元ID
     *
     * @return
     */
    public String getNeId()
    {
        return neId;
    }

    /**
     * 设置所属网元ID(请在添加设备前设置neId)
     */
    public void setNeId(String neId)
    {
        this.neId = neId;
    }

    /**
     * 获取网元类型
     *
     * @return
     */
    public String getNeType()
    {
        return neType;
    }

    /**
     * 设置网元类型(请在添加设备前设置neType)
     */
    public void setNeType(String neType)
    {
        this.neType = neType;
    }

    /**
     * 获取扩展属性值
     *
     * @param attributeKey
     * @return
     */
    public String getProperties(String attributeKey)
    {
        if (attributeKey == null)
        {
            return null;
        }
        return propertyMap.get(attributeKey);
    }

    /**
     * 设置扩展属性值，值为null时忽略
     *
     * @param attributeKey
     * @param attributeValue
     */
    public void setProperties(String attributeKey, String attributeValue)
    {
        // As in the map setter elsewhere, a null value cannot clear an entry; removeProperties is
        // the way to delete a key.
        if (attributeValue != null)
        {
            propertyMap.put(attributeKey, attributeValue);
        }
    }

    /**
     * 移除扩展属性
     *
     * @param attributeKey
     */
    public void removeProperties(String attributeKey)
    {
        propertyMap.remove(attributeKey);
    }

    /**
     * 获取所有扩展属性的key
     *
     * @return
     */
    public String[] getPropertiesKey()
    {
        // Copies the keys into a new array, so a caller can walk the result and call
        // removeProperties without disturbing the iteration; the order is whatever HashMap yields.
        LinkedList<String> vctKeys = new LinkedList<String>();
        Iterator<String> it = propertyMap.keySet().iterator();
        while (it.hasNext())
        {
            String key = it.next();
            vctKeys.add(key);
        }
        return vctKeys.toArray(new String[vctKeys.size()]);
    }

    public AlarmCounter getAlarmCounter()
    {
        return alarmCounter;
    }

    public void setAlarmCounter(AlarmCounter alarmCounter)
    {
        this.alarmCounter = alarmCounter;
    }

    public int getRackNo()
    {
        return rackNo;
    }

    public void setRackNo(int index)
    {
        rackNo = index;
    }

    /**
     * 设置文字信息，非空时标记为有文字
     *
     * @param caption
     */
    public void setCaptionText(String caption)
    {
        // Both null and "" mark no caption, but the argument is still stored as given, so
        // getCaptionText can return "" while hasCaptionValue is false.
        if (caption == null || caption.length() == 0)
        {
            hasCaptionText = false;
        }
        else
        {
            hasCaptionText = true;
        }
        captionText = caption;
    }

    public String getCaptionText()
    {
        return captionText;
    }

    /**
     * 功能描述：判断是否设置了文字信息
     *
     * @return 如果有则返回true
     */
    public boolean hasCaptionValue()
    {
        return hasCaptionText;
    }

    /**
     * 功能描述：设置是否显示用户编号
     *
     * @param show 是否显示
     */
    public void showEquipmentNum(boolean show)
    {
        showSerialNo = show;
    }

    /**
     * 功能描述：判断是否显示用户编号
     *
     * @return 如果显示返回true
     */
    public boolean isEquipmentNumShow()
    {
        return showSerialNo;
    }

    /**
     * 功能描述：设置用户编号
     *
     * @param no 编号
     */
    public void setAliasNum(int no)
    {
        serialNo = no;
    }

    /**
     * 功能描述：获取用户编号
     *
     * @return 别名
     */
    public int getAliasNum()
    {
        return serialNo;
    }

    public Object clone() throws CloneNotSupportedException
    {
        Equipment equip = null;
        // super.clone is shallow, so the copy gets its own propertyMap before the put calls below
        // fill it.
        equip = (Equipment) super.clone();
        equip.propertyMap = new HashMap<String, String>(4);

        // 扩展属性的复制
        String[] extName = getPropertiesKey();
        // Values are Strings and are shared between the original and the copy; the copy's keys
        // live in its own map.
        for (int i = 0; i < extName.length; i++)
        {
            equip.setProperties(extName[i], getProperties(extName[i]));
        }

        // 告警计数器拷贝
        AlarmCounter srcAc = getAlarmCounter();
        // A new AlarmCounter is built over a cloned array, so changing counts on the copy leaves
        // the original's counts unchanged.
        if (srcAc != null)
        {
            AlarmCounter ac = new AlarmCounter();
            ac.setAlarms(srcAc.getAlarms().clone());
            equip.setAlarmCounter(ac);
        }

        // 设置状态信息
        RackStateData rsd = getStateData();
        if (rsd != null)
        {
            // otherData and i18n are not handled here, so the copy shares those references with
            // the original from super.clone.
            equip.setStateData((RackStateData) rsd.clone());
        }

        return equip;
    }

    /**
     * 功能描述：为设备提供返回Tooltip的方法
     *
     * @param rackGraph 所属框图
     * @param node 图元节点
     * @param temp 对应图元模板
     * @param bDisplay 是否显示告警
     * @return tooltip信息
     */
    public String getTooltip(IRackGraph rackGraph, Equipment node,
            Templet temp, boolean bDisplay)
    {
        // The base class has no tooltip text and returns the empty string; subclasses such as Fan
        // replace this.
        String strTooltip = "";
        return strTooltip;
    }

    /**
     * 功能描述：查看该设备上是否有告警信息
     *
     * @param count 设备的告警计数器
     * @return true:有告警信息  false:无告警信息
     */
    protected boolean hasAlarm(AlarmCounter count)
    {
        // Returns true at the first positive entry; a null counter, a null array, or an array of
        // zeros or negatives yields false.
        if (null != count && null != count.getAlarms())
        {
            int alarms[] = count.getAlarms();
            for (int i = 0; i < alarms.length; i++)
            {
                if (alarms[i] > 0)
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 功能描述：获得告警的描述信息
     *
     * @param count AlarmCounter对象
     * @return 告警的描述信息，如"警告信息:\n  紧急没有确认2个\n\n  紧急已经确认1个\n..."
     */
    protected String getAlarmDesc(AlarmCounter count)
    {
        // The counts array holds unconfirmed counts at indexes 0 to 4 and the matching confirmed
        // counts 5 positions later. For example, {2,0,0,0,0,1,0,0,0,0} gives a first severity line
        // of unconfirmed 2 and confirmed 1. At least 9 entries are read, and 10 when the cleared
        // row is shown.
        StringBuffer tooltips = new StringBuffer();
        // Each call does its own service lookup here and another in getMaxAlarmSeverity; nothing
        // is cached.
        String alarmDes[] = getAlarmDes();
        tooltips.append(i18n.getLabelValue("neTabContainer.warningInfo"));
        tooltips.append("\n");

        int alarms[] = count.getAlarms();

        /**
         * 紧急
         */
        tooltips.append(i18n.getLabelValue("neTabContainer.alarm",
                new String[] { alarmDes[0] }));
        tooltips.append(i18n.getLabelValue("neTabContainer.unconfirm"));
        tooltips.append(alarms[0]);
        tooltips.append("  ");
        tooltips.append(i18n.getLabelValue("neTabContainer.confirm"));
        tooltips.append(alarms[5]);
        tooltips.append("\n");

        /**
         * 主要
         */
        tooltips.append(i18n.getLabelValue("neTabContainer.alarm",
                new String[] { alarmDes[1] }));
        tooltips.append(i18n.getLabelValue("neTabContainer.unconfirm"));
        tooltips.append(alarms[1]);
        tooltips.append("  ");
        tooltips.append(i18n.getLabelValue("neTabContainer.confirm"));
        tooltips.append(alarms[6]);
        tooltips.append("\n");

        /**
         * 次要
         */
        tooltips.append(i18n.getLabelValue("neTabContainer.alarm",
                new String[] { alarmDes[2] }));
        tooltips.append(i18n.getLabelValue("neTabContainer.unconfirm"));
        tooltips.append(alarms[2]);
        tooltips.append("  ");
        tooltips.append(i18n.getLabelValue("neTabContainer.confirm"));
        tooltips.append(alarms[7]);
        tooltips.append("\n");

        /**
         * 提示
         */
        tooltips.append(i18n.getLabelValue("neTabContainer.alarm",
                new String[] { alarmDes[3] }));
        tooltips.append(i18n.getLabelValue("neTabContainer.unconfirm"));
        tooltips.append(alarms[3]);
        tooltips.append("  ");
        tooltips.append(i18n.getLabelValue("neTabContainer.confirm"));
        tooltips.append(alarms[8]);
        tooltips.append("\n");

        /**
         * 清除：告警级别数为5时显示
         */
        if (getMaxAlarmSeverity() == 5)
        {
            tooltips.append(i18n.getLabelValue("neTabContainer.clearW"));
            tooltips.append(i18n.getLabelValue("neTabContainer.unconfirm"));
            tooltips.append(alarms[4]);
            tooltips.append("  ");
            tooltips.append(i18n.getLabelValue("neTabContainer.confirm"));
            tooltips.append(alarms[9]);
            tooltips.append("\n");
        }
        return tooltips.toString();
    }

    /**
     * 功能描述：获取各个告警等级的字符串描述
     *
     * @return 告警告警等级字符串描述数组，例如：["紧急", "主要", "次要", "提示"]
     */
    private String[] getAlarmDes()
    {
        String arrAlarmLevel[] = new String[4];
        try
        {
            // Severity codes 1 to 4 fill slots 0 to 3, matching the order of the rows in
            // getAlarmDesc. Only ServiceNotFoundException switches to the i18n labels; other
            // exceptions propagate to the caller.
            FmPPUClientService alarmUIService = (FmPPUClientService) ServiceAccess
                    .lookup(FmPPUClientService.ROLE);
            arrAlarmLevel[0] = alarmUIService
                    .getPerceivedSeverity((byte) 1).getName();
            arrAlarmLevel[1] = alarmUIService
                    .getPerceivedSeverity((byte) 2).getName();
            arrAlarmLevel[2] = alarmUIService
                    .getPerceivedSeverity((byte) 3).getName();
            arrAlarmLevel[3] = alarmUIService
                    .getPerceivedSeverity((byte) 4).getName();
        }
        catch (ServiceNotFoundException ex)
        {
            arrAlarmLevel[0] = i18n.getLabelValue("neTabContainer.serityW");
            arrAlarmLevel[1] = i18n.getLabelValue("neTabContainer.importW");
            arrAlarmLevel[2] = i18n.getLabelValue("neTabContainer.normalW");
            arrAlarmLevel[3] = i18n.getLabelValue("neTabContainer.littleW");
        }

        return arrAlarmLevel;
    }

    /**
     * 功能描述：获取告警级别个数
     *
     * @return 告警级别个数
     */
    private int getMaxAlarmSeverity()
    {
        int maxSeverity = 0;
        try
        {
            FmPPUClientService service = (FmPPUClientService) ServiceAccess
                    .lookup(FmPPUClientService.ROLE);
            PerceivedSeverity[] arg = service.getAllPerceivedSeverity();
            // The number of severities is the length of the array the service returns.
            maxSeverity = arg.length;

        }
        catch (ServiceNotFoundException se)
        {
            // 如果底层ServiceNotFound，返回4
            maxSeverity = 4;
        }
        return maxSeverity;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals: neId, type and rackNo.
        int result = (neId == null) ? 0 : neId.hashCode();
        result = 31 * result + ((type == null) ? 0 : type.hashCode());
        // Example: with neId "" and type "" (each hash 0) and rackNo 3, the result is
        // 31*(31*0+0)+3 = 3.
        result = 31 * result + rackNo;
        return result;
    }

}
