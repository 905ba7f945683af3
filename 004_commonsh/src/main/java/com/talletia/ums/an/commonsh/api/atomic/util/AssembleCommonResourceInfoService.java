/*
 * Declares one setter, overloaded per resource entity type (Ne, Card, Onu, FlowDomain, Mfd,
 * EquipmentHolder, Port, ServiceFlow, Vlan), each taking the entity together with the SnmpNode it
 * belongs to.
 */
package com.talletia.ums.an.commonsh.api.atomic.util;

import com.talletia.ums.an.commonsh.entity.atomic.resource.Card;
import com.talletia.ums.an.commonsh.entity.atomic.resource.EquipmentHolder;
import com.talletia.ums.an.commonsh.entity.atomic.resource.FlowDomain;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Mfd;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Ne;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Onu;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Port;
import com.talletia.ums.an.commonsh.entity.atomic.resource.ServiceFlow;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Vlan;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * Every method returns void, so an implementation can only hand back its result by changing the
 * passed entity or other state. A bare null literal as the first argument matches all overloads
 * and will not compile without a cast to the wanted entity type.
 */
public interface AssembleCommonResourceInfoService {

    public void setCommonResourceInfo( Ne ne, SnmpNode snmpNode );

    public void setCommonResourceInfo( Card card , SnmpNode snmpNode );

    public void setCommonResourceInfo( Onu onu , SnmpNode snmpNode );

    public void setCommonResourceInfo( FlowDomain fd, SnmpNode snmpNode  );

    public void setCommonResourceInfo( Mfd mfd, SnmpNode snmpNode  );

    public void setCommonResourceInfo( EquipmentHolder eh, SnmpNode snmpNode );

    public void setCommonResourceInfo( Port port, SnmpNode snmpNode );

    public void setCommonResourceInfo( ServiceFlow serviceFlow, SnmpNode snmpNode );
    
    public void setCommonResourceInfo( Vlan vlan, SnmpNode snmpNode );
}
