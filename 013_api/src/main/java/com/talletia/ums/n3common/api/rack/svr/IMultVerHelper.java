/*
 * Declares the module version lookups and string range checks that MultVerHelperImpl implements;
 * being Serializable, an implementation can be passed as a whole.
 */
package com.talletia.ums.n3common.api.rack.svr;

import java.io.Serializable;
import java.util.Properties;

public interface IMultVerHelper  extends Serializable{
    public boolean isSupportedDevType(String devicetype);
    public String getClientModuleVer(String objkey, int module);       // 获取图形化管理部分的模块版本
    public String getServerModuleVer(String objkey, int module);       // 获取采集部分的模块版本
    public String getModuleVer(String objkey, int module, boolean isServer);
    
    public String getRouterModuleVerByOneVer(String objkey, int module, boolean isServer, int oneVer);
    /**
     * isInVerRange needs both bounds, while isVerInRange also accepts a blank bound.
     */
    public boolean isInVerRange(String comparedVer, String startVer, String endVer);    // 在版本范围内
    
    public boolean isVerInRange(String comparedVer, String startVer, String endVer);
    
    public Properties getNeVerParserProp();
}
