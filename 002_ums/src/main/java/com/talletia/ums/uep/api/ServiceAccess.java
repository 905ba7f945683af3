/*
 * Resolves a service ID to an object in two stages: each ServiceAccessExt from ApiExtProvider is
 * asked in list order and the first non-null answer wins, and only then is serviceMap consulted.
 * Entries in serviceMap are ServiceItem subclasses; LocalItem holds or creates an object in this
 * JVM and EJBItem fetches one through JNDI, and each keeps its object after the first successful
 * getService so later lookups reuse it. The typed getters only cast what lookup returns.
 * writeFields and readFields move the string fields only, so kept objects are not written and are
 * made again after reading.
 */
package com.talletia.ums.uep.api;

import com.talletia.ums.api.common.fm.ppu.service.FmPPUClientService;
import com.talletia.ums.api.common.fm.ppu.service.FmPPUServerService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.role.ppu.service.RolePPUClientService;
import com.talletia.ums.api.common.role.ppu.service.RolePPUServerService;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeClientService;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeServerService;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.embfwd.EMBFwdService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.api.usf.ext.ServiceAccessExt;
import com.talletia.ums.api.usf.ext.provider.ApiExtProvider;
import com.talletia.ums.api.usf.hmf.service.HmfClientService;
import com.talletia.ums.api.usf.hmf.service.HmfServerService;
import com.talletia.ums.api.usf.saf.SAFService;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.pfl.log.LogClientService;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;
import com.talletia.ums.uep.api.psl.clocksync.ClockSynService;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.psl.filetransfer.FileTransferClientService;
import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoServerService;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.systemmonitor.SystemMonitorService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.psl.timer.TimerService;
import com.talletia.ums.uep.api.psl.vfs.VfsService;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Service registry. A service is bound under its ID (usually the ROLE of its interface) either by
 * injectServiceBinding or by an element of a *-servicebind.xml file that ServerApiBind reads:
 * 
 * <pre>
 * &lt;service id="..." interface="..."&gt;&lt;local-impl class="..."/&gt;&lt;/service&gt;
 * &lt;service id="..." interface="..."&gt;&lt;ejb-impl jndi-name="..."/&gt;&lt;/service&gt;
 * </pre>
 * 
 * lookup asks the plug-in provider's ServiceAccessExt list first, as ExtensionAccess does, then
 * the bindings.
 */
public class ServiceAccess {

	private static final Logger logger = Logger.getLogger(ServiceAccess.class);

	/**
	 * Bindings by service ID.
	 */
	public static Map<String, ServiceItem> serviceMap = new ConcurrentHashMap<String, ServiceItem>();

	/**
	 * Binds an implementation object under a service ID, replacing any earlier binding.
	 * 
	 * @param serviceID service ID
	 * @param interfaceClass interface the service implements
	 * @param serviceImplObject the implementation
	 */
	public static void injectServiceBinding(String serviceID, Class interfaceClass, Object serviceImplObject) {
		// Being a ConcurrentHashMap, serviceMap rejects a null serviceID with
		// NullPointerException; a null interfaceClass is stored as an empty interface name, and
		// the object given becomes the kept service, so lookup returns it without loading any
		// class.
		serviceMap.put(serviceID, new LocalItem(serviceID, interfaceClass, serviceImplObject));
	}

