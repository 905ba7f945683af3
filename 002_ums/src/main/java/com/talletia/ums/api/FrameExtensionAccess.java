package com.talletia.ums.api;

import com.talletia.ums.api.usf.bsf.system.Path;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Extension registry of the frame. An extension point is declared by an element of a
 * *-extensiondesc.xml file and implemented by the elements of *-extensionimpl.xml files:
 * 
 * <pre>
 * &lt;extensiondesc&gt;&lt;extension-point id="..."/&gt;&lt;/extensiondesc&gt;
 * &lt;extensionimpl&gt;
 *   &lt;extension-point id="..."&gt;
 *     &lt;extension type="..." class="..."/&gt;      an object of the class, made on first use
 *     &lt;extension type="..." path="ums/node/ppu/pmu/function"/&gt;   a server extension: the EMB path
 *   &lt;/extension-point&gt;
 * &lt;/extensionimpl&gt;
 * </pre>
 * 
 * ServerApiBind fills serverContainerMap from the files it finds; injectExtensionBinding and
 * tryToInjectExtensionBindings fill containerMap. Lookups ask serverContainerMap first, then
 * containerMap. An unknown ID gives null or an empty array.
 */
public class FrameExtensionAccess {

    private static final Logger logger = Logger.getLogger(FrameExtensionAccess.class);

    /**
     * Containers bound by injectExtensionBinding, by extension ID.
     */
    public static Map<String, ExtensionContainter> containerMap = new ConcurrentHashMap<String, ExtensionContainter>();

    /**
     * Containers read from the desc and impl files by ServerApiBind, by extension ID.
     */
    public static Map<String, ExtensionContainter> serverContainerMap = new ConcurrentHashMap<String, ExtensionContainter>();

    /**
     * A server container hides an injected one with the same ID.
     */
    private static ExtensionContainter findContainer(String ID) {
        ExtensionContainter container = serverContainerMap.get(ID);
        return container != null ? container : containerMap.get(ID);
    }

    /**
     * @return the object of the first implementation of the given type, or null
     */
    public static Object getExtension(String ID, String type) {
        Object[] all = getExtensions(ID, type);
        return all.length > 0 ? all[0] : null;
    }

    /**
     * @return the objects of the implementations of the given type, in registration order
     */
    public static Object[] getExtensions(String ID, String type) {
        List<Object> result = new ArrayList<Object>();
        ExtensionContainter container = findContainer(ID);
        if (container != null) {
            for (ServerExtensionImpl impl : container.impls) {
                // Server implementations carry only a path, so they have no object and are
                // skipped.
                if (impl.className != null && impl.type.equals(type)) {
                    addObject(result, ID, impl);
                }
            }
        }
        return result.toArray();
    }

    /**
     * @return the objects of all implementations of the extension point, in registration order
     */
    public static Object[] getExtensions(String ID) {
        List<Object> result = new ArrayList<Object>();
        ExtensionContainter container = findContainer(ID);
        if (container != null) {
            for (ServerExtensionImpl impl : container.impls) {
                if (impl.className != null) {
                    addObject(result, ID, impl);
                }
            }
        }
        return result.toArray();
    }

    private static void addObject(List<Object> result, String ID, ServerExtensionImpl impl) {
        try {
            // A class that fails to load or build is logged and left out, so the array can be
            // shorter than the implementation list. The object stays null, so the next lookup
            // tries again.
            result.add(impl.getObject());
        }
        catch (Exception e) {
            logger.error("Unable to create extension " + impl.className + " of '" + ID + "'", e);
        }
    }

    /**
     * @return the types of the implementations of the extension point, each once
     */
    public static String[] getExtensionTypes(String ID) {
        Set<String> types = new LinkedHashSet<String>();
        ExtensionContainter container = findContainer(ID);
        if (container != null) {
            for (ServerExtensionImpl impl : container.impls) {
                // Counts server implementations too, unlike getExtensions.
                types.add(impl.type);
            }
        }
        return types.toArray(new String[types.size()]);
    }

    /**
     * @return the path of the first server implementation of the given type, or null
     */
    public static Path getServerExtension(String ID, String type) {
        Path[] all = getServerExtensions(ID, type);
        return all.length > 0 ? all[0] : null;
    }

