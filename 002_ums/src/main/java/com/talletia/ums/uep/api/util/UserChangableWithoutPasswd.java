/*
 * Reports whether the current process can switch to a given OS user without a password. On Windows
 * it answers true directly; elsewhere it runs "ls" as that user through "su -" and treats exit
 * status 0 as success. main reports the answer as process exit code 0 or 1.
 */
package com.talletia.ums.uep.api.util;

import com.talletia.ums.uif.api.utils.process.ExeCmdManager;

import org.apache.log4j.Logger;

public class UserChangableWithoutPasswd
	{
	
	    private static Logger logger = Logger.getLogger(UserChangableWithoutPasswd.class);
	    
	    public static boolean isUserChangableWithoutPasswd(String toUserName)
	        {
	            try
	                {
	                    String osTypeString = System.getProperty("os.name");
	                    
	                    if (osTypeString.toLowerCase().contains("windows"))
	                        {
	                    
	                            return true;
	                        }
	                    
	                    // A null or empty name falls back to "oracle".
	                    if (toUserName == null || toUserName.equals(""))
	                        toUserName = "oracle";
	                    
	                    // The name is checked against the portable-name pattern before it goes
	                    // into the shell command string; names with spaces, quotes or other
	                    // characters return false.
	                    if (!isPortableUserName(toUserName))
	                        {
	                    
	                            return false;
	                        }
	                    
	                    String cmdString = "su - " + toUserName + " -c \"ls\"";
	                    
	                    ExeCmdManager exeCmdManager = new ExeCmdManager(cmdString, 10000L);
	                    
	                    int resultValue = exeCmdManager.exeCmd();
	                    
	                    // Only exit status 0 counts as success.
	                    if (resultValue != 0)
	                        {
	                    
	                            return false;
	                        }
	                    
	                    return true;
	                }
	            catch (Throwable e)
	                {
	    
	                    // Any Throwable, including a NullPointerException when os.name is absent,
	                    // is logged at debug level and yields false.
	                    logger.debug("", e);
	                    
	                    return false;
	                }
	        }
	    
	    // POSIX portable user name: letters, digits, '.', '_' and '-', not starting with '-'.
	    private static boolean isPortableUserName(String name)
	        {
	            return name.matches("[A-Za-z0-9._][A-Za-z0-9._-]*");
	        }
	    
	    public static void main(String[] args)
	        {
	            // Passing null tests the default user "oracle"; exit code 0 means the switch works
	            // without a password.
	            int result = (isUserChangableWithoutPasswd(null)) ? 0 : 1;
	            
	            System.exit(result);
	        }
	    
	}
