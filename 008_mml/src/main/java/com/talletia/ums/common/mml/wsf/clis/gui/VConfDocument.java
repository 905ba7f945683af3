/*
 * Formatted input document whose text has separators at offsets 2, 5 and 8. isValidString splits
 * the text on "/" and checks the first part against 12. It then checks the first two characters of
 * the second part against 31, splits the rest on ":" and checks those pieces against 23 and 59.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.StringTokenizer;

class VConfDocument extends FormatDocument {

	private DebugPrn dMsg = new DebugPrn(VConfDocument.class.getName());
	
	private static final long serialVersionUID = 3025299423809246266L;
	
	private int sep1 =2;
	
	private int sep2 = 5;

	private int sep3 = 8;



	public VConfDocument(ParaTextField theTc, String initString) {
		super(theTc, initString);
		
	}

	protected boolean atSeparator(int offset) {

		return (
		(offset == sep1) || (offset == sep2) || (offset == sep3));
	}
	
	protected boolean isValidString(String theStr)
	{
		try
		{
		  StringTokenizer st= new StringTokenizer(theStr,"/");
		  // A failed bound calls alert and returns false. A missing token or a part under two
		  // characters throws; that is logged and returns false without alert.
		  if (checkValue(12,st.nextToken()))
		  {
			String str1= st.nextToken();
			String dat=str1.substring(0,2);
			if ( checkValue(31,dat) )
			{
			  StringTokenizer st1 = new StringTokenizer(str1.substring(2,str1.length()),":");
			  if ( checkValue(23,st1.nextToken()) )
			  {
			    if ( checkValue(59,st1.nextToken()) )
			    {
				  return true;	
			    }
			    else
			    {
				  alert();	
				  return false;
			    }    
		      }
		      else 
		      {
		    	alert();
		        return false;
		      }  
		    }  
		    else
		    {
			  alert();
			  return false;
		    }
		  }
		  else
		  {
		    alert();
			return false;
		  }                             
		}
		catch(Exception e)
		{
			dMsg.warn("Exception",e);
			return false;
		}
	}
}
