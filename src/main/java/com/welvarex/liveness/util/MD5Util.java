package com.welvarex.liveness.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	private final static String TAG = MD5Util.class.getSimpleName();
	/**
	 * 用于读取InputStream时使用的流字节缓冲区长度
	 */
	private static final int STREAM_BUFFER_LENGTH = 1024;

	public static MessageDigest getDigest(String algorithm)
			throws NoSuchAlgorithmException {
		return MessageDigest.getInstance(algorithm);
	}

	public static byte[] md5(String input) {
		return md5(input.getBytes());
	}

	public static byte[] md5(byte[] input) {
		MessageDigest md5 = null;
		byte[] digest = null;
		try {
			md5 = getDigest("MD5");
			md5.update(input);
			digest = md5.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return digest;
	}


	public static byte[] md5(InputStream data) throws IOException,
			NoSuchAlgorithmException {
		return updateDigest(getDigest("MD5"), data).digest();
	}

	/**
	 * 通过使用 update 方法处理数据,使指定的 byte 进入摘要
	 *
	 * @param digest
	 *          要向其添加数据的 Digest
	 * @param data
	 *          以字节流的形式输入数据
	 * @return 已更新的 Digest
	 * @throws IOException
	 *           如果在读取流时发生错误
	 */
	public static MessageDigest updateDigest(MessageDigest digest,
											 InputStream data) throws IOException {
		byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
		int read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);

		while (read > -1) {
			digest.update(buffer, 0, read);
			read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);
		}

		return digest;
	}

	public static String MD5(String key) {
		try {
			byte[] btInput = key.getBytes();

			MessageDigest mdInst = MessageDigest.getInstance("MD5");

			mdInst.update(btInput);

			byte[] md = mdInst.digest();

			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < md.length; i++) {
				int val = ((int) md[i]) & 0xff;
				if (val < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(val));
			}

			return sb.toString();

		} catch (NoSuchAlgorithmException e) {
			System.out.println(e);
			return "";
		}
	}


}
