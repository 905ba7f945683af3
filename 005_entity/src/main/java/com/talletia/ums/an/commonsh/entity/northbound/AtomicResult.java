package com.talletia.ums.an.commonsh.entity.northbound;

/**
 * <p> <code>AtomicResult</code> 
 * <p> A class of operation results, including errorCode, additional
 * information and an additional object (may be defined different types).
 * <p>
 * <p>
 */
public class AtomicResult
{
	/**
	 * atomicErrorCode is not set by any constructor and is left out of toString.
	 */
	public int					atomicErrorCode 	= 0;
    public int					errorCode 		= 0;

    /**
     * Starts as an empty string, but the two-argument constructor can replace it with null, which
     * prints as "null".
     */
    public String				additionalInfo	= "";

    public Object				additionalObj	= null;

    public AtomicResult()
    {
        ;
    }

    public AtomicResult(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public AtomicResult(int errorCode, String additionalInfo)
    {
        this.errorCode = errorCode;
        this.additionalInfo = additionalInfo;
    }
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  errorCode       = ").append(errorCode).append("\n");
        sb.append("  additionalInfo = ").append(additionalInfo).append("\n");
        if (additionalObj != null)
        {
            sb.append("  additionalObj  = ").append(additionalObj.toString()).append("\n");
        }
        return sb.toString();
    }

}
