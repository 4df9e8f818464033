/*
 * Sums the bytes of a file, or of everything under a folder by walking it recursively, and
 * converts the total to B, KB, MB or GB by dividing by powers of 1024.
 */
package cn.com.valvovel.par.utils;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtils {

	/**
	 * 获取文件或文件夹(含其中全部内容)的大小
	 * 
	 * @param filePath
	 *            绝对路径,不存在时为0
	 * @param sizeType
	 *            1:B 2:KB 3:MB 4:GB
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		long size = getSize(new File(filePath));
		switch (sizeType) {
		case 2:
			return size / 1024.0;
		case 3:
			return size / (1024.0 * 1024);
		case 4:
			return size / (1024.0 * 1024 * 1024);
		// Any sizeType other than 2, 3 or 4, including 1, returns plain bytes.
		default:
			return size;
		}
	}

	private static long getSize(File file) {
		if (!file.exists()) {
			return 0;
		}
		// listFiles returns null for a plain file, so that case takes the file's own length.
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getSize(child);
		}
		return size;
	}
}
