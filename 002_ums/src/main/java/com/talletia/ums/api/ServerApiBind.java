/*
 * Loads the server's service bindings and extension points, and publishes them through the shared
 * maps ServiceAccess.serviceMap and FrameExtensionAccess.serverContainerMap. createService first
 * injects the system support implementations, because every later step reaches the registry and
 * the file lists through them. Without a registry snapshot it parses the servicebind, extension
 * desc and extension impl XML files in that order, then stores the result as an
 * InterfaceContainer. With a snapshot it refills the maps from it instead of parsing. In both
 * cases it then sets the default locale and binds a LoginContext into JNDI.
 */
package com.talletia.ums.api;

import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.LoginContext;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.fileSearch.AbstractFileSearchService;
import com.talletia.ums.uep.api.psl.fileSearch.FileNameRegularCondition;
import com.talletia.ums.uep.api.psl.fileSearch.IFileSearchCondition;
import com.talletia.ums.uep.api.psl.fileSearch.IFileSearchListener;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.api.util.ServerGlobalFileScanner;

import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * All real work happens in createService; the start, stop and destroy callbacks do nothing.
 */
public class ServerApiBind extends BaseMBeanSupport implements ServerApiBindMBean {
    private static DebugPrn logger = new DebugPrn(ServerApiBind.class.getName());
    /**
     * Created lazily by getMPPrn, so every logging call must go through that method rather than
     * use this field directly.
     */
    private static MPPrn prn = null;

