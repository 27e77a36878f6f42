/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, using a key read on each call from
 * UnifySuperConstants.setting under aes_key or handler_aes_key. Encryption takes a random
 * 16-character IV from getIv, puts its bytes in front of the ciphertext and Base64-encodes the
 * whole. Decryption splits the first 16 decoded bytes back off as the IV. encryptData pairs with
 * decryptData, and encryptHandlerData and encrypt(text, iv) pair with decryptHandlerData, because
 * each pair uses the same key name.
 */
package com.fenbenex.supersdk.crypto.aes;

import com.fenbenex.supersdk.constants.UnifySuperConstants;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC：密文为 Base64(iv + 密文)，iv 随文传给服务器。
 * 深度接口用 aes_key，接口 handler 用 handler_aes_key（均为 16 字节的配置）
 */
public class AesCipher {

    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encryptData(String text) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encrypt(text, getIv(), "aes_key");
    }

    public static String decryptData(String data) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return decrypt(data, "aes_key");
    }

    public static String encryptHandlerData(String text) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encrypt(text, getIv(), "handler_aes_key");
    }

    public static String decryptHandlerData(String data) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return decrypt(data, "handler_aes_key");
    }

    /**
     * 随机 16 位 iv
     */
    public static String getIv() {
        // Each character is a base-36 digit from 0-9 or a-z (10 gives 'a', 35 gives 'z'), so the
        // 16 characters encode to 16 UTF-8 bytes, the IV length AES/CBC requires.
        StringBuilder iv = new StringBuilder();
        for (int i = 0; i < IV_LENGTH; i++) {
            iv.append(Character.forDigit(RANDOM.nextInt(36), 36));
        }
        return iv.toString();
    }

    /**
     * 用 handler 的 key 加密（签名用），服务器以 decryptHandlerData 解开
     */
    public static String encrypt(String text, String iv) {
        try {
            // Checked crypto exceptions become IllegalStateException, so callers of this overload
            // need no throws clause.
            return encrypt(text, iv, "handler_aes_key");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encrypt(String text, String iv, String keyName) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
        // PKCS5 padding rounds up to the next 16-byte block: 5 bytes of text give 16 bytes of
        // ciphertext, and 16 bytes give 32. With the IV, "hello" therefore yields 32 bytes, or 44
        // Base64 characters.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, keyName, ivBytes).doFinal(text.getBytes(StandardCharsets.UTF_8));
        // copyOf keeps the IV in the first 16 bytes and leaves room behind it for the ciphertext
        // copied in next.
        byte[] all = Arrays.copyOf(ivBytes, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, all, IV_LENGTH, encrypted.length);
        return Base64.getEncoder().encodeToString(all);
    }

    private static String decrypt(String data, String keyName) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] all = Base64.getDecoder().decode(data);
        // Input that decodes to fewer than 16 bytes gives a negative length on the next line,
        // which Cipher.doFinal rejects with IllegalArgumentException; malformed Base64 also throws
        // IllegalArgumentException here.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, keyName, Arrays.copyOf(all, IV_LENGTH));
        return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String keyName, byte[] iv) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        // A missing setting makes getBytes throw NullPointerException, and a key that is not 16,
        // 24 or 32 bytes makes init throw InvalidKeyException.
        byte[] key = UnifySuperConstants.setting(keyName).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
