/*
 * Stores, resolves and renders the parameter values of an MML command request on the server side.
 * Definitions come from the request's CmdInfo, filtered by the session's current NE type when the
 * command asks for it, and fall back to the shared sysParaCmd object when a lookup fails with
 * error 9012. Values live in synchronized per-number lists in paraValueMap, while system parameter
 * values live in sysParaCmd's map. Once more than writeFileSize values of parameters numbered
 * below 1000 have been appended, a background thread drains the output parameters' lists into
 * temporary files and merges them into fileName with index lines. After that, reads parse values
 * back from the file using offsets kept in dataIndexMap, and callers end the appending phase with
 * setDealDone(true).
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.ComplexParaResult;
import com.talletia.ums.mml.common.util.MMLValueIterator;
import com.talletia.ums.mml.common.util.ParaResult;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Once the writer thread is running, it and the appending thread both read and write
 * currentMapSize, isLargeData, dealDone and writeFileDone. The per-parameter lists are
 * synchronized lists, and the writer drains each one under that list's own lock.
 */
public abstract class AbstractServerCmdDataOperate extends AbstractCmdDataOperate
{
    /**
     * Definition of the request's own command. When it is null, only numbers or names that
     * sysParaCmd reports as system parameters resolve, and other lookups hit error 8764.
     */
    protected CmdInfo cmdInfo = null;

    /**
     * Holder of the system parameter definitions (its cmdInfo) and values (its paraValueMap). Most
     * lookups dereference it directly, so it must be set before any parameter is read or written.
     */
    protected AbstractServerCmdDataOperate sysParaCmd = null;

    /**
     * Supplies the current NE type id and NE id. When it is null, lookups use NE type -1 and
     * getSessionNe returns 0.
     */
    protected ICmdSession session = null;

    /**
     * Count of values held in memory for parameters numbered below 1000. Appends and sets raise it
     * and the writer thread lowers it as it drains lists, so it returns to 0 only when everything
     * counted has been flushed.
     */
    protected long     currentMapSize = 0;

    /**
     * Threshold on currentMapSize, which counts values rather than bytes. Crossing it starts the
     * writer thread.
     */
    protected long     writeFileSize  = 200000;

    /**
     * In large-data mode, appending callers pause while currentMapSize exceeds this count. Until
     * dealDone is set, the writer flushes only while it is exceeded.
     */
    protected long     mapLimitSize   = 10000;

    // 判断是否写入本地
    protected boolean  isLargeData    = false;

    /**
     * Path of the merged result file. The writer also creates one temporary file per output
     * parameter, named this path plus the parameter number; for example, 'tmp' and parameter 12
     * give 'tmp12'.
     */
    protected String   fileName       = "";
    
    // 保存数据索引
    protected HashMap dataIndexMap  = new HashMap();

    private static final DebugPrn dMsg=new DebugPrn(AbstractServerCmdDataOperate.class
    		.getName());

    /**
     * Replaced on every lookup by the session's current NE type id, or by -1 without a session,
     * and stamped on each definition returned.
     */
    private long netypeid = Long.MAX_VALUE;

    public void setCmdInfo(CmdInfo cmdInfo)
    {
        this.cmdInfo = cmdInfo;

    }

    /**
     * Every one of these four answers is false here. Lookups always ask sysParaCmd's object, so
     * what that object answers decides which parameters are routed to the system parameter store.
     */
    public boolean isInSysPara(String name)
    {
        return false;
    }

    public boolean isOutSysPara(String name)
    {
        return false;
    }

    public boolean isInSysPara(int no)
    {
        return false;
    }

    public boolean isOutSysPara(int no)
    {
        return false;
    }

    /**
     * Looks up with validation, so an unknown or void parameter raises a CLISException before any
     * list is returned.
     */
    @Override
    protected List getParaValueList(int no) throws CLISException
    {
        return getParaValueList(no,true);
    }
    
    /**
     * The name is resolved and validated once here, so the number-based call skips a second check.
     */
    @Override
    protected List getParaValueList(String name) throws CLISException
    {
        IParaDef paraDef = checkParaValue(name);

        int no = paraDef.getNo();
        
        return getParaValueList(no,false);
    }
    /**
     * Returns a parameter's values by one of three routes. System parameters go through
     * getSysParaValueList; in large-data mode values are parsed from the merged file; otherwise
     * the live synchronized list in paraValueMap is returned, so adding to it changes the stored
     * values.
     */
    @Override
    protected List getParaValueList(int no,boolean ischeck) throws CLISException
    {
        // isOutPara picks whether sysParaCmd is asked about output or input system parameters.
        if (((isOutPara && sysParaCmd.isOutSysPara(no)) || (!isOutPara && sysParaCmd.isInSysPara(no))))
        {
            return getSysParaValueList(no);
        }
        if (ischeck)
        {
            checkParaValue(no);
        }
        

        Integer key = new Integer(no);

        // In large-data mode the in-memory lists are being drained by the writer thread, so they
        // are not consulted.
        if (isLargeData){
        	if(!this.writeFileDone){//防止内存溢出，当内存超过一定大小，启动写本地文件的线程。当写线程完成前，先给值对象保存到本地文件中
        		dMsg.debug("getParaValueList Error");
        		// This empty list is not stored anywhere, so anything a caller adds to it is lost.
        		return new ArrayList(0);
        	}
        	else{
        		// An empty offset array means the merged file has no segment for this parameter,
        		// which gives an empty result.
        		int[] index=getParaIndexFromeFile(fileName,no);
        		if(index.length==0){
        			return new ArrayList();
        		}
		        // Each string the iterator yields is parsed into a new value object. The returned
		        // list is therefore a fresh copy, and changing it does not touch the file.
		        Iterator it=new MMLValueIterator(index,fileName,no,dataIndexMap);
		        List list=Collections.synchronizedList(new ArrayList());
		        // The parameter is validated here even when ischeck is false, so a void or unknown
		        // definition throws before any value is parsed.
		        IParaDef paraDef=checkParaValue(no);
		        while(it.hasNext()){
		        	list.add(parseParaValue(paraDef, (String)it.next()));
		        }
		        return list;
        	}
        }
        List list = (List) paraValueMap.get(key);

        // Creating the list on first read means that even reading a parameter that was never set
        // adds an empty entry to paraValueMap.
        if (list == null)
        {
            list = Collections.synchronizedList(new ArrayList());
            paraValueMap.put(key, list);
        }
        return list;
    }

   

