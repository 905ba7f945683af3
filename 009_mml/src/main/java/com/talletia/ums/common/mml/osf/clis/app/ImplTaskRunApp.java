/*
 * Schedules an MML command to run later. deal reads delaytime and the mml text, wraps them in a
 * Task together with the caller's session id and random key, and registers the Task with the timer
 * manager without waiting. The timer drives Task through delTTL, isOutControl and outControlDeal.
 * Once the counter falls below zero, the command runs through the server service and its response
 * is broadcast with the session id and random key attached.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

public class ImplTaskRunApp implements IApp {

    public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {

        int counter = request.getIntByName("delaytime")[0];

        String mml = request.getIParaValueByName("mml")[0].toString();
        
        // The session id and random key are captured now because the command runs after this
        // request has finished, yet still under the caller's session.
        Task task = new Task(counter,request.getSessionId(),request.getRandomkey(),mml);
        
        ClisFactory.getTimerManager().regist(task);
        return;
    }

    

    class Task implements TimerControl {

        int counter = 0;
        long sessionid = 0;
        int ramdkey = 0;
        String mml = null;
        
        Task(int couter,long sessionid,int ramdkey,String mml){
            this.counter = couter;
            this.sessionid = sessionid;
            this.ramdkey = ramdkey;
            this.mml = mml;
        }

        public boolean isOutControl() {
            // The test is < 0, not <= 0, so delaytime 3 needs four delTTL calls (3, 2, 1, 0, -1)
            // before the task fires.
            if(counter<0) {
                return true;
            }
            return false;
        }

        public void delTTL() {
           counter--;            
        }

        public void outControlDeal() throws CLISException {
            try {
            MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();
            // When either service is unavailable the task does nothing and raises no error.
            if(service!=null) {
                ICmdResponse response = service.execute(mml, sessionid , ramdkey);
                
                MmlPPUMessageService ms = MMLSupportToolService.getMmlPPUMessageService();
                if(ms!=null) {
                    
                    // The originating session id and random key go onto the response before it is
                    // broadcast with type byte 1.
                    response.setAttribute("SYS_SESSION", new Long(sessionid));
                    response.setAttribute("SYS_RANDOM", new Integer(ramdkey));
                    ms.broadcast(response, (byte) 1);
                    
                }
            }
            
        } catch (RemoteException e) {

            // A remote failure while executing is raised as error 19531 with the remote error
            // code.
            throw new CLISException(19531L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
        }

            
        }
        
    }
}
