/*
 * Computes MD5 digests of streams, files, byte arrays and strings, returning hex text or raw
 * bytes. Failure handling differs: the stream and file versions print the error and return an
 * empty string or null, while the byte-array and UTF-8 string versions rethrow it as a
 * RuntimeException.
 */
package com.dalvetro.common.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 生成MD5的工具类
 *
 */
public class MD5Util {

	public static String getInputStreamMD5(InputStream inputStream) {
		StringBuffer sb = new StringBuffer();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5"); // 参数是一个字符串
			int read = -1;
			byte[] buffer = new byte[1024];
			// Reading in 1 KB chunks feeds the digest incrementally; the caller's stream is closed
			// in finally.
			while ((read = inputStream.read(buffer)) != -1) {
				md5.update(buffer, 0, read);
			}
			byte b[] = md5.digest();

			for (int i = 0; i < b.length; i++) {
                // Example: byte 0x0A gives 10+256=266, which is hex "10a" and becomes "0a"; a
                // negative byte such as -1 is first masked to 255.
                sb.append(Integer.toString((b[i] & 0xff) + 0x100, 16) // 加0x100保证两位16进制，再去掉首位
                        .substring(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtil.closeQuietly(inputStream);
		}
		return sb.toString();
	}

    public static String getMD5(byte[] source) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] temp = messageDigest.digest(source);

            return HexDump.toHex(temp);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static byte[] getMd5Bytes(String password) throws NoSuchAlgorithmException {
        // Uses the platform default charset, unlike getStringMD5, which encodes UTF-8, so
        // non-ASCII input can hash differently.
        return MessageDigest.getInstance("MD5").digest(
                password.getBytes());
    }

	public static String getStreamMD5(String value) {
		MessageDigest digest = null;
		BufferedInputStream in = null;
		byte[] bytes = new byte[4096];
		int len = 0;
        String processStr = null;

		try {
			digest = MessageDigest.getInstance("MD5");
			in = new BufferedInputStream(new FileInputStream(value));
			// value is treated as a file path.
			while ((len = in.read(bytes)) > 0) {
				digest.update(bytes, 0, len);
			}
			in.close();
            processStr =  HexDump.toHex(digest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return processStr;
	}

    public static String getStringMD5(String source) {
        // Blank input such as "  " returns null rather than a digest.
        if (source == null || source.trim().length() < 1)
            return null;

        try {
            return getMD5(source.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
