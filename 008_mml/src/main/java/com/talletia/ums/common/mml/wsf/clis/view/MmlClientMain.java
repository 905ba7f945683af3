/*
 * Stands in for the client main frame so one view can run alone: main binds this object as
 * MainFrameService and, with four or more arguments, sets up the frame services, builds and
 * deploys the F-interface catalogue, logs in and fetches the operation models, then binds the MML
 * services and opens the view. openClientView instantiates the view by class name, initialises it
 * with a fixed context and puts its content in a window above the shared status label. Message,
 * progress and help calls only rewrite that label; windows and profiles are kept in maps for the
 * run.
 */
package com.talletia.ums.common.mml.wsf.clis.view;

import com.talletia.ums.api.common.mml.ppu.service.MmlPPUClisClientService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.api.common.role.ppu.service.RolePPUClientService;
import com.talletia.ums.api.common.user.ppu.service.UserPPUClientService;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IClisFClientService;
import com.talletia.ums.common.mml.wsf.clis.api.service.ICmdResultExportService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IHistoryCmdClientService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor;
import com.talletia.ums.common.mml.wsf.clis.api.service.ISessionManager;
import com.talletia.ums.common.mml.wsf.clis.service.DefaultClisFClientService;
import com.talletia.ums.common.mml.wsf.clis.service.DefaultCmdResultExportService;
import com.talletia.ums.common.mml.wsf.clis.service.DefaultSessionManager;
import com.talletia.ums.common.mml.wsf.clis.service.HistoryCmdClientServiceImpl;
import com.talletia.ums.common.mml.wsf.clis.service.ImplCfgReaderService;
import com.talletia.ums.common.mml.wsf.clis.service.ImplClientInfoService;
import com.talletia.ums.common.mml.wsf.clis.service.MmlExecutor;
import com.talletia.ums.common.resource.standin.ResourceClientStandIn;
import com.talletia.ums.common.user.standin.RoleClientStandIn;
import com.talletia.ums.common.user.standin.UserClientStandIn;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.log.queryservice.LogQueryService;
import com.talletia.ums.uep.api.pfl.log.standin.LogViewerStandIn;
import com.talletia.ums.uep.api.pfl.mainframe.ClientView;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;
import com.talletia.ums.uep.api.pfl.mainframe.IProgressBar;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;
import com.talletia.ums.uep.api.pfl.printservice.ExportService;
import com.talletia.ums.uep.api.pfl.printservice.standin.ExportServiceStandIn;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockServiceImpl;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.api.psl.vfs.VfsServiceImpl;
import com.talletia.ums.uep.api.util.operationmodel.client.ClientOperationModel;
import com.talletia.ums.uep.api.util.security.CipherAlgorithmService;
import com.talletia.ums.uep.pfl.finterface.wsf.FInterfaceMaintWorker;
import com.talletia.ums.uep.pfl.finterface.wsf.FServiceProxy;
import com.talletia.ums.uep.pfl.finterface.wsf.WsfFIDataDeploy;
import com.talletia.ums.uep.psl.ms.MessageServiceImpl05;
import com.talletia.ums.uep.util.cipher.impl.CipherAlgorithmServiceImpl;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;
import com.talletia.ums.usf.bsf.syswrapper.v4.ServerLocalService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.commons.vfs2.AllFileSelector;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.VFS;
import org.jboss.system.ui.SystemException;
import org.jdom.Element;

/**
 * Start of the MML client: the part of the client main frame the MML views need. It registers
 * itself as the MainFrameService and shows one client view (given by class name, the MML
 * terminal ClisClientView by default) in a window, with a status line for the view's messages.
 * Usage: MmlClientMain [client view class [server address user password]]; with a server (host:port
 * of its naming service) it logs in over the F-interface first, as the main frame's login does.
 */
public class MmlClientMain implements MainFrameService
{
    /**
     * Windows by view id; opening the same id again replaces the entry but leaves the earlier
     * window open.
     */
    private final Map<String, JFrame> frames = new HashMap<String, JFrame>();

    /**
     * Profiles live only in memory for this process; nothing here stores them.
     */
    private final Map<String, Element> profiles = new HashMap<String, Element>();

    /**
     * One label shared by all windows: adding it to a new frame takes it out of the previous one,
     * since a Swing component has a single parent.
     */
    private final JLabel status = new JLabel(" ");

