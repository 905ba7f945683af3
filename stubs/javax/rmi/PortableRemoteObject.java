/*
 * Stand-in for javax.rmi.PortableRemoteObject (the JDK's java.corba module, removed in Java 11),
 * used by 014_uep (FIInitManager, FServerBrokerBean, FServerProxy, ClientLinkControl) to narrow
 * EJB homes looked up in JNDI. Only narrow is offered, for JRMP/plain Java objects, where
 * narrowing is a checked cast; IIOP stubs are not supported.
 */
package javax.rmi;

public class PortableRemoteObject {

	protected PortableRemoteObject() {
	}

	/**
	 * @param narrowFrom the object to narrow
	 * @param narrowTo the type it must have
	 * @return narrowFrom itself, or null for null
	 * @throws ClassCastException when narrowFrom is not of type narrowTo
	 */
	public static Object narrow(Object narrowFrom, Class narrowTo) throws ClassCastException {
		if (narrowFrom == null) {
			return null;
		}
		if (!narrowTo.isInstance(narrowFrom)) {
			throw new ClassCastException(narrowFrom.getClass().getName() + " cannot be narrowed to " + narrowTo.getName());
		}
		return narrowFrom;
	}
}
