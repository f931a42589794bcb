/*
 * Computes MD5 digests of a stream or a string and returns them as lowercase hex, two characters
 * per byte, 32 in all. Each method returns null when hashing fails. encodeU adds 1 to each digest
 * byte before formatting, so its output differs from encode for the same input.
 */
package cn.miritra.user.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Utils {

	/**
	 * 计算流的MD5并转换成字符串
	 */
	public static String encode(InputStream in) {
		// Reads in 8192-byte chunks until read() returns 0 or -1. The finally block closes the
		// stream on success and on error alike.
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			byte[] bytes = new byte[8192];
			int len = 0;
			while ((len = in.read(bytes)) > 0) {
				messagedigest.update(bytes, 0, len);
			}
			// 获取加密完成后的字节数组
			byte[] digest = messagedigest.digest();
			StringBuffer buffer = new StringBuffer();
			for (byte b : digest) {
				// Masking maps the signed byte range -128..127 to 0..255. For example, -1 becomes
				// 255 ("ff"), and 10 becomes "a", which is padded to "0a".
				int d = b & 0xff;
				String str = Integer.toHexString(d);
				if (str.length() == 1) {
					str = "0" + str;
				}
				buffer.append(str);
			}
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 加密并转换成字符串
	 * 
	 * @return 加密后的字符串
	 */
	public static String encode(String password) {
		// getBytes() uses the platform default charset, so the hash of non-ASCII text depends on
		// that charset.
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			// 获取加密完成后的字节数组
			byte[] digest = messagedigest.digest(password.getBytes());
			// 将加密完字节数组转换成字符串
			StringBuffer buffer = new StringBuffer();
			for (byte b : digest) {
				int d = b & 0xff;
				String str = Integer.toHexString(d);
				if (str.length() == 1) {
					str = "0" + str;
				}
				buffer.append(str);
			}
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String encodeU(String password) {
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			// 获取加密完成后的字节数组
			byte[] digest = messagedigest.digest(password.getBytes());
			// 将加密完字节数组转换成字符串
			StringBuffer buffer = new StringBuffer();
			for (byte b : digest) {
				// The + 1 wraps within a byte. For example, byte -1 (0xff) becomes 0 ("00"), and
				// 127 becomes 128 ("80").
				int d = (b + 1) & 0xff;// 每个字节加1

				String str = Integer.toHexString(d);
				if (str.length() == 1) {
					str = "0" + str;
				}
				buffer.append(str);
			}
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
