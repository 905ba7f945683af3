/*
 * Loads two XML mapping files into lookup tables: one maps a command code to its operation type,
 * handler class name and sync flag, and the other maps an RMI name to an adapter name. The single
 * shared instance is created by a static field, and its constructor fills both tables before any
 * getter can be called. The getters only read the two Hashtables, so the files are not read again.
 * Command lookups turn the int code into its decimal string, which matches the code attribute used
 * as the key.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class CmdOperReader {

    /**
     * Created eagerly, so both files are parsed when the class is initialized.
     */
    private static CmdOperReader reader = new CmdOperReader();
    
    private Hashtable cmdOperH = null;//key:命令码(String),value:CmdOperInfo
    //key:rminame,value:adapter
    private Hashtable rmiAdapterH = null;
    protected CmdOperReader()
    {
        readCmdOperFile();
    }

    public static CmdOperReader getInstance()
    {
        return reader;
    }

    /**
     * 取得命令码对应的命令类
     * @param cmdCode int命令码
     * @return 对应的命令类名
     */
    public String getCmdClassName(int cmdCode)
    {
        // The code must be present in the command file; otherwise get returns null and the field
        // access throws NullPointerException. The same holds for the other two command getters.
        return ((CmdOperInfo)cmdOperH.get(String.valueOf(cmdCode))).operproc;
    }
    
    /**
     * 取得命令码对应的OPERTYPE
     * @param cmdCode int命令码
     * @return 对应的OPERTYPE
     */
    public String getCmdOpertype(int cmdCode)
    {
        return ((CmdOperInfo)cmdOperH.get(String.valueOf(cmdCode))).opertype;
    }
    
    /**
     * 取得命令码对应的属性
     * @param cmdCode int命令码
     * @return 是否同步
     */
    public boolean isCmdSyn(int cmdCode)
    {
        return ((CmdOperInfo)cmdOperH.get(String.valueOf(cmdCode))).syn;
    }
    
    public static void main(String[] args)
    {
    }

    /**
     * 取得RMI名对应的adapter
     * @param rminame RMI名
     * @return 对应的adapter
     */
    public String getAdapterByRmi(String rminame)
    {
        // Returns null for an RMI name that is not in the adapter file.
        return (String)rmiAdapterH.get(rminame);
    }
    
    private void readCmdOperFile()
    {
        cmdOperH = new Hashtable();
        rmiAdapterH = new Hashtable();
        String filepath = null;
        // In debug mode the files are looked up relative to the working directory; otherwise they
        // come from the conf directory under the deployed base directory of "an-dsl-base".
        if(!com.talletia.ums.n3common.api.util.TestDebug.isDebug())
        {
            filepath = ServiceAccess.getSystemSupportService().getDeployedPar("an-dsl-base").getBaseDir() + File.separator + "conf" + File.separator;
        }
        else
        {
            filepath = "";
        }
        File cmdoperfile = new File(filepath + "zxnm01-cmd-opertype-operproc.xml");
        File rmiadapterfile = new File(filepath + "zxnm01-rmi-adapter.xml");
        Element rootE = null;
        try
        {
            SAXBuilder builder = new SAXBuilder();
            Document doc = builder.build(cmdoperfile);

            rootE = doc.getRootElement();
            List listCmdItem = rootE.getChildren("command");
            Iterator it = listCmdItem.iterator();
            CmdOperInfo info = null;
            while (it.hasNext())
            {
                Element cmdItemE = (Element) it.next();
                String cmdCode = cmdItemE.getAttributeValue("code");
                info = new CmdOperInfo();
                info.opertype = cmdItemE.getAttributeValue("opertype");
                info.operproc = cmdItemE.getAttributeValue("operproc");
                // syn is false only when the attribute equals "false" in any case, and any other
                // value gives true; a missing syn attribute returns null, and the call on it
                // throws and stops loading.
                info.syn = !(cmdItemE.getAttributeValue("syn")
                        .equalsIgnoreCase("false"));
                // A repeated code overwrites the earlier entry, and a missing code attribute
                // throws because Hashtable rejects null keys.
                cmdOperH.put(cmdCode, info);
            }
            
            doc = builder.build(rmiadapterfile);

            rootE = doc.getRootElement();
            List listItem = rootE.getChildren("rmiadapter");
            it = listItem.iterator();
            while (it.hasNext())
            {
                Element cmdItemE = (Element) it.next();
                String rminame = cmdItemE.getAttributeValue("rminame");
                String adapter = cmdItemE.getAttributeValue("adapter");
                // Hashtable rejects null keys and values, so an entry missing rminame or adapter
                // throws and ends loading.
                rmiAdapterH.put(rminame, adapter);
            }
            
        }
        catch (Exception ex)
        {
            // A failure is only printed. Entries put before it remain, the rest stay absent, and
            // if the command file fails the RMI file is never read.
            ex.printStackTrace();
        }
    }
}
