/*
 * Holds a VLAN id with its untagged and tagged port lists.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

public class VlanInfo
    {
        public short vlanid;
		public PortVlanInfo[] untagportlist;
        public PortVlanInfo[] tagportlist;
    }
