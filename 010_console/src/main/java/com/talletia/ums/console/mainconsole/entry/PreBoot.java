/*
 * Bootstrap entry point that reads "bootinfo.properties" from the context loader and builds a
 * ";"-separated list of class path entries from console.boot.classpathes, plus db.boot.classpath
 * when present. Each entry is resolved against a home directory two levels above this class's code
 * location and added to a child URLClassLoader. That loader becomes the thread's context loader,
 * and PreStartConsole.main is invoked through it with the same arguments.
 */
package com.talletia.ums.console.mainconsole.entry;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.StringTokenizer;

public class PreBoot
{
    public static void main(String[] args) throws Exception
    {
        String home = getHomeDir(PreBoot.class, 2);
        Properties p = new Properties();
        p.load(Thread.currentThread().getContextClassLoader().getResourceAsStream("bootinfo.properties"));
        String classpathes = p.getProperty("console.boot.classpathes");
        // The trailing ";" keeps the database entry separate; "a.jar;b.jar" plus "db.jar" gives
        // "a.jar;b.jar;db.jar".
        if (!classpathes.endsWith(";"))
        {
            classpathes += ";";
        }
        String dbpath = p.getProperty("db.boot.classpath");
        if (dbpath != null)
        {
            classpathes += dbpath;
        }
        // StringTokenizer skips empty tokens, so repeated or trailing ";" add nothing.
        StringTokenizer st = new StringTokenizer(classpathes, ";");
        // A loader of its own over the context loader takes the entries: since Java 9 the
        // application loader is no URLClassLoader.
        URLClassLoader classLoader = new BootClassLoader(Thread.currentThread().getContextClassLoader());
        // addURL is protected, so reflection is used to add entries to the loader.
        Method addURLMethod = BootClassLoader.class.getDeclaredMethod("addURL", new Class[] { URL.class });
        addURLMethod.setAccessible(true);
        
        
        while (st.hasMoreElements())
        {
            // home is null only when the code location could not be read; entries are then
            // resolved against the working directory.
            if (home == null)
            {
                addURLMethod.invoke(classLoader, new Object[] {
                        new File(st.nextToken()).toURI().toURL()
                });
            } else
            {
                addURLMethod.invoke(classLoader, new Object[] {
                        new File(home, st.nextToken()).toURI().toURL()
                });
            }
        }
        // Accessibility is reset once all entries are in.
        addURLMethod.setAccessible(false);
        Thread.currentThread().setContextClassLoader(classLoader);
        // The class is named as a string and called by reflection, so it is resolved through the
        // new loader, which first delegates to its parent.
        Class bootClass = classLoader.loadClass("com.talletia.ums.console.mainconsole.entry.PreStartConsole");
        Method mainMethod = bootClass.getMethod("main", new Class[] { String[].class });
        mainMethod.invoke(null, new Object[] { args });
        
    }
   
    
    /**
     * Starts with no URLs; entries arrive later through addURL.
     */
    private static class BootClassLoader extends URLClassLoader
    {
        BootClassLoader(ClassLoader parent)
        {
            super(new URL[0], parent);
        }

        protected void addURL(URL url)
        {
            super.addURL(url);
        }
    }

    /**
     * Takes the path of the jar or directory holding locateClass, climbs backCount parents and
     * returns it with a trailing separator; for example ".../x/lib/boot.jar" with backCount 2
     * gives ".../x/". It returns null if the location cannot be read.
     */
    private static String getHomeDir(Class locateClass, int backCount)
    {
        String homeDir = null;
        String path = null;
        try
        {
            path = locateClass.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
        } catch (Exception e1)
        {
            return null;
        }
        File file = new File(path);
        for (int i = 0; i < backCount; i++)
        {
            file = file.getParentFile();
        }
        try
        {
            homeDir = file.getCanonicalPath() + File.separator;
        } catch (IOException e)
        {
            // Falls back to the absolute path when the canonical one cannot be resolved.
            homeDir = file.getAbsolutePath() + File.separator;
        }
        return homeDir;
    }
}
