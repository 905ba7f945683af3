/*
 * Works out the resource label for a command response, turning object ids into resource names
 * through TimingTaskUtil.getResourceDataName. A failed response (non-zero result code) joins the
 * names of every "lastOid" entry. A successful one names the first oid, or else the runtime NE's
 * resource oid. When nothing was produced, the name looked up for an empty oid is used.
 */
package com.talletia.ums.common.mml.osf.clis.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.csv.CSVDescriptor;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskUtil;

public class OsfCSVDescriptor extends CSVDescriptor
{
    @Override
    public String getResName(ICmdResponse res){
        String[] strOids = (String[]) res.getAttribute("lastOid");
        String label = "";
        // Example: a failed response with oids {o1, o2} yields name(o1)&name(o2); with no
        // "lastOid" the label stays empty here and falls to the empty-oid lookup below.
        if(res.getResultCode() != 0){
           
            if(strOids != null){
                StringBuffer sb = new StringBuffer();
                for(int i = 0 ; i < strOids.length ; i++){
                    if(i > 0){
                        sb.append("&");
                    }
                    sb.append(TimingTaskUtil.getResourceDataName(strOids[i]));
                }
                                
                label = sb.toString();
                
            }            
        }else{
            
            ManagedElementInfo neInfo = null;
            // A failure reading NE info leaves neInfo null, so the label can still come from the
            // oids or from the empty-oid fallback.
            try{
                neInfo = res.getRuntimeNeInfo();
            }catch(CLISException ignore){
                
            }
            
            if(strOids != null){
                label = TimingTaskUtil.getResourceDataName(strOids[0]);
            }else if(neInfo != null){
                label = TimingTaskUtil.getResourceDataName(neInfo.getResourceOid());
            }
             
            
        }
        
        if(label.equals("")){
            label = TimingTaskUtil.getResourceDataName("");
        }        
        
        return label;
    }
}
