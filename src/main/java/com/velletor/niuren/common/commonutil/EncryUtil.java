/*
 * decrypt sends any input that isn't already in the plain JSON shape to RSAUtils with the private
 * key, while encrypt returns its input unchanged. getEncry builds an MD5 signature from a
 * timestamp placed between two fixed strings, and getMD5 does the hashing and the hex formatting.
 */
package com.velletor.niuren.common.commonutil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryUtil {
	public static String publicKeyData="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPloFoG2wQf79Rc/TD++umsyBk5nAvyv4BE34h5I+azE26qwezNIg8YO+a920tMOWwL+qy6wzOXGmHHYtlY3HeakgDpnNac9Y58pILBqz8mjDlB9urQ+8yVVON9RtXUe/xxVX5BZvblS1vRunTNRB+uEGQCRHaTvUKpx+Trl7PjQIDAQAB";
	public static String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";  //解密

	/**
	 * Input that starts with {"data" is returned as it is. Null input throws NullPointerException.
	 */
	public static String decrypt(String data) {
		if(data.startsWith("{\"data\"")){
			return data;
		}
		return RSAUtils.decryptByPrivateKey(data, PRIVATE_KEY);
	}

	public static String encrypt(String data){
		return data;
	}

	/**
	 * MD5 of the sign key prefix, the current time in seconds and the sign key suffix.
	 */
	public static String getEncry(){
		// Holds whole seconds: 5,999 ms becomes 5, so calls within the same second give the same
		// signature.
		Long sj = System.currentTimeMillis()/1000;
		String str = "YOUR_SIGN_KEY_PREFIX"+sj+"YOUR_SIGN_KEY_SUFFIX";
		return getMD5(str);
	}
	/**
	 * Lets the caller supply the seconds string, so a signature can be recomputed for a known
	 * timestamp.
	 */
	public static String getEncry(String sj){
		String str = "YOUR_SIGN_KEY_PREFIX"+sj+"YOUR_SIGN_KEY_SUFFIX";
		return getMD5(str);
	}

	public static String getMD5(String string){
		byte[] hash;
		String result=null;
		try {
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Returns null instead of throwing if MD5 or UTF-8 is unavailable.
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Masking with 0xFF turns a negative byte into 0 to 255 (byte -1 becomes 255, written
			// "ff"). Values below 16 get a leading zero, so 0x0A prints as "0a" and the result is
			// always 32 characters.
			if ((b & 0xFF) < 0x10) hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		result = hex.toString();
		result=result.toLowerCase();
		return result;
	}
}
