/*
 * Carries the parameters of one operation on a network element: the SnmpNode, a listener with its
 * client id, a task name, the operation type and the NE version. Both argument constructors go
 * through the six-argument setAllParams, which calls the individual setters in order, so
 * construction and later updates share the same checks. The client id, NE and operation type
 * setters throw on null, and the two strings also throw on empty; the listener, task name and
 * version accept anything. The class implements Serializable and Cloneable, and clone is a shallow
 * copy.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.an.dsl.common.conf.common.IpmsConfigOverListener;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.io.Serializable;

public class BaseParam 
						implements Serializable, Cloneable
{   
    //------------------------- Fields --------------------- 
    private SnmpNode   ne                         = null;              //NE
	/**
	 * Non-null and non-empty whenever set through its setter; only the no-argument constructor
	 * leaves it as the empty string.
	 */
	private String     clientConfigOverListenerId = "";
	private IpmsConfigOverListener listener       = null;
	private String     taskName                   = "";                //TaskName
	private String     operType                   = "";                //operType
	/**
	 * Unchecked, so setNeVersion can store null, which toString then prints as null.
	 */
	private String neVersion = "";

    //------------------------- Constructor --------------------- 
    // Constructor
    public BaseParam() {
    }
                      
    // Constructor
    public BaseParam(    
            IpmsConfigOverListener listener
            ,String                clientConfigOverListenerId    
            ,SnmpNode                 ne   
            ,String                operType
            ,String neVersion
						   ) 
			throws Exception                         
    {  
    	// Passes an empty task name into the six-argument setAllParams, so an object built here
    	// always starts with taskName equal to the empty string.
    	setAllParams(      
    		   listener
    		   ,clientConfigOverListenerId
    		   ,ne
    		   ,""
    		   ,operType
    		   ,neVersion
					); 
    }
    
    
    // Constructor
    public BaseParam(    
                       IpmsConfigOverListener listener
                       ,String                clientConfigOverListenerId    
                       ,SnmpNode                 ne   
                       ,String                taskName
                      	,String                operType					
                      ,String neVersion
                       ) 
						throws Exception                          
	{  
		setAllParams(      
					   listener
					   ,clientConfigOverListenerId
					   ,ne
					   ,taskName
					   ,operType
					   ,neVersion
					                   					   
						); 
	}
                      
    //------------------------- Methods --------------------- 
	//. getListener
	public IpmsConfigOverListener getListener() {
		return listener;
	}
     
    //. setListener
    public void setListener(IpmsConfigOverListener listener) throws Exception
    {
        // Accepts null, so a listener is optional.
        this.listener = listener;
    }
    
	//. getClientConfigOverListenerId
	public String getClientConfigOverListenerId() {
		return clientConfigOverListenerId;
	}
     
    //. setClientConfigOverListenerId
    public void setClientConfigOverListenerId(String clientConfigOverListenerId) throws Exception
    {
		// Both checks run before the assignment, so a rejected value leaves the previous id in
		// place.
		if( clientConfigOverListenerId == null   	  ) throw new Exception("clientConfigOverListenerId == null");
		if( clientConfigOverListenerId.equals(""  )   ) throw new Exception("clientConfigOverListenerId.equals('')");			
	 	this.clientConfigOverListenerId = clientConfigOverListenerId;
    }
    
	//. getNe
	public SnmpNode getNe() {
		return ne;
	}
     
    //. setNe
    public void setNe(SnmpNode   ne) throws Exception
    {
        // Rejects null, yet the no-argument constructor leaves ne null, so getNe can still return
        // null on such an object.
        if( ne == null   	  ) throw new Exception("ne == null");
        this.ne = ne;
    }

	public String getTaskName() {
		return taskName;
	}
	
	public void setTaskName(String taskName){
		this.taskName=taskName;
	}

	//. getOperType
	public String getOperType() {
		return operType;
	} 
    //. setOperType
    public void setOperType(String operType) throws Exception
    {
		if( operType == null   	  ) throw new Exception("operType == null");
		if( operType.equals("")   ) throw new Exception("operType.equals('')");			
		this.operType = operType;
    }
    
    
	public String getNeVersion() {
	    return neVersion;
	}
	
	public void setNeVersion(String neVersion) {
	    this.neVersion = neVersion;
	}
    
    
    //. setAllParams
    public void setAllParams(
    								IpmsConfigOverListener ic 
    								,String clientConfigOverListenerId
    								,SnmpNode            ne
    								,String              operType
	                                ,String              neVersion
									)
         throws Exception
    {
		// Setters run in this order and the first invalid argument throws, leaving earlier fields
		// already updated; this overload never touches taskName, so an existing task name
		// survives.
		setListener(ic);
		setClientConfigOverListenerId(clientConfigOverListenerId);
		setNe(ne);
		setOperType(operType);
		setNeVersion(neVersion);
		
    }

    /**
     * Same as the five-argument form but also sets taskName between the NE and the operation type;
     * both argument constructors call this overload.
     */
    public void setAllParams(
								IpmsConfigOverListener ic 
								,String clientConfigOverListenerId
								,SnmpNode            ne
								,String              taskName
							    ,String              operType
                                ,String  neVersion
                               )
        throws Exception
   {
		setListener(ic);
		setClientConfigOverListenerId(clientConfigOverListenerId);
		setNe(ne);
		setTaskName(taskName);
		setOperType(operType);
		setNeVersion(neVersion);
   }




	//. toString
	public String toString()
	{
		// Lists every field except taskName, one per line after a two-space indent; ne and
		// listener appear through their own toString or as null.
		String strResult = "";
		
		strResult = strResult + "  " + "ne                        " + " = " + ne                         	+ "\n";
		strResult = strResult + "  " + "clientConfigOverListenerId" + " = " + clientConfigOverListenerId   + "\n";
		strResult = strResult + "  " + "listener                  " + " = " + listener                     + "\n";	
		strResult = strResult + "  " + "operType                  " + " = " + operType                     + "\n";	
		strResult = strResult + "  " + "neVersion                 " + " = " + neVersion                    + "\n";	
		
		return strResult;
	}
	
	//. clone
        public Object clone() throws CloneNotSupportedException 
        {
		BaseParam oc = null;
		// Object.clone copies fields shallowly, so the copy shares the same SnmpNode and listener
		// instances; the String fields need no copying because String is immutable.
		oc = (BaseParam) super.clone();

		return oc;
        }                     
}
