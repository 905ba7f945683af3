/*
 * Keeps mailbox notification registrations that cannot be completed yet, and retries them from a
 * background thread. registerNotification either registers straight through the transport for a
 * given URL, or looks up the node of a destination path. It registers at once when that node is
 * started, and otherwise puts a RemoteReg into a bounded queue. The retry thread drains the queue
 * about once a second, retries the entries that are due on a back-off schedule and puts the rest
 * back. Entries whose listener is a MailBoxListener stay queued after success, so
 * notifyProcessState can later report resume or invalidate events to them.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.MailBoxListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationDiscardListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.layer.EMSInfo;
import com.talletia.ums.uep.pfl.emb.layer.LayedHelper;
import com.talletia.ums.uep.pfl.emb.transport.TransportSPI;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

import org.apache.commons.lang.StringUtils;

/**
 * 消息接收注册的包装类，当接收注册的节点不存在时，提供重试注册机制
 */
public final class RemoteRegIgnore
{
    /**
     * Created eagerly at class load, and the constructor starts the retry thread, so loading this
     * class is enough to start retrying.
     */
    private static RemoteRegIgnore instance = new RemoteRegIgnore();
    private static final DebugPrn dMsg = new DebugPrn("RemoteRegIgnore");
    /**
     * Class load time in milliseconds; increaseCount retries more often during the first 300000 ms
     * (5 minutes) after it.
     */
    static long startTime = System.currentTimeMillis();
    /**
     * Shared by callers and the retry thread; it holds at most 2000 entries, and addRemoteReg
     * turns a full queue into an EMBException.
     */
    private ArrayBlockingQueue<RemoteReg> remoteRegQueue = new ArrayBlockingQueue<RemoteReg>(2000);

    public static RemoteRegIgnore getInstance()
    {
        return instance;
    }

    private RemoteRegIgnore()
    {
        new Thread(new RemoteRegThread(),"USF_EMB_RemoteRegThread").start();
    }
    /**
     * Shorthand with no discard listener and transfer type 0.
     */
    public NotificationRegistryInfo registerNotification(String mailBoxName,
            NotificationListener listener,EMBUrl url, String marker,int teminalType,Path destPath,int limitSize) throws EMBException
    {
        return registerNotification(mailBoxName,listener,null,url,marker,teminalType,destPath,limitSize,0);
    }

