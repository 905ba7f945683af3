/*
 * Static helpers for the access-network framework. They resolve files inside deployed par
 * directories, build SNMP MIB loaders and find SnmpNode records by MOI or address, using platform
 * services or direct SQL. Other helpers wrap a Msg in an FIMessage for publishing and convert
 * IPv4, IPv6, MAC, DATE_AND_TIME and integer-list values between text and bytes. Many methods
 * branch on TestDebug.isDebug(), using local par directories, mock nodes or XML error-code files
 * instead of platform services. State shared across calls is the filesPathHash path cache plus the
 * two values read from localize.ini when the class is first initialised. Static fields initialise
 * in text order, so logger and filesPathHash already exist when the static block calls
 * getDirectory.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.an.commonsh.util.CustomizeUtil;
import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeClientService;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.msg.AsynHeader;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.LogHeader;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeI18n;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class UnianUtil {
  private static DebugPrn logger = new DebugPrn(UnianUtil.class.getName());
  /**
   * Maps "filepath/filename" to the resolved full path for getDirectory. Entries are added and
   * never removed, so the first result stays in use for the life of the class, including a result
   * that came from a fallback.
   */
  private static Hashtable filesPathHash = new Hashtable();
  
  /**
   * Kept as text from localize.ini. isThailandTest() compares it case-sensitively with "true", so
   * a value of "TRUE" reads as false.
   */
  private static String isThailandTest = "false";
  private static String cardInfoFilePath = "";
  static {
      try {
          // Resolves to the an-uni-framework par base directory plus conf/localize.ini. The text
          // before the first slash names the par, and the rest plus the file name is appended to
          // its base directory.
          String localizeParamFileName = UnianUtil.getDirectory("an-uni-framework/conf/", "localize.ini");
          File localizeParamFile = new File(localizeParamFileName);
          Properties localizeParamProp = new Properties();
          // A missing or unreadable file throws here and lands in the catch block, so both keys
          // keep their defaults.
          FileInputStream paramInput = new FileInputStream(localizeParamFile);
          BufferedInputStream fileBuffer = new BufferedInputStream(paramInput);
          localizeParamProp.load(fileBuffer);
          // A key absent from the file keeps the field's default.
          isThailandTest = localizeParamProp.getProperty("isThailandTest", isThailandTest);
          cardInfoFilePath = localizeParamProp.getProperty("cardInfoFilePath", cardInfoFilePath);
      } catch (Exception ex) {
          // cardInfoFilePath is not touched here, so it stays empty when loading fails.
          isThailandTest = "false";
      }
  }
  
  public static boolean isThailandTest(){
    return isThailandTest.equals("true");
  }
  
  
  /**
   * 获取localize.ini中配置的卡信息文件路径
   * @return String 卡信息文件路径
   */
  public static String getCardInfoFilePath(){
    return cardInfoFilePath;
  }
  
  /**
   * Manual debug harness. The static block has already run when main starts, so switching debug on
   * here does not change how localize.ini was located. It only sends later calls down their debug
   * branches where they have one, as getMibOperations does.
   */
  public static void main (String[] args) {
    TestDebug.setDebug(true);
    // All members are static, so creating an instance has no further effect.
    new UnianUtil();
    
    UnianUtil.getMoiServerbyIpaddr("10.1.1.1");
    UnianUtil.getMibOperations();
  }

  /**
   * Writes obj's class name, then one "name = value" line per public field, inherited public
   * fields included, as Class.getFields returns them. For a class with a public int a set to 1,
   * the text is the class name, a newline, then "a = 1". A field whose read fails is skipped after
   * its stack trace is printed. A null obj throws NullPointerException.
   */
  public static StringBuffer getStrMsg (Object obj) {
    // Use reflection to list the public fields of the message.
    Field[] fields = obj.getClass().getFields();
    StringBuffer buf = new StringBuffer();

    buf.append(obj.getClass().getName()).append("\n");
    for (int i = 0; i < fields.length; i++) {
      try {
        buf.append(fields[i].getName() + " = " + fields[i].get(obj)).append("\n");
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return buf;
  }
  
  /**
   * 获取par所有文件所在的目录
   *
   * @param filepath
   * 文件路径，格式为：parppu.ppuNM.Piu.Card/conf/dslcard/ 其中ppu.ppuNM.Piu.Card是被查到的par，conf/dslcard是目录
   * @param filename
   * 文件名但只支持一个层级的，即如果要查找的文件是conf/dslcard/DSL-C-26.xml，
   * 而getDeployedParBaseDir函数返回的是/root/ums-server/procs/ums.base/par/an.ppu/an.ppuNM，
   * 则实际文件的路径应为/root/ums-server/procs/ums.base/par/an.ppu/an.ppuNMconf /dslcard/DSL-C-26.xml，
   * 该函数只支持查找目前这一级，即findFile="DSL-C-26.xml"
   */
  public static String getDirectory(String filepath, String filename) {
      // Results are cached per filepath and filename pair. filepath must contain a slash, or the
      // substring call below throws. Its tail should end with a slash, because filename is
      // appended directly. Example: ("an-uni-service-wsf/conf/localize/", "a.xml") names par
      // an-uni-service-wsf and yields its base directory, a separator, then "conf/localize/a.xml".
      String filesHashKey = filepath + "/" + filename;
      String dir = (String)filesPathHash.get(filesHashKey);
      if (dir != null) {
        return dir;
      }

    String parname = filepath.substring(0, filepath.indexOf("/"));
    // replaceFirst takes a regular expression, so the dot matches any character. "dsl-base.par"
    // becomes "dsl-base", and in general the first occurrence of any character followed by "par"
    // is removed wherever it sits.
    parname = parname.replaceFirst(".par", "");
    if (TestDebug.isDebug()) {
      dir = CommonUtil.getDeployedParBaseDir(parname) + File.separator;
    } else {
      try {
        if (dir == null) {
          dir = ServiceAccess.getSystemSupportService().getDeployedPar(parname).getBaseDir() + File.separator;
        }
      } catch (Throwable ex) {
        logger.error("Can not get the par, the name of par:" + parname, ex);
        if (dir == null) {
          dir = getClientParDirectoryOutPlatForm(parname);
        }
        if (dir == null) {
          dir = "../";
        }

      }
    }
    dir = dir + filepath.substring(filepath.indexOf("/") + 1) + filename;
      // The result is cached even when it came from a fallback, so later calls with the same pair
      // reuse it without asking the service again.
      filesPathHash.put(filesHashKey, dir);

    return dir;
  }

  /** 功能描述：判断设备是否是维护支持DSL设备
   *
   * @param strNeType 网元类型
   *
   * @return boolean 是否是维护支持DSL设备
   */
  public static boolean isRoSNeWithDsl (String strNeType) {
    // Exact, case-sensitive match against seven fixed type strings. Any other value gives false,
    // and a null strNeType throws NullPointerException.
    return (strNeType.equals("ZXDSL9800v3.x")
        || strNeType.equals("MSAG5200V3")
        || strNeType.equals("ZXDSL9803v3.x")
        || strNeType.equals("MSG6000")
        || strNeType.equals("MSG6020")
        || strNeType.equals("C300M")
        || strNeType.equals("C350M"));
  }

  
  /**
   * Derives the client root by cutting CommonUtil.getBaseParPath() just before the character that
   * precedes "procs": "/root/ums-server/procs/ums.base" gives "/root/ums-server", then a slash and
   * a fixed par subdirectory. Only four par names, matched ignoring case, have a mapping; other
   * names, null and empty give null. The base path must contain "procs" after its first character.
   * Otherwise substring throws, and the exception leaves getDirectory from its catch block.
   */
  private static String getClientParDirectoryOutPlatForm(String parName){
    if(parName == null || parName.length() == 0){
      return null;
    }
    String baseParPath = CommonUtil.getBaseParPath();
    int index = baseParPath.indexOf("procs");
    String clientPath = baseParPath.substring(0, index-1);
    logger.info("The clientPath:"+clientPath);
    if(clientPath == null || clientPath.length() == 0){
      return null;
    }
    clientPath = clientPath + "/" ;
    if(parName.equalsIgnoreCase("dsl-base")){
      return clientPath + "an/dsl/dsl-base.par/";
    }else if(parName.equalsIgnoreCase("zxnm01-base")){
      return clientPath + "an/zxnm01-base.par/";
    }else if(parName.equalsIgnoreCase("an-uni-framework")){
      return clientPath + "an/uni/an-uni-framework.par/";
    }else if(parName.equalsIgnoreCase("an-uni-voice")){
      return clientPath + "an/uni/an-uni-voice.par/";
    }else{
      return null;
    }
  }
  
  
  
  /**
   * 功能 ：当多个本地文件进行处理时，将多个文件的绝对路径组合在一起
   * @param filename 待拼接的文件名，多个文件名之间用,隔开
   * @return 多个绝对路径信息组合在一起的信息 ，路径之间用,隔开。
   */
  public static String getUnianLocalPath(String filename) {
      String localfiles = new String();
      String[] templist = filename.split(",");
      for (int i = 0; i < templist.length; ++i) {
          localfiles += UnianUtil.getDirectory("an-uni-service-wsf/conf/localize/", templist[i].toString().trim()) + ",";
      }
      return localfiles;
  }
  
  
  
  
  /**
   * 装配FIMessage消息
   * 
   * @param cmdCode
   *          命令号
   * @param msg
   *          消息
   * @return FIMessage 装配完成后的FIMessage
   */
  public static FIMessage assemblyFIMessage(int cmdCode, Msg msg, NodeData nodeData) {
    FIMessage fIMessage = new FIMessage();
    fIMessage.setCommandCode(cmdCode);

    if (msg.getHeader() == null || !(msg.getHeader() instanceof LogHeader)) {
      AsynHeader header = new AsynHeader("", "", CommonUtil.getMoi(nodeData));
      msg.setHeader(header);
    }
    
    logger.info("sendFIMessage Object msg : \n" + msg);

    FIObjectSection fISection = new FIObjectSection();
    fISection.setObject(msg);
    fIMessage.addFISection(fISection);
    fIMessage.setTargetNode(100001);
    String[] resDNs = new String[1];
    resDNs[0] = CommonUtil.getTOId(nodeData);
    fIMessage.setResource(resDNs);

    String detailLogInfo = "";
    // The log detail uses FrameMsg.logString() when available, giving for example
    // "TargetNode=100001,CommandCode=5," followed by a newline, "Msg=" and that text.
    if (msg instanceof FrameMsg) {
      detailLogInfo = ((FrameMsg) msg).logString();
    } else {
      detailLogInfo = msg.toString();
    }

    fIMessage.setLogDetail("TargetNode=" + fIMessage.getTargetNode() + ",CommandCode=" + fIMessage.getCommandCode()
        + ",\nMsg=" + detailLogInfo);

    return fIMessage;
  }
  /**
   * Publishes fIMessage together with rtnFIMessage through the FServer service. Nothing is sent in
   * debug mode. An FIException is only logged, so the caller cannot tell whether publishing
   * worked; other exceptions propagate.
   */
  public static void notifyClient(FIMessage fIMessage, FIMessage rtnFIMessage) {
    if (!TestDebug.isDebug()) {
      try {
        ServiceAccess.getFServerService().publish(fIMessage, rtnFIMessage);
      } catch (FIException ex) {
        logger.error("sendMsg failed", ex);
      }
    }
  }
  
  /**
   * 根据FIException ex判定该异常是平台异常还是适配器异常
   * 
   * @param ex
   *          FIException
   * @return 平台异常返回true，否则返回false
   */
  public static boolean isPlatformException(FIException ex) {
    // Looks only at the direct cause. A null cause, any other cause type, and an FIProxyException
    // wrapped one level deeper all count as platform exceptions.
    boolean isPlatformException = true;
    // 不是平台异常
    if (ex.getCause() instanceof FIProxyException) {
      isPlatformException = false;
    }
    return isPlatformException;
  }
  
  /**
   * Synchronized on the class. Builds one space-separated list of absolute MIB file paths and
   * hands it to CommonUtil.getMibOperations. The fixed list lives under the an-uni-framework base
   * directory in conf/mibs, and a failure to find that par is not caught. In debug mode the
   * an-c300-conf par is never looked up, so its MIB is left out.
   */
  public static synchronized MibOperations getMibOperations() {
    String mibFilePath = "";
    String mibFilePathExGpon = "";
    String mibFilePathC300ExGpon = "";
    if (TestDebug.isDebug()) {
      mibFilePath = CommonUtil.getDeployedParBaseDir("an-uni-framework.par");
      mibFilePathExGpon = CommonUtil.getDeployedParBaseDir("an-c220-conf.par");
    } else {
      mibFilePath = ServiceAccess.getSystemSupportService().getDeployedPar(
          "an-uni-framework").getBaseDir();
      // Each conf par is looked up on its own, so a missing one leaves out only its GPON MIB.
      try {
        mibFilePathExGpon = ServiceAccess.getSystemSupportService().getDeployedPar(
            "an-c220-conf").getBaseDir();
      } catch (Throwable ex) {
    	  logger.info("getDeployedPar c220-conf getBaseDir is error in getMibOperations " + ex.toString());
      }
      try {
          mibFilePathC300ExGpon = ServiceAccess.getSystemSupportService().getDeployedPar(
              "an-c300-conf").getBaseDir();
      } catch (Throwable ex) {
    	  logger.info("getDeployedPar c300-conf getBaseDir is error in getMibOperations " + ex.toString());
      }
    }
    // Every entry below ends with a space, the separator CommonUtil.getMibOperations receives, so
    // the final string also ends with one.
    String pathhead = mibFilePath + File.separator + "conf" + File.separator + "mibs" + File.separator;
    StringBuffer mibNames = new StringBuffer();
    // Names are taken literally, including the varying extension case (.mib, .MIB, .mi2) and names
    // with no extension such as RMON-MIB.
    mibNames.append(pathhead + "ZTE-AN-TC-MIB.mib ");
    mibNames.append(pathhead + "VDSL2-LINE-TC-MIB.mib ");
    mibNames.append(pathhead + "PerfHist-TC-MIB.mib ");
    mibNames.append(pathhead + "HC-PerfHist-TC-MIB.mib ");
    mibNames.append(pathhead + "ADSL-TC-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-PPPOA-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-PORT-LOCATING-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-DHCP-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-PPPOEPLUS-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-EQUIP-MIB.mib ");
    mibNames.append(pathhead + "VDSL2-LINE-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-SYS-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-FTP-CLIENT-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-EVNET-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-CTRL-MULTICAST-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-IGMP-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-L3-IF.mib ");
    mibNames.append(pathhead + "ADSL-LINE-MIB.mib ");
    mibNames.append(pathhead + "ADSL-LINE-EXT-MIB.mib ");
    mibNames.append(pathhead + "ADSL-DMT-LINE-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-ADSL-LINE-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-BRG-PORT-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-VLAN-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-INTERFACE-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-MAC-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-XDSL2-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-XDSL2-MIBII.mib ");
    mibNames.append(pathhead + "ZTE-DSL-TRAFFIC-MIB.mib ");
    
    mibNames.append(pathhead + "ZTE-AN-DHCP-SNOOPING-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-DHCP-L3PUB-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-DHCP-RELAY-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-DHCP-SERVER-MIB.mib ");
    
    mibNames.append(pathhead + "ZTE-AN-VOIP-BASE-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-ISDN-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-SIP-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-VOIP-QOS-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-DDN-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-V5-MIB.mib ");

    mibNames.append(pathhead + "ZTE-AN-VOICE-GLOBAL-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-VOICE-H248MGCP-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-VOICE-PORT-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-VOICE-RESOURCE-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-VOICE-CALLCTRL-MIB.mib ");
    mibNames.append(pathhead + "ZTE-AN-SIMPLE-VOIP-MIB.MIB ");
//    add new Mibs for MSAG5200 multicate port port band
    mibNames.append(pathhead + "ZTE-AN-UAPS-MIB.mib ");
    
    //value rate mibs
    mibNames.append(pathhead + "ZTE-DSL-PORT-MIB.mib ");

    //gschdsl mib
    mibNames.append( pathhead + "HDSL2-SHDSL-LINE-MIB.mib ");    
    mibNames.append( pathhead + "ZTE-AN-SHDSL-EXT-MIB.mib ");
    
    
    mibNames.append( pathhead + "ZTE-AN-ACL1-MIB.mib ");
    
    /*for qos */
    mibNames.append( pathhead + "ZTE-AN-NNI-QOS.mib ");
    mibNames.append( pathhead + "RMON-MIB ");
    mibNames.append( pathhead + "ZTE-AN-QOS-MIB.mib ");
    mibNames.append( pathhead + "ZTE-AN-QOSII-MIB.mib ");
    mibNames.append( pathhead + "HCNUM-TC.mib ");
    // for eth
     mibNames.append( pathhead + "ZTE-AN-ETH-CFM-MIB.mib ");      
     mibNames.append( pathhead + "ZTE-AN-ETH-EFM-MIB.mib ");
     
     mibNames.append( pathhead + "ZXPW-STD-MIB.mi2 ");
     
     mibNames.append( pathhead + "PW-STD-MIB ");
     mibNames.append( pathhead + "ZXCESOE-MIB.mi2 ");
     mibNames.append( pathhead + "ZXPW-TDM-MIB.mi2 ");
     
     mibNames.append( pathhead + "ZXCESCARDPROP-MIB.mi2 ");
     mibNames.append( pathhead + "ZXDS1-MIB.mi2 ");
     mibNames.append( pathhead + "ZXSONETIF-MIB.mi2 ");
     
     // l2vpn 
     mibNames.append( pathhead + "ZXPW-TDM-EXT-MIB.mi2 ");
     mibNames.append( pathhead + "ZX-PWE3-EXT-MIB.mib ");
     mibNames.append( pathhead + "ZXPW-L2TPV3-EXT-MIB.mi2 ");
     
     //ZXCESPERFORMANCE-MIB
     mibNames.append( pathhead + "ZXCESPERFORMANCE-MIB.mib ");
     mibNames.append( pathhead + "ZXPW-ENET-STD-MIB.mib ");
     
     //add for enhance qos pcl
     mibNames.append( pathhead + "ZTE-AN-QOSPCL-MIB.mib ");
     
     //add for mini device
     mibNames.append( pathhead + "ZTE-AN-MDU-MIB.mib ");
     
     mibNames.append( pathhead + "ZTE-AN-NDP-MIB.mib ");

     
     //for add IC(ip over atm)
     mibNames.append( pathhead + "ZTE-AN-ATM-MIB.mib ");
     
     //for add MSAG(Secury service)
     mibNames.append( pathhead + "ZTE-AN-SECURITY-SERVICE-MIB.mib ");
     
     mibNames.append( pathhead + "ZTE-AN-SERVICEPORT-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-ARP-MIB.mib ");
     
     //for inverted-stack
     mibNames.append( pathhead + "GBOND-MIB ");
     mibNames.append( pathhead + "GBOND-ETH-MIB ");
     mibNames.append( pathhead + "IF-INVERTED-STACK-MIB ");
     
     mibNames.append( pathhead + "ZTE-AN-PERF-MGMT-MIB.mib ");
     mibNames.append( pathhead + "ZXR10-MSTP.mib ");
     
     //for C300 （ for ip over atm
     mibNames.append( pathhead + "ZTE-AN-IPOA-MIB.mib ");
     
     mibNames.append( pathhead + "IP-FORWARD-MIB ");

     //for C300
     mibNames.append( pathhead + "ZTE-AN-VLAN-STATISTIC-MIB.mib ");
     
     //for dslam BFD
     mibNames.append( pathhead + "ZTE-AN-BFD-MIB.mib ");
     
     mibNames.append( pathhead + "ZTE-AN-ZESR-MIB.mib ");
     
     mibNames.append( pathhead + "ZTE-AN-MLD-MIB.mib ");

     mibNames.append( pathhead + "ZTE-AN-VOICE-TRUNK-MIB.mib ");
     
     //for C220
     mibNames.append( pathhead + "POWER-ETHERNET-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-PETH-MIB.mib ");
     mibNames.append( pathhead + "IEEE8021-CFM-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-CFM-MIB.mib ");
     
     //for C300
     mibNames.append( pathhead + "RFC1317-MIB.mib ");
     mibNames.append( pathhead + "IF-MIB ");
     mibNames.append( pathhead + "IF-CAP-STACK-MIB ");
     
     //for add PING AND TRACE
     mibNames.append( pathhead + "DISMAN-PING-MIB.mib ");
     mibNames.append( pathhead + "DISMAN-TRACEROUTE-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-LDP-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-MPLS-L2VPN-MIB.mib ");
     
     //bfd for CARD
     mibNames.append( pathhead + "ZTE-AN-BFD-STD-MIB.mib ");

     //Mib for C300 MSAG
     mibNames.append( pathhead + "ZXR10-DIFFSERV-MIB.mib ");
     mibNames.append( pathhead + "ZXR10-IF-MIB.mib ");
     mibNames.append( pathhead + "PWE3MGR.MIB ");
     mibNames.append( pathhead + "ZXR10-L2VPN.MIB ");
     mibNames.append( pathhead + "ZXR10-LSPPING-MIB.MIB ");
     mibNames.append( pathhead + "TRACE-MIB.mib ");
     mibNames.append( pathhead + "ZTE-BFD-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-MDU-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-SYNCE-MIB.mib ");
     mibNames.append( pathhead + "OSPF-MIB.mib ");
         
     mibNames.append( pathhead + "ZTE-AN-CPE-MGMT-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-QOS3-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-FILE-MIB.mib ");
     mibNames.append( pathhead + "ZXR10-LACP.mib ");
     mibNames.append( pathhead + "SNMP-MPD-MIB.mib ");
     mibNames.append( pathhead + "SNMP-TARGET-MIB.mib ");
     mibNames.append( pathhead + "SNMP-USER-BASED-SM-MIB.mib ");
     mibNames.append( pathhead + "SNMP-VIEW-BASED-ACM-MIB.mib ");
     mibNames.append( pathhead + "ZTE-AN-PORTLOCATING-NDP-MIB.mib ");
     mibNames.append( pathhead + "ZTE-DSL-TEST-MIB.mib ");
     
     
    // An empty string marks a conf par that was not found. The GPON MIB sits in a gponcmib folder
    // directly under that par's base directory, not under conf/mibs.
    if (!mibFilePathExGpon.equals("")) {
        String pathheadExGpon = mibFilePathExGpon + File.separator + "gponcmib" + File.separator;
        mibNames.append( pathheadExGpon + "zxGponService.mib ");
    }
    if (!mibFilePathC300ExGpon.equals("")) {
        String pathheadExC300Gpon = mibFilePathC300ExGpon + File.separator + "gponcmib" + File.separator;
        mibNames.append( pathheadExC300Gpon + "zxAnXpon.mib ");
    }
    
     String allMibs = mibNames.toString();
    return CommonUtil.getMibOperations(allMibs);
  }
    /**
     * 获取包含IAP MIB的MibOperations
     * 
     * @return MibOperations
     */
    public static synchronized MibOperations getNewIapMibOperations() {
        String mibFilePath = "";
        if (TestDebug.isDebug()) {
            mibFilePath = CommonUtil.getDeployedParBaseDir("an-uni-framework.par");
        }
        else {
            mibFilePath = ServiceAccess.getSystemSupportService().getDeployedPar(
                "an-uni-framework").getBaseDir();
        }
        String pathhead = mibFilePath + File.separator + "conf" + File.separator + "newmibs" + File.separator;
        StringBuffer mibNames = new StringBuffer();

        // add new IAP mibs
        File fileDir = new File(pathhead);
        if (!fileDir.exists()) return null;
        String[] fileNames = fileDir.list();
        for (int i = 0; i < fileNames.length; i++) {
            String tmpName = fileNames[i];
            mibNames.append(pathhead + tmpName + " ");
        }

        String allMibs = mibNames.toString();
        return CommonUtil.getMibOperations(allMibs);
    }
  /**
   * 根据设备最新的IP地址查找SnmpNode
   * @param ipAddress
   * @return
   */
  public static SnmpNode getSnmpNodeByIpAddress(String ipAddress){
    // In debug mode this returns a mock node for the address. Otherwise it maps the address to a
    // MOI through the SNMPNODECHASSISADDR column, then looks that MOI up with getSnmpNodeByMoi.
    // Outside debug mode, getSnmpNodeByMoi returns a placeholder node instead of null when no node
    // is found.
    SnmpNode snmpNode = null;
    if(TestDebug.isDebug()){
      snmpNode = mockSnmpNode(ipAddress);
    } else{
      String moistr = getMoiServerbyIpaddr(ipAddress);
      snmpNode = getSnmpNodeByMoi(moistr);
    }
    return snmpNode;
  }
  
  /**
   * 在修改IP地址时，使用的MOI不是新IP对应，使用客户端查找方式
   * @param moi
   * @return
   */

  public static SnmpNode getSnmpNodeByMoiFromClient(String moi) {
      // Unlike getSnmpNodeByMoi, the node is returned exactly as the client service gives it: no
      // community customisation and no placeholder, so callers must handle null.
      SnmpNode snmpNode = null;
      try {
          // An exception type other than these two propagates. A moi the service does not know
          // gives null.
          SnmpNodeClientService serviceSNMP = (SnmpNodeClientService)FrameServiceAccess.lookup(SnmpNodeClientService.ROLE);
          snmpNode = serviceSNMP.getByName(moi);
          logger.info("Get client snmpNode is:" + snmpNode);
      } catch (ServiceNotFoundException ex2) {
          logger.error("mifAPI.getByName Exception : ", ex2);
          snmpNode = null;
      } catch (FIException ex1) {
          logger.error("mifAPI.getByName Exception : ", ex1);
          snmpNode = null;
      }
      return snmpNode;

  }



  /**
   * 利用moi在SNMPNODE获得IPADDRESS
   * @param moi
   * @return
   */
  public static SnmpNode getSnmpNodeByMoi(String moi){
    // Outside debug mode the server service is asked first. When it has nothing, two
    // network-element types get a node from an implementation loaded by class name. A node the
    // service did return has its communities adjusted when its MOC matches the one string checked
    // below. Any null left at the end becomes a v2c placeholder with an empty MOC.
    SnmpNode snmpNode = null;
    if(TestDebug.isDebug()){
        // 含TIME的MOI从数据库查询
        if(moi.indexOf("TIME")>=0) snmpNode = getSnmpNodeByMoiFromDB(moi);
        else {
            // 其余情况从MOI中取出IP，构造mock节点
            String ipaddress = "";
            // For the OID that mockSnmpNode builds, "ManagedElementID=0,OBJKEY=" plus an address,
            // this yields that address, so mock nodes round-trip.
            ipaddress = moi.substring(moi.lastIndexOf("=") + 1, moi.length());
            snmpNode = mockSnmpNode(ipaddress);
        }
    } else{
    	snmpNode = ServiceAccess.getSnmpNodeServerService().getByName(moi);
        if(snmpNode == null) {
        	String netype = UnianUtil.getNetypeServerbyMoi(moi);
        	if(netype != null){
        		
        		if(netype.equals("C200v1.0")) {
        				try {
		    				String className = "com.talletia.ums.an.pon.ros.roscommon.pub.util.GetSnmpNodebyMoi";
		    				// Loaded by name, so the implementing module is needed only at run
		    				// time. A missing class, a failed cast, or a null node from the
		    				// implementation (whose toString() then throws) is caught and printed,
		    				// leaving snmpNode null.
		    				Class cc = Class.forName(className);
		    				GetSnmpNodebyMoiI impl = (GetSnmpNodebyMoiI)cc.newInstance();
		    				snmpNode = impl.GetServerSnmpNodebyMoi(netype, moi);
		    				logger.info("Get snmpNode of NEC220 is:" + snmpNode.toString());
	    				}catch (Exception ex) {
    					ex.printStackTrace();
	    				}
        		} else if(netype.equals("C220v1.2")) {
                	try {
                		String className = "com.talletia.ums.an.pon.ros.c300.pub.util.GetSnmpNodebyMoi";
                		Class cc = Class.forName(className);
                		GetSnmpNodebyMoiI impl = (GetSnmpNodebyMoiI)cc.newInstance();
                		snmpNode = impl.GetServerSnmpNodebyMoi(netype, moi);
                		logger.info("Get snmpNode of NEC220 is:" + snmpNode.toString());
                	}catch (Exception ex) {
                		ex.printStackTrace();
                	}
        		}
        	}
        } else if(snmpNode.getMoc().equals("MSAG5200")){
            customizeSnmpTarget4Msag5200(snmpNode);
            logger.info("Get snmpNode of MSAG5200 is:" + snmpNode.toString());
        }
      // Placeholder, so a lookup that found nothing still returns a node; its address and
      // communities are unset.
      if (snmpNode == null) {
        snmpNode = new SnmpNode();
        snmpNode.setSnmpVersion("v2c");
        snmpNode.setMoc("");
      }
    }
    return snmpNode;
  }
  /**
   * 利用moi在nedata获得netype
   * @param moi
   */
  public static String getNetypeServerbyMoi(String moi){
  	// Asks the resource service for the node's OID and MOC attributes and returns the MOC as the
  	// type. Gives null when the service has no node or anything throws; the catch logs only the
  	// MOI, not the exception.
  	try{
  		ResourcePPUServerService service = (ResourcePPUServerService)ServiceAccess.lookup(ResourcePPUServerService.ROLE);
  		NodeData topoData = service.queryNodeDatas(moi, new String[]{"OID","MOC"});
  		logger.info("topoData is:" + topoData);
  		if (topoData != null){
  			String netypeStr = topoData.getMoc();
  			logger.info("Get netype by MOI is:" + moi + ",NeType is:" + netypeStr);
   			return netypeStr;
  		}else{
  			logger.error("Get netype server by MOI null:" + moi);
  			return null;
  		}
  	}catch(Exception ex){
  		logger.error("Get netype server by MOI error:" + moi);
  		return null;
  	}
  }
  /**
   * Reads the first row whose OID equals moi exactly, and is the only table reader here that also
   * fills SYSOID. Gives null when there is no connection, no row, or an SQLException. The
   * connection is closed in finally, and a failure to close is ignored.
   */
  private static SnmpNode getSnmpNodeByMoiFromDB(String moi) {
    SnmpNode snmpNode = null;
    Connection conn = CommonUtil.getDBConnection();
    PreparedStatement stmt = null;
    ResultSet rs;
    if(conn==null) {
        logger.error("Get db connect failed!");
        return null;
    }
    try {
        String sql = "select IPADDRESS,SNMPCOMMUNITY,SNMPWRITECOMMUNITY,SNMPPORT,SNMPVERSION,MOC,SYSOID from SnmpNode where OID=?";
        stmt = conn.prepareStatement(sql);
        stmt.setString(1, moi);
        rs = stmt.executeQuery();
        if(rs.next()){
            snmpNode = new SnmpNode();
            snmpNode.setOid(moi);
            snmpNode.setIpAddress(rs.getString("IPADDRESS"));
            snmpNode.setMoc(rs.getString("MOC"));
            snmpNode.setSnmpCommunity(rs.getString("SNMPCOMMUNITY"));
            snmpNode.setSnmpPort(rs.getInt("SNMPPORT"));
            snmpNode.setSnmpWriteCommunity(rs.getString("SNMPWRITECOMMUNITY"));
            snmpNode.setSnmpVersion(rs.getString("SNMPVERSION"));
            snmpNode.setSysOID(rs.getString("SYSOID"));
        }
    } catch (SQLException ex) {
      logger.error("SQL Exception", ex);
    } finally {
    	try {
    		conn.close();
    	} catch (SQLException ex1) {
    	}
    }
    return snmpNode;
  }

  /**
   * 在读、写community的@之前（没有@时在末尾）加入SU3.
  * @param snmpNode
   */
  private static void customizeSnmpTarget4Msag5200(SnmpNode snmpNode) {
      String community = null;
      String writeCommunity = null;
      String current = snmpNode.getSnmpCommunity();
      int index = current.indexOf("@");
      if (index >= 0) {
          community = current.substring(0, index) + "SU3" + current.substring(index);
      }
      else {
          community = current + "SU3";
      }

      current = snmpNode.getSnmpWriteCommunity();
      index = current.indexOf("@");
      if (index >= 0) {
          writeCommunity = current.substring(0, index) + "SU3" + current.substring(index);
      }
      else {
          writeCommunity = current + "SU3";
      }
      snmpNode.setSnmpCommunity(community);
      snmpNode.setSnmpWriteCommunity(writeCommunity);
  }

 /**
  * 使用mock数据代替真实数据
  * @param ipaddress
  * @return
  */
  private static SnmpNode mockSnmpNode(String ipaddress){
  // Builds an in-memory node for debug runs with fixed v2c settings on port 161. Its OID format is
  // the one getSnmpNodeByMoi parses back to the address. The MOC is read from UniNeMock.neType at
  // call time.
  SnmpNode snmpNode = new SnmpNode();
  snmpNode.setSnmpCommunity("public");
  snmpNode.setSnmpPort(161);
  snmpNode.setSnmpWriteCommunity("public");
  snmpNode.setSnmpVersion("v2c");
  snmpNode.setOid("ManagedElementID=0,OBJKEY="+ipaddress);
  snmpNode.setIpAddress(ipaddress);
  snmpNode.setMoc(UniNeMock.neType);
  return snmpNode;
  }

  /**
   * get database connect type.
   * @param conn
   * @return
   */
  public static int getDataSourceType(Connection conn) {
      // Maps the JDBC product name to a number: 2, 1, 3 and 5 for the four branches in the order
      // checked. The two equality checks trim the name and ignore case, while the prefix checks
      // use the raw name and are case-sensitive. A null connection, an unmatched name or an
      // SQLException leaves 0.
      int dsType = 0;
      if (conn != null) {
          try {
              String databaseName = conn.getMetaData().getDatabaseProductName();
              if (databaseName.trim().equalsIgnoreCase("Oracle")) {
                  dsType = 2;
              } else if (databaseName.startsWith("Microsoft")) {
                  dsType = 1;
              } else if (databaseName.startsWith("Sybase") || databaseName.startsWith("Adaptive")) {
                  dsType = 3;
              } else if (databaseName.trim().equalsIgnoreCase("mysql")) {
                  // for mysql database
                  dsType = 5;
              }
          } catch (SQLException e) {
              logger.error("Can not get DatabaseProductName: ", e);
          }
      }
      return dsType;
  }


  public static void customizeMsagSnmpTarget(SnmpTarget target, String neVersion) {
      if (UnianConst.NE_VERSION_V20.equals(neVersion)) {
          target.setCommunity(target.getCommunity());
          target.setWriteCommunity(target.getWriteCommunity());
      }
  }
  /**
   * 利用IP从SNMPNODE取ipaddre相同的OID
   * @param ip
   * @return
   */
  public static String getMoiServerbyIpaddr(String ip) {
  	// Matches the SNMPNODECHASSISADDR column, not IPADDRESS. When several rows match, each extra
  	// row logs an error naming the previous MOI, and the last row's MOI is returned: rows A then B
  	// log once with A and return B. freeDB in finally runs on every path, including the early
  	// return with no connection.
  	String retMoi = null;
  	Connection conn=null;
    PreparedStatement stmt = null;
    ResultSet rs;
    String executeQuery = null;

    try {
    	conn = CommonUtil.getDBConnection();
	    if(conn==null) {
	        logger.error("Get db connection failed!");
	        return null;
	    }

        executeQuery = "select oid from SnmpNode where SNMPNODECHASSISADDR = ?";
        stmt = conn.prepareStatement(executeQuery);
        stmt.setString(1, ip);
        rs = stmt.executeQuery();
        while (rs.next()) {
            if (retMoi != null) {
                logger.error("Get Moi server by Ipaddress is not unique:" + ip + "moi:" + retMoi);
            }
            retMoi = rs.getString("oid");
        }
        if (retMoi != null) {
            return retMoi;
        }
        logger.error("Get Moi server by Ipaddress error:" + ip);
        return null;
    } catch (SQLException ex) {
      logger.error("dbGetRelatedChildRes SQLException : ", ex);
      return null;
    } finally {
    	EmsDbUtil.freeDB(conn, stmt);
    }
  }
  
  /**
   * 利用Moi从eponne取得ip
   * @param moi
   * @return
   */
  public static String getEPONNEIpbyMoi(String moi) {
  	// Returns the IPADDRESS of the last matching row, and "" when no row matches. Null comes only
  	// from a missing connection or an SQL failure, so callers can tell a missing entry from a
  	// database failure.
  	String resIp = "";
  	Connection conn=null;
    PreparedStatement stmt = null;
    ResultSet rs;
    String executeQuery = null;

    try {
    	conn = CommonUtil.getDBConnection();
	    if(conn==null) {
	        logger.error("Get db connection failed!");
	        return null;
	    }

        executeQuery = "select IPADDRESS from EPONNE where moi = ?";
        stmt = conn.prepareStatement(executeQuery);
        stmt.setString(1, moi);
        rs = stmt.executeQuery();
        while (rs.next()) {
            resIp = rs.getString("IPADDRESS");
        }
    } catch (SQLException ex) {
      logger.error("dbGetRelatedChildRes SQLException : ", ex);
      return null;
    } finally {
    	EmsDbUtil.freeDB(conn, stmt);
    }
    return resIp;
  }
  /**
   * 从SNMPNODE表中利用ipaddre取出SNMPNODE
   * @param ip
   * @return
   */
  public static SnmpNode getSnmpNodeFromSnmpNodeTable(String ip) {
  	// Looks the node up by the IpAddress column rather than the chassis address and takes the
  	// first row only; SYSOID is not copied. Gives null when no row matches, no connection is
  	// available or SQL fails.
  	SnmpNode resSnmpNode = null;
  	Connection conn=null;
    PreparedStatement stmt = null;
    ResultSet rs;
    String executeQuery = null;

    try {
    	conn = CommonUtil.getDBConnection();
	    if(conn==null) {
	        logger.error("Get db connection failed!");
	        return null;
	    }

        executeQuery = "select * from SnmpNode where IpAddress = ?";
        stmt = conn.prepareStatement(executeQuery);
        stmt.setString(1, ip);
        rs = stmt.executeQuery();
        if (rs.next()) {
            resSnmpNode = new SnmpNode();
            resSnmpNode.setIpAddress(ip);
            resSnmpNode.setOid(rs.getString("OID"));
            resSnmpNode.setMoc(rs.getString("MOC"));
            resSnmpNode.setSnmpCommunity(rs.getString("SNMPCOMMUNITY"));
            resSnmpNode.setSnmpPort(rs.getInt("SNMPPORT"));
            resSnmpNode.setSnmpWriteCommunity(rs.getString("SNMPWRITECOMMUNITY"));
            resSnmpNode.setSnmpVersion(rs.getString("SNMPVERSION"));
        }
    } catch (SQLException ex) {
      logger.error("dbGetRelatedChildRes SQLException : ", ex);
      return null;
    } finally {
    	EmsDbUtil.freeDB(conn, stmt);
    }
    return resSnmpNode;
  }
  /**
   * 从EPONNE单板表中利用ipaddre取出SNMPNODE
   * @param ip
   * @return
   */
  public static SnmpNode getSnmpNodeFromEponNeTable(String ip) {
  	// Same mapping as getSnmpNodeFromSnmpNodeTable, but reads the EponNe table, so that table must
  	// carry the OID, MOC and SNMP columns named here.
  	SnmpNode resSnmpNode = null;
  	Connection conn=null;
    PreparedStatement stmt = null;
    ResultSet rs;
    String executeQuery = null;

    try {
    	conn = CommonUtil.getDBConnection();
	    if(conn==null) {
	        logger.error("Get db connection failed!");
	        return null;
	    }

        executeQuery = "select * from EponNe where IpAddress = ?";
        stmt = conn.prepareStatement(executeQuery);
        stmt.setString(1, ip);
        rs = stmt.executeQuery();
        if (rs.next()) {
            resSnmpNode = new SnmpNode();
            resSnmpNode.setIpAddress(ip);
            resSnmpNode.setMoc(rs.getString("MOC"));
            resSnmpNode.setSnmpCommunity(rs.getString("SNMPCOMMUNITY"));
            resSnmpNode.setSnmpPort(rs.getInt("SNMPPORT"));
            resSnmpNode.setSnmpWriteCommunity(rs.getString("SNMPWRITECOMMUNITY"));
            resSnmpNode.setSnmpVersion(rs.getString("SNMPVERSION"));
            resSnmpNode.setOid(rs.getString("OID"));
        }
    } catch (SQLException ex) {
      logger.error("dbGetRelatedChildRes SQLException : ", ex);
      return null;
    } finally {
    	EmsDbUtil.freeDB(conn, stmt);
    }
    return resSnmpNode;
  }

  /**
     * 根据分界符分析sql语句，得到表集合
     *
     * @param token
     *          分隔符
     * @param sqlText
     *          sql语句
     * @return  得到的List
     */
  public static ArrayList getTokensList(String token, String sqlText) {
      // Each character of token is a separate delimiter, runs of delimiters produce no empty
      // tokens, and delimiters are not returned. Token " ," applied to "a, b" gives [a, b]. The
      // delimiter comes first in the parameter list.
      ArrayList strList = new ArrayList();

      StringTokenizer stk = new StringTokenizer(sqlText, token);

      while (stk.hasMoreTokens()) {
          strList.add(stk.nextToken());
      }
      return strList;
  }

  /**
   * 读取文件内容
   * @param fileName 文件名
   * @return 读取的文件内容
   */
  public static ArrayList getFileText(String fileName) {
    // One list entry per line, without line terminators, read with the platform default charset.
    // Every exception is swallowed, so a missing file gives an empty list and a read error gives
    // the lines read before it.
    ArrayList textList = new ArrayList();

    try {
      BufferedReader br = new BufferedReader(new FileReader(fileName));
      String data = null;

      while ((data = br.readLine()) != null) {
        textList.add(data);
      }
      br.close();
    } catch (Exception e) {
    }

    return textList;
  }

  public static String getSnmpErrorCodeDesc(int errorCode){
      // Code 4000000 gives an empty string. Outside debug mode the label comes from ErrorCodeI18n,
      // falling back to the decimal code. In debug mode the four XML files are tried in order,
      // relative to the working directory. The first file that exists decides the result; when
      // none exists, the result is the empty string.
      String errorCodeDesc = "";
      
      if(errorCode == 4000000) {
    	  return errorCodeDesc;
      }
      
      if (!TestDebug.isDebug()) {
        ErrorCodeI18n.ErrorItem errorItem = ErrorCodeI18n.getInstance().getErrorItem(errorCode);
        if (errorItem == null) {
        	return String.valueOf(errorCode);
        }
        return errorItem.getLabel();
      }
      
      // 依次查找的错误码文件
      File[] arrayFile = null;
      arrayFile = new File[] {
              new File("../ums-server/procs/ppus/an.ppu/an-uni.pmu/an-uni-framework.par/conf/zxnm01-uni-iap-errorcode.xml"),
              new File("../ums-server/procs/ppus/an.ppu/an-uni.pmu/an-uni-voice-emf.par/conf/zxnm01-uni-voice-errorcode.xml"),
              new File("../ums-client/procs/ppus/an.ppu/an-uni.pmu/an-uni-service-wsf.par/conf/zxnm01-uni-service-errorcode.xml"),
              new File("../ums-client/procs/ppus/an.ppu/an-uni.pmu/an-uni-dsl-wsf.par/conf/zxnm01-uni-dsl-adsl-errorcode.xml") };

      for(int i=0;i<arrayFile.length;i++){
        File tempFile = arrayFile[i];
        if (!tempFile.exists()) {
            logger.error("Cant't find file " + tempFile.getAbsolutePath());
        } else {
            
            String strError = null;
            try {
              SAXBuilder builder = new SAXBuilder(); 
              Document doc = builder.build(tempFile);
              Element eRoot = doc.getRootElement();
              List listLocale = eRoot.getChildren("locale");
              Element eLocale4Chinese = null;
              
              // The locale element is chosen by position: the second for Locale.US and the first
              // for every other default locale, so each file must list them in that order. A file
              // with fewer locale elements, or a code attribute that is not a number, throws a
              // runtime exception that is not caught here.
              if(Locale.getDefault().equals(Locale.US)){
                eLocale4Chinese = (Element)listLocale.get(1);
              }else{
                eLocale4Chinese = (Element)listLocale.get(0);
              }
              
              List listPair4Chinese = eLocale4Chinese.getChildren("pair");
              for(Iterator it = listPair4Chinese.iterator(); it.hasNext();){
                Element ePair4Chinese = (Element)it.next();
                int tempCode = Integer.parseInt(ePair4Chinese.getAttributeValue("code"));
                if(tempCode == errorCode){
                  strError = ePair4Chinese.getAttributeValue("label");
                  break;
                }
              }
            } catch (IOException ioEx) {
                logger.error("new File Exception : ", ioEx);
            } catch (JDOMException jEx) {
                logger.error("SAXBuilder.build Exception : ", jEx);
            }
              
            // A code absent from the file, or a read or parse failure, shows the decimal code. The
            // break then ends the search, even if a later file holds the code.
            if(strError != null){
              errorCodeDesc = strError;
            }else{
              errorCodeDesc = String.valueOf(errorCode);
            }
            break;
        }
      }
      
      return errorCodeDesc;
  }
  
  public static CPN4Epon getEponCpnFromCommunity(String community){
      // The whole community must match: any text, '@', then five underscore-separated digit
      // groups. "pub@1_2_3_4_5" gives rack 1, shelf 2, slot 3, port 4 and ONU 5.
      if(community.matches(".*@\\d*_\\d*_\\d*_\\d*_\\d*") == false){
          return null;
      }
      // Cuts after the first '@', so "a@b@1_2_3_4_5" leaves "b@1_2_3_4_5", and its first group
      // fails to parse below.
      community = community.substring(community.indexOf("@") + 1);
      String[] temp = community.split("_");
      // The pattern allows empty groups, and split drops trailing empty strings. So "x@1_2_3_4_"
      // gives four parts and returns here, while an empty inner group such as "x@1__3_4_5" fails
      // in parseInt and returns null from the catch.
      if(temp.length != 5) {
          return null;
      }
      CPN4Epon cpn = new CPN4Epon();
      try{
          cpn.setRack(Integer.parseInt(temp[0]));
          cpn.setShelf(Integer.parseInt(temp[1]));
          cpn.setSlot(Integer.parseInt(temp[2]));
          cpn.setPort(Integer.parseInt(temp[3]));
          cpn.setOnuNo(Integer.parseInt(temp[4]));
          return cpn;
      } catch(Exception e){
          logger.error(e.toString(), e);
          return null;
      }
  }
  
  /**
   * Turns each byte pair into one lower-case hex group without leading zeros and joins the groups
   * with ':', with no '::' compression. Bytes 0x00,0x0A give "a"; bytes 0xFE,0x80 give "fe80". An
   * odd last byte is ignored. Fewer than two bytes leave hexParts empty, so hexParts[0] throws.
   */
  public static String getStandardIPv6AddressFromBytes(byte[] ipv6Bytes)
  {
      String standardIpv6Address = "";
      String[] hexParts = new String[ipv6Bytes.length / 2];
      for (int i = 0; i < ipv6Bytes.length / 2; ++i)
      {
          // Masking with 0xFF00 and 0xFF removes the sign extension of negative bytes, keeping
          // each group within 0 to 0xFFFF.
          hexParts[i] = Integer.toHexString(((ipv6Bytes[2*i] <<8)&0xFF00) | (ipv6Bytes[2*i+1] & 0xFF));
      }
      standardIpv6Address = hexParts[0];
      for (int i = 1; i < ipv6Bytes.length / 2; ++i)
      {
          standardIpv6Address += ":" + hexParts[i];
      }
      return standardIpv6Address;
  }
  
  /**
   * Expects the full eight-group form that getStandtardIPv6Address produces. A '::' leaves an
   * empty group that parseInt rejects, and fewer than eight groups throw
   * ArrayIndexOutOfBoundsException. Groups beyond eight are ignored. Each group is split
   * big-endian into two bytes, so "fe80" gives 0xFE, 0x80.
   */
  public static byte[] getBytesFromStandardIPv6Address(String standardIpv6Address)
  {
      byte[] ipv6Bytes = new byte[16];
      String[] ipv6Str = standardIpv6Address.split(":");
      for (int i = 0; i < ipv6Bytes.length / 2; ++i)
      {
          int value = Integer.parseInt(ipv6Str[i], 16);
          ipv6Bytes[2 * i] = (byte)(value >> 8);
          ipv6Bytes[2 * i + 1] = (byte)(value & 0xFF);
      }
      return ipv6Bytes;
  }
    /**
     * 将压缩方式的IPV6地址转化为标准的IPV6地址
     * 如果需要完成8位，将‘::’替换为多个0000
     * @param ipv6Address 需要转化的IPV6的地址
     * @return 标准的IPV6的地址
     */
  public static String getStandtardIPv6Address(String ipv6Address) {
      String standardIpv6 = "";
      int coloneNo = getColoneCountInIpv6Address(ipv6Address);
      int position = ipv6Address.indexOf("::") + 1; // 第二个冒号的位置
      if (coloneNo == 7) {
          // 如果冒号个数等于7则不需要转换
          return ipv6Address;
      }
      String strPre = ipv6Address.substring(0, position - 1);
      String strMid = "";
      String strSuf = "";
      if (strPre != null && !("".equals(strPre))) {
          strPre = strPre + ":";
      } else {
          strPre = "0000:";
      }
      // With '::' in the middle there are as many colons as written groups, so adding 8 minus the
      // colon count fills to eight. When '::' is at an end, one group fewer is written than there
      // are colons, and the "0000" prefix or suffix default makes up the difference; "::" alone
      // gives eight zero groups.
      for (int j = 8; j > coloneNo; j--) {
          strMid = strMid + "0000:";
      }
      if (position + 1 < ipv6Address.length()) {
          strSuf = ipv6Address.substring(position + 1);
      } else {
          strSuf = "0000";
      }
      standardIpv6 = strPre + strMid + strSuf;
      return standardIpv6;
  }
  
  /**
   * Counts ':' in the bytes of the default charset, which equals the character count for ASCII
   * input.
   */
  private static int getColoneCountInIpv6Address(String ipv6Address)
  {
      int coloneNo = 0;
      byte[] byteParam = ipv6Address.getBytes();
      for (int i = 0; i < byteParam.length; i++) {
          if (byteParam[i] == ((int)':')) {
              coloneNo++;
          }
      }
      return coloneNo;
  }

  /**
   * 功能：将int型数组去重、排序后转化为字符串
   * @param intArray 如果多个连续的int则使用-的形式保存
   * @return 转化后的字符串 如果int数组为 5,6,20,2,7,8,9,19
   * 则转化后为2,5-9,19-20
   */
  public static String getStrFromIntArray(int[] intArray) {
      String rtnStr = "";
      if (intArray == null || intArray.length == 0) {
          return "";
      }

      // 去除数组中重复的值。
      Hashtable hashTable = new Hashtable();
      for (int i = 0; i < intArray.length; i++) {
          hashTable.put(new Integer(intArray[i]), new Integer(intArray[i]));
      }

      // 把不重复的值重新放到数组中。
      int[] tmpIntArray = new int[hashTable.size()];
      int i = 0;
      for (Iterator it = hashTable.keySet().iterator(); it.hasNext();) {
          tmpIntArray[i++] = ((Integer)it.next()).intValue();
      }

      Arrays.sort(tmpIntArray);
      rtnStr = tmpIntArray[0] + "";
      int size = tmpIntArray.length;

      int incNum = 1;

      // 在向下滑动的过程中得到递增的数字。
      for (int head = 0; (head + incNum) < size; head += incNum, incNum = 1) {
          // incNum grows while values stay consecutive. The size check right after the increment
          // returns before tmpIntArray[head + incNum] could run past the end.
          while (tmpIntArray[head] + incNum == tmpIntArray[head + incNum]) {
              incNum++;
              // 已经递增到最后一个元素，退出。
              if ((head + incNum) == size) {
                  rtnStr += ("-" + tmpIntArray[head + incNum - 1]);
                  return rtnStr.trim();
              }
          }

          if (incNum > 1) {
              rtnStr += ("-" + tmpIntArray[head + incNum - 1]);
          }
          // The value that broke the run starts the next one, and the loop header moves head onto
          // it.
          rtnStr += ("," + tmpIntArray[head + incNum]);
      }
      return rtnStr.trim();
  }
  /**
   * 功能：将包含-的String类型转换为int型数组
   * 该功能是上一功能的反向操作
   * @param sourceStr 如果多个连续的数字使用-的形式保存
   * @return 转换后的int类型的数组 如果String类型的数据被转化为5-6,20,2,7-9,19
   * 则转化后为5,6,20,2,7,8,9,19
   */
  public static int[] getIntArrayFromStr(String sourceStr) {
      // Inverse of getStrFromIntArray, but the result keeps first-seen order and is not sorted;
      // repeated values are dropped. A range whose end is below its start adds nothing.
      if(sourceStr == null || sourceStr.trim().equals("")) {
          return new int[0];
      }
      sourceStr = sourceStr.trim();
      ArrayList tmpResult = new ArrayList();
      String[] tmpStr = sourceStr.split(",");
      for (int i = 0; i < tmpStr.length; i++) {
          // A '-' at index 0 is not a range, so "-3" reaches valueOf as the single value -3. Range
          // ends are not trimmed, so a space next to a range, as in "1, 2-3", makes parseInt throw
          // NumberFormatException.
          if (tmpStr[i].indexOf("-") > 0) {
              String[] numStr = tmpStr[i].split("-");
              int start = Integer.parseInt(numStr[0]);
              int end = Integer.parseInt(numStr[1]);
              int count = end - start + 1;
              for (int j = 0; j < count; j++) {
                  if (!tmpResult.contains(new Integer(start + j))) {
                        tmpResult.add(new Integer(start + j));
                    }
                }
            }
            else{
                if(!tmpResult.contains(Integer.valueOf(tmpStr[i].trim()))) {
                    tmpResult.add(Integer.valueOf(tmpStr[i].trim()));
                }
            }
        }
        int [] intArray = new int[tmpResult.size()];
        int i = 0;
        for (Iterator it = tmpResult.iterator(); it.hasNext();) {
            intArray[i++] = ((Integer)it.next()).intValue();
        }
        return intArray;
    }
    
    /**
     * Any length other than four gives "". Each byte is read unsigned through & 0xFF, so (byte)-56
     * prints as 200.
     */
    public static String getIPv4AddressFromBytes(byte[] ipv4Bytes)
    {
        String ipv4Address = "";
        if (ipv4Bytes.length != 4) {
            return ipv4Address;
        }
        String str = null;
        for (int i = 0; i < 4; ++i) {
            str = String.valueOf(ipv4Bytes[i] & 0xFF);
            if (i == 0) {
                ipv4Address = str;
            }
            else {
                ipv4Address += ("." + str);
            }
        }
        return ipv4Address;
    }
    
    /**
     * Needs at least four dot-separated parts; extra parts are ignored and fewer throw
     * ArrayIndexOutOfBoundsException. Each value is cast to byte without a range check, so "256"
     * stores 0 and "-1" stores 0xFF.
     */
    public static byte[] getBytesFromIPv4Address(String ipv4Address)
    {
        byte[] ipv4Bytes = new byte[4];
        String[] ipv4Str = ipv4Address.split("\\.");
        for (int i = 0; i < ipv4Bytes.length; ++i) {
            int k = Integer.parseInt(ipv4Str[i]);
            ipv4Bytes[i] = (byte)k;
        }
        return ipv4Bytes;
    }

  
  /**
   * 用于处理SnmpPW3的Info信息打印，对于header进行
   * 
   * @param header
   * @return
   */
  public static String toStringForHeader(Header header) {
    // Null gives a fixed line ending in a newline. Otherwise header.toString() is returned as is,
    // with no newline added.
    if (header == null) {
      return "header = null\n";
    } else {
      return header.toString();
    }
  }

  /**
   * 用于处理SnmpPW3的Info信息打印，对于Vector类型的VecInfo进行打印
   * 
   * @param vecInfo
   * @return
   */
  public static String toStringForVecInfo(Vector vecInfo) {
    // Writes the simple class name of the vector, then each element through toStringForInfo, then
    // a closing bracket. A Vector holding one Foo gives "Vector = [", "Foo = ", the Foo's text and
    // "]", each on its own line.
    StringBuffer sb = new StringBuffer();
    if (vecInfo == null) {
      sb.append("Vector = null").append("\n");
    } else {
      String vecInfoName = getClassName(vecInfo);
      sb.append(vecInfoName).append(" = [").append("\n");
      int vecSize = vecInfo.size();
      for (int i = 0; i < vecSize; i++) {
        sb.append(toStringForInfo(vecInfo.get(i)));
      }
      sb.append("]").append("\n");
    }
    return sb.toString();
  }

  /**
   * 用于处理SnmpPW3的Info信息打印，对于Info类型的SnmpPW3消息的打印
   * 
   * @param info
   * @return
   */
  public static String toStringForInfo(Object info) {
    StringBuffer sb = new StringBuffer();
    if (info == null) {
      sb.append("Info = null").append("\n");
    } else {
      String infoName = getClassName(info);
      sb.append(infoName).append(" = ").append("\n").append(info.toString()).append("\n");
    }
    return sb.toString();
  }

  /**
   * 用于处理SnmpPW3的Info信息打印，得到Info的名称
   * 
   * @param obj
   * @return
   */
  private static String getClassName(Object obj) {
    // Takes the text after the last dot of the class name. A nested class keeps its "Outer$Inner"
    // form, and a class in the default package keeps its whole name.
    String nameWithPacket = obj.getClass().getName();
    return nameWithPacket.substring(nameWithPacket.lastIndexOf(".") + 1);
  }
  
  /**
   * 该函数解析输入的复杂数字序列，并转化为Vector
   * @param inputString 输入的字符串
   * @param minValue 真实的最小值
   * @param maxValue 真实的最大值
   * @return 返回的Vector，如果有不在真实的最小值和最大值之间，则返回null
   */
  public static Vector parseComplexDigitString(String inputString, int minValue, int maxValue){
      // The range check runs after exclusions are removed, so only values left in the result are
      // tested: "1-4,!9" with bounds 1 and 8 gives 1,2,3,4. Any value outside the bounds, a '!'
      // after the first character, or a parse exception gives null.
      Vector vecIntArray = null;
      try {
          vecIntArray = parseComplexDigitString(inputString);
          if (vecIntArray != null) {
              for (int i = 0;i < vecIntArray.size();i++) {
                  int number = ((Integer)vecIntArray.get(i)).intValue();
                  if (number > maxValue || number < minValue) {
                      return null;
                  }
              }
          }
      }
      catch (Exception ex) {
          vecIntArray = null;
       }
      return vecIntArray;
  }
  
  /**
   * 该函数解析输入的复杂数字序列，并转化为Vector
   * @param inputString 输入字符串
   * @return 解析的结果保存在Vector中
   */
  public static Vector parseComplexDigitString(String inputString) {
    // Each comma-separated item is n, n-m, !n or !n-m. '!' items feed the exclusion list and all
    // others the inclusion list, then every included value equal to an excluded one is removed.
    // Item order does not matter: "!3,1-5" and "1-5,!3" both give 1,2,4,5. Included values keep
    // input order and duplicates, so "1-2,2" gives 1,2,2.
    Vector includeVal = new Vector(); // 包含的数字序列
    Vector excludeVal = new Vector(); // 不包括的数字序列
    int i;
    String[] inputList = inputString.split(","); // 得到各个分段
    for (i = 0; i < inputList.length; ++i) {
      String tmpString = inputList[i].trim(); // 得到输入字符串
      // 得到范围符和排除符所在索引
      int rangeIndex = tmpString.indexOf('-');
      int exclamationIndex = tmpString.indexOf('!');
      // A '!' anywhere but first, as in "3!4", rejects the whole input.
      if (exclamationIndex > 0) return null;
      if(rangeIndex<0 && exclamationIndex<0) {
          getIntArrayWithNone(includeVal,tmpString);
      } else if (rangeIndex < 0 && exclamationIndex == 0) {//!
          getIntArrayWithExlamation(excludeVal, tmpString, exclamationIndex);
      } else if(rangeIndex>=0 && exclamationIndex<0){//n-m
          getIntArrayWithRange(includeVal, tmpString, rangeIndex);
      } else if(rangeIndex>=0 && exclamationIndex==0){//!n-m
          getIntArrayWithAll(excludeVal,tmpString, rangeIndex, exclamationIndex);
      }
    }
    removeExcluded(includeVal,excludeVal);
    return includeVal;
  }
  
  
  
  /**
   * 解析无！号的字符串，如60
   * @param includeVal
   * @param tmpString
   */
  private static void getIntArrayWithNone(Vector includeVal, String tmpString){
      int number;
      number = Integer.parseInt(tmpString);
      includeVal.add(new Integer(number));
  }
  
  /**
   * 解析！号放在字符串前面的字符串,如!18
   * @param excludeVal
   * @param tmpString
   * @param notIndex
   */
  private static void getIntArrayWithExlamation(Vector excludeVal, String tmpString, int notIndex){
      // notIndex is 0 at the only call, so "!18" excludes 18.
      int number = Integer.parseInt(tmpString.substring(notIndex+1));
      
      excludeVal.add(new Integer(number));
  }
  
  /**
   * 解析类似1-32的字符串
   * @param includeVal
   * @param tmpString
   * @param rangeIndex
   */
  private static void getIntArrayWithRange(Vector includeVal, String tmpString, int rangeIndex){
      // Adds start through end inclusive; a start above the end adds nothing. Both ends are
      // trimmed, so "1 - 3" is accepted.
      int startNum = Integer.parseInt(tmpString.substring(0, rangeIndex).trim());
      int endNum = Integer.parseInt(tmpString.substring(rangeIndex+1).trim());
      for (int j = startNum;j<=endNum;j++) {
          includeVal.add(new Integer(j));
      }
  }
  
  /**
   * 解析类似!40-60的字符串
   * @param excludeVal
   * @param tmpString
   * @param rangeIndex
   * @param notIndex
   */
  private static void getIntArrayWithAll(Vector excludeVal, String tmpString, int rangeIndex, int notIndex){
      // Reads the start from after the '!' up to the '-', so "!40-60" excludes 40 through 60.
      int startNum = Integer.parseInt(tmpString.substring(notIndex+1,rangeIndex).trim());
      int endNum = Integer.parseInt(tmpString.substring(rangeIndex+1).trim());
      for (int j = startNum;j<=endNum;j++) {
          excludeVal.add(new Integer(j));
      }
  }
  
  
  /**
   * Removes every included value that appears in the exclusion list. i advances only when nothing
   * was removed, because remove(i) shifts the next element into slot i. Advancing anyway would
   * skip that element: [2,2] with 2 excluded would keep one 2.
   */
  private static void removeExcluded(Vector includeVal, Vector excludeVal){
      boolean isFind = false;
      int includeNum;
      int excludeNum;
      for (int i = 0;i<includeVal.size();) {
          includeNum = ((Integer)includeVal.elementAt(i)).intValue();
          isFind = false;
          for (int j = 0;j<excludeVal.size();j++) {
              excludeNum = ((Integer)excludeVal.elementAt(j)).intValue();
              if (includeNum == excludeNum) {
                  includeVal.remove(i);
                  isFind = true;
                  break;
              }
          }
          if (!isFind) {
              i++;
          }
      }
  }
  
  /**
   * 取本机主机名解析出的第一个IP地址
   * @return
   */
  public static String getFirstNonLoopbackIPAddress(){
      // Resolves the local host name and returns the first address the resolver lists for it. No
      // check on the kind of address is made, so the result follows resolver order. Gives null
      // when either lookup fails or nothing is found.
      String[] arrayIPAddress = null;
      String hostName = null;
      InetAddress[] arrayAddress = null;

      try {
          InetAddress address = InetAddress.getLocalHost();
          hostName = address.getHostName();
      } catch (Exception ex) {
          logger.error("getFirstNonLoopbackIPAddress 1 Exception : ", ex);
          return null;
      }

      try {
          arrayAddress = InetAddress.getAllByName(hostName);
          if (arrayAddress.length > 0) {
              arrayIPAddress = new String[arrayAddress.length];
              for (int i = 0; i < arrayAddress.length; i++) {
                  arrayIPAddress[i] = arrayAddress[i].getHostAddress();
              }
          }
      } catch (Exception ex) {
          logger.error("getFirstNonLoopbackIPAddress 2 Exception : ", ex);
          return null;
      }

      if(arrayIPAddress == null || arrayIPAddress.length == 0) {
          logger.error("getFirstNonLoopbackIPAddress arrayIPAddress == null || arrayIPAddress.length == 0");
          return null;
      }

      return arrayIPAddress[0];
  }
  
  /**
   * Get gpon port name according interface index.
   * 
   * @param node
   * @param cpn
   * @return Vector
   */
  public static Vector getVportName(SnmpNode node, CPN cpn) {
  	// Loads the implementation by class name and calls it. cpn's type is set to 1 first, which
  	// changes the caller's object. Any exception, including a missing class, yields an empty
  	// Vector rather than null.
  	String getGponGemportNameImplClassName="com.talletia.ums.an.pon.ros.c300.conf.uniconf.common.GetInterfaceNameImpl";
      try {
    	   String className = getGponGemportNameImplClassName;
           Class cc = Class.forName(className);
           cpn.setType(1);
           IGetInterfaceName getInterfaceNameApi = (IGetInterfaceName) cc.newInstance();
           return getInterfaceNameApi.getInterfaceName(node, cpn);
       } catch (Exception ex) {
           return new Vector();
         }
  }
  
  /**
   * Get the gpon ONU vport list.
   * 
   * @param node
   * @param cpn
   * @return Vector
   */
 
  public static Vector getOnuVportList(SnmpNode node, CPN cpn) {
      // Same loading and cpn type change as getVportName, but asks for the ONU vport list.
      String getGponGemportNameImplClassName="com.talletia.ums.an.pon.ros.c300.conf.uniconf.common.GetInterfaceNameImpl";
          try {
                String className = getGponGemportNameImplClassName;
                   Class cc = Class.forName(className);
                   cpn.setType(1);
                   IGetInterfaceName getInterfaceNameApi = (IGetInterfaceName) cc.newInstance();
                   return getInterfaceNameApi.getGponOnuVportList(node, cpn);
               } catch (Exception ex) {
                   return new Vector();
                 }
          }
        

  
  /**
   * 根据定制开关标志判断是否需要转成大小写
   * @param prfName
   * @return prf的名称，定制开关表示保留大小写或者强制大写
   */
  public static String getPrfNameWithLowerCaseFlag(String prfName){
      // Keeps prfName as given only when the customization string PRF_NAME_SUPPORT_LOWER_CASE is
      // exactly "true". Any other value upper-cases the name with the default locale.
      if(CustomizeUtil.getCustomizedString("PRF_NAME_SUPPORT_LOWER_CASE").equals("true")){
          return prfName;
      }else{
          return prfName.toUpperCase();
      }
  }

  /**
   * 利用byte类型的字符串生成显示用的字符串，主要是针对类型为DATE_AND_TIME类型的处理
   *
   * @param bytesDateAndTime byte类型的字符串
   * @return 显示用的字符串
   */
  public static String getDisplayStrFromByteStr4DateAndTime(String bytesDateAndTime) {
      // Input is space-separated hex byte values. The year is the first byte times 256 plus the
      // second, so "0A 0B" gives 10*256+11 = 2571. The next five bytes are month, day, hour,
      // minute and second, each padded to two digits; "0C" becomes "12". Tokens after the seventh
      // are ignored. Fewer tokens, non-hex text or a double space between tokens are logged and
      // give null.
      String strDateAndTime = null;
      try {
          String[] dateAndTime = bytesDateAndTime.trim().split(" ");
          // 构造日期
          int year = Integer.parseInt(dateAndTime[0], 16) * 256 +
              Integer.parseInt(dateAndTime[1], 16);
          String strYear = String.valueOf(year);
          String strMonth = fill4DateAndTime(String.valueOf(Integer.parseInt(dateAndTime[2], 16)));
          String strDay = fill4DateAndTime(String.valueOf(Integer.parseInt(dateAndTime[3], 16)));
          // 构造时间
          String strHour = fill4DateAndTime(String.valueOf(Integer.parseInt(dateAndTime[4], 16)));
          String strMinutes = fill4DateAndTime(String.valueOf(Integer.parseInt(dateAndTime[5], 16)));
          String strSeconds = fill4DateAndTime(String.valueOf(Integer.parseInt(dateAndTime[6], 16)));
          // 拼接成日期字符串
          strDateAndTime = strYear + "-" + strMonth + "-" + strDay + " " + strHour + ":" + strMinutes + ":" +
              strSeconds;
      } catch (Exception ex) {
          logger.error("getDisplayStrFromByteStr4DateAndTime exception : ",ex);
      }
      return strDateAndTime;
  }

  /**
   * 为转换日期与时间该函数在调用时形参传入日期或时间的数据若小于2位则自动补齐该位
   * @param strDateAndTime String
   * @return String
   */
  private static String fill4DateAndTime(String strDateAndTime){
    // Pads only one-character values; longer values come back unchanged.
    if(strDateAndTime.length()==1){
      strDateAndTime = "0" + strDateAndTime;
    }
    return strDateAndTime;
  }

  /**
   * 将显示用的日期时间字符串转换为DATE_AND_TIME类型的byte数组
   *
   * @param strDateAndTime 显示用的字符串
   * @return byte数组
   */
  public static byte[] getBytesFromDisplayStr4DateAndTime(String strDateAndTime) {
      // Parses "year-month-day hour:minute:second", split on single spaces, into eight bytes. The
      // year goes big-endian into bytes 0 and 1 (2571 gives 0x0A, 0x0B), then one byte each for
      // month, day, hour, minute and second, and 0 in byte 7; no time-zone bytes are written. The
      // array is created before parsing, so on failure the partly filled 8-byte array is logged
      // and returned rather than null.
      byte[] bytesDateAndTime = null;
      try {
          bytesDateAndTime = new byte[8];
          // 获取显示用的字符串数组
          String[] strDateime = strDateAndTime.split(" ");
          // 分解出日期与时间
          String[] date = strDateime[0].trim().split("-");
          String[] time = strDateime[1].trim().split(":");
          // 构造年份
          int year = Integer.parseInt(date[0]);
          bytesDateAndTime[0] = (byte)(year >> 8);
          bytesDateAndTime[1] = (byte)(year & 0xFF);
          // 构造月份、日期
          int month = Integer.parseInt(date[1]);
          bytesDateAndTime[2] = (byte)month;
          int day = Integer.parseInt(date[2]);
          bytesDateAndTime[3] = (byte)day;
         // 构造时间
         int hour = Integer.parseInt(time[0]);
          bytesDateAndTime[4] = (byte)hour;
          int minutes = Integer.parseInt(time[1]);
          bytesDateAndTime[5] = (byte)minutes;
          int seconds = Integer.parseInt(time[2]);
          bytesDateAndTime[6] = (byte)seconds;
          // 十分之一秒置0
          bytesDateAndTime[7] = (byte)(0);
      } catch (Exception ex) {
          logger.error("getBytesFromDisplayStr4DateAndTime exception : ",ex);
      }
      return bytesDateAndTime;
  }

  /**
   * 获取标准的MAC地址格式：每两个字符之间加入分隔符。
   *
   * @param mac
   *          MAC地址
   * @param separate
   *          分割转移字符
   * @return 标准格式MAC地址
   */
  public static String getStandardMacFormat(String mac, String separate) {
      // Input must be exactly 12 characters, otherwise the result is "", and characters are not
      // checked for hex. The loop steps two characters at a time, and the trailing separator is
      // cut at its last occurrence: "abcdefghijkl" with "-" gives "ab-cd-ef-gh-ij-kl". An empty
      // separator returns the input unchanged.
      String macFormat = "";

      if (mac == null || mac.length() != 12) {
          return "";
      }

      for (int i = 0; i < mac.length(); i++, i++) {
          String part = mac.substring(i, i + 2);
          macFormat = macFormat + part + separate;
      }
      return macFormat.substring(0, macFormat.lastIndexOf(separate));
  }
}
