/*
 * Resolves parameter definitions and per-parameter value lists for one command. Its CmdInfo comes
 * from setCmdInfo or, when none was set, from MmlPPUInfoService using getOmmMoi and the command
 * number. checkParaValue looks in the output or input table depending on the inherited isOutPara
 * flag, and it keeps the fetched CmdInfo. Value lists live in the inherited paraValueMap keyed by
 * parameter number.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWsfCmdDataOperate extends AbstractCmdDataOperate
{
	protected CmdInfo cmdInfo = null;

	/**
	 * Command number used by getCmdInfo for the service lookup. It stays 0 unless setCmdInfo
	 * receives a non-null CmdInfo.
	 */
	int cmdno;

	public void setCmdInfo(CmdInfo cmdInfo)
	{
		this.cmdInfo = cmdInfo;
		if (cmdInfo != null)
			cmdno = cmdInfo.getCmdGeneralInfo().getCmdno();
	}

	@SuppressWarnings("unchecked")
	@Override
  protected List getParaValueList(String name) throws CLISException
	{
		// The name only selects the key. The list is stored under the parameter's number, so calls
		// by name and by number share one list.
		return getParaValueList(checkParaValue(name).getNo(), false);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getParaValueList(int no) throws CLISException
	{
		return getParaValueList(no, false);
	}

	@Override
	protected IParaDef getParaValue(int no) throws CLISException
	{
		return checkParaValue(no);
	}

	@Override
	protected IParaDef getParaValue(String name) throws CLISException
	{
		return checkParaValue(name);
	}

	/**
	 * 检查IParaDef是否注册。
	 * 
	 * @param no
	 *            IParaDef的ID
	 * @return 参数定义
	 * @throws CLISException
	 */
	@Override
	protected IParaDef checkParaValue(int no) throws CLISException
	{
		IParaDef paraDef = null;
		if (cmdInfo == null)
		{
			// getCmdInfo does not store what it fetches, so this assignment is what stops later
			// lookups from calling the service again.
			cmdInfo = getCmdInfo();
		}
		if (isOutPara)
		{
			paraDef = cmdInfo.getCmdOutputParaInfo(no);
		}
		else
		{
			paraDef = cmdInfo.getCmdInputParaInfo(no);
		}
		return paraDef;
	}

	/**
	 * 检查IParaDef是否注册。
	 * 
	 * @param name
	 *            IParaDef的name
	 * @return 参数定义
	 * @throws CLISException
	 */
	@Override
	protected IParaDef checkParaValue(String name) throws CLISException
	{
		IParaDef paraDef = null;
		if (cmdInfo == null)
		{
			cmdInfo = getCmdInfo();
		}
		if (isOutPara)
		{
			paraDef = cmdInfo.getCmdOutputParaInfo(name);
		}
		else
		{
			paraDef = cmdInfo.getCmdInputParaInfo(name);
		}
		return paraDef;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getParaValueList(int no, boolean ischeck) throws CLISException
	{
		if (ischeck)
			checkParaValue(no);
		Integer key = new Integer(no);
		List list = (List) paraValueMap.get(key);
		// The list is created on the first request and stored, so later calls for the same number
		// return and extend that same list.
		if (list == null)
		{
			list = new ArrayList();
			paraValueMap.put(key, list);
		}
		return list;
	}

	@Override
	public CmdInfo getCmdInfo() throws CLISException
	{
		if (cmdInfo == null)
		{
			MmlPPUInfoService mmlPPUInfoService = MMLSupportToolService.getMmlPPUInfoService();			
			if (mmlPPUInfoService != null)
			{
				try
				{
					// The fetched CmdInfo is returned without being kept in the cmdInfo field. A
					// RemoteException becomes CLISException 19531, and a missing service ends in
					// CLISException 8732.
					return mmlPPUInfoService.getCmdInfo(getOmmMoi(), cmdno);
				}
				catch (RemoteException e)
				{
					throw new CLISException(19531L);
				}
			}			
			throw new CLISException(8732L);			
		}
		else
		{
			return cmdInfo;
		}
	}

	@Override
	protected List getParaValueListForSet(int no, boolean ischeck) throws CLISException
	{
		return getParaValueList(no, ischeck);
	}

	public IComplexParaValue createIComplexParaValue(int no) throws CLISException
	{
		throw new UnsupportedOperationException();
	}

	public IComplexParaValue createIComplexParaValue(String paraName) throws CLISException
	{
		throw new UnsupportedOperationException();
	}
}
