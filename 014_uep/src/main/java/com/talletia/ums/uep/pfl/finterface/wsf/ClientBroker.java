/*
 * Sends request messages to a server-side broker for desktop client code, in single, batched and
 * asynchronous forms. Each request method first runs its messages through fullMessage, which
 * checks the session link and stamps session and user data and a start time; asynchronous calls
 * also mark the message "asyn". The request itself runs in a RequestThreadx-style runnable: in the
 * calling thread, in a new thread joined with a timeout (doRequestWithoutDlg), or in a new thread
 * watched by doRequestWithDlg, which moves from a plain wait to a wait cursor and then a waiting
 * dialog. A static pool of idle FServerBroker objects and a cached home interface are shared by
 * all callers, and clearPool discards both.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.MutableResponseListener;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.gui.component.CursorTool;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBroker;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBrokerHome;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <pre>
 * ClientBroker to execute a request
 * 1. synchronous request in thread
 * 2. asyn request using asyn way
 * 
 * </pre>
 */
class ClientBroker
{
    /**
     * Logger for the message count and for asynchronous request log lines.
     */
    private static final MPPrn prn =
        new MPPrn(ClientBroker.class.getName());

    /**
     * Counts every call of fullMessage since class load, including calls that then fail the link
     * check; each multiple of 50 is logged.
     */
    private static long messageCount = 0;
    private static Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    /**
     * Debug logger for interrupted waits, dialog errors and dead-link warnings.
     */
    private static DebugPrn dMsg = new DebugPrn(ClientBroker.class.getName());

    /**
     * Home interface cached by getObjectx; it is null until the first lookup and again after
     * clearPool.
     */
    private static FServerBrokerHome brokerHome = null;

    /**
     * Upper bound on idle brokers kept by releaseObject; a broker released while the pool already
     * holds five is dropped.
     */
    private static final int MAX_INSTANCE = 5;

    /**
     * Idle broker pool; every read and write synchronizes on the list itself.
     */
    private static LinkedList ejbObjects = new LinkedList();
    
    /**
     * Sets the icon of the shared JOptionPane root frame from the "ums.sysPicture" property. Any
     * failure is swallowed, so loading this class never fails because of the icon.
     */
    static
    {
    	try
        {
        	ImageIcon icon = null;
            String picFile =
                ServiceAccess
                    .getSystemSupportService()
                    .getUMSProperty(
                        "ums.sysPicture");
            if(picFile != null && picFile.length() > 0)
            {
                // The property value is appended directly to the working directory, so it needs
                // its own leading path separator.
                icon = new ImageIcon(System.getProperty("user.dir") + picFile);
                // An icon whose image could not be loaded reports a width or height of -1, so
                // these checks drop it and the frame icon is left unchanged.
                if (icon.getImage() == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0)
                    icon = null;
            }
        	if(icon != null)
        	{
        		JOptionPane.getRootFrame().setIconImage(icon.getImage());
        	}
        }
        catch (Throwable t)
        {
        }
    }

    /**
     * All members are static, so no instance is ever needed.
     */
    private ClientBroker()
    {
        // can not instantiated
    }

    /**
     * release a FServerBroker EJB back to the pool <br>
     * the count is used to determine if the session is deleted before the releaseObject is called <br>
     *
     * @param broker <br>
     * @param count <br>
     */
    static void releaseObject(FServerBroker broker, int count)
    {
        // if session destroied
        if (ClientSessionManager.getSingleton().getLoginCount() != count)
            return;
        else
        {
            // The caller passes the login count it saw when it took the broker; if a logout and
            // login happened since, the counts differ and the broker is dropped instead of pooled.
            // Example: taken at count 3, released at count 4, so it is not added.
            synchronized (ejbObjects)
            {
                if (ejbObjects.size() < MAX_INSTANCE)
                    ejbObjects.addLast(broker);
            }
        }
    }

    /**
     * Forgets the home and all idle brokers, so the next getObjectx repeats the naming lookup
     * against the server address current at that time.
     */
    static void clearPool()
    {
        if (brokerHome != null)
        {
            brokerHome = null;
        }

        synchronized (ejbObjects)
        {
            ejbObjects.clear();
        }
    }