    /**
     * Returns the registration info at once, even when the real registration is left to the retry
     * thread, so callers must check its success flag. Throws when both url and destPath are null,
     * or when the path lacks a ppu, pmu or pmu function name (always for PMF mailboxes, otherwise
     * only when the node is not started).
     */
    public NotificationRegistryInfo registerNotification(String mailBoxName,
            NotificationListener listener, NotificationDiscardListener discardListener, EMBUrl url, String marker,
            int teminalType, Path destPath, int limitSize, int transferType) throws EMBException
    {
        NotifyRegInfoImpl info = new NotifyRegInfoImpl(listener, discardListener, mailBoxName, url,marker,limitSize,transferType);
        RemoteReg rr = new RemoteReg(info, destPath);
        if (url != null)
        {
            // With a URL the transport registration happens here and any EMBException propagates
            // to the caller; no retry entry is made for a failure.
            registerMailBox(info, teminalType);
            if (EmbInit.isClient && info.isRegistrySuccess)
            {
                if (info.getNotifyListener() instanceof MailBoxListener)
                {
                    ((MailBoxListener) info.getNotifyListener()).regMailBoxSuccess(null, mailBoxName);
                    // Marked successful with no path, so the retry thread only puts it back and
                    // never retries it; on the client, notifyProcessState does not look at the
                    // path.
                    rr.success = true;
                    rr.destPath = null;
                    addRemoteReg(rr);// 保留在队列中，用于后续通知邮箱状态变化
                }
            }
        }
        else
        {
            if (destPath == null)
                throw new EMBException(EMBConst.UNKNOWN_ERROR,"registry error with url and path is null");
            Node node;
            // PMF mailboxes are registered against the peer EMS node rather than the node of
            // destPath.
            if (EmbInit.isPmf && PmfCodeFileLoader.isPmfMailbox(mailBoxName))// remote pmf 
            {
                if(StringUtils.isNotBlank(destPath.getPpuName()) && StringUtils.isNotBlank(destPath.getPmuName()) && StringUtils.isNotBlank(destPath.getPmuFunctionName()))
                {
                    String umsid = destPath.getUmsId();
                    String peerUmsid = FrameServiceAccess.getSystemEnvService().getPeerUmsId();
                    if(peerUmsid!=null)
                    {
                        // A missing or different UMS id means destPath may not name the peer side,
                        // so the peer EMS path for the same ppu/pmu/function is looked up and used
                        // when it differs.
                        if(umsid==null || !peerUmsid.equals(umsid))
                        {
                            Path peerPath = FrameServiceAccess.getSystemEnvService().getPeerEmsPath(destPath.getPpuName(), destPath.getPmuName(), destPath.getPmuFunctionName());
                            if(peerPath!=null && !destPath.equals(peerPath))
                            {
                                dMsg.info("change path for pmf register mailbox :" +mailBoxName+", old path:" +destPath+", new path:"+peerPath);
                                rr.destPath = peerPath;
                            }
                        }
                        // rr.destPath, not destPath, is used here because it may just have been
                        // replaced.
                        node = FrameServiceAccess.getSystemEnvService().getPeerEmsNode(rr.destPath);
                        if(isStarted(node))
                        {
                            dMsg.info("pmf reg sync remote reg start:" + rr);
                            registrySuccess(rr, node);
                            dMsg.info("pmf reg sync remote reg end:" + rr);
                            return info;
                        }
                        addRemoteReg(rr);// 异步注册
                    }
                    else
                    {
                        // Without a known peer UMS id nothing can be resolved yet, so the retry
                        // thread takes over.
                        addRemoteReg(rr);// 异步注册
                    }
                    return info;
                }
                else
                    throw new EMBException(EMBConst.UNKNOWN_ERROR,"registerNotification error with wrong path:"+destPath);
            }
            
            // Non-PMF path: a started node (state 3) is registered synchronously, so errors from
            // registrySuccess reach the caller.
            node = FrameServiceAccess.getSystemEnvService().getNode(destPath);
            if (isStarted(node))
            {
                dMsg.info("reg sync remote reg start:" + rr);
                registrySuccess(rr, node);
                dMsg.info("reg sync remote reg end:" + rr);
            }
            else if (StringUtils.isNotBlank(destPath.getPpuName()) && StringUtils.isNotBlank(destPath.getPmuName()) && StringUtils.isNotBlank(destPath.getPmuFunctionName()))
            {// 注册到一个未存在节点，则异步注册
                addRemoteReg(rr);
            }
            else
                throw new EMBException(EMBConst.UNKNOWN_ERROR,"registerNotification error with wrong path:"+destPath);
        }
        return info;
    }

    /**
     * Matches by info only, because RemoteReg equality ignores destPath; it removes at most one
     * queued entry for that info.
     */
    public void removeRemoteReg(NotifyRegInfoImpl info)
    {
        remoteRegQueue.remove(new RemoteReg(info, info.getDestPath()));
    }

    public void addRemoteReg(RemoteReg rr) throws EMBException
    {
        try
        {
            // add, unlike put, does not block: on a full queue it throws IllegalStateException,
            // which is wrapped below.
            remoteRegQueue.add(rr);
            dMsg.info("add remote reg:" + rr);
        }
        catch (IllegalStateException e)
        {
            throw new EMBException(e, EMBConst.UNKNOWN_ERROR, "remoteRegQueue.add" + rr.destPath);
        }
    }

    /**
     * Registers info with the transport chosen by its URL and records the returned registration on
     * info. On failure info is closed before the exception is rethrown; only on success is it
     * started and flagged as registered.
     */
    private void registerMailBox(NotifyRegInfoImpl info, int teminalType) throws EMBException
    {
        TransportSPI transport = EmbInit.getTransportByUrl(info.getUrl());
        try
        {
            String marker = info.getMarker();
            // A server passes no marker to the transport.
            if(EmbInit.isServer)
            {
                marker = null;
            }
            info.addTransportRegInfo(transport.registerMailBoxListenter(info.getUrl(), info.getMailBoxName(),
                    info.getNotifyListener(), marker,teminalType,info.getLimitSize(),info.getDestPath(),info.transferType));
        }
        catch (EMBException ex)
        {
            info.close();
            throw ex;
        }
        info.start();
        info.setRegistrySuccess(true);
    }