    /**
     * @return the paths of the server implementations of the given type
     */
    public static Path[] getServerExtensions(String ID, String type) {
        return getPaths(ID, type);
    }

    /**
     * @return the paths of all server implementations of the extension point
     */
    public static Path[] getServerExtensionsAll(String ID) {
        return getPaths(ID, null);
    }

    /**
     * Same as getServerExtensionsAll: every server implementation of the extension point.
     */
    public static Path[] getServerExtensions(String ID) {
        return getPaths(ID, null);
    }

    private static Path[] getPaths(String ID, String type) {
        List<Path> result = new ArrayList<Path>();
        ExtensionContainter container = findContainer(ID);
        if (container != null) {
            for (ServerExtensionImpl impl : container.impls) {
                // A null type means any type. Implementations with a class but no path are
                // skipped.
                if (impl.path != null && (type == null || impl.type.equals(type))) {
                    result.add(Path.getInstanceByString(impl.path));
                }
            }
        }
        return result.toArray(new Path[result.size()]);
    }

    /**
     * Binds the extension points of the desc file and their implementations from the impl file.
     * A file that cannot be read or parsed is an Error.
     */
    public static void injectExtensionBinding(File descFile, File extensionImplFile) {
        try {
            // Desc before impl: readImplFile drops implementations whose ID has no container yet.
            readDescFile(descFile);
            readImplFile(extensionImplFile, null);
        }
        catch (Exception e) {
            throw new Error("Unable to bind the extensions of '" + descFile + "' and '" + extensionImplFile + "'", e);
        }
    }

    /**
     * Binds the extension points of all desc files, then the implementations of all impl files,
     * whose classes are loaded through implClassLoader. A file that cannot be read is logged and
     * skipped.
     */
    public static void tryToInjectExtensionBindings(File[] descFiles, File[] extensionImplFiles,
            ClassLoader implClassLoader) {
        // All desc files go first, so an impl file may name a point declared in any desc file.
        for (int i = 0; descFiles != null && i < descFiles.length; i++) {
            try {
                readDescFile(descFiles[i]);
            }
            catch (Exception e) {
                logger.error("Unable to read extension desc file " + descFiles[i], e);
            }
        }
        for (int i = 0; extensionImplFiles != null && i < extensionImplFiles.length; i++) {
            try {
                readImplFile(extensionImplFiles[i], implClassLoader);
            }
            catch (Exception e) {
                logger.error("Unable to read extension impl file " + extensionImplFiles[i], e);
            }
        }
    }

