/*
 * Polls one process's state through the remote process service of its host agent on a background
 * thread. It first waits the configured starting time, then checks once per state-report interval.
 * Each reading of 100 marks the shared ProcessState as started and passes it to
 * ProcessInfoManager.reportState, and unreadable rounds keep polling. Any other reading, an
 * interruption during the interval sleep or a call to stopPseudoAgent ends the thread.
 */
package com.talletia.ums.console.mainconsole.pseudoagent;

import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessState;
import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.mainconsole.manager.ProcessInfoManager;

import org.apache.log4j.Logger;

public class ProcessPseudoAgent extends Thread{
    
    private ProcessInfo info = null ;
    
    /**
     * Loop flag checked before each round; stopPseudoAgent sets it, and so does the loop itself
     * when a reading ends polling.
     */
    private boolean stop = false ;
    
    private static final Logger log = Logger.getLogger(ProcessPseudoAgent.class.getName());
    
    ProcessState state = null ;
    
    IProcessService processService = null ;
    
    public ProcessPseudoAgent(ProcessInfo info) {
        super("USF_CONSOLE  ProcessPseudoAgent-"+info.getProcessID()) ;
        this.info = info  ;
        // Starts as stopped; only the run loop switches it to started.
        state = new ProcessState(info.getProcessID(), "stopped") ;
        log.info(info.getProcessID() +" start ProcessPseudoAgent");
    }

    public void run(){
        long count = 0 ;
        try { 
            // An interrupt during this first wait is only logged, so polling still begins.
            Thread.sleep(info.getStartingTime());
        } catch (InterruptedException e1) {
            log.error("", e1);
        }
        while(!stop){
            
            // -101 means the state could not be read this round; keep polling
            int sumState = -101 ;
            
            try {
                Thread.sleep(info.getStateReportInterval());
            } catch (InterruptedException e) {
                log.error("", e);
                stop = true ;
                break ;
            }

            
            if(processService == null){
                try {
                    processService = info.getHostAgent().getProcessService() ;
                } catch (Exception e) {
                    // count is shared by both failure paths and throttles logging: the first
                    // failure logs at count 0, the counter resets and becomes 1, and the next log
                    // comes when it reaches 1000 again.
                    if(count%1000 == 0){
                        log.error(info.getProcessID()+" get processService error!", e);
                        count = 0 ;
                    }
                    count ++ ;
                    continue ;
                }
            }


            try {
                sumState = processService.getProcessState(info.getProcessID(), info.getProcessAgentPort()) ;
            } catch (Exception e) {
                if(count%1000 == 0){
                    log.error(info.getProcessID() +" processService.getProcessState error!", e);
                    count = 0 ;
                }
                count ++ ;
                // Dropping the service forces a fresh lookup next round; sumState stays -101, so
                // the loop continues.
                processService = null ;
            }
            
            
            if(sumState == -200){
                stop = true ;
                break ;
            }
            
            if(sumState == 200){
                stop = true ;
                break ;
            }
            
           
            if(sumState == 100){
                state.setState("started") ;
                // Logs only when the recorded process state differs from started, but reportState
                // is called on every 100 reading.
                if(!info.getProcessState().equals(state.getState()))
                	log.debug(info.getProcessID()+" report state = "+state.getState()+", pid = "+state.getProcessID());
                
                ProcessInfoManager.reportState(info, state, null) ;
                continue ;
            }
            
            if(sumState == -101)
                continue ;
            
            // Any reading other than 100 or -101 ends polling, as -200 and 200 do above.
            stop = true ;
            
            break ;
        }
        
        
        
    }
    
    public void stopPseudoAgent(){
        stop = true ;
    }
}
