package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * <p>
 * WandQosQueueInfo is bridge QoS物理队列与优先级关系.
 * <br>
 *
 * <br>
 *
 */
public class WandQosQueueInfo implements Serializable{



    //优先级
    public int priority;

 
    //物理队列
    public int queueID;


    /**
     * Leaves priority and queueID at zero.
     */
    public WandQosQueueInfo(){

    }

    /**
     * The argument order is priority first, then queueID, which is the reverse of
     * WandQosWeightInfo's constructor.
     */
    public WandQosQueueInfo(int priority,int queueID) {
    
    	this.queueID = queueID;
    	this.priority = priority;
   
    }

    /**
     * Prints queueID before priority, two lines each ending in a newline; the priority label is
     * spelled "propriety".
     */
    public String toString(){
        String strResult = "";

        strResult = strResult + "queueID  " + " = "+queueID + "\n";
        strResult = strResult + "propriety" + " = "+priority + "\n";
        return strResult;
    }
        
    
    /**
     * Only constructs an instance and does nothing else.
     */
    public static void main(String[] args)
    {
        new WandQosQueueInfo();
    }
  

    /**
     * This method returns the priority
     */
    public int getPriority( ){
        return priority;
    }

    /**
     * This method sets the priority
     */
    public void setPriority(int priority){
        this.priority = priority;
    }

	
	/**
	* This method returns the queueID
	*/
	public int getQueueID( ){
		return queueID;
	}
	
	/**
	* This method sets the queueID
	*/
	public void setQueueID(int queueID){
		this.queueID = queueID;
	}

   
}
