/*
 * Holds one notification registration: the listener and discard listener, target mailbox,
 * monitored URL, an optional regex filter, and a FIFO buffer of pending MessageReference items.
 * The constructor compiles the marker into a Pattern. Callers then set the destination path before
 * addTransportRegInfo, call start to record the registration time and enter the dispatcher's
 * listener map, and call close to drop the transport info and leave the map. addNotify queues
 * messages, and prnBufferSize counts its own calls to log buffer-size changes at a fixed interval.
 * AddNotifyEventListener stores upper and lower thresholds below 100 and a queue-size listener,
 * which other code reads through the getters.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.MessageReference;
import com.talletia.ums.uep.api.pfl.emb.NotificationDiscardListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.pfl.emb.NotifyListEventListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.TransportNotifyRegInfo;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.notification.RemoteRegInfo;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounter;

import java.util.LinkedList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NotifyRegInfoImpl implements NotificationRegistryInfo
{
    /**
     * notification监听器
     * */
    private final	NotificationListener notifyListener;
    /**
     * Stored next to notifyListener and exposed through getDiscardListener; the constructor does
     * not check it, so it may be null.
     */
    private final     NotificationDiscardListener discardListener;
    /**
     * 消息到达邮箱
     * */
    private String mailBoxName = null;
    /**
     * 监控的E-OSS的URL
     * */
    private EMBUrl url;
    
    /**
     * Copied into a RemoteRegInfo only when addTransportRegInfo runs, so setDestPath must come
     * before that call for a remote transport to receive it.
     */
    private Path destPath;
    /**
     * TransportNotifyRegInfo
     * */
    private TransportNotifyRegInfo transportRegInfo;
    /**
     * 过滤器,保留类型上层不作区分
     * */
    private String marker;
    /**
     * 过滤器
     * */
    private Pattern p;
    /**
     * 消息振缓冲区
     * */
    private LinkedList bufferList = new LinkedList();
    /**
     * 是否启用、是否注册成功
     * */
    boolean isEnable                   = true;
    /**
     * Starts false and changes only through setRegistrySuccess; within this class only the getter
     * reads it.
     */
    boolean isRegistrySuccess      = false;
    /**
     * 是否断链
     * */
    boolean isDown                     = false;
    /**
     *消息计数器  
     * */
    long count                           = 0;
    /**
     * 开始计数时间
     * */
    long startTime                     = System.currentTimeMillis();
    /**
     *限制大小
     * */
    private int limitSize                        = 0;
    /**
     *缓存监听注册的消息上限 门限
     * */
    private int UpperLimit = 0;	
    /**
     *缓存监听注册的消息下限 门限
     * */
    private int LowerLimit = 0;
    /**
     *缓存监听注册的消息上限 标志
     * */
    boolean isUpperLimit = false;	
    /**
     * 每处理多少条消息检查一次缓冲区大小
     * */
    static final int notifyCount       = SocketConfig.getInstance().notifyCount;
    /**
     * 缓冲区大小变化的打印粒度
     * */
    static final int notifyBufferCount = SocketConfig.getInstance().notifyBufferCount;
    
    /**
     * 用于记忆上次消息振缓冲区大小
     * */
    int lastBufferInt            = 0;

    /**
     * 注册时间
     * */
    long regTime                         = 0;
    /**
     * Null until AddNotifyEventListener runs, and null again after RemoveNotifyEventListener.
     */
    private NotifyListEventListener eventListener = null;
    /**
     * 监听notification的注册方式
     * */
    int transferType;
    static DebugPrn debugPrn = new DebugPrn(NotifyRegInfoImpl.class.getName());

    /**
     * A null marker leaves the pattern null, so getMarkerPattern returns null. A marker that is
     * not a valid regex raises EMBException carrying the listener and the marker text, and no
     * instance is created.
     */
    private NotifyRegInfoImpl(final NotificationListener listener,NotificationDiscardListener dListener, String mailBox, EMBUrl u, String marker)
            throws EMBException
    {
        notifyListener = listener;
        discardListener = dListener;
        this.mailBoxName = mailBox;
        this.url = u;

        this.marker = marker;

        try
        {
            if (marker != null)
            {
                this.p = Pattern.compile(marker);
            }
        }
        catch (PatternSyntaxException e)
        {
            throw new EMBException(EMBConst.ERRORCODE_EMB_NOTIFY_REGEX_ERROR, listener + ":" + marker);
        }

    }

    /**
     * Adds the limit size on top of the base constructor; when this constructor is not used,
     * limitSize stays 0.
     */
    private NotifyRegInfoImpl(final NotificationListener listener,NotificationDiscardListener dListener, String mailBox, EMBUrl u, String marker, int limitSize) throws EMBException
    {
    	this(listener, dListener,mailBox, u, marker);
        this.limitSize = limitSize;
    }

    /**
     * The only non-private constructor, so every instance goes through the whole chain and gets
     * the marker check, the limit size and the transfer type.
     */
    NotifyRegInfoImpl(final NotificationListener listener, NotificationDiscardListener dListener,String mailBox, EMBUrl u,
            String marker, int limitSize, int transferType) throws EMBException
    {
        this(listener, dListener,mailBox, u, marker, limitSize);
        this.transferType = transferType;
    }

    /**
     * Replaces any earlier transport info. For a RemoteRegInfo, the current destPath is pushed in
     * now; a later setDestPath on this object changes only this field, not the transport's copy of
     * the reference.
     */
    void addTransportRegInfo(TransportNotifyRegInfo transportRegInfo)
    {
        this.transportRegInfo = transportRegInfo;
        if (transportRegInfo instanceof RemoteRegInfo)
        {
            ((RemoteRegInfo) transportRegInfo).setDestPath(destPath);
        }

    }

    /**
     * regTime is set before the entry is handed to the dispatcher, so getRegTime already holds the
     * registration time once the entry is in the listener map.
     */
    void start()
    {
        this.regTime = System.currentTimeMillis();
        EmbInit.getNotificationDispatcher().addListenerMap(this);
    }

    /**
     * The transport info is cleared first. The dispatcher entry is removed only when a URL is set;
     * without one, only a log line is written.
     */
    void close()
    {
        transportRegInfo = null;
        if (this.url != null)
        {
            EmbInit.getNotificationDispatcher().removeListenerMap(this);
        }
        else
        {
        	debugPrn.info("registry is not success:" + this);
        }
    }

    @Override
    public EMBUrl getUrl()
    {
        return url;
    }

    public NotificationListener getNotifyListener()
    {
        return notifyListener;
    }
    
    public NotificationDiscardListener getDiscardListener()
    {
        return discardListener;
    }

    @Override
    public String getMailBoxName()
    {
        return mailBoxName;
    }

    public void setMailBoxName(String mailBoxName)
    {
        this.mailBoxName = mailBoxName;
    }

    public String getMarker()
    {
        return marker;
    }

    TransportNotifyRegInfo getTransportRegInfo()
    {
        return transportRegInfo;
    }

    /**
     * @return the marker pattern
     */
    public Pattern getMarkerPattern()
    {
        return p;
    }

    /**
     * Null references are ignored and others are appended at the tail, so the head of getMsgList
     * is the oldest buffered message.
     */
    public void addNotify(MessageReference notify)
    {
        if (notify == null)
            return;
        bufferList.addLast(notify);
    }

    /**
     * Returns the buffer object itself, not a copy, so a caller that adds or removes items changes
     * this registration's queue directly.
     */
    public LinkedList getMsgList()
    {
        return bufferList;
    }

    /**
     * The body is empty and changes nothing; setEnabled is the method that updates the enable
     * flag.
     */
    @Deprecated
    public void setEnable(boolean isEnable)
    {

    }

    public void setEnabled(boolean isEnabled)
    {
        this.isEnable = isEnabled;
    }

    @Override
    public boolean isEnable()
    {
        return isEnable;
    }

    /**
     * Each call counts one message, and only every notifyCount-th call returns true, for example
     * calls 100 and 200 when notifyCount is 100. On those calls the buffer size is compared with
     * the size last logged, in steps of notifyBufferCount. Size and elapsed seconds are logged
     * only when the change spans at least one whole step.
     */
    public boolean prnBufferSize()
    {
        long t;
        long tmp;
        int size;
        count++;
        if (((t = count % notifyCount)) == 0)
        {
            size = bufferList.size();
            // Integer division drops partial steps. With notifyBufferCount 100 and lastBufferInt
            // 0, a size of 250 gives -2 and is logged. A later size of 300 gives (250-300)/100 = 0
            // and is not logged. A fall counts the same as a rise.
            tmp = (lastBufferInt - size) / notifyBufferCount;
            t = System.currentTimeMillis() - startTime;
            // startTime resets on every check, whether or not anything is logged, so the printed
            // seconds cover a single check interval.
            startTime = System.currentTimeMillis();

            if (tmp != 0)
            {

                // prn buffer size
                EMBCounter.prnInfo("uep.usf.emb.dispatch.notify.buffer", url.getIPAddress()+mailBoxName, size, (t / 1000));
                // The baseline moves only when a line is logged, so small changes add up until
                // they reach a full step.
                lastBufferInt = size;
            }

            return true;
        }

        return false;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(EMBUrl url)
    {
        this.url = url;
    }

    /**
     * @return the destPath
     */
    public Path getDestPath()
    {
        return destPath;
    }

    /**
     * @param destPath the destPath to set
     */
    public void setDestPath(Path destPath)
    {
        this.destPath = destPath;
    }

    /**
     * @return the isRegistrySuccess
     */
    public boolean isRegistrySuccess()
    {
        return isRegistrySuccess;
    }

    /**
     * @param isRegistrySuccess the isRegistrySuccess to set
     */
    public void setRegistrySuccess(boolean isRegistrySuccess)
    {
        this.isRegistrySuccess = isRegistrySuccess;
    }

    /**
     * @return the limitSize
     */
    public int getLimitSize()
    {
        return limitSize;
    }

    /**
     * @param limitSize the limitSize to set
     */
    public void setLimitSize(int limitSize)
    {
        this.limitSize = limitSize;
    }

    /**
     * @return the regTime
     */
    public long getRegTime()
    {
        return regTime;
    }

    /**
     * @return the transferType
     */
    public int getTransferType()
    {
        return transferType;
    }

    /**
     * @param transferType the transferType to set
     */
    public void setTransferType(int transferType)
    {
        this.transferType = transferType;
    }
    
    //注册消息队列监听器，监听队列大小变化的系统消息
    public void AddNotifyEventListener(final int upperLimit, final int lowerLimit, final NotifyListEventListener eventListener)
    {
    	// Thresholds are kept only when 0 < lower < upper < 100. For example, (90, 50) is kept,
    	// while (100, 60) or (50, 50) falls back to 95 and 60. The listener is stored in both
    	// cases and replaces any earlier one.
    	if((0 < lowerLimit) && (lowerLimit < upperLimit) && (upperLimit < 100))
    	{
    		UpperLimit = upperLimit;
            LowerLimit = lowerLimit;
            debugPrn.info("Add notify event listener: upper limit=" + upperLimit + ",lower limit =" + lowerLimit);
    	}
    	else
    	{
    		UpperLimit = 95;
            LowerLimit = 60;
            debugPrn.warn("Add notify event listener, use default upper and lower limit, because user's upper limit=" + 
                          upperLimit + ", user's lower limit =" + lowerLimit);
    	}
        this.eventListener = eventListener;
    }
    
	//注销消息队列监听器，不再监听队列大小变化的系统消息                        
    public void RemoveNotifyEventListener()
    {
    	// Both thresholds are zeroed along with the listener, so the getters read 0 whenever no
    	// listener is registered, the same as before any registration.
    	UpperLimit = 0;
        LowerLimit = 0;
        this.eventListener = null;
    }
    
    public NotifyListEventListener getNotifyEventListener()
    {
        return eventListener;
    }
    public int getLowerLimit()
    {
        return LowerLimit;
    }
    public int getUpperLimit()
    {
        return UpperLimit;
    }
    /**
     * Package-visible counters that this class does not use; volatile makes each write visible to
     * other threads that read them.
     */
    volatile long discardCount = 0;
    volatile long inCount      = 0;
    volatile long outCount     = 0;
}
