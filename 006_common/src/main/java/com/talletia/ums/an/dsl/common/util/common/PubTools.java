/*
 * Static helpers for locating files inside deployed par directories, reading IPMS_param.xml
 * settings, caching adapter objects and loaded MIB modules, validating IP addresses and profile
 * file names, formatting timestamps and building proxy SNMP communities. getDirectory is the hub
 * for file access: getIPMSConfAttribute and checkProfileName call it to find their files. It picks
 * one of three path schemes depending on TestDebug, on the platform service, or on the client
 * install path. The result of the platform probe is stored once in isRunningType and reused by
 * every later call. Two Hashtable caches, adapterH and mibOpsHash, keep one object per key for the
 * life of the process.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;

import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class PubTools
{
	// -1: not yet detected, 1: running on the platform, 2: running outside the platform
	private static int isRunningType = -1;

	/**
	 * Returns the single shared adapter object registered for rmiName and creates it on first
	 * request. The check and the insert happen under a lock on adapterH, so concurrent first calls
	 * for the same name create only one instance. The final lookup runs after the lock is
	 * released.
	 */
	public static Object getRMIfromFE(String rmiName){
		synchronized (PubTools.adapterH)
		{
	      if (PubTools.adapterH.get(rmiName) == null){
		        try{          
		           String className=getClassByRminame(rmiName);
		           // The class is built with its no-arg constructor. If resolving or instantiating
		           // it throws, nothing is stored, the method returns null, and the next call
		           // tries again.
		           Class clazz = Class.forName(className);
		           PubTools.adapterH.put(rmiName, clazz.newInstance());
		        }catch(Exception e){
                  e.printStackTrace();
		        }
	      }
		}
	  return PubTools.adapterH.get(rmiName);
	}


     private static String getClassByRminame(String rmiName){
	    

	     // The class name comes from the rmi-to-adapter mapping held by the CmdOperReader
	     // singleton.
	     return CmdOperReader.getInstance().getAdapterByRmi(rmiName);
	 }


     /**
      * Builds a par directory path for a client running outside the platform. It takes the client
      * root from CommonUtil.getBaseParPath and appends a fixed sub path for each known par name,
      * compared ignoring case. A null, empty or unknown name yields null.
      */
     private static String getClientParDirectoryOutPlatForm(String parName)
     {
 		String clientPaht =null;
 		String filePath = null;
 		if(parName==null||parName.length()==0) return null;
 		String baseParPath = CommonUtil.getBaseParPath();
 		// The base path must contain 'procs'; the root is everything before the separator that
 		// precedes it. For example '/opt/client/procs/x' gives index 12 and root '/opt/client',
 		// which then becomes '/opt/client/'.
 		int index = baseParPath.indexOf("procs");
 		clientPaht = baseParPath.substring(0, index-1);
 		if(clientPaht==null||clientPaht.length()==0) return null;
 		clientPaht = clientPaht+"/";
 		if(parName.equalsIgnoreCase("an-dsl-base"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/an-dsl-base.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-vip"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/an-vip.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-statis"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/an-statis.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-dsldiag"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/an-dsldiag.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-cpemgmt"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/an-cpemgmt.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-iptv"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/an-iptv.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-tammgmt"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/an-tammgmt.par/";
 			return filePath;
 		} 
 		else if(parName.equalsIgnoreCase("an-dsl-dsl8200rackmap.par"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/dsl8000/an-dsl-dsl8200rackmap.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-dsl-dsl8200conf.par"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/dsl8000/an-dsl-dsl8200conf.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-dsl-dsl8200topo.par"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/dsl8000/an-dsl-dsl8200topo.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-dsl-dsl8200base.par"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/dsl8000/an-dsl-dsl8200base.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-dsl-dsl8200fault.par"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/dsl8000/an-dsl-dsl8200fault.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-dsl-dsl8200policy.par"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/dsl8000/an-dsl-dsl8200policy.par/";
 			return filePath;
 		}
 		else if(parName.equalsIgnoreCase("an-dsl-dsl8200perf.par"))
 		{
 			filePath = clientPaht+"procs/ppus/an.ppu/an-dsl.pmu/dsl8000/an-dsl-dsl8200perf.par/";
 			return filePath;
 		}
 		else 
 		{
 			return null;
 		}
 	
 	
     }


	/**
	 * Resolves the full path of filename inside a par directory. filepath has the form
	 * '<parname>/<sub path>/': the text before the first '/' selects the par, and the rest is
	 * appended together with filename. Debug mode uses fixed relative paths, a client outside the
	 * platform uses its install tree, and otherwise the deployed par directory reported by the
	 * platform service is used.
	 */
	public static String getDirectory(final String filepath,String filename)
	{
		// filepath must contain '/'; with none, indexOf returns -1 and substring throws.
		String parname = filepath.substring(0,filepath.indexOf("/"));
		String dir=null;
		if(com.talletia.ums.n3common.api.util.TestDebug.isDebug())
		{
			// Debug mode tests the prefixes in order, so the first matching branch wins. A name
			// that matches none falls into the dsluni folder.
			if(parname.startsWith("dsl8000"))
			{
				dir="procs/ppus/an.ppu/an-dsl.pmu/dsl8000/"+parname+".par"+"/";
			}
			else if(parname.startsWith("dsl9000"))
			{
				dir="procs/ppus/an.ppu/an-dsl.pmu/dsl9000/"+parname+".par"+"/";
			}
			else if(parname.startsWith("an-dsl-base"))
			{
				dir=CommonUtil.getDeployedParBaseDir("an-dsl-base")+File.separator;
			}
			else if(parname.startsWith("an-dsl-dsl8200conf"))
			{
				dir=CommonUtil.getDeployedParBaseDir("an-dsl-dsl8200conf")+File.separator;
			}
			else if(parname.startsWith("an-dsl-dsl9000conf"))
			{
				dir=CommonUtil.getDeployedParBaseDir("an-dsl-dsl9000conf")+File.separator;
			}
			else if(parname.startsWith("an-uni"))
			{
				dir="procs/ppus/an.ppu/an-uni.pmu/"+parname+".par"+"/";
			}
			else
			{
				dir="procs/ppus/an.ppu/an-dsl.pmu/dsluni/"+parname+".par"+"/";
			}
			// For example 'an-uni-x/conf/' with 'a.xml' gives
			// 'procs/ppus/an.ppu/an-uni.pmu/an-uni-x.par/conf/a.xml'.
			dir=dir+(filepath.substring(filepath.indexOf("/")+1))+filename;
		}
		else
		{
		    // detect once whether the platform service is reachable
		    if(isRunningType == -1)
		    {
		    	// Any Throwable from the probe, not only an Exception, switches the process to the
		    	// off-platform scheme for good. The directory found here is computed again below.
		    	try
	    		{
	    			dir=(ServiceAccess.getSystemSupportService().getDeployedPar(parname)).getBaseDir();
	    			isRunningType = 1;
	    		}catch(Throwable ex)
	    		{
	    			isRunningType = 2;
	    		}
		    }
		    
			try
			{
				if(isRunningType == 2)
				{
					// Outside the platform the sub path and file name are appended to the par
					// directory.
					dir=getClientParDirectoryOutPlatForm(parname);		
					// An unknown par name gives null, and getDirectory then returns null instead
					// of a path.
					if(dir!=null)
					{
						// For example 'an-dsl-base/conf/' and 'IPMS_param.xml' give '<client
						// root>/procs/ppus/an.ppu/an-dsl.pmu/an-dsl-base.par/conf/IPMS_param.xml'.
						dir=dir+(filepath.substring(filepath.indexOf("/")+1))+filename;
					}
				}else
				{
					dir=(ServiceAccess.getSystemSupportService().getDeployedPar(parname)).getBaseDir()+File.separator;
					dir=dir+(filepath.substring(filepath.indexOf("/")+1))+filename;
					System.out.println("platform:"+dir);
					// When the platform path places one of these pars directly under an-dsl.pmu,
					// these regex rewrites insert the model subfolder. For example
					// '.../an-dsl.pmu/an-dsl-dsl8200conf.par/...' becomes
					// '.../an-dsl.pmu/dsl8000/an-dsl-dsl8200conf.par/...'.
					dir=dir.replaceAll("an-dsl.pmu/an-dsl-dsl82","an-dsl.pmu/dsl8000/an-dsl-dsl82");
					dir=dir.replaceAll("an-dsl.pmu/an-dsl-dsl90","an-dsl.pmu/dsl9000/an-dsl-dsl90");
					dir=dir.replaceAll("an-dsl.pmu/an-dsl-dsl98","an-dsl.pmu/dsl9800/an-dsl-dsl98");
					dir=dir.replaceAll("an-dsl.pmu/an-dsl-dslun","an-dsl.pmu/dsluni/an-dsl-dslun");
				}
			}catch(Exception ex)
			{
				ex.printStackTrace();
				// Any failure while building the path falls back to the relative directory '../'.
				dir="../";
			}
		}
		return dir;
	}

	  /**
	   * True only when the os.name system property starts with 'Windows'; a missing property gives
	   * false.
	   */
	  public static boolean isWindowsPlatform(){    
	    String os = System.getProperty("os.name");    
	    if(os != null && os.startsWith("Windows"))        
	      return true;    
	    else        
	      return false;
   
  }

    /**
     * Logs at info level as '<module> :info:<log>' through the class logger.
     */
    public static void DebugLog(String module,String log){
      PubTools.logger.info(module + " :info:" + log);
   }

    /**
     * <p>Description: 在IPMS_param.xml文件中查找属性值</p>
     *
     * @param nodeName String
     *
     * @param key String
     *
     * @param defaultVal String
     *
     * @return String
     */
    public static String getIPMSConfAttribute(String nodeName,
                                              String key,
                                              String defaultVal){
  //如果读IPMS_param.xml文件的重传次数和超时时间，如果该设备类型底层进行定义，则以底层公式结果为准
        String deviceType = "ZXDSL*";
        // For SNMP_PARAMETERS, the Retries and TimeOut keys never read the file. Both values come
        // from CommonUtil for the 'ZXDSL*' device type and are returned as decimal strings, so 3
        // becomes "3".
        if(nodeName.equalsIgnoreCase("SNMP_PARAMETERS")){            
            int retries = CommonUtil.getSnmpRetriesByNeType(deviceType); 
            int timeOut = CommonUtil.getSnmpTimeoutByNeType(deviceType); 
            // Any other key, even under SNMP_PARAMETERS, falls through to the XML lookup.
            if(key.equalsIgnoreCase("Retries")){
                return ""+retries;
            }else if(key.equalsIgnoreCase("TimeOut")){
                return ""+timeOut;                
            }
        }

        String val = null;
        // The file path comes from getDirectory, so it follows the same debug, platform or client
        // scheme.
        String fileName = getDirectory("an-dsl-base/conf/","IPMS_param.xml");
        try {
            SAXBuilder builder = new SAXBuilder();
            // do not resolve external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = builder.build(fileName);
            Element rootE = doc.getRootElement();
            List eleL = rootE.getChildren();
            Iterator eleI = eleL.iterator();

            Element ele = null;
            //find the element named "nodeName"
            while(eleI.hasNext()){
               ele = (Element)eleI.next();
               // Only the first direct child of the root whose name matches, ignoring case, is
               // used. JDOM matches the attribute name itself exactly.
               if(ele.getName().equalsIgnoreCase(nodeName)){
                  //get the attribute whose name is "key"
                  val = ele.getAttributeValue(key);
                  break;
               }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A parse failure, a missing element and a missing attribute all leave val null, which is
        // then replaced by defaultVal.
        if (val == null){
            val = defaultVal;
        }
        return val;
    }
	
	/**
	 * Returns MibOperations with the named MIB files loaded and caches one instance per resolved
	 * file list. mibFileName may hold several whitespace-separated names; each gets the conf
	 * directory of an-dsl-base as a prefix, and the results are joined with single spaces. The
	 * class-level lock also guards mibOpsHash.
	 */
	public static synchronized MibOperations getMibOperations(String mibFileName)
	{

	    Pattern p = Pattern.compile("\\s+");
	    String[] mibnames = p.split(mibFileName.trim());
	    StringBuffer mibnamebuf=new StringBuffer();
	    String parpath=null;
	    if(com.talletia.ums.n3common.api.util.TestDebug.isDebug())
	    {
	    	parpath=CommonUtil.getDeployedParBaseDir("an-dsl-base")+File.separator+"conf"+File.separator;
	    }
	    else
	    { 
	    	parpath=(ServiceAccess.getSystemSupportService().getDeployedPar("an-dsl-base")).getBaseDir()+File.separator+"conf"+File.separator;
	    }
	    for(int i=0;i<mibnames.length;i++)
	    {
        mibnamebuf.append(parpath+mibnames[i]);
        mibnamebuf.append(" ");
	    }
    // Drops the space added after the last name. For example '  a.mib   b.mib ' becomes
    // '<conf>a.mib <conf>b.mib'.
    mibnamebuf.deleteCharAt(mibnamebuf.length()-1);

    String actualmibfile=mibnamebuf.toString();

    //按实际mib文件名缓存mibOperations
    MibOperations mibOperations = (MibOperations)PubTools.mibOpsHash.get( actualmibfile );

    // The cache key is the whole joined string, so the same files listed in another order load a
    // separate instance.
    if( mibOperations==null)
    {
      mibOperations = new MibOperations();
      try
      {
          mibOperations.loadMibModules(actualmibfile);
          // Only a successful load is cached. On failure the error is logged, null is returned,
          // and the next call tries the load again.
          PubTools.mibOpsHash.put( actualmibfile , mibOperations);
      }
      catch (Exception ex)
      {
    	  DebugLog(debugTitle,"getMibOperations failed. mibFileName:" + actualmibfile + "  ex:"+ ex);
          return null;
      }

    }
    return mibOperations;
	}



		/**
		 * Loads the single U300 MIB file through CommonUtil.getMibOperations. Debug mode uses a
		 * fixed relative par directory instead of asking the platform service.
		 */
		public static synchronized MibOperations getU300MibOperations(){

			String mibFilePath = "";
			if(com.talletia.ums.n3common.api.util.TestDebug.isDebug()){
			      mibFilePath = "zxnm01/a10/u300/u300-base.par";
      }else{
			      mibFilePath = (ServiceAccess.getSystemSupportService().getDeployedPar("u300-base")).getBaseDir();
      }

				return CommonUtil.getMibOperations(mibFilePath+File.separator+"conf"+File.separator+"zxnm01-a10-u300.mib");
		}

		/**
		 * <p>Description: Check the IP(x.x.x.x) is valid or not.</p>
		 * @param ipAddress String
		 * @return boolean
		 */
		public static boolean CheckIpIsValid(String ipAddress) {

			if (ipAddress.equals("255.255.255.255"))
				return false;
			StringTokenizer strToken = new StringTokenizer(ipAddress, ".");
			String temp = null;
			int i = 0;
			temp = ipAddress;
			// Walks the string dot by dot: the first three searches must each find a dot, and the
			// fourth must not.
			i = temp.indexOf(".");
			if (i < 0)
				return false;
			temp = temp.substring(i + 1);
			i = temp.indexOf(".");
			if (i < 0)
				return false;
			temp = temp.substring(i + 1);
			i = temp.indexOf(".");
			if (i < 0)
				return false;
			temp = temp.substring(i + 1);
			i = temp.indexOf(".");
			if (i >= 0)
				return false;
			boolean flag = true;
			// StringTokenizer skips empty pieces, so adjacent, leading or trailing dots lower the
			// token count and fail here.
			if (strToken.countTokens() == 4) {
				for (int j = 0; j < 4; j++) {
					temp = strToken.nextToken();
					if (temp.length() > 3) {
						flag = false;
						break;
					}
					else {
						String temp1 = temp.trim();
						if (temp1.equals("")) {
							flag = false;
							break;
						}
						else {
							if (!temp.equals(temp1)) {
								flag = false;
								break;
							}
							else {
								try {
									// Non-numeric text makes Integer.valueOf throw, which lands in
									// the catch and fails the address.
									i = Integer.valueOf(temp).intValue();
									if (i < 0 || i > 255)
										flag = false;
								}
								catch (Exception e) {
									flag = false;
								}
							}
						}
					}
				}
			}
			else {
				flag = false;
			}
			return flag;


		}

		/**
		 * <p>Description: validate the profile name and return the standard one</p>
		 * @param fullFileName String
		 * @return String
		 */
		public static String checkProfileName(String fullFileName){

			// The localized dialog texts are loaded from QueryCom.csv on every call, before the
			// input is checked. Each rejection shows an information dialog and returns null.
			LocaLize mynative = new LocaLize(getDirectory("an-dsl-base/conf/localize/","QueryCom.csv"));
			String title  = mynative.findLocalString("RES_MsgBoxTitle");

			  //判断如果文件名为空的话，报错
		      if (fullFileName==null||fullFileName.length()==0){
		      JOptionPane.showMessageDialog(null, mynative.findLocalString("RES_BeNull"), title, JOptionPane.INFORMATION_MESSAGE);
		       return null;
		      }
		      else{
		      // From here on the name is upper case, so an accepted result is always upper case;
		      // for example 'abc.prf' returns 'ABC.PRF'.
		      fullFileName = fullFileName.toUpperCase().toString();

		      //判断文件名部分是否合法
		      int dotNum = 0;
		      for(int i=0;i<fullFileName.length();i++){
		          if(fullFileName.charAt(i)=='.'){
		            dotNum++;
		          }
		      }

		      //如果文件名中没有点号（如：file），默认添PRF
		      if(dotNum == 0)
		      {
		         // For example 'abc' becomes 'ABC.PRF'. dotNum stays 0, so the extra-dot check
		         // below still passes.
		         fullFileName = fullFileName + ".PRF";
		      }

		      //如果文件名中点号超过一个（如：abc.de.PRF）
		      if (dotNum > 1)
		      {
		          JOptionPane.showMessageDialog(null, mynative.findLocalString("RES_ProFileDotErr"), title, JOptionPane.INFORMATION_MESSAGE);
		          return null;
		      }

		        //文件名不能是以"."做为文件名的开头部分，比如".a.prf"之类的
		      if (fullFileName.trim().indexOf(".")==0)
		      {
		        JOptionPane.showMessageDialog(null, mynative.findLocalString("RES_FileNameInvalid"), title, JOptionPane.INFORMATION_MESSAGE);
		        return null;
		      }

		      //文件名不能有空格
		      if (fullFileName.trim().indexOf(" ")>=0)
		      {
		        JOptionPane.showMessageDialog(null, mynative.findLocalString("RES_ParamSetInvalid"), title, JOptionPane.INFORMATION_MESSAGE);
		        return null;
		      }


		      //获取文件名、扩展名
		      StringTokenizer strTokener = new StringTokenizer(fullFileName,".");

		      String fileName = null;
		      String extendName = null;

		      //获取点号"."前的文件的名称
		      try
		      {
		        fileName = strTokener.nextToken().trim();
		      }
		      catch (Exception ex)
		      {
		        JOptionPane.showMessageDialog(null, mynative.findLocalString("RES_FileNameInvalid"), title, JOptionPane.INFORMATION_MESSAGE);
		        return null;
		      }

		      //获取点号"."后的扩展名,比如abc.prf的prf扩展名
		      try
		      {
		        // A name ending in the dot, such as 'ABC.', has no second token, so nextToken
		        // throws and the extension error is shown.
		        extendName = strTokener.nextToken().trim();
		      }
		      catch (Exception ex)
		      {
		        JOptionPane.showMessageDialog(null, mynative.findLocalString("RES_ProFileExtendErr"), title, JOptionPane.INFORMATION_MESSAGE);
		        return null;
		      }

		      //判断扩展名是否合法
		      if (extendName==null||extendName.length()==0||!extendName.equalsIgnoreCase("PRF"))
		      {
		        // Only the extension PRF is accepted; 'ABC.TXT' shows the extension error.
		        JOptionPane.showMessageDialog(null, mynative.findLocalString("RES_ProFileExtendErr"), title, JOptionPane.INFORMATION_MESSAGE);
		        return null;
		      }
		      }
		      return fullFileName;

		}


		/**
		 * Both setUIFont overloads do nothing, and getFont returns null.
		 */
		public static  void setUIFont(Component component,Font oldfont){
		}


		public static  void setUIFont(Component component){
		}


		public static  Font getFont(){
			return null;

		}


		/**
		 * <p>Description: get absolute time by milliSeconds</p>
		 * @param milliSeconds long
		 * @return String
		 */
		public static String getAbsoluteTime(long milliSeconds)
		{
			// Formats the instant as 'yyyy-MM-dd HH:mm:ss' in the default time zone and pads
			// month, day and time fields to two digits; the year is not padded. For example an
			// instant of 0 in a UTC zone gives '1970-01-01 00:00:00'.
			Calendar calendar = Calendar.getInstance();
			Date date = new Date(milliSeconds);
			calendar.setTime(date);
			int year = 0;
			int month = 0;
			int day = 0;
			int hour = 0;
			int minute = 0;
			int second = 0;

			String strMon = null;
			String strDay = null;
			String strHour = null;
			String strMin = null;
			String strSec = null;

			String tmpStr = null;

			// year
			year = calendar.get(Calendar.YEAR);

			// month
			month = calendar.get(Calendar.MONTH)+1;
			if (month < 10)
			{
				strMon = new String("0" + month);
			}
			else
			{
				strMon = Integer.toString(month);
			}

			// day
			day = calendar.get(Calendar.DAY_OF_MONTH);
			if (day < 10)
			{
				strDay = new String("0" + day);
			}
			else
			{
				strDay = Integer.toString(day);
			}

			// hour
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour < 10)
			{
				strHour = new String("0" + hour);
			}
			else
			{
				strHour = Integer.toString(hour);
			}

			// minute
			minute = calendar.get(Calendar.MINUTE);
			if (minute < 10)
			{
				strMin = new String("0" + minute);
			}
			else
			{
				strMin = Integer.toString(minute);
			}

			// second
			second = calendar.get(Calendar.SECOND);
			if (second < 10)
			{
				strSec = new String("0" + second);
			}
			else
			{
				strSec = Integer.toString(second);
			}

			tmpStr = new String(year + "-" + strMon + "-" + strDay + " "
			+ strHour + ":" + strMin + ":" + strSec);

			return tmpStr;
		}


		/**
		 * Uses the same fields as getAbsoluteTime(long) plus milliseconds padded to three digits.
		 * dateFormat picks the layout: 1 gives the date only, 2 the time only, 3 date and time,
		 * and 4 or any other value adds milliseconds.
		 */
		public static String getAbsoluteTime(long milliSeconds, int dateFormat)
		{
			Calendar calendar = Calendar.getInstance();
			Date date = new Date(milliSeconds);
			calendar.setTime(date);
			int year = 0;
			int month = 0;
			int day = 0;
			int hour = 0;
			int minute = 0;
			int second = 0;
			int milliSec = 0;

			String strMon = null;
			String strDay = null;
			String strHour = null;
			String strMin = null;
			String strSec = null;
			String strMilliSec = null;

			String tmpStr = null;

			// year
			year = calendar.get(Calendar.YEAR);

			// month
			month = calendar.get(Calendar.MONTH)+1;
			if (month < 10)
			{
				strMon = new String("0" + month);
			}
			else
			{
				strMon = Integer.toString(month);
			}

			// day
			day = calendar.get(Calendar.DAY_OF_MONTH);
			if (day < 10)
			{
				strDay = new String("0" + day);
			}
			else
			{
				strDay = Integer.toString(day);
			}

			// hour
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour < 10)
			{
				strHour = new String("0" + hour);
			}
			else
			{
				strHour = Integer.toString(hour);
			}

			// minute
			minute = calendar.get(Calendar.MINUTE);
			if (minute < 10)
			{
				strMin = new String("0" + minute);
			}
			else
			{
				strMin = Integer.toString(minute);
			}

			// second
			second = calendar.get(Calendar.SECOND);
			if (second < 10)
			{
				strSec = new String("0" + second);
			}
			else
			{
				strSec = Integer.toString(second);
			}

			// millisecond
			milliSec = calendar.get(Calendar.MILLISECOND);
			// For example 7 ms becomes '007' and 45 ms becomes '045'.
			if (milliSec < 10)
			{
				strMilliSec = new String("00" + milliSec);
			}
			else if (milliSec < 100)
			{
				strMilliSec = new String("0" + milliSec);
			}
			else
			{
				strMilliSec = Integer.toString(milliSec);
			}
			switch(dateFormat)
			{
				case 1:
					 tmpStr = new String(year + "-" + strMon + "-" + strDay);
					 break;
				case 2:
					 tmpStr = new String(strHour + ":" + strMin + ":" + strSec);
					 break;
				case 3:
					 tmpStr = new String(year + "-" + strMon + "-" + strDay + " "
					                        + strHour + ":" + strMin + ":" + strSec);
					 break;
				case 4:
					 tmpStr = new String(year + "-" + strMon + "-" + strDay + " "
			                + strHour + ":" + strMin + ":" + strSec + "." + strMilliSec);
			         break;
				default:
					 tmpStr = new String(year + "-" + strMon + "-" + strDay + " "
					                        + strHour + ":" + strMin + ":" + strSec + "." + strMilliSec);
					 break;
			}

			return tmpStr;
		}

    /**
     * <p>Description: tells whether the default locale's display language
     * is other than English</p>
     * @return String "true" or "false"
     */
    public static  String getLanguage(){
  	  // Compares the display name of the default locale's language with 'english', ignoring case.
  	  // An English default yields "false", and any other language yields "true".
  	  String nativeLanguage="false";
  	  String localLanguage = Locale.getDefault().getDisplayLanguage();

  	  if (!localLanguage.equalsIgnoreCase(PubTools.LANGUAGE_ENGLISH)){
  	    nativeLanguage="true";
      }
  	  return nativeLanguage;
    }
    
    
	/**
	 * Description:Here can judge the init-community is Lan's or Wane's
	 * 
	 * @return true if the community contains exactly four '@'
	 */	
	public static boolean isWaneCommunity(String initCommunity)
	{
		// Each search starts just after the previous '@', so four found positions plus a failed
		// fifth search mean exactly four. For example 'a@b@c@d@e' gives true and 'a@b@c' gives
		// false.
		int first  = initCommunity.indexOf("@");
		int second = initCommunity.indexOf("@",first + 1);
		int third  = initCommunity.indexOf("@",second + 1);
		int forth  = initCommunity.indexOf("@",third + 1);
		int last  = initCommunity.indexOf("@",forth + 1);
		if(first!=-1 && second!=-1 && third!=-1 && forth!=-1 && last==-1)
		{
			return true;		
		}else
		{
			return false;
		}
	}	
	   
	    
	/**
	 * Description: Here can get the IPMS's LAN-adsl card's community 
	 * 
	 * @param ne,the SNMP node
	 * @param lanCardAgentSlot,the agent slot of the LAN card
	 * @return String the proxy community, or null if the input is invalid
	 */
	public static String getLANCommunity(SnmpNode ne, int lanCardAgentSlot) {
		// Only the slot value -1 is rejected; other negative slots still produce a community.
		if (ne == null || lanCardAgentSlot == -1) {
			PubTools.DebugLog(debugTitle,"the param input to getLANCommunity is error!");
			return null;
		}

		// For example community 'public' and slot 5 give 'proxy@2@public@5'.
		return "proxy" + "@" + "2" + "@" + ne.getSnmpCommunity() + "@"
				+ Integer.toString(lanCardAgentSlot);
	}

	  /**
	   * <p>Description: Here can get the IPMS's IMA module's community </p>
	   * @param ne SnmpNode
	   * @param imaCardAgentSlot int
	   * @return String the proxy community, or null if the input is invalid
	   */
	  public static String getImaCommunity(SnmpNode ne,int imaCardAgentSlot){
		  // Builds the same 'proxy@2@<community>@<slot>' form as getLANCommunity and rejects a
		  // null node or slot -1.
		  if(ne == null || imaCardAgentSlot == -1 ){
			  PubTools.DebugLog("PubTools","the param input to getImaCommunity is error!");
			  return null;
		  }

	      return "proxy" + "@"+"2"+"@" + ne.getSnmpCommunity() + "@" +
	          Integer.toString(imaCardAgentSlot);

	  }



	  /**
	   * <p>Description: shows the exception details in a message pane on the event dispatch thread</p>
	   * @param fIException FIException
	   */
	  public static void showException(FIException fIException)
	  {
			final FIException exception = fIException;
			final JFrame frm = null;
			// Because invokeLater only queues the task, callers on any thread return at once. The
			// pane is given a null owner frame.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ZJShowMsgPane.showDetailMessage(frm, exception);
				}
			});

	  }



     /**
      * Holds one adapter instance per rmi name, filled lazily by getRMIfromFE under a lock on this
      * table.
      */
     private static Hashtable adapterH = new Hashtable();
	 private static Logger  logger = ZXLogger.getLogger(PubTools.class.getName());
	 private static String debugTitle = "PubTools";

	  /**
	   * Holds loaded MibOperations keyed by the space-joined absolute MIB file list; it is used
	   * only inside the synchronized getMibOperations.
	   */
	  private static Hashtable mibOpsHash = new Hashtable();

	  /**
	   * getLanguage compares this, ignoring case, against the default locale's display language.
	   */
	  private static final String LANGUAGE_ENGLISH = "english";


}
