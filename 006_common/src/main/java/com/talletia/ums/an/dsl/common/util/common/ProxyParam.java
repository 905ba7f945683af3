/*
 * Carries the common parameters held by BaseParam plus one card index. The full constructor and
 * setAllParams both fill the inherited fields through BaseParam and then set cardIndex, and
 * toString appends that index to the parent's text. Both the constructor and setAllParams may
 * throw whatever BaseParam throws.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.an.dsl.common.conf.common.IpmsConfigOverListener;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.io.Serializable;

public class ProxyParam extends BaseParam implements Serializable, Cloneable{

	/**
	 * Left at 0 when the no-argument constructor is used.
	 */
	private int cardIndex;

    /**
     * default constructor
     */
    public ProxyParam() {
    }

    public ProxyParam(IpmsConfigOverListener listener,
    		String clientConfigOverListenerId,
    		SnmpNode ne, String operType, String neVersion, int cardIndex) throws Exception {
    	// The inherited fields are set first, so cardIndex is not assigned if the parent
    	// constructor throws.
    	super(listener, clientConfigOverListenerId, ne, operType, neVersion);
    	
    	setCardIndex(cardIndex);
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    /**
     * Overloads the parent's setter with the extra cardIndex argument, again setting it only after
     * the parent call succeeds.
     */
    public void setAllParams(IpmsConfigOverListener listener,
    		String clientConfigOverListenerId,
    		SnmpNode ne, String operType, String neVersion, int cardIndex) throws Exception {
    	super.setAllParams(listener, clientConfigOverListenerId, ne, operType, neVersion);
    	
        setCardIndex(cardIndex);
    }
    
    public String toString(){
    	String strResult = super.toString();
    	
    	strResult += "  ";
    	// Appended after the parent's text in a name = value form ending with a newline.
    	strResult += "cardIndex                 " + " = " + cardIndex + '\n';
    	
    	return strResult;
    }
    
    public Object clone() throws CloneNotSupportedException {
    	ProxyParam oc = null;
    	
		// Object.clone copies fields one by one, so cardIndex is copied by value, and any
		// reference fields in BaseParam are shared with the original.
		oc = (ProxyParam) super.clone();
		
		return oc;
    }    	
}
