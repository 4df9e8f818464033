package cn.com.valvovel.par.utils;

/**
 * 网络请求失败时返回的结果
 */
public class Post {

	/** 数据错误 */
	public static final String DATAERROR = "DATAERROR";

	/** 服务器错误 */
	public static final String SERVICEERROR = "SERVICEERROR";
}
