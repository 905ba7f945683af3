/*
 * Ties a user name, user ID and location to one port number on a named object.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426UserManagerInfo implements Serializable
{

	public String moName;
	public int portNo;
	public String userName;
	public String userID;
	public String location;
}