    /**
     * get a FServerBroker EJB object <br>
     *
     * @return a FServerBroker EJB object <br>
     * @throws NamingException <br>
     * @throws CreateException <br>
     * @throws RemoteException <br>
     */
    static FServerBroker getObjectx()
        throws NamingException, NullPointerException, RemoteException, CreateException
    {
        
    	// The lock covers only the pool check; a pooled broker is reused oldest first, because
    	// releaseObject adds at the end and this removes from the front.
    	synchronized (ejbObjects)
        {
            if (!ejbObjects.isEmpty())
                return (FServerBroker) ejbObjects.removeFirst();
        }
    	
        // the home is looked up only once until the pool is cleared
        if (brokerHome == null)
        {
            // use the class loader of this package for the lookup
            ClassLoader currentClassLoader = Thread.currentThread().getContextClassLoader();
            // The context class loader is switched to this package's loader for the lookup and
            // restored in finally, even when the lookup or cast throws.
            try
            {
                Thread.currentThread().setContextClassLoader(AsynResponseDispatcher.class.getClassLoader());

                Hashtable props = new Hashtable();
                // Only the provider URL is set, so the initial context factory comes from the
                // default naming environment.
                props.put(Context.PROVIDER_URL, ClientSessionManager.getSingleton().getSvrIP());
                Context iniCtx = new InitialContext(props);
                Object ref = iniCtx.lookup("FServerBroker");
                brokerHome = (FServerBrokerHome) ref;
            }
            finally
            {
                Thread.currentThread().setContextClassLoader(currentClassLoader);
            }
        }

        // On a pool miss a new broker is created; it reaches the pool only when a caller later
        // passes it to releaseObject.
        return  brokerHome.create();
    }

    /**
     * <pre>
     * 1.  before request, fill the fimessage
     * 2.  start a thread and wait for it at most timeout milliseconds
     * </pre>
     * @param fmsg
     * @param timeout
     * @return
     * @throws FIException
     */
    public static FIMessage requestx(FIMessage fmsg, int timeout)
        throws FIException
    {
    	// A call made on the event dispatch thread has its call stack recorded through
    	// RequestRecorder before it blocks.
    	if(SwingUtilities.isEventDispatchThread()){
    		RequestRecorder.recordRequestStatck();
    	}
        SingleRequestThreadx reqThreadx =
            new SingleRequestThreadx(fullMessage(fmsg, true));
        // Runs the request in a new thread and waits at most timeout ms; a timeout of 0 waits
        // without limit, because Thread.join(0) does.
        doRequestWithoutDlg(reqThreadx,timeout);
        // This is reached only when the request thread ended without an exception, so the result
        // is final.
        return (FIMessage) reqThreadx.getResult();
    }

/**
 * 
 * @param fmsg
 * @return
 * @throws FIException
 */
    public static FIMessage requestx(FIMessage fmsg)
        throws FIException
    {
    	// The untimed single request runs in the caller's thread, so it blocks for as long as the
    	// server call takes.
    	if(SwingUtilities.isEventDispatchThread()){
    		RequestRecorder.recordRequestStatck();
    	}
        // fill the fimessage
        SingleRequestThreadx runnable =
            new SingleRequestThreadx(fullMessage(fmsg,true));

        // the request runs in the calling thread, so keep its name
        runnable.donotChangeName();
        // no new thread is created, just run it
        runnable.run();
        // run() stores its failure instead of throwing it, so the stored exception must be checked
        // and rethrown here.
        FIException fex = runnable.getFIException();
        if (fex != null)
            throw fex;
        else
            return (FIMessage) runnable.getResult();
    }


