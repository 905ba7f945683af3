/*
 * Lists OMM managed-object beans and writes each one as a complex row named BENAS in the response;
 * the first parameter chooses between the local beans and those of all lower EMSs. Null string
 * fields become empty strings and numeric or boolean fields go through String.valueOf, so every
 * column is present in each row. The FTP password is passed through EncryptToolKit before output,
 * while the SSH EMS user, the SSH EMS password and the locked state are written as fixed values.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.mml.common.util.MMLUsfConst;

import org.jboss.util.encrypt.EncryptToolKit;

public class ImplGetBeanApp
  implements IApp
{
  /**
   * Values of the type parameter; deal compares against the same literals 0 and 1.
   */
  private static final int LOCAL_OMM_TYPE = 0;
  private static final int LOWER_EMS_OMM_TYPE = 1;

  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    // The type comes from the first value of parameter number 1, read as an int.
    int type = request.getIParaValueByNo(1)[0].getInt();

    // Starts as an empty array, so the lower-EMS branch still yields an empty listing when one of
    // its tolerated errors occurs.
    BaseOmmMocBean[] beans = new BaseOmmMocBean[0];
    if (type == 0) {
      beans = AmfServiceAccess.getAmfServerService().getOmmSubMocBeans();
    }
    else if (type == 1)
    {
      try {
        beans = AmfServiceAccess.getAmfServerService().getAllOmmOfAllLowerEms();
      } catch (AmfException e) {
        // Errors 1001167 and 1001152 are tolerated: beans stays empty and the command succeeds
        // with no rows. Any other AMF error becomes ERROR_QUERY_SUBEMS_OMM with the cause
        // attached.
        if ((e.getErrorCode() != 1001167) && (e.getErrorCode() != 1001152)) {
          throw new CLISException(MMLUsfConst.ERROR_QUERY_SUBEMS_OMM, e);
        }
      }
    }
    else {
      // Any type other than 0 or 1 is rejected before any query runs.
      throw new CLISException(MMLUsfConst.ERROR_QUERY_OMM_TYPE);
    }
    buildResponse(beans, response);
  }

  /**
   * Public, so it can render a bean array the caller already holds. A null or empty array appends
   * nothing, while a null element fails on its first getter.
   */
  public void buildResponse(BaseOmmMocBean[] beans, ICmdResponse response)
    throws CLISException
  {
    for (int i = 0; (beans != null) && (i < beans.length); i++) {
      BaseOmmMocBean bean = beans[i];
      // Each bean gets its own complex value, filled completely before it is appended at the end
      // of the iteration.
      IComplexParaValue complexVal = response.createIComplexParaValue("BENAS");
      complexVal.setValue("OID", bean.getOid() != null ? bean.getOid() : "");
      complexVal.setValue("NAME", bean.getName() != null ? bean.getName() : "");
      complexVal.setValue("PARENTOID", bean.getParentOid() != null ? bean.getParentOid() : "");
      complexVal.setValue("MOC", bean.getMoc() != null ? bean.getMoc() : "");
      complexVal.setValue("DISPLAYNAME", bean.getDisplayName() != null ? bean.getDisplayName() : "");
      complexVal.setValue("PRODUCT", bean.getProduct() != null ? bean.getProduct() : "");
      complexVal.setValue("DBUTILNAME", bean.getDbUtilName() != null ? bean.getDbUtilName() : "");
      complexVal.setValue("MANAGEBY", bean.getManagedBy() != null ? bean.getManagedBy() : "");
      complexVal.setValue("POSX", String.valueOf(bean.getPosX()));
      complexVal.setValue("POSY", String.valueOf(bean.getPosY()));
      complexVal.setValue("TIMEZONE", bean.getTimeZone() != null ? bean.getTimeZone() : "");
      complexVal.setValue("ISVISIBLE", String.valueOf(bean.getIsVisible()));
      complexVal.setValue("ISMOVABLE", String.valueOf(bean.getIsMovable()));
      complexVal.setValue("ISSUBTREEMOVABLE", String.valueOf(bean.getIsSubTreeMovable()));
      complexVal.setValue("MANAGEMENTSTATE", String.valueOf(bean.getManagementState()));
      complexVal.setValue("ADMINISTRATIVESTATUS", String.valueOf(bean.getAdministrativeState()));
      complexVal.setValue("CONNECTIONSTATE", String.valueOf(bean.getConnectionState()));
      complexVal.setValue("UEPVERSION", bean.getUepVersion() != null ? bean.getUepVersion() : "");
      complexVal.setValue("HADFIRSTSTARTED", String.valueOf(bean.getHadFirstStarted()));
      complexVal.setValue("MODIFIEDSTATE", String.valueOf(bean.getModifiedState()));
      complexVal.setValue("USAGESTAE", String.valueOf(bean.getUsageState()));
      complexVal.setValue("EXTENDPROPERTIES", bean.getExtPropertiesString() != null ? bean.getExtPropertiesString() : "");
      complexVal.setValue("VENDOR", bean.getVendor() != null ? bean.getVendor() : "");
      complexVal.setValue("IPADDRESS", bean.getIpAddress() != null ? bean.getIpAddress() : "");
      complexVal.setValue("PORT", String.valueOf(bean.getPort()));
      complexVal.setValue("FTPPORT", String.valueOf(bean.getFtpPort()));
      complexVal.setValue("FTPUSERNAME", bean.getFtpUserName() != null ? bean.getFtpUserName() : "");

      // A null password is encrypted as the empty string. If encryption throws anything, errors
      // included, the column falls back to empty instead of failing the whole listing.
      String pass = bean.getFtpPassWord() != null ? bean.getFtpPassWord() : "";
      String convertPass = null;
      try {
        convertPass = EncryptToolKit.encrypt(pass);
      } catch (Throwable t) {
        convertPass = "";
      }
      complexVal.setValue("FTPPASSWORD", convertPass);
      complexVal.setValue("JNDIPORT", String.valueOf(bean.getJndiPort()));
      // The locked state is reported as 0 for every bean, whatever the bean holds.
      complexVal.setValue("LOCKEDSTATE", "0");
      complexVal.setValue("VERSION", bean.getVersion() != null ? bean.getVersion() : "");
      complexVal.setValue("LOCATION", bean.getLocation() != null ? bean.getLocation() : "");
      complexVal.setValue("LINKCHECKPERIOD", String.valueOf(bean.getLinkCheckPeriod()));
      complexVal.setValue("WORKSTATE", bean.getWorkState() != null ? bean.getWorkState() : "");
      complexVal.setValue("MEMO", bean.getMemo() != null ? bean.getMemo() : "");

      complexVal.setValue("MAINADPCLSNAM", bean.getMainAdpClsNam() != null ? bean.getMainAdpClsNam() : "");
      // Sub adapter class names are joined with a semicolon after each one, so {"A","B"} gives
      // "A;B;". A null or empty array gives "", and a null element appends "null".
      StringBuffer subAdpName = new StringBuffer();
      String[] clsNames = bean.getSubAdpClsNams();
      for (int j = 0; (clsNames != null) && (j < clsNames.length); j++) {
        subAdpName.append(clsNames[j]);
        subAdpName.append(";");
      }
      complexVal.setValue("SUBADPCLSNAM", subAdpName.toString());
      complexVal.setValue("PPUNAME", bean.getPpuName() != null ? bean.getPpuName() : "");
      complexVal.setValue("PMUNAME", bean.getPmuName() != null ? bean.getPmuName() : "");
      complexVal.setValue("PMUFUN", bean.getPmuFun() != null ? bean.getPmuFun() : "");

      complexVal.setValue("UMSID", bean.getUmsId() != null ? bean.getUmsId() : "");
      complexVal.setValue("NODEID", bean.getNodeId() != null ? bean.getNodeId() : "");
      complexVal.setValue("EMSIPADDR", bean.getEmsIpAddr() != null ? bean.getEmsIpAddr() : "");
      complexVal.setValue("USESSH", String.valueOf(bean.getUseSsh()));
      complexVal.setValue("SSHPORT", String.valueOf(bean.getSshPort()));
      // The SSH EMS credentials are always sent as empty strings.
      complexVal.setValue("SSHEMSUSER", "");
      complexVal.setValue("SSHEMSPASS", "");

      // Must use the same name, BENAS, that created the complex value above.
      response.appendIComplexParaValue("BENAS", complexVal);
    }
  }
}
