/*
 * Performs USM privacy with DES in CBC mode through the standard javax.crypto API. The key and
 * pre-IV come from pwdlld through USMUtils, and the IV from the pre-IV and an 8-byte salt. encrypt
 * generates the salt, stores it in privParams, pads with PKCS5 and writes the ciphertext back into
 * data in place, returning its new start. decrypt uses privParams as the salt, runs without
 * padding and returns a new array. decrypt returns null on any failure, while encrypt turns each
 * failure into an SnmpException whose message names the cause.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.usm;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class USMSecurityJCE extends USMSecurity
{
  byte[] decrypt(byte[] data, int offset, byte[] pwdlld, byte[] privParams)
  {
    //The Cipher class is available only in JCE...

    byte[] salt = privParams;
    byte[] cryptKey = USMUtils.getCryptKey(pwdlld);
    byte[] preIV = USMUtils.getpreIV(pwdlld);
    byte[] iv = USMUtils.getIV(preIV, salt);
    // With NoPadding, doFinal needs the length from offset to be a multiple of 8, otherwise it
    // throws and null is returned. Any padding the sender added stays in the returned plaintext.
    String algorithm = "DES/CBC/NoPadding";
    Cipher cipher = null;

    try
    {
      cipher = Cipher.getInstance(algorithm);
    }
    catch (NoSuchAlgorithmException ex)
    {
      return null;
    }
    catch (Throwable ex)
    {
      return null;
    }

    // The transformation string is reused for the key spec, which needs the bare algorithm name.
    algorithm = "DES";
    SecretKeySpec skeySpec = new SecretKeySpec(cryptKey, algorithm);
    IvParameterSpec encriv = new IvParameterSpec(iv);

    try
    {
      cipher.init(Cipher.DECRYPT_MODE, skeySpec, encriv);
    }
    catch (InvalidKeyException e)
    {
      return null;
    }
    catch (InvalidAlgorithmParameterException ex5)
    {
      return null;
    }

    try
    {
      // Catching Exception here covers IllegalBlockSizeException and BadPaddingException, and both
      // become null.
      byte[] decrypted = cipher.doFinal(data, offset, data.length - offset);
      return decrypted;
    }
    catch (Exception ex)
    {
      return null;
    }
  }

  int encrypt(byte[] data, int offset, byte[] pwdlld, byte[] privParams) throws SnmpException
  {
    byte[] cryptKey = USMUtils.getCryptKey(pwdlld);
    byte[] preIV = USMUtils.getpreIV(pwdlld);
    byte[] salt = USMUtils.genSalt();
    // privParams needs room for 8 bytes, which are overwritten with the salt decrypt will read.
    System.arraycopy(salt, 0, privParams, 0, 8);
    byte[] iv = USMUtils.getIV(preIV, salt);
    String algorithm = "DES/CBC/PKCS5Padding";
    Cipher cipher = null;

    try
    {
      cipher = Cipher.getInstance(algorithm);
    }
    catch (NoSuchAlgorithmException ex)
    {
      StringBuffer sb = new StringBuffer(SnmpUtils.getString("No Such Algorithm"));
      sb.append(" : ").append(algorithm);
      sb.append(" ").append(ex.getMessage());
      String s = sb.toString();
      throw (new SnmpException(s));
    }
    catch (Throwable ex)
    {
      // getInstance throws NoSuchPaddingException when the provider lacks the padding. That
      // exception lands in this Throwable branch and gets its own message.
      if (ex instanceof NoSuchPaddingException)
      {
        StringBuffer sb = new StringBuffer(SnmpUtils.getString("No Such Padding"));
        sb.append(" : ").append(algorithm);
        sb.append(" ").append(ex.getMessage());
        String s = sb.toString();
        throw (new SnmpException(s));
      }
      else
      {
        String er = ex.toString();
        throw (new SnmpException(er));
      }
    }
    algorithm = "DES";
    SecretKeySpec skeySpec = new SecretKeySpec(cryptKey, algorithm);
    IvParameterSpec encriv = new IvParameterSpec(iv);

    try
    {
      cipher.init(Cipher.ENCRYPT_MODE, skeySpec, encriv);
    }
    catch (InvalidKeyException e)
    {
      StringBuffer sb = new StringBuffer(SnmpUtils.getString("Invalid Key Algorithm"));
      sb.append(" : ").append(e.getMessage());
      String s = sb.toString();
      throw (new SnmpException(s));
    }
    catch (InvalidAlgorithmParameterException ex5)
    {
      StringBuffer sb = new StringBuffer(SnmpUtils.getString("Invalid Algorithm Parameter"));
      // algorithm now holds "DES", so that is the name this message shows.
      sb.append(" : ").append(algorithm);
      sb.append(" ").append(ex5.getMessage());
      String s = sb.toString();
      throw (new SnmpException(s));
    }
    byte[] encrypted = null;
    try
    {
      encrypted = cipher.doFinal(data, offset, data.length - offset);
    }
    catch (Exception ex)
    {
      String s = "";
      // Each doFinal failure gets a message naming its kind, and all of them surface as
      // SnmpException.
      if (ex instanceof IllegalBlockSizeException)
      {
        StringBuffer sb = new StringBuffer(SnmpUtils.getString("Illegal Block Size"));
        sb.append(" ").append(ex.getMessage());
        s = sb.toString();
      }
      else if (ex instanceof BadPaddingException)
      {
        StringBuffer sb = new StringBuffer(SnmpUtils.getString("Bad padding"));
        sb.append(" ").append(ex.getMessage());
        s = sb.toString();
      }
      else
      {
        s = ex.getMessage();
      }
      throw (new SnmpException(s));
    }
    // PKCS5 always adds 1 to 8 bytes, so len is 1 to 8 and data needs that many free bytes before
    // offset. Example: data.length 50 and offset 20 leave 30 plaintext bytes, padded to 32. len is
    // 2, destPos is 18, and the ciphertext fills bytes 18 to 49.
    int encrLen = encrypted.length;
    int dataLen = data.length - offset;
    int len = encrLen - dataLen;
    int destPos = offset - len;
    System.arraycopy(encrypted, 0, data, destPos, encrypted.length);
    return (destPos);
  }
}
