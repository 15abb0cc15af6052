package com.ixbevia.teamkonnect.apputil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES between the app and the web service: passwords go out encrypted, storage and e-mail
 * details come back encrypted. The key is the 16 characters passed in (UTF-8, AES-128), the
 * cipher AES/ECB/PKCS5Padding, and the cipher text travels as Base64.
 */
public class Crypto {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public Crypto() {

	}

	/** Encrypts the plain text and returns it as Base64 without line breaks. */
	public String encrypt(String plainText, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// The key must be 16, 24 or 32 bytes in UTF-8, or init throws. Non-ASCII characters take
		// more than one byte each.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		// Without NO_WRAP, Android's Base64 adds line breaks.
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	/** Decrypts Base64 cipher text made by encrypt with the same key. */
	public String decrypt(String cipherText, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		// A wrong key or damaged text usually fails the padding check and throws.
		byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
		return new String(decrypted, StandardCharsets.UTF_8);
	}
}
