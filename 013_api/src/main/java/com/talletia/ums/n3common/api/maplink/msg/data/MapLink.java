package com.talletia.ums.n3common.api.maplink.msg.data;

import java.io.Serializable;

/**
 * 链路消息对象<br />
 * 
 * 链路::<br />
 * 链路是NE之间连接的媒介
 * 
 */
public class MapLink implements Serializable {

    /**
     * 链路ID
     */
    private String linkID         = null;
    /**
     * 链路名称
     */
    private String name           = null;
    /**
     * 链路类型
     */
    private String type           = null;
    /**
     * 链路所属区域
     */
    private String mamagedby      = null;
    /**
     * 链路方向
     */
    private String direction      = null;
    /**
     * 链路源对象
     */
    private String source         = null;
    /**
     * 链路目的对象
     */
    private String dest           = null;
    /**
     * 源端口ID
     */
    private String sourceportid   = null;
    /**
     * 源端口里边对象
     */
    private String sourceportmoc  = null;
    /**
     * 目的端口的ID
     */

    private String destportid     = null;
    /**
     * 目的端口的moc
     */

    private String destportmoc    = null;
    /**
     * 链路状态
     */
    private String status         = null;
    /**
     * 服务状态
     */
    private String workstate         = null;
    /**
     * 源端口名称
     */
    private String sourceport     = null;
    /**
     * 目的端口名称
     */
    private String destPort       = null;
    /**
     * 所属的子拓扑
     */
    private String mapname          = null;
    /**
     * 拥有者对象名称
     */
    private String owner         = null;
    /**
     * 对象的名称
     */
    private String objname = null;

    /**
     * 链路的粗细
     */
    private String thickness = null;

    /**
     * 获取链路ID
     * 
     * @return 链路ID
     */
    public String getLinkID() {
        // Every field starts as null and no setter checks its argument, so each getter may return
        // null until the matching setter has been called.
        return this.linkID;
    }

    /**
     * 设置链路ID
     * 
     * @param linkID
     *            链路ID
     */
    public void setLinkID(String linkID) {
        // Stored as given, with no check; a null or empty ID is accepted and replaces any earlier
        // value.
        this.linkID = linkID;
    }

    /**
     * 获取链路名称
     * 
     * @return 链路名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 设置链路名
     * 
     * @param name
     *            链路名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取链路类型
     * 
     * @return 链路类型
     */
    public String getType() {
        return this.type;
    }

    /**
     * 设置链路类型
     * 
     * @param type
     *            链路类型
     */
    public void setType(String type) {
        // Any string is accepted here; nothing in this class limits it to the constants of
        // LinkTypeProvider.
        this.type = type;
    }

    /**
     * 获取链路所属区域
     * 
     * @return 链路所属区域
     */
    public String getMamagedby() {
        return this.mamagedby;
    }

    /**
     * 设置链路所属区域
     * 
     * @param name
     *            链路所属区域
     */
    public void setMamagedby(String name) {
        // The parameter is called name but sets the managed-by field, not the link name.
        this.mamagedby = name;
    }

    /**
     * 获取链路方向
     * 
     * @return 链路方向
     */
    public String getDirection() {
        return this.direction;
    }

    /**
     * 设置链路方向
     * 
     * @param type
     *            链路方向
     */
    public void setDirection(String type) {
        // The parameter is called type but sets the direction, not the link type.
        this.direction = type;
    }

    /**
     * 获取链路源对象
     * 
     * @return 链路源对象
     */
    public String getSource() {
        return this.source;
    }

    /**
     * 设置链路源对象
     * 
     * @param source
     *            链路源对象
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 获取链路目的对象
     * 
     * @return 链路目的对象
     */
    public String getDest() {
        return this.dest;
    }

    /**
     * 设置链路目的对象
     * 
     * @param dest
     *            链路目的对象
     */
    public void setDest(String dest) {
        this.dest = dest;
    }

    /**
     * 获取链路源端口ID
     * 
     * @return 源端口ID
     */
    public String getSourcePortId() {
        return this.sourceportid;
    }

