/*
 * Holds one port's data (its name, global name, description, speed, the matching fields for the
 * port at the other end, its link, map and owner names, and a network element type) and converts
 * it to and from java.util.Properties. Most setters ignore null, so a field once set can be
 * replaced but not cleared through them. getProperties and setProperties use the same nine keys,
 * so the output of one can be fed to the other. neType is left out of that exchange and only feeds
 * the type check at the end.
 */
package com.talletia.ums.n3common.api.maplink.msg.data;

import java.io.Serializable;
import java.util.Properties;

/**
 * 端口信息
 * 
 */
public class PhysicalPort implements Serializable {
    /**
     * Every field starts null except neType, which has no initializer and so also starts null.
     */
    private String name      = null;

    private String objname   = null;

    private String describe  = null;

    private String speed     = null;

    private String destName  = null;

    private String destObjname  = null;

    private String maplink   = null;

    private String mapname   = null;

    private String ownerName = null;

    /**
     * Not written by getProperties nor read by setProperties, so it must be set on its own after a
     * Properties round trip.
     */
    private String neType;

    public PhysicalPort() {

    }

    /**
     * 方法说明 设置端口名称
     * 
     * @param nameArg
     *            端口名称
     * @return 无返回值
     */
    public void setName(String nameArg) {
        // A null argument is ignored and the old value kept, so a name can be replaced but not
        // cleared; the eight setters up to setMapname follow this rule.
        if (nameArg != null) {
            this.name = nameArg;
        }
    }

    /**
     * 方法说明 获取端口名称
     * 
     * @return 端口名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 方法说明 设置端口全局名称
     * 
     * @param objnameArg
     *            端口全局名称
     * @return 无返回值
     */
    public void setObjname(String objnameArg) {
        if (objnameArg != null) {
            this.objname = objnameArg;
        }
    }

    /**
     * 方法说明 获取端口全局名称
     * 
     * @return 端口全局名称
     */
    public String getObjname() {
        return this.objname;
    }

    /**
     * 方法说明 设置端口描述
     * 
     * @param describeArg
     *            端口描述
     * @return 无返回值
     */
    public void setDescribe(String describeArg) {
        if (describeArg != null) {
            this.describe = describeArg;
        }
    }

    /**
     * 方法说明 获取端口描述
     * 
     * @return 端口描述
     */
    public String getDescribe() {
        return this.describe;
    }

    /**
     * 方法说明 设置端口速率
     * 
     * @param speedArg
     *            端口速率
     * @return 无返回值
     */
    public void setSpeed(String speedArg) {
        if (speedArg != null) {
            this.speed = speedArg;
        }
    }

    /**
     * 方法说明 获取端口速率
     * 
     * @return 端口速率
     */
    public String getSpeed() {
        return this.speed;
    }

    /**
     * 方法说明 设置对端端口名称
     * 
     * @param destNameArg
     *            对端端口名称
     * @return 无返回值
     */
    public void setDestName(String destNameArg) {
        if (destNameArg != null) {
            this.destName = destNameArg;
        }
    }

    /**
     * 方法说明 获取对端端口名称
     * 
     * @return 对端端口名称
     */
    public String getDestName() {
        return this.destName;
    }

    /**
     * 方法说明 设置对端端口全局名称
     * 
     * @param destObjnameArg
     *            对端端口全局名称
     * @return 无返回值
     */
    public void setDestObjname(String destObjnameArg) {
        if (destObjnameArg != null) {
            this.destObjname = destObjnameArg;
        }
    }

    /**
     * 方法说明 获取对端端口全局名称
     * 
     * @return 对端端口全局名称
     */
    public String getDestObjname() {
        return this.destObjname;
    }


    /**
     * 方法说明 设置所属链路
     * 
     * @param maplinkArg
     *            所属链路
     * @return 无返回值
     */
    public void setMaplink(String maplinkArg) {
        if (maplinkArg != null) {
            this.maplink = maplinkArg;
        }
    }

    /**
     * 方法说明 获取所属链路
     * 
     * @return 所属链路
     */
    public String getMaplink() {
        return this.maplink;
    }

    /**
     * 方法说明 设置端口在拓朴图中的名称
     * 
     * @param mapnameArg
     *            拓朴图中的名称
     * @return 无返回值
     */
    public void setMapname(String mapnameArg) {
        if (mapnameArg != null) {
            this.mapname = mapnameArg;
        }
    }

    /**
     * 方法说明 获取端口在拓朴图中的名称
     * 
     * @return 端口在拓朴图中的名称
     */
    public String getMapname() {
        return this.mapname;
    }

    /**
     * 方法说明 设置端口所属对象的名称
     * 
     * @param ownerNameArg
     *            端口所属对象的名称
     * @return 无返回值
     */
    public void setOwnerName(String ownerNameArg) {
        // Unlike the setters above, this one stores null too, so it is the only way besides
        // setNeType to clear a field.
        this.ownerName = ownerNameArg;
    }

