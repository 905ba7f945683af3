package com.talletia.ums.uep.pfl.finterface.common;

import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 消息转输层加解密工具类
 */
public final class MessageEncryptTool {

	private static DebugPrn dMsg = new DebugPrn(MessageEncryptTool.class.getName());
	
	// 加密解密步骤依赖的算法
	private static final String ALGORITHM = "DES";
	
	// 是否启用消息加解密
	private static boolean bEnable = false;
	
	// 密钥
	private static SecretKey key = null;
	
	// 加密Cipher，采用了缓存来加快处理性能，但需要注意同步问题
	private Cipher encryptCipher = null;
	
	// 解密Cipher，采用了缓存来加快处理性能，但需要注意同步问题
	private Cipher decryptCipher = null;

	/**
	 * 是否启用消息加解密
	 * 
	 * @return true表示启用加解密
	 */
	public static boolean isEncryptEnabled() {
		return bEnable;
	}

	/**
	 * 初始化密钥
	 * 
	 * @param enable 是否启用消息加解密
	 * @param keyData DES密钥数组
	 * @throws NoSuchAlgorithmException 缺少DES加解密算法实现
	 * @throws InvalidKeyException 无效密钥
	 * @throws InvalidKeySpecException 无效密钥描述信息
	 * @throws NoSuchPaddingException 不支持的加解密算法
	 */
	public static void init(boolean enable, byte[] keyData)
			throws NoSuchAlgorithmException,
			InvalidKeySpecException,
			InvalidKeyException,
			NoSuchPaddingException,
			NoSuchAlgorithmException {
		bEnable = enable;
		if (bEnable) {
			DESKeySpec dks = new DESKeySpec(keyData);

			//创建一个密匙工厂，然后用它把DESKeySpec转换成
			//一个SecretKey对象
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
			key = keyFactory.generateSecret(dks);
		}
	}

	/**
	 * 构造
	 */
	public MessageEncryptTool() {
	}

	/**
	 * 获得加密Cipher
	 * 
	 * @return 加密Cipher
	 * @throws NoSuchPaddingException 不支持的加解密算法
	 * @throws NoSuchAlgorithmException 缺少DES加解密算法实现
	 * @throws InvalidKeyException 无效密钥
	 */
	private Cipher getEncryptCipher( ) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException { 
		if( encryptCipher == null ) {
			encryptCipher = Cipher.getInstance(ALGORITHM);
			encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		}
		return encryptCipher;
	}

	/**
	 * 获得解密Cipher
	 * 
	 * @return 解密Cipher
	 * @throws NoSuchPaddingException 不支持的加解密算法
	 * @throws NoSuchAlgorithmException 缺少DES加解密算法实现
	 * @throws InvalidKeyException 无效密钥
	 */
	private Cipher getDecryptCipher( ) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException { 
		if( decryptCipher == null ) {
			decryptCipher = Cipher.getInstance(ALGORITHM);
			decryptCipher.init(Cipher.DECRYPT_MODE, key);
		}
		return decryptCipher;
	}

	/**
	 * 加密FIMessage，加密后的消息使用了固定的命令码 FICommon.ENCRYPT_MSG。
	 * 
	 * @param fmsg 被加密的消息
	 * @return 加密消息，当不启用消息加解密功能时，返回原消息
	 * @throws NoSuchPaddingException 不支持的加解密算法
	 * @throws NoSuchAlgorithmException 缺少DES加解密算法实现
	 * @throws InvalidKeyException 无效密钥
	 * @throws IOException I/O异常
	 * @throws BadPaddingException 算法错误，无法对消息填充
	 * @throws IllegalBlockSizeException 算法错误，消息无法按块进行加密
	 * @throws IllegalStateException 未初始化
	 */
	public FIMessage encrypt(FIMessage fmsg) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
			IOException, BadPaddingException, IllegalBlockSizeException, IllegalStateException {
		if (!bEnable) {
			return fmsg;
		}
		
		ObjectOutputStream outObjectStream = null;
		byte[] byteArray = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(10000);
			outObjectStream = new ObjectOutputStream(bos);
			outObjectStream.writeObject(fmsg);
			outObjectStream.flush();
			outObjectStream.reset();
			byteArray = bos.toByteArray();
			byte[] encryptedBytes = getEncryptCipher().doFinal(byteArray);

			FIMessage newMsg = new FIMessage(FICommon.ENCRYPT_MSG);
			FIObjectSection objSection = new FIObjectSection();
			objSection.setObject(encryptedBytes);
			newMsg.addFISection(objSection);
			return newMsg;
		} finally {
			if (outObjectStream != null) {
				try {
					outObjectStream.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * 解密消息
	 * 
	 * @param fmsg 被解密的消息
	 * @return 解密后的消息
	 * @throws NoSuchPaddingException 不支持的加解密算法
	 * @throws NoSuchAlgorithmException 缺少DES加解密算法实现
	 * @throws InvalidKeyException 无效密钥
	 * @throws ClassNotFoundException 消息Bean类不存在
	 * @throws BadPaddingException 算法错误，无法对消息填充
	 * @throws IllegalBlockSizeException 算法错误，消息无法按块进行加密
	 * @throws IllegalStateException 未初始化
	 * @throws IOException I/O异常
	 */
	public FIMessage decrypt(FIMessage fmsg) throws NoSuchPaddingException,
			NoSuchAlgorithmException,
			InvalidKeyException,
			BadPaddingException,
			IllegalBlockSizeException,
			IllegalStateException,
			ClassNotFoundException,
			IOException {
		if (bEnable && fmsg.getCommandCode() == FICommon.ENCRYPT_MSG) {
			FIObjectSection objSection = (FIObjectSection) fmsg.getFISectionAt(0);
			byte[] encryptedBytes = (byte[]) objSection.getObject();
			ObjectInputStream ois = null;
			try {
				byte[] msgBytes = getDecryptCipher().doFinal(encryptedBytes);
				ByteArrayInputStream bis = new ByteArrayInputStream(msgBytes);
				ois = new ObjectInputStream(bis);
				ois.setObjectInputFilter(MsgUtil.PEER_MESSAGE_FILTER);
			
				FIMessage rtnMsg = (FIMessage) ois.readObject();

				return rtnMsg;
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException ignore) {
					}
				}
			}
		}
		return fmsg;
	}
}