    public static void main(String[] args) throws Exception
    {
        MMLToolUtilities.runClient = true;
        MmlClientMain main = new MmlClientMain();
        // Bound first, so it is in place for every service made and for the view opened
        // afterwards.
        ServiceAccess.injectServiceBinding(MainFrameService.ROLE, MainFrameService.class, main);
        // Fewer than four arguments skip the server block entirely; args[1] is the server address,
        // args[2] the user and args[3] the password.
        if (args.length >= 4)
        {
            // the server's naming service (JNP) at the server address host:port
            System.getProperties().putIfAbsent(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
            // the JMS answers and notices are objects of the product, trusted as the server trusts them
            System.getProperties().putIfAbsent("org.apache.activemq.SERIALIZABLE_PACKAGES", "*");
            // the frame services of the F-interface client: settings, JMS, the cipher of the password,
            // the cache and its file locks, the rights of the user, the NE tree, the logs and the export
            ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class, new SystemSupportServiceImpl());
            ServiceAccess.injectServiceBinding(MessageService.ROLE, MessageService.class, new MessageServiceImpl05());
            ServiceAccess.injectServiceBinding(CipherAlgorithmService.SERVICEID, CipherAlgorithmService.class, new CipherAlgorithmServiceImpl());
            ServiceAccess.injectServiceBinding(CrossJvmFileLockService.ROLE, CrossJvmFileLockService.class, new CrossJvmFileLockServiceImpl());
            ServiceAccess.injectServiceBinding(SystemLocalService.ROLE, SystemLocalService.class, new ServerLocalService());
            ServiceAccess.injectServiceBinding(RolePPUClientService.ROLE, RolePPUClientService.class, new RoleClientStandIn());
            ServiceAccess.injectServiceBinding(ResourcePPUClientService.ROLE, ResourcePPUClientService.class, new ResourceClientStandIn());
            ServiceAccess.injectServiceBinding(VfsService.ROLE, VfsService.class, new VfsServiceImpl());
            ServiceAccess.injectServiceBinding(UserPPUClientService.ROLE, UserPPUClientService.class, new UserClientStandIn());
            ServiceAccess.injectServiceBinding(LogQueryService.ROLE, LogQueryService.class, new LogViewerStandIn());
            ServiceAccess.injectServiceBinding(ExportService.ROLE, ExportService.class, new ExportServiceStandIn());
            // the extensions of the deployed parts
            SystemSupportService support = ServiceAccess.getSystemSupportService();
            // Extension bindings are read from the files the system support service finds with
            // these two suffixes, using this class's loader.
            ExtensionAccess.tryToInjectExtensionBindings(support.getFiles("-extensiondesc.xml"),
                support.getFiles("-extensionimpl.xml"), MmlClientMain.class.getClassLoader());
            // the F-interface command catalogue, built into the cache as the maintenance process does
            // and deployed from there as the main frame does
            new FInterfaceMaintWorker().doWork((path, data) -> {
                try
                {
                    // Each piece the worker hands over is written at its relative path under the
                    // cache directory; the parent folders are made first, because Files.write
                    // creates none.
                    File item = new File(ServiceAccess.getSystemSupportService().getCacheDirectory(), path);
                    item.getParentFile().mkdirs();
                    Files.write(item.toPath(), data);
                }
                catch (IOException e)
                {
                    // The IOException is rethrown wrapped, with the path as its message.
                    throw new SystemException(path, e);
                }
            });
            // Deployment reads what the worker just wrote to the cache, so this call has to follow
            // it.
            new WsfFIDataDeploy().obtainData();
            FServiceProxy proxy = new FServiceProxy();
            // The proxy is bound before the login, so it is the FClientService that later lookups
            // get.
            ServiceAccess.injectServiceBinding(FClientService.ROLE, FClientService.class, proxy);
            // The argument order here is user, password, address; a result other than 0 prints a
            // refusal and exits with status 1.
            int result = proxy.login(args[2], args[3], args[1]);
            System.out.println("login to " + args[1] + ": " + result);
            if (result != 0)
            {
                System.out.println("the server refused the login");
                System.exit(1);
            }
            // the server's operation models (its FTP folder client), copied and each zip unpacked into
            // a folder of its name, as the main frame's update does
            File models = new ClientOperationModel(args[1]).getOperationModelDirectory();
            // The whole remote folder, the FTP login URL plus "/client", is copied into the local
            // model directory with every file selected.
            FileSystemManager vfs = VFS.getManager();
            vfs.resolveFile(models.toURI()).copyFrom(
                vfs.resolveFile(ClientContext.getInstance().getFtpContext().getFtpLoginUrl() + "/client"), new AllFileSelector());
            for (File zip : models.listFiles((dir, name) -> name.endsWith(".zip")))
            {
                // Example: models/a.zip is unpacked into models/a; the pattern strips only a
                // trailing ".zip", and the filter matches the lower-case suffix only.
                MMLToolUtilities.unZip(zip.getPath().replaceAll("\\.zip$", ""), zip.getPath());
            }
        }
        // the MML client's own services, as the part's service binding gives them to the main frame
        // (in this order: a service takes those it uses when it is made)
        ServiceAccess.injectServiceBinding(MmlPPUInfoService.ROLE, MmlPPUInfoService.class, new ImplClientInfoService());
        ServiceAccess.injectServiceBinding(MmlPPUClisClientService.ROLE, MmlPPUClisClientService.class, new ImplCfgReaderService());
        ServiceAccess.injectServiceBinding(IClisFClientService.ROLE, IClisFClientService.class, new DefaultClisFClientService());
        ServiceAccess.injectServiceBinding(IMmlExecutor.ROLE, IMmlExecutor.class, new MmlExecutor());
        ServiceAccess.injectServiceBinding(ISessionManager.ROLE, ISessionManager.class, new DefaultSessionManager());
        ServiceAccess.injectServiceBinding(IHistoryCmdClientService.ROLE, IHistoryCmdClientService.class, new HistoryCmdClientServiceImpl());
        ServiceAccess.injectServiceBinding(ICmdResultExportService.ROLE, ICmdResultExportService.class, new DefaultCmdResultExportService());
        // args[0], when given, names the view class even if server arguments follow it.
        main.openClientView(args.length > 0 ? args[0] : ClisClientView.class.getName());
    }

