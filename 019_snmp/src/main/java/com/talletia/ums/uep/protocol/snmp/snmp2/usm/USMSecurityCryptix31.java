/*
 * Performs USM privacy with DES in CBC mode through the Cryptix xjava.security API. Both
 * directions get the DES key and a pre-IV from pwdlld via USMUtils, then combine the pre-IV with
 * an 8-byte salt into the IV. encrypt makes a fresh salt, stores it in privParams and encrypts the
 * tail of data in place. decrypt reads the salt from privParams and returns a new plaintext array.
 * decrypt reports every failure as null, while encrypt throws SnmpException.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.usm;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import cryptix.provider.key.RawSecretKey;

import java.security.KeyException;
import java.security.NoSuchAlgorithmException;

import xjava.security.Cipher;
import xjava.security.FeedbackCipher;

class USMSecurityCryptix31 extends USMSecurity
{
  byte[] decrypt(byte[] data, int offset, byte[] pwdlld, byte[] privParams)
  {
    // The salt is the value encrypt put in privParams, so decrypt rebuilds the IV the sender used.
    byte[] salt        = privParams;
    byte[] cryptKey    = USMUtils.getCryptKey(pwdlld);
    byte[] preIV       = USMUtils.getpreIV(pwdlld);
    byte[] iv          = USMUtils.getIV(preIV, salt);
    String algorithm   = "DES/CBC";
    Cipher cipher      = null;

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

    // Only a feedback cipher accepts an IV, so any other cipher yields null.
    if (cipher instanceof FeedbackCipher)
    {
     ((FeedbackCipher)cipher).setInitializationVector(iv);

      RawSecretKey skey = null;
      try
      {
        skey = new RawSecretKey(algorithm, cryptKey);
      }
      catch (NullPointerException ex)
      {
        return null;
      }
      try
      {
        cipher.initDecrypt(skey);
      }
      catch (KeyException ex)
      {
        return null;
      }

      // Decrypts from offset to the end of data. The algorithm string names no padding, unlike the
      // one encrypt uses.
      byte[] decrypted   = cipher.crypt(data, offset, data.length - offset);
      return decrypted;
    }
    return null;
  }

  int encrypt(byte[] data, int offset, byte[] pwdlld, byte[] privParams) throws SnmpException
  {
    byte[] cryptKey    = USMUtils.getCryptKey(pwdlld);
    byte[] preIV       = USMUtils.getpreIV(pwdlld);
    byte[] salt        = USMUtils.genSalt();
    // privParams must hold at least 8 bytes, and the salt stored there travels with the message
    // for decrypt.
    System.arraycopy(salt, 0, privParams, 0, 8);
    byte[] iv          = USMUtils.getIV(preIV, salt);
    String algorithm   = "DES/CBC/PKCS#5";
    Cipher cipher      = null;

    try
    {
      cipher = Cipher.getInstance(algorithm);
    }
    catch (NoSuchAlgorithmException ex)
    {
      StringBuffer sb = new StringBuffer(SnmpUtils.getString("No Such Algorithm"));
      sb.append(" : ").append(algorithm);
      sb.append(" : ").append(ex.getMessage());
      String s = sb.toString();
      throw (new SnmpException(s));
    }
    catch (Throwable ex)
    {
      throw (new SnmpException(ex.toString()));
    }

    RawSecretKey skey = null;
    try
    {
      skey = new RawSecretKey(algorithm, cryptKey);
    }
    catch (NullPointerException ex)
    {
      StringBuffer sb = new StringBuffer(SnmpUtils.getString("Exception while generating RawSecretKey"));
      sb.append(" : ").append(ex.getMessage());
      String s = sb.toString();
      throw (new SnmpException(s));
    }
    // The key is built before this check, yet a non-feedback cipher still ends in SnmpException
    // below.
    if (cipher instanceof FeedbackCipher)
    {
     ((FeedbackCipher)cipher).setInitializationVector(iv);
      try
      {
        cipher.initEncrypt(skey);
      }
      catch (KeyException ex)
      {
        StringBuffer sb = new StringBuffer(SnmpUtils.getString("Exception while encrypting"));
        sb.append(" : ").append(ex.getMessage());
        String s = sb.toString();
        throw (new SnmpException(s));
      }

      // Padding makes the ciphertext longer than the plaintext, and the extra length is taken from
      // before offset. Example: data.length 100 and offset 10 give 90 plaintext bytes, padded to
      // 96. len is 6, destPos is 4, and the ciphertext fills bytes 4 to 99. The caller must leave
      // that room and read from the returned start.
      byte[] encrypted = cipher.crypt(data, offset, data.length - offset);
      int encrLen = encrypted.length;
      int dataLen = data.length - offset;
      int len = encrLen - dataLen;
      int destPos = offset - len;
      System.arraycopy(encrypted, 0, data, destPos, encrypted.length);
      return (destPos);
    }
    String s = SnmpUtils.getString("Cipher not an instance of FeedbackCipher");
    throw (new SnmpException(s));
  }
}
