package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;

import java.util.Hashtable;
import java.util.LinkedList;

/**
 * A queue of records drained by its own thread: addRecord wakes the thread, and run takes records
 * first in first out, sleeping while the queue is empty.
 */
public class CmdExecRecordBuffer extends LinkedList implements Runnable {

	
	private boolean stop = false;

	public CmdExecRecordBuffer() {
		super();
	}
	
	public boolean isStop(){
		return stop;
	}
	
	//放入 (OBJKEY, CMDS_INFO, CMDS_RESULT, CMD_INDEX, DEALER_INSTANCE)
	public boolean addRecord(Object rec) {
		
		// A null record is refused and the waiting thread is not woken.
		if (rec == null ) {
			return false;
		}
		synchronized (this) {
			this.add(rec);
			// Always true right after add, so every added record wakes the worker.
			if( this.size() >= 1 )
				unlock();
		}
		
		return true;
	}
	
	public void run() {
		
			Object record = null;
			Hashtable recHash = null;
			
		try {
			// A failure while processing one record is reported and the loop goes on; only an
			// exception outside record processing ends it, and then stop is set true.
			while(true){
				
				record = getRecord();
				
				if ( record != null ) {
					// Records that are not a Hashtable are dropped without any notice.
					if(record instanceof Hashtable){
						try {
							doRecordProcess((Hashtable)record);
						} catch (Exception recEx) {
							System.out.println("[CmdExecRecordBuffer]run, "+recEx);
						}
					}
				}
				else
					lock();
			}
			
		}catch(Exception ex){
			stop = true;
			System.out.println("[CmdExecRecordBuffer]run, "+ex);
		}
		
	}
	
	private void doRecordProcess(Hashtable record) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Hashtable recHash = record;
		String objKey = (String)recHash.get("OBJKEY");
		CmdSetInfo cmdsInfo = (CmdSetInfo)recHash.get("CMDS_INFO");
		CmdSetResultInfo cmdsResult =  (CmdSetResultInfo)recHash.get("CMDS_RESULT");
		Integer cmdIndex =  (Integer)recHash.get("CMD_INDEX");
		String dealerStr = (String)recHash.get("DEALER_INSTANCE");
		

		
		// The record is skipped unless all five keys are present; a wrongly typed value throws
		// here and only this record is dropped.
		if (objKey != null && cmdsInfo != null   && cmdsResult != null  && 	cmdIndex != null   && 	dealerStr != null) {
			
				// A new dealer instance is made for every record from the class name stored under
				// DEALER_INSTANCE.
				Class c = Class.forName(dealerStr);
				if ( c != null ) {
					IStepCMDMsgDealer dealer = (IStepCMDMsgDealer)c.newInstance();
					if (dealer != null)
						dealer.dealStepCMD(objKey, cmdsInfo, cmdsResult, cmdIndex);
				}
		}
	}
	
	
	private synchronized Object getRecord() {
		
		if( this.isEmpty() )
			return null;
		
		return this.removeFirst();
	}
	
	private void lock() {
		
		synchronized (this) {
			 
			try {
				// a record may have been added since the last getRecord
				if( this.isEmpty() )
					wait();
			} catch (InterruptedException ex) {
				System.err.println("[CmdExecRecordBuffer]lock, "+ex);
			} 
		}
	}
    
	private void unlock(){
		
		synchronized (this) {
			notifyAll();
		}
	}
	
}
