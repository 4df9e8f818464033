/*
 * Downloads a URL into a file under a given directory and returns a status string: "100" when the
 * target already exists, "0" when writing yields no file, "200" on success and "-1" when an
 * exception is caught. Before any of these checks it may empty a fixed cache folder on external
 * storage, depending on that folder's measured size.
 */
package cn.com.valvovel.par.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ip地址下载文件辅助类
 */
public class HttpDownLoader {

	/**
	 * 用于从 url 中下载文件
	 * 
	 * @param urlString
	 *            下载文件的网址字符串
	 * @param path
	 *            路径
	 * @param newFile
	 *            新文件名
	 * @return "100" 文件已存在, "200" 下载成功, "0" 写入失败, "-1" 出错
	 * @throws IOException
	 */
	public String downloadfile(String urlString, String path, String newFile)
			throws IOException {
		int pos = urlString.lastIndexOf("/");
		String web_name = urlString.substring(pos + 1);

		pos = web_name.lastIndexOf(".");
		// The extension is the text after the last dot of the URL's final segment. For example,
		// newFile "doc" with a URL ending "report.pdf" becomes "doc.pdf", while a newFile already
		// containing a dot is kept as is.
		String type = web_name.substring(pos + 1);

		String fileName = newFile;
		if (newFile == null)
			fileName = web_name;
		else if (!newFile.contains(".")) {
			fileName = newFile + "." + type;
		}

		String result = "-1";
		InputStream inputStream = null;
		try {
			FileUtils fileUtils = new FileUtils();
			String spath = Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/" + "12xue";
			// 缓存目录超过 50 时清空
			if (FileSizeUtils.getFileOrFilesSize(spath, 3) > 50.0) {
				fileUtils.DeleteFolder(spath);
			}

			// The directory is joined straight to the name, so path must end with its own
			// separator.
			String filePath = path + fileName;
			if (fileUtils.isFileExist(filePath)) {
				result = "100";
				return result;
			}

			inputStream = getInputStreamFromUrl(urlString);
			File resultfile = fileUtils.writeToSDFromInput(path, fileName, inputStream);
			if (resultfile == null) {
				result = "0";
				return result;
			}
			result = "200";
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null)
				inputStream.close();
		}
		return result;
	}

	/**
	 * 从 网络Url中下载文件
	 * 
	 * @param urlStr
	 * @return
	 * @throws IOException
	 */
	public InputStream getInputStreamFromUrl(String urlStr) throws IOException {
		URL url = new URL(urlStr);
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		return urlConn.getInputStream();
	}

}
