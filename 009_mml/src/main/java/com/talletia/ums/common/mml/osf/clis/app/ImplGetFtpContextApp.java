/*
 * Returns the server's FTP connection settings as one complex row: address, port, user name,
 * password and transfer type fill slots 1 to 5 of complex parameter 6. Parameter 4, the slot
 * holding the password, is marked not visible on the response.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.uep.api.util.operationmodel.server.ServerOperationModel;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

public class ImplGetFtpContextApp
  implements IApp
{
  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    FtpContext ftpContext = ServerOperationModel.getFtpContext();
    String ip = ftpContext.getServerAddress();
    // The numeric port is converted to text, like every other slot.
    String port = String.valueOf(ftpContext.getServerPort());
    String username = ftpContext.getUserName();
    String password = ftpContext.getUserPassword();
    String type = ftpContext.getType();
    IComplexParaValue complexParaValue = response.createIComplexParaValue(6);
    complexParaValue.setValue(1, ip);
    complexParaValue.setValue(2, port);
    complexParaValue.setValue(3, username);
    complexParaValue.setValue(4, password);
    complexParaValue.setValue(5, type);
    response.setParaVisible(4, false);
    response.appendIComplexParaValue(6, complexParaValue);
  }
}