    private static Element readRoot(File f) throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder();
        Document document = builder.build(f);
        return document.getRootElement();
    }

    private static void readDescFile(File descFile) throws JDOMException, IOException {
        Iterator it = readRoot(descFile).getChildren().iterator();
        while (it.hasNext()) {
            ServerExtensionDesc desc = new ServerExtensionDesc((Element) it.next());
            // A point declared twice keeps its first container. One already in serverContainerMap
            // is not added to containerMap.
            if (findContainer(desc.extensionID) == null) {
                containerMap.put(desc.extensionID, new ServerExtensionContainter(desc));
            }
        }
    }

    private static void readImplFile(File implFile, ClassLoader loader) throws JDOMException, IOException {
        Iterator it = readRoot(implFile).getChildren().iterator();
        while (it.hasNext()) {
            Element extensionElement = (Element) it.next();
            // The id attribute is required: without it trim throws, and the rest of the file is
            // not read.
            String extensionID = extensionElement.getAttributeValue("id").trim();
            ExtensionContainter container = findContainer(extensionID);
            if (container == null) {
                logger.info("No extensiondesc found. ExtensionID='" + extensionID + "'; file='" + implFile + "'.");
                continue;
            }
            Iterator itor = extensionElement.getChildren().iterator();
            while (itor.hasNext()) {
                ServerExtensionImpl impl = new ServerExtensionImpl((Element) itor.next());
                // A null loader makes getObject use the context loader, then this class's loader.
                impl.loader = loader;
                // Goes into whichever container was found, server ones included. Nothing stops
                // duplicates: an implementation read twice is listed twice.
                container.addImpl(impl);
            }
        }
    }

    /**
     * An extension point and its implementations.
     */
    public static class ExtensionContainter {
        public ServerExtensionDesc desc;

        /**
         * Iteration works on a snapshot, so binding files while a lookup runs does not throw.
         */
        protected List<ServerExtensionImpl> impls = new CopyOnWriteArrayList<ServerExtensionImpl>();

        public void addImpl(ServerExtensionImpl impl) {
            impls.add(impl);
        }

        /**
         * Removes the implementations equal to the given one (same type, class and path).
         */
        public void removeImpl(ServerExtensionImpl impl) {
            // List.remove drops only the first equal entry; a duplicate stays.
            impls.remove(impl);
        }
    }

    /**
     * A container that ServerApiBind reads from the files and caches in the registry, in the
     * field order of writeFields.
     */
    public static class ServerExtensionContainter extends ExtensionContainter {

        public ServerExtensionContainter() {
        }

        public ServerExtensionContainter(ServerExtensionDesc desc) {
            this.desc = desc;
        }

        /**
         * Only the ID and the implementations are written; loaders and created objects are not.
         */
        public void writeFields(ObjectOutput out) throws IOException {
            out.writeUTF(desc.extensionID);
            out.writeShort(impls.size());
            for (ServerExtensionImpl impl : impls) {
                impl.writeFields(out);
            }
        }

        public void readFields(ObjectInput in) throws IOException {
            desc = new ServerExtensionDesc();
            desc.extensionID = in.readUTF();
            // readShort is signed, so only counts up to 32767 read back as written.
            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                ServerExtensionImpl impl = new ServerExtensionImpl();
                impl.readFields(in);
                // Appends to what the list already holds, so call this on a fresh container.
                impls.add(impl);
            }
        }
    }

    /**
     * The declaration of an extension point: its ID, from the "id" attribute.
     */
    public static class ServerExtensionDesc {
        public String extensionID;

        ServerExtensionDesc() {
        }

        public ServerExtensionDesc(Element extensionDescElement) {
            extensionID = extensionDescElement.getAttributeValue("id").trim();
        }
    }

    /**
     * One implementation: its type, and the class of its object or the EMB path of the process
     * that serves it.
     */
    public static class ServerExtensionImpl {
        public String type;

        public String className;

        public String path;

        private transient ClassLoader loader;

        private transient Object object;

        ServerExtensionImpl() {
        }

        public ServerExtensionImpl(Element implElement) {
            // A missing type becomes "", so type is never null and equals and hashCode need no
            // null check.
            type = implElement.getAttributeValue("type", "").trim();
            className = trim(implElement.getAttributeValue("class"));
            path = trim(implElement.getAttributeValue("path"));
        }

        private static String trim(String s) {
            return s == null ? null : s.trim();
        }

        /**
         * Synchronized so concurrent first use still makes a single shared object.
         */
        synchronized Object getObject() throws Exception {
            if (object == null) {
                ClassLoader l = loader;
                if (l == null) {
                    l = Thread.currentThread().getContextClassLoader();
                }
                if (l == null) {
                    l = FrameExtensionAccess.class.getClassLoader();
                }
                // Needs a no-argument constructor this class can reach. The object is made once
                // and shared by every caller.
                object = Class.forName(className, true, l).getDeclaredConstructor().newInstance();
            }
            return object;
        }

        void writeFields(ObjectOutput out) throws IOException {
            out.writeUTF(type);
            // writeUTF rejects null, so null is written as "" and readFields turns "" back into
            // null.
            out.writeUTF(className == null ? "" : className);
            out.writeUTF(path == null ? "" : path);
        }

        void readFields(ObjectInput in) throws IOException {
            type = in.readUTF();
            className = in.readUTF();
            path = in.readUTF();
            if (className.length() == 0) {
                className = null;
            }
            if (path.length() == 0) {
                path = null;
            }
        }

        public boolean equals(Object o) {
            if (!(o instanceof ServerExtensionImpl)) {
                return false;
            }
            ServerExtensionImpl other = (ServerExtensionImpl) o;
            // The loader and the created object play no part in equality.
            return type.equals(other.type) && same(className, other.className) && same(path, other.path);
        }

        public int hashCode() {
            // Hashing type alone fits equals, since equal implementations share their type.
            return type.hashCode();
        }

        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
