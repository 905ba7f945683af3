/*
 * Applies server-side settings on the client at startup and releases NodeManager at shutdown.
 * startedup fetches the command-prefix flag and then the ServerSetting object. Each is fetched in
 * its own try block, so a failed request leaves that setting at its default and does not stop the
 * other. setMultiTimeZoneSetting is a separate static step that pushes time-zone support into
 * DateTimeUtil and a system property.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.mainframe.StartupMonitor;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.ServerSetting;
import com.talletia.ums.uep.pfl.finterface.common.ServerSettingControl;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

public class NodeManagerStartupMonitor implements StartupMonitor {

	private static DebugPrn DMSG = new DebugPrn(NodeManagerStartupMonitor.class.getName());
	
	public void startedup() {
		setCommandPrefix();
		
		setServerSetting();
	}

	public void stopped() {
		NodeManager.getSingleton().release();
	}
	
	private void setCommandPrefix() {
		try {
			final String[] keys = new String[]{"usf.product.prefix.istrue"};
			final FIMessage msg = new FIMessage(1501);
			final FIParaSection paraSection = new FIParaSection();
			// The request names the wanted key with an empty value, and the server answers with
			// the value in the first section of the reply.
			paraSection.setSimpleParaValue(keys[0], "");
			msg.addFISection(paraSection);
			
			final FIMessage rtnMessage = ServiceAccess.getFClientService().requestx(msg);
			final FIParaSection rtnParaSection = (FIParaSection)rtnMessage.getFISectionAt(0);
			final String prefixConfig = rtnParaSection.getSimpleParaValue(keys[0]);
			final boolean prefixValid = !"false".equalsIgnoreCase(prefixConfig);//"True",null or other,all set to valid
			CommandElement.setPrefixValid(prefixValid);
			
			DMSG.info("setCommandPrefix = " + prefixValid);
		}catch (final Throwable ignore) {
			//use default value
			DMSG.warn("setCommandPrefix fail", ignore);
		} 
	}
	
	private void setServerSetting() {
		try {
			final FIMessage msg = new FIMessage(1530);
			final FIMessage rtnMessage = ServiceAccess.getFClientService().requestx(msg);
			final FIObjectSection objectSection = (FIObjectSection) rtnMessage.getFISectionAt(0);
			final ServerSetting serverSetting = (ServerSetting) objectSection.getObject();
			// The object is handed to ServerSettingControl before the property is written, so a
			// failure in the next lines still leaves the setting installed.
			ServerSettingControl.setServerSetting(serverSetting);
			
			// The property holds the negation of checkLink: a setting with checkLink true stores
			// "false", and one with false stores "true".
			System.setProperty(ServerSetting.KEY, String.valueOf(!serverSetting.getCheckLink()));
			DMSG.info("setServerSetting CheckLink = " + serverSetting.getCheckLink());
		}catch (final Throwable ignore) {
			//use default value
			DMSG.warn("setServerSetting fail", ignore);
		} 
	}
	
	public static void setMultiTimeZoneSetting() {
		try {
			final FIMessage msg = new FIMessage(1507);
			final FIMessage rtnMessage = ServiceAccess.getFClientService().requestx(msg);
			final FIParaSection para = (FIParaSection) rtnMessage.getFISectionAt(0);
			
			final String support = para.getSimpleParaValue("supportMultiTimeZone");
			DateTimeUtil.setSupportMultiZone(support);
			final String timeZoneKey = para.getSimpleParaValue("timeZoneKey");
			DateTimeUtil.setTimeZoneKey(timeZoneKey);
			// DateTimeUtil is updated before this line, so if the server omits
			// supportMultiTimeZone, System.setProperty rejects the null value and the catch below
			// logs it with DateTimeUtil already changed.
			System.setProperty("usf.core.system.multizonesupport", support);

			DMSG.info("setMultiTimeZoneSetting support = " + support);
		}catch (final Throwable ignore) {
			//use default value
			DMSG.warn("setMultiTimeZoneSetting fail", ignore);
		} 
	}

}
