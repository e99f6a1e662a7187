package com.sellefen.utility;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The save file's encoding: AES with PKCS5 padding, so a decrypted block has its original length.
 * Null input, or data that does not decrypt, gives null.
 */
public class AES
{
	public static byte[] dataEncryption(byte[] data, byte[] key)
	{
		return run(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] dataDecryption(byte[] data, byte[] key)
	{
		return run(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] run(int mode, byte[] data, byte[] key)
	{
		if(data == null)
			return null;

		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
