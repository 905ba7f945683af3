/*
 * Request message for RMON history data, carrying an asynchronous header, the item list, the
 * sampling granularity, the GUI CPN and a port-switch OID. It is otherwise plain state with
 * accessors, plus a toString for logging.
 */
package com.talletia.ums.an.dsl.common.rmonhistory.common;

import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.msg.AsynHeader;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

import java.util.List;

public class RmonHistoryPerfItemMsg implements Msg {

    private List perfItemList = null;  

    /**
     * Defaults to 5 minutes, the same value as RmonHistoryPerfConst.MINUTE5; the setter takes any
     * int without checking it against 5 or 15.
     */
    private int granularity = 5;
    
    private AsynHeader header = null;
    
    private CPN guiCpn = null;
    
    private String portSwitchOid = null;    
    
    public Header getHeader() {
        return header;
    }

    /**
     * The header is stored as an AsynHeader, so passing any other Header type throws
     * ClassCastException; getHeader hands it back typed as Header.
     */
    public void setHeader(Header header) {
        this.header = (AsynHeader) header;
    }

    //	***************************************************************************
    //	获取性能历史的时间粒度：5分钟还是15分钟
    //	***************************************************************************
    public int getGranularity() {
        return granularity;
    }

    public CPN getGuiCpn() {
        return this.guiCpn;
    }

    //	***************************************************************************
    //	设置/获取性能项列表
    //	***************************************************************************
    public void setPerfItemList(List perfItemList) {
        this.perfItemList = perfItemList;
    }

    public List getPerfItemList() {
        return this.perfItemList;
    }
    
   
    
    public String getPortSwitchOid()
    {
    	return this.portSwitchOid;
    }
    
    public void setPortSwitchOid(String portSwitchOid)
    {
    	this.portSwitchOid = portSwitchOid;
    }    
    
    public void setGranularity(int granularity)
    {
    	this.granularity = granularity;
    }

    public void setGuiCpn(CPN guiCpn) {
        this.guiCpn = guiCpn;
    }    
    
    /**
     * Writes a "= null" placeholder when the header, item list or CPN is missing, so the log
     * output never fails on unset fields.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        if (header != null) {
            sb.append(header.toString());
        } else {
            sb.append("header = null").append("\n");
        }
        if (this.perfItemList != null) {
            sb.append("perfItemList=").append("\n").append(this.perfItemList);
        } else {
            sb.append("perfItemList = null").append("\n");
        }
        if (this.guiCpn != null) {
            sb.append("guiCpn=").append("\n").append(this.guiCpn);
        } else {
            sb.append("guiCpn = null").append("\n");
        }
        // portSwitchOid has no null branch; string appending prints the word null when it is
        // unset.
        sb.append("portSwitchOid=").append("\n").append(this.portSwitchOid);

        return sb.toString();
    }


}