    public static Object[] requestxBatch(Component parentComponent, FIMessage[] fmsgs,
            int iCommitMode, boolean dlgIsModal)
            throws FIException
    {
        // An empty batch is rejected with code 3044 before any message is stamped.
        if(fmsgs.length==0){
            throw new FIException(3044,ClientSessionManager.getErrorCodeLabel(3044,null));
        }
        for(int i=0;i<fmsgs.length;i++){
            // fullMessage returns the same object, so the caller's array holds the stamped
            // messages; a dead link stops the loop part way with earlier elements already stamped.
            fmsgs[i] = fullMessage(fmsgs[i],true);  
        }
        Window win = getWindowForComponent(parentComponent);
        // iCommitMode is passed unchanged to the batch runnable, which decides what it means.
        BatchRequestThreadx callThreadx = new BatchRequestThreadx(fmsgs,iCommitMode);
        // No original component is passed, so a request that outlasts both waits always gets a
        // waiting dialog.
        doRequestWithDlg(callThreadx,win,dlgIsModal,null,null);
        return (Object[]) callThreadx.getResult();
    }

/**
 * 
 * @param fmsgs
 * @param iCommitMode
 * @param iTimeout
 * @return
 * @throws FIException
 */
    public static Object[] requestxBatch(FIMessage[] fmsgs, int iCommitMode,int iTimeout)
            throws FIException
        {
    	if(SwingUtilities.isEventDispatchThread()){
    		RequestRecorder.recordRequestStatck();
    	}
            // Unlike the dialog variant, a null array is also rejected with 3044.
            if(fmsgs==null || fmsgs.length==0){
                throw new FIException(3044,ClientSessionManager.getErrorCodeLabel(3044,null));
            }
            for(int i=0;i<fmsgs.length;i++){
                fmsgs[i] = fullMessage(fmsgs[i],true);  
            }
            BatchRequestThreadx callThreadx = new BatchRequestThreadx(fmsgs,iCommitMode);
            // Same timing rules as the timed single request: 0 waits without limit, and a request
            // still running at the deadline gives 3019.
            doRequestWithoutDlg(callThreadx,iTimeout);
            return (Object[]) callThreadx.getResult();
        }

    public static Object[] requestxBatch(FIMessage[] fmsgs, int iCommitMode)
            throws FIException
    {
    	if(SwingUtilities.isEventDispatchThread()){
    		RequestRecorder.recordRequestStatck();
    	}
        if(fmsgs==null || fmsgs.length==0){
            throw new FIException(3044,ClientSessionManager.getErrorCodeLabel(3044,null));
        }
        for(int i=0;i<fmsgs.length;i++){
            fmsgs[i] = fullMessage(fmsgs[i],true);  
        }
        // The untimed batch runs in the caller's thread, so no timeout applies.
        BatchRequestThreadx thread = new BatchRequestThreadx(fmsgs,iCommitMode);
        /* The request runs in the calling thread, so no new thread is started. */
        thread.donotChangeName();
        thread.run();
        // Failures are stored by run(), so they are read and rethrown here.
        FIException fex = thread.getFIException();
        if (fex != null)
            throw fex;
        else
            return (Object[]) thread.getResult();
    }

    /**
     * Runs doRequestWithDlg off the caller's thread, so requestxAsyn returns at once while a modal
     * waiting dialog can still appear. Failures of the wait reach AsynResponseDispatcher keyed by
     * the invoke ID, not the caller.
     */
    private static class ShowAsynWindowThread extends Thread
    {
        private Component parent;
        private FIMessage fIMsg;
        private ResponseListener listener;
        private ShowAsynWindowThread(Component p, FIMessage f, ResponseListener l)
        {
            parent = p;
            fIMsg = f;
            listener = l;
            setName("UCA_FINTERFACE ShowAsynWindowThread");
        }
        
        public void run()
        {
            Window win = getWindowForComponent(parent);
            try
            {
                AsynRequestRunnable runnable = new AsynRequestRunnable(fIMsg, listener, false);
		        String cmdDesc;
		        try {
		            // Any failure of the description lookup leaves cmdDesc null, and null is
		            // passed on to the dialog.
		            cmdDesc = ServiceAccess.getFClientService().getCommandInfo(fIMsg.getCommandCode()).getDesc();
		        } catch (Throwable t) {
		        	cmdDesc =null;
		        }
                // The dialog is always requested as modal here.
                doRequestWithDlg(runnable, win, true, null, cmdDesc);
            }
            catch (FIException ex)
            {
            	AsynResponseDispatcher.getSingleton().onException(fIMsg.getInvokeID(),ex);
            }
        }
    }
    
