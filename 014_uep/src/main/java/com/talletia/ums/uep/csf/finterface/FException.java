package com.talletia.ums.uep.csf.finterface;

import com.talletia.ums.uep.api.pfl.finterface.FIException;

/**
 * F-interface exception of the older client facade (uep.wsf.finterface); it carries the error
 * code, text and arguments of the FIException it was made from.
 */
public class FException extends FIException
{
	public FException(Throwable cause, int errorCode, String defaultText, String[] arguments)
	{
		super(cause, errorCode, defaultText, arguments);
	}

	/**
	 * @param ex the exception of the F-interface request
	 * @return an FException with the same error code, text and arguments, caused by ex
	 */
	public static FException convertFIException(FIException ex)
	{
		if (ex instanceof FException)
		{
			return (FException) ex;
		}
		return new FException(ex, ex.getErrorCode(), ex.getDefaultText(), ex.getArguments());
	}
}
