/*
 * Holds one module entry of a compliance statement: its name, a list of group name strings and a
 * list of ModuleGroup entries. writeElements serializes the name, then the counted group names,
 * then each ModuleGroup, and writes descriptions to descFile.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class MCModule {


	String name = null;
	Vector groupList;
	Vector groups = new Vector();

	public Vector getGroupList() {
		return groupList;
	}
	public Vector getGroups() {
		return groups;
	}
	public String getName(){
		return name;
	}
	public void setGroupList(Vector gl) {
		groupList= gl;
	}
	public void setGroups(Vector gl) {
		groups= gl;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void writeElements(DataOutputStream file,DataOutputStream descFile) throws IOException{
		file.writeUTF(getName());
		file.writeInt(groups.size());
		Enumeration enumarate = groups.elements();
		while(enumarate.hasMoreElements()){
			String g = (String)enumarate.nextElement();
			file.writeUTF(g);
		}
		// groupList has no default value, unlike groups, so it must be set before writing or
		// size() throws NullPointerException.
		file.writeInt(groupList.size());
		enumarate = groupList.elements();
		while(enumarate.hasMoreElements()){
			((ModuleGroup)enumarate.nextElement()).writeElements(file,descFile);
		}
	}

}
