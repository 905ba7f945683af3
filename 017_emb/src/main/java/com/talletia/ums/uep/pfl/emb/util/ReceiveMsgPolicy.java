/*
 * Decides whether a buffer may take another message. The caller owns a one-element boolean array
 * that records that the buffer has reached its maximum, and passes the same array to every call so
 * that the state carries across calls.
 */
package com.talletia.ums.uep.pfl.emb.util;

public class ReceiveMsgPolicy { 
	
	public static int RECE_MSG_POLICY_DISCARD_NEW = 1;
	public static int RECE_MSG_POLICY_DISCARD_OLD = 2;
	public static int RECE_MSG_POLICY_DISCARD_NOTHING = 3;
	
	
	public final static String TRUE = "true";
	public final static String FALSE = "false";
	
    public static boolean canAccepteMsg(int bufferSize,int maxSize,boolean[] isDown){
    	 if(bufferSize >= maxSize) {
    		 isDown[0] = true;
    		 return false;
    	 }
    	 // Once the flag is set, this variant keeps refusing even after the buffer shrinks,
    	 // because the flag is cleared only when it is already false.
    	 if(isDown[0]) {
    		 return false;
    	 }
    	 isDown[0] = false;
    	 return true;
    }
    
    // once full, messages are refused until the buffer drops below limit
    public static boolean canAccepteMsg1(int bufferSize,int maxSize,int limit,boolean[] isDown){
   	 if(bufferSize >= maxSize) {
   		 isDown[0] = true;
   		 return false;
   	 }
   	 // With MAX 2000 and limit 1000, a size of 2000 sets the flag and refuses, 1500 still refuses,
   	 // and 999 is accepted and clears the flag.
   	 if((isDown[0]) && (bufferSize >= limit)){
   		 return false;
   	 }
   	 isDown[0] = false;
   	 return true;
    }
   
    public static void main(String[] args){
    	boolean[] isDown = new boolean[]{false};
    	int MAX = 2000;
    	int limit = 1000;
    	for(int i =1999;i<3000;i++){
    		System.out.println(new StringBuffer().append(i).append(":").append(
    				ReceiveMsgPolicy.canAccepteMsg1(i,MAX,limit,isDown)).append(" ").append(isDown[0]));
    	}
    }

}
