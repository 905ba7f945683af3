package com.talletia.ums.uep.api.pfl.embmml;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 
 * Provides utility methods to parse the mml string or create the 
 * mml string according to the emessage. 
 * 
 */
public interface ParseMMLUtil {

    /**
	 * Set the command code.
	 * 
	 * @param cmdCode the command code.
	 */
	public void setCommandCode(String cmdCode);

    /**
     * Get the command code.
     * 
     * @return the command code.
     */
	public String getCommandCode();

    /**
     * Get the total number of parameters.
     * 
     * @return the total number of parameters
     */
	public int getParaCount();

    /**
     * Get the total number of blocks.
     * 
     * @return the total number of blocks
     */
	public int getBlockCount();

    /**
     * Get the index of block containing the parameter in the message.
     * 
     * @param paraIndex the index of parameter, index starts from 0.
     * 
     * @return the index of block returned.
     */
	public int getBlockIndexByPara(int paraIndex);

    /**
     * Get the name of parameter having a given index in the given block.
     * 
     * @param blockIndex the index of block.
     * @param paraIndex the index of parameter.
     * 
     * @return the name of the parameter.
     */
	public String getParaName(int blockIndex, int paraIndex);

    /**
     * Get the value of parameter having a given index in the given block. 
     * The value can be of <code>String</code> type, <code>String[]</code> type
     * or <code>String[][]</code> type.
     *  
     * @param blockIndex the index of block.
     * @param paraIndex the index of parameter.
     * 
     * @return the value of parameter.
     */
	public Object getParaValue(int blockIndex ,int paraIndex);

    /**
     * Get <code>String[]</code> type value of parameter having a given index 
     * in the given block.  
     *  
     * @param blockIndex the index of block.
     * @param paraIndex the index of parameter.
     * 
     * @return the value with <code>String[]</code> type of parameter.
     */
	public String[] getParaArray(int blockIndex ,int paraIndex);

    /**
     * Get the parameter value having a paramete name in the given block.
     * The return value can be of <code>String</code> type, <code>String[]</code>
     * type or <code>String[][]</code> type. 
     * 
     * @param blockIndex the index of block.
     * @param name the name of parameter.
     * 
     * @return the value of parameter.
     */
	public Object getParaValue(int blockIndex, String name);

    /**
     * Get <code>String[]</code> type value of parameter having a parameter 
     * name in the given block.
     * 
     * @param blockIndex the index of block.
     * @param name the name of parameter
     * 
     * @return the value of parameter.
     */
	public String[] getParaArray(int blockIndex, String name);

    /**
     * Get <code>String[][]</code> type value of parameter having a given index
     * in the given block.
     * 
     * @param blockIndex the index of block.
     * @param paraIndex the index of parameter.
     * 
     * @return the value of parameter
     */
	public String[][] getParaTwoArray(int blockIndex, int paraIndex);

    /**
     * Convert the utility to mml string, format of which is MML format.
     * 
     * @return the mml string.
     * 
     * @exception <code>EMBException</code>
     */
	public String toMML() throws EMBException;

    /**
     * Convert the mml string to utility. Command code will be properly created.
     * 
     * @param mml the mml string
     * 
     * @exception <code>EMBException</code>
     */
	public void setMML(String mml) throws EMBException;

    /**
     * Add a parameter into the utility. The value type of the added parameter
     * is <code>String</code>.
     * 
     * @param blockIndex the index of the block to add.
     * @param name the name of the parameter to add.
     * @param value the value of the parameter to add.
     */
	public void addPara(int blockIndex ,String name, String value);

    /**
     * Add a parameter into the utility. The value type of the added parameter
     * is <code>String[]</code>.
     * 
     * @param blockIndex the index of the block to add.
     * @param name the name of the parameter to add.
     * @param value the value of the parameter to add.
     */
	public void addParaArray(int blockIndex ,String name, String[] value);

    /**
     * Add a parameter into the utility. The value type of the added parameter
     * is <code>String[][]</code>.
     * 
     * @param blockIndex the index of the block to add.
     * @param name the name of the parameter to add.
     * @param value the value of the parameter to add.
     */    
	public void addParaArrays(int blockIndex ,String name, String[][] value);

    /**
     * Add an <code>EMessageObject</code> parameter into the utility.
     * 
     * @param blockIndex the index of the block to add.
     * @param value the <code>EMessageObject</code> to be added.
     */
	public void addObjectPara(int blockIndex, EMessageObject value);
    
    /**
     * Add an <code>EMessageObject</code> array parameter into the utility.
     * 
     * @param blockIndex the index of the block to add.
     * @param name the name of the parameter to add.
     * @param value the <code>EMessageObject[]</code> to be added.
     */
	public void addObjectParaArray(int blockIndex, String name, EMessageObject[] value);

}
