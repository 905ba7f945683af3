/*
 * Reads the stored telnet login data for an object key through a new TelnetInfoDBOper on each call
 * and returns that result as it is.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.db.TelnetInfoDBOper;

public class TelnetServiceUtil {
    
    /**
     * 取Telnet库表中的登陆信息,包括用户名密码等
     * 
     * <p>DESCRIPTION:</p>
     * 取Telnet库表中的登陆信息,包括用户名密码等
     * @param objKey 连接对象的标识
     * @return TelnetLoginInfo
     * @see TelnetLoginInfo
     */
    public static TelnetLoginInfo getTelnetLoginInfoOfNeOid(String objKey) {
        TelnetInfoDBOper dbOper = new TelnetInfoDBOper();
        TelnetLoginInfo info = dbOper.getTelnetInfo(objKey);
        return info;
    }
}
