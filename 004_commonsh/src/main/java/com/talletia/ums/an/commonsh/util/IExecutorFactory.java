/*
 * Maps numeric command codes to the command class, data provider class, data provider method and
 * sync flag declared in command map XML files. The single instance is created when the class is
 * loaded. Its constructor reads every map file once into a table keyed by the code as a string,
 * and nothing is reloaded afterwards. factory builds a new command object by reflection for a
 * code, and the getters return the other stored values. Every lookup expects the code to be
 * present in a loaded map file.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/** 
 * 命令执行器工厂<br>
 * 根据符合定义接口的 .xml,得到命令与类名的对应关系，然后生成Command实例。<br>
 * IExecutorFactory.getInstance().factory(cmdCode)实例化出服务器上factory对应的命令。<br>
 * 
 */
public class IExecutorFactory
{
	/**
	 * Instance fields, including the table below, are initialized before the constructor body
	 * runs. This is why readConfFile can log and fill the table.
	 */
	private Logger logger = ZXLogger.getLogger(IExecutorFactory.class.getName());
    /**
     * The singleton is built during class initialization, and building it is what reads the map
     * files, so the first use of the class bears that cost.
     */
    private static IExecutorFactory iefInstance = new IExecutorFactory();
    

    /** 保存Cmd Code与命令、dataProvier方法对应的映像 */
    private Hashtable hashCmdCodeAndMappingProp = new Hashtable();
    

    /**
     * IExecutorFactory为Sington模式
     * 
     * @return
     */
    public static IExecutorFactory getInstance()
    {
        return iefInstance;
    }

    /**
     * Sington模式，构造函数
     * 
     */
    private IExecutorFactory()
    {
        readConfFile();
    }
    
    /**
     * 根据CmdCode得到一个Command实例
     * 
     * @param cmdCode
     *            Command Code
     * @return 新建的一个Command实例(IExecutor接口类型)
     */
    public Object factory(int cmdCode)
    {
        Object obj = null;
        
        // The code is turned into a string to match the keys, so an XML value like "007" is not
        // found by code 7. The code must exist in a loaded map file before this call.
        String cmdClassName = ((CmdCodeMappingProp)hashCmdCodeAndMappingProp.get(String.valueOf(cmdCode))).cmdClassName;
        try
        {
            // Loads the class by name and calls its no-argument constructor, giving a new object
            // on each call. Any failure, such as a missing class or no accessible no-argument
            // constructor, is logged and null is returned.
            Class classObj = Class.forName(cmdClassName);
            obj = classObj.newInstance();
        }
        catch(Exception ex)
        {
            logger.error("Dynamic loading class Exception : ", ex);
        }
         
        return obj;
    }
    

    /**
     * 根据CmdCode得到对应的DataProvider类名
     * 
     * @param cmdCode
     *            Command Code
     * @return 对应的DataProvider类名
     */
    public String getDataProviderClassName(int cmdCode)
    {
        // Returns the stored dataProviderClass attribute, which is null when the command item
        // lacks that attribute.
        return ((CmdCodeMappingProp)hashCmdCodeAndMappingProp.get(String.valueOf(cmdCode))).dataProviderClassName;
    }
    
    /**
     * 根据CmdCode得到对应的DataProvider类中的方法名
     * 
     * @param cmdCode
     *            Command Code
     * @return 对应的DataProvider类的方法名
     */
    public String getDataProviderMethodName(int cmdCode)
    {
        return ((CmdCodeMappingProp)hashCmdCodeAndMappingProp.get(String.valueOf(cmdCode))).dataProviderMethodName;
    }
    
    /**
     * 根据CmdCode判断是否是同步操作
     * @param cmdCode
     *            Command Code
     * @return 是否是同步操作
     */
    public boolean isSyncOperation(int cmdCode)
    {
        return ((CmdCodeMappingProp)hashCmdCodeAndMappingProp.get(String.valueOf(cmdCode))).syncOperation;
    }
    

