/*
 * Session bean that answers lookup requests by turning a node path, or a module's name parts, into
 * EMB addresses through the system environment service. The container lifecycle callbacks do
 * nothing, and the bean keeps no state between calls apart from its logger. request reads its
 * parameters from the first section of the incoming message and copies the request header onto a
 * new reply. It then attaches the result as one object section, and the command code picks which
 * of the three lookups runs.
 */
package com.talletia.ums.uep.pfl.emb.util;

import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class FIServerBean implements SessionBean {
    private static final long serialVersionUID = 4110072282669734235L;
    private static final int FIMsgCode_Path_To_EMBUrl =6001; //转化Path为一个EMBUrl
    private static final int FIMsgCode_ModuleName_To_EMBUrl =6002; //转化模块名为对应的一个EMBUrl
    private static final int FIMsgCode_ModuleName_To_EMBUrls =6003; //转化模块名为对应的所有EMBUrl
    /**
     * Logger used only to report an unrecognised command code.
     */
    public DebugPrn dMsg = new DebugPrn(FIServerBean.class.getName());

    /**
     * ejbCreate方法
     */
    public void ejbCreate() {
    }

    /**
     * ejbActivate方法
     * 
     * @exception EJBException
     * @exception RemoteException
     * @see javax.ejb.SessionBean#ejbActivate()
     */
    public void ejbActivate()   throws EJBException, RemoteException {
    }

    /**
     * ejbPassivate方法
     * 
     * @exception EJBException
     * @exception RemoteException
     * @see javax.ejb.SessionBean#ejbPassivate()
     */
    public void ejbPassivate() throws EJBException, RemoteException {
    }

    /**
     * ejbRemove方法
     * 
     * @exception EJBException
     * @exception RemoteException
     * @see javax.ejb.SessionBean#ejbRemove()
     */
    public void ejbRemove() throws EJBException, RemoteException {
    }

    /**
     * setSessionContext方法
     * 
     * @param context
     * @exception EJBException
     * @exception RemoteException
     * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
     */
    public void setSessionContext(SessionContext context)
            throws EJBException, RemoteException {

    }

    /**
     * 对应FInterface的request方法
     * 
     * @param fmsg
     *         ：输入的FIMessage
     * @return 生成的FIMessage
     * @throws FIException
     */
    public FIMessage request(FIMessage fmsg) throws FIException {

    	// The service is looked up on every call before the command code is checked, so even an
    	// unknown code pays for the lookup.
    	SystemEnvService envService = (SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE);
        FIMessage rtfmsg = new FIMessage();
        EMBUrl emburl = null;
        Path path = null;
        FIObjectSection fiObject = null;
        // Copying the header first lets the caller match the reply to its request; result sections
        // are appended after it.
        rtfmsg.copyHead(fmsg);
        String ppuName = "";
        String pmuName = "";
        String pmuFunc = "";
        switch (fmsg.getCommandCode()) {
       //根据Path获得EMBUrl
        case FIMsgCode_Path_To_EMBUrl:
            // Assumes the first section is a parameter section. Any other type fails with a
            // ClassCastException, and a message with no sections fails on get(0).
            FIParaSection paraSection = (FIParaSection) fmsg.getAllSection().get(0);
            String pathstr=paraSection.getSimpleParaValue("path");
             
            // The textual path is parsed into a Path, and the EMBUrl comes from the Node that the
            // service finds for it rather than from a direct path lookup.
            path =  Path.getInstanceByString(pathstr);
            
            Node node= envService.getNode(path);
            emburl=node.getEmbUrl();
            fiObject = new FIObjectSection();
            fiObject.setObject(emburl);
            rtfmsg.addFISection(fiObject);
            break;
       //根据ModuleName获得对应的一个EMBUrl   
        case FIMsgCode_ModuleName_To_EMBUrl:
        	
            ppuName = ((FIParaSection) fmsg.getAllSection().get(0)).getSimpleParaValue("ppuName");
            pmuName = ((FIParaSection) fmsg.getAllSection().get(0)).getSimpleParaValue("pmuName");
            pmuFunc = ((FIParaSection) fmsg.getAllSection().get(0)).getSimpleParaValue("pmuFunc");
            // The three name parts identify one module; the service picks a single path for them,
            // which is then converted to an address.
            path = envService.getPath(ppuName,pmuName,pmuFunc);
            emburl = envService.getEMBUrl(path);
            fiObject = new FIObjectSection();
            fiObject.setObject(emburl);
            rtfmsg.addFISection(fiObject);
            break;
       //根据ModuleName获得对应的所有EMBUrl   
        case FIMsgCode_ModuleName_To_EMBUrls:
        	//根据moduleName得到实体的所有path
            ppuName = ((FIParaSection) fmsg.getAllSection().get(0)).getSimpleParaValue("ppuName");
            pmuName = ((FIParaSection) fmsg.getAllSection().get(0)).getSimpleParaValue("pmuName");
            pmuFunc = ((FIParaSection) fmsg.getAllSection().get(0)).getSimpleParaValue("pmuFunc");
            // Here the service returns every path for the module, and each one is converted in
            // turn.
            Path paths[] = envService.getPaths(ppuName,pmuName,pmuFunc);
            //根据路径得到对应的所有EMBUrl
            int i = 0;
            // The result array matches the paths in length and order, so paths[2] yields
            // emburls[2]; an empty paths array gives an empty result array rather than null.
            EMBUrl emburls[] = new EMBUrl[paths.length];
            for (Path path_i : paths) {
                emburls[i]=envService.getEMBUrl(path_i);
                i++;
            }
            fiObject = new FIObjectSection();
            // The whole array is stored as one object, so the caller receives a single section
            // holding all the addresses.
            fiObject.setObject(emburls);
            rtfmsg.addFISection(fiObject);
            break;
        default:
            // Unknown codes are only logged, and the method returns null instead of throwing, so
            // the caller must check for a null reply.
            dMsg.info("The FInterface mesage code do not match,can't convert path to EMBUrl!");
            return null;
        }

        // Each recognised case leaves exactly one result section on the reply.
        return rtfmsg;
    }

}
