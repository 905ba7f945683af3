/*
 * Static helpers that read or change the owner, group and mode of a path by running shell commands
 * through /bin/sh -c with ExeCmdManager. Each caller-supplied value goes into the command through
 * quoteShellArg, so paths with spaces or shell characters stay a single argument. The getters pipe
 * ls -ld into awk and return the first output line. The setters run chown or chmod, recursive with
 * -R unless CMDType.NONRECURSION is passed. In every method that runs a command, a non-zero exit
 * code from the shell becomes an InstallException.
 */
package com.talletia.ums.uif.api.utils;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.utils.process.ExeCmdManager;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * 对应文件或者文件夹信息获取共通类，提供获取文件或文件夹对应的Owner，访问权限操作。
 * FileInfoUtil.java
 * com.talletia.ums.uif.api.utils
 */
public class FileInfoUtil
{
    private static Logger logger = Logger.getLogger(FileInfoUtil.class);
    
    /**
     * 用于批量设置用户权限的枚举类
     */
    public static enum CMDType
    {
    	/**相应的命令是递归的*/
        RECURSION,
        /**相应的命令是非递归的，"chown -R"和"chown"等*/
        NONRECURSION;
    }
    
    /**
     * 获取相应的文件或者文件夹的用户 <br>
     * 使用了linux的命令获取
     * 1）如果文件或者文件夹不存在，返回null
     * 2）如果没有对应获取Owner的权限，抛出异常
     * 
     * @param filePath
     *            文件或者文件夹的绝对路径.
     * @return 文件或者文件夹的用户.
     * @throws InstallException 获取权限错误抛出.
     *             String
     */
    public static String getFileOwner(String filePath) throws InstallException
    {
        // 默认的是null
        String owner = null;
        
        File file = new File(filePath);
        
        // A missing path returns null before any command runs, so null means either no file or no
        // output line.
        if (!file.exists())
        {
        	logger.debug(filePath + " does not exist.");
            return owner;
        }
        
        String fileAbsolutePath = filePath;
        
        // ls -ld lists the path itself even when it is a directory, and awk prints the third
        // field; the line drwxr-x--- 2 uif uifgrp 4096 ... yields uif.
        String cmd = "ls -ld " + quoteShellArg(fileAbsolutePath) + "|awk '{print $3}'";
        
        String[] cmds = new String[]{ "/bin/sh", "-c", cmd };
        
        // The getters pass true as the second argument and then read getInputStreamResults; the
        // setters use the one-argument constructor and read no output.
        ExeCmdManager exeCmdManager = new ExeCmdManager(cmds, true);
        
        final int returnVal = exeCmdManager.exeCmd();
        
        // 命令执行失败
        if (returnVal != 0)
        {
            throw new InstallException("Fail to get owner of file:" + filePath);
        }
        
        String[] results = exeCmdManager.getInputStreamResults();
        
        // Only the first output line counts; no output leaves the result null.
        if ((results != null) && (results.length > 0))
        { // 获得Owner的结果
            owner = results[0];
        }
        
        return owner;
    }
    
    /**
     * 获取相应的文件或者文件夹的访问权限 <br>
     * 使用了linux的命令获取.
     * 1）如果文件或者文件夹不存在，返回null
     * 2）如果没有对应获取Rights的权限，抛出异常
     * 
     * @param filePath
     *            文件或者文件夹的绝对路径.
     * @return 文件或者文件夹的用户的访问权限.
     * @throws InstallException 获得用户的访问权限错误抛出.
     *             String
     */
    public static String getFileAccessRights(String filePath) throws InstallException
    {
        // 默认的是null
        String accessRights = null;
        
        File file = new File(filePath);
        
        if (!file.exists())
        {
        	logger.debug(filePath + " does not exist.");
            return accessRights;
        }
        
        String fileAbsolutePath = filePath;
        
        // Field 1 is the symbolic mode string, such as drwxr-x---, not the four-digit octal form
        // that setAccessRights takes.
        String cmd = "ls -ld " + quoteShellArg(fileAbsolutePath) + "|awk '{print $1}'";
        
        String[] cmds = new String[]{ "/bin/sh", "-c", cmd };
        
        ExeCmdManager exeCmdManager = new ExeCmdManager(cmds, true);
        
        final int returnVal = exeCmdManager.exeCmd();
        
        // 命令执行失败
        if (returnVal != 0)
        {
            throw new InstallException("Fail to get rights of file:" + filePath);
        }
        
        String[] results = exeCmdManager.getInputStreamResults();
        
        if ((results != null) && (results.length > 0))
        { // 获得Rights的结果
            accessRights = results[0];
        }
        
        return accessRights;
    }
    