    /**
     * <pre>
     * 1.  before request, fill the fimessage
     * 2.  start a thread and show a waiting dialog if the request takes long
     * </pre>
     * @param parentComponent
     * @param fmsg
     * @param dlgIsModal
     * @return
     * @throws FIException
     */
    public static FIMessage requestx(Component parentComponent,
            FIMessage fmsg, boolean dlgIsModal)
            throws FIException
    {
    	// A timeout of 0 selects the request thread without its own timeout.
    	return requestx(parentComponent, fmsg, dlgIsModal, 0);
    }
    public static FIMessage requestx(Component parentComponent,
            FIMessage fmsg, boolean dlgIsModal, int timeout)
        throws FIException
    {
        FIMessage newFmsg = fullMessage(fmsg,true);
        Window win = getWindowForComponent(parentComponent);

        RequestThreadx callThreadx;
        // Only a positive timeout is handed to the request thread; the cursor and dialog waits in
        // doRequestWithDlg do not depend on it.
        if(timeout > 0)
        	callThreadx = new SingleRequestWithTimeoutThreadx(newFmsg, timeout);
        else
        	callThreadx = new SingleRequestThreadx(newFmsg);
        String cmdDesc;
        try {
            // fmsg and newFmsg are the same object, because fullMessage returns its argument.
            cmdDesc = ServiceAccess.getFClientService().getCommandInfo(fmsg.getCommandCode()).getDesc();
        } catch (Throwable t) {
        	cmdDesc =null;
        }
        // The component is passed on so that, when it is hidden and the caller is off the event
        // dispatch thread, no dialog is shown and the call waits silently.
        doRequestWithDlg(callThreadx, win, dlgIsModal, parentComponent, cmdDesc);
        return (FIMessage) callThreadx.getResult();
    }
    
    /**
     * <pre>
     * At first, judge whether the PreLogout event comes. If the event comes then 
     * invoke the response back method through the listener with a FIException(3063)
     * </pre>
     * @param fmsg
     * @param listener
     * @return
     */
    public static boolean isPreLogout(FIMessage fmsg, ResponseListener listener) {
    	// During pre-logout the listener is told at once, in the caller's thread, with code 3063
    	// and empty text, and true tells the caller to skip the request.
    	boolean preLogout = AsynResponseDispatcher.getSingleton().isPreLogout();
    	if(preLogout) {
    		FIException ex = new FIException(3063,"");
            // Mutable listeners also get the invoke ID so they can match the failure to a request.
            if (listener instanceof MutableResponseListener)
            {
                ((MutableResponseListener)listener).onException(fmsg.getInvokeID(), ex);
            }
            else
            {
                listener.onException(ex);
            }
    	}
    	
		return preLogout;
	}
    /**
     * <pre>
     * asyn will not show a waiting dialog as it is non block
     *              
     * the request is run by an AsynRequestRunnable in a new thread
     * </pre>
     * 
     * @param fmsg
     * @param listener
     */
    public static void requestxAysn(FIMessage fmsg, ResponseListener listener)
    {
    	// A pre-logout check that returns true has already notified the listener, so nothing more
    	// is sent.
    	if(isPreLogout(fmsg, listener)) {
    		return;
    	}
        FIMessage newFmsg = null;
        // The listener receives the message object before it is stamped; since stamping changes
        // the same object, the listener sees the stamped fields afterwards.
        if (listener instanceof MutableResponseListener)
    	{
    		((MutableResponseListener)listener).setRequest(fmsg);
    	}
        try
        {
            // A dead link or other stamping failure is reported through the listener rather than
            // thrown, and no thread is started.
            newFmsg = fullMessage(fmsg,false);
        }
        catch (FIException ex)
        {
            if (listener instanceof MutableResponseListener)
            {
                ((MutableResponseListener)listener).onException(fmsg.getInvokeID(), ex);
            }
            else
            {
                listener.onException(ex);
            }
            return;
        }
        
        // Logs the invoke ID and command code of each asynchronous request.
        prn.mpInfo("uca.fi.clnt.asyn.msg.request","0",4,"requestID="+fmsg.getInvokeID()+", requestCode="+fmsg.getCommandCode()+FICommon.getErtOriginalCommandCodeInfo(fmsg));
        int cmdcode = fmsg.getCommandCode();
        WsfFIDataDeploy.getDispTypeByCmd(cmdcode);
        	AsynRequestRunnable runnable;
        	runnable = new AsynRequestRunnable(newFmsg, listener, true);
        	// The runnable runs on a new unnamed thread with no wait cursor or dialog, and this
        	// method returns at once.
        	new Thread(runnable).start();
    }

