/*
 * Reads the enable flag, install user and running user from usermanagement.xml under an install
 * path into one shared instance, then uses them to check and set who owns files and who may run
 * install steps. getInstance creates that instance once with double-checked locking, and
 * resetInstance reloads the same object's fields in place. setOwner and checkFileOwner do nothing
 * unless management is enabled, and they branch on whether the install user is root. The static
 * checks compare the current or given OS user with the stored users and always pass on Windows.
 * getUserGroup runs id through a shell to get a user's primary group name.
 */
package com.talletia.ums.uif.api.utils;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.utils.process.ExeCmdManager;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class UserManagementUtil
{
    /**
     * Resolved against the install path in loadUsersInfo, giving for example
     * <install>/uif/conf/usermanagement.xml.
     */
    private static final String USER_MANAGEMENT_FILE_RELPATH = "uif" + File.separator + "conf" + File.separator + "usermanagement.xml";
    private static final String ENABLE_ATT = "enable";
    private static final String INSTALL_USER = "installuser";
    private static final String RUNNING_USER = "runninguser";
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees the fully
     * loaded fields.
     */
    private static volatile UserManagementUtil instance = null;
    private static String AGENT_PATH = "ums-server/utils/syn";
    
    /**
     * These defaults (disabled, empty names) remain when the path is null or the file does not
     * exist.
     */
    private boolean enableUserManager = false; 
    
    private String installUser = "";
    
    private String runningUser = "";

    private UserManagementUtil(String installPath) throws Exception
    {
        loadUsersInfo(installPath);
    }
    
    /**
     * The path only matters for the first successful creation; later calls return the same
     * instance whatever path they pass. If loading throws, null is returned and instance stays
     * null, so the next call tries again.
     */
    public static UserManagementUtil getInstance(String installPath)
    {
        if(instance == null)
        {
            synchronized(UserManagementUtil.class)
            {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if(instance == null)
                {
                    try
                    {
                        instance = new UserManagementUtil(installPath);
                    }
                    catch(Exception e)
                    {
                        return null;
                    }
                }
            }
        }
        return instance;
    }
    
    public boolean isEnableUserManager()
    {
        return this.enableUserManager;
    }
    
    public String getInstallUser()
    {
        return this.installUser;
    }
    
    public String getRunningUser()
    {
        return this.runningUser;
    }
    
    private void loadUsersInfo(String installPath) throws Exception
    {
        if(installPath == null)
        {
            return;
        }
        
        File xmlFile = new File(installPath, USER_MANAGEMENT_FILE_RELPATH);
        if(!xmlFile.exists())
        {
            return;
        }
        
        // False makes the parser non-validating, so the file is not checked against a DTD.
        SAXBuilder builder = new SAXBuilder(false);
        Document doc = null;
        try
        {
            doc = builder.build(xmlFile.toURI().toURL());
        }
        catch(JDOMException e)
        {
            e.printStackTrace();
            System.out.println("Fail to load the file " + xmlFile);
            // Parse and I/O errors are rethrown as a plain Exception, which getInstance turns into
            // null and resetInstance only logs.
            throw new Exception("Fail to load the file " + xmlFile);
        }
        catch(IOException e)
        {
            e.printStackTrace();
            System.out.println("Fail to load the file " + xmlFile);
            throw new Exception("Fail to load the file " + xmlFile);
        }

        Element userManagementElement = doc.getRootElement();
        if(userManagementElement != null)
        {
            String enableString = userManagementElement.getAttributeValue(ENABLE_ATT);
            if(enableString != null)
            {
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // value turns management off.
                setEnableUserManager(Boolean.parseBoolean(enableString));
            }
            
            Element installUserElement = userManagementElement.getChild(INSTALL_USER);
            if(installUserElement != null)
            {
                // JDOM getText returns the text untrimmed, so surrounding whitespace makes later
                // equality checks with names such as "root" fail.
                setInstallUser(installUserElement.getText());
            }
            
            Element runningUserElement = userManagementElement.getChild(RUNNING_USER);
            if(runningUserElement != null)
            {
                setRunningUser(runningUserElement.getText());
            }
        }
    }
    
    public void setOwner(String filePath) throws InstallException
    {
        if(!isEnableUserManager())
        {
            return;
        }

        // Ownership changes only when root installs for another user. For example, install user
        // root and running user ums hand the file to ums, while root for both leaves it alone.
        if(getInstallUser().equals("root") && !(getInstallUser().equals(getRunningUser())))
        {
            FileInfoUtil.setOwner(filePath, getRunningUser());
        }
    }

    public void checkFileOwner(String filePath, String inputUser) throws InstallException
    {
        // The owner check applies only when management is enabled and the install user is not
        // root.
        if(!isEnableUserManager() || getInstallUser().equals("root"))
        {
            return;
        }

        String owner = FileInfoUtil.getFileOwner(filePath);
        if (getRunningUser().equals(owner))
        {
            return;
        }

        // A caller-supplied user is accepted as a second valid owner besides the stored running
        // user.
        if(inputUser != null && inputUser.equals(owner))
        {
            return;
        }

        throw new InstallException("The owner of " + filePath + " is " + owner
                + ", can not match the running user " + getRunningUser());
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Enable user management:" + isEnableUserManager()).append("\r\n");
        return sb.toString();
    }
    
    public void setEnableUserManager(boolean enableUserManager)
    {
        this.enableUserManager = enableUserManager;
    }
    
    public void setInstallUser(String installUser)
    {
        this.installUser = installUser;
    }
    
    public void setRunningUser(String runningUser)
    {
        this.runningUser = runningUser;
    }
    
    /**
     * The fields are cleared first so values from an earlier file cannot survive. If the path is
     * null or the file is missing, both users stay null, not the empty strings set at
     * construction, and load errors are only printed.
     */
    public void resetInstance(String installPath)
    {
        setEnableUserManager(false);
        setInstallUser(null);
        setRunningUser(null);
        
        if(installPath == null)
        {
            return;
        }

        try
        {
            loadUsersInfo(installPath);
        }
        catch(Exception e)
        {
            System.out.println("Fail to load user management information from " + installPath);
        }
    }

    /**
     * Returns false only when management is enabled, a running user is stored and it differs from
     * the current user. A null currentUser falls back to the JVM's user.name. A null path or a
     * failed load throws.
     */
    public static boolean checkValidRunningUser(String installPath, String currentUser)
            throws Exception
    {
        if (isWindows())
        {
            return true;
        }
        
        if(installPath == null)
        {
            System.out.println("Input path can not be null.");
            throw new Exception("Input path can not be null.");
        }
        
        UserManagementUtil uepUserManager = UserManagementUtil.getInstance(installPath);
        if(uepUserManager == null)
        {
            throw new Exception("Fail to load user management information from " + installPath);
        }
        
        if(currentUser ==null)
        {
            currentUser = getCurrentUser();
        }

        System.out.println("Current user is " + currentUser);
        String storedRunningUser = uepUserManager.getRunningUser();
        System.out.println("Stored running user is " + storedRunningUser);
        if( uepUserManager.isEnableUserManager() &&
            storedRunningUser != null &&
            (!storedRunningUser.equals(currentUser)) )
        {
            System.out.println("Current user is invalid, please change correct user.");
            return false;
        }

        return true;
    }

    /**
     * Same rule as checkValidRunningUser, applied to the stored install user.
     */
    public static boolean checkValidInstallUser(String installPath, String currentUser)
            throws Exception
    {
        if (isWindows())
        {
            return true;
        }
        
        if(installPath == null)
        {
            System.out.println("Input path can not be null.");
            throw new Exception("Input path can not be null.");
        }
        
        UserManagementUtil uepUserManager = UserManagementUtil.getInstance(installPath);
        if(uepUserManager == null)
        {
            throw new Exception("Fail to load user management information from " + installPath);
        }
        
        if(currentUser ==null)
        {
            currentUser = getCurrentUser();
        }

        System.out.println("Current user is " + currentUser);
        String storedInstallUser = uepUserManager.getInstallUser();
        System.out.println("Stored install user is " + storedInstallUser);
        boolean reFlag = true;
        if( uepUserManager.isEnableUserManager() &&
            storedInstallUser != null &&
            (!storedInstallUser.equals(currentUser)) )
        {
            System.out.println("Current user is invalid, please change correct user.");
            reFlag = false;
        }

        return reFlag;
    }
    
    public static boolean isWindows()
    {
        Properties env = System.getProperties();
        String osName = env.getProperty("os.name");
        // Substring match, so an os.name value such as "Windows 10" counts as Windows.
        if (osName.indexOf("Windows") >= 0)
        {
            return true;
        }
        return false;
    }

    public static String getCurrentUser()
    {
        String user = System.getProperty("user.name");
        System.out.println("Current user:" + user);
        return user;
    }

    public static String getUserGroup(String user) throws Exception
    {
        if (user == null || "".equals(user.trim()))
        {
            System.out.println("user is null." + user);
            return null;
        }

        String group = null;
        // the user name is passed as a positional argument so the shell never interprets it
        String cmd = "id \"$1\"|awk '{print $2}'";
        String[] cmds = new String[5];
        cmds[0] = "/bin/sh";
        cmds[1] = "-c";
        cmds[2] = cmd;
        // The shell binds this argument to $0, so the user name that follows becomes $1.
        cmds[3] = "sh";
        cmds[4] = user;
        ExeCmdManager exeCmdManager = new ExeCmdManager(cmds, true);
        int returnVal = exeCmdManager.exeCmd();
        if(returnVal != 0 )
        {
            throw new Exception("Fail to get group of user:" + user);
        }
        
        String[] results = exeCmdManager.getInputStreamResults();
        if (results != null && results.length > 0)
        {
            // Only the first output line is used; awk has already reduced it to the second field.
            group = results[0];
        }

        if(group == null || "".equals(group.trim()))
        {
            System.out.println("Get user group is null." + user);
            return group;
        }

        // output looks like gid=100(users); keep only the group name
        if(group.startsWith("gid="))
        {
            int index1 = group.indexOf("(");
            int index2 = group.indexOf(")");
            // For "gid=100(users)", index1 is 7 and index2 is 13, so substring(8, 13) gives
            // "users".
            if(index1 > 0 && index2 > 0)
            {
                group = group.substring(index1+1, index2);
            }
        }

        return group;
    }
}
