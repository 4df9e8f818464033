/*
 * Helpers that cut a JSON array or object out of a larger response string and parse it with
 * org.json, plus two converters from a JSONObject to a flat String-valued map. Each parse method
 * first trims to the outermost brackets, then builds the JSON value. A JSONException is logged
 * under TAG and becomes a null result rather than propagating. The newParseObject overloads also
 * return null for the two Post error strings and for objects lacking a status or info key, so
 * callers must test every parse result for null.
 */
package cn.com.valvovel.par.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	private static final String TAG = "JsonUtil";
	public static AlertDialog.Builder bl;

	/**
	 * 将String转成JSONArray
	 * 
	 * @param jsonstring
	 */
	public static JSONArray parseArray(String jsonstring)
	{
		// Text before the first '[' and after the last ']' is dropped, so x[1,2]y parses as [1,2].
		// Without a '[' before a ']' nothing is parsed and null is returned.
		JSONArray jsonArray = null;
		int beginPosition = jsonstring.length();
		beginPosition = jsonstring.indexOf("[");
		int endPosition = jsonstring.lastIndexOf("]") + 1;
		// Covers both a missing '[' (indexOf gives -1) and a last ']' that sits before the first
		// '['; for "]x[" begin is 2 and end is 1, so null is returned before substring runs.
		if (beginPosition < 0 || endPosition <= beginPosition)
		{
			return jsonArray;
		}
		jsonstring = jsonstring.substring(beginPosition, endPosition);
		int length = jsonstring.length();
		try
		{
			jsonArray = new JSONArray(jsonstring.substring(0, length));
		}
		catch (JSONException e1)
		{
			Log.e(TAG, "JSONArray 转换异常");
			e1.printStackTrace();
		}
		return jsonArray;
	}

	/**
	 * 将String转成JSONObject
	 * 
	 * @param jsonstring
	 */
	public static JSONObject parseObject(String jsonstring)
	{
		JSONObject jsonObject = null;
		int length = jsonstring.length();
		// Trims to the span from the first '{' to the last '}', so "result:{"a":1}" parses as
		// {"a":1}; input with no '{' or no '}' skips parsing and returns null.
		if (jsonstring.contains("{") && jsonstring.contains("}"))
		{
			int beginPosition = jsonstring.indexOf("{");
			int endPosition = jsonstring.lastIndexOf("}") + 1;
			jsonstring = jsonstring.substring(beginPosition, endPosition);
			length = jsonstring.length();
			try
			{
				jsonObject = new JSONObject(jsonstring.substring(0, length));
			}
			catch (JSONException e1)
			{
				Log.e(TAG, "JSONObject 转换异常");
				e1.printStackTrace();
			}
		}
		return jsonObject;
	}

	/**
	 * 将String转成JSONObject, 仅当包含status和info时返回
	 * 
	 * @param jsonstring
	 */
	public static JSONObject newParseObject(String jsonstring)
	{
		JSONObject jsonObject = null;
		// Inputs equal to either Post error constant are rejected before any parsing and yield
		// null.
		if (!jsonstring.equals(Post.DATAERROR) && !jsonstring.equals(Post.SERVICEERROR))
		{
			int length = jsonstring.length();
			if (jsonstring.contains("{") && jsonstring.contains("}"))
			{
				int beginPosition = jsonstring.indexOf("{");
				int endPosition = jsonstring.lastIndexOf("}") + 1;
				jsonstring = jsonstring.substring(beginPosition, endPosition);
				length = jsonstring.length();
				try
				{
					jsonObject = new JSONObject(jsonstring.substring(0, length));
					// A parsed object that lacks either the status or the info key is discarded,
					// so a non-null result always has both keys.
					if(!jsonObject.has("status") || !jsonObject.has("info"))
						jsonObject = null;
				}
				catch (JSONException e1)
				{
					Log.e(TAG, "JSONObject 转换异常");
					e1.printStackTrace();
				}
			}
		}
		return jsonObject;
	}

	/**
	 * 将String转成JSONObject, 仅当包含status和info时返回
	 * 
	 * @param jsonstring
	 */
	public static JSONObject newParseObject(String jsonstring, Context mContext)
	{
		JSONObject jsonObject = null;
		// Runs the same steps as the one-argument overload and gives the same result.
		if (!jsonstring.equals(Post.DATAERROR) && !jsonstring.equals(Post.SERVICEERROR))
		{
			int length = jsonstring.length();
			if (jsonstring.contains("{") && jsonstring.contains("}"))
			{
				int beginPosition = jsonstring.indexOf("{");
				int endPosition = jsonstring.lastIndexOf("}") + 1;
				jsonstring = jsonstring.substring(beginPosition, endPosition);
				length = jsonstring.length();
				try
				{
					jsonObject = new JSONObject(jsonstring.substring(0, length));
					if(!jsonObject.has("status") || !jsonObject.has("info"))
						jsonObject = null;
				}
				catch (JSONException e1)
				{
					Log.e(TAG, "JSONObject 转换异常");
					e1.printStackTrace();
				}
			}
		}
		return jsonObject;
	}

	/** 
	 * 将json对象转换成Map 
	 * @param jsonObject json对象 
	 * @return Map对象
	 */
	public static Map<String, String> toMap(JSONObject jsonObject) throws JSONException {
		Map<String, String> result = new HashMap<String, String>();
		Iterator<String> iterator = jsonObject.keys();    
		String key = null;   
		String value = null;   
		while (iterator.hasNext()) { 
			key = iterator.next();     
			// Values whose string form is "null" or empty are stored as "", so {"a":null,"b":2}
			// gives a="" and b="2"; numbers and nested values are stored as their string form.
			value = (!jsonObject.getString(key).equals("null") && !jsonObject.getString(key).equals("") && jsonObject.getString(key)!=null)?jsonObject.getString(key):"";
			result.put(key, value);    
		}    
		return result;    
	}

	public static Map<String, Object> toObjectMap(JSONObject jsonObject) throws JSONException {
		Map<String, Object> result = new HashMap<String, Object>();
		Iterator<String> iterator = jsonObject.keys();    
		String key = null;   
		String value = null;   
		while (iterator.hasNext()) { 
			key = iterator.next();     
			// Unlike toMap, only empty strings become "", so a JSON null is kept as the text
			// "null"; every value is still a String despite the Object map type.
			value = (!jsonObject.getString(key).equals("") && jsonObject.getString(key)!=null)?jsonObject.getString(key):"";
			result.put(key, value);    
		}    
		return result;    
	}
}
