/*
 * Central report dispatcher. The single eagerly created instance keeps IConnectManager objects by
 * key in map, report handlers as RptHandle entries in listenList, and queued messages in rptList,
 * which it shares with an RptMessageRunnable. Each broadcast overload wraps its request, response
 * or broadcast in an RptMessage, appends it to rptList under that list's lock, wakes any waiting
 * threads and asks the runnable to deal with it. The built-in handles forward delivered messages
 * to every registered connect manager, and the pause, resume, queue-size and reSerialize calls
 * delegate to the same runnable.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlBroadCastMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlRequestMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResponseMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.osf.clis.listenhandle.ImplDelNEResponseMsgHandle;
import com.talletia.ums.mml.common.adaptor.MmlEmbNotifyListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageService
{    
    /**
     * Built at class load, so getInstance finds it non-null and returns it without creating
     * another.
     */
    private static MessageService instance = new MessageService(); 
    
    /**
     * Connect managers keyed by manager key; written in the synchronized regist and iterated by
     * rptMML and the built-in handles.
     */
    Map           map        = new HashMap();
    /**
     * RptHandle entries in registration order; the same list object goes to RptMessageRunnable at
     * construction, so the runnable sees later registrations and removals.
     */
    List          listenList = new ArrayList();
    /**
     * Message queue shared with RptMessageRunnable; producers add to it while holding its monitor
     * and then call notifyAll.
     */
    List          rptList    = Collections.synchronizedList(new ArrayList());
    RptMessageRunnable rptMessage = null;
    
    private static DebugPrn dMsg = new DebugPrn(MessageService.class.getName());
    
    public static synchronized MessageService getInstance()
    {
        if (instance == null)
            instance = new MessageService();
        return instance;
    }

    /**
     * Registers the built-in handles for command pattern "[0-9]*" with type "012". The publish
     * response and request handles go first, then the local response, request and broadcast
     * handles, so listenList holds them in that order. A synchronous response listener for command
     * number 1991253 follows.
     */
    private MessageService()
    {
        this.rptMessage = new RptMessageRunnable(rptList,listenList);
        ClisMmlResponseHandle responseHandle = new ClisMmlResponseHandle();
        ClisMmlRequestHandle  requestHandle = new ClisMmlRequestHandle();
        PublishResponseHandle publishResponseHandle = new PublishResponseHandle();
        PublishRequestHandle publishRequestHandle = new PublishRequestHandle();
        //执行消息;
        this.registRptListener("[0-9]*","012",publishResponseHandle);
        this.registRptListener("[0-9]*","012",publishRequestHandle);
        //响应消息
        this.registRptListener("[0-9]*","012",responseHandle);
        this.registRptListener("[0-9]*","012",requestHandle);
        //上报消息
        this.registRptListener("[0-9]*","012",new ClisMmlBroadCastHandle());
        
        this.registRptSynListener(1991253,new ImplDelNEResponseMsgHandle());
    }
    
    public synchronized void broadcast(ICmdRequest request,byte broadcasttype)
    {
        // When the SYS_SESSION attribute, as a string, is a key of the MS session map, it is
        // replaced by the mapped session id as a Long: an attribute of 42 mapped to "1007 "
        // becomes 1007 after trimming. The mapped value must parse as a long, or Long.valueOf
        // throws NumberFormatException.
        if(MmlEmbNotifyListener.containsKeyInMSSessionMap(request.getAttribute("SYS_SESSION")+""))
        	request.setAttribute("SYS_SESSION", Long.valueOf((MmlEmbNotifyListener.getSessionId(request.getAttribute("SYS_SESSION")+"")+"").trim()));
        
        synchronized (rptList)
        {
            // Adding, notifying and calling deal all happen while rptList is locked, so no other
            // broadcast call can slip in between enqueueing and dispatch.
            rptList.add(new RptMessage(request,broadcasttype));
            rptList.notifyAll();
            rptMessage.deal();
        }     
    }
    
    public synchronized void regist(String mangerKey,IConnectManager manager)
    {
        map.put(mangerKey,manager);
    }
    
    /**
     * Asks each manager in turn, with 0 as the second argument, and returns the first non-null
     * client, or null when no manager knows the session. Since map is a HashMap, which of several
     * matching managers wins is not fixed.
     */
    public IConnectClient getConnectClient(long sessionid)
    {
        IConnectManager[] manager = (IConnectManager[])map.values().toArray(new IConnectManager[0]);
        IConnectClient client = null;
        
        for (int i = 0; i < manager.length; i++)
        {
            client = manager[i].getConnectClient(sessionid,0);
            if(client != null)
                break;
        }
        return client;
    }
    
    public IConnectManager getIConnectManager(String managerKey)
    {
        return (IConnectManager)map.get(managerKey);
    }
        
    public synchronized void broadcast(ICmdResponse response,byte broadcasttype)
    {
        synchronized (rptList)
        {
            rptList.add(new RptMessage(response,broadcasttype));
            rptList.notifyAll();
            rptMessage.deal();
        }      
    }
    
    public synchronized void rptMML(int rptType,String mml)
    {
       rptMML(rptType,null,mml);
    }
    
    /**
     * Sends the report to every registered manager; the two-argument overload passes a null user
     * name.
     */
    public synchronized void rptMML(int rptType,String userName,String mml)
    {
        Iterator ite = map.values().iterator();
        
        while(ite.hasNext())
        {
            IConnectManager connectManager = (IConnectManager)ite.next();
            connectManager.rptMML(rptType,userName,mml);
        }      
    }
    
    public void registRptListener(int cmdno,IMmlRequestMsgHandle handle)
    {
        registRptListener(String.valueOf(cmdno),handle);
    }
    
    public void unregistRptListener(IMmlRequestMsgHandle handle)
    {
        if(handle == null)
            return;
        
        // Works on an array snapshot and compares by identity, removing only the first matching
        // entry, so a handle registered twice stays registered once. A null handle is ignored.
        RptHandle[] handles = (RptHandle[])listenList.toArray(new RptHandle[0]);
        for(int i=0;i<handles.length;i++)
        {
            if(handles[i].getHandle() == handle)
            {
                listenList.remove(handles[i]);
                break;
            }
        }
    }
    
    public void registRptListener(int cmdno,IMmlResponseMsgHandle handle)
    {
        registRptListener(String.valueOf(cmdno),handle);
    }
    
    public void unregistRptListener(IMmlResponseMsgHandle handle)
    {
        if(handle == null)
            return;
        
        RptHandle[] handles = (RptHandle[])listenList.toArray(new RptHandle[0]);
        for(int i=0;i<handles.length;i++)
        {
            if(handles[i].getHandle() == handle)
            {
                listenList.remove(handles[i]);
                break;
            }
        }
    }
    
    public void registRptListener(String cmdNo,IMmlRequestMsgHandle handle)
    {
        registRptListener(cmdNo,"012",handle);        
    }
    
    public void registRptListener(String cmdNo,IMmlResponseMsgHandle handle)
    {
        registRptListener(cmdNo,"012",handle);        
    }
    
    /**
     * A null command number, type or handle is silently ignored. Nothing checks for duplicates, so
     * the same handle can be added more than once.
     */
    public void registRptListener(String cmdNo,String broadcasttype,IMmlRequestMsgHandle handle)
    {
        if(cmdNo == null || (handle == null)|| broadcasttype == null)
            return;
        listenList.add(new RptHandle(cmdNo,handle,broadcasttype));
    }
    
    public void registRptListener(String cmdNo,String broadcasttype,IMmlResponseMsgHandle handle)
    {
        if(cmdNo == null || (handle == null)|| broadcasttype == null)
            return;
        listenList.add(new RptHandle(cmdNo,handle,broadcasttype));
    }
    
    /**
     * Same as registRptListener, except that the RptHandle is created with its extra flag set to
     * true.
     */
    public void registRptSynListener(String cmdNo,String broadcasttype,IMmlResponseMsgHandle handle)
    {
        if(cmdNo == null || (handle == null)|| broadcasttype == null)
            return;
        listenList.add(new RptHandle(cmdNo,handle,broadcasttype,true));
    }
        
    class ClisMmlResponseHandle implements IMmlResponseMsgHandle
    {
    	@Override
        public void onMessage(ICmdResponse response)
        {
            // Delivers the message to every registered manager. A CLISException from one manager
            // is logged with its error code and the loop continues with the rest; the request and
            // broadcast handles below work the same way.
            Iterator ite = map.values().iterator();
            while(ite.hasNext())
            {
                try
                {
                    ((IConnectManager)ite.next()).inform(response);
                }
                catch (CLISException e)
                {
                    dMsg.error("MML ErrorCode:" + String.valueOf(e.getErrorcode()), e);
                }
            }            
        }

        /**
         * Returns no command number and the fixed name LOCAL_HANDLE, the same values as
         * ClisMmlRequestHandle.
         */
        public String getCmdNo()
        {
            return null;
        }

        @Override
        public String getCmdName() {
			return "LOCAL_HANDLE";
		}
    }
    
    class ClisMmlRequestHandle implements IMmlRequestMsgHandle
    {
    	@Override
        public void onMessage(ICmdRequest request)
        {
            Iterator ite = map.values().iterator();
            while(ite.hasNext())
            {
                try
                {
                    ((IConnectManager)ite.next()).inform(request);
                }
                catch (CLISException e)
                {
                    dMsg.error("MML ErrorCode:" + String.valueOf(e.getErrorcode()), e);
                }
            }            
        }
        
     

        public String getCmdNo()
        {
            return null;
        }

        @Override
        public String getCmdName() {
			return "LOCAL_HANDLE";
		}
    }
    
    class ClisMmlBroadCastHandle implements IMmlBroadCastMsgHandle
    {
    	@Override
        public void onMessage(ICmdBroadCast broadcast)
        {
            Iterator ite = map.values().iterator();
            
            while(ite.hasNext())
            {
                try
                {
                    ((IConnectManager)ite.next()).inform(broadcast);
                }
                catch (CLISException e)
                {
                    dMsg.error("MML ErrorCode:" + String.valueOf(e.getErrorcode()), e);
                }
            }            
        }

    }
    
    public void registRptListener(int cmdno,IMmlBroadCastMsgHandle handle)               
    {
        registRptListener(String.valueOf(cmdno),"012",handle);
    }
    
    /**
     * Unlike the request and response overloads, this one locks only rptList and not the service
     * itself, so it can run while another synchronized method holds the service's lock.
     */
    public void broadcast(ICmdBroadCast broadcast,byte broadcasttype)
    {
        synchronized (rptList)
        {
            rptList.add(new RptMessage(broadcast,broadcasttype));
            rptList.notifyAll();
            rptMessage.deal();
        }      
    }
    
    public void unregistRptListener(IMmlBroadCastMsgHandle handle)
    {
        if(handle == null)
            return;
        RptHandle[] handles = (RptHandle[])listenList.toArray(new RptHandle[0]);
        for(int i=0;i<handles.length;i++)
        {
            if(handles[i].getHandle() == handle)
            {
                listenList.remove(handles[i]);
                break;
            }
        }
    }
    
    public void registRptListener(String cmdNo,IMmlBroadCastMsgHandle handle)
    {
        registRptListener(cmdNo,"012",handle);        
    }
    
    public void registRptListener(String cmdNo,String broadcasttype,IMmlBroadCastMsgHandle handle)
    {
        if(cmdNo == null || (handle == null)|| broadcasttype == null)
            return;
        listenList.add(new RptHandle(cmdNo,handle,broadcasttype));
    }
    
    
    public void registRptSynListener(int cmdno,IMmlResponseMsgHandle handle)
    {
        registRptSynListener(String.valueOf(cmdno),"012",handle);
    }

    public RptHandle[] getAllRptHandle()
    {
        // Returns a fresh array, so callers cannot change listenList through it.
        return (RptHandle[]) listenList.toArray(new RptHandle[0]);
    }

    /**
     * Pausing and resuming act on the RptMessageRunnable; broadcast itself does not check the
     * pause state and keeps appending to rptList.
     */
    public void resumeRpt() {
    	rptMessage.resumeRpt();
	}
    
    public void pauseRpt() {
		// 暂停上报处理线程.
    	rptMessage.pauseRpt();
    	
	}
    
    public int getMessageInQueue()
    {
        return rptMessage.getMessageInQueue();
    }

    public void reSerialize()
    {
        rptMessage.reSerialize();
    }
    
    /**
     * These managerKey-based methods return 0 or null whatever their arguments, and the inform,
     * rptMML, startService, stop and stopService overloads below have empty bodies.
     */
    public int getClientNum(String managerKey)
    {
        return 0;
    }

    public long getSessionId(String managerKey,long sessionid,int randomkey)
    {
        return 0;
    }

    public java.lang.String getUserName(String managerKey,long sessionid,int randomkey)
    {
        return null;
    }

    public void inform(String managerKey, ICmdRequest request)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}

    public void inform(String managerKey, ICmdResponse response)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}

    public void inform(String managerKey,ICmdBroadCast broadcast)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}

    public void inform(String managerKey,long sessionid,int randomkey,ICmdRequest request)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}

    public void inform(String managerKey,long sessionid,int randomkey,ICmdResponse response)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}
    
    public void inform(String managerKey,long sessionid,int randomkey,ICmdBroadCast broadcast)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}
    
    public void rptMML(String managerKey,long sessionid,int randomkey,String rptMessage) {}

    public void startService(String managerKey)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}

    public void stop(String managerKey, long sessionid,int randomkey)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}

    public void stopService(String managerKey)throws com.talletia.ums.api.common.mml.ppu.entity.common.CLISException {}
}
