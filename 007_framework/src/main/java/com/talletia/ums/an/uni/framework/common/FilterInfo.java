/*
 * Serializable holder for two string arrays, network element types and card types, passed to
 * setHeadPanelFilter.
 */
package com.talletia.ums.an.uni.framework.common;

import java.io.Serializable;

public class FilterInfo implements Serializable {

	private String[] neType;

	private String[] cardType;

	public String[] getNeType() {
		return neType;
	}

	public void setCardType(String[] cardType) {
		this.cardType = cardType;
	}

	public void setNeType(String[] neType) {
		this.neType = neType;
	}

	public String[] getCardType() {
		return cardType;
	}

    /**
     * Both arrays must be set first, since a null array throws NullPointerException here; each
     * element goes on its own line under its label.
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("  neType :      =  \n");
        for(int i=0; i<neType.length; i++){            
            sb.append(neType[i]+"\n");
        }

        sb.append("  cardType :      =  \n");
        for(int i=0; i<cardType.length; i++){
            sb.append(cardType[i]+"\n");
        }
                
        return (sb.toString());
    }

}
