/*
 * Holds column names and their descriptions in two parallel lists, which are filled with
 * addColName and read back by index.
 */
package com.talletia.ums.uep.pfl.embmml.common;

import java.util.List;
import java.util.Vector;

public class TableColValue implements ITableColValue
{
    private List colName = null;
    private List colNameDes = null;
    
    public TableColValue() 
    {
        colName = new Vector();
        colNameDes = new Vector();
    }
    
	public List getColName() 
	{
		return colName;
	}

	public void setColName(List colName) 
	{
		this.colName = colName;
	}
	
	public List getColNameDes() 
	{
		return colNameDes;
	}
	
	/**
	 * Replacing either list on its own can leave the names and descriptions at different lengths;
	 * getColumnCount counts names only.
	 */
	public void setColNameDes(List colName) 
	{
		this.colNameDes = colName;
	}
		
	public int getColumnCount() 
	{
		return colName.size();
	}

	public void addColName(String value, String des) 
	{
		// Appending to both lists together keeps a name and its description at the same index.
		colName.add(value);
		colNameDes.add(des);
	}
    
	public String getColName(int index) 
	{
		if (index < 0 || index >= colName.size())
		{
			return null;
		}
		
		return (String) colName.get(index);
	}
    

	public Object[] getAllColName() 
	{
	    return colName.toArray();
	}
	
	public String getColNameDes(int index) 
	{
		if (index < 0 || index >= colNameDes.size())
		{
			return null;
		}
		
		return (String) colNameDes.get(index);
	}
	
	public int getColType(int index) 
	{
		// Every column reports type 19, whatever the index.
		return 19;
	}
    
}
