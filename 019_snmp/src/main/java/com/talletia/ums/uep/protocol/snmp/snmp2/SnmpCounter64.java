/*
 * Models an SMI Counter64 held as two longs: when built from a BigInteger, value[1] is the high
 * part and value[0] the low 32 bits. getValue rebuilds a BigInteger by shifting value[1] left 32
 * and OR-ing in value[0]; toBigInteger, toString and toBytes rest on it, while equals compares the
 * copies returned by toValue. counter64Diff and diff compute the increment from another counter,
 * with separate branches for wraparound and negative inputs.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.math.BigInteger;

public class SnmpCounter64
    extends SnmpVar
{

	private static final long serialVersionUID = 8774649394983523736L;


	/**
     * The counter value is held in two long integers, value[0] and value[1].
     */
    long     value[] = new long[2];

    byte[]   byteValue;

    SnmpCounter64(long lvalue)
    {
        value[0] = lvalue;
        // A negative input keeps all its bits in value[0] and only sets value[1] to 1.
        value[1] = (lvalue < 0) ? 1 : 0;
        Type = ASNTypes.BER_COUNTER64;
    }
    /**
     * Create an SnmpCounter64 object from an BigInteger
     */
    public SnmpCounter64(BigInteger val)
    {

        if (val != null)
        {
            // For val = 2^32 + 5 this gives value[1] = 1 and value[0] = 5; a null val leaves both
            // words zero.
            BigInteger tempVal = val.shiftRight(32);
            value[1] = tempVal.longValue();
            tempVal = val.and(new BigInteger("FFFFFFFF", 16));
            value[0] = tempVal.longValue();
        }
        Type = ASNTypes.BER_COUNTER64;

    }
    /**
     * Create an SnmpCounter64 object from a long array
     */
    public SnmpCounter64(long[] val)
        
        {
        // A null array leaves both words zero; a non-null one must have at least two elements.
        if (val != null)
            {
            value[0] = val[0];
            value[1] = val[1];
        }
        Type = ASNTypes.BER_COUNTER64;

    }

   /*
    * Calculate the difference between this value and the specified value. If
    * overflow occured return the difference according to RFC1902.
    */
    public long[] counter64Diff(SnmpCounter64 val)
    {
        long[] diffVal = new long[2];

        BigInteger maxValue = new BigInteger("FFFFFFFFFFFFFFFF", 16);
        BigInteger zeroValue = new BigInteger("0000000000000000", 16);
        BigInteger minus = new BigInteger("0");
        BigInteger one = new BigInteger("1");

        BigInteger a = getValue(this);
        BigInteger b = getValue(val);
        int a_minus_res = a.compareTo(minus);
        int b_minus_res = b.compareTo(minus);
        // With both values non-negative and a < b, the result is a + (2^64 - 1) - b + 1; for a = 5
        // and b = 2^64 - 3 that is 8.
        if(a_minus_res >= 0 && b_minus_res >= 0)
        {
            BigInteger diff_a = a.subtract(b);
            if (diff_a.compareTo(minus) == -1)
                {
                a = a.add(maxValue).subtract(b);
                a = a.add(one);
            }
            else
            {
                a = diff_a;
            }
        }
        else if(a_minus_res < 0 && b_minus_res < 0)
        {
           a = b.subtract(a);
        }
        else if(a_minus_res < 0)
        {
            // Masking with 64 one-bits turns the negative BigInteger into its unsigned 64-bit
            // form; if b is not above that, the result is zero.
            BigInteger n_a = a.and(maxValue);
            if(b.compareTo(n_a) <= 0)
                {
                a = zeroValue;
            }
            else
            {
                a = maxValue.subtract(b).add(n_a).add(one);
            }
        }
        else if(b_minus_res < 0)
        {
            BigInteger n_b = b.and(maxValue);
            // If a is not above b's masked form, a is returned unchanged.
            if((a.compareTo(b.and(maxValue))==1))
            {
                a = a.subtract(n_b).subtract(maxValue).subtract(one);
            }
        }
        else
        {
           a = zeroValue;
        }

        // The result is split the same way as in the BigInteger constructor: bits from 32 upward
        // go to diffVal[1] and the low 32 bits to diffVal[0].
        BigInteger diffValue = a;
        diffValue = diffValue.shiftRight(32);
        diffVal[1] = diffValue.longValue();
        diffValue = a.and(new BigInteger("FFFFFFFF", 16));
        diffVal[0] = diffValue.longValue();

        return diffVal;
    }

    public long diff(SnmpCounter64 val)
    {
        long maxValue = 0x7FFFFFFFFFFFFFFFL;
        long minValue = 0x8000000000000000L;
        long a = (value[1] << 32) | value[0];
        long b = (val.value[1] << 32) | val.value[0];
        if (a >= 0 && b >= 0)
            {
            long diff_a = a-b;
            // In the non-negative case with a < b the result is a - b + 2^63: for a = 5 and b =
            // Long.MAX_VALUE - 2 it is 2 + 5 + 1 = 8.
            if (diff_a < 0)
                {
                diff_a = maxValue - b + (a & maxValue) + 1;
            }
            return diff_a;
        }
        else if(a<0 && b<0)
            {
            long diff_b = b - a;
            return diff_b;
        }
        //a< 0
        else if(a<0)
            {
            // For a negative a, only its low 63 bits are used; when b does not exceed them,
            // Long.MIN_VALUE is returned instead of a difference.
            long na = a & maxValue;
            if(b > na)
                return maxValue - b + na + 1;
            else
                return minValue;
        }
        else if(b<0)
            {
            long nb = b & maxValue;
            long na = a & maxValue;
            if(na>nb)
            {
                return a - nb - maxValue -1;
            }
            else
                return minValue;

        }
        else
        {
            return minValue;
        }

    }

    int encode(byte[] Destination, int startPos)
        throws ArrayIndexOutOfBoundsException
    {
        return (ASNTypes.encodeUInt(Destination, startPos, value,
                                    ASNTypes.BER_COUNTER64));
    }

    public boolean equals(Object obj)
    {
        if ( (obj == null) || !(obj instanceof SnmpCounter64))
        {
            return false;
        }
		SnmpCounter64 tst = (SnmpCounter64) obj;
		long[] va_0 = (long[]) toValue();
		long[] va_1 = (long[]) tst.toValue();
		if ((va_0[0] == va_1[0]) && (va_0[1] == va_1[1]))
				return true;
		return false;
	}

    private BigInteger getValue(SnmpCounter64 c)
    {
        // value[0] is OR-ed in unmasked, so any of its bits above bit 31 overlap the shifted high
        // part.
        BigInteger retValue = new BigInteger(new Long(c.value[1]).toString());
        retValue = retValue.shiftLeft(32);
        retValue = retValue.or(new BigInteger(new Long(c.value[0]).toString()));
        return retValue;
    }

    public Object getVarObject()
    {
        Object result_temp = toValue();
        return result_temp;
    }

    public BigInteger toBigInteger()
    {
        return getValue(this);
    }

    public byte[] toBytes()
    {
        // Computed on the first call and reused afterwards; BigInteger.toByteArray yields
        // two's-complement bytes, so a value with bit 63 set, such as 2^63, takes nine bytes with
        // a leading zero.
        if (byteValue == null)
        {
            byteValue = (getValue(this)).toByteArray();
        }
        return byteValue;
    }

    public String toString()
    {
        // Hex without leading zeros: value[1] = 1 and value[0] = 5 print as 0x100000005.
        return "0x" + toString(16);
    }

    public String toString(int radix)
    {
        return toBigInteger().toString(radix);
    }

    public String toTagString()
    {
        return "COUNTER64: " + toString();
    }

    /**
     * Returns a fresh two-element copy, so callers cannot change this counter through it.
     */
    public Object toValue()
    {
        long[] temp = new long[2];
        temp[0] = value[0];
        temp[1] = value[1];
        Object test_temp = temp;
        return test_temp;
    }
}
