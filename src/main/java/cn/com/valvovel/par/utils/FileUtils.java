/*
 * Deletes files or whole folder trees by absolute path, and checks for or writes files under the
 * external storage root that is read when an instance is made.
 */
package cn.com.valvovel.par.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SD卡文件操作,路径相对于SD卡根目录
 */
public class FileUtils {

	/**
	 * External storage root, read once in the constructor; isFileExist and writeToSDFromInput
	 * resolve their names against it.
	 */
	private String SDPATH;

	public FileUtils() {
		SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 删除文件或文件夹(含其中全部内容)
	 * 
	 * @param filePath
	 *            绝对路径
	 */
	public boolean DeleteFolder(String filePath) {
		return delete(new File(filePath));
	}

	private boolean delete(File file) {
		if (!file.exists()) {
			return false;
		}
		// Children are deleted first because File.delete fails on a non-empty folder; their
		// results are ignored, so the return value reflects only this file or folder.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}

	/**
	 * SD卡上的文件是否存在
	 */
	public boolean isFileExist(String fileName) {
		return new File(SDPATH, fileName).exists();
	}

	/**
	 * 将InputStream中的数据写入SD卡的path目录下
	 * 
	 * @return 写入的文件,失败时返回null
	 */
	public File writeToSDFromInput(String path, String fileName,
			InputStream input) {
		File dir = new File(SDPATH, path);
		File file = new File(dir, fileName);
		OutputStream output = null;
		try {
			// The mkdirs result is not checked; if the folder is missing, the FileOutputStream
			// throws and the catch returns null.
			dir.mkdirs();
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4 * 1024];
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			output.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// Tries to remove the partly written file before reporting failure as null.
			file.delete();
			file = null;
		} finally {
			// The output is closed on every path; the input stream is left for the caller to
			// close.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
}