    /**
     * 获取相应的文件或者文件夹的用户组 <br>
     * 使用了linux的命令获取.
     * 1.文件或者文件夹不存在，返回null
     * 2.无法获取Rights的权限，抛出异常
     * 
     * @param filePath 文件或者文件夹的绝对路径.
     * @return 文件或者文件夹的用户组.
     * @throws InstallException 获取文件或文件夹组异常异常
     *             String
     */
    public static String getFileOwnerUserGroup(String filePath) throws InstallException
    {
        // accessRights默认返回的是null
        String accessRights = null;
        
        File file = new File(filePath);
        
        if (!file.exists())
        {
        	logger.debug(filePath + " does not exist.");
            return accessRights;
        }
        
        String fileAbsolutePath = filePath;
        
        // Field 4 is the group column; for drwxr-x--- 2 uif uifgrp ... it yields uifgrp.
        String cmd = "ls -ld " + quoteShellArg(fileAbsolutePath) + "|awk '{print $4}'";
        
        String[] cmds = new String[]{ "/bin/sh", "-c", cmd };
        
        ExeCmdManager exeCmdManager = new ExeCmdManager(cmds, true);
        
        final int returnVal = exeCmdManager.exeCmd();
        
        // 命令执行失败
        if (returnVal != 0)
        {
            throw new InstallException("Fail to get rights of file:" + filePath);
        }
        
        String[] results = exeCmdManager.getInputStreamResults();
        
        if ((results != null) && (results.length > 0))
        { // 获得用户组的结果
            accessRights = results[0];
        }
        return accessRights;
    }
    
	/**
	 * 设置相应文件或者文件夹的用户,若对应的文件或文件不存在，则提示信息
	 * 写入日志文件，若没有相应的权限，抛出异常.
	 * @param filePath 文件或者文件夹的绝对路径
	 * @param newOwner 要设置的用户.
     * @exception InstallException 若设置文件或者文件夹的用户出错时抛出此异常
	 * void
	 */
	public static void setOwner(final String filePath,final String newOwner) throws InstallException
	{
	    // Defaults to chown -R, so a directory's whole tree changes owner.
	    setOwner(filePath, newOwner, CMDType.RECURSION);
	}
    /**
     * 设置相应文件或者文件夹的用户,若对应的文件或文件不存在，则提示信息
     * 写入日志文件，若没有相应的权限，抛出异常.
     * @param filePath 文件或者文件夹的绝对路径
     * @param newOwner 要设置的用户.
     * @param type 命令参数是否包括递归参数（-R）。在chown的命令中，chown -R 和chown表示不同的命令
     * @exception InstallException 若设置文件或者文件夹的用户出错时抛出此异常
     * void
     */
    public static void setOwner(final String filePath,final String newOwner,CMDType type) throws InstallException
    {
        File file = new File(filePath);
        
        // A missing path is only logged at debug; the command still runs, and chown's non-zero
        // exit on a missing path then raises InstallException.
        if (!file.exists())
        {
            logger.debug("The file does not exist:" + file);
        }
        
        String fileAbsolutePath = filePath;
        
        // Built with -R first and replaced only for NONRECURSION. Example: owner uif and path
        // /opt/a b give chown -R 'uif' '/opt/a b'.
        String cmd = "chown -R " + quoteShellArg(newOwner) + " " + quoteShellArg(fileAbsolutePath);

        if(CMDType.NONRECURSION==type)
        {
            cmd = "chown " + quoteShellArg(newOwner) + " " + quoteShellArg(fileAbsolutePath);
        }
        
        String[] cmds = new String[]{ "/bin/sh", "-c", cmd };
        
        ExeCmdManager exeCmdManager = new ExeCmdManager(cmds);
        
        final int returnVal = exeCmdManager.exeCmd();
        
        // 命令执行失败
        if (returnVal != 0)
        {
            throw new InstallException("Fail to set owner of file:" + filePath);
        }
    }
	
