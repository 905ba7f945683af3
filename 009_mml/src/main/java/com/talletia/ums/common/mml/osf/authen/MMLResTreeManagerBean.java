/*
 * Session bean that answers FI requests to filter MML command numbers for a user, unpacking
 * positional arguments from the message sections and delegating to
 * DefaultAuthenStrategy.filterMMLByNe. request copies the incoming header into the reply, runs the
 * filter for the one supported command code and adds the filtered array as the reply's only
 * section; any other code gets a reply with only the header. Failures mark the container
 * transaction for rollback and are rethrown as FIException.
 */
package com.talletia.ums.common.mml.osf.authen;

import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class MMLResTreeManagerBean implements SessionBean
{

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -7139519430904773880L;

    /**
     * Set by the container and used only to mark rollback when a request fails.
     */
    SessionContext sessionContext;

    public void ejbCreate() throws CreateException
    {
    }

    public void ejbRemove()
    {
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    public void setSessionContext(SessionContext sessionContext)
    {
        this.sessionContext = sessionContext;
    }
    
    /**
     * 
     * @param fmsg
     * @return FIMessage
     * @throws FIException
     */
    public FIMessage request(FIMessage fmsg) throws FIException
    {
        FIMessage downMsg = null;
        // A null message gets an empty FIMessage back, with no copied header and no sections.
        if (fmsg == null)
        {
            downMsg = new FIMessage();
            return downMsg;
        }

        downMsg = new FIMessage();
        downMsg.copyHead(fmsg);// 复制消息头

        int fcode = fmsg.getCommandCode();
        // 定义返回结果
        FIObjectSection retObjSec = new FIObjectSection();
        try
        {
            // Only the MML filter code is handled; other codes fall through to an empty reply.
            switch (fcode)
            {
                case MML_COMZTE_FILTERN_BYNE_FICODE:
                {// 过滤mml 命令
                    // Sections are positional: 0 is the command numbers as int[], 1 the MOI, 2 the
                    // OID array, 3 the client type, 4 the NE type as Long. A wrong type or a null
                    // Long raises a runtime exception that the generic handler turns into
                    // FIException.
                    FIObjectSection sec = (FIObjectSection)fmsg.getFISectionAt(0);
                    int[] cmdCode = (int[])sec.getObject();
                    sec = (FIObjectSection)fmsg.getFISectionAt(1);
                    String moi = (String)sec.getObject();
                    sec = (FIObjectSection)fmsg.getFISectionAt(2);
                    String[] strOid = (String[])sec.getObject();
                    sec = (FIObjectSection)fmsg.getFISectionAt(3);
                    String clientType = (String)sec.getObject();
                    sec = (FIObjectSection)fmsg.getFISectionAt(4);
                    long netype = (Long)sec.getObject();
                    // The user name is taken from the FI message header, not from a section.
                    retObjSec.setObject(filterMMLByNe(fmsg.getUserName(), cmdCode, moi, strOid, clientType, netype));
                    downMsg.addFISection(retObjSec);
                    break;
                }
                default:
                    break;
            }
        }
        catch (ErrorCodeException cex)
        {
            // The error code, detail text and arguments of the ErrorCodeException are carried into
            // the FIException.
            sessionContext.setRollbackOnly();
            throw new FIException(cex.getErrorCode(), cex.getDetailText(), cex.getArguments());
        }
        catch (Exception ex)
        {
            sessionContext.setRollbackOnly();
            throw new FIException(ex, MMLConst.RESTREE_OPERATION_FAIL);
        }

        return downMsg;
    }

    /**
     * 过滤该用户没有执行权限的mml 命令.
     * 
     * @param userName
     * @param cmdCode
     * @param moi
     * @param strOid
     * @param clientType
     * @param netype
     * @return
     * @throws ErrorCodeException
     */
    public int[] filterMMLByNe(String userName, int[] cmdCode, String moi, String[] strOid, String clientType,
            long netype) throws ErrorCodeException
    {
        // A new strategy is built per call; it keeps no fields that change between calls.
        return new DefaultAuthenStrategy().filterMMLByNe(userName, cmdCode, moi, strOid, clientType, netype);
    }

    /**
     * 过滤mml 命令的FI命令码.
     */
    private static final int MML_COMZTE_FILTERN_BYNE_FICODE = 4406;
}
