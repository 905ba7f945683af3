/*
 * Returns the object array carried in the first section of an FIMessage for the three command
 * codes handled. A null payload becomes an empty CmdInfo array, and any other code throws
 * FIException.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;

public class FIMessageParser {

	public Object[] parseFIMessage(FIMessage fMsg) throws FIException
	{
		int commandCode = fMsg.getCommandCode();
		switch (commandCode) {
              case 4597:
              case 4598:
              case 4599:
              {
                  // Section 0 must be an FIObjectSection holding an Object[], or the casts throw
                  // ClassCastException.
                  FIObjectSection obj = (FIObjectSection)fMsg.getFISectionAt(0);
                  Object[] returnObj = (Object[])obj.getObject();
          
                  if(returnObj == null){
                  	returnObj = new CmdInfo[0];
                  }
                  return returnObj;           

              	}
              default:
					throw new FIException(null, 4599);

		}		
	}
}
