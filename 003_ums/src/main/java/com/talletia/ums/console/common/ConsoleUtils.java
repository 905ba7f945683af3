/*
 * Static helpers for a console program. They find the install directory from a class's code
 * location and list per-process deploy directories. They change the JVM's default time zone and
 * locale, re-parsing log4j patterns so log times follow the new zone. They also fetch a
 * main-controller stub over a plain socket, decide whether an address belongs to this host, run
 * heap, thread and DNS diagnostics, and read and write files, properties and serialized objects.
 * The class shares only its logger; setDefaultTimeZone falls back on getSystemTimeZone, and
 * isLocale consults getAllLocalAddress before running a shell command.
 */
package com.talletia.ums.console.common;

import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.taskkill.OsInfomation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.rmi.MarshalledObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Appender;
import org.apache.log4j.Layout;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class ConsoleUtils {
	private static Logger logger=Logger.getLogger(ConsoleUtils.class);
	/**
	 * The classes a controller's stub may be made of: the JDK's, the proxy class RMI makes for it
	 * and this program's. MarshalledObject.get reads its object with the filter of the stream it
	 * came in.
	 */
	public static final ObjectInputFilter STUB_FILTER=ObjectInputFilter.Config
			.createFilter("java.**;javax.**;jdk.proxy*;com.talletia.**;!*");
	/**
	 * 在当前定位的类向上回退backCount级目录返回得到当前安装的根路经
	 * @param locateClass
	 * @param backCount
	 * @return
	 */
	public static String makeHomeDir(Class locateClass,int backCount){
		String homeDir=null;
		String path=null;
		try{
			// The location is the jar file or classes directory holding locateClass;
			// toURI().getPath() decodes escapes such as %20. With /opt/app/lib/x.jar and backCount
			// 2, the loop climbs to /opt/app/lib and then /opt/app, so the result is "/opt/app/"
			// with a trailing separator.
			path=locateClass.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
		}catch(Exception e){
			logger.error("",e);
			// A class without a code source or location, or a location that cannot become a URI,
			// yields null rather than an exception.
			return null;
		}
		File file=new File(path);
		// backCount must not exceed the number of parent directories above path, since
		// getParentFile runs out at the root.
		for(int i=0;i<backCount;i++){
			file=file.getParentFile();
		}
		try{
			homeDir=file.getCanonicalPath()+File.separator;
		}catch(IOException e){
			// The canonical form resolves links and ".." segments; if that fails, the unresolved
			// absolute path is used instead.
			homeDir=file.getAbsolutePath()+File.separator;
		}
		return homeDir;
	}

	/**
	 * 获取works目录下各子目录(global除外)中的deploy目录
	 * @param worksDir
	 * @return
	 */
	public static List<String> getProcessDeployDirs(File worksDir){
		// Each entry is the absolute path of a deploy directory one level below a works
		// subdirectory, for example works/app1/deploy. Order follows listFiles and is not sorted.
		List<String> dirList=new LinkedList<String>();
		if(worksDir==null ) return dirList;
		if(!worksDir.isDirectory()||!worksDir.exists()) return dirList;
		File[] tempFiles=worksDir.listFiles(new FileFilter(){
			public boolean accept(File pathname) {
				// The match ignores case, so GLOBAL is skipped too. Plain files pass this filter,
				// but listFiles on them returns null, which the check below handles.
				return !pathname.getName().equalsIgnoreCase("global");
			}

		});
		if(tempFiles==null  || tempFiles.length==0 ) return dirList;
		for(File file:tempFiles){
			File[] deployFiles=file.listFiles(new FileFilter(){
				public boolean accept(File pathname) {
					// Matching ignores case, so on a case-sensitive file system both "deploy" and
					// "Deploy" would be added.
					return pathname.getName().equalsIgnoreCase("deploy");
				}  
			});
			if(deployFiles==null  || deployFiles.length==0 ) continue;
			for(File f:deployFiles){
				dirList.add(f.getAbsolutePath());
			}
		}
		return dirList;
	}

	/**
	 * 获取操作系统的时区设置
	 * @return
	 */
	public static TimeZone getSystemTimeZone() throws Exception{
		try{
			// the first getDefault sets user.timezone to the zone of the operating system, unless given
			TimeZone.getDefault();
			// The property is null only if it was never set. An unknown id given to getTimeZone
			// yields GMT, not null.
			String zoneId=System.getProperty("user.timezone");
			logger.info("get system current time zone id:"+zoneId);
			if(zoneId==null){
				return null;
			}else{
				return TimeZone.getTimeZone(zoneId);
			}
		}catch(Exception e){
			throw new  Exception("failed to get system time zone info,",e);
		}
	}
	/**
	 * 设置默认时区,timeZone为null时使用操作系统的时区
	 * @param timeZone
	 */
	public static void setDefaultTimeZone(TimeZone timeZone)  throws Exception{
		// A null argument means the operating-system zone; if that is null as well, the default
		// stays unchanged.
		if(timeZone==null){
			timeZone=getSystemTimeZone();
		}
		//设置默认时区
		if(timeZone!=null){
			logger.info("set default time zone:"+timeZone);
			TimeZone.setDefault(timeZone);
			// 调整日志输出时区
			Enumeration  enumeration = Logger.getRoot().getAllAppenders();
			while (enumeration.hasMoreElements()) {
				Appender appender =  (Appender)enumeration.nextElement();
				Layout layout =  appender.getLayout();
				if (layout instanceof PatternLayout) {
					// re-parse the pattern so that its date converters take the new default zone
					((PatternLayout) layout).setConversionPattern(((PatternLayout) layout).getConversionPattern());
				}
			}
		}

	}
	
	/**
	 * Connects within timeout ms, then waits at most soTimeout ms per read for a single
	 * MarshalledObject and unwraps it as the controller stub. Every IOException, including a
	 * filter rejection or a read timeout, is rethrown with the address attached.
	 * ClassNotFoundException passes through unchanged, and a different object type gives
	 * ClassCastException. The socket is closed before the stub is returned, so callers use the
	 * stub, not this connection.
	 */
	public static IMainController getMainController(String ipaddress, int port,int timeout,int soTimeout) throws IOException, ClassNotFoundException{
		Socket socket=new Socket();
		ObjectInputStream ins=null;
		IMainController mainCtrl=null;
		try {
			logger.info("try to connect "+ipaddress+","+port);
			socket.connect(new InetSocketAddress(ipaddress, port),timeout);
			socket.setSoTimeout(soTimeout);
			ins=new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
			// The filter must be in place before readObject so it covers the outer object as well.
			ins.setObjectInputFilter(STUB_FILTER);
			MarshalledObject ob=(MarshalledObject)ins.readObject();
			mainCtrl=(IMainController)ob.get();
		} catch (IOException e) {
			throw new IOException("fail to connect console ("+ipaddress+","+port+")",e);
		}finally{
			if(ins!=null) try{ins.close();}catch(Exception e){}
			try{socket.close();}catch(Exception e){}
		}
		logger.info("get mainController stub by socket, \n stub = "+mainCtrl);
		return mainCtrl;
	}
	
	public static boolean isLocale(String ip){
		if(ip==null || ip.trim().length()==0) return false;
		try {
			InetAddress addr=InetAddress.getByName(ip);
			if(addr.isLoopbackAddress()){
				return true;
			}
			List<InetAddress> allAddr=ConsoleUtils.getAllLocalAddress();
			if(allAddr.contains(addr)){
				return true;
			}
			// Only reached when no interface address matches; the interface listing command is
			// then scanned as a last resort.
			Process process=null;
			BufferedReader reader=null;
			try{
				if(OsInfomation.isWindows()){
					String command="cmd /c ipconfig";
					logger.info("exec cmd :"+command);
					process=Runtime.getRuntime().exec(command);
				}else{
					String[] command=new String[]{"/bin/sh","-c","ifconfig -a"};
					logger.info("exec cmd:"+Arrays.toString(command));
					process=Runtime.getRuntime().exec(command);
				}
				String line=null;
				reader=new BufferedReader(new InputStreamReader(process.getInputStream()));
				while((line=reader.readLine())!=null){
					if(line.equals("")) continue;
					logger.info(line);
					int index=line.indexOf(ip);
					if(index>=0){
						if(OsInfomation.isWindows()){
							if(line.toLowerCase().indexOf("ip address")>=0 && line.trim().endsWith(ip)) return true;
						}else{
							if(line.indexOf("inet addr:"+ip+" ")>=0) return true;
							if(line.indexOf("inet "+ip+" ")>=0) return true;
						}
					}
				}
				// The whole output was read without a matching line.
				return false;
			}finally{
				if(process!=null){
					// Runs on every exit, including the early returns above, so the command never
					// outlives the check.
					process.destroy();
				}
				if(reader!=null){
					try{reader.close();}catch(Exception ignore){};
				}
			}
		} catch (Throwable e) {
			logger.info("failed to check ip "+ip,e);
			return false;
		}
	}

	
	public static List<InetAddress> getAllLocalAddress() throws SocketException{
		List<InetAddress> addrList=new ArrayList<InetAddress>();
		Enumeration<NetworkInterface> interfaces=NetworkInterface.getNetworkInterfaces();
		while(interfaces.hasMoreElements()){
			NetworkInterface nextInterface=interfaces.nextElement();
			Enumeration<InetAddress> addresses=nextInterface.getInetAddresses();
			while(addresses.hasMoreElements()){
				addrList.add(addresses.nextElement());
			}
		}
		return addrList;
	}
	
    public static void dumpHeap(String dumpFileName){
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName monitorObjectName = ObjectName.getInstance("com.sun.management:type=HotSpotDiagnostic");
            // The boolean true asks for live objects only, which forces a collection before the
            // dump. The target file must not already exist. Any failure is only logged.
            server.invoke(monitorObjectName, "dumpHeap", new Object[]{dumpFileName,true},new String[]{"java.lang.String", "boolean"});
            logger.info("dump heap success "+dumpFileName);
        } catch (Throwable e) {
            logger.warn("invoke com.sun.management:type=HotSpotDiagnostic dumpheap error",e);
        }
    }
    
    /**
     * start full thread dump
     */
    public static void dumpThreadStack(){
    	try{
	    	// The two flags add locked monitors and ownable synchronizers to each thread's entry.
	    	ThreadInfo[] threadInfos=ManagementFactory.getThreadMXBean().dumpAllThreads(true, true);
	    	logger.info("start full thread dump...");
	    	if(threadInfos!=null){
	    		for(ThreadInfo threadInfo:threadInfos){
	    			logger.info(threadInfo.toString());
	    		}
	    	}
    	}catch(Throwable e){
    		logger.warn("java.lang:type=Threading dumpAllThreads error",e);
    	}
    }

	/**
	 * 删除文件或者文件夹
	 * 
	 * @param file
	 * @throws ConsoleException
	 */
	public static void deleteFileAndDir(File file) throws ConsoleException {
		if (file == null) {
			return;
		}
		if (!file.exists()) {
			// delete is still attempted and its result, normally false, is logged; no exception is
			// thrown.
			logger.warn("The file:"+ file.getAbsolutePath() + ",delete result:" + file.delete());
			return;
		}
		if (file.isFile()) {
			if (!file.delete()) {
				throw new ConsoleException("Failed to delete file: " + file);
			}
		}
		if (file.isDirectory()) {
			File[] tempFiles = file.listFiles();
			// Children are removed first so the directory is empty when it is deleted. The first
			// failure throws and stops the walk, and anything already removed stays removed.
			for (int i = 0; i < tempFiles.length; i++) {
				deleteFileAndDir(tempFiles[i]);
			}
			if(!file.delete()){
				throw new ConsoleException("Failed to delete file: "+file);
			}
		}
	}
	/**
	 * 复制文件,从srcFile复制到destFile,destFile已存在时不复制
	 * 
	 * @param srcFile
	 *            要复制的文件
	 * @param destFile
	 *            目标文件
	 * @throws IOException
	 */
	public static void copyFile(File srcFile, File destFile) throws IOException {
		// An unreadable source, an existing destination or a failed mkdirs all return silently, so
		// the caller cannot tell a skipped copy from a done one.
		if ((srcFile == null) || (!srcFile.exists()) || (!srcFile.canRead())) {
			return;
		}
		if ((destFile == null) || (destFile.exists())) {
			return;
		}
		File destDir=destFile.getParentFile();
		if(!destDir.exists()){
			if(!destDir.mkdirs()){
				return;
			}
		}
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);

			byte[] buf = new byte[1024 * 4];
			int len = 0;
			// read returns -1 at end of file, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignore) {
				} finally {
					out = null;
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignore) {
				} finally {
					in = null;
				}
			}
			// This runs in finally, so it also stamps a partly written file with the source's
			// time.
			if(destFile.exists()){
				try {
					destFile.setLastModified(srcFile.lastModified());
				} catch (Exception ignore) {
				}
			}
		}
	}
	
	public static Properties loadPropertiesFromFile(File file){
		Properties properties=new Properties();
		// A missing file or a load error gives an empty or partly filled Properties, never null.
		if(file.exists()){
			InputStream input = null;
			try{
				input = new FileInputStream(file);
				properties.load(input);
			}catch(Exception e){
				logger.error("load properties from file error,"+file.getAbsolutePath(),e);
			}finally{
				if(input!=null){
					try{
						input.close();
					}catch(IOException e){
						
					}
				}
			}
		}
		return properties;
	}
	
	public static void saveProperties2File(File file,Properties properties){
		if(properties==null) return;
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		OutputStream output=null;
		try{
			output = new FileOutputStream(file);
			// Overwrites the file. Errors are only logged. store writes a comment line and a date
			// line before the entries.
			properties.store(output, "");
		}catch(Exception e){
			logger.error("save properties to file error,",e);
		}finally{
			if(output!=null){
				try{
					output.close();
				}catch(IOException e){
					
				}
			}
		}
	}
	
	/**
	 * set default locale info for java.The param is like en_us,zh_cn
	 * @param localeString
	 */
	public static void setDefaultLocale(String localeString){
		if(localeString!=null){
			// Splits at the first underscore: "en_us" gives language "en" and country "us", which
			// Locale shows as en_US. "zh_cn_x" puts "cn_x" in the country. A null argument leaves
			// the default as it is.
			int index=localeString.indexOf("_");
			if(index<0){
				throw new IllegalArgumentException("ums.locale: "+localeString+" is invalidated");
			}else{
				String language=localeString.substring(0,index);
				String nation=localeString.substring(index+1);
				Locale locale=new Locale(language, nation);
				Locale.setDefault(locale);
				logger.info("Locale: "+ locale);
			}
		}
	}
	/**
	 * 路径分割替换
	 * @param path
	 * @return
	 */
	public static String formatPath(String path){
		// Both separators are mapped to the platform one, so on Unix "a\b/c" becomes "a/b/c".
		path = path.replace('\\', File.separatorChar);
		path = path.replace('/', File.separatorChar);
		return path;
	}
	
	/**
	 * 将字符串数组连接成一个以;分割的字符串,并忽略其中为null或空的数组元素
	 * @param array
	 * @return
	 */
	public static String convertArray2String(String[]array){
		if(array==null) return "";
		StringBuffer sb=new StringBuffer();
		for(String str:array){
			// {"a", null, "", "b"} gives "a;b;", keeping the trailing semicolon.
			if(str!=null && str.length()>0){
				sb.append(str).append(";");
			}
		}
		return sb.toString();
	}
	
	/**
	 * 将以;分割的字符串分割成字符串数组
	 * @param str
	 * @return
	 */
	public static String[] convertString2Array(String str){
		if(str==null) return null;
		// split drops trailing empty strings, so "a;b;" returns {"a","b"}, matching what
		// convertArray2String produced. An empty string returns a one-element array holding "".
		return str.split(";");
	}
	
	public static void serializeObject(Serializable obj, String fileName) throws IOException {
		ObjectOutputStream oos=null;
		try{
			File serializeFile=new File(fileName);
			// Missing parent directories are created; an existing file is overwritten.
			if (!serializeFile.getParentFile().exists() && !serializeFile.getParentFile().mkdirs()){
				throw new IOException("failed to make dir:"+ serializeFile.getParent());
			}
			oos = new ObjectOutputStream(new FileOutputStream(serializeFile.getAbsolutePath()));
			oos.writeObject(obj);
		} finally {				
			try {
				if (oos != null)
					oos.close();
			} catch (IOException e) {
			}
		}
	}

	public static Object deserializeObject(String fileName) throws IOException,ClassNotFoundException {
		Object serializeObj=null;
		ObjectInputStream ois = null;
		File unserializeFile=new File(fileName);
		// A missing file is reported as an IOException. A present file must hold exactly one
		// serialized object, which the caller casts.
		if(!unserializeFile.exists()){
			throw new IOException("can not find file:"+ fileName);
		}else {
			try {
				ois = new ObjectInputStream(new FileInputStream(unserializeFile));
				serializeObj=ois.readObject();
			} finally {
				try {
					if(ois != null)
						ois.close();
				} catch (Exception e) {
				}
			}
		}
		return serializeObj;
	}
	
	/**
	 * 访问dns，并打印出dns访问所用的时间，看是否有超时的情况
	 */
	public static void checkDNS(){
		try{
			// The timing covers both the local host name lookup and the resolution of all its
			// addresses. Over 10000 ms is logged as an error, to expose a slow resolver.
			long startTime=System.currentTimeMillis();
			String hostName=InetAddress.getLocalHost().getHostName();
			logger.info("current system host name is "+hostName);
			InetAddress.getAllByName(hostName);
			long spendTime=System.currentTimeMillis()-startTime;
			if(spendTime>10000){
				logger.error("check dns spend time "+spendTime+" ms");
			}else{
				logger.info("check dns spend time "+spendTime+" ms");
			}
		}catch(Throwable t){
			logger.info("failed to check dns ",t);
		}
	}

}