    public JFrame getContainerFrame(String clientViewId)
    {
        // Null for an id never opened or already destroyed.
        return frames.get(clientViewId);
    }

    /** Creates the view by its class name, initialises it and shows its content in a window. */
    public void openClientView(final String clientViewId)
    {
        // The view id is both the window title and the map key.
        final JFrame frame = new JFrame(clientViewId);
        frames.put(clientViewId, frame);
        // Closing any window ends the whole process.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The shared label moves to this frame here.
        frame.getContentPane().add(status, BorderLayout.SOUTH);
        frame.setSize(1024, 700);
        try
        {
            // The class needs an accessible no-argument constructor; an unknown class, a failing
            // constructor or a class that is not a ClientView goes to the catch below.
            final ClientView view = (ClientView) Class.forName(clientViewId).getDeclaredConstructor().newInstance();
            // init runs on the calling thread, outside Swing's event thread; the context reports
            // the view as default, ahead and not embedded, with the id as title and no icon.
            view.init(new ClientViewContext()
            {
                public String getClientViewID()
                {
                    return clientViewId;
                }

                public boolean isDefaultClientView()
                {
                    return true;
                }

                public String getTitle()
                {
                    return clientViewId;
                }

                public boolean isAhead()
                {
                    return true;
                }

                public boolean isEmbededStyle()
                {
                    return false;
                }

                public ImageIcon getPresentationIcon()
                {
                    return null;
                }
            });
            // invokeAndWait blocks until the content is added, shown and activated, so the method
            // returns with a live window; it must not be called from the event dispatch thread,
            // where invokeAndWait throws an Error rather than an Exception.
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    frame.getContentPane().add(view.getContentComponent(), BorderLayout.CENTER);
                    frame.setVisible(true);
                    // The view is activated only after its frame is visible.
                    view.hidedToActive();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On failure the window still opens, empty, with the error in the status line.
            writeErrorMessage(clientViewId, "Cannot open " + clientViewId + ": " + e);
            frame.setVisible(true);
        }
    }

    public void synOpenClientView(String clientViewId)
    {
        // openClientView already waits for the window through invokeAndWait, so delegating keeps
        // this call synchronous.
        openClientView(clientViewId);
    }

    public void destroyClientView(String clientViewId)
    {
        // An unknown id does nothing; afterwards getContainerFrame returns null for this id.
        JFrame frame = frames.remove(clientViewId);
        if (frame != null)
        {
            frame.dispose();
        }
    }

    public void writeHintMessage(String clientViewId, String message)
    {
        // The view id is not used: every message goes to the one label and replaces the one
        // before.
        status.setText(message);
    }

    public void writeErrorMessage(String clientViewId, String message)
    {
        // Errors look like hints, with no colour or icon of their own.
        status.setText(message);
    }

    public void writeStatusMessage(String clientViewId, String message, boolean success)
    {
        status.setText(message);
    }

    public IProgressBar addProgressBar(String clientViewId, final String text)
    {
        // Every bar writes into the same label, so two bars running together overwrite each
        // other's text.
        return new IProgressBar()
        {
            public void start()
            {
                status.setText(text);
            }

            public void finish()
            {
                // A single space, as in the field initializer, keeps the label's height; empty
                // text would let it collapse.
                status.setText(" ");
            }

            public void setPercentMode()
            {
            }

            public void setPercent(double rate)
            {
                // Example: rate 0.457 shows the text followed by " 45%"; the cast truncates
                // instead of rounding.
                status.setText(text + " " + (int) (rate * 100) + "%");
            }

            public void setText(String t)
            {
                status.setText(t);
            }
        };
    }

    public int getQueryResultCountPerPage()
    {
        // Fixed at 100 rows for every view.
        return 100;
    }

    public void showHelp(Component parent, String helpName)
    {
        // No help window opens; the help name only appears in the status line.
        status.setText(helpName);
    }

    public Element getProfileElement(String name)
    {
        // Null for a name not saved during this run.
        return profiles.get(name);
    }

    public void saveProfileElement(String name, Element element)
    {
        // Saving a name again replaces the earlier element.
        profiles.put(name, element);
    }

    public void registerFrame(JFrame frame)
    {
    }

    public void unregisterFrame(JFrame frame)
    {
    }
}
