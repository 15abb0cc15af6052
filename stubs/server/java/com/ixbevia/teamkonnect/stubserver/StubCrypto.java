package com.ixbevia.teamkonnect.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server side of the app's apputil.Crypto: AES with the 16-character key the caller names,
 * text in Base64. The transformation is a setting (stubserver.crypto.transformation) so that it
 * follows the app's Crypto.
 */
final class StubCrypto {

	private final String transformation;

	StubCrypto(String transformation) {
		this.transformation = transformation;
	}

	String encrypt(String plain, String key) throws Exception {
		Cipher c = Cipher.getInstance(transformation);
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
	}

	/** Decrypts Base64 text (line breaks allowed, as Android's Base64.DEFAULT writes them). */
	String decrypt(String base64, String key) throws Exception {
		Cipher c = Cipher.getInstance(transformation);
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return new String(c.doFinal(Base64.getMimeDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
	}
}
