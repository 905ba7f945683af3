/*
 * Presents the parameters of one Block as table columns, where each parameter becomes a column
 * whose name, description and type come from that Parameter. Every method reads block.getPara()
 * afresh, so the columns follow any later change to the block's parameter list.
 */
package com.talletia.ums.uep.pfl.embmml.common;

import java.util.List;
import java.util.Vector;

public class TableColBlock implements ITableColValue
{
	private Block block;

	/**
	 * @param block 以其参数作为列的block
	 */
	public TableColBlock(Block block)
	{
		this.block = block;
	}

	public List getColName() 
	{
		List colList = new Vector();
		
		List paraList = block.getPara();
		for (int i = 0; i < paraList.size(); i++) 
		{
			Parameter para = (Parameter) paraList.get(i);
			colList.add(para.getParaName());
		}
		
		return colList;
	}
	
	public List getColNameDes() 
	{
		List colDesList = new Vector();
		
		List paraList = block.getPara();
		for (int i = 0; i < paraList.size(); i++) 
		{
			Parameter para = (Parameter) paraList.get(i);
			colDesList.add(para.getParaDes());
		}
		
		return colDesList;
	}

	public int getColumnCount() 
	{
		List paraList = block.getPara();
		return paraList.size();
	}

	public String getColName(int index) 
	{
		List paraList = block.getPara();
		
		// Out-of-range indexes, including negative ones, give null here rather than throwing;
		// getColType returns -1 for the same case.
		if (index < 0 || index >= paraList.size())
		{
			return null;
		}
		
		Parameter para = (Parameter) paraList.get(index);
		return para.getParaName();
	}

	public Object[] getAllColName()
	{      
	    List colList = getColName();
	    // The names are copied into a String[], so callers may cast the returned Object[] to
	    // String[].
	    String[] colNames = new String[colList.size()];
	    for (int i = 0 ; i < colList.size(); i++ )
	    {
	       colNames[i] = (String)colList.get(i);
	    }
	    return colNames;
	}
	
	public String getColNameDes(int index)
	{
		List paraList = block.getPara();
		
		if (index < 0 || index >= paraList.size())
		{
			return null;
		}
		
		Parameter para = (Parameter) paraList.get(index);
		return para.getParaDes();		
	}

	public int getColType(int index) 
	{
		List paraList = block.getPara();
		
		if (index < 0 || index >= paraList.size())
		{
			return -1;
		}
		
		Parameter para = (Parameter) paraList.get(index);
		// The parameter type is stored as text and must be a decimal integer, otherwise
		// Integer.parseInt throws NumberFormatException.
		int type = Integer.parseInt(para.getParaType());
		
		return type;
	}
}