    /**
     * 获取ParaDef
     */
    @Override
    protected IParaDef getParaValue(int no) throws CLISException
    {
        // Lenient lookup that resolves like checkParaValue(int) but returns null instead of
        // throwing for any CLISException. That includes error 8764 raised inside its own try block
        // and a refused system parameter (9028), and void definitions are not rejected.
        IParaDef paraDef = null;
        // The NE type is refreshed on every lookup, so the returned definition carries the
        // session's current value, or -1 without a session.
        if (session != null)
        {
            this.netypeid = session.getCurNetypeId();
        }
        else
        {
            this.netypeid = -1;
        }
        try
        {
            // With no command of its own, only system parameters can resolve. When isDisplaybyne
            // is set, the definition depends on the NE type through MMLToolUtilities.
            if (isOutPara)
            {
                if (cmdInfo == null)
                {
                    if (sysParaCmd.isOutSysPara(no))
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(no);
                    }
                    else
                    {
                        throw new CLISException(8764L);
                    }
                }
                else
                {
                    if (cmdInfo.getCmdGeneralInfo().isDisplaybyne())
                    {
                        paraDef = MMLToolUtilities.getOutputParaFromNoByNetype(cmdInfo, this.netypeid, no);
                    }
                    else
                    {
                        paraDef = cmdInfo.getCmdOutputParaInfo(no);
                    }
                }
            }
            else
            {
                if (cmdInfo == null)
                {
                    if (sysParaCmd.isInSysPara(no))
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(no);
                    }
                    else
                    {
                        throw new CLISException(8764L);
                    }
                }
                else
                {
                    if (cmdInfo.getCmdGeneralInfo().isDisplaybyne())
                    {
                        paraDef = MMLToolUtilities.getInputParaFromNoByNetype(cmdInfo, this.netypeid, no);
                    }
                    else
                    {
                        paraDef = cmdInfo.getCmdInputParaInfo(no);
                    }
                }
            }
        }
        catch (CLISException e)
        {
            // Error 9012 falls back to sysParaCmd's definitions. The branch follows
            // sysParaCmd.isOutSysPara(no) rather than isOutPara, and when cmdInfo exists it must
            // enable that system parameter.
            if (e.getErrorcode() == 9012L)
            {
                try
                {
                    if (sysParaCmd.isOutSysPara(no))
                    {
                        if (cmdInfo != null)
                        {
                            boolean supportSysPara = cmdInfo.isOutSysParaEnabled(no);
                            if (!supportSysPara)
                            {
                                dMsg.warn("CheckParaValue output system parameter:" + no + " access forbidden");

                                throw new CLISException(9028L);
                            }
                        }

                        paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(no);
                    }
                    else
                    {
                        if (cmdInfo != null)
                        {
                            boolean supportSysPara = cmdInfo.isInSysParaEnabled(no);
                            if (!supportSysPara)
                            {
                                dMsg.warn("CheckParaValue input system parameter:" + no + " access forbidden");

                                throw new CLISException(9028L);
                            }
                        }

                        paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(no);
                    }
                }
                catch (CLISException _e)
                {
                    // Any failure inside the fallback gives null; only a 9012 is also logged.
                    if (_e.getErrorcode() == 9012L)
                    {
                    	dMsg.warn("getParaValue  parameter:" + no + " does not exist.");
                    }
                    return null;
                }
            }
            else
            {

                return null;
            }
        }

        paraDef.setCurrNetypeId(netypeid);

        return paraDef;
    }

    

    @Override
    protected IParaDef getParaValue(String name) throws CLISException
    {
        // Name-based lenient lookup with the same resolution as the number version. Its 9012
        // fallback does not ask cmdInfo whether the system parameter is enabled, and every other
        // CLISException gives null.
        IParaDef paraDef = null;
        if (session != null)
        {
            this.netypeid = session.getCurNetypeId();
        }
        else
        {
            this.netypeid = -1;
        }
        try
        {
            if (isOutPara)
            {
                if (cmdInfo == null)
                {
                    if (sysParaCmd.isOutSysPara(name))
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(name);
                    }
                    else
                    {
                        throw new CLISException(8764L);
                    }
                }
                else
                {
                    if (cmdInfo.getCmdGeneralInfo().isDisplaybyne())
                    {
                        paraDef = MMLToolUtilities.getOutputParaFromNameByNetype(cmdInfo, this.netypeid, name);
                    }
                    else
                    {
                        paraDef = cmdInfo.getCmdOutputParaInfo(name);
                    }
                }
            }
            else
            {
                if (cmdInfo == null)
                {
                    if (sysParaCmd.isInSysPara(name))
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(name);
                    }
                    else
                    {
                        throw new CLISException(8764L);
                    }
                }
                else
                {
                    if (cmdInfo.getCmdGeneralInfo().isDisplaybyne())
                    {
                        paraDef = MMLToolUtilities.getInputParaFromNameByNetype(cmdInfo, this.netypeid, name);
                    }
                    else
                    {
                        paraDef = cmdInfo.getCmdInputParaInfo(name);
                    }
                }
            }
        }
        catch (CLISException e)
        {
            try
            {
                if (e.getErrorcode() == 9012L)
                {

                    // Output or input system definitions are chosen by
                    // sysParaCmd.isOutSysPara(name).
                    if (sysParaCmd.isOutSysPara(name))
                    {

                        paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(name);
                    }
                    else
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(name);
                    }
                }
                else
                {
                    try
                    {
                        // Rethrowing e into the catch just below turns any error other than 9012
                        // into a null result.
                        throw e;
                    }
                    catch (CLISException _e)
                    {

                        return null;
                    }
                }
            }
            catch (CLISException _e)
            {
                // Reached when the system definition lookup itself throws.
                dMsg.warn("getParaValue  parameter:" + name + " does not exist.");

                return null;
            }
        }
        
        paraDef.setCurrNetypeId(netypeid);

        return paraDef;
    }


    @Override
    protected IParaDef checkParaValue(String name) throws CLISException
    {
        // Strict name-based lookup. Every error other than 9012 is rethrown, including 8764 when
        // there is no command and the name is not a system parameter, and a void definition raises
        // 8464.
        IParaDef paraDef = null;
        if (session != null)
        {
            this.netypeid = session.getCurNetypeId();
        }
        else
        {
            this.netypeid = -1;
        }
        try
        {
            if (isOutPara)
            {
                if (cmdInfo == null)
                {
                    if (sysParaCmd.isOutSysPara(name))
                    {

                        paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(name);
                    }
                    else
                    {
                        throw new CLISException(8764L);
                    }
                }
                else
                {
                    if (cmdInfo.getCmdGeneralInfo().isDisplaybyne())
                    {
                        paraDef = MMLToolUtilities.getOutputParaFromNameByNetype(cmdInfo, this.netypeid, name);
                    }
                    else
                    {
                        paraDef = cmdInfo.getCmdOutputParaInfo(name);
                    }
                }
            }
            else
            {
                if (cmdInfo == null)
                {
                    if (sysParaCmd.isInSysPara(name))
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(name);
                    }
                    else
                    {
                        throw new CLISException(8764L);
                    }
                }
                else
                {
                    if (cmdInfo.getCmdGeneralInfo().isDisplaybyne())
                    {
                        paraDef = MMLToolUtilities.getInputParaFromNameByNetype(cmdInfo, this.netypeid, name);
                    }
                    else
                    {
                        paraDef = cmdInfo.getCmdInputParaInfo(name);
                    }
                }
            }
        }
        catch (CLISException e)
        {
            if (e.getErrorcode() != 9012L)
            {
                throw e;
            }
            else
            {
                try
                {
                    // sysParaCmd.cmdInfo is loaded lazily from the PPU info service on the first
                    // 9012 fallback and kept on sysParaCmd, so later lookups through it reuse that
                    // definition. A missing service gives 8732 and a RemoteException gives 19531.
                    if (sysParaCmd.cmdInfo == null)
                    {

                        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                        if (service == null)
                        {
                            throw new CLISException(8732L);
                        }

                        sysParaCmd.cmdInfo = service.getCmdInfo("LOCAL_MOI", 10);

                    }
                    // This fallback follows isOutPara for the direction and does not ask cmdInfo
                    // whether the system parameter is enabled.
                    if (!isOutPara)
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(name);
                    }
                    else
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(name);
                    }

                }
                catch (RemoteException e1)
                {
                    throw new CLISException(19531L);
                }
            }
        }
        // Rejecting void definitions with 8464 keeps any checked read or write from reaching them.
        if (paraDef.isVoid())
        {
            throw new CLISException(8464L);
        }

        paraDef.setCurrNetypeId(netypeid);

        return paraDef;
    }

    @Override
    protected IParaDef checkParaValue(int no) throws CLISException
    {
        // Strict number-based lookup that resolves like the name version. Its 9012 fallback also
        // throws 9028 when cmdInfo exists and does not enable that system parameter for the
        // current direction; with no cmdInfo, the system parameter is allowed.
        IParaDef paraDef = null;
        if (session != null)
        {
            this.netypeid = session.getCurNetypeId();
        }
        else
        {
            this.netypeid = -1;
        }
        try
        {
            if (isOutPara)
            {
                if (cmdInfo == null)
                {
                    if (sysParaCmd.isOutSysPara(no))
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(no);
                    }
                    else
                    {
                        throw new CLISException(8764L);
                    }
                }
                else
                {
                    if (cmdInfo.getCmdGeneralInfo().isDisplaybyne())
                    {
                        paraDef = MMLToolUtilities.getOutputParaFromNoByNetype(cmdInfo, this.netypeid, no);
                    }
                    else
                    {
                        paraDef = cmdInfo.getCmdOutputParaInfo(no);
                    }
                }
            }
            else
            {
                if (cmdInfo == null)
                {
                    if (sysParaCmd.isInSysPara(no))
                    {
                        paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(no);
                    }
                    else
                    {
                        throw new CLISException(8764L);
                    }
                }
                else
                {
                    if (cmdInfo.getCmdGeneralInfo().isDisplaybyne())
                    {
                        paraDef = MMLToolUtilities.getInputParaFromNoByNetype(cmdInfo, this.netypeid, no);
                    }
                    else
                    {
                        paraDef = cmdInfo.getCmdInputParaInfo(no);
                    }
                }
            }
        }
        catch (CLISException e)
        {
            if (e.getErrorcode() != 9012L)
            {
                throw e;
            }
            else
            {
                try
                {
                    if (sysParaCmd.cmdInfo == null)
                    {

                        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                        if (service == null)
                        {
                            throw new CLISException(8732L);
                        }

                        sysParaCmd.cmdInfo = service.getCmdInfo("LOCAL_MOI", 10);

                    }
                    if (!isOutPara)
                    {
                        if (cmdInfo != null)
                        {
                            boolean supportSysPara = cmdInfo.isInSysParaEnabled(no);
                            if (!supportSysPara)
                            {
                                dMsg.warn("CheckParaValue input system parameter:" + no + " access forbidden");
                                throw new CLISException(9028L);
                            }

                        }
                        paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(no);
                    }
                    else
                    {
                        if (cmdInfo != null)
                        {
                            boolean supportSysPara = cmdInfo.isOutSysParaEnabled(no);
                            if (!supportSysPara)
                            {
                                dMsg.warn("CheckParaValue output system parameter:" + no + " access forbidden");
                                throw new CLISException(9028L);
                            }

                        }
                        paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(no);
                    }

                }
                catch (RemoteException e1)
                {
                    throw new CLISException(19531L);
                }
            }
        }
        if (paraDef.isVoid())
        {
            throw new CLISException(8464L);
        }

        paraDef.setCurrNetypeId(netypeid);

        return paraDef;
    }

    @Override
    protected List getParaValueListForSet(int no,boolean ischeck) throws CLISException
    {
        // Write-side list lookup. Unlike getParaValueList, it ignores large-data mode and always
        // returns the live in-memory list, creating and storing it on first use.
        if(ischeck)
        {
            checkParaValue(no);
        }
        
        Integer key = new Integer(no);
        List list = null;
        // System parameter values are stored on sysParaCmd, not on this request, and those lists
        // are not counted in this object's currentMapSize.
        if ((isOutPara && sysParaCmd.isOutSysPara(no)) || (!isOutPara && sysParaCmd.isInSysPara(no)))
        {
            list = (List) sysParaCmd.paraValueMap.get(key);
            if (list == null)
            {
                list = Collections.synchronizedList(new ArrayList());
                sysParaCmd.paraValueMap.put(key, list);
            }
        }
        else
        {
            list = (List) paraValueMap.get(key);
            if (list == null)
            {
                list = Collections.synchronizedList(new ArrayList());
                paraValueMap.put(key, list);
            }
        }
        return list;
    }

	@Override
	public CmdInfo getCmdInfo() throws CLISException
    {
        return cmdInfo;
    }



    /**
     * The cast requires the session to be an ImplCmdSession. Without a session, the NE id is 0.
     */
    public int getSessionNe() throws CLISException
    {
        if (session != null)
        {
            return ((ImplCmdSession) session).getCurNeid();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Renders values as 'name=v1&v2,name2=v3;'. The command's own parameters for the current
     * direction come first, then system parameters when issys is set, unless the command number is
     * 100, 105 or 10; the result always ends in ';', so with no values it is just ';'.
     */
    protected String buildMML(boolean issys) throws CLISException
    {

        StringBuffer sb = new StringBuffer();

        if (cmdInfo != null)
        {
            if (isOutPara)
            {
                buildParaValue(sb, cmdInfo.getAllCmdOutputParaInfo());
            }
            else
            {
                buildParaValue(sb, cmdInfo.getAllCmdInputParaInfo());
            }
        }
        // System parameters are added after the command's own ones. buildParaValue inserts the
        // comma between the two groups because sb is no longer empty.
        if ((issys) && sysParaCmd != null && sysParaCmd.cmdInfo != null)
        {
            if (cmdInfo == null
                    || (cmdInfo != null && (cmdInfo.getCmdGeneralInfo().getCmdno() != 100
                            && cmdInfo.getCmdGeneralInfo().getCmdno() != 105 && cmdInfo.getCmdGeneralInfo()
                            .getCmdno() != 10)))
            {

                if (isOutPara)
                {
                    buildParaValue(sb, sysParaCmd.cmdInfo.getAllCmdOutputParaInfo());
                }
                else
                {
                    buildParaValue(sb, sysParaCmd.cmdInfo.getAllCmdInputParaInfo());
                }
            }
        }
        sb.append(';');

        return sb.toString();
    }

    /**
     * Same layout as buildMML, except the command's own output parameters are written with their
     * result values via buildParaValueForEnum. Input parameters and system parameters still use
     * show values.
     */
    protected String buildMMLForEnum(boolean issys) throws CLISException
    {

        StringBuffer sb = new StringBuffer();

        if (cmdInfo != null)
        {
            if (isOutPara)
            {
                buildParaValueForEnum(sb, cmdInfo.getAllCmdOutputParaInfo());
            }
            else
            {
                buildParaValue(sb, cmdInfo.getAllCmdInputParaInfo());
            }
        }
        if ((issys) && sysParaCmd != null && sysParaCmd.cmdInfo != null)
        {
            if (cmdInfo == null
                    || (cmdInfo != null && (cmdInfo.getCmdGeneralInfo().getCmdno() != 100
                            && cmdInfo.getCmdGeneralInfo().getCmdno() != 105 && cmdInfo.getCmdGeneralInfo()
                            .getCmdno() != 10)))
            {

                if (isOutPara)
                {
                    buildParaValue(sb, sysParaCmd.cmdInfo.getAllCmdOutputParaInfo());
                }
                else
                {
                    buildParaValue(sb, sysParaCmd.cmdInfo.getAllCmdInputParaInfo());
                }
            }
        }
        sb.append(';');

        return sb.toString();
    }

    protected void buildParaValue(StringBuffer sb, IParaDef[] paraDefs) throws CLISException
    {
        // hasvalue starts true when sb already holds text, so the first parameter written gets a
        // leading comma.
        boolean hasvalue = true;
        if (sb.length() == 0)
        {
            hasvalue = false;
        }
        // Example on an empty buffer: A with values 1 and 2, B with none, and C with x give
        // 'A=1&2,C=x'. B writes nothing and does not affect the commas.
        for (int i = 0; i < paraDefs.length; i++)
        {
            if (paraDefs[i].isVoid()) {
				continue;
			}

            int no =paraDefs[i].getNo();

            // Parameters numbered above 1000 are written only if cmdInfo enables them for the
            // current direction. Without cmdInfo, all of them are written.
            if(cmdInfo != null && no > 1000)
            {
                if((isOutPara && !cmdInfo.isOutSysParaEnabled(no))
                        || (!isOutPara && !cmdInfo.isInSysParaEnabled(no))){
                    continue;
                }
            }

            // Once any parameter has written text, every later one is preceded by a comma.
            if (buildParaValue(sb, paraDefs[i], hasvalue))
            {

                hasvalue = true;
            }
        }
    }

    protected void buildParaValueForEnum(StringBuffer sb, IParaDef[] paraDefs) throws CLISException
    {
        // Same skipping and comma rules as buildParaValue above, but each parameter is delegated
        // to the result-value variant.
        boolean hasvalue = true;
        if (sb.length() == 0)
        {
            hasvalue = false;
        }
        for (int i = 0; i < paraDefs.length; i++)
        {
            if (paraDefs[i].isVoid()) {
				continue;
			}
            
            int no =paraDefs[i].getNo();

            if(cmdInfo != null && no > 1000)
            {
                if((isOutPara && !cmdInfo.isOutSysParaEnabled(no))
                        || (!isOutPara && !cmdInfo.isInSysParaEnabled(no))){
                    continue;
                }
            }

            if (buildParaValueForEnum(sb, paraDefs[i], hasvalue))
            {

                hasvalue = true;
            }
        }
    }

    protected boolean buildParaValue(StringBuffer sb, IParaDef paraDef, boolean hasLastValue)
            throws CLISException
    {
        // Appends one parameter and reports whether it wrote anything. Values come from
        // getParaValueList without a check, so in large-data mode they are parsed from the merged
        // file, and before the merge finishes the parameter looks empty.
        boolean hasvalue = true;

        List list = getParaValueList(paraDef.getNo(),false);

        int size = list.size();
        // An empty list writes neither a comma nor the name, and the method returns false.
        if (size == 0)
        {
            hasvalue = false;
        }
        else
        {
            if (hasLastValue)
            {
                sb.append(',');
            }

            sb.append(paraDef.getName());
            sb.append('=');
        }

        for (int i = 0; i < size; i++)
        {

            IParaValue value = (IParaValue) list.get(i);

            if (i != 0)
            {

                sb.append('&');
            }
            String v = value.getShowValue();
            // For type 5 with extension type 84, toString replaces the show value when the
            // SendToAmoByEmb attribute is true. The cast needs this object to be an
            // ImplCmdWriteRequest, and the extension type must parse as a short, which is only
            // tried for type 5.
            if (paraDef.getType() == 5 && Short.parseShort(paraDef.getExtType())== 84)
            {
                Object ob = ((ImplCmdWriteRequest) this).getAttribute("SendToAmoByEmb");
                boolean isSendToAMO = false;
                if(ob!=null){
                    isSendToAMO=(Boolean)ob;
                }
          
                if(isSendToAMO){
                	 v = value.toString();
                }
             
            }
                        
            // Every type 5 value passes through repStr before it is appended, including one
            // replaced just above.
            if(paraDef.getType() == 5){
            	v = repStr(v);
            }
            
            sb.append(v);
        }
        return hasvalue;
    }

    protected boolean buildParaValueForEnum(StringBuffer sb, IParaDef paraDef, boolean hasLastValue)
            throws CLISException
    {
        // Variant of the method above that writes each value's result value instead of its show
        // value. The type 5 handling is the same.
        boolean hasvalue = true;

        List list = getParaValueList(paraDef.getNo(),false);

        int size = list.size();
        if (size == 0)
        {
            hasvalue = false;
        }
        else
        {
            if (hasLastValue)
            {
                sb.append(',');
            }

            sb.append(paraDef.getName());
            sb.append('=');
        }

        for (int i = 0; i < size; i++)
        {

            IParaValue value = (IParaValue) list.get(i);

            if (i != 0)
            {

                sb.append('&');
            }

            String v = value.getResultValue();

            if (paraDef.getType() == 5 && Short.parseShort(paraDef.getExtType())== 84)
            {
                Object ob = ((ImplCmdWriteRequest) this).getAttribute("SendToAmoByEmb");
                boolean isSendToAMO = false;
                if(ob!=null){
                    isSendToAMO=(Boolean)ob;
                }
          
                if(isSendToAMO){
                	 v = value.toString();
                }
             
            }
            
            if(paraDef.getType() == 5){
            	v = repStr(v);
            }
            
            sb.append(v);
        }
        return hasvalue;
    }

    private List getSysParaValueList(int no) throws CLISException
    {
        Integer key = new Integer(no);
        // System parameter values come from sysParaCmd's map. For input parameters, a missing or
        // empty entry falls back to the session request's values, and if those are empty, to the
        // request getSysParaRequest returns for type 3.
        List list = (List) sysParaCmd.paraValueMap.get(key);
        if(!isOutPara ){
            if((list==null || list.size()==0) && session!=null){
                // The cast requires the session's request object to be an
                // AbstractServerCmdDataOperate.
                AbstractServerCmdDataOperate sessionRequest = (AbstractServerCmdDataOperate)session.getSessionICmdRequest();
                list = sessionRequest.getParaValueList(no);
                if(list.size()==0){
                   
                    AbstractServerCmdDataOperate applicaionRequest = getSysParaRequest((byte) 3);
                    list = applicaionRequest.getParaValueList(no);
                }
            }
        }
        // A list found through a fallback is returned without being stored. A new empty list is
        // created and stored only when no list was found at all.
        if (list == null)
        {
            list = Collections.synchronizedList(new ArrayList());
            sysParaCmd.paraValueMap.put(key, list);
        }
        return list;
    }

    @Override
    protected void setIParaValue(int no, List values,boolean isCheck) throws CLISException
    {
        // Replaces a parameter's values. For a parameter below 1000 with no values yet, each value
        // goes through appendIParaValue, so counting, the writer threshold and waiting all apply;
        // otherwise the list is cleared and refilled in one step.
        List list = getParaValueListForSet(no,isCheck);
        int size = values.size();
        if(no<1000 && list.size()==0)
        {
            for(int j = 0;j<size;j++)
            {
                appendIParaValue(no, (IParaValue)values.get(j), false);
            }
        }
        else
        {
            int oldSize = list.size();
            list.clear();
            // Keeps currentMapSize in step with the values held; for example, a list of 3 replaced
            // by 5 values raises the count by 2. Parameters numbered 1000 and above are not
            // counted.
            if(no<1000)
            {
                currentMapSize = currentMapSize - oldSize;
                currentMapSize = currentMapSize + values.size();
            }
            list.addAll(values);
        }

        
    }

    @Override
    protected void appendIParaValueArray(int no, IParaValue[] IParaValueList,boolean isCheck) throws CLISException
    {
        // The whole batch is counted before the wait, so a single large batch can cross
        // writeFileSize and start the writer before it is added.
        List list = getParaValueListForSet(no,isCheck);

        // 将数组转成list
        List tmplist = new ArrayList();
        int size =IParaValueList.length;
        for (int i=0; i<size; i++) {
            tmplist.add(IParaValueList[i]);
        }

        if(no<1000) currentMapSize = currentMapSize + tmplist.size();
        isNeedWait(list, no);

        list.addAll(tmplist);

    }

    @Override
    protected void appendIParaValue(int no, IParaValue value,boolean ischeck) throws CLISException
    {
        // The count rises before the threshold check, so the value about to be added already
        // counts toward starting the writer.
        if(no<1000) currentMapSize++;
        
        List list = getParaValueListForSet(no,ischeck);
        
        isNeedWait(list, no);

        list.add(value);
    }
    
    private void isNeedWait(Object ob,int no)
    {
    	
        // Parameters numbered above 1000 return at once, so they never start the writer or wait.
        if(no > 1000)
        {
            return ;
        }
    	
    	
        // Crossing writeFileSize starts the writer thread only once, because startWriteFileThread
        // checks for an existing thread. From then on isLargeData makes reads go to the file,
        // unless the writer thread cannot set up its files.
        if(currentMapSize>writeFileSize){
            startWriteFileThread();
        }
        // Waits in 500 ms steps for at most 20 completed sleeps, about 10 seconds, while the
        // writer has not brought the count down to mapLimitSize. The caller then adds its value
        // whether or not it did.
        int i=0;
        while(currentMapSize > mapLimitSize && isLargeData && i<20){
            try
            {
            	dMsg.debug("List对象等待1秒");
                Thread.sleep(500);
                i++;
            }
            catch (InterruptedException e)
            {
            	dMsg.warn("InterruptedException",e);
            }
        }
        
    }

    /**
     * Created once per object and never cleared, so the writer thread runs at most once.
     */
    private WriteFileThread writeFileThread=null;
    /**
     * Set by the writer after merging or renaming, or through setWriteFileDone. Large-data reads
     * yield nothing until it is true.
     */
    protected boolean writeFileDone = false;
    /**
     * Set through setDealDone once no more values will be appended. The writer keeps draining
     * until this is true and currentMapSize is 0.
     */
    protected boolean dealDone=false;
    /**
     * isLargeData is set before the thread starts, so reads stop using the in-memory lists, which
     * the writer is about to drain.
     */
    private void startWriteFileThread(){
        if(writeFileThread==null){
            writeFileThread=new WriteFileThread(fileName);
            writeFileThread.setName("UCA_MML WriteFileThread");
            isLargeData=true;
            writeFileThread.start();
        }
    }
    
    /**
     * Background writer. Its run method opens one append-mode temporary file per non-void output
     * parameter, drains values into them with writeFile, records each segment's length in
     * dataIndexMap, combines the files into fileName and sets writeFileDone.
     */
    class WriteFileThread extends Thread{
    	
    	String fileName="";
    	/**
    	 * Parallel arrays indexed by position among the non-void output parameters: writer, offset
    	 * list, temporary file name and parameter number.
    	 */
    	PrintWriter[] out = null;
    	/**
    	 * Each offset list starts with the header string 'index'+number+'=', followed by
    	 * cumulative end offsets as decimal strings.
    	 */
    	List[] index = null;
    	String[] fileNames=null;
    	int[] paraNos=null;
    	
    	public WriteFileThread(String fileName){
    		this.fileName=fileName;
    		this.setName("UCA_MML WriteFileThread");
    	}
    	
    	/**
    	 * Each flush snapshots and clears a parameter's list under that list's lock, so an
    	 * appender and the writer never interleave on one list. Show values are written back to
    	 * back with no separator, and the offsets mark where each one ends.
    	 */
    	private void writeFile(int[] no,PrintWriter[] out,List[] indexList,List outParas,boolean isNeedCheck) throws CLISException{
    		dMsg.debug("WriteFileThread线程==开始写文件");
    		int k=0;
    		
    		// Ends when appending is finished and every counted value has been drained. After
    		// dealDone is seen, at most 21 flush rounds run before the loop gives up.
    		while(!dealDone || currentMapSize!=0){
    		    try
                {
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                	dMsg.warn("InterruptedException",e);
                }
                // While values are still being appended, nothing is flushed while the in-memory
                // count is at or below mapLimitSize. After dealDone, every round flushes
                // whatever is left.
                if(currentMapSize<=mapLimitSize && !dealDone){
    		    	continue;
    		    }
    		    for(int j=0;j < no.length;j++){
    		    	// Only parameters that have a list in paraValueMap are flushed in a round.
    		    	List oldList = (List)paraValueMap.get(new Integer((no[j])));
    		    	if(oldList!=null){
    		    		List valueList=new ArrayList();
    		    		synchronized (oldList) {
    		    			valueList.addAll(oldList);
    		    			oldList.clear();
						}
    		    		currentMapSize=currentMapSize-valueList.size();
            		    
            		    StringBuffer sb=new StringBuffer();
            		    // The first flush of a parameter starts its segment with 'no=', and the
            		    // first offset is that prefix's length; later flushes extend the same
            		    // segment. Example: parameter 12 with values 'ab' and 'cde' writes
            		    // '12=abcde' with offsets 3, 5 and 8.
            		    if(indexList[j].size()<2){
            		        sb.append(no[j]+"=");
            		        indexList[j].add(String.valueOf(sb.length()));
            		    }
            		    IParaDef iParaDef=null;
            		    if(isNeedCheck){
            		        iParaDef=(IParaDef)outParas.get(j);
            		    }
                        for(int i=0;i < valueList.size();i++){
                        	IParaValue tempIpavaValue=(IParaValue)valueList.get(i);
                        	// Complex values are validated only when checking is on. checkValid
                        	// can throw a CLISException, which ends writeFile and is handled in
                        	// run.
                        	if(isNeedCheck && iParaDef instanceof IComplexParaDef){
                        	    ((ComplexParaValue)tempIpavaValue).checkValid();
                    		}
                        	String temp=tempIpavaValue.getShowValue();
                        	sb.append(temp);
                        	indexList[j].add(String.valueOf(Integer.parseInt((String)indexList[j].get(indexList[j].size()-1))+temp.length()));
                        }
                        valueList.clear();
                        out[j].print(sb.toString());
                        sb.setLength(0);
    		    	}
    		    }
    		    // Rounds are counted only after dealDone, so the 20-round limit never cuts short
    		    // the appending phase.
    		    if(!dealDone)continue;
		    	if(k >= 20){
		    		dMsg.debug("异常退出循环 currentMapSize!=0 ");
		    		break;
		    	}
		    	k++;
    		}
    		for(int c=0;c<indexList.length;c++){//增加这一部分逻辑是为了把默认值写入进去
    		    // A parameter that never had a list has only its header in its offset list (size
    		    // 1). It gets a segment holding its first default value, unless checking is off or
    		    // the parameter is complex.
    		    if(isNeedCheck && indexList[c].size() == 1 && ((IParaDef)outParas.get(c)).isDefault() && !(((IParaDef)outParas.get(c)) instanceof IComplexParaDef)){
    		        StringBuffer sbf=new StringBuffer();
    		        sbf.append(no[c]+"=");
                    indexList[c].add(String.valueOf(sbf.length()));
                    String defaultValue=((IParaDef)outParas.get(c)).getDefaultValue()[0].toString();
                    indexList[c].add(String.valueOf(Integer.parseInt((String)indexList[c].get(indexList[c].size()-1)) + defaultValue.length()));
                    sbf.append(defaultValue);
                    out[c].print(sbf.toString());
    		    }
    		}
    		dMsg.debug("WriteFileThread线程==写文件完成");
    	}
    	
    	@Override
    	public void run(){
    		// If opening a file throws FileNotFoundException, large-data mode is turned off and
    		// run returns without setting writeFileDone. A CLISException deletes the temporary
    		// files created so far, and turns the mode off only when the arrays were never
    		// allocated.
    		dMsg.debug("WriteFileThread线程启动");
    		try {
    			
    			IParaDef[] allOutPara = AbstractServerCmdDataOperate.this.getCmdInfo().getAllCmdOutputParaInfo();
    			List outPara=new ArrayList();
    			for(int idx = 0; idx <allOutPara.length;idx++) {
    				if(!allOutPara[idx].isVoid()){
    					outPara.add(allOutPara[idx]);
    				}
    			}
    			
    			boolean isNeedCheck=true;
    			// Checking, meaning complex validation and default segments, is off when the
    			// command's run application name equals DMARECV, ignoring case.
    			isNeedCheck=!"DMARECV".equalsIgnoreCase(AbstractServerCmdDataOperate.this.getCmdInfo().getCmdGeneralInfo().getCommandRunAppName());
    			
				int size = outPara.size();//有效的paraDef的个数
				out = new PrintWriter[size];
				index=new ArrayList[size];
				fileNames = new String[size];
				paraNos=new int[size];
				for(int j=0;j<size;j++){
					paraNos[j]=((IParaDef)outPara.get(j)).getNo();
					fileNames[j]=fileName + paraNos[j];
					// Append mode keeps any content already in a file of the same name.
					out[j]=new PrintWriter(new FileOutputStream(fileName + paraNos[j],true));//追加模式
					index[j]=new ArrayList();
					index[j].add("index"+paraNos[j]+"=");
				}
				writeFile(paraNos, out,index,outPara,isNeedCheck);
			} catch (CLISException e) {
				for(int idx = 0; fileNames!=null && idx <fileNames.length;idx++) {
					deleteFile(fileNames[idx]);
				}
				dMsg.warn("CLISException",e);
				if(fileNames==null){
					isLargeData=false;
					return;
				}
			} 
			catch (FileNotFoundException e) {
				
				dMsg.warn("FileNotFoundException",e);
				isLargeData=false;
				return;
			}finally{
				for(int idx = 0; out!=null && idx <out.length;idx++) {
					if(out[idx]!=null)out[idx].close();
				}
			}
			// dataIndexMap maps the parameter number, as a string, to its last offset, which is
			// the segment's total length including the 'no=' prefix; for example, '12' maps to
			// '8'. Parameters that wrote nothing get no entry.
			for(int i=0;i<fileNames.length;i++){
				if(index[i].size()>1)dataIndexMap.put(String.valueOf(paraNos[i]),index[i].get(index[i].size()-1));
			}
			
			// One parameter's file becomes the result file directly; several files are
			// concatenated in order.
			if(fileNames.length==1){//如果只有一个参数，直接就作为&的结果文件了。
				renameFile(fileNames[0],index[0]);
			}
			else{
				mergeFile(fileNames,index);
			}
			
		}

		/**
		 * For each parameter in order, writes its data segment, then its index line directly after
		 * it, for example '12=abcde' followed by 'index12=3 5 8' and a line break. The result file
		 * is overwritten, and writeFileDone is set and the temporary files deleted even when an
		 * I/O error stops the merge early.
		 */
		private void mergeFile(String[] fileNames,List[] index) {
			dMsg.debug("WriteFileThread线程==开始merge文件");
			
			PrintWriter out=null;
			
			try{
				out=new PrintWriter(new FileOutputStream(fileName));

				for(int i=0;i<index.length;i++){
					
					BufferedReader in=new BufferedReader(new FileReader(fileNames[i]));
					
					int c;
					while((c=in.read())!=-1){
						out.print((char)c);
					}
					
					in.close();
					StringBuffer sb=new StringBuffer();
					// No space follows the header entry, so offsets start right after '='. A
					// parameter with no offsets gets a line holding only its header.
					for(int j=0;j<index[i].size();j++){
						if(j>1)sb.append(" ");
						sb.append((String)index[i].get(j));
					}
					out.println(sb.toString());
					index[i].clear();
					sb.setLength(0);
					out.flush();
				}
			}
			catch(FileNotFoundException e){
				dMsg.warn("FileNotFoundException",e);
			}catch(IOException e1){
				dMsg.warn("IOException",e1);
			}
			finally{
				if(out!=null)out.close();
				writeFileDone=true;
				for(int i=0;i<fileNames.length;i++){
					deleteFile(fileNames[i]);
				}
			}
			dMsg.debug("WriteFileThread线程==merge文件正常完成");
		}
		
	    /**
	     * Single-parameter case: the index line and an empty line are appended to the parameter's
	     * own file, which is then renamed to fileName. The parameter named fileNames here is one
	     * path, and writeFileDone is set in the finally block.
	     */
	    private void renameFile(String fileNames,List index){
	    	dMsg.debug("WriteFileThread线程==开始merge文件");
			PrintWriter out=null;
			try{
				out=new PrintWriter(new FileOutputStream(fileNames,true));
				StringBuffer sb=new StringBuffer();
				for(int j=0;j<index.size();j++){
					if(j>1)sb.append(" ");
					sb.append((String)index.get(j));
				}
				out.println(sb.toString());
				index.clear();
				sb.setLength(0);
				out.println();
				out.flush();
			}
			catch(FileNotFoundException e1){
				dMsg.warn("FileNotFoundException",e1);
			}
			finally{
				if(out!=null)out.close();
				File file=new File(fileNames);
				File file2=new File(fileName);
				
				file.renameTo(file2);
				
				writeFileDone=true;
			}
    	    dMsg.debug("WriteFileThread线程==merge文件正常完成");
    	}
    	
    }
    
    /**
     * Scans the merged file for one parameter's offsets. It reads a key up to '=', uses
     * dataIndexMap to skip that segment's data, then compares the following characters with
     * 'index'+no+'='; for example, key '12' with stored length 8 skips 8-2-1=5 characters
     * ('abcde'), reads 'index12=' and returns [3, 5, 8].
     */
    protected int[] getParaIndexFromeFile(String fileName,int no){
    	
    	String key;
    	BufferedReader in=null;
    	int[] index=null;
    	try{
	    	in=new BufferedReader(new FileReader(fileName));
	    	int j=-1;
	    	while(true){
	    		j=-1;
	    		key="";
	    		while((j=in.read())!='=' && j!=-1){
	    			key=key+String.valueOf((char)j);
	    		}
	    		if(j==-1)break;//没找到
	    		// A key starting with 'index' belongs to the index line of a parameter with no
	    		// data segment, so that line is skipped. Any other unknown key ends the search
	    		// with an empty result.
	    		if(!dataIndexMap.containsKey(key)){
	    			if(key.startsWith("index")){
	    				in.readLine();
	    				continue;
	    			}
	    			return new int[0];
	    		}
	    		long skip=Long.parseLong((String)dataIndexMap.get(key));
	    		
				// The key and its '=' have already been read, which is why their length is
				// subtracted from the stored segment length.
				in.skip(skip-key.length()-1);//跳过',',不读那一行，
				String indexKey="index"+no+"=";
				char[] indexBuf=new char[indexKey.length()];
				j=in.read(indexBuf,0,indexKey.length());
				if(j==-1)break;
				if(indexKey.equals(new String(indexBuf))){
					String[] indexs=in.readLine().split(" ");
					index=new int[indexs.length];
					for(int i=0;i<indexs.length;i++){
						index[i]=Integer.parseInt(indexs[i]);
					}
					return index;
				}
				else{
					// This is another parameter's index line; the rest of it is discarded and the
					// scan moves to the next segment.
					in.readLine();
				}
	    	}
    	}
    	catch(FileNotFoundException e){
    		dMsg.warn("FileNotFoundException",e);
    	}catch(IOException e1){
    		dMsg.warn("IOException",e1);
    	}catch(NumberFormatException e){
			dMsg.warn("NumberFormatException",e);
		}
    	
    	finally{
    		if(in!=null)try {
				in.close();
			} catch (IOException e) {
				dMsg.warn("IOException",e);
			}
    	}
    	// A missing file, an I/O or number-format error, or a parameter that is not found all give
    	// an empty array.
    	return new int[0];
    }
    
    /*
     * 生成iParaValue值对象
     */
    private IParaValue parseParaValue(IParaDef paraDef,String value) throws CLISException
    {
    	// Turns one stored show-value string back into a value object. Type 8 is parsed with
    	// ComplexParaResult, other types with ParaResult, and the first parsed value goes to
    	// ParaValueFactory.
    	if(paraDef.getType() == 8){
    		ComplexParaResult cps=new ComplexParaResult(value);
    		return ParaValueFactory.parse(paraDef,cps.getParaValues()[0]);
    	}
    	
    	ParaResult ps=new ParaResult(value);
    	return ParaValueFactory.parse(paraDef,ps.getParaValues()[0]);
    }
    
    /**
     * Lets a caller mark the result file as ready; otherwise the writer thread sets this itself
     * after merging.
     */
    public void setWriteFileDone(boolean appendDone) {
		this.writeFileDone = appendDone;
	}

	public void setFileName(String fileName) {
		
		// Removes only the first '&', so 'res&1' becomes 'res1'. The name must not be null.
		if(fileName.indexOf("&")!=-1){
			String temp=fileName.substring(0,fileName.indexOf("&")).concat(fileName.substring(fileName.indexOf("&")+1,fileName.length()));
			this.fileName=temp;
		}
		else{
			this.fileName=fileName;
		}
	}

	@Override
	public Iterator getParaValueIteratorByNo(int no) throws CLISException {
		
        // Unlike getParaValueList, large-data reads here wait up to 60 one-second sleeps for
        // writeFileDone and then return a lazy MMLValueIterator over the file. Parameters above
        // 1000 always use the in-memory path.
        if(no > 1000)
        {
            return getParaValueList(no,true).iterator();
        }
    	
		if(isLargeData){
			int i=0;
			while(!writeFileDone && i<60){
				try
                {
                    Thread.sleep(1000);
                    i++;
                }
                catch (InterruptedException e)
                {
                	dMsg.warn("InterruptedException",e);
                }
			}
			// If merging is still not done after the wait, an empty iterator is returned.
			if(!writeFileDone){
				return new ArrayList().iterator();
			}
			else{
				checkParaValue(no);
				
				int[] index=getParaIndexFromeFile(fileName,no);
				
				if(index.length==0){
					return new ArrayList().iterator();
				}
				
				return new MMLValueIterator(index,fileName,no,dataIndexMap);
			}
		}
        return getParaValueList(no,true).iterator();
	}
    @Override
    public Iterator getParaValueIteratorByName(String name) throws CLISException
    {
        // The name is resolved and validated first, and the value is then read by number.
        IParaDef paraDef=checkParaValue(name);
        return getParaValueIteratorByNo(paraDef.getNo());
    }

	/**
	 * Must be called with true after the last append if the writer thread may be running. Until
	 * then, the writer never leaves its loop and never merges.
	 */
	public void setDealDone(boolean dealDone) {
		this.dealDone = dealDone;
	}
	
	private void deleteFile(String fileName){
		File txtFile = new File(fileName);
        if(txtFile.exists()){
        	txtFile.delete();
        }
	}

	@Override
	public boolean isLargeData() {
		return isLargeData;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map getDataIndexMap() {
		return dataIndexMap;
	}
	
	/**
	 * Replaces the map by reference. The writer thread records offsets in whatever map this field
	 * holds when it finishes writing, and file reads look them up in the field's current map.
	 */
	public void setDataIndexMap(HashMap map)
	{
	    this.dataIndexMap=map;
	}

	public String getFileName() {
        return fileName;
    }

    /**
     * Switches reads between the in-memory lists and the file without starting or stopping the
     * writer thread.
     */
    public void setLargeData(boolean isLargeData) {
        this.isLargeData = isLargeData;
    }

    /**
     * Creates an empty complex value bound to the checked definition. Only type 8 definitions are
     * accepted; any other type raises 8468.
     */
    public IComplexParaValue createIComplexParaValue(int no) throws CLISException {
        IParaDef paraDef=checkParaValue(no);
        if(paraDef.getType() != 8){
            throw new CLISException(8468L);
        }
        return new ComplexParaValue((IComplexParaDef)paraDef);
    }

    public IComplexParaValue createIComplexParaValue(String name) throws CLISException {
        IParaDef paraDef=checkParaValue(name);
        if(paraDef.getType() != 8){
            throw new CLISException(8468L);
        }
        return new ComplexParaValue((IComplexParaDef)paraDef);
    }
    
    /**
     * Delegates to ImplCmdWriteRequest's static lookup. getSysParaValueList passes type 3 for its
     * last fallback.
     */
    public static ImplSysParaRequest getSysParaRequest(byte type)
    {
        return ImplCmdWriteRequest.getSysParaRequest(type);
    }
}
