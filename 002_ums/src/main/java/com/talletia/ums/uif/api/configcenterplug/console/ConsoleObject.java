/*
 * Holds one console node or process instance: its address, optional slave addresses, console and
 * process identifiers, localized name, description, load flag and product id. Identity rests on
 * three fields only: console instance id, process name and process instance id. hashCode, equals
 * and compareTo all use just those three. Two objects that differ only in address, names,
 * description, slave addresses, active flag or product id are therefore equal and sort together.
 * Those three fields have setters, so changing one on an object already held in a hash-based or
 * sorted collection changes where it belongs.
 */
package com.talletia.ums.uif.api.configcenterplug.console;

public class ConsoleObject implements Comparable<ConsoleObject> {

    /**
     * IP地址
     */
    private String ip;

    /**
     * 从IP地址
     */
    private String[] slaveIps;

    /**
     * 控制台实例id
     */
    private String consoleInstanceId;

    /**
     * 进程名
     */
    private String processName;

    /**
     * 进程实例id
     */
    private String processInstanceId;

    /**
     * 节点名（国际化后的）
     */
    private String i18nName;

    /**
     * 节点描述
     */
    private String description;

    /**
     * 安装时候是否加载
     */
    private String active;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * All three identity fields stay null here, so any two objects built with this constructor are
     * equal and compare as zero until their ids are set.
     */
    public ConsoleObject(String ip, String i18nName) {
        this(ip, i18nName, null, null, null, null);
    }

    /**
     * Slave addresses, active flag and product id are not set by either constructor and stay null
     * until their setters are called.
     */
    public ConsoleObject(String ip, String i18nName, String description, String consoleInstanceId, String processName, String processInstanceId) {
        this.ip = ip;
        this.i18nName = i18nName;
        this.description = description;
        this.consoleInstanceId = consoleInstanceId;
        this.processName = processName;
        this.processInstanceId = processInstanceId;
    }

    /**
     * 获取从IP地址
     * 
     * @return 从IP地址
     */
    public String[] getSlaveIps() {
        return slaveIps;
    }

    /**
     * 设置从IP地址
     * 
     * @param ips
     *            地址
     */
    public void setSlaveIps(String[] ips) {
        this.slaveIps = ips;
    }

    /**
     * @return Returns the ip.
     */
    public String getIp() {
        return ip;
    }

    /**
     * @param ip
     *            The ip to set.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * @return Returns the consoleInstanceId.
     */
    public String getConsoleInstanceId() {
        return consoleInstanceId;
    }

    /**
     * @param consoleInstanceId
     *            The consoleInstanceId to set.
     */
    public void setConsoleInstanceId(String consoleInstanceId) {
        this.consoleInstanceId = consoleInstanceId;
    }

    /**
     * @return Returns the processName.
     */
    public String getProcessName() {
        return processName;
    }

    /**
     * @param processName
     *            The processName to set.
     */
    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * @return Returns the processInstanceId.
     */
    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * @param processInstanceId
     *            The processInstanceId to set.
     */
    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    /**
     * @return Returns the i18nName.
     */
    public String getI18nName() {
        return i18nName;
    }

    /**
     * @param name
     *            The i18nName to set.
     */
    public void setI18nName(String name) {
        i18nName = name;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return active
     */
    public String getActive() {
        return this.active;
    }

    /**
     * @param active
     */
    public void setActive(String active) {
        this.active = active;
    }

    /**
     * 获取产品ID
     * 
     * @return 产品ID
     */
    public String getProductId() {
        return productId;
    }

    /**
     * 设置产品ID
     * 
     * @param id
     */
    public void setProductId(String id) {
        this.productId = id;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Address:").append(ip).append(", ");
        // Each slave address is followed by a separator, so {"a", "b"} prints as "[a, b, ]". A
        // null array prints as an empty value. The active flag and product id are never printed.
        StringBuffer slaveipBuffer = new StringBuffer();
        if (slaveIps != null) {
            slaveipBuffer.append("[");
            for (String slaveIp : slaveIps) {
                slaveipBuffer.append(slaveIp).append(", ");
            }
            slaveipBuffer.append("]");
        }
        sb.append("Slave addrs:").append(slaveipBuffer.toString()).append(", ");
        sb.append("Console instance id:").append(consoleInstanceId).append(", ");
        sb.append("Process name:").append(processName).append(", ");
        sb.append("Process instance id:").append(processInstanceId).append(", ");
        sb.append("I18N name:").append(i18nName).append(", ");
        sb.append("Description:").append(description);
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, counting a null field as 0, so equal
        // objects always get equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((consoleInstanceId == null) ? 0 : consoleInstanceId.hashCode());
        result = prime * result + ((processInstanceId == null) ? 0 : processInstanceId.hashCode());
        result = prime * result + ((processName == null) ? 0 : processName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so an instance of a subclass is never equal to a plain
        // ConsoleObject.
        if (getClass() != obj.getClass())
            return false;
        ConsoleObject other = (ConsoleObject)obj;
        // Each identity field matches only when both sides are null or both hold equal strings.
        if (consoleInstanceId == null) {
            if (other.consoleInstanceId != null)
                return false;
        } else if (!consoleInstanceId.equals(other.consoleInstanceId))
            return false;
        if (processInstanceId == null) {
            if (other.processInstanceId != null)
                return false;
        } else if (!processInstanceId.equals(other.processInstanceId))
            return false;
        if (processName == null) {
            if (other.processName != null)
                return false;
        } else if (!processName.equals(other.processName))
            return false;
        return true;
    }

    @Override
    public int compareTo(ConsoleObject o) {

        // Compares the same three fields as equals, so the result is 0 exactly when equals returns
        // true.
        int returnValue = 0;

        // A null console instance id sorts before any non-null one, and two nulls tie and fall
        // through to the next field. For example, null against "c1" gives -1.
        if (this.consoleInstanceId != null && o.consoleInstanceId != null) {
            returnValue = this.consoleInstanceId.compareTo(o.consoleInstanceId);
        } else if (this.consoleInstanceId != null) {
            returnValue = 1;
        } else if (o.consoleInstanceId != null) {
            returnValue = -1;
        }

        // Consulted only when the console instance ids tie, with the same null-first rule.
        if (returnValue == 0) {
            if (this.processName != null && o.processName != null) {
                returnValue = this.processName.compareTo(o.processName);
            } else if (this.processName != null) {
                returnValue = 1;
            } else if (o.processName != null) {
                returnValue = -1;
            }
        }

        // Consulted only when both earlier fields tie. Ids compare as strings, so "10" sorts
        // before "9".
        if (returnValue == 0) {
            if (this.processInstanceId != null && o.processInstanceId != null) {
                returnValue = this.processInstanceId.compareTo(o.processInstanceId);
            } else if (this.processInstanceId != null) {
                returnValue = 1;
            } else if (o.processInstanceId != null) {
                returnValue = -1;
            }
        }

        return returnValue;
    }

}