    /**
     * <pre>
     * starts a thread that shows a waiting dialog while the asyn request runs
     * </pre>
     * @param parent
     * @param fmsg
     * @param listener
     */
    public static void requestxAsyn(Component parent, FIMessage fmsg, ResponseListener listener) {
    	// Same pre-logout and stamping checks as requestxAysn; only the hand-off differs.
    	if(isPreLogout(fmsg, listener)) {
    		return;
    	}
        FIMessage newFmsg = null;
        if (listener instanceof MutableResponseListener)
    	{
    		((MutableResponseListener)listener).setRequest(fmsg);
    	}
        try
        {
            newFmsg = fullMessage(fmsg,false);
        }
        catch (FIException ex)
        {
            if (listener instanceof MutableResponseListener)
            {
                ((MutableResponseListener)listener).onException(fmsg.getInvokeID(), ex);
            }
            else
            {
                listener.onException(ex);
            }
            return;
        }
        
        // The dialog-watching thread is started here and this method returns without waiting for
        // it.
        ShowAsynWindowThread thread = new ShowAsynWindowThread(parent, newFmsg, listener);
        thread.start();
        
    }
        
    

    /**
     * Walks up the parent chain to the first Frame or Dialog. Example: a button in a panel in a
     * JFrame returns the JFrame after two recursive calls.
     */
    private static Window getWindowForComponent(Component parentComponent)
    {
        if (parentComponent == null)
        {
            // With no component, the focused active window is used if it is showing; otherwise its
            // parent, or, for a parentless dialog, the shared JOptionPane root frame.
            KeyboardFocusManager km = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            Window activeWindow = km.getActiveWindow();
            if (activeWindow != null)
            {
                if (activeWindow.isShowing())
                    return activeWindow;
                Component parent = activeWindow.getParent();
                if (parent != null)
                    return getWindowForComponent(parent);
                if (activeWindow instanceof Dialog)
                    return JOptionPane.getRootFrame();
                else
                    return activeWindow;
            }
            // With no active window at all, the shared root frame is the fallback, so the result
            // is never null.
            return JOptionPane.getRootFrame();
        }
        else if (parentComponent instanceof Frame || parentComponent instanceof Dialog)
            return (Window) parentComponent;
        else
            return getWindowForComponent(parentComponent.getParent());
    }

