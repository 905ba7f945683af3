package com.talletia.ums.uep.api.pfl.embmml;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * Message view organized by block, addressed by block index and then by the position or name of
 * the parameter within that block.
 */
public interface CommonEMessage {

	/**
	 * Get command code.
	 */
	public String getCommandCode();
	
	/**
	 * Get block count.
	 */
	public int getBlockCount();
	
	/**
	 * Get parameter name in specified block by using block index and parameter index.
	 */
	public String getParaName(int blockIndex, int paraIndex);
	
	/**
	 * Get parameter value in specified block by using block index and parameter index.
	 */
	public Object getParaValue(int blockIndex, int paraIndex);
	
	/**
	 * Get parameter value in specified block by using block index and parameter name.
	 */
	public Object getParaValue(int blockIndex, String name);
	
	/**
	 * Convert EMessage object to MML string.
	 */
	public String toMML() throws EMBException;
	
	/**
	 * Convert MML string to EMessage object.
	 */	
	public void setMML(String mml) throws EMBException;

	/**
	 * Set command code.
	 */	
	public void setCommandCode(String cmdCode);

	/**
	 * Add parameter into the specified block.
	 */	
	public void addPara(int blockIndex, String name, String value);

	/**
	 * Add array parameter into the specified block.
	 */	
	public void addParaArray(int blockIndex, String name, String[] value);

	/**
	 * Add two-dimensional table parameter into the specified block.
	 */	
	public void addParaArrays(int blockIndex, String name, String[][] value);
	
	/**
	 * Add object parameter into the specified block.
	 */		
	public void addObjectPara(int blockIndex, EMessageObject value);
	
	/**
	 * Add object array parameter into the specified block.
	 */	
	public void addObjectParaArray(int blockIndex, String name, EMessageObject[] value);
	
}
