/*
 * Encrypts and decrypts strings with AES under a 16-character key, turning the ciphertext into
 * Base64 text and back. Both methods build the key from the key's UTF-8 bytes and use the same
 * AES/ECB/PKCS5Padding transformation, so Decrypt only reads back text that Encrypt produced with
 * the same key. Bad keys and failures give null instead of an exception.
 */
package com.qm;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

//AES加解密工具类

public class aes {
    /**
     * Prints a message and returns null when the key is null or not exactly 16 characters;
     * otherwise the key's UTF-8 bytes become the AES key, so callers must check for null.
     */
    public static String Encrypt(String sSrc, String sKey) throws Exception {
				String outStr = null;
        if (sKey == null) {
            System.out.print("Key为空null");
            return outStr;
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            System.out.print("Key长度不是16位");

            return outStr;
        }
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // PKCS5 padding fills the input to whole 16-byte blocks: "hello" (5 UTF-8 bytes) becomes
        // one 16-byte block, which Base64 turns into 24 characters.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        outStr = new BASE64Encoder().encode(encrypted);//使用BASE64转码

        return outStr;
    }

    /**
     * Runs Encrypt's steps backwards: Base64 decode, then decrypt, then UTF-8 text, with the same
     * null result for a bad key.
     */
    public static String Decrypt(String sSrc, String sKey) throws Exception {
				String outStr = null;
        try {
            if (sKey == null) {
                System.out.print("Key为空null");
                return outStr;
            }
            // 判断Key是否为16位
            if (sKey.length() != 16) {
                System.out.print("Key长度不是16位");

                return outStr;
            }
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted1 = new BASE64Decoder().decodeBuffer(sSrc);//先用base64解码
            try {
                // A wrong key or broken padding fails in doFinal and is caught here; Base64 and
                // cipher setup errors reach the outer catch. Both print the exception and return
                // null.
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");

                outStr = originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return outStr;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

        return outStr;
    }

}