    /**
     * Milliseconds of plain waiting before the wait cursor appears.
     */
    static int wait_cursor_time = 2000;
    /**
     * Milliseconds of waiting with the cursor; the dialog can appear only after about 2000 + 5000
     * = 7000 ms.
     */
    static int wait_dialog_time = 5000;
    private static void doRequestWithDlg(RequestThreadx callThreadx, Window win, boolean dlgIsModal, Component originalComponent, String cmdDesc)
        throws FIException
    {
        win.getCursor();

        // The request always runs in a new thread so that this thread can time the stages.
        Thread thread = new Thread(callThreadx);
        thread.start();
        
        try
        {
            // An interrupted join is turned into FIException 3499.
            thread.join(wait_cursor_time);
        }
        catch (Exception ignore)
        {
            dMsg.error(ignore);
            throw new FIException(ignore, 3499, ClientSessionManager.getErrorCodeLabel(3499, null));
        }
        
        // A request that ends within the first wait is finished with no cursor or dialog; its
        // stored exception, if any, is rethrown.
        if (!thread.isAlive())
        {
            FIException e = callThreadx.getFIException();
            if (e != null)
                throw e;
            else
                return;
        }

        // the request takes longer, show the waiting cursor meanwhile
        CursorTool.setWaitCursor(win);
        try
        {
            thread.join(wait_dialog_time);
        }
        catch (Exception ignore)
        {
            dMsg.error(ignore);
            throw new FIException(ignore, 3499, ClientSessionManager.getErrorCodeLabel(3499, null));
        }
        // The cursor is reset after the second wait whether or not the request has ended.
        CursorTool.unsetWaitCursor(win);
        
        if (!thread.isAlive())
        {
            FIException e = callThreadx.getFIException();
            if (e != null)
                throw e;
            else
                return;
        }

        // A null original component counts as visible, so callers that pass none always get the
        // dialog path.
        boolean originalComponentVisible = 
        		(originalComponent == null) ||
            	(originalComponent != null &&
        		 originalComponent.isShowing());

        // A hidden component off the event dispatch thread means no dialog, and the wait has no
        // limit.
        if(!originalComponentVisible && !SwingUtilities.isEventDispatchThread()){
        	//this thread just wait until the thread finish.
        	try
            {
                thread.join(); 
            }
            catch (Exception ignore)
            {
                dMsg.error(ignore);
                throw new FIException(ignore, 3499, ClientSessionManager.getErrorCodeLabel(3499, null));
            }
        	
        }else{
        	
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            try
            {
            	// The dialog is built on the event dispatch thread by the request object itself.
            	SendCommandDialog dlg = callThreadx.makeWaitDlgInEDT(win, cmdDesc);
                // The last argument is true when this caller is on the event dispatch thread,
                // which forces the dialog to be modal.
                boolean isModal = showDialogInEDT(callThreadx, dlgIsModal, screenSize, dlg, SwingUtilities.isEventDispatchThread());
                
                // if the thread not complete, wait for thread
                if (!callThreadx.isCompleted() && !isModal)
                {
                    // A non-modal show returns at once, so this thread waits on the dialog's
                    // monitor; completion is checked again while holding the lock before waiting.
                    synchronized(dlg)
                    {
                        if (!callThreadx.isCompleted())
                        {
                            try
                            {
                                dlg.wait();
                            }
                            catch (InterruptedException ex)
                            {
                                dMsg.error(ex);
                                throw new FIException(ex, 3499, ClientSessionManager.getErrorCodeLabel(3499, null));
                            }
                        }
                    }
                }
            }
            catch (Throwable e)
            {
                // FIExceptions from the wait are passed on; other errors from building or showing
                // the dialog are logged, and the completion check below still decides the outcome.
                if (e instanceof FIException)
                    throw (FIException) e;
                // errors of the waiting dialog are ignored
                dMsg.error("make wait dialog error, ignore", e);
            }
        	
        }

        // If the request is still running, for example after a modal dialog is closed early, code
        // 3032 is thrown and the request thread keeps running.
        if (callThreadx.isCompleted())
        {
            FIException e = callThreadx.getFIException();
            if (e != null)
                throw e;
            else
                return;
        }
        else
            throw new FIException(3032, ClientSessionManager.getErrorCodeLabel(3032,null));
    }

    /**
     * shows the waiting dialog on the event dispatch thread.
     * @param callThreadx
     * @param dlgIsModal
     * @param screenSize
     * @param dlg
     * @param isInvoke
     * @throws Throwable
     */
    private static boolean showDialogInEDT(final RequestThreadx callThreadx
            ,final boolean dlgIsModal
            ,final Dimension screenSize
            ,final SendCommandDialog dlg
            ,final boolean isInvoke)
    throws Throwable{
        // Off the event dispatch thread, the method calls itself there through invokeAndWait, and
        // the one-element array carries back either the Boolean result or the Throwable.
        if(!SwingUtilities.isEventDispatchThread()){
            final Object[] result = new Object[1];
            SwingUtilities.invokeAndWait(new Runnable(){
                public void run(){
                    try {
                        // The inner call passes false, so only the outer caller's flag can force
                        // the dialog to be modal.
                        boolean isModal = showDialogInEDT(callThreadx,dlgIsModal,screenSize,dlg,false);
                        result[0] = Boolean.valueOf(isModal);
                    } catch (Throwable e) {
                        result[0] = e;
                    }
                }
            });
            if(result[0] instanceof Boolean){
                return ((Boolean)result[0]).booleanValue();
            }else{
                throw (Throwable)result[0];
            }
        }else{
            // If current request is invoked in the event dispatch thread, set this dialog as a modal dialog. 
            boolean isModal = dlgIsModal || isInvoke;
            // Modal if requested or if the original caller is on the event dispatch thread.
            dlg.setModal(isModal);
            // Centres the dialog: a 400 px wide dialog on a 1920 px screen gets x = (1920 - 400) /
            // 2 = 760.
            dlg.setLocation(
                (screenSize.width - dlg.getSize().width) / 2,
                (screenSize.height - dlg.getSize().height) / 2);
            if(!dlgIsModal && isModal){
                dMsg.info("F Interface request is invoked in EventDispachThread, so the waiting dlg is setted as a modal dialog!");
            }
            
            // If the request ended while the dialog was being built, it is disposed without being
            // shown; otherwise a modal show blocks until the dialog closes.
            if (callThreadx.isCompleted())
            {
                dlg.dispose();
            }
            else
                dlg.show();
            return isModal;
        }
    }

