/*
 * Holds one ATM traffic profile: a name, a descriptor type string, five int descriptor parameters,
 * a QoS class, a service category and a frame-discard value. Each has a setter and a getter that
 * store or return the field unchanged. There is no toString or equality method, so the class uses
 * Object's identity-based versions.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

public class TrafficProfileTable implements Serializable {

    /**
     * The fields are package-private, so classes in the same package can read and write them
     * without the accessors. Ints start at 0 and strings at null.
     */
    String trafficProfileName;
    String atmTrafficDescrType;
    int atmTrafficDescrParam1;
    int atmTrafficDescrParam2;
    int atmTrafficDescrParam3;
    int atmTrafficDescrParam4;
    int atmTrafficDescrParam5;
    int atmTrafficQoSClass;
    int atmServiecCategory;
    int atmTrafficFrameDiscard;

    
    public void setTrafficProfileName(String trafficProfileName){
    	this.trafficProfileName = trafficProfileName;
    }
    
    public String getTrafficProfileName(){
    	return this.trafficProfileName;
    }
    
    public void setAtmTrafficDescrType(String atmTrafficDescrType){
    	this.atmTrafficDescrType = atmTrafficDescrType;
    }
    
    public String getAtmTrafficDescrType(){
    	return this.atmTrafficDescrType;
    }
    
    /**
     * The five descriptor parameters are stored as given. This class applies no range check and
     * does not tie them to atmTrafficDescrType.
     */
    public void setAtmTrafficDescrParam1(int atmTrafficDescrParam1){
    	this.atmTrafficDescrParam1 = atmTrafficDescrParam1;
    }
    
    public int getAtmTrafficDescrParam1(){
    	return this.atmTrafficDescrParam1;
    }
    
    public void setAtmTrafficDescrParam2(int atmTrafficDescrParam2){
    	this.atmTrafficDescrParam2 = atmTrafficDescrParam2;
    }
    
    public int getAtmTrafficDescrParam2(){
    	return this.atmTrafficDescrParam2;
    }
    
    public void setAtmTrafficDescrParam3(int atmTrafficDescrParam3){
    	this.atmTrafficDescrParam3 = atmTrafficDescrParam3;
    }
    
    public int getAtmTrafficDescrParam3(){
    	return this.atmTrafficDescrParam3;
    }
    
    public void setAtmTrafficDescrParam4(int atmTrafficDescrParam4){
    	this.atmTrafficDescrParam4 = atmTrafficDescrParam4;
    }
    
    public int getAtmTrafficDescrParam4(){
    	return this.atmTrafficDescrParam4;
    }
    
    public void setAtmTrafficDescrParam5(int atmTrafficDescrParam5){
    	this.atmTrafficDescrParam5 = atmTrafficDescrParam5;
    }
    
    public int getAtmTrafficDescrParam5(){
    	return this.atmTrafficDescrParam5;
    }
    
    public void setAtmTrafficQoSClass(int atmTrafficQoSClass){
    	this.atmTrafficQoSClass = atmTrafficQoSClass;
    }
    
    public int getAtmTrafficQoSClass(){
    	return this.atmTrafficQoSClass;
    }
    
    /**
     * The accessors keep the field's spelling, so bean-style property lookups must use
     * getAtmServiecCategory and setAtmServiecCategory.
     */
    public void setAtmServiecCategory(int atmServiecCategory){
    	this.atmServiecCategory = atmServiecCategory;
    }
    
    public int getAtmServiecCategory(){
    	return this.atmServiecCategory;
    }
 
    public void setAtmTrafficFrameDiscard(int atmTrafficFrameDiscard){
    	this.atmTrafficFrameDiscard = atmTrafficFrameDiscard;
    }
    
    public int getAtmTrafficFrameDiscard(){
    	return this.atmTrafficFrameDiscard;
    }
    
}
