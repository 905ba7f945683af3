/*
 * Serves FIMessage requests by calling an FBeanI object that init creates by reflection from a
 * class name. requestxAsyn appends the listener to the message as a final object section.
 * onResponse takes that last section back out and passes the reply to the listener.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

import java.io.Serializable;

public class TestMocker
{
	private FBeanI proc = null;

	/**
	 * A null or empty path, or a failed load, leaves proc null; load errors are only printed.
	 */
	public void init(final String fbeanPath)
	{
    	try
    	{
    		if(fbeanPath!=null&&!fbeanPath.equals(""))
    		{
    			proc = (FBeanI)Class.forName(fbeanPath).newInstance();
    		}
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
	}

	public void onException(final FIException exception)
	{

	}

	public void onFinish()
	{

	}

	public void onResponse(final FIMessage inmessage,final FIMessage rtnMessage)
	{
		int len = inmessage.getAllSection().size();
		FIObjectSection testmock = (FIObjectSection)inmessage.getAllSection().get(len-1);
		ResponseListener actualL = (ResponseListener)testmock.getObject();
        actualL.onResponse(rtnMessage);
	}

	/**
	 * Returns null when the processor throws FIException.
	 */
	public FIMessage requestx(final FIMessage inmessage)
	{
		FIMessage rtnmessage = null;

		try
		{
			rtnmessage = getProc().request(inmessage);
		}catch(FIException e)
		{
			e.printStackTrace();
		}

		return rtnmessage;
	}

	public void requestxAsyn(final FIMessage inMessage,final ResponseListener listener)
	{

	    FIObjectSection fISection = new FIObjectSection();
	    // The listener must be Serializable to be stored in the section, otherwise the cast
	    // throws.
	    fISection.setObject((Serializable)listener);
	    inMessage.addFISection(fISection);

	    try
	    {
	        getProc().request(inMessage);
	    }catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	}

	private FBeanI getProc()
	{
		return proc;
	}

}