	/**
	 * @param serviceID service ID
	 * @return the service bound under the ID
	 * @throws ServiceNotFoundException when nothing is bound under the ID or the service cannot be
	 *             reached
	 */
	public static Object lookup(String serviceID) throws ServiceNotFoundException {
		// Extensions are asked before any binding, so an extension that answers for an ID hides
		// whatever injectServiceBinding or the bind files put under it.
		ApiExtProvider provider = ApiExtProvider.getInstance();
		if (provider != null) {
			List<ServiceAccessExt> list = provider.getServiceAccessExtList();
			if (list != null) {
				// An extension returning null does not serve the ID, and the next one is asked.
				for (ServiceAccessExt ext : list) {
					if (ext != null) {
						Object extValue = null;
						try {
							extValue = ext.lookup(serviceID);
						}
						catch (Exception ignore) {
							// An extension that throws is logged at info level and treated as if
							// it returned null, so the remaining extensions and the bindings are
							// still tried.
							logger.info("Ignore this message: Unable to call ServiceAccessExt.lookup(" + serviceID
									+ "), reason: " + ignore);
						}
						if (extValue != null) {
							return extValue;
						}
					}
				}
			}
		}
		// With a null serviceID, if no extension answered, ConcurrentHashMap.get throws
		// NullPointerException here instead of ServiceNotFoundException.
		ServiceItem item = serviceMap.get(serviceID);
		if (item == null) {
			throw new ServiceNotFoundException("No service is bound under '" + serviceID + "'");
		}
		// getService may itself throw when the binding cannot create or reach its object; nothing
		// is removed from serviceMap on failure, so the next lookup tries again.
		return item.getService();
	}

	public static SystemSupportService getSystemSupportService() throws ServiceNotFoundException {
		// Each typed getter casts the looked-up object, so an object bound under the ROLE that
		// does not implement the interface fails with ClassCastException at the caller.
		return (SystemSupportService) lookup(SystemSupportService.ROLE);
	}

	public static EMBService getEMBService() throws ServiceNotFoundException {
		return (EMBService) lookup(EMBService.ROLE);
	}

	public static SystemEnvService getSystemEnvService() throws ServiceNotFoundException {
		return (SystemEnvService) lookup(SystemEnvService.ROLE);
	}

	public static MessageService getMessageService() throws ServiceNotFoundException {
		return (MessageService) lookup(MessageService.ROLE);
	}

	public static FClientService getFClientService() throws ServiceNotFoundException {
		return (FClientService) lookup(FClientService.ROLE);
	}

	public static RolePPUClientService getRolePPUClientService() throws ServiceNotFoundException {
		return (RolePPUClientService) lookup(RolePPUClientService.ROLE);
	}

	public static RolePPUServerService getRolePPUServerService() throws ServiceNotFoundException {
		return (RolePPUServerService) lookup(RolePPUServerService.ROLE);
	}

	public static ResourcePPUServerService getResourcePPUServerService() throws ServiceNotFoundException {
		return (ResourcePPUServerService) lookup(ResourcePPUServerService.ROLE);
	}

	public static ResourcePPUClientService getResourcePPUClientService() throws ServiceNotFoundException {
		return (ResourcePPUClientService) lookup(ResourcePPUClientService.ROLE);
	}

	public static SystemLocalService getSystemLocalService() throws ServiceNotFoundException {
		return (SystemLocalService) lookup(SystemLocalService.ROLE);
	}

	public static CrossJvmFileLockService getCrossJvmFileLockService() throws ServiceNotFoundException {
		return (CrossJvmFileLockService) lookup(CrossJvmFileLockService.ROLE);
	}

	public static SnmpNodeServerService getSnmpNodeServerService() throws ServiceNotFoundException {
		return (SnmpNodeServerService) lookup(SnmpNodeServerService.ROLE);
	}

	public static SnmpNodeClientService getSnmpNodeClientService() throws ServiceNotFoundException {
		return (SnmpNodeClientService) lookup(SnmpNodeClientService.ROLE);
	}

	public static FServerService getFServerService() throws ServiceNotFoundException {
		return (FServerService) lookup(FServerService.ROLE);
	}

	public static EMBMmlService getEMBMmlService() throws ServiceNotFoundException {
		return (EMBMmlService) lookup(EMBMmlService.ROLE);
	}

	public static SystemMonitorService getSystemMonitorService() throws ServiceNotFoundException {
		return (SystemMonitorService) lookup(SystemMonitorService.ROLE);
	}

	public static LogServerService getLogServerService() throws ServiceNotFoundException {
		return (LogServerService) lookup(LogServerService.ROLE);
	}

