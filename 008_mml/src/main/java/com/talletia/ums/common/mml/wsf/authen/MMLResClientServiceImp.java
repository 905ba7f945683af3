/*
 * Asks the platform client service to filter a set of MML command codes for a managed object,
 * object ids, client type and NE type, and returns the command codes the reply carries. The
 * arguments travel as five object sections of one FINTERF_FILTER_MML message. A request failure
 * reaches the caller as an ErrorCodeException carrying the FIException's cause and error code.
 */
package com.talletia.ums.common.mml.wsf.authen;

import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public class MMLResClientServiceImp {
    public int[] filterMMLByNe(int[] cmdCode, String moi, String[] strOid, String clientType, long netype) throws ErrorCodeException {
        FClientService fClientservice = ServiceAccess.getFClientService();
        FIMessage message = new FIMessage(MMLConst.FINTERF_FILTER_MML);
        FIObjectSection param = new FIObjectSection();
        param.setObject(cmdCode);
        message.addFISection(param);

        param = new FIObjectSection();
        param.setObject(moi);
        message.addFISection(param);

        param = new FIObjectSection();
        param.setObject(strOid);
        message.addFISection(param);

        param = new FIObjectSection();
        param.setObject(clientType);
        message.addFISection(param);
        param = new FIObjectSection();
        // The primitive NE type is boxed into a Long because a section holds an object; sections
        // are appended in this fixed order, so reordering changes the message layout.
        param.setObject(new Long(netype));
        message.addFISection(param);
        FIMessage result = null;
        try {
            result = fClientservice.requestx(null, message);
        } catch (FIException fe) {
            throw new ErrorCodeException(fe.getCause(), fe.getErrorCode());
        }
        // The result is the object in the reply's first section cast to int[]; any other object
        // there fails here with a ClassCastException.
        return (int[]) ((FIObjectSection) result.getFISectionAt(0)).getObject();
    }
}
