/*
 * Parses a textual IP parameter and keeps a normalized string form of it in value. init picks the
 * path from IPAddressUtility.checkIP. A result of 0 treats the input as four dot-separated decimal
 * fields, each checked by isValid and then rejoined. A result of 1 expands the input with
 * getFullValue into eight colon-separated groups padded by toHex. Any other result raises
 * ERROR_IP_INVALID with the input as argument. Errors carry paraDef's info and name when a
 * definition was given. The value is exposed only as a string or its bytes, and every numeric,
 * boolean and char getter throws CLISException with code 8468.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.IPAddressUtility;

public class IPV6ParaValue extends AbstractParaValue
{

	private static final long serialVersionUID = -2436936357479472295L;
	String value = null;
    public static final String SPLIT="\\:";
    public static final char SPLITCHAR=':';
    /**
     * Filled only by the dotted branch of init, holding the four parsed fields in order; it stays
     * null for inputs expanded by getFullValue.
     */
    protected short[] bits = null;
    /**
     * Inclusive upper bound that isValid allows for each dotted field; larger values are rejected
     * with code 8460.
     */
    protected int MAXVALIE = 255;
    /**
     * Null when built with the one-argument constructor, in which case every parse error is thrown
     * without the detailed ErrorCodeException.
     */
    private IParaDef paraDef = null;
    
    
    
    public IPV6ParaValue(String v) throws CLISException
    {
        // originValue keeps the input exactly as given, while the normalized text returned by
        // toString is built by init.
        originValue = v;
        init(v);
    }
    
    public IPV6ParaValue(IParaDef paraDef, String v) throws CLISException
    {
        // paraDef must be assigned before init, because init and isValid read it to decide whether
        // the thrown exception gets the parameter's info and name.
        this.paraDef = paraDef;
        originValue = v;
        init(v);
    }
    
    /**
     * isIntel is ignored; the bytes are value encoded with the platform default charset, so they
     * follow the normalized text, not originValue.
     */
    public byte[] getBytes(boolean isIntel)
    {
        return value.getBytes();
    }

    @Override
    public int getByteLen()
    {
        // Matches the length of getBytes because both encode value the same way.
        return value.getBytes().length;
    }

    @Override
    public byte getByte() throws CLISException
    {
        throw new CLISException(8468L);
    }

    @Override
    public short getShort() throws CLISException
    {
        throw new CLISException(8468L);
    }

    @Override
    public int getInt() throws CLISException
    {
        throw new CLISException(8468L);
    }

    @Override
    public long getLong() throws CLISException
    {
        throw new CLISException(8468L);
    }

    public float getFloat() throws CLISException
    {
        throw new CLISException(8468L);
    }

    public double getDouble() throws CLISException
    {
        throw new CLISException(8468L);
    }

    @Override
    public boolean getBoolean() throws CLISException
    {
        throw new CLISException(8468L);
    }

    public char getChar() throws CLISException
    {
        throw new CLISException(8468L);
    }
    
    protected void init(String v) throws CLISException
    {
    	// checkIP may be evaluated twice, here and again in the else-if, so both calls must
    	// classify v the same way for the branches to line up.
    	if( IPAddressUtility.checkIP(v)==0)
    	{
    		int splitNum=0;
        	StringBuffer sb=new StringBuffer();
        	char[] vs=v.toCharArray();
        	for (int i=0;i<vs.length;i++)
        	{
        		if(vs[i]=='.')
        		{
        			splitNum++;
        		}
        	}
        	// Requiring exactly three dots rejects forms such as "1.2.3.4.5" before splitting;
        	// inputs with three dots that still split into fewer than four parts, like "1.2.3.",
        	// fall to the length check below.
        	if(splitNum!=3)
        	{	
        		if(paraDef==null)
                {
                    throw new CLISException(8460L);
                }
                else
                {
                	throw new CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR,
                            IPV6ParaValue.class.getSimpleName(),new String[]
                            { paraDef.getInfo() + "( " + paraDef.getName() + " )","[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]" }));
                }
        	}
        	
        	
            // split takes a regex, hence the escaped dot; an empty field as in "1..2.3" still
            // yields four parts and then fails inside isValid as a NumberFormatException.
            String[] res=v.split("\\.");
            
            
            if(res.length==4)
            {
            	bits = new short[4];
                for (int i = 0; i < 4; i++)
                {
                    bits[i] = isValid(res[i]);
                    sb.append(bits[i] );
                    if(i<3)
                    {
                    	sb.append('.');
                    }
                }
                value=sb.toString();
                
            }
            else
            {
                if(paraDef==null)
                {
                    throw new CLISException(8460L);
                }
                else
                {
                	throw new CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR,
                            IPV6ParaValue.class.getSimpleName(),new String[]
                            { paraDef.getInfo() + "( " + paraDef.getName() + " )","[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]" }));
                }
            }
    	}
    	else if(IPAddressUtility.checkIP(v)==1)
    	{
    		// Only the text is expanded on this path; the groups are not range-checked and bits
    		// stays null.
    		value=getFullValue(v);
    	}   	
        else
        {
        	CLISException e;
        	if(paraDef==null)
        	{
        		e= new CLISException(MMLUsfConst.ERROR_IP_INVALID);
        	}
        	else
        	{
        		e= new CLISException(MMLUsfConst.ERROR_IP_INVALID, new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR,
                    IPV6ParaValue.class.getSimpleName(),new String[]
                    { paraDef.getInfo() + "( " + paraDef.getName() + " )","[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]:[0-FFFF]" }));
        	}
        	// The raw input is attached as the exception's argument whether or not paraDef is set.
        	e.setArgs(new String[]{v});
            throw e;
        }

        
    }
    
    @Override
    public String getShowValue()
    {
        return toString();
    }
    
    @Override
    public String toString()
    {
        return value;
    }
    
    /**
     * Static and without validation: a single "::" is replaced by enough "0000" groups to reach
     * eight, based on a group count taken with split(":"), and every group is then left-padded to
     * four characters by toHex. The letter case of hex digits is kept as given.
     */
    public static String getFullValue(String ip6)
    {
    	String tempIP=ip6;
    	// The count is taken before replacement, and split drops trailing empty strings, so "1::"
    	// counts 1 group while "::1" counts 3 because of its two leading empty strings.
    	int ipv6count = ip6.split(":").length;
        StringBuffer tofill = new StringBuffer();
        if ("::".equals(ip6))
        {
            tempIP = "0000:0000:0000:0000:0000:0000:0000:0000";
            
        }
        else if (ip6.startsWith("::"))
        {
            // Two is added back for the two leading empty strings: for "::1" the count is 3, num
            // is 7, and seven "0000:" pieces turn it into seven zero groups followed by 1.
            int num = 8 - ipv6count + 2;
            if (num > 0)
            {
                for (int j = 0; j < num; j++)
                {
                    tofill.append("0000");
                    tofill.append(":");
                }
            }

            tempIP = ip6.replaceAll("::", tofill.toString());
            
        }
        else if (ip6.endsWith("::"))
        {
            // No adjustment is needed because trailing empties were already dropped: "1::" counts
            // 1, so seven ":0000" pieces follow the 1.
            int num = 8 - ipv6count;
            System.out.println(num);
            if (num > 0)
            {
                for (int j = 0; j < num; j++)
                {
                    tofill.append(":");
                    tofill.append("0000");
                }
            }

            tempIP = ip6.replaceAll("::", tofill.toString());
            
        }
        else if (ip6.indexOf("::") != -1)
        {
            // One is added back for the single empty string between the colons: "1:2::3" counts 4,
            // num is 5, and ":" plus five "0000:" pieces gives 1:2:0000:0000:0000:0000:0000:3.
            int num = 8 - ipv6count + 1;
            if (num > 0)
            {
                tofill.append(":");
                for (int j = 0; j < num; j++)
                {
                    tofill.append("0000");
                    tofill.append(":");
                }
            }

            tempIP = ip6.replaceAll("::", tofill.toString());
        }
        else
        {
            // Without "::" the text is used as is, so an input that already has eight groups only
            // gets its groups padded.
            tempIP = ip6;
        }

        String[] ipvArryNew = tempIP.split(":");
        String fullIpv6 = "";

        // Groups are rejoined with ":" after padding; for example "2001:db8::1" gives
        // 2001:0db8:0000:0000:0000:0000:0000:0001.
        for (int i = 0; i < ipvArryNew.length; i++)
        {
            if (i == 0)
            {
                fullIpv6 = fullIpv6 + toHex(ipvArryNew[i]);
            }
            else
            {
                fullIpv6 = fullIpv6 + ":" + toHex(ipvArryNew[i]);
            }
        }

        return fullIpv6;
    }

    /**
     * 
     * 描述：补全为四位
     * @param str
     * @return String
     */
    private static String toHex(String str)
    {
        // Only lengths 0 to 3 are padded, so "a" becomes "000a" and "" becomes "0000"; four or
        // more characters are returned unchanged, and the characters themselves are not checked.
        int len = str.length();

        switch (len)
        {
        case 0:
            str = "0000";
            break;

        case 1:
            str = "000" + str;
            break;

        case 2:
            str = "00" + str;
            break;

        case 3:
            str = "0" + str;
            break;
        }

        return str;
    }   
    
    /**
     * Parses one dotted field as a decimal short and returns it when it lies between 0 and
     * MAXVALIE. A leading minus, a non-numeric or overflowing string, or an out-of-range number
     * all raise code 8460, with a data-parse ErrorCodeException when paraDef is set.
     */
    protected short isValid(String v) throws CLISException
    {
        try
        {
            // The minus sign is rejected before parsing, so "-0" fails even though it would parse
            // to zero.
            if (v != null && v.startsWith("-"))
            {
                if(paraDef==null)
                {
                    throw new CLISException(8460L);
                }
                else
                {
                	throw new CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,
                            IPV6ParaValue.class.getSimpleName(),new String[]
                            { paraDef.getInfo() + "( " + paraDef.getName() + " )","[0-FFFF]" }));
                }
            }
            short i = 0;
            // A null field yields 0 rather than an error.
            if (v != null)
            {
                // parseShort accepts a leading plus sign, so "+7" passes as 7. Text beyond the
                // short range, such as "70000", throws NumberFormatException and is handled by the
                // catch below.
                i = Short.parseShort(v);
            }
            // Example: "256" parses to 256, which exceeds MAXVALIE of 255 and is rejected.
            if (i < 0 || i > MAXVALIE)
            {
            	
                if(paraDef==null)
                {
                    throw new CLISException(8460L);
                }
                else
                {
                	throw new CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,
                            IPV6ParaValue.class.getSimpleName(),new String[]
                            { paraDef.getInfo() + "( " + paraDef.getName() + " )","[0-FFFF]" }));
                }
            }
            return i;
        }
        catch (NumberFormatException e)
        {
        	if(paraDef==null)
            {
                throw new CLISException(8460L);
            }
            else
            {
            	throw new CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,
                        IPV6ParaValue.class.getSimpleName(),new String[]
                        { paraDef.getInfo() + "( " + paraDef.getName() + " )","[0-FFFF]" }));
            }
        }
    }
    
    

}
