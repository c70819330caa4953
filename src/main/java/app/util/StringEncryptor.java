/*
 * Encrypts a string with a key and cipher transformation held in decoded constants and returns the
 * ciphertext as Base64 text. Every call builds its own key spec and Cipher, and crypto failures
 * reach the caller as checked exceptions.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import app.strings.StringHelper;

public class StringEncryptor {
    public static final String SECRET_KEY = StringHelper.decodeValue("");
    public static final String CIPHER_TRANSFORMATION = StringHelper.decodeValue("");
    
    public static String encrypt(String data) throws InvalidKeyException, 
            NoSuchAlgorithmException, BadPaddingException, 
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(
            SECRET_KEY.getBytes(StandardCharsets.UTF_8), 
            StringHelper.decodeValue("")
        );
        
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        
        byte[] encryptedBytes = cipher.doFinal(data.getBytes());
        // Base64.DEFAULT wraps the output into lines and ends it with a newline, so callers
        // comparing or embedding the result must allow for those characters.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }
}
