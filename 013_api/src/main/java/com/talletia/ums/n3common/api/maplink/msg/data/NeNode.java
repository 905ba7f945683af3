package com.talletia.ums.n3common.api.maplink.msg.data;

/**
 * 网元拓扑图中网元类<br />
 * 用于树结构
 * 
 */
public class NeNode extends CPNTreeNode {

    /**
     * 网元状态::<br />
     * 网元状态ID，ID为0时表示运行状态
     */
    public static final int STATUS_UP      = 0;
    /**
     * 网元状态::<br />
     * 网元状态ID，ID为1时表示关闭状态
     */
    public static final int STATUS_DOWN    = 1;

    /**
     * 网元类型
     */
    private String          neType         = "";
    /**
     * 所在服务器ID
     */
    private int             serverID       = -1;
    /**
     * 网元所在服务器IP地址
     */
    private String          ipAddress      = null;
    /**
     * 网元状态
     */
    private int             status         = 1;
    /**
     * 版本
     */
    private String          version        = null;
    /**
     * 网元ID
     */
    private String          toid           = null;

    /**
     * 网元构造方法
     * 
     */
    public NeNode() {
        super();
        // Every constructor sets node type 4 after calling super, so the value set by the parent
        // is always replaced.
        super.setNodeType(4);
    }

    /**
     * 网元构造方法
     * 
     * @param userObject
     *            对象
     */
    public NeNode(Object userObject) {
        super(userObject);
        super.setNodeType(4);
    }

    /**
     * 构造方法
     * 
     * @param userObject
     *            对象
     * @param rid
     *            对象Id
     */
    public NeNode(Object userObject, String rid) {
        super(userObject, rid);
        super.setNodeType(4);
    }

    /**
     * 构造方法
     * 
     * @param userObject
     *            用户对象
     * @param rid
     *            ID
     * @param neType
     *            网元类型
     */
    public NeNode(Object userObject, String rid, String neType) {
        super(userObject, rid);
        super.setNodeType(4);
        // neType starts as the empty string, so a null passed here replaces that default with
        // null.
        this.neType = neType;
    }

    /**
     * 获取网元类型
     * 
     * @return neType 网元类型
     */
    public String getNeType() {
        return neType;
    }

    /**
     * 设置网元类型
     * 
     * @param neType
     *            网元类型
     */
    public void setNeType(String neType) {
        this.neType = neType;
    }

    /**
     * 获取服务器ID
     * 
     * @return 服务器ID
     */
    public int getServerID() {
        return serverID;
    }
    /**
     * 获取TOID
     * @return the toid
     */
    public String getToid() {
        return toid;
    }
    /**
     * 设置服务器ID
     * 
     * @param serverID
     *            服务器ID
     */
    public void setServerID(int serverID) {
        // serverID starts at -1, which stays until this setter is called.
        this.serverID = serverID;
    }
    /**
     * 设置TOID
     * 
     * @param toid the toid to set
     */
    public void setToid(String toid) {
        this.toid = toid;
    }

    /**
     * 获取网元IP地址
     * 
     * @return IP地址
     */
    public String getIPAddress() {
        return ipAddress;
    }

    /**
     * 设置网元IP地址
     * 
     * @param ipAddress
     *            网元IP地址
     */
    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * 获取网元版本
     * 
     * @return 网元版本
     */
    public String getVersion() {
        return version;
    }

    /**
     * 获取网元状态
     * 
     * @return status 0:运行状态,1:关闭状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 设置网元版本
     * 
     * @param version
     *            网元版本
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 设置网元状态
     * 
     * @param status
     *            0:运行状态,1:关闭状态
     */
    public void setStatus(int status) {
        // Any int is accepted; nothing limits it to STATUS_UP or STATUS_DOWN, and the default
        // field value 1 equals STATUS_DOWN.
        this.status = status;
    }

    /**
     * 输出网元节点树
     * 
     * @return 字符串
     */
    @Override
    public String printCPNTreeNode() {
        // Starts from the parent's text and appends the fields of this class; version and status
        // are not printed.
        String strResult = super.printCPNTreeNode();
        StringBuffer appendStrResult = new StringBuffer(strResult);
        // Each line ends in a newline, so a null field prints as the text null.
        appendStrResult.append("  neType      = " + this.neType + "\n");
        appendStrResult.append("  serverID    = " + this.serverID + "\n");
        appendStrResult.append("  ipAddress   = " + this.ipAddress + "\n");
        appendStrResult.append("  toid        = " + this.toid + "\n");
        return appendStrResult.toString();
    }
}
