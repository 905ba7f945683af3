package com.talletia.ums.api.common.equip.ppu.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 定义设备的状态数据的基本属性 .
 * <br>
 * 
 *
 */
public class RackStateData implements Serializable, Cloneable {
    /**
     * 描述设备中状态的列表.
     */
    protected LinkedList<String> stateList = new LinkedList<String>();

    /**
     * 状态信息.
     */
    private String stateInfo = "";

    /**
     * 机架号.
     */
    private int rackNo = -1;

    /**
     * 机框号.
     */
    private int shelfNo = -1;

    /**
     * 槽位号.
     */
    private int cardNo = -1;

    /**
     * 槽位下子槽位号.
     */
    private int subCardNo = -1;

    /**
     * 子槽位号.
     */
    private int childNo = -1;

    /**
     * 其他属性.
     */
    protected HashMap<Object, Object> otherProperties = null;

    /**
     * The constant STATE_NULL_NAME.
     */
    public static final String STATE_NULL_NAME = "STATE_NULL_NAME";

    /**
     * 设备状态数据构造函数.<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     */
    public RackStateData(int rackNo) {
        // Unset levels stay at -1, so the deepest non-negative number gives the level this state
        // belongs to.
        this.rackNo = rackNo;
        this.shelfNo = -1;
        this.cardNo = -1;
        this.childNo = -1;
    }

    /**
     * 设备状态数据构造函数 .<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param shelfNo
     *            机框号
     */
    public RackStateData(int rackNo, int shelfNo) {
        this.rackNo = rackNo;
        this.shelfNo = shelfNo;
        this.cardNo = -1;
        this.childNo = -1;
    }

    /**
     * 设备状态数据构造函数 .<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param shelfNo
     *            机框号
     * @param cardNo
     *            槽位号
     */
    public RackStateData(int rackNo, int shelfNo, int cardNo) {
        this.rackNo = rackNo;
        this.shelfNo = shelfNo;
        this.cardNo = cardNo;
        this.childNo = -1;
    }

    /**
     * 设备状态数据构造函数 .<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param shelfNo
     *            机框号
     * @param cardNo
     *            槽位号
     * @param cardItemNo
     *            子槽位号
     */
    public RackStateData(int rackNo, int shelfNo, int cardNo, int cardItemNo) {
        this.rackNo = rackNo;
        this.shelfNo = shelfNo;
        this.cardNo = cardNo;
        this.childNo = cardItemNo;
    }

    /**
     * 设备增加状态.<br>
     * <br>
     * 
     * @param stateName
     *            状态名
     */
    public void addState(String stateName) {
        // Duplicates are allowed; the same state added twice appears twice in the list.
        stateList.add(stateName);
    }

    /**
     * 设备移除状态.<br>
     * <br>
     * 
     * @param stateName
     *            需要移除的状态名
     */
    public void removeState(String stateName) {
        // Removes only the first occurrence of a duplicated state name.
        stateList.remove(stateName);
    }

    /**
     * 获取状态信息.<br>
     * <br>
     * 
     * @return stateInfo 状态信息
     */
    public String getStateInfo() {
        return stateInfo;
    }

    /**
     * 设置状态信息.<br>
     * <br>
     * 
     * @param stateInfo
     *            状态信息
     */
    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    /**
     * 获取 该设备状态 列表信息.<br>
     * <br>
     * 
     * @return 该设备状态 列表
     */
    public Iterator<String> iterator() {
        // The iterator runs over the live list, so adding or removing a state during iteration
        // fails.
        return stateList.iterator();
    }

    /**
     * 获取 机架号.<br>
     * <br>
     * 
     * @return 机架号
     */
    public int getRackNo() {
        return rackNo;
    }

    /**
     * 获取 机框号.<br>
     * <br>
     * 
     * @return 机框号
     */
    public int getShelfNo() {
        return shelfNo;
    }

    /**
     * 获取 槽位号..<br>
     * <br>
     * 
     * @return 槽位号
     */
    public int getCardNo() {
        return cardNo;
    }

    /**
     * 获取 子槽位号.<br>
     * <br>
     * 
     * @return 子槽位号
     */
    public int getCardItemNo() {
        return childNo;
    }

    public int getSubCardNo() {
        return subCardNo;
    }

    /**
     * subCardNo.<br>
     * <br>
     * 
     * @param subCard
     *            the subCardNo to set
     */
    public void setSubCardNo(int subCard) {
        this.subCardNo = subCard;
    }

    public void addOtherProperty(Object nameType, Object valueType) {
        if (otherProperties == null) {
            otherProperties = new HashMap<Object, Object>(2);
        }
        otherProperties.put(nameType, valueType);
    }

    public Object getOtherProperty(Object nameType) {
        if (otherProperties == null) {
            return null;
        } else {
            return otherProperties.get(nameType);
        }
    }

    /**
     * The state list and the property map are copied so a clone can change its states without
     * affecting the original. The map's keys and values are shared, not copied.
     */
    @SuppressWarnings("unchecked")
    public Object clone() throws CloneNotSupportedException {
        // 默认克隆方法
        RackStateData rsd = null;
        // The superclass clone copies the scalar fields; the two collections are then replaced
        // below.
        rsd = (RackStateData) super.clone();
        // 需要单独克隆的
        if (otherProperties != null) {
            rsd.otherProperties = (HashMap<Object, Object>) this.otherProperties.clone();
        }

        rsd.stateList = (LinkedList<String>) this.stateList.clone();
        
        return rsd;
    }
}
