/*
 * Helpers for the FTP client: they normalize remote paths, parse Unix "ls -l" style listing lines,
 * turn wildcard patterns into Java regexes, delete local trees and render a local File as a
 * listing line. getDetailedInfo writes the same nine-token layout (permissions, links, user,
 * group, size, three date tokens, name) that getFileSizeByDirDetail, getPartInfoByDetail and
 * getFileNameByDirDetail read back. isFile(FtpContext, String) opens its own FtpClntImpl, lists
 * the parent directory and matches names with getFileNameByDirDetail. Date text comes from a
 * static Calendar and per-thread SimpleDateFormat objects.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.util;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.impl.FtpClntImpl;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * 类描述 : 工具类
 */
public class Toolkits {
    private static final Logger LOG = LogWrapper.getLogger(Toolkits.class.getName());

    private static final int SB_SIZE = 13;

    /**
     * Factors for 183 days in milliseconds, which getUnixDate uses to choose between showing a
     * time and a year.
     */
    private static final long L183 = 183L, L60 = 60L, L24 = 24L, L1000 = 1000L;

    private static final String DELIM = " ";

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
            "Dec"};

    private static final Calendar cal = new GregorianCalendar();

    /**
     * 去掉左右空格，并且如果以"/"、"./"或"../"打头返回其原值,否则返回"./"+原值,输入为null返回"./"
     *
     * @param remotePath java.lang.String
     * @return String remotePath
     */
    public static String formatRemotePath(String remotePath) {
        // Examples: null, "" and " . " give "./"; ".." gives "../"; " dir/a " gives "./dir/a";
        // "/tmp" is returned as is.
        if (remotePath == null) {
            return "./";
        }
        String path = remotePath.trim();
        if (path.equals("") || path.equals(".")) {
            return "./";
        } else if (path.equals("..")) {
            return "../";
        }
        if (path.startsWith("/") || path.startsWith("./") || path.startsWith("../")) {
            return path;
        } else {
            return "./" + path;
        }
    }

    /**
     * @param e 异常
     * @return 异常的堆栈信息
     */
    public static String getExceptionStack(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * 根据目录或文件的第5子串得到文件大小
     *
     * @param dirDetail - 目录或文件详情
     * @return 文件大小
     */
    public static long getFileSizeByDirDetail(String dirDetail) {

        // Stops at the fifth space-separated token, which in "-rw-r--r-- 1 u g 1024 Jan 1 10:00 f"
        // is the size 1024. With fewer tokens the last one is parsed, and an empty line passes
        // null, so parseLong throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(dirDetail.trim(), DELIM);
        String s = null;
        int i = 0;
        while (st.hasMoreTokens()) {
            s = st.nextToken();
            i++;
            if (i == 5) {
                break;
            }
        }
        return Long.parseLong(s);
    }

    /**
     * @param detail 详情
     * @return 部分信息
     */
    public static String getPartInfoByDetail(String detail) {
        StringTokenizer st = new StringTokenizer(detail.trim(), DELIM);
        String s = null;
        String size = null;
        int i = 0;
        while (st.hasMoreTokens()) {
            // size trails one token behind s, so on exit it holds the fourth token and s the
            // fifth.
            size = s;
            s = st.nextToken();
            i++;
            if (i == 5) {
                break;
            }
        }
        // Searching for the fifth token from where the fourth starts avoids an earlier match in
        // the line. For the example line above the result is "1024 Jan 1 10:00 f".
        int index = detail.indexOf(size);
        index = detail.indexOf(s, index);
        return detail.substring(index).trim();
    }

    /**
     * 根据目录或文件的得到文件名
     *
     * @param dirDetail - 目录或文件详情
     * @return 文件名
     */
    public static String getFileNameByDirDetail(String dirDetail) {

        String name = null;
        try {
            name = dirDetail.trim();
            int idx = 0;
            // Drops eight tokens and their spaces, leaving the name, which may itself contain
            // spaces; the example line gives "f". With fewer than nine tokens indexOf returns -1,
            // substring(-1) throws, and "" is returned.
            for (int i = 0; i < 8; i++) {
                idx = name.indexOf(DELIM);
                name = name.substring(idx).trim();
            }
        } catch (StringIndexOutOfBoundsException ex) {
            LOG.info(dirDetail, ex);
            return "";
        }
        return name;
    }

    /**
     * @param dirDetail 输入
     * @return boolean
     */
    public static boolean isFile(String dirDetail) {
        // True only when the type character is '-', so directory ('d') and link ('l') lines give
        // false.
        return dirDetail.trim().startsWith("-");
    }

    /**
     * 判断字符串中是否包含有通配符： *&?&@RGX@& <BR>
     *
     * @param path String
     * @return boolean
     */
    public static boolean isRegularPath(String path) {
        // The &@RGX@& marker alone counts as a pattern, because mapRegex turns the character after
        // it into regex syntax.
        if (path.indexOf("*") == -1 && path.indexOf("?") == -1 && path.indexOf("&@RGX@&") == -1) {
            return false;
        }
        return true;
    }

    /**
     * @param fileTree  ArrayList
     * @param fileLayer ArrayList
     */
    private static void reOrgFiles(ArrayList fileTree, ArrayList fileLayer) {
        // Puts every child of each existing directory in the current layer into the next layer,
        // then recurses on it. fileTree ends with one list per depth, the root at index 0.
        Iterator it = fileLayer.iterator();
        ArrayList fileLayer2 = new ArrayList();
        while (it.hasNext()) {
            File file = (File) it.next();
            if (file.exists() && !file.isFile()) {
                File[] childFiles = file.listFiles();
                if (childFiles != null && childFiles.length != 0) {
                    for (int i = 0; i < childFiles.length; i++) {
                        fileLayer2.add(childFiles[i]);
                    }
                }
            }
        }

        if (fileLayer2.size() > 0) {
            fileTree.add(fileLayer2);
            reOrgFiles(fileTree, fileLayer2);
        }
    }

    /**
     * 删除一个文件或者目录<BR>
     *
     * @param f File
     * @return boolean
     */
    public static boolean deleteFileOrDir(File f) {
        // A null argument counts as already deleted.
        if (f == null) {
            return true;
        }
        boolean result = true;
        if (f.isFile()) {
            return f.delete();
        } else {
            // 记录文件树，再从最深一层开始删除
            ArrayList fileTree = new ArrayList();
            ArrayList fileLayer = new ArrayList();
            fileLayer.add(f);
            fileTree.add(fileLayer);
            reOrgFiles(fileTree, fileLayer);

            ArrayList fLayer;
            File fDel;
            Iterator it;
            int size = fileTree.size();
            // Deleting from the deepest layer upward empties each directory before its own delete.
            // Once a delete returns false, && short-circuits and later deletes in the loop are not
            // called.
            for (int i = size - 1; i >= 0; i--) {
                fLayer = (ArrayList) fileTree.get(i);
                it = fLayer.iterator();
                while (it.hasNext()) {
                    fDel = (File) it.next();
                    result = result && fDel.delete();
                }
            }
        }
        return result;
    }

    /**
     * @param ftpContext FtpContext
     * @param remotePath String
     * @return boolean
     * @throws FtpClientException 异常
     */
    public static boolean isFile(FtpContext ftpContext, String remotePath) throws FtpClientException {
        if (remotePath == null) {
            throw new FtpClientException("RemotePath is not allowed null!");
        }

        // A trailing slash and the names "", "." and ".." are taken as directories without
        // contacting the server.
        if (remotePath.endsWith("/") || remotePath.equals("") || remotePath.equals(".") || remotePath.equals("..")) {
            return false;
        }

        String path = remotePath;
        int idx = path.lastIndexOf("/");
        String child = path.substring(idx + 1);
        String parentDir = null;
        // Splits off the last segment: "/a/b.txt" gives parent "/a" and child "b.txt", "/b" gives
        // parent "/", and "b" gives parent "./".
        if (idx == -1) {
            parentDir = "./";
        } else if (idx == 0) {
            parentDir = "/";
        } else {
            parentDir = path.substring(0, idx);
        }

        FtpClntImpl ftpClient = null;
        try {
            ftpClient = new FtpClntImpl(ftpContext);
            // An empty listing, or no line whose name equals child, ends in FtpClientException. A
            // matching line means a file when it starts with '-'.
            String[] childrens = ftpClient.dir(parentDir, true);
            if (childrens.length == 0) {
                throw new FtpClientException("RemotePath (" + path + ") is illegal!");
            }
            String res;
            for (int i = 0; i < childrens.length; i++) {
                res = Toolkits.getFileNameByDirDetail(childrens[i]);
                if (res.equals(child)) {
                    return childrens[i].startsWith("-");
                }
            }
            throw new FtpClientException("RemotePath (" + path + ") doesn't exist!");
        } finally {
            // The temporary client is quit on every exit, including the exception paths, and an
            // exception from quit is ignored.
            if (ftpClient != null) {
                try {
                    ftpClient.quit();
                } catch (Exception e) {
                    //ignore
                } finally {
                    ftpClient = null;
                }
            }
        }
    }

    /**
     * @param localDir String
     * @return File
     * @throws FtpClientException 异常
     */
    public static File mkdirs(String localDir) throws FtpClientException {
        File local = new File(localDir);

        // The mkdirs result is not checked; the isDirectory test below rejects both a failed
        // creation and an existing plain file.
        if (!local.exists()) {
            local.mkdirs();
        }
        if (!local.isDirectory()) {
            throw new FtpClientException("Input parameter localDir '" + local.getAbsolutePath()
                    + "' is not a directory!");
        }

        return local;
    }

    /**
     * @param str String
     * @return 正则表达式的字符串
     */
    public static String mapRegex(String str) {
        // Each literal metacharacter is first escaped as a \xNN sequence, and the next line
        // restores the bare metacharacter when the &@RGX@& marker came before it. So "a*.txt"
        // becomes "a.*\x2etxt" while "&@RGX@&." becomes ".". Dots are escaped before the * and ?
        // replacements, so the dots those add stay wildcards.
        String regex = str.replaceAll("\\x2e", "\\\\x2e");
        regex = regex.replaceAll("&@RGX@&\\\\x2e", ".");
        // "*" becomes ".*" and "?" becomes ".", which matches exactly one character.
        regex = regex.replaceAll("\\x2a", ".*");
        regex = regex.replaceAll("\\x3f", ".");

        regex = regex.replaceAll("\\x28", "\\\\x28");
        regex = regex.replaceAll("&@RGX@&\\\\x28", "(");
        regex = regex.replaceAll("\\x29", "\\\\x29");
        regex = regex.replaceAll("&@RGX@&\\\\x29", ")");
        regex = regex.replaceAll("\\x5b", "\\\\x5b");
        regex = regex.replaceAll("&@RGX@&\\\\x5b", "[");
        regex = regex.replaceAll("\\x5d", "\\\\x5d");
        regex = regex.replaceAll("&@RGX@&\\\\x5d", "]");
        regex = regex.replaceAll("\\x7b", "\\\\x7b");
        regex = regex.replaceAll("&@RGX@&\\\\x7b", "{");
        regex = regex.replaceAll("\\x7d", "\\\\x7d");
        regex = regex.replaceAll("&@RGX@&\\\\x7d", "}");
        regex = regex.replaceAll("\\x2d", "\\\\x2d");
        regex = regex.replaceAll("&@RGX@&\\\\x2d", "-");
        regex = regex.replaceAll("\\x2b", "\\\\x2b");
        regex = regex.replaceAll("&@RGX@&\\\\x2b", "+");
        regex = regex.replaceAll("\\x5e", "\\\\x5e");
        regex = regex.replaceAll("&@RGX@&\\\\x5e", "^");
        // Markers not followed by one of the handled characters are removed.
        regex = regex.replaceAll("&@RGX@&", "");
        return regex;
    }

    /**
     * @param localFile File
     * @return 详情字符串
     */
    public static String getDetailedInfo(File localFile) {
        // Mirrors an "ls -l" line so that the listing parsers read local files too. A readable,
        // writable directory "logs" gives "drw-rw-rw-   3 user group", then a 12-column size,
        // three date tokens and "logs".
        StringBuffer info = new StringBuffer(getPermission(localFile));
        info.append(" ");
        info.append(" ");
        info.append(" ");
        //link count
        info.append(getLinkCount(localFile));
        info.append(" ");
        //owner name
        info.append("user");
        info.append(" ");
        //group name
        info.append("group");
        info.append(" ");
        //file size
        info.append(getLength(localFile));
        info.append(" ");
        //last modified
        info.append(getLastModified(localFile));
        info.append(" ");
        //filename
        info.append(localFile.getName());
        return info.toString();
    }

    /**
     * @param localFile File
     * @return 权限
     */
    private static String getPermission(File localFile) {
        StringBuffer sb = new StringBuffer(SB_SIZE);
        // Write type
        if (localFile.isDirectory()) {
            sb.append('d');
        } else {
            sb.append('-');
        }
        // Write permission
        if (localFile.canRead()) {
            sb.append('r');
        } else {
            sb.append('-');
        }
        if (localFile.canWrite()) {
            sb.append('w');
        } else {
            sb.append('-');
        }

        // Only the owner read and write bits come from the File; the rest is fixed, giving
        // "-rw-rw-rw-" for a readable, writable file.
        sb.append("-rw-rw-");
        return sb.toString();
    }

    /**
     * @param localFile File
     * @return 链接数
     */
    private static String getLinkCount(File localFile) {
        // Link counts are fixed values, not read from the file system.
        if (localFile.isDirectory()) {
            return String.valueOf(3);
        } else {
            return String.valueOf(1);
        }
    }

    /**
     * @param fl File
     * @return 长度
     */
    private static String getLength(File fl) {

        String initStr = "            ";
        long sz = 0L;
        if (fl.isFile()) {
            sz = fl.length();
        }
        String szStr = String.valueOf(sz);
        // Right-aligns the size in 12 columns: 1234 becomes eight spaces then "1234". Anything
        // that is not a file shows 0, and numbers longer than 12 digits are returned unpadded.
        if (szStr.length() > initStr.length()) {
            return szStr;
        } else {
            return (initStr.substring(0, initStr.length() - szStr.length()) + szStr);
        }
    }

    /**
     * 得到文件的更改时间字符串
     *
     * @param fl File
     * @return 更改时间字符串
     */
    private static String getLastModified(File fl) {
        long modTime = fl.lastModified();
        Date date = new Date(modTime);
        return getUnixDate(date);
    }

    /**
     * @param date Date
     * @return 字符串
     */
    private static String getUnixDate(Date date) {
        long dateTime = date.getTime();

        // A negative time renders as twelve dashes, the same width as "Jan  5 10:30".
        if (dateTime < 0) {
            return "------------";
        }

        cal.setTime(date);

        String firstPart = MONTHS[cal.get(Calendar.MONTH)] + ' ';

        String dateStr = String.valueOf(cal.get(Calendar.DATE));
        if (dateStr.length() == 1) {
            // Pads single-digit days to two columns so the date keeps a fixed width.
            dateStr = ' ' + dateStr;
        }
        firstPart = firstPart + dateStr + ' ';

        long nowTime = System.currentTimeMillis();
        // Times more than 183 days from now, past or future, show the year, and " yyyy" leaves two
        // spaces after the day; nearer times show hour and minute.
        if (Math.abs(nowTime - dateTime) > (L183 * L24 * L60 * L60 * L1000)) {
            DateFormat fmt = (DateFormat) AFTER_SIX.get();
            return firstPart + fmt.format(date);
        } else {
            DateFormat fmt = (DateFormat) BEFORE_SIX.get();
            return firstPart + fmt.format(date);
        }
    }

    /**
     * Each thread gets its own SimpleDateFormat through ThreadLocal.
     */
    private static final ThreadLocal AFTER_SIX = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            return new SimpleDateFormat(" yyyy");
        }
    };

    private static final ThreadLocal BEFORE_SIX = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            return new SimpleDateFormat("HH:mm");
        }
    };
}
