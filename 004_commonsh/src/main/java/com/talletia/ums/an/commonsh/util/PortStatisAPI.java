/*
 * Declares the calls a port statistics collector offers. These include a thread counter with add,
 * delete, set, zero and exceed checks, and preparing, checking and saving link-down records.
 * Others save a PortMngInfo to the database or write it to a file, notify the north interface, and
 * look up a node by IP address. The rest are getters for collection parameters such as thread
 * limit, delay, collect type, alarm type and the two thresholds.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

public interface PortStatisAPI
{
    public void saveToLinkDownDB(long totalLinkTime, String strLinkDownCPNs, CPN cpn);

    public boolean checkSaveDb(boolean bFirstDown, String strLinkDownCPNs, long totalLinkTime);

    public int getThreadCount();

    public boolean getExceed();

    public boolean addThreadCount();

    public int prepare(long totalLinkTime, String strLinkDownCPNs, String ipAddress, boolean bFirstDown);

    public int delThreadCount();

    public void zeroThreadCount();

    public void setThreadCount(int threadCount);

    public void notifyNorthInterface(String strMsg);

    public void saveToDB(PortMngInfo info, String ipAddress, boolean saveDb);

    public SnmpNode getSnmpNodeByIpAddress(String ipAddress);

    public boolean outPutToFile(PortMngInfo info, String ipAddress, int collectType, boolean isEnabled,
            boolean readFromCache, String oldFileName, String newFileName);

    public String getIPMSConfAttribute(String strCollectType, String strIpAddress, String defaultValue);

    public void getParameters();

    public int getMaxThred();

    public int getDelayTime();

    public boolean getNotifyFlag();

    public int getCollectType();

    public int getAtucThresh();

    public int getAturThresh();

    public int getAlarmType();
}
