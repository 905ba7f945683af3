/*
 * Adapts a CmdDataInfo to the ParseMMLUtil interface, so callers read and build an MML command by
 * block and by position or name within the block. Each getter first maps the block-relative
 * address to a command-wide parameter index through getParaIndexByRelative or
 * getParaIndexByRelativeName, then reads at that index. setMML replaces the held CmdDataInfo with
 * a fresh parse, and toMML renders whatever the current one holds.
 */
package com.talletia.ums.uep.pfl.embmml.common;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.pfl.embmml.command.ConvertCmdDataToMML;

/**
 * ParseMMLUtil over a CmdDataInfo: parameters are addressed by block index and their position or
 * name inside the block; toMML and setMML convert with ConvertCmdDataToMML.
 */
public class InnerCommonEmsg implements ParseMMLUtil
{
	/**
	 * The only state. Every method reads or changes it, and setMML swaps it for the result of a
	 * parse.
	 */
	private CmdDataInfo info;

	public InnerCommonEmsg()
	{
		// Wraps a new CmdDataInfo made with null, ready to be filled through setCommandCode and
		// the add* methods.
		this(new CmdDataInfo(null));
	}

	public InnerCommonEmsg(CmdDataInfo info)
	{
		this.info = info;
	}

	public void setCommandCode(String cmdCode)
	{
		info.setCommandCode(cmdCode);
	}

	public String getCommandCode()
	{
		return info.getCommandCode();
	}

	public int getParaCount()
	{
		return info.getParaCount();
	}

	public int getBlockCount()
	{
		return info.getParaBlockCount();
	}

	public int getBlockIndexByPara(int paraIndex)
	{
		return info.getParaBlockIndex(paraIndex);
	}

	public String getParaName(int blockIndex, int paraIndex)
	{
		// Two-step lookup: block index plus in-block position becomes the absolute index, which
		// then selects the parameter. The other by-position getters work the same way.
		return info.getParaName(info.getParaIndexByRelative(blockIndex, paraIndex));
	}

	public Object getParaValue(int blockIndex, int paraIndex)
	{
		return info.getObjectParaValue(info.getParaIndexByRelative(blockIndex, paraIndex));
	}

	public String[] getParaArray(int blockIndex, int paraIndex)
	{
		return info.getParaValueArray(info.getParaIndexByRelative(blockIndex, paraIndex));
	}

	public Object getParaValue(int blockIndex, String name)
	{
		return info.getObjectParaValue(info.getParaIndexByRelativeName(blockIndex, name));
	}

	public String[] getParaArray(int blockIndex, String name)
	{
		return info.getParaValueArray(info.getParaIndexByRelativeName(blockIndex, name));
	}

	public String[][] getParaTwoArray(int blockIndex, int paraIndex)
	{
		return info.getParaValueArrays(info.getParaIndexByRelative(blockIndex, paraIndex));
	}

	public String toMML() throws EMBException
	{
		return ConvertCmdDataToMML.convertToCmd(info);
	}

	public void setMML(String mml) throws EMBException
	{
		// info is assigned only after convertToInfo returns, so a parse that throws leaves the
		// previous command in place. Anything added earlier is dropped on success.
		info = ConvertCmdDataToMML.convertToInfo(mml);
	}

	public void addPara(int blockIndex, String name, String value)
	{
		info.addPara(blockIndex, name, value);
	}

	public void addParaArray(int blockIndex, String name, String[] value)
	{
		info.addParaArray(blockIndex, name, value);
	}

	public void addParaArrays(int blockIndex, String name, String[][] value)
	{
		info.addParaArrays(blockIndex, name, value);
	}

	public void addObjectPara(int blockIndex, EMessageObject value)
	{
		// The single-object form passes a null name, while addObjectParaArray passes its name to
		// the same CmdDataInfo.addObjectPara.
		info.addObjectPara(blockIndex, null, value);
	}

	public void addObjectParaArray(int blockIndex, String name, EMessageObject[] value)
	{
		info.addObjectPara(blockIndex, name, value);
	}
}
