package com.talletia.ums.uep.protocol.snmp.management.transport;

/**
 * TransportException models all Transport error handling.
 *
 */
public class TransportException extends Exception
{
	/**
	 * A fixed serial version keeps serialized instances compatible when the class changes.
	 */
	private static final long serialVersionUID = -5618828488492979373L;

	/**
     * Transport Exception.
     */
    public TransportException() { }

    /**
     * Transport Exception.
     */
    public TransportException(String s) { super(s); }
}
