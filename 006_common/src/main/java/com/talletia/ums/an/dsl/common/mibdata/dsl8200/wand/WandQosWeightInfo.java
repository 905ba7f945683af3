package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * <p>
 * WandQosWeightInfo is bridge QoS队列调度权重.
 * <br>
 *
 * <br>
 *
 */
public class WandQosWeightInfo implements Serializable{



    //queue id
    public int queueID;

 
    //调度权重
    public int weight;

    /**
     * Not printed by toString and not set by either constructor, so it stays null until setDesc is
     * called.
     */
    private String desc;


    public WandQosWeightInfo(){

    }

    /**
     * The argument order is queueID first, then weight.
     */
    public WandQosWeightInfo(int queueID, int weight) {
    
    	this.queueID = queueID;
    	this.weight = weight;
   
    }

    /**
     * Two lines, each ending in a newline; desc is left out.
     */
    public String toString(){
        String strResult = "";

        strResult = strResult + "queueID  " + " = "+queueID + "\n";
        strResult = strResult + "weight" + " = "+weight + "\n";
        return strResult;
    }
        
    
    /**
     * Only constructs an instance and does nothing else.
     */
    public static void main(String[] args)
    {
        new WandQosWeightInfo();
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

	
	/**
	* This method returns the weight
	*/
	public int getWeight( ){
		return weight;
	}
	
	/**
	* This method sets the weight
	*/
	public void setWeight(int weight){
		this.weight = weight;
	}

    /**
     * This method returns the desc
     */
    public String getDesc( ){
        return desc;
    }

    /**
     * This method sets the desc
     */
    public void setDesc(String desc){
        this.desc = desc;
    }
   
}
