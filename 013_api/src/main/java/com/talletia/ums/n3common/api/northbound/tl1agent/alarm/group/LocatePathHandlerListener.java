/*
 * MBean service that registers a LocatePathHandler on the Resource_Inform_MailBox notification
 * channel at start, but only when isAlarmPositionAppendLocatePath is configured true, and
 * unregisters it at stop. The registration handle is kept in a static field that both calls share.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.alarm.group;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;

public class LocatePathHandlerListener extends BaseMBeanSupport
  implements LocatePathHandlerListenerMBean
{
  private static DebugPrn logger = new DebugPrn(LocatePathHandlerListener.class.getName());
  private static NotificationRegistryInfo notificationInfo = null;

  private static String isAlarmPositionAppendLocatePath = TL1AgentUtils.getTl1ConfAttribute("TL1_PARAMETERS", "isAlarmPositionAppendLocatePath", "false");

  /**
   * Exceptions, including any from super.startService(), are caught and logged rather than
   * rethrown, so the caller of this start method is never told about a failed registration.
   */
  protected void startService()
    throws Exception
  {
    try
    {
      logger.keyInfo("LocatePathHandler MBean starting.");
      super.startService();
      // Only the string true, ignoring case, turns the feature on; the configured default is
      // false.
      if ("true".equalsIgnoreCase(isAlarmPositionAppendLocatePath)) {
        Path path = ServiceAccess.getSystemEnvService().getPath("uca", "usf", "osf");

        LocatePathHandler hendler = new LocatePathHandler();

        notificationInfo = ServiceAccess.getEMBService().registerNotification("Resource_Inform_MailBox", hendler, path);

        logger.keyInfo("LocatePathHandler MBean started. isAlarmPositionAppendLocatePath - " + isAlarmPositionAppendLocatePath);
      }
      else
      {
        logger.keyInfo("LocatePathHandler MBean started. isAlarmPositionAppendLocatePath - " + isAlarmPositionAppendLocatePath);
      }
    } catch (Exception ex) {
      logger.error("", ex);
    }
  }

  protected void stopService() throws Exception {
    try {
      super.stopService();
      // Uses the registration handle saved by startService.
      ServiceAccess.getEMBService().unrigisterNotification(notificationInfo);
      logger.warn("com.talletia.ums.n3common.api.northbound.tl1agent.alarm.group.LocatePathHandlerListener MBean stop.");
    } catch (Exception ex) {
      logger.error("", ex);
    }
  }
}
