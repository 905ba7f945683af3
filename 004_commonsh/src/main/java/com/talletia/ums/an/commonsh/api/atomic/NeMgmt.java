/*
 * Declares network element operations: list all, fetch by location, add, delete and modify. Add
 * and modify each accept either an Ne or an SnmpNode, while delete accepts only an Ne.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Ne;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.List;

public interface NeMgmt {
    public List<Ne> getAllNes();
    public Ne getNe(SnmpNodeLocation location);
    public void addNe(Ne neFromIs);
    public void addNe(SnmpNode neFromIs);
    public void delNe(Ne neFromIs);
    public void modifyNe(Ne neFromIs);
    public void modifyNe(SnmpNode neFromIs);
}