    /**
     * One pending or kept registration: the shared info, the path it targets (which may be
     * replaced while retrying), whether it has succeeded, and the retry counter.
     */
    class RemoteReg
    {
        public RemoteReg(NotifyRegInfoImpl info, Path destPath)
        {
            this.info = info;
            this.destPath = destPath;
        }

        public String toString()
        {
            return new StringBuffer().append(destPath).append(":").append(info.getNotifyListener()).append(":")
                    .append(info.getMailBoxName()).append(",count=").append(count).toString();
        }

        NotifyRegInfoImpl info;
        Path destPath;
        boolean success = false;
        int count = 0; // 重试计数，递增至40时置回20，然后循环

        /**
         * Hash and equality use only the outer instance and info, so a new RemoteReg with the same
         * info finds a queued one whatever its path; removeRemoteReg depends on this.
         */
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((info == null) ? 0 : info.hashCode());
            return result;
        }

        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            RemoteReg other = (RemoteReg) obj;
            if (!getOuterType().equals(other.getOuterType()))
                return false;
            if (info == null)
            {
                if (other.info != null)
                    return false;
            }
            else if (!info.equals(other.info))
                return false;
            return true;
        }

        private RemoteRegIgnore getOuterType()
        {
            return RemoteRegIgnore.this;
        }

        /**
         * Decides whether the current pass should retry. count++ runs first, so the first call
         * returns true with count 1, and calls reaching 10 and 20 return true. At 40, count drops
         * back to 20 and the call returns true, which gives one retry per 20 calls from then on.
         * Within 5 minutes of startTime, any count divisible by 5 also retries, e.g. 5, 15, 25,
         * 30, 35.
         */
        public boolean increaseCount()
        {

            if (count++ == 0 || count == 10 || count == 20)
                return true;
            else if (count == 40)
            {
                count = 20;
                return true;
            }
            else
            {
                if (System.currentTimeMillis() - startTime < 300000L)
                {
                    if (count % 5 == 0)
                        return true;
                }
                return false;
            }
        }
    }

    /**
     * Retry loop; the constructor runs it only as a Runnable.
     */
    class RemoteRegThread extends Thread
    {
        public void run()
        {
            RemoteReg rr = null;
            while (true)
            {
                try
                {
                    // Sleeping before each pass gives roughly one pass per second, so
                    // increaseCount effectively counts passes.
                    Thread.sleep(1000);
                    // Blocks while the queue is empty; the taken entry is handled as the first of
                    // the pass.
                    rr = remoteRegQueue.take();
                    // The size is fixed before processing, so entries put back at the tail during
                    // this pass are not seen again until the next one; size + 1 covers the taken
                    // entry plus those still queued.
                    int size = remoteRegQueue.size();
                    for (int i = 0; i < (size + 1); i++)
                    {
                        if (i != 0)
                        {
                            rr = remoteRegQueue.poll();
                        }
                        if (rr == null)
                            continue;
                        // Successful entries are kept without calling increaseCount, and entries
                        // not due this pass go back to the tail.
                        if (rr.success || !rr.increaseCount())
                        {
                            remoteRegQueue.put(rr);
                        }
                        else
                        {
                            dMsg.info("take remote reg:" + rr);
                            Node node;
                            // Same peer-path resolution as in registerNotification, repeated on
                            // every retry because a null peer UMS id only defers the entry.
                            if(EmbInit.isPmf && PmfCodeFileLoader.isPmfMailbox(rr.info.getMailBoxName()))//remote pmf
                            {
                                String umsid = rr.destPath.getUmsId();
                                String peerUmsid = FrameServiceAccess.getSystemEnvService().getPeerUmsId();
                                if(peerUmsid!=null)
                                {
                                    if(umsid==null || !peerUmsid.equals(umsid))
                                    {
                                        Path peerPath = FrameServiceAccess.getSystemEnvService().getPeerEmsPath(rr.destPath.getPpuName(), rr.destPath.getPmuName(), rr.destPath.getPmuFunctionName());
                                        if(peerPath!=null && !rr.destPath.equals(peerPath))
                                        {
                                            dMsg.info("change path for pmf register mailbox :" +rr.info.getMailBoxName()+", old path:" +rr.destPath+", new path:"+peerPath);
                                            rr.destPath = peerPath;
                                        }
                                    }
                                    node = FrameServiceAccess.getSystemEnvService().getPeerEmsNode(rr.destPath);
                                    if (!isStarted(node))
                                    {
                                        remoteRegQueue.put(rr);// 异步注册
                                        continue;
                                    }
                                    registrySuccess(rr, node);
                                }
                                else
                                {
                                    remoteRegQueue.put(rr);// 异步注册
                                    continue;
                                }
                            }
                            else
                            {
                                node = FrameServiceAccess.getSystemEnvService().getNode(rr.destPath);
                                if (!isStarted(node))
                                {
                                    if (!StringUtils.isNotBlank(rr.destPath.getUmsId()) || !StringUtils.isNotBlank(rr.destPath.getNodeId()))
                                    {// 为了3X的兼容，3X注册时采用path仅有ppu-pmu信息，此处需更换成长路径
                                        rr.destPath = FrameServiceAccess.getSystemEnvService().getPath(rr.destPath.getPpuName(), rr.destPath.getPmuName(), rr.destPath.getPmuFunctionName());
                                    }
                                    // The node is looked up again with the possibly widened path.
                                    node = FrameServiceAccess.getSystemEnvService().getNode(rr.destPath);
                                }
                                if (!isStarted(node))
                                {
                                    remoteRegQueue.put(rr);// 异步注册
                                    continue;
                                }
                                // On success registrySuccess re-adds a MailBoxListener entry; any
                                // other entry is not put back and so leaves the queue.
                                registrySuccess(rr, node);
                            }
                        }
                    }
                }
                catch (Throwable e)
                {
                    // An error ends the current pass, and entries not yet polled stay queued for
                    // the next pass; rr is the entry being handled, or the last one handled.
                    dMsg.info("registry error:" + rr, e);
                    // A MailBoxListener is told of the failure and its entry is not requeued;
                    // other entries go back for another try.
                    if (rr.info.getNotifyListener() instanceof MailBoxListener)
                    {
                        ((MailBoxListener) rr.info.getNotifyListener())
                                .regMailBoxException(new EMBException(e, EMBConst.UNKNOWN_ERROR));
                    }
                    else
                    {
                        try
                        {
                            remoteRegQueue.put(rr);
                        }
                        catch (InterruptedException e1)
                        {
                            dMsg.error("registry error and can t put again:" + rr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Completes a registration once the node is started. For non-PMF mailboxes the path may be
     * swapped for the one getEMBUrlAndPath returns at index 1, while the URL still comes from
     * node. When the path is not on the local EMS, the URL becomes that EMS's destination URL, the
     * mailbox name is composed from path and name, and the transfer type is set to 100.
     * Registration always uses terminal type 2.
     */
    private void registrySuccess(RemoteReg rr, Node node) throws EMBException
    {
        EMBUrl url = node.getEmbUrl();
        String mailBox = rr.info.getMailBoxName();
        if(!EmbInit.isPmf || !PmfCodeFileLoader.isPmfMailbox(mailBox))
        {
            Object[] retObjects = FrameServiceAccess.getSystemEnvService().getEMBUrlAndPath(rr.destPath);//获得当前可访问的EMS的emburl和path
            if (retObjects != null && retObjects.length>1 && !rr.destPath.equals(retObjects[1]))
            {
                dMsg.info("change path for adjust:" +rr.destPath + " to " + retObjects[1]);
                rr.destPath = (Path) retObjects[1];
            }
        }
        EMSInfo emsInfo = LayedHelper.isLocalEMS(rr.destPath);
        if (!emsInfo.isLocalEMS())
        {
            url = emsInfo.getDestUrl();
            mailBox = EMBConst.composeTransferMailBox(rr.destPath, rr.info.getMailBoxName());
            rr.info.setTransferType(100);
            EMBCounterConst.prnLayer("layer:registry mailbox:" + rr.info.getMailBoxName() + ",path" + rr.destPath
                    + ",listener" + rr.info.getNotifyListener().getClass());
        }
        rr.info.setUrl(url);
        String orgMailBox = rr.info.getMailBoxName();
        rr.info.setMailBoxName(mailBox);
        rr.info.setDestPath(rr.destPath);
        dMsg.info("reg remote reg start:" + rr);
        try
        {
            registerMailBox(rr.info, 2);
        }
        catch (EMBException ex)
        {
            // Only the mailbox name is restored on failure; url, destPath and transfer type keep
            // the values set above.
            rr.info.setMailBoxName(orgMailBox);
            throw ex;
        }
        dMsg.info("reg remote reg end:" + rr);
        rr.success = true;
        rr.info.setRegistrySuccess(true);
        if (rr.info.getNotifyListener() instanceof MailBoxListener)
        {
            ((MailBoxListener) rr.info.getNotifyListener()).regMailBoxSuccess(rr.destPath, rr.info.getMailBoxName());
            // Re-added after success (the entry has just been taken from the queue, or was never
            // in it) so that notifyProcessState can reach it.
            addRemoteReg(rr);// 保留在队列中，用于后续通知邮箱状态变化
        }
    }

    /**
     * Only state 3 counts as started; a null node is not started.
     */
    private boolean isStarted(Node node)
    {
        if (node == null || node.getState() != 3)
            return false;
        return true;
    }

    /**
     * Synchronized only against other notifyProcessState calls; the queue iterator tolerates the
     * retry thread and callers changing the queue meanwhile without failing.
     */
    public synchronized void notifyProcessState(Path destPath,String mailBoxName, boolean resume)
    {
        // Off the client, a full path with UMS id and node id is needed to select entries.
        if(!EmbInit.isClient && (destPath==null||StringUtils.isBlank(destPath.getUmsId())|| StringUtils.isBlank(destPath.getNodeId())))
        {
            dMsg.info("notifyProcessState return for 3x or local registry:" +mailBoxName);
            return;
        }
        Iterator<RemoteReg> iter = remoteRegQueue.iterator();
        while(iter.hasNext())
        {
            RemoteReg rr = iter.next();
            if(!rr.success)//只注册了url，尚未注册到远端，此处过滤掉
                continue;
            // On a server only entries with the same UMS id, node id and mailbox name are told.
            // The name compared is info's current one, which is the composed transfer name after a
            // non-local registration. On the client every successful entry is told.
            if(!EmbInit.isClient && !(destPath.getUmsId().equals(rr.destPath.getUmsId()) && destPath.getNodeId().equals(rr.destPath.getNodeId()) && mailBoxName.equals(rr.info.getMailBoxName())))//通知非本节点状态
                continue;
            if(rr.info.getNotifyListener() instanceof MailBoxListener)//在注册MailBox上有效，通知消息不关心通知对端的状态
            {
                if(resume)
                {
                    dMsg.info("resume:" + rr.info.getNotifyListener() + "," + destPath+","+mailBoxName );
                    ((MailBoxListener)rr.info.getNotifyListener()).mailBoxResume(destPath,mailBoxName);
                }
                else
                {
                    dMsg.info("invalidate:" + rr.info.getNotifyListener() + "," + destPath+","+mailBoxName );
                    ((MailBoxListener)rr.info.getNotifyListener()).mailBoxInvalidate(destPath,mailBoxName);
                }
            }
        }
    }
    
    /**
     * Prints the increaseCount schedule for 1000 calls; info is null, which increaseCount never
     * touches.
     */
    public static void main(String args[]) 
    {
        RemoteReg rr = RemoteRegIgnore.getInstance().new RemoteReg(null, null);
        for(int i = 0;i<1000;i++)
        {
            System.out.println(rr.increaseCount()+","+rr.count);
        }
    }
}
