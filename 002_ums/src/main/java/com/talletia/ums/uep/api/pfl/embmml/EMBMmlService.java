package com.talletia.ums.uep.api.pfl.embmml;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

import java.net.URL;

/**
 * 
 * Mml service interface for providing the necessary methods required by Command
 * Line Interface, including the convert methods between emessage and mml string.
 */

public interface EMBMmlService {

	/**
	 * The attribute for role name.
	 */	
	public final static String ROLE = "com.talletia.ums.uep.api.pfl.embmml.EMBMmlService";

	/**
	 * Error command code.
	 */
	public final static String EMBERROR_COMMAND_CODE = "10001101";

	/**
	 * Error command code.
	 */
	public final static String EMBERROR_PESO_COMMAND_CODE = "ErrorCommandCode";	
	/**
	 * Convert emessage to mml string.
	 * 
	 * @param msg
	 *            means the emessage object
	 * @param mmlFormat
	 *            indicates output mml format
	 * 
	 * @return the mml string whose format is determined by parameter 
     *          <code>mmlFormat</code>
	 * 
	 * @throws <code>EMBException</code> if some error happens.
	 */
	public String convertEMessageToMml(EMessage msg,String mmlFormat) throws EMBException;

	/**
	 * Convert mml string to emessage. The format of the mml string is 
     *      determined by the parameter <code>mmlFormat</code>. 
	 * 
	 * @param mml
	 *            means the mml string to convert.
	 * @param mmlFormat
	 *            indicates mml format of the mml string.
	 * 
	 * @return the emessage object converted from the mml string.
	 * 
	 * @exception <code>EMBException</code> Problem parsing the 
     *         <code>mmlString</code>.
	 */
	public EMessage convertMmlToEMessage(String mml,String mmlFormat) throws EMBException;

	/**
	 * Convert <code>EMBException</code> object to mml string.
	 * 
	 * @param exp the <code>EMBException</code> object to convert.
	 * 
	 * @return the mml string converted from the EMBException object
	 * 
	 * @exception <code>EMBException</code> If there is a problem with the
	 *                 <code>EMBException</code>.
	 */
	public String convertEMBExceptionToMml(EMBException exp,String mmlFormat) throws EMBException;

	/**
	 * Convert Mml string to <code>EMBException</code> object.
	 * 
	 * @param emts mml string
	 * @param mmlFormat the mml format.
	 * 
	 * @return the EMBException object.
	 * 
	 */
	public EMBException convertMmlToEMBException(String emts, String mmlFormat) throws EMBException;

	/**
	 * Convert a one-dimensional array to a string. Element String of the 
     *      array is separated by <code>MMLKeyWord.COMMA</code>.
	 * 
	 * @param value
	 *            means the array.
	 * 
	 * @return the string returned.
	 * 
	 * @throws <code>EMBException</code> If there is a problem with the
	 *            <code>EMBException</code>.
	 */
	public String convertArrayToString(String[] value) throws EMBException;

	/**
	 * Convert a two-dimensional array to a string. Each row string use {} to
	 * surround, every element String includes a row is separated by 
     * <code>MMLKeyWord.COMMA</code>.
	 * 
	 * @param value
	 *            means the given two-dimensional array
	 * 
	 * @return the string returned
	 * 
	 * @throws <code>EMBException</code> If there is a problem with the
	 *           <code>EMBException</code>.
	 */
	public String convert2DArrayToString(String[][] value) throws EMBException;

	/**
	 * Convert a string to a one-dimensional array. Including <code>{</code> and
	 * <code>}</code> is substring, element is separated by <code>,</code>
	 * 
	 * @param str
	 *            means the string to convert.
	 * 
	 * @return the array converted
	 * 
	 * @throws <code>EMBException</code> If there is a problem with the
	 *            <code>EMBException</code>.
	 */
	public String[] convertStringToArray(String str) throws EMBException;

    /**
     * Convert a string to a two-dimensional array. 
     * 
     * @param str means the given string.
     * @return the two-dimensional array converted from the given string.
     * 
     * @exception <code>EMBException</code>
     */
	public String[][] convertStringToArray2D(String str) throws EMBException;
	
    /**
     * Judge whether a message is a receive MML message. "FMML" and "SMML" are
     * send messages, other messags are receive messages. 
     * 
     * @param mmlString the message to judge 
     * @return true - the message is a receive MML message, false - the message is not
     * 
     * @exception <code>EMBException</code>
     */
	public boolean isReceiveMML(String mmlString) throws EMBException;
    
	
	/**
	 * Create a new ParseMMLUtil finst which can be used for parsing mml string
     * or creating the mml string according to the emessage.
	 * 
	 * @return a new ParseMMLUtil instance
	 */
	public ParseMMLUtil newParseMMLUtil();
	
	
	/**
	 * Registers a command definition file together with its parameter definition file; both URLs
	 * describe the same command set.
	 */
	public void addEmbCommandFile(URL commandFile, URL commandParaFile) throws EMBException;
	
}
