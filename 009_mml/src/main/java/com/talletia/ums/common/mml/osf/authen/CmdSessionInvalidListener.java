/*
 * When a command session becomes invalid, reads its "sessionid" attribute and removes the
 * associated session from SessionCenter.
 */
package com.talletia.ums.common.mml.osf.authen;

import com.talletia.ums.api.common.mml.ppu.entity.clis.ICmdSessionInvalidListener;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.common.mml.common.authen.logintype.SessionCenter;

import java.io.Serializable;

public class CmdSessionInvalidListener implements ICmdSessionInvalidListener,Serializable {
	
private static final long serialVersionUID = -5587252122386442318L;

    @Override
    public void invalid(ICmdSession session) {
        logout(session);
    }

    
    public void logout(ICmdSession session) {
        Object sessionid = session.getAttribute("sessionid");
        if (sessionid != null) {
            // The attribute's text must parse as a short; otherwise NumberFormatException is
            // thrown.
            SessionCenter.getSingleton().delAssociateSession(
                    Short.parseShort(sessionid.toString()));
        }
    }


}