    /**
     * 读“服务器上的”CmdCode与类名的对应标
     * 
     */
    private void readConfFile()
    {
		File[] files = null;
        // Outside debug mode the platform service supplies every file matching
        // "*-command-map.xml". Debug mode uses a fixed list of relative paths instead, which are
        // resolved against the working directory.
        if (!TestDebug.isDebug()) {
            files = ServiceAccess.getSystemSupportService().getFiles(
                    "*-command-map.xml");
        } else {
            files = new File[] {
                    new File(
                            "procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-emf.par/conf/an-commonsh-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-ag.pmu/msag/an-ag-msag-base.par/conf/zxnm01-ag-msag5200-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-ag.pmu/msagv3/msagv3-base.par/conf/zxnm01-ag-msagv3-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-ag.pmu/msg6000/msg6000-base.par/conf/zxnm01-ag-msg6000-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-ag.pmu/msg6020/msg6020-base.par/conf/zxnm01-ag-msg6020-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-ag.pmu/msg5600/msg5600-base.par/conf/zxnm01-ag-msg5600-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-a10.pmu/u300/u300-base.par/conf/zxnm01-a10-u300-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-a10.pmu/t600/t600-base.par/conf/zxnm01-a10-t600-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-dsl.pmu/dsl9800/an-dsl-dsl9800base.par/conf/zxnm01-dsl-dsl9800-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-dsl.pmu/an-dsl-base.par/conf/zxnm01-dsl-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-uni.pmu/an-uni-service-emf.par/conf/zxnm01-uni-service-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-uni.pmu/an-uni-dsl-emf.par/conf/zxnm01-uni-dsl-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-uni.pmu/an-uni-layer2-emf.par/conf/zxnm01-uni-layer2-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-uni.pmu/an-uni-layer3-emf.par/conf/zxnm01-uni-layer3-command-map.xml"),
                    new File(
                            "procs/ppus/an.ppu/an-uni.pmu/an-uni-sys-emf.par/conf/zxnm01-uni-sys-command-map.xml"),
					new File(
                            "procs/ppus/an.ppu/an-uni.pmu/an-uni-voice.par/conf/zxnm01-uni-voice-command-map.xml"),
                            new File(
                            "procs/ppus/an.ppu/an-is.pmu/c220/an-c220-conf.par/conf/is-gpon-command-map.xml"),
					new File(
                                        "procs/ppus/an.ppu/an-uni.pmu/an-uni-simplevoip-emf.par/conf/zxnm01-uni-simplevoip-command-map.xml") };
        }

		// Files are read in array order, so when a code is declared in more than one file, the
		// last file read decides the mapping.
		for (int i = 0; i < files.length; i++) {
			File commandMapfile = files[i];
			// A missing file is logged and skipped, and the remaining files are still read.
			if (!commandMapfile.exists()) {
				logger.error("Cant't find file " + commandMapfile.getName());
				continue;
			}

			Element rootE = null;
			try {
				// 得到对应类名文件的根Element
				SAXBuilder builder = new SAXBuilder();
				// 不解析外部实体
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				// With external general and parameter entities turned off, the parser reads only
				// the map file itself.
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document doc = builder.build(commandMapfile);
				rootE = doc.getRootElement();

				// Only direct children of the root named command-item are read; other elements are
				// ignored.
				List listCmdItem = rootE.getChildren("command-item");

				// 将对应的cmd code和命令类名放入Hashtable中
				Iterator it = listCmdItem.iterator();
				while (it.hasNext()) {
					Element cmdItemE = (Element) it.next();
					String cmdCode = cmdItemE.getAttributeValue("cmdCode");
					String cmdClassName = cmdItemE.getAttributeValue("cmdClass");
					String dataProviderClassName = cmdItemE.getAttributeValue("dataProviderClass");
					String dataProviderMethodName = cmdItemE.getAttributeValue("dataProviderMethod");
					boolean syncOperation = false;
					String syncOperationStr = cmdItemE.getAttributeValue("isSync");
					// The match ignores case, so "TRUE" or "True" sets the flag. A missing isSync
					// attribute (null) or any other text leaves it false.
					if("true".trim().equalsIgnoreCase(syncOperationStr))
					{
					    syncOperation = true;
					}
					
					CmdCodeMappingProp cmdCodeMappingProp 
				        = new CmdCodeMappingProp(cmdClassName, dataProviderClassName, dataProviderMethodName,syncOperation);
					
					hashCmdCodeAndMappingProp.put(cmdCode, cmdCodeMappingProp);
				}
			} catch (JDOMException jdomex) {
				// A file that fails to parse is logged and adds no entries, and reading continues
				// with the next file.
				logger.error("SAXBuilder.build JDOMException : ", jdomex);
			} catch (IOException ioex) {
				logger.error("SAXBuilder.build IOException : ", ioex);
			}
		}

    }
    
    /**
     * Holds the values of one command-item. Its private fields are read directly by the enclosing
     * class.
     */
    class CmdCodeMappingProp
    {
        public CmdCodeMappingProp(String cmdClassName,String dataProviderClassName, String dataProviderMethodName,boolean syncOperation)
        {
            this.cmdClassName = cmdClassName;
            this.dataProviderClassName = dataProviderClassName;
            this.dataProviderMethodName = dataProviderMethodName;
            this.syncOperation = syncOperation;
        }
        private String cmdClassName = null;
        private String dataProviderClassName = null;
        private String dataProviderMethodName = null;
        private boolean syncOperation = false;

    }

}
