/*
 * Adds a route from a listening port to a destination address and port on the shared proxy agent.
 * Parameter 1 is the listening port, 2 the destination IP and 3 the destination port, and success
 * is answered with a localized label.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.IPAddressUtility;
import com.talletia.ums.uep.sdk.proxyagent.ProxyAgent;
import com.talletia.ums.uep.sdk.proxyagent.RouteElem;

public class ImplCreateProxyApp implements IApp
{
  private static DebugPrn logger = new DebugPrn(ImplCreateProxyApp.class.getName());

  public ImplCreateProxyApp()
  {
  }

  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    try {
      int lstPort = request.getIParaValueByNo(1)[0].getInt();
      String dstIP = request.getIParaValueByNo(2)[0].toString();
      int dstPort = request.getIParaValueByNo(3)[0].getInt();

      // The destination must pass IPAddressUtility.isValidIP; otherwise error 19533 is raised with
      // the invalid-IP code before any route is built.
      if (!(IPAddressUtility.isValidIP(dstIP))) {
        throw new CLISException(19533L, new ErrorCodeException(MMLUcaConst.ERROR_IPADDRESS_INVALID, ""));
      }
      RouteElem routeElem = new RouteElem(lstPort, dstIP, dstPort);

      ProxyAgent pa = ProxyAgent.getProxyAgent();
      pa.addProxy(routeElem);

      I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
      response.appendString(1, i18n.getLabelValue("operation_success"));
    } catch (ErrorCodeException e) {
      throw new CLISException(19533L, e);
    }
  }
}