	public static LogClientService getLogClientService() throws ServiceNotFoundException {
		return (LogClientService) lookup(LogClientService.ROLE);
	}

	public static HmfClientService getHMFClientService() throws ServiceNotFoundException {
		return (HmfClientService) lookup(HmfClientService.ROLE);
	}

	public static HmfServerService getHMFServerService() throws ServiceNotFoundException {
		return (HmfServerService) lookup(HmfServerService.ROLE);
	}

	public static TimerService getTimerService() throws ServiceNotFoundException {
		return (TimerService) lookup(TimerService.ROLE);
	}

	public static MainFrameService getMainFrameService() throws ServiceNotFoundException {
		return (MainFrameService) lookup(MainFrameService.ROLE);
	}

	public static SAFService getSAFService() throws ServiceNotFoundException {
		return (SAFService) lookup(SAFService.ROLE);
	}

	public static MmlPPUServerService getMmlPPUServerService() throws ServiceNotFoundException {
		return (MmlPPUServerService) lookup(MmlPPUServerService.ROLE);
	}

	public static FmPPUClientService getFmPPUClientService() throws ServiceNotFoundException {
		return (FmPPUClientService) lookup(FmPPUClientService.ROLE);
	}

	public static FmPPUServerService getFmPPUServerService() throws ServiceNotFoundException {
		return (FmPPUServerService) lookup(FmPPUServerService.ROLE);
	}

	public static FileTransferClientService getFileTransferClientService() throws ServiceNotFoundException {
		return (FileTransferClientService) lookup(FileTransferClientService.ROLE);
	}

	public static VfsService getVfsService() throws ServiceNotFoundException {
		return (VfsService) lookup(VfsService.ROLE);
	}

	public static ForwardinfoServerService getForwardinfoServerService() throws ServiceNotFoundException {
		return (ForwardinfoServerService) lookup(ForwardinfoServerService.ROLE);
	}

	public static EMBFwdService getEMBFwdService() throws ServiceNotFoundException {
		return (EMBFwdService) lookup(EMBFwdService.ROLE);
	}

	public static ClockSynService getClockSynService() throws ServiceNotFoundException {
		// Unlike the other getters, this one uses the interface's fully qualified class name as
		// the service ID, so the binding must be made under that name.
		return (ClockSynService) lookup(ClockSynService.class.getName());
	}

	/**
	 * One binding: service ID and interface name, written to and read from the registry cache by
	 * ServerApiBind in the same field order.
	 */
	public static abstract class ServiceItem {
		/**
		 * Written with writeUTF, which does not accept null, so it must be set before writeFields
		 * runs.
		 */
		public String serviceID;

		public String interfaceName;

		protected ServiceItem() {
		}

		protected ServiceItem(Element serviceElement) {
			// JDOM returns null for a missing attribute, so an element without id fails here with
			// NullPointerException; a missing interface attribute becomes the empty string.
			serviceID = serviceElement.getAttributeValue("id").trim();
			interfaceName = serviceElement.getAttributeValue("interface", "").trim();
		}

		/**
		 * @return the service object of this binding
		 */
		protected abstract Object getService() throws ServiceNotFoundException;

		public void writeFields(ObjectOutput out) throws IOException {
			out.writeUTF(serviceID);
			// A null interfaceName is written as empty, so after readFields it comes back as ""
			// rather than null.
			out.writeUTF(interfaceName == null ? "" : interfaceName);
		}

		/**
		 * Fields must be read in exactly the order writeFields wrote them; subclasses call super
		 * first on both sides and append their own field after.
		 */
		public void readFields(ObjectInput in) throws IOException {
			serviceID = in.readUTF();
			interfaceName = in.readUTF();
		}
	}

	/**
	 * A service implemented in this JVM: an injected object, or a class made on first lookup.
	 */
	public static class LocalItem extends ServiceItem {
		public String implClassName;

