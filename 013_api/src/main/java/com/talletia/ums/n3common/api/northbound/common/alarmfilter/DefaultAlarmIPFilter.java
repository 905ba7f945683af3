/*
 * Passes or blocks alarms by the network element's IPv4 address, using single addresses and
 * address ranges listed in the "value" property. Each doFilter overload finds the address in its
 * own way: the text before the first underscore at list index 6, the SnmpNode looked up by
 * AlarmInfo position1 (or else the first of four custom attributes), the second property in the
 * event's remainder_of_body, or the trap's source. While both lists are empty, every overload
 * returns true without looking anything up. Both lists are empty before initialize runs, and stay
 * empty when value is missing or too short.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;
import com.talletia.ums.uep.api.ServiceAccess;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmIPFilter extends AlarmFilter {
    private static Logger logger = ZXLogger.getLogger(DefaultAlarmIPFilter.class
            .getName());
    /**
     * Holds Integer values from getIp10; ipScopetList below holds IpScope objects with startIp and
     * endIp bounds.
     */
    List singleIpList = new ArrayList();
    List ipScopetList = new ArrayList();

    public boolean doFilter(ArrayList alarmList) {
        if (singleIpList.size() == 0 && ipScopetList.size() == 0) {
            return true;
        }
        String position = (String) alarmList.get(6);
        String ip = position;
        if (position.indexOf("_") != -1) {
            ip = position.substring(0, position.indexOf("_"));
        }
        return this.isValid(ip);
    }


    public boolean doFilter(AlarmInfo alarmInfo) {
        if (singleIpList.size() == 0 && ipScopetList.size() == 0) {
            return true;
        }
        SnmpNode snmpNode = ServiceAccess.getSnmpNodeServerService()
                .getObjByKey(alarmInfo.getPosition1());
        // If neither the SnmpNode nor the custom attributes supply an address, the error is logged
        // and the empty string still goes to isValid.
        String neip = "";
        if (snmpNode != null) {
            neip = snmpNode.getIpAddress();
        }else{
//          查找不到 SnmpNode 时使用告警自定义属性中的IP
            String[] customAttrs = alarmInfo.getCustomAttrs();
            if(customAttrs != null && customAttrs.length == 4){
                neip = customAttrs[0];
            }else{
                logger.error("get NE Info from SnmpNode and NBIAlarmProcI both return null! netype:"+alarmInfo.getMoc());
            }
        }
        return this.isValid(neip);    
    }


    public boolean doFilter(StructuredEvent event) {
        if (singleIpList.size() == 0 && ipScopetList.size() == 0) {
            return true;
        }
        Property[] remains = PropertySeqHelper.extract(event.remainder_of_body);
        String neip = remains[1].value.extract_wstring();
        return this.isValid(neip);
    }


    public boolean doFilter(NgnTrap ngnTrap) {
        if (this.singleIpList.size() == 0 && this.ipScopetList.size() == 0) {
            return true;
        }
        String ip = ngnTrap.getZxEmsEventSource();

        return this.isValid(ip);

    }

    private boolean isValid(String neIp) {
        boolean returnValue = true; //符合过滤条件返回true
        //正向过滤时返回true，反向过滤时返回false
        if (this.isReverse()) {
            returnValue = false;
        }
        
        // Addresses are compared as unsigned ints from getIp10, so a range only works when start
        // is not above end.
        int ipInt = AlarmFilterUtil.getIp10(neIp);
        for (int i = 0; i < singleIpList.size(); i++) {
            Integer ipTmp = (Integer) singleIpList.get(i);
            if (ipInt == ipTmp.intValue()) {
                return returnValue;
            }
        }
        for (int i = 0; i < ipScopetList.size(); i++) {
            IpScope ipScope = (IpScope) ipScopetList.get(i);
            if (Integer.compareUnsigned(ipInt, ipScope.startIp) >= 0 && Integer.compareUnsigned(ipInt, ipScope.endIp) <= 0) {
                return returnValue;
            }
        }
        
        //为了防止过滤条件不正确，当不放过时，统一一个返回值。
        return !returnValue;
    }

    /**
     * 使用Properties 初始化，所以所有的子类都必须使用Properties做为参数初始化。<br>
     * ~,～字符代表反向过滤。
     * 
     */
    public void initialize() {
        singleIpList.clear();
        ipScopetList.clear();
        this.setReverse(false);
        String ipValue = getProperties().getProperty("value");
        if (ipValue == null || ipValue.length() < 7) {//0.0.0.0
            return;
        }
        ipValue = ipValue.replace('～', '~');
        if(ipValue.startsWith("~")){//此字符代表反向过滤
            ipValue = ipValue.substring(1);
            this.setReverse(true);
        }

        // Each part between pipes is trimmed and its full-width hyphen normalised; a part that
        // contains a hyphen becomes a range, and any other part becomes a single address.
        String[] tmpIps = ipValue.split("\\|");
        String tmp = null;
        for (int i = 0; i < tmpIps.length; i++) {
            tmp = tmpIps[i].trim();
            tmp = tmp.replace('－','-');
            if (tmp.indexOf("-") != -1) {
                // A range needs an address on both sides of the hyphen; only the first two pieces
                // are used.
                String ip[] = tmp.split("-");
                IpScope scope = new IpScope();
                scope.startIp = AlarmFilterUtil.getIp10(ip[0]);
                scope.endIp = AlarmFilterUtil.getIp10(ip[1]);
                ipScopetList.add(scope);
            } else {
                singleIpList.add(new Integer(AlarmFilterUtil.getIp10(tmp)));
            }
        }
        logger.info("initialize");
    }

}
