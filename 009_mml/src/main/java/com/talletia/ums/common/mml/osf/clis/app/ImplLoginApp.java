/*
 * Logs a command session in. It refuses a session whose stored SM session id is still registered
 * in SessionCenter; otherwise it delegates the login to SecurityServiceImp, copies the user id and
 * user name into the command session, and returns the user id.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.common.mml.common.authen.logintype.SessionCenter;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.authen.SecurityServiceImp;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;

public class ImplLoginApp
  implements IApp
{
  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    ICmdSession session = request.getCmdSession();
    if (session.getAttribute("sessionid") != null) {
      // The stored id must parse as a short; otherwise NumberFormatException escapes.
      short smSessionid = Short.parseShort(session.getAttribute("sessionid").toString());

      if (SessionCenter.getSingleton().getSession(smSessionid) != null) {
        throw new CLISException(MMLUcaConst.REPEAT_LOGIN);
      }
    }

    SecurityServiceImp.getInstance().login((ImplCmdWriteRequest)request, ((ImplCmdWriteRequest)request).getClienttype());
    // Requires the request attribute SYS_USERID to be present after login, and its string form
    // must parse as an integer.
    Integer userid = new Integer(request.getAttribute("SYS_USERID").toString());
    if (userid == null) userid = new Integer(0);
    request.getCmdSession().setAttribute("SYS_USERID", String.valueOf(userid));
    // The stored user name is the string form of the first USERNAME parameter value.
    request.getCmdSession().setAttribute("USERNAME", request.getIParaValueByName("USERNAME")[0].toString());
    response.appendInt("userid", userid);
  }
}