    /**
     * 方法说明 获取端口所属对象的名称
     * 
     * @return 端口所属对象的名称
     */
    public String getOwnerName() {
        return this.ownerName;
    }

    /**
     * 以Properties的形式返回端口数据
     * 
     * @return 以Properties形式的端口数据
     */
    public Properties getProperties() {
        // Only non-null fields become entries, because Properties rejects null values; a port with
        // nothing set yields an empty Properties.
        Properties mosource_prop = new Properties();

        if (getName() != null) {
            mosource_prop.setProperty("name", getName());
        }

        if (getObjname() != null) {
            mosource_prop.setProperty("objname", getObjname());
        }

        if (getDescribe() != null) {
            mosource_prop.setProperty("describe", getDescribe());
        }

        if (getSpeed() != null) {
            mosource_prop.setProperty("speed", getSpeed());
        }

        if (getDestName() != null) {
            mosource_prop.setProperty("destName", getDestName());
        }

        if (getDestObjname() != null) {
            mosource_prop.setProperty("destObjname", getDestObjname());
        }

        if (getMaplink() != null) {
            mosource_prop.setProperty("maplink", getMaplink());
        }

        if (getMapname() != null) {
            mosource_prop.setProperty("mapname", getMapname());
        }

        if (getOwnerName() != null) {
            mosource_prop.setProperty("ownerName", getOwnerName());
        }

        return mosource_prop;
    }

    /**
     * 以Properties的形式设置端口数据，已读取的键会从p中移除
     * 
     * @param p
     *            以Properties形式的端口数据
     * @return 无返回值
     */
    public void setProperties(Properties p) {
        // An absent key leaves its field unchanged rather than nulling it. Each key that is read
        // is removed from p, so afterwards p holds only the keys this class does not know. p must
        // not be null.
        String namevalue = p.getProperty("name");
        if (namevalue != null) {
            this.name = namevalue;
            p.remove("name");
        }

        String objnamevalue = p.getProperty("objname");
        if (objnamevalue != null) {
            this.objname = objnamevalue;
            p.remove("objname");
        }

        String describevalue = p.getProperty("describe");
        if (describevalue != null) {
            this.describe = describevalue;
            p.remove("describe");
        }

        String speedvalue = p.getProperty("speed");
        if (speedvalue != null) {
            this.speed = speedvalue;
            p.remove("speed");
        }

        String destNamevalue = p.getProperty("destName");
        if (destNamevalue != null) {
            this.destName = destNamevalue;
            p.remove("destName");
        }

        String destObjnamevalue = p.getProperty("destObjname");
        if (destObjnamevalue != null) {
            this.destObjname = destObjnamevalue;
            p.remove("destObjname");
        }

        String maplinkvalue = p.getProperty("maplink");
        if (maplinkvalue != null) {
            this.maplink = maplinkvalue;
            p.remove("maplink");
        }

        String mapnamevalue = p.getProperty("mapname");
        if (mapnamevalue != null) {
            this.mapname = mapnamevalue;
            p.remove("mapname");
        }

        String ownerNamevalue = p.getProperty("ownerName");
        if (ownerNamevalue != null) {
            this.ownerName = ownerNamevalue;
            p.remove("ownerName");
        }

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
     * 获取网元类型
     * 
     * @return 网元类型
     */
    public String getNeType() {
        return neType;
    }

    private int getModule() {
        try {
            // Takes the digits before the first dot, so a name of "3.12" gives 3. A name with no
            // dot makes substring(0, -1) throw, and a null name throws too; both cases fall to the
            // catch and return -1.
            String moudule = name.substring(0, name.indexOf("."));
            return Integer.parseInt(moudule);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.print(e);
            return -1;
        }
    }

    /**
     * toString 重写<br />
     * 以字符串形式返回端口名称
     * 
     * @return 名称
     */
    @Override
    public String toString() {
        // Returns the name as stored, which is null if no non-null name was ever set or read from
        // Properties.
        try {
            return this.name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    public boolean isB10() {
        boolean b = false;
        // A null or empty type gives false before any comparison, so the equalsIgnoreCase calls
        // below never run on null.
        if(neType == null || neType.equals("")) return b;
        // True only when the type matches one of the four listed strings, compared ignoring case,
        // so a lower-case spelling of a listed type also matches.
        if (neType.equalsIgnoreCase("ZXB10-AX") || neType.equalsIgnoreCase("ZXB10-BX") || neType.equalsIgnoreCase("ZXB10-M1000") || neType.equalsIgnoreCase("ZXB10-M2000")) {
            b =  true; 
        }
        return b;
    }

}