		/**
		 * Transient and left out of writeFields, so an item rebuilt by readFields or from XML
		 * starts without an object and creates one on first getService.
		 */
		private transient Object impl;

		public LocalItem() {
		}

		public LocalItem(Element serviceElement) {
			super(serviceElement);
			// A service element without a local-impl child or without its class attribute throws
			// NullPointerException here.
			implClassName = serviceElement.getChild("local-impl").getAttributeValue("class").trim();
		}

		LocalItem(String serviceID, Class interfaceClass, Object impl) {
			this.serviceID = serviceID;
			this.interfaceName = interfaceClass == null ? "" : interfaceClass.getName();
			// impl must be non-null, since its class name is taken here.
			this.implClassName = impl.getClass().getName();
			this.impl = impl;
		}

		/**
		 * Synchronized so concurrent first lookups create just one instance per item.
		 */
		protected synchronized Object getService() throws ServiceNotFoundException {
			if (impl == null) {
				try {
					// The calling thread's context class loader is tried first; when a thread has
					// none, the loader that loaded ServiceAccess is used instead.
					ClassLoader loader = Thread.currentThread().getContextClassLoader();
					if (loader == null) {
						loader = ServiceAccess.class.getClassLoader();
					}
					// Needs a no-argument constructor callable from here; any failure, such as an
					// unknown class or a constructor that throws, leaves impl null and surfaces as
					// ServiceNotFoundException with the cause, and the next call tries again.
					impl = Class.forName(implClassName, true, loader).getDeclaredConstructor().newInstance();
				}
				catch (Exception e) {
					throw new ServiceNotFoundException("Unable to create " + implClassName + " for service '"
							+ serviceID + "'", e);
				}
			}
			return impl;
		}

		public void writeFields(ObjectOutput out) throws IOException {
			super.writeFields(out);
			out.writeUTF(implClassName);
		}

		public void readFields(ObjectInput in) throws IOException {
			super.readFields(in);
			implClassName = in.readUTF();
		}
	}

	/**
	 * A service reached through JNDI: the bound object, or for an EJB 2 home what its create()
	 * gives.
	 */
	public static class EJBItem extends ServiceItem {
		public String jndiName;

		/**
		 * Transient, like LocalItem.impl, so a deserialized item looks the service up again.
		 */
		private transient Object service;

		public EJBItem() {
		}

		public EJBItem(Element serviceElement) {
			super(serviceElement);
			// Needs an ejb-impl child with a jndi-name attribute, else NullPointerException.
			jndiName = serviceElement.getChild("ejb-impl").getAttributeValue("jndi-name").trim();
		}

		protected synchronized Object getService() throws ServiceNotFoundException {
			if (service == null) {
				try {
					// A fresh InitialContext per attempt, built from the default JNDI environment.
					Object bound = new InitialContext().lookup(jndiName);
					Method create = null;
					try {
						// getMethod finds only a public no-argument create; an object without one
						// is used as the service itself, while an object that has create is
						// replaced by what create returns.
						create = bound.getClass().getMethod("create");
					}
					catch (NoSuchMethodException notHome) {
					}
					service = create == null ? bound : create.invoke(bound);
				}
				catch (NamingException e) {
					// Lookup failures map to RemoteServiceNotFoundException naming the JNDI name;
					// this catch must precede the Exception one below, which takes create failures
					// such as InvocationTargetException.
					throw new RemoteServiceNotFoundException("Unable to look up '" + jndiName + "' for service '"
							+ serviceID + "'", e);
				}
				catch (Exception e) {
					throw new RemoteServiceNotFoundException("Unable to create service '" + serviceID + "' from '"
							+ jndiName + "'", e);
				}
			}
			// Failures leave service null, so the next call repeats the lookup.
			return service;
		}

		public void writeFields(ObjectOutput out) throws IOException {
			super.writeFields(out);
			out.writeUTF(jndiName);
		}

		public void readFields(ObjectInput in) throws IOException {
			super.readFields(in);
			jndiName = in.readUTF();
		}
	}
}
