/*
 * Keeps the state of one command-line session: an attribute map, a stack of interface entities
 * that defines the current path and netype, a countdown timeout, broadcast and multi-operation
 * flags, and previous and current OID lists. The constructor installs a root entity at index 0 of
 * interfaceList. cd pushes entities and exit pops them, and both rebuild path, netypeid and
 * modetypeid through setInterfaceEntity. delTTL lowers timeout; once it reaches zero isOutControl
 * reports true, and outControlDeal unregisters the session once from the MML PPU server service.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplCmdSession implements ICmdSession, TimerControl
{

    private static final long serialVersionUID = -3188553484096926033L;

    public static final int SERVERID = 0;

    public final static String SYS_NETYPE = "SYS";

    public final static String DBKEY = "dbkey";

    public final static int NONEID = 0;

    /**
     * Synchronized map created in the constructor. Besides free-form attributes, it holds
     * SYS_USERID, which getUserId reads, and the "$$_" entries that cd adds and exit removes.
     */
    public Map attris = null;

    private ICmdRequest sessionRequest = null;

    private boolean islock = false;

    /**
     * Remaining ticks, lowered by one per delTTL call; the 300 default is overwritten in the
     * constructor by the ClisSetting value.
     */
    private long timeout = 300;

    /**
     * Set on the first outControlDeal call so that later calls return at once.
     */
    private boolean isdealed = false;

    private String path = "";

    /**
     * Matches the Long.MAX_VALUE type given to the root entity, so a session at the root reports
     * that id.
     */
    private long netypeid = Long.MAX_VALUE;
    
    /**
     * Long.MIN_VALUE marks the absence of a mode type; cd tests entities against the same value.
     */
    private long modetypeid = Long.MIN_VALUE;

    private String netype = SYS_NETYPE;    

    private long[] netypeids;
    
    private long runThreadNo = 0;

    private String ommMoi = null;

    /**
     * Entity stack: index 0 is the root and the last element is the current level. cd and exit
     * lock on this list.
     */
    private List interfaceList = new ArrayList();

    private boolean multioperate = false;

    private boolean islogout = false;

    private boolean isOpenBroadcast = false;

    private boolean disableBroadcast = false;

    /**
     * 0 means not yet assigned; getSessionId fills it on first use.
     */
    private long sessionId = 0;

    private String emsid = null;
    
    private String emsMoi = null;
    
    private String[] previousOids = null;
    
    private String[] currentOids = null;

    private static DebugPrn dMsg = new DebugPrn(ImplCmdSession.class.getName());

    /**
     * 构造函数
     * 
     * @param sessionRequest
     *            ICmdRequest
     */
    public ImplCmdSession(ICmdRequest sessionRequest)
    {
        // attris must exist before initRootEntity runs. The root entity must be in place before
        // cd, which reads the last element, and before setInterfaceEntity, which reads index 0.
        attris = Collections.synchronizedMap(new HashMap());
        this.sessionRequest = sessionRequest;
        initRootEntity();
        initTimeOut();
    }

    public void initRootEntity()
    {
        // The root has an empty label and type Long.MAX_VALUE, so after this call path is "" and
        // netypeid is Long.MAX_VALUE.
        InterfaceEntity entity = new InterfaceEntity();
        entity.setLabel("");
        entity.setType(Long.MAX_VALUE);
        modifyRootInterfaceEntity(entity);
    }

    public void initTimeOut()
    {
        this.timeout = ClisSetting.getInstance().getSessionTimeOut();
    }

    public void initTimeOut(long timeout)
    {
        this.timeout = timeout;
    }

    public void checkValidNeid(int neid)
    {
        // Acts only when the given neid equals the first neid in the session request. It then runs
        // "set:neid=0" and sends a CLIS INFORM message made of the localized SYS_NEID_DELETE label
        // followed by the neid. Failures are logged, not thrown.
        if (this.getCurNeid() == neid)
        {
            try
            {
                MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();
                service.execute("set:neid=0", this.getSessionId(), 0);
                I18n i18n = I18n.getInstance("uca-mml-common-i18n.xml");
                String label = i18n.getLabelValue("SYS_NEID_DELETE");
                service.execute("CLIS INFORM:MSG=" + label + neid + ";", getSessionId(), 0);
                
            }
            catch (RemoteException e)
            {                
                dMsg.error("checkValidNeid RemoteException", e);
            }
            catch (CLISException e)
            {
                dMsg.warn(e.getMessage(), e);
            } 
        }
    }

    public String getCurAppType()
    {
        String appType = "";

        return appType;
    }

    public int getCurAppTypeCode()
    {
        int appTypeCode = 0;

        return appTypeCode;
    }

    @Override
    public long getSessionId()
    {
        if (sessionId == 0)
        {
            // The hash code, widened to long, becomes the id on first use and is kept afterwards;
            // if the hash is 0 it is recomputed on each call with the same result.
            sessionId = this.hashCode();
        }
        return sessionId;
    }

    @Override
    public Serializable getAttribute(Serializable key)
    {
        return (Serializable) attris.get(key);
    }

    public void setAttribute(Serializable key, Serializable attribute)
    {
        attris.put(key, attribute);
    }

    public void removeAttribute(Serializable key)
    {
        attris.remove(key);
    }

    @Override
    public ICmdRequest getSessionICmdRequest()
    {
        return sessionRequest;
    }

    public boolean isOutControl()
    {
        // True once timeout is zero or negative.
        if (this.timeout > 0) { return false; }
        return true;
    }

    public void delTTL()
    {
        // A locked session does not age, so setLock(true) holds its timeout where it is.
        if (!islock)
        {
            timeout--;
        }
    }

    public void release()
    {
        // Unlocks the session and sets timeout to 1, so the next delTTL brings it to 0 and
        // isOutControl then reports true.
        this.setLock(false);
        if (!islogout)
        {
            islogout = true;
        }
        this.timeout = 1;
    }

    public void outControlDeal() throws CLISException
    {
        if (isdealed) { return; }

        // The flag is set before unregistering, so when a RemoteException is logged the
        // unregistration is not retried on later calls.
        isdealed = true;

        if (!islogout)
        {
        }
        
        try
        {	
            // Release the server-side state held for this session
            MMLSupportToolService.getMmlPPUServerService().unregistCmdSession(this);
            
        }
        catch (RemoteException e)
        {            
            dMsg.error("outControlDeal RemoteException", e);
        }
    }

    public int getCurServerId()
    {
        // getSelfServerId always returns 0, so this does too.
        int serverid = getSelfServerId();
        return serverid;
    }

    public String getCurPath()
    {
        return path;
    }

    public void setCurPath(String path)
    {
        this.path = path;
    }

    public static int getSelfServerId()
    {
        int serverid = 0;
        return serverid;
    }

    @Override
    public int getUserId()
    {
        int userid = -1;

        // Returns -1 when SYS_USERID is absent. Otherwise the attribute's toString must be a
        // decimal int, or the Integer constructor throws NumberFormatException.
        if (getAttribute("SYS_USERID") == null){ return userid; }
          
        Integer userId = new Integer(getAttribute("SYS_USERID").toString());
        if (userId != null)
        {
            userid = userId.intValue();
        }
        return userid;
    }

    @Override
    public long getCurNetypeId()
    {
        return netypeid;
    }

    @Override
    public String getCurNetype()
    {
        return netype;
    }

    public void setCurNetype(String netype)
    {
        this.netype = netype;
    }

    public void setCurNetypeId(long netypeid)
    {
        this.netypeid = netypeid;
    }

    public int getCurNeid()
    {
        try
        {
            // Read from the session request on every call. It returns the first value, or 0 when
            // the list is empty or reading it throws CLISException.
            int[] neids = sessionRequest.getIntByName("neid");
            if (neids.length <= 0) 
            {
            	return 0;
            }
            return neids[0];
        }
        catch(CLISException e)
        {
        	return 0;
        }
    }

    /**
     * @return Returns the runThreadNo.
     */
    public final long getRunThreadNo()
    {
        return runThreadNo;
    }

    /**
     * @param runThreadNo The runThreadNo to set.
     */
    public final void setRunThreadNo(long runThreadNo)
    {
        this.runThreadNo = runThreadNo;
    }

    @Override
    public String getCurOMMMOI()
    {
        return ommMoi;
    }

    public void setOmmMoi(String ommMoi)
    {
        // null is stored as "LOCAL_MOI", so getCurOMMMOI returns null only until setOmmMoi is
        // first called.
        if (ommMoi == null)
        {
            this.ommMoi = "LOCAL_MOI";
        }
        else
        {
            this.ommMoi = ommMoi;
        }
    }

    public boolean exit()
    {
        synchronized (interfaceList)
        {
            // The root is never removed: with only the root left, exit returns false and changes
            // nothing.
            if (interfaceList.size() > 1)
            {
                InterfaceEntity entity = (InterfaceEntity) interfaceList.remove(interfaceList.size() - 1);
                // Path and ids are recomputed from the shortened stack before the popped entity's
                // "$$_" attributes are removed and its exit hook runs.
                setInterfaceEntity();
                String[] ns = entity.getAllName();
                for (int i = 0; i < ns.length; i++)
                {
                    removeAttribute("$$_" + ns[i]);
                }
                entity.exit();
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    public void cd(InterfaceEntity entity)
    {
        synchronized (interfaceList)
        {
            // An entity with a mode type id takes over the type of the current top entity.
            // netypeid therefore stays the same after the push, while modetypeid changes to the
            // entity's value.
            if (entity.getModeTypeid() != Long.MIN_VALUE)
            {
                entity.setType(((InterfaceEntity) interfaceList.get(interfaceList.size() - 1)).getType());
            }
            interfaceList.add(entity);
            setInterfaceEntity();
            // Each of the entity's names is mirrored as an attribute named "$$_" plus the name,
            // which exit removes again.
            String[] ns = entity.getAllName();
            for (int i = 0; i < ns.length; i++)
            {
                setAttribute("$$_" + ns[i], entity.getValue(ns[i]));
            }
            entity.cd();
        }
    }

    protected void setInterfaceEntity()
    {
        // Assumes the list is non-empty, which the root entity guarantees.
        int size = interfaceList.size();
        InterfaceEntity entity = (InterfaceEntity) interfaceList.get(0);
        StringBuffer sb = new StringBuffer(entity.getLabel());
        for (int i = 1; i < size; i++)
        {
            entity = (InterfaceEntity) interfaceList.get(i);
            // A slash is added only when both the text so far and the new label are non-empty;
            // labels "", "A", "", "B" give the path "A/B".
            if ((sb.length() > 0) && ((entity.getLabel() != null) && (entity.getLabel().length() > 0)))
            {
                sb.append("/");
            }

            sb.append(entity.getLabel());
        }

        // After the loop, entity is the last element, so netypeid and modetypeid come from the top
        // of the stack, or from the root when it stands alone.
        this.netypeid = entity.getType();
        this.modetypeid=entity.getModeTypeid();
        this.path = sb.toString();
    }

    public InterfaceEntity getRootInterfaceEntity()
    {
        return (InterfaceEntity) interfaceList.get(0);
    }

    public void modifyRootInterfaceEntity(InterfaceEntity root)
    {
        // Replaces the existing root in place, or inserts one into an empty list, then recomputes
        // path and ids.
        if (interfaceList.size() > 0)
        {
            interfaceList.remove(0);
        }
        interfaceList.add(0, root);
        setInterfaceEntity();
    }

    public InterfaceEntity getLastInterfaceEntity()
    {
        return (InterfaceEntity) interfaceList.get(interfaceList.size() - 1);
    }

    public void modifyInterfaceEntity()
    {
        setInterfaceEntity();
    }

    @Override
    public boolean isMultiOperate()
    {
        return multioperate;
    }

    @Override
    public void setMultiOperate(boolean multioperate)
    {
        this.multioperate = multioperate;
    }

    public boolean isOpenBroadcast()
    {
        return isOpenBroadcast;
    }

    public void setOpenBroadcast(boolean isOpenBroadcast)
    {
        this.isOpenBroadcast = isOpenBroadcast;
    }

    @Override
    public void setLock(boolean islock)
    {
        this.islock = islock;
    }

    public boolean isDisableBroadcast()
    {
        return disableBroadcast;
    }

    public void setDisableBroadcast(boolean disableBroadcast)
    {
        this.disableBroadcast = disableBroadcast;
    }

    public long[] getCurNetypeIds()
    {
        // The explicit list is returned only in multi-operate mode and only when one was set;
        // otherwise a one-element array holding netypeid is returned.
        if (multioperate && netypeids != null) { return netypeids; }

        return new long[]
        { netypeid };
    }

    public void setCurNetypeIds(long[] netypeids)
    {
        this.netypeids = netypeids;
    }

    @Override
    public long getCurModeTypeID()
    {
        return modetypeid;
    }
    
    public void setCurModeTypeID(long modetypeid)
    {
        this.modetypeid=modetypeid;
    }  

    /**
     * @return the emsid
     */
    public String getEmsid()
    {
        return emsid;
    }

    /**
     * @param emsid the emsid to set
     */
    public void setEmsid(String emsid)
    {
        this.emsid = emsid;
    }

    /**
     * @return the emsMoi
     */
    public String getEmsMoi()
    {
        return emsMoi;
    }

    /**
     * @param emsMoi the emsMoi to set
     */
    public void setEmsMoi(String emsMoi)
    {
        this.emsMoi = emsMoi;
    }

    public String[] getPreviousOids()
    {
        // When no OIDs are stored, a new one-element array with the resource root's OID is
        // returned without being saved. If the root lookup throws ResourceException, the stored
        // null or empty array is returned.
        if (this.previousOids == null || this.previousOids.length == 0)
        {
            ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
                    .getService(ResourcePPUServerService.ROLE);
            try
            {
                return new String[] { resourceService.getRoot().getOid()};
            }
            catch (ResourceException e)
            {
                dMsg.error("ResourceException in ImplCmdSession", e);
            }
        }
        return previousOids;
    }

    public void setPreviousOids(String[] previousOids)
    {
        this.previousOids = previousOids;
    }

    public String[] getCurrentOids()
    {
        // Same fallback as getPreviousOids: the root OID is returned but not stored.
        if (this.currentOids == null || this.currentOids.length == 0)
        {
            ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
                    .getService(ResourcePPUServerService.ROLE);
            try
            {
                return new String[] { resourceService.getRoot().getOid()};
            }
            catch (ResourceException e)
            {
                dMsg.error("ResourceException in ImplCmdSession", e);
            }
        }
        return currentOids;
    }

    public void setCurrentOids(String[] currentOids)
    {
        this.currentOids = currentOids;
    }

    public void switchSuccess(String[] currOids)
    {
        // The raw field is shifted, not the getter's fallback. A session with no stored current
        // OIDs therefore ends with null previousOids, and getPreviousOids falls back to the root
        // again.
        this.previousOids = currentOids;
        this.currentOids = currOids;
    }
}