    /**
     * 设置链路源端口ID
     * 
     * @param sourcestr
     *            源端口ID
     */
    public void setSourcePortId(String sourcestr) {
        // Only the ID is set here; the matching moc value is set on its own through
        // setSourcePortMoc and is not kept in step with it.
        this.sourceportid = sourcestr;
    }

    /**
     * 获取源端口的完整ID
     * 
     * @return 端口ID
     */
    public String getSourcePortMoc() {
        return sourceportmoc;
    }

    /**
     * 获取链路目的端口ID
     * 
     * @return 目的端口ID
     */
    public String getDestPortId() {
        return destportid;
    }

    /**
     * 设置链路目的端口ID
     * 
     * @param deststr
     *            目的端口ID
     */
    public void setDestPortId(String deststr) {
        // Written without this., but it still assigns the field because the parameter has another
        // name.
        destportid = deststr;
    }

    /**
     * 设置源端口的完整ID
     * 
     * @param sourcestr
     *            源端口的完整ID
     */
    public void setSourcePortMoc(String sourcestr) {
        this.sourceportmoc = sourcestr;
    }

    /**
     * 获取目的端口的完整ID
     * 
     * @return 目的端口的完整ID
     */
    public String getDestPortMoc() {
        return destportmoc;
    }

    /**
     * 设置目的端口的完整ID
     * 
     * @param deststr
     *            目的端口的完整ID
     */
    public void setDestPortMoc(String deststr) {
        this.destportmoc = deststr;
    }

    /**
     * 获取链路状态
     * 
     * @return 链路状态
     */
    public String getStatus() {
        return this.status;
    }

    /**
     * 设置链路状态
     * 
     * @param status
     *            链路状态
     */
    public void setStatus(String status) {
        // Status is kept as a string, while LinkStateProvider gives its states as int values, so
        // callers must convert between the two forms.
        this.status = status;
    }

    
    /**
     * 获取服务状态
     * @return 服务状态
     */
    public String getWorkState() {
		return workstate;
	}

    /**
     * 设置服务状态
     * 
     * @param workstate
     *            服务状态
     */
	public void setWorkState(String workstate) {
		// Work state is a separate field from status; setting one never changes the other.
		this.workstate = workstate;
	}

	/**
     * 获取源端口的名称
     * 
     * @return 源端口名称
     */
    public String getSourcePortName() {
        return this.sourceport;
    }

    /**
     * 设置源端口的名称
     * 
     * @param port
     *            源端口名称
     */
    public void setSourcePortName(String port) {
        this.sourceport = port;
    }

    /**
     * 获取目的端口名称
     * 
     * @return 目的端口名称
     */
    public String getDestPortName() {
        return this.destPort;
    }

    /**
     * 设置目的端口名称
     * 
     * @param port
     *            目的端口名称
     */
    public void setDestPortName(String port) {
        // Sets the field destPort, which holds the destination port name, not its ID.
        this.destPort = port;
    }

    /**
     * 获取链路所属的子拓扑
     * 
     * @return 链路所属的子拓扑
     */
    public String getMapname() {
        return this.mapname;
    }

    /**
     * 设置链路所属的子拓扑
     * 
     * @param mapname
     *            链路所属的子拓扑
     */
    public void setMapname(String mapname) {
        this.mapname = mapname;
    }

    /**
     * 返回链路的全名
     * 
     * @return 链路的全名
     */
    public String getObjname() {
        return this.objname;
    }

    /**
     * 设置链路的全名
     * 
     * @param objname
     *            链路的全名
     */
    public void setObjname(String objname) {
        this.objname = objname;
    }

    /**
     * 得到链路的拥有者
     * 
     * @return 拥有者
     */
    public String getOwner() {
        return this.owner;
    }

    /**
     * 设置链路的拥有者
     * 
     * @param owner
     *            拥有者
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

	/**
	 * 获取链路的粗细
	 * @return thickness
	 */
	public String getThickness() {
		return thickness;
	}

	/**
	 * 设置链路的粗细
	 * @param thickness
	 */
	public void setThickness(String thickness) {
		// Thickness is kept as free text; nothing here checks that it holds a number.
		this.thickness = thickness;
	}

}
