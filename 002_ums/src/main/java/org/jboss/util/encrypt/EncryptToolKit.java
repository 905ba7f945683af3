package org.jboss.util.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;

/**
 * Encrypts and decrypts stored secrets (passwords in settings). AES-GCM with a key taken from the
 * registry item {@link #KEY_ITEM}; the text form is Base64 of the 12-byte IV followed by the
 * cipher text. Values encrypted by any other scheme cannot be decrypted here.
 */
public class EncryptToolKit {

    /** Registry item holding the key phrase. */
    public static final String KEY_ITEM = "system.encrypt.key";

    /**
     * 12 bytes, the standard GCM nonce size.
     */
    private static final int IV_LENGTH = 12;

    /**
     * The full 128-bit tag, which doFinal appends to the cipher text.
     */
    private static final int TAG_BITS = 128;

    /**
     * @param plain text to encrypt; null gives null
     * @return Base64 text of IV and cipher text
     * @throws EncryptException when no key is set or the cipher fails
     */
    public static String encrypt(String plain) throws EncryptException {
        if (plain == null)
            return null;
        byte[] iv = new byte[IV_LENGTH];
        // A new random IV each call, so the same text encrypts differently each time; GCM must
        // never reuse an IV with one key.
        new SecureRandom().nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Layout is IV, then cipher text with tag. A 5-byte text gives 12 + 5 + 16 = 33 bytes,
            // which is 44 Base64 characters.
            byte[] all = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, all, IV_LENGTH, encrypted.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (GeneralSecurityException e) {
            throw new EncryptException("Unable to encrypt", e);
        }
    }

    /**
     * @param encrypted text made by {@link #encrypt(String)}; null gives null
     * @return the plain text
     * @throws EncryptException when no key is set, or the text was not made by encrypt with this key
     */
    public static String decrypt(String encrypted) throws EncryptException {
        if (encrypted == null)
            return null;
        byte[] all;
        try {
            all = Base64.getDecoder().decode(encrypted.trim());
        } catch (IllegalArgumentException e) {
            throw new EncryptException("Not an encrypted value", e);
        }
        // Fewer than 28 bytes cannot hold the IV and the tag.
        if (all.length < IV_LENGTH + TAG_BITS / 8)
            throw new EncryptException("Not an encrypted value");
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
            // A wrong key or altered text fails the tag check here and becomes an
            // EncryptException.
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new EncryptException("Unable to decrypt", e);
        }
    }

    /**
     * The phrase is read from the registry on each call.
     */
    private static SecretKeySpec getKey() throws EncryptException, GeneralSecurityException {
        RegistryService registry = SystemAccess.getRegistryService();
        if (registry == null)
            throw new EncryptException("No settings file, so no key '" + KEY_ITEM + "'");
        String phrase;
        try {
            phrase = registry.getItem(KEY_ITEM);
        } catch (SystemException e) {
            throw new EncryptException("No key '" + KEY_ITEM + "' in the settings", e);
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(phrase.getBytes(StandardCharsets.UTF_8));
        // The first 16 bytes of the SHA-256 digest make an AES-128 key. Changing the phrase or
        // this length makes earlier values undecryptable.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
