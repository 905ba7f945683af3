package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * The SnmpCounter class is derived from SnmpUnsignedInt and models the SMI
 * Counter (32 bit unsigned integer).
 */
public class SnmpCounter
    extends SnmpUnsignedInt
{
	private static final long serialVersionUID = 4843482862448848473L;

	/**
     * Creates new SnmpCounter with provided value.
     */
    public SnmpCounter(long value)
    {
        super(value);
        Type = ASNTypes.BER_COUNTER;
    }

    int encode(byte[] Destination, int startPos)
        throws ArrayIndexOutOfBoundsException
    {
        // The value is narrowed to int before encoding; encodeUInt receives the low 32 bits.
        return (ASNTypes.encodeUInt(Destination, startPos, (int) value,
                                    ASNTypes.BER_COUNTER));
    }

    /**
     * Returns the Counter increment between two subsequent counter values.
     * @param smallerValue The previous lower counter value.
     * @return long the increment according to RFC 1902.
     */
    public long getIncrement(long smallerValue)
    {
        // Wrap handling for a 32-bit counter: if the current value is smaller, the counter is
        // taken to have passed 2^32 once. Example: previous 0xFFFFFFF0, current 0x10 gives
        // (0xFFFFFFFF - 0xFFFFFFE0) + 1 = 0x20.
        long increment = longValue() - smallerValue;
        if (increment < 0L)
        {
            increment =
                (0xFFFFFFFFL - (smallerValue - longValue())) + 1;
        }
        return increment;
    }

    /**
     * Returns the increment of this Counter compared to the given smaller
     * counter according to RFC 1902.
     * @param other A smaller counter.
     * @return long the increment according to RFC 1902.
     */
    public long getIncrement(SnmpCounter other)
    {
        return getIncrement(other.longValue());
    }

    public String toTagString()
    {
        return "Counter: " + Long.toString(value);
    }
}
