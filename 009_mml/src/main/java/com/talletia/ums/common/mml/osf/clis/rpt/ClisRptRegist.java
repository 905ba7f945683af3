/*
 * Registers report handling at startup. When the MML PPU message service is available, it parses
 * every report XML file found under the PPUS base directory and checks the handle type of each
 * report entry, then registers a SysStateListener with the system support service. Nothing happens
 * when the message service is null.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlBroadCastMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlRequestMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResponseMsgHandle;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemListenerException;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;

public class ClisRptRegist
{
    private static DebugPrn dMsg = new DebugPrn(ClisRptRegist.class.getName());
    
    public void start()
    {
        MmlPPUMessageService messageService = MMLSupportToolService.getMmlPPUMessageService();
        
        if(messageService != null)
        {
            RptXmlParse parse = new RptXmlParse();
            
            String filePath = ServiceAccess.getSystemSupportService().getPPUSBaseDir();
            // The suffix -mml-msg.xml selects the files; the single RptXmlParse is re-initialised
            // for each file.
            File[] rptFiles = MMLToolUtilities.getFileByVersion(filePath, "-mml-msg.xml");
            for (int i = 0; i < rptFiles.length; i++)
            {
                try
                {
                    parse.init(rptFiles[i]);
                    RptXmlData[] datas = parse.getAllRptXmlData();
                    for(int j=0;j<datas.length;j++)
                    {
                        if(datas[j].getHandle() instanceof IMmlRequestMsgHandle)
                        {
                            
                        }
                        else if(datas[j].getHandle() instanceof IMmlResponseMsgHandle)
                        {
                            
                        }
                        else if(datas[j].getHandle() instanceof IMmlBroadCastMsgHandle)
                        {
                            
                        }
                            
                    }                                        
                }                
                catch(Exception ex)
                {
                    // A failure in one file is logged and the loop moves on to the next, so one
                    // bad file does not stop the remaining files or the listener registration.
                    dMsg.error(ex.getMessage(),ex);
                }
            }
            
            
            SysStateListener listener = new SysStateListener();
            
            SystemSupportService smService = ServiceAccess.getSystemSupportService();
            try
            {
                // The listener is registered even if every report file failed to parse; a
                // registration failure is logged, not rethrown.
                smService.addSystemStateListener(listener);
            }
            catch (SystemListenerException se)
            {
                dMsg.error(se.getMessage(),se);
            }
        }    
    }
    
    public void shutdown()
    {
    }
}