    public static void checkIfLinkIsDead()
        throws FIException
    {
        // Only state 2 counts as a dead link; every other state lets the request go ahead.
        int linkState = ClientSessionManager.getSingleton().getSessionState();
        // state 2: the link is dead
        if (linkState == 2)
        {
            FIException ex = new FIException(3011, ClientSessionManager.getErrorCodeLabel(3011, null));
            dMsg.warn("send message when link is dead", ex);
            // The session manager is told the session is deleted, with the error text, before the
            // exception is thrown to the caller.
            ClientSessionManager.getSingleton().sessionDeleted(true, ex.getDisplayText());
            throw ex;
        }
    }
    
    /**
     * <pre>
     * 1.  check the link state, throw an exception if the link is dead
     * 2.  else, set fimessage sessionid, session code, user name, user id, start time
     * </pre>
     * 
     * @param fmsg
     * @return
     */
    
    private static FIMessage fullMessage(FIMessage fmsg,boolean syn)
        throws FIException
    {
        // The count also grows for messages that then fail the link check; counts 50, 100 and so
        // on are logged.
        messageCount++;
        if(messageCount%50 == 0)
        {
            prn.mpInfo("uca.fi.clnt.msg.count","0",4,String.valueOf(messageCount));
        }
        // The link is checked before anything is stamped, so a dead link leaves the message fields
        // unchanged.
        checkIfLinkIsDead();

        short sessionid = ClientSessionManager.getSingleton().getSessionID();
        fmsg.setSessionID(sessionid);

        // the session code keeps the client session
        String sessioncode = ClientSessionManager.getSingleton().getSessionCode();
        fmsg.setValue("sessioncode",sessioncode);
        fmsg.setUserName(ClientSessionManager.getSingleton().getUserName());
        fmsg.setUserID(ClientSessionManager.getSingleton().getUserID());
        long curr = System.currentTimeMillis();
        // The start time is the fill time, taken before the request thread starts.
        fmsg.setCmdStartTime(curr);
        
        // Only asynchronous requests are marked; synchronous ones get no "asyn" value.
        if(!syn) {
        	fmsg.setValue("asyn", "true");
        }
        return fmsg;
    }
    
    /**
     * Runs the request in a new thread and waits at most iTimeout ms, where 0 means no limit.
     */
    private static void doRequestWithoutDlg(RequestThreadx callThread,int iTimeout)
            throws FIException
    {
        Thread thread = new Thread(callThread);
        thread.start();
        
        try{
            // An interruption is only logged and falls through to the liveness check below.
            thread.join(iTimeout);
        }catch(InterruptedException ite){
            dMsg.debug("The request is not timeout.");
        }
        // A request still running at the deadline gives code 3019; the thread is not stopped, and
        // its result is ignored by the callers.
        if(thread.isAlive()){
            throw new FIException(3019,ClientSessionManager.getErrorCodeLabel(3019, null));
        }else{
            FIException ep = callThread.getFIException();
            if(ep == null){
                return;
            }else{
                dMsg.debug("The request process encounter a exception! ");
                throw ep;
            }
        }
    }

}
