/*
 * Prepares, and when configured installs, the operation module at console start-up. checkAndRun
 * first collects database connection details for every server process and serializes them to a
 * file; Oracle and SQL Server entries also get instance and network names read live from the
 * database. It then runs the operationmodel install script when operationmodel.properties says the
 * module has not run yet. execCommand runs that script with two helper threads draining its output
 * and error streams.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.taskkill.OsInfomation;
import com.talletia.ums.uep.api.psl.systemmonitor.DBInfo;
import com.talletia.ums.usf.bsf.system.server.ServerProcessTool;
import com.talletia.ums.usf.bsf.system.server.ServerPropertiesTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.jboss.util.encrypt.EncryptException;
import org.jboss.util.encrypt.EncryptToolKit;

public class CheckAndRunOperationModule {
	
	private static Logger logger = Logger.getLogger(CheckAndRunOperationModule.class);
	
	public static void checkAndRun(String umsHome) throws Exception
	{
		// Database info is generated on every call, even when the install step is skipped; its
		// failures are printed and never stop the check below.
		generateDBInfo(umsHome);
		
		File propFile = new File(umsHome, "uif/conf/operationmodel.properties");
		if(propFile.exists())
		{
			Properties prop = ConsoleUtils.loadPropertiesFromFile(propFile);
			// Only the literal value false, in any case, triggers the install; a missing file, a
			// missing key or any other value skips it.
			if("false".equalsIgnoreCase(prop.getProperty("isRunOperationModel")))
			{
				long startTime = System.currentTimeMillis();
				
				StringBuffer sb = new StringBuffer();
				sb.append("\n******************************************************************\n");
				sb.append("          Console find it need to run operation module,\n");
				sb.append("          and run it maybe spend a few minites, please wait...\n");
				sb.append("******************************************************************\n");
				System.out.println(sb.toString());
				
				File operationDir = new File(umsHome, "ums-server/utils/operationmodel");
				String smaintScript = null;
				if(OsInfomation.isWindows())
				{
					// On Windows the batch script path is wrapped in quotes. Both variants pass
					// -install, and execCommand runs them with the operation directory as working
					// directory.
					smaintScript = "\"" + new File(operationDir, 
					"operationmodel.bat").getAbsolutePath() + "\" -install";
				}
				else
				{
					smaintScript = new File(operationDir, 
					"operationmodel.sh").getAbsolutePath() + " -install";
				}
				
				int result = execCommand(smaintScript, null, operationDir);
				
				// A non-zero exit code fails the whole check, so the caller learns that the
				// install did not complete.
				if(result != 0) throw new Exception("run operation module failed, please run it manally");
				
				sb = new StringBuffer();
				sb.append("\n******************************************************************\n");
				sb.append("          Run operation module spends time:" + (System.currentTimeMillis()-startTime) + "ms \n");
				sb.append("******************************************************************\n");
				System.out.println(sb.toString());
			}
		}
	}

	/**
	 * Collects one DBInfo per database prefix for every process known to the server properties and
	 * writes the set to disk; because it is a HashSet, entries that are equal under DBInfo's
	 * equals are stored once.
	 */
	private static void generateDBInfo(String installPath)
	{
		long zero = System.currentTimeMillis();
		try
		{
			HashSet<DBInfo> set = new HashSet<DBInfo>(); 
			ServerPropertiesTool spt = ServerPropertiesTool.getInstance(installPath);
			
			for(String pname : spt.getAllProcessNames())
			{
				set.addAll(parseProcessProperties(spt, pname));
			}
			
			
			save(installPath, set);
			System.out.println("Database information generated. Time spent: " + (System.currentTimeMillis() - zero));
		}
		catch(Exception e)
		{
			System.err.println("Failed to generate database information:");
			e.printStackTrace();
		}
	}
	
	
	private static List<DBInfo> parseProcessProperties(ServerPropertiesTool spt, String pname) throws Exception
	{
		List<DBInfo> list = new LinkedList<DBInfo>();
		HashSet<String> prefixSet = new HashSet<String>();
		LinkedList<String> keys = new LinkedList<String>();

		// 数据库前缀
		{
			Map<String, String> typeMap = spt.getProperties("*.db.type", pname);
			for(String key : typeMap.keySet())
			{
				// The prefix is everything before the last 'db.type', dot included; for example
				// the key ums.main.db.type gives ums.main., and every other key below is that
				// prefix plus a fixed suffix.
				String prefix = key.substring(0, key.lastIndexOf("db.type"));
				prefixSet.add(prefix);
			}
		}
		
		
		// 处理每一个数据库
		for(String prefix : prefixSet)
		{
			// keys records, in order, the property names read for this database and is stored with
			// its DBInfo, so it is cleared for each prefix.
			keys.clear();
			String typeKey = prefix + "db.type";
			
			// 数据库类型
			String type = spt.getProperty(typeKey, pname);
			// Each setting is read from the process first and falls back to the matching global
			// usf.jboss.jca.database.* property; the type must come from one of the two, since it
			// is lowercased next.
			if(type == null)
			{
				logger.info("'" + typeKey + "' does not exist. Use default.");
				type = spt.getGlobalProperty("usf.jboss.jca.database.type");
			}
			type = type.toLowerCase();
			keys.add(typeKey);
			
			
			// IP地址
			String ipKey = prefix + "db.ip";
			String ip = spt.getProperty(ipKey, pname);
			if(ip == null)
			{
				logger.info("'" + ipKey + "' does not exist. Use default.");
				ip = spt.getGlobalProperty("usf.jboss.jca.database.ip");
			}
			keys.add(ipKey);
			
			
			// 端口号
			String portKey = prefix + "db.port";
			int port = 0;
			// Any failure parsing the process port, including an absent key, falls back to the
			// global port; if that global value is not a number either, the exception leaves this
			// method.
			try
			{
				port = Integer.parseInt(spt.getProperty(portKey, pname));
			}
			catch(Exception ex)
			{
				logger.info("'" + portKey + "' does not exist or is not configured properly. Use default.");
				port = Integer.parseInt(spt.getGlobalProperty("usf.jboss.jca.database.port"));
			}
			keys.add(portKey);
			
			
			// username
			String superuserKey = prefix + "db.superuser";
			String superuser = spt.getProperty(superuserKey, pname);
			if(superuser == null)
			{
				logger.info("'" + superuserKey + "' does not exist. Use default.");
				superuser = spt.getGlobalProperty("usf.jboss.jca.database.superuser");
			}
			keys.add(superuserKey);
			
			
			// password
			String superuserpasswordKey = prefix + "db.superuserpassword";
			String superuserpassword = spt.getProperty(superuserpasswordKey, pname);
			if(superuserpassword == null)
			{
				logger.info("'" + superuserpasswordKey + "' does not exist. Use default.");
				superuserpassword = spt.getGlobalProperty("usf.jboss.jca.database.superuserpassword");
			}
			// Decryption is tried only for a non-empty password and only when the global encrypt
			// flag is true; if it fails, the stored value is used as is.
			if(superuserpassword != null && superuserpassword.length() > 0)
			{
				if(isEncrypted(spt))
				{
					try
					{
						superuserpassword = EncryptToolKit.decrypt(superuserpassword);
					}
					catch(EncryptException ignore)
					{
						logger.info("Unable to decrypt the value of '" + superuserpasswordKey + "'. Ignore!");
					}
				}
			}
			keys.add(superuserpasswordKey);
			
			
			// Oracle SID
			String oraclesidKey = prefix + "db.oraclesid";
			String oraclesid = spt.getProperty(oraclesidKey, pname);
			if(oraclesid == null)
			{
				logger.info("'" + oraclesidKey + "' does not exist. Use default.");
				oraclesid = spt.getGlobalProperty("usf.jboss.jca.database.oraclesid");
			}
			keys.add(oraclesidKey);
			
			
			// 从数据库获得networkname和instancename在Oracle和SQL Server中有所不同
			String networkname = null;
			String instancename = null;
			
			
			// Oracle的服务名
			String connectType = null; 
			String serviceName = null;
			
			// Only the oracle and mssql types fill the instance and network names, which the trim
			// calls below require to be non-null.
			if(type.equals("oracle"))
			{
				connectType = spt.getGlobalProperty("oracle.connect.type");
				
				// With the servicename connect type, the SID value serves as the service name and
				// the instance name is read from v$instance. The network name is then
				// '<instance>_<ip>', so orcl and dbhost give orcl_dbhost. Otherwise the SID is the
				// instance name and the network name is '<sid>_<ip>', with no connection made.
				if("servicename".equals(connectType))
				{
					serviceName = oraclesid;
					String url = getOracleConnectionUrl(spt, ip, port, serviceName);
					
					String driverClass = spt.getGlobalProperty("usf.jboss.jca.oracle.driverclass");
					Class.forName(driverClass);
					Connection conn = DriverManager.getConnection(url, superuser, superuserpassword);
					Statement stmt = conn.createStatement();
					
					ResultSet rs = stmt.executeQuery("select instance_name from v$instance");
					if(rs.next()) instancename = rs.getString("instance_name");
		            networkname = instancename + "_" + ip;
					
		            rs.close();
		            stmt.close();
		            conn.close();
				}
				else
				{
					networkname = oraclesid + "_" + ip;
					instancename = oraclesid;
					serviceName = null;
				}
			}
			else if(type.equals("mssql"))
			{
		            // The SQL Server URL carries the user and password itself, so the connection
		            // is opened from the URL alone.
		            String connUrl = getMssqlConnectionUrl(spt, ip, port, superuser, superuserpassword);
		            String driverClass = spt.getGlobalProperty("usf.jboss.jca.mssql.driverclass");
					Class.forName(driverClass);
					Connection conn = DriverManager.getConnection(connUrl);
					Statement stmt = conn.createStatement();
					
					ResultSet rs = stmt.executeQuery("exec sp_helpserver");
					if(rs.next()) networkname = rs.getString("network_name");
		            // The instance name is the part after the last backslash of the first row's
		            // network_name, so SRV\INST gives INST. A network name without a backslash
		            // leaves the instance empty, and no row leaves both empty.
		            if(networkname != null && networkname.contains("\\")) 
		            {
		                instancename = networkname.substring(networkname.lastIndexOf("\\") + 1);
		            }
		            
		            if(networkname == null) networkname = "";
		            if(instancename == null) instancename = "";
		            
		            rs.close();
		            stmt.close();
		            conn.close();
	                
			}
			
			
			// 数据库信息
			DBInfo dbinfo = new DBInfo();
			dbinfo.setType(type);
			dbinfo.setIp(ip);
			dbinfo.setPort(port);
			dbinfo.setSuperUser(superuser);
			dbinfo.setSuperPassword(superuserpassword);
			dbinfo.setInstanceName(instancename.trim());
			dbinfo.setNetworkName(networkname.trim());
			dbinfo.setKeys(keys.toArray(new String[0]));
			dbinfo.setConnectType(connectType);
			dbinfo.setServiceName(serviceName);
			
			
			StringBuffer keysStr = new StringBuffer();
			
			for(String key : keys)
			{
				keysStr.append(key).append(",");
			}
			
			list.add(dbinfo);
		}
		
		return list;
	}

	/**
	 * Reads the global password encryption flag; only a case-insensitive true counts, and an
	 * absent value means not encrypted.
	 */
	private static boolean isEncrypted(ServerPropertiesTool spt)
	{
		String value = spt.getGlobalProperty("/ems/vmsystem/ums.systemproperty.password.encrypt");
		if(value != null && value.equalsIgnoreCase("true"))
		{
			return true;
		}
		
		return false;
	}
	
	private static String getMssqlConnectionUrl(ServerPropertiesTool spt, 
			String ip, int port, String user, String pass)
	{
            String drivertitle = spt.getGlobalProperty("usf.jboss.jca.mssql.drivertitle");
            
		// Builds '<drivertitle>://<ip>:<port>' followed by fixed options and the plain user and
		// password.
		return drivertitle + "://" + ip + ":" + port 
				+ ";tds=8.0;lastupdatecount=true;user=" + user + ";password=" + pass + ";socketTimeout=120";
	}
	
	private static String getOracleConnectionUrl(ServerPropertiesTool spt, 
			String ip, int port, String serviceName)
	{
		// The URL is plain concatenation: the driver title, the ip scheme property, ip:port, the
		// name scheme property, then the service name. Any separators must therefore come from
		// those global properties.
		StringBuffer sb = new StringBuffer();
                sb.append(spt.getGlobalProperty("usf.jboss.jca.oracle.drivertitle"));
                sb.append(spt.getGlobalProperty("oracle.ipschama"));
                sb.append(ip).append(":");
                sb.append(port);
                sb.append(spt.getGlobalProperty("oracle.nameschama"));
                sb.append(serviceName);
                return sb.toString();		
	}
	
	/**
	 * Writes the whole set with Java serialization to dbinfoset.bin in the global runtime dir's
	 * operationmodel/server folder, replacing any earlier file. That folder must already exist,
	 * because FileOutputStream does not create it; errors while closing are swallowed.
	 */
	private static void save(String installPath, HashSet<DBInfo> set) throws Exception
	{
		ServerProcessTool procTool = new ServerProcessTool(installPath);
		File dir = new File(procTool.getGlobalRuntimeDir(), "operationmodel/server");
		File f = new File(dir, "dbinfoset.bin");
		
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try
		{
			fos = new FileOutputStream(f);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(set);
		}
		finally
		{
			try
			{
				if(oos != null) oos.close();
				if(fos != null) fos.close();
			}
			catch(IOException e)
			{
				oos = null;
				fos = null;
			}
		}
	}
	
	/**
	 * Runs cmd in dir with the given environment, where null keeps the console's own environment,
	 * then blocks until the process exits and returns its exit code. Once the process has started
	 * it is destroyed on every way out, including an interrupted wait.
	 */
	public static int execCommand(String cmd, String[] envp, File dir) throws Exception
	{
		Process pp = null;
		try
		{
			long startTime = System.currentTimeMillis();
			
			logger.info("start executing the command: " + cmd);
			pp = Runtime.getRuntime().exec(cmd, envp,dir);
            
            // Both streams are drained before waitFor; without that the child could block writing
            // to a full pipe, and waitFor would never return.
            runInputThread(pp);
            runErrThread(pp);
            
            pp.waitFor();
            
            logger.info("execute command:" + cmd + " spend time:" + (System.currentTimeMillis() - startTime) + "ms");
            
            return pp.exitValue();
		}
		finally
		{
			if(pp != null)
			{
				pp.destroy();
			}
		}
	}
	
	public static void runInputThread(final Process process)
	{
		// Standard output is read and discarded on its own thread, which ends when the stream
		// closes.
		Thread temp = new Thread("operation_input_stream")
		{
			public void run()
			{
				BufferedReader reader = null;
				try
				{
					reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					
					// drain the output so the process does not block
					while(reader.readLine()!=null)
					{
						
					}
				}
				catch (IOException ignore)
				{
					logger.warn("", ignore);
				}
				finally
				{
					if(reader!=null)
					{
						try
						{
							reader.close();
						}
						catch (Exception ignore)
						{
							reader = null;
						}			
					}
				}
			}
		};
		temp.start();
		
	}
	
	public static void runErrThread(final Process process)
	{
		Thread temp = new Thread("operation_error_stream")
		{
			public void run()
			{
				BufferedReader reader = null;
				try
				{
					reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
					
					String line = null;
					// Each standard error line is logged at info level with the operation module=>
					// prefix, so script errors show up in the console log.
					while((line=reader.readLine())!=null)
					{
						logger.info("operation module=>" + line);
					}
				}
				catch (IOException ignore)
				{
					logger.warn("", ignore);
				}
				finally
				{
					if(reader!=null)
					{
						try
						{
							reader.close();
						}
						catch (Exception ignore)
						{
							reader = null;
						}			
					}
				}
			}
		};
		temp.start();
	}
	
}
