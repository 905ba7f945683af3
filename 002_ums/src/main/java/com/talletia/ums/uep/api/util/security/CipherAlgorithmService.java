package com.talletia.ums.uep.api.util.security;

/**
 * The interface of CipherAlgorithm service. it can be used to declare variable
 * or type in order not to depend on a specific implementation whenever possible.
 */
public interface CipherAlgorithmService {

	/**
	 * Id of this service.
	 */
	String SERVICEID = "com.talletia.ums.uep.api.util.security.CipherAlgorithmService";
	
	/**
	 * The default names the same algorithm as DESALGORITHM, so both select identical behaviour.
	 */
	String DEFAULTALGORITHM = "DES";
	String DESALGORITHM = "DES";
	/**
	 * MD5 and SHA name message digests, which are one-way and have no decryption counterpart.
	 */
	String MD5ALGORITHM = "MD5";
	String SHAALGORITHM="SHA";
	/**
	 * Unlike the bare names above, this value carries mode and padding in the
	 * "algorithm/mode/padding" form; ECB mode takes no vector.
	 */
	String DESedeALGORITHM="DESede/ECB/PKCS5Padding";
	
	/**
	 * Encrypt with the properties key.
	 * @param Text the string to be encrypted
	 * @throws CipherAlgorithmException Encryption failed
	 * @return The encrypted string
	 */
	public String encrypt(String Text) throws CipherAlgorithmException;

	
	/**
	 * Decrypt with the properties key.
	 * @param Text the string to be decrypted
	 * @throws CipherAlgorithmException decryption failed 
	 * @return The decrypted string
	 */	
	public String decrypt(String Text) throws CipherAlgorithmException;

	
	/**
	 * Decrypt with the parameter key.
	 * @param Text the string to be decrypted
	 * @param key the key to work regardless of encryption/decryption algorithm 
	 * @throws CipherAlgorithmException decryption failed 
	 * @return The decrypted string
	 */
	public String decrypt(String Text, String key) throws CipherAlgorithmException;


	/**
	 * Encrypt with the parameter key.
	 * @param Text the string to be encrypted
	 * @param key the key to work regardless of encryption/decryption algorithm 
	 * @throws CipherAlgorithmException encryption failed 
	 * @return The encrypted string
	 */
	public String encrypt(String Text, String key) throws CipherAlgorithmException;

	
	/**
	 * Decrypt with the parameter key and vector.
	 * @param Text the string to be decrypted
	 * @param key the key to work regardless of encryption/decryption algorithm
	 * @param vec the vector of parameter 
	 * @throws CipherAlgorithmException decryption failed 
	 * @return The decrypted string
	 */
	public String decrypt(String Text, String key, byte[] vec) throws CipherAlgorithmException;


	/**
	 * Encrypt with the parameter key and vector.
	 * @param Text the string to be encrypted
	 * @param key the key to work regardless of encryption/decryption algorithm
	 * @param vec the vector of parameter 
	 * @throws CipherAlgorithmException Encryption failed 
	 * @return The encrypted string
	 */

	public String encrypt(String Text, String key, byte[] vec) throws CipherAlgorithmException;


}