    private static MPPrn getMPPrn() {
        if (null == prn)
            prn = new MPPrn(ServerApiBind.class.getName());
        return prn;
    }
    /**
     * create
     */
    public void createService() {
        // Reset before each timed phase, so each "time spent" message covers only its own phase.
        long timeZero = System.currentTimeMillis();
        getMPPrn().mpInfo("usf.api.svrapibind.sevicebind.start", "1", 4, "currentTimeMillis: " + String.valueOf(timeZero));
        getMPPrn().mpInfo("uep.usf.api.svrapibind", "1", 2, "ServerApiBind start");

        // [get SystemSupportService impl class name]
        String BOOST_SERVICE = (String) System.getProperties().remove("uep.psl.systemsupport.serviceimpl");
        // Unlike the first implementation, this class name has no property override. The property
        // read just above is removed from the system properties, so only the first read sees it.
        String NEW_BOOST_SERVICE = "com.talletia.ums.usf.bsf.syswrapper.v4.ServerLocalService";

        // Without the system property, the v3 implementation is used.
        if (BOOST_SERVICE == null) {
            BOOST_SERVICE = "com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl";
        }

        // [instanciate and inject SystemSupportService impl instance]
        try {
            // Both classes are created by reflection with their no-argument constructors. A
            // missing class or a failed constructor is turned into an Error, which aborts
            // createService before anything else is set up.
            Class boostServiceClass = Class
                    .forName(BOOST_SERVICE);
            Object impl = boostServiceClass.newInstance();
            // This binding must exist before getSystemSupportService is called below for the
            // registry, the locale and the port.
            FrameServiceAccess.injectServiceBinding("system-support-service",
                    SystemSupportService.class, impl);

            Class newBoostServiceClass = Class
                    .forName(NEW_BOOST_SERVICE);
            Object newImpl = newBoostServiceClass.newInstance();
            FrameServiceAccess.injectServiceBinding(SystemLocalService.ROLE,
                    SystemLocalService.class, newImpl);
        } catch (Exception ex) {
            throw new Error("init systemsupport service implementation error",
                    ex);
        }

        // [read servicebind and extension files, or restore them from the registry]
        getMPPrn().mpInfo("uep.usf.api.svrapibind", "2", 2, "try to get api info from from registry");

        try
        {
            // The scanner is kept in a field because readExtensionDescFiles and
            // readExtensionImplFiles search with it. It must be set before either of them runs.
            this.scanner = ServerGlobalFileScanner.getInstance();
        }
        catch(Exception e)
        {
            throw new Error("Failed to initialize ServerGlobalFileScanner", e);
        }

        // A null result means no snapshot is stored under REGKEY_SERVERAPI_INFO, so every file is
        // parsed and a new snapshot is built.
        InterfaceContainer serialized = (InterfaceContainer) FrameServiceAccess.getSystemSupportService().getFromRegistry(REGKEY_SERVERAPI_INFO);
        if (serialized == null) {
            getMPPrn().mpInfo("uep.usf.api.svrapibind", "3.1", 2, "registry info not found");
            serialized = new InterfaceContainer();
            getMPPrn().mpInfo("uep.usf.api.svrapibind.", "3.2", 2, "readOtherServiceFiles");
            // Fills both the snapshot lists and ServiceAccess.serviceMap in one pass.
            ServerApiBind.readOtherServiceFiles(serialized);
            getMPPrn().mpInfo("usf.api.svrapibind.sevicebind.end", "1", 4, "time spent: " + String.valueOf(System.currentTimeMillis() - timeZero));

            timeZero = System.currentTimeMillis();
            getMPPrn().mpInfo("usf.api.svrapibind.extensiondesc.start", "1", 4, "currentTimeMillis: " + String.valueOf(timeZero));
            getMPPrn().mpInfo("uep.usf.api.svrapibind", "3.3", 4, "readExtensionDescFiles");
            // Desc files must be read before impl files. Each impl is attached to the container
            // that its desc created, and impls whose ID has no container are dropped.
            readExtensionDescFiles();
            getMPPrn().mpInfo("usf.api.svrapibind.extensiondesc.end", "1", 4, "time spent: " + String.valueOf(System.currentTimeMillis() - timeZero));

            timeZero = System.currentTimeMillis();
            getMPPrn().mpInfo("usf.api.svrapibind.extensionimpl.start", "1", 4, "currentTimeMillis: " + String.valueOf(timeZero));
            getMPPrn().mpInfo("uep.usf.api.svrapibind", "3.4", 4, "readExtensionImplFiles");
            readExtensionImplFiles();
            // Copies every container in the map, with its attached impls, into the snapshot. This
            // includes any that were already in the map before this call.
            serialized.extensionContainers.addAll(FrameExtensionAccess.serverContainerMap.values());
            getMPPrn().mpInfo("usf.api.svrapibind.extensionimpl.end", "1", 4, "time spent: " + String.valueOf(System.currentTimeMillis() - timeZero));

            try {
                // A failed store is only printed. Startup goes on with the maps already filled
                // from the files.
                FrameServiceAccess.getSystemSupportService().setIntoRegistry(
                        REGKEY_SERVERAPI_INFO, serialized);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } else {
            getMPPrn().mpInfo("uep.usf.api.svrapibind", "4", 2, "registry info found");
            // Restore path: local and EJB items are put back into the service map keyed by
            // serviceID, just as readServiceFile would have done.
            int size = serialized.localItems.size();
            for (int i = 0; i < size; i++) {
                ServiceAccess.ServiceItem item = (ServiceAccess.ServiceItem)serialized.localItems.get(i);
                ServiceAccess.serviceMap.put(item.serviceID, item);
            }
            int size1 = serialized.ejbItems.size();
            for (int i = 0; i < size1; i++) {
                ServiceAccess.ServiceItem item = (ServiceAccess.ServiceItem)serialized.ejbItems.get(i);
                ServiceAccess.serviceMap.put(item.serviceID, item);
            }

            int size2 = serialized.extensionContainers.size();
            for (int i = 0; i < size2; i++) {
                // Containers are re-keyed by the extensionID of their descriptor, which rebuilds
                // the same map that readExtensionDescFiles fills.
                FrameExtensionAccess.ExtensionContainter next = (FrameExtensionAccess.ExtensionContainter)serialized.extensionContainers.get(i);
                FrameExtensionAccess.serverContainerMap.put(next.desc.extensionID, next);
            }

        }

        // Empties the lists and sets them to null once their contents are in the maps and, on the
        // parse path, in the registry. The snapshot object cannot be used again after this.
        serialized.clear();

        // [set locale]
        String locale = FrameServiceAccess.getSystemSupportService()
                .getUMSProperty("ums.locale");
        // The property is split on underscores. For example, "en_US" gives Locale("en", "US").
        // Tokens after the second are ignored, and with fewer than two tokens nextToken throws.
        java.util.StringTokenizer st = new java.util.StringTokenizer(locale, "_");

        String lan = st.nextToken();
        String con = st.nextToken();

        java.util.Locale.setDefault(new java.util.Locale(lan, con));
        // bind the LoginContext into JNDI
        try {
            // A missing or non-numeric port makes parseInt throw NumberFormatException, which
            // becomes an Error below.
            int embPort = Integer.parseInt(FrameServiceAccess.getSystemSupportService()
                    .getUMSProperty("usf.emb.emb.socket.port"));

            Context ctx = new InitialContext();
            LoginContext loginContext = new LoginContext(embPort);
            // rebind replaces any object already bound under "LoginContext" rather than failing.
            ctx.rebind("LoginContext", loginContext);
        } catch (NumberFormatException ex) {
            throw new Error("EMB Port cannot be parsed as an integer", ex);
        } catch (NamingException ex) {
            throw new Error(
                    "Error occured while binding LoginContext to JNDI", ex);
        }

        getMPPrn().mpInfo("uep.usf.api.svrapibind", "5", 2, "ServerApiBind end");
    }

    /**
     * start
     */
    public void startService() {
    }

    /**
     * stop
     */
    public void stopService() {
    }

    /**
     * Destroy
     */
    public void destroyService() {

    }

    /**
     * Registry key under which the InterfaceContainer snapshot is read and stored.
     */
    private static final String REGKEY_SERVERAPI_INFO = "uep.api.interfaces";
    private static final String CLUSTER_KEY = "usf.env.node.cluster.istrue";

    /**
     * reads an servicebind file, store specified interface info & impl
     * into <code>serialized</code> and <code>ServiceAccess.serviceMap</code>.
     * @param bindingFile the file to read
     * @throws Error error on error
     */
    private static void readServiceFile(File bindingFile, InterfaceContainer serialized) {
        // Each child of the root element is one service. A child that has a local-impl element
        // becomes a LocalItem; any other child becomes an EJBItem. Each item goes both into its
        // snapshot list and into the service map.
        logger.info("Parsing servicebind file: " + bindingFile.getAbsolutePath());
        try {
            SAXBuilder builder = new SAXBuilder();
            Document document = builder.build(bindingFile);
            Element rootElement = document.getRootElement();
            Iterator it = rootElement.getChildren().iterator();
            while(it.hasNext()) {
                Element serviceElement = (Element) it.next();
                ServiceAccess.ServiceItem item = null;
                if(serviceElement.getChild("local-impl") != null) {
                    item = new ServiceAccess.LocalItem(serviceElement);
                    serialized.localItems.add(item);
                }
                else {
                    item = new ServiceAccess.EJBItem(serviceElement);
                    serialized.ejbItems.add(item);
                }
                ServiceAccess.serviceMap.put(item.serviceID, item);
            }
        } catch (JDOMException e) {
            e.printStackTrace();
            // A malformed file or a read failure is wrapped in an Error, which ends the whole
            // startup. Items from earlier children stay registered.
            throw new Error("The xml file '" + bindingFile + "' is not valid", e);
        } catch (IOException e) {
            throw new Error("IOException occured when reading '" + bindingFile +
                            "'", e);
        }
    }

    /**
     * read all servicebind files provided by the system support service.<br>
     * the search judgement file is: xxx-servicebind.xml
     */
    private static void readOtherServiceFiles(InterfaceContainer serialized) {
        // Files are parsed in the order returned by getFiles. The first invalid file stops the
        // loop, so later files are never read.
        File[] allBindingFiles = FrameServiceAccess.getSystemSupportService().getFiles("-servicebind.xml");
        for (int i = 0; i < allBindingFiles.length; i++) {
            readServiceFile(allBindingFiles[i], serialized);
        }
    }

    private ServerGlobalFileScanner scanner = null;

    /**
     * Builds one container per extension ID from every file ending in -extensiondesc.xml. When two
     * descriptors share an ID, the first one parsed is kept and the later one is only logged.
     */
    private void readExtensionDescFiles() {
        long zero = System.currentTimeMillis();
        File[] descFiles = scanner.searchFiles("-extensiondesc.xml");
        logger.info("search extensiondesc.xml spent " + (System.currentTimeMillis() - zero));

        for(int i=0; i<descFiles.length; i++) {
            zero = System.currentTimeMillis();
            try {
                SAXBuilder builder = new SAXBuilder();
                Document document = builder.build(descFiles[i]);
                Element rootElement = document.getRootElement();
                Iterator it = rootElement.getChildren().iterator();
                while (it.hasNext()) {
                    Element extensionDescElement = (Element) it.next();
                    FrameExtensionAccess.ServerExtensionDesc desc = new FrameExtensionAccess.ServerExtensionDesc(
                            extensionDescElement);
                    FrameExtensionAccess.ServerExtensionContainter container = new FrameExtensionAccess.ServerExtensionContainter(
                            desc);
                    // Duplicate check: the map is only written when no container exists yet for
                    // this ID.
                    if (FrameExtensionAccess.serverContainerMap.get(desc.extensionID) == null) {
                        FrameExtensionAccess.serverContainerMap.put(desc.extensionID,
                                container);
                        logger.info("Put extensiondesc into map. ID: " +
                                    desc.extensionID);
                    } else {
                        logger.info("Extensiondesc ID " + desc.extensionID +
                                    " already exists. Ignore!");
                    }
                }

                logger.info("Parse " + descFiles[i] + " spent " + (System.currentTimeMillis() - zero));
            } catch (JDOMException e) {
                throw new Error("The extension desc file '" + descFiles[i] +
                                "' is not valid", e);
            } catch (IOException e) {
                throw new Error("IOException occured when reading '" +
                                descFiles[i] + "'", e);
            } catch(Throwable t) {
                logger.error("Error occured while parsing " + descFiles[i] + ".", t);
            }
        }
    }

    /**
     * Attaches implementations to the containers built by readExtensionDescFiles, so it must run
     * after that method.
     */
    private void readExtensionImplFiles() {
        long zero = System.currentTimeMillis();
        File[] extensionFiles = scanner.searchFiles("-extensionimpl.xml");
        logger.info("search extensionimpl.xml spent " + (System.currentTimeMillis() - zero));

        for (int i = 0; i < extensionFiles.length; i++) {
            zero = System.currentTimeMillis();
            try {
                SAXBuilder builder = new SAXBuilder();
                Document document = builder.build(extensionFiles[i]);
                Element rootElement = document.getRootElement();
                Iterator it = rootElement.getChildren().iterator();
                while (it.hasNext()) {
                    Element extensionElement = (Element) it.next();
                    // A child with no id attribute throws here. The catch-all below logs it and
                    // skips the rest of that file.
                    String extensionID = extensionElement.getAttribute("id").getValue().trim();
                    FrameExtensionAccess.ServerExtensionContainter container = (FrameExtensionAccess.ServerExtensionContainter)
                                                          FrameExtensionAccess.serverContainerMap.get(extensionID);

                    // An impl whose trimmed ID matches no container is logged and ignored.
                    if (container == null) {
                        logger.info("Invalid extention point '" + extensionID +
                                    "'. It cannot be found in any desc files.");
                    } else {
                        // Only children named extension-point contribute impls. An element with a
                        // known ID but any other name is skipped without a log message.
                        if (extensionElement.getName().equals(
                                "extension-point")) {
                            Iterator itor = extensionElement.getChildren().
                                            iterator();
                            while (itor.hasNext()) {
                                // Each child of the extension-point element becomes one
                                // ServerExtensionImpl added to the matching container.
                                Element implElement = (Element) itor.next();
                                FrameExtensionAccess.ServerExtensionImpl extension = new
                                        FrameExtensionAccess.ServerExtensionImpl(implElement);
                                container.addImpl(extension);
                                logger.info(
                                        "Put extensionimpl into map. ID: " +
                                        extensionID);
                            }

                        }
                    }
                }
                logger.info("Parse " + extensionFiles[i] + " spent " + (System.currentTimeMillis() - zero));
            } catch (JDOMException e) {
                throw new Error("The extension impl file '" +
                                extensionFiles[i] + "' is not valid", e);

            } catch (IOException e) {
                throw new Error("IOException occured when reading '" +
                                extensionFiles[i] + "'", e);
            } catch (Throwable t) {
                logger.error("Error occured while parsing " +
                             extensionFiles[i] + ".", t);
            }
        }
    }

    /**
     * Registers ExtensionFileSearchListener with the file search service for both desc and impl
     * file names, so matching files are handed to the listener instead of being scanned here.
     */
    private void readExtensionFiles() {
        AbstractFileSearchService service = AbstractFileSearchService.
                                            getFileSearchService();
        IFileSearchCondition descCondition = new FileNameRegularCondition(
                "-extensiondesc.xml");
        IFileSearchCondition implCondition = new FileNameRegularCondition(
                "-extensionimpl.xml");
        IFileSearchListener extensionFileSearchListener = new
                ExtensionFileSearchListener();
        service.regFSearachRsListener(extensionFileSearchListener,
                                      descCondition, implCondition);
    }

    /**
     * Snapshot of service items and extension containers stored in the registry. Its stream layout
     * is: local items, then EJB items, then extension containers. Each group is a short count
     * followed by each element's own fields. readExternal must read the groups in the same order
     * they are written.
     */
    public static class InterfaceContainer implements Externalizable {
        private static final long serialVersionUID = -9966553L;
        ArrayList localItems = new ArrayList(50);
        ArrayList ejbItems = new ArrayList(5);
        /**
         * The lists are created with the object, so readExternal adds to empty lists on a fresh
         * instance.
         */
        ArrayList extensionContainers = new ArrayList(100);

        public void writeExternal(ObjectOutput out) throws IOException {
            writeServices(out, localItems);
            writeServices(out, ejbItems);
            writeExtensions(out);
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            readServices(in, localItems, true);
            readServices(in, ejbItems, false);
            readExtensions(in);
        }

        private void writeExtensions(ObjectOutput out) throws IOException {
            int extensionCount = extensionContainers.size();
            // Only the low 16 bits of the count are written. A count above 32767 reads back
            // negative (40000 reads as -25536), so the read loop would add nothing.
            out.writeShort(extensionCount);
            for(int i=0; i<extensionCount; i++) {
                 // Every element is cast to ServerExtensionContainter, so the list may only hold
                 // that type when written.
                 FrameExtensionAccess.ServerExtensionContainter next = (FrameExtensionAccess.ServerExtensionContainter)extensionContainers.get(i);
                 next.writeFields(out);
            }
        }

        private void writeServices(ObjectOutput out, ArrayList items) throws IOException {
            int itemSize = items.size();
            // Same 16-bit count limit as writeExtensions: up to 32767 items round-trip.
            out.writeShort((short)itemSize);
            for(int i=0; i<itemSize; i++) {
                ServiceAccess.ServiceItem next = (ServiceAccess.ServiceItem)items.get(i);
                next.writeFields(out);
            }
        }

        private void readServices(ObjectInput in, ArrayList items, boolean isLocal) throws IOException {
            int itemSize = in.readShort();
            for(int i=0; i<itemSize; i++) {
                ServiceAccess.ServiceItem item = null;
                // The stream does not record the item type. isLocal picks it, so the call order in
                // readExternal must match the write order: local items first, then EJB items.
                if(isLocal)
                    item = new ServiceAccess.LocalItem();
                else
                    item = new ServiceAccess.EJBItem();
                item.readFields(in);
                items.add(item);
            }
        }

        private void readExtensions(ObjectInput in) throws IOException {
            int extensionCount = in.readShort();
            for(int i=0; i<extensionCount; i++) {
                // Created empty and then filled from the stream by readFields, mirroring
                // writeFields.
                FrameExtensionAccess.ServerExtensionContainter next = new FrameExtensionAccess.ServerExtensionContainter();
                next.readFields(in);
                extensionContainers.add(next);
            }
        }

        private void clear() {
            localItems.clear();
            ejbItems.clear();
            extensionContainers.clear();

            // After the lists are set to null, any further write, read or clear on this instance
            // throws NullPointerException.
            localItems = null;
            ejbItems = null;
            extensionContainers = null;
        }
    }

}
