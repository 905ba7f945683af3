package com.talletia.ums.an.commonsh.fiproxy.emf;

import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;

/**
 * Server side of an FI proxy command. The F-interface server hands the request to request(), as
 * it does to each of its beans: the Msg travels in the message's object section, the command
 * code in its header. target is made from the SNMP settings of the NE the Msg's header names, and
 * executeCmd's answer goes back in the reply's object section, published when the request is
 * asynchronous; a FIProxyException goes back as
 * the cause of an FIException, which tells the client it is an application error.
 */
public abstract class FIProxyConfBase
{
    /**
     * Replaced by every request before executeCmd runs, so it holds the target of the latest
     * request.
     */
    protected SnmpTarget target = null;

    protected abstract Msg executeCmd(Msg msg, int cmdCode) throws FIProxyException;

    public SnmpNode getSnmpNodeByMoi(String moi)
    {
        return CommonUtil.getSnmpNodeByMoi(moi);
    }

    public FIMessage request(FIMessage message) throws FIException
    {
        // Only section 0 is read. It must be an FIObjectSection holding a Msg, or the cast throws.
        Msg msg = (Msg) ((FIObjectSection) message.getFISectionAt(0)).getObject();
        // This runs before the try, so a failure here is not turned into an FIException.
        target = CommonUtil.getCustomizedSnmpTarget(getSnmpNodeByMoi(msg.getHeader().getMoi()));
        try
        {
            FIObjectSection section = new FIObjectSection();
            section.setObject(executeCmd(msg, message.getCommandCode()));
            // The reply is built from the request message; the answer is then added to it as a new
            // section.
            FIMessage rtnMessage = new FIMessage(message);
            rtnMessage.addFISection(section);
            // An asynchronous request's answer reaches the client only when it is published
            if ("true".equals(message.getValue("asyn")) && !"true".equals(message.getValue("returnSyn")))
            {
                ServiceAccess.getFServerService().publish(message, rtnMessage);
            }
            return rtnMessage;
        }
        catch (FIProxyException ex)
        {
            // Keeping the FIProxyException as cause is what lets the client class this as an
            // application error.
            throw new FIException(ex, ex.getErrorCode(), ex.getErrorDetail());
        }
    }
}
