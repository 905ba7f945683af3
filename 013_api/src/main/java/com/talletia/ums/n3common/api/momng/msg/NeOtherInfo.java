/*
 * Carries descriptive and status data about a network element as plain strings, tagged with the
 * info type "OtherInfo". Flags such as isRouter and issync hold the text "false", status and the
 * two times hold "0", and the remaining text fields start empty, except statuspollenabled, which
 * starts null. The accessors read or replace single fields with no checks or conversion, and
 * listString prints field declarations found by reflection.
 */
package com.talletia.ums.n3common.api.momng.msg;

import java.lang.reflect.Field;

public class NeOtherInfo implements InfoIfc {
	private static final long serialVersionUID = -8032012278989181024L;
	/**
	 * Type tag returned by getInfoType, telling this kind of info apart from others that implement
	 * the same interface.
	 */
	private String infoType = "OtherInfo";
	private String sysOID = "" ;
	private String sysDescr = "";
	private String sysName = "";
	private String isRouter = "false" ;
	private String status = "0";
	private String extraProperty = "";
	private String detail = "";
	/**
	 * Times are kept as text, and "0" stays the value until a setter supplies another.
	 */
	private String statuschangetime = "0";
	private String statusupdatetime = "0";
	/**
	 * Has no initializer, so getStatuspollenabled returns null on a new object.
	 */
	private String statuspollenabled ;
	private String tester = "";
	private String loopback = "";
	private String issync = "false";
	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String type) {
		infoType = type;
	}


	public String getSysOID() {
		return sysOID ;
	}

	public void setSysOID(String oid) {
		sysOID = oid ;
	}


	public String getSysDescr() {
		return sysDescr;
	}

	public void setSysDescr(String descr) {
		sysDescr = descr;
	}

	public String getSysName() {
		return sysName ;
	}

	public void setSysName(String name) {
		sysName = name;
	}


	public String getDetail() {
		return detail;
	}

	public void setDetail(String buf) {
		detail = buf;
	}

	public String getExtraProperty(){
		return extraProperty;
	}
	public void setExtraProperty(String buf){
		extraProperty = buf;
	}
	
	public String getIsRouter(){
		return isRouter;
	}
	public void setIsRouter(String buf){
		isRouter = buf;
	}


	public String getIssync() {
		return issync;
	}

	public void setIssync(String issync) {
		this.issync = issync;
	}

	public String getLoopback() {
		return loopback;
	}

	public void setLoopback(String loopback) {
		this.loopback = loopback;
	}

	public String getStatus(){
		return status;
	}
	public void setStatus(String buf){
		status = buf;
	}
	public String getStatuschangetime() {
		return statuschangetime;
	}

	public void setStatuschangetime(String statuschangetime) {
		this.statuschangetime = statuschangetime;
	}

	public String getStatuspollenabled() {
		return statuspollenabled;
	}

	public void setStatuspollenabled(String statuspollenabled) {
	}

	public String getStatusupdatetime() {
		return statusupdatetime;
	}

	public void setStatusupdatetime(String statusupdatetime) {
		this.statusupdatetime = statusupdatetime;
	}

	public String getTester() {
		return tester;
	}

	public void setTester(String tester) {
		this.tester = tester;
	}
	
	public void listString(){
		Class cla = getClass();
		// 得到类中的所有公共属性集合
		Field[] field = cla.getFields();
		// getFields returns only public fields, inherited ones included, so the private fields
		// declared in this class are not among those looped over.
		for (int i = 0; i < field.length; i++) {

			System.out.print(field[i].getName());

			// Field.toString gives the field's declaration (modifiers, type and name), not its
			// value on this object.
			System.out.println(": " + field[i].toString());
		}
	}
}
