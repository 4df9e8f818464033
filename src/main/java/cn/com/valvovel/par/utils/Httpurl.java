/*
 * Builds request and web page addresses by string concatenation. Some builders choose among fixed
 * hosts by the app-wide server tag, while others use the server and OAuth token values held in
 * Arad.preferences. Callers pass a module and action name. The preference-based builders read the
 * stored values on every call, so they reflect whatever was saved last.
 */
package cn.com.valvovel.par.utils;

import cn.com.valvovel.par.home.App;

import com.talroro.arad.Arad;

import java.util.Map;

/**
 * http地址工具处理类
 * 
 * 
 */
public class Httpurl {
	/** 开发服务器 **/
	public static String baseDevUrl = "http://api-dev.service.example/";

	/** 测试服务器 **/
	public static String baseTestUrl = "http://api-test.service.example/";

	/** 正式服务器 **/
	public static String baseUrl = "http://api.service.example/";

	/**
	 * 根据服务器标识拼接 mod/act/ 形式的接口地址
	 */
	public static String getMyUrl(String mod, String act) {
		// The address stays empty when the server tag is not 1, 2 or 3, so callers then get an
		// empty string.
		String httpUrl = "";

		if (App.serverTag == 1) {
			httpUrl = baseDevUrl + mod + "/" + act + "/";
		} else if (App.serverTag == 2) {
			httpUrl = baseTestUrl + mod + "/" + act + "/";
		} else if (App.serverTag == 3) {
			httpUrl = baseUrl + mod + "/" + act + "/";
		}
		return httpUrl;
	}

	/**
	 * 带 oauth_token 和 oauth_token_secret 的接口地址
	 */
	public static String getNewHttpUrl1(String mod, String act) {
		// Token and secret become path segments after the action, and the trailing "/&" lets
		// callers append query pairs directly.
		String httpUrl = Arad.preferences.getString("server")
				+ "/api.php?s=/"
				+ mod
				+ "/"
				+ act
				+ "/oauth_token/"
				+ Arad.preferences.getString("oauth_token")
				+ "/oauth_token_secret/"
				+ Arad.preferences.getString("oauth_token_secret") + "/&";
		return httpUrl;
	}

	/**
	 * 不带token的接口地址 server/api.php?s=/mod/act/&
	 */

	public static String mgetHttpurl(String mod, String act) {
		String httpUrl = Arad.preferences.getString("server")
				+ "/api.php?s=/"
				+ mod
				+ "/"
				+ act + "/&";
		return httpUrl;
	}

	/**
	 * 标主的webview链接,&token=
	 * 
	 * @param viewname
	 * @param params
	 * @return
	 */
	public static String getNewWebViewUrl(String viewname,
			Map<String, String> params) {
		// Token and secret are joined with a comma into a single token parameter.
		String webviewUrl = Arad.preferences.getString("server")
				+ "/h5/v1.html?" + viewname + "&token="
				+ Arad.preferences.getString("oauth_token") + ","
				+ Arad.preferences.getString("oauth_token_secret");

		// Each entry is appended as &key=value without encoding, in the map's own iteration order.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			webviewUrl += "&" + entry.getKey() + "=" + entry.getValue();
		}
		return webviewUrl;
	}

	/**
	 * 获取支付服务的api地址
	 * 
	 * @param mod
	 * @return
	 */
	public static String getPayHttpUrl(String mod, String act) {
		// Unlike getMyUrl, this builder also accepts tag 4; any other tag returns an empty string.
		String httpurl = "";
		if (App.serverTag == 1) {
			httpurl = "http://account-dev.service.example/index.php?s=/Api/" + mod + "/"
					+ act ;
		} else if (App.serverTag == 2) {
			httpurl = "http://account-test.service.example/index.php?s=/Api/" + mod + "/"
					+ act;
		} else if (App.serverTag == 3) {
			httpurl = "http://account.service.example/index.php?s=/Api/" + mod + "/"
					+ act ;
		}else if(App.serverTag == 4){
			httpurl = "http://account.vendor.example/index.php?s=/Api/" + mod + "/"
					+ act ;
		}
		return httpurl;
	}

	/**
	 * 获取支付服务的wapurl地址
	 * 
	 * @return
	 */
	public static String getPayWapUrl(String mod, String act,
			Map<String, String> params) {
		String wapUrl = "";
		if (App.serverTag == 1) {
			wapUrl = "http://account.vendor.example/index.php?s=/Api/" + mod + "/"
					+ act;
		} else if (App.serverTag == 2) {
			wapUrl = "http://qa-account.vendor.example/index.php?s=/Api/" + mod + "/"
					+ act;
		} else if (App.serverTag == 3) {
			wapUrl = "http://account.service.example/index.php?s=/Api/" + mod + "/"
					+ act;
		}else if (App.serverTag == 4) {
			wapUrl = "http://account.vendor.example/index.php?s=/Api/" + mod + "/"
					+ act;
		}
		// Parameters become /key/value path segments rather than query pairs; for example, {id: 7}
		// adds "/id/7".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			wapUrl += "/" + entry.getKey() + "/" + entry.getValue();
		}
		return wapUrl;
	}
}