	/**
     * 设置相应文件或者文件夹的Rights,若对应的文件或文件不存在，则提示信息
     * 写入日志文件，若没有相应的权限，抛出异常 <br>
     * 调用chmod -R命令
	 * 
     * @param filePath
     *            文件或者文件夹的绝对路径.
     * @param accessRights
     *            用户的权限，用4个八进制的数表示，如0777等.
     * @exception InstallException
     *                若设置文件或者文件夹的用户权限出错时抛出此异常
     *                      void
     */
    public static void setAccessRights(final String filePath,final String accessRights) throws InstallException
    {
        // Defaults to the recursive chmod -R form, changing every entry below a directory.
        setAccessRights(filePath, accessRights, CMDType.RECURSION);
    }
    
    
    /**
     * 设置相应文件或者文件夹的Rights,若对应的文件或文件不存在，则提示信息
     * 写入日志文件，若没有相应的权限，抛出异常
     * 
     * @param filePath
     *            文件或者文件夹的绝对路径.
     * @param accessRights
     *            用户的权限，用4个八进制的数表示，如0777等.
     * @param type 命令参数是否包括递归参数（-R）。在chmod的命令中-R 和非-R表示不同的命令
     * @exception InstallException
     *                若设置文件或者文件夹的用户权限出错时抛出此异常
     *                      void
     */
    public static void setAccessRights(final String filePath,final String accessRights,CMDType type) throws InstallException
    {
        File file = new File(filePath);
        
        // As in setOwner, a missing path is only logged; chmod then exits non-zero and
        // InstallException follows.
        if (!file.exists())
        {
        	logger.debug("The file does not exist:" + file);
        }
        
        String fileAbsolutePath = filePath;
        
        // accessRights is quoted like the path, so any mode chmod accepts, octal such as 0750 or
        // symbolic, passes through unchanged.
        String cmd = "chmod -R " + quoteShellArg(accessRights) + " " + quoteShellArg(fileAbsolutePath);

        if(CMDType.NONRECURSION==type)
        {
            cmd = "chmod " + quoteShellArg(accessRights) + " " + quoteShellArg(fileAbsolutePath);
        }
        
        String[] cmds = new String[]{ "/bin/sh", "-c", cmd };
        
        ExeCmdManager exeCmdManager = new ExeCmdManager(cmds);
        
        final int returnVal = exeCmdManager.exeCmd();
        
        // 命令执行失败
        if (returnVal != 0)
        {
            throw new InstallException("Fail to set rights of file:" + filePath);
        }
    }
    
    /**
     * 对应的权限枚举类，用于Linux中用于返回返回每种权限对应的权限字符串
     */
    public static enum AccessRights
    {
    	/**
    	 * 权限为所有用户读写，如DistributedCache对应的日志文件夹，
    	 * 日志文件等文件夹.
    	 */
        MAXRIGHTS,
        /**
         * 权限为所有用户读，当前用户可具有创建权限，如UIF安装目录下的conf，
         * 该目录下的文件，bin目录下的文件等.
         */
        MIDRIGHTS,
        /**
         * 权限为当前用户可读写，所属用户组可读.
         */
        MINRIGHTS;
        
        /**
         * 获取当前对应的权限字符串
         * 当前默认对应的权限字符串为0777.
         * @return 当前对应的权限，用4个八进制的数表示.
         * String
         */
        public String getRights()
        {
            // MAXRIGHTS keeps this default. 0777 gives read, write and execute to everyone; 0755
            // gives the owner all three and group and others read and execute; 0750 gives the
            // owner all three, the group read and execute, and others nothing.
            String currentRight = "0777";
            
            switch (this)
            {
                // 所有用户读写权限的启动文件, 如distribute_cache目录下的log,data等文件夹
                case MAXRIGHTS:
                    break;
                // 只读权限，当前用户、用户组对应、其他用户对应
                case MIDRIGHTS:
                    currentRight = "0755"; 
                    break;
                //对当前用户可读写， 对应用户组对应读权限
                case MINRIGHTS: 
                    currentRight = "0750"; 
                    break;
                // Not reachable with the three current constants; a constant added without a case
                // would get 0777.
                default: 
                    break;
            }
            
            return currentRight;
        }
    }



    /**
     * 设置相应文件或者文件夹的Rights,若对应的文件或文件不存在，则提示信息
     * 写入日志文件，若没有相应的权限，抛出异常
     * @param filePath 文件或文件夹信息
     * @param accessRights 对应的权限模式，默认为递归的语句{@link #setAccessRights(String, AccessRights, CMDType)} 
     * @throws InstallException  权限错误抛出此异常.
     */
    public static void setAccessRights(final String filePath,final AccessRights accessRights) throws InstallException
    {
        // Defaults to the recursive form, as the String overload does.
        setAccessRights(filePath,accessRights,CMDType.RECURSION);
    }

    /**
     * 设置相应文件或者文件夹的Rights,若对应的文件或文件不存在，则提示信息
     * 写入日志文件，若没有相应的权限，抛出异常
     * @param filePath 文件或文件夹信息
     * @param accessRights 对应的权限模式
     * @param type 命令参数是否包括递归参数（-R）。在chmod的命令中-R 和非-R表示不同的命令
     * @throws InstallException  权限错误抛出此异常.
     */
    public static void setAccessRights(final String filePath,final AccessRights accessRights,CMDType type) throws InstallException
    {
        // Converts the enum to its octal string and reuses the String overload, so quoting, the -R
        // choice and error handling are shared.
        setAccessRights(filePath,accessRights.getRights(),type);
    }

    /**
     * 将参数用单引号包裹，作为shell命令中的单个参数.
     * @param arg 参数
     * @return 单引号包裹后的参数.
     */
    private static String quoteShellArg(String arg)
    {
        // Each embedded single quote becomes '\'' which closes the quote, adds an escaped quote
        // and reopens. Example: it's becomes 'it'\''s'. String.valueOf turns a null argument into
        // the text null.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }
}
