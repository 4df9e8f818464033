/*
 * Sends the parent-side academic requests (subjects, homework, courses, materials, exercises,
 * signing) with the stored token and unpacks the JSON replies into fields that callers read
 * through getters. Each request method builds its parameters, resolves a URL with Httpurl.getMyUrl
 * and tags the call with a request code from 1 to 11. onRequestSuccess reads ret and msg, and only
 * when ret is 0 does it switch on that code to fill the matching fields. Fields are shared across
 * calls: codes 7, 10 and 11 all overwrite tg, da, answer and dajx, and codes 6 and 9 both
 * overwrite materialInfo, so read one reply's getters before issuing another request that writes
 * the same fields.
 */
package cn.com.valvovel.par.academic.dao;

import android.util.Log;

import cn.com.valvovel.par.academic.bean.ObjListEntity;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AcademicDao extends IDao {

	private String info;
	/**
	 * The ret value of the latest reply. Only 0 lets onRequestSuccess fill the data fields.
	 */
	private int status;

	/**
	 * Exercise fields filled by codes 7, 10 and 11. For code 11, da and answer come from zqda and
	 * xsda instead of da and answer.
	 */
	public String tg, da, answer, dajx, isTrue;

	// 学科列表
	private ArrayList<ObjListEntity> list;

	// 作业列表
	private ArrayList<Map<String, Object>> preCouseInfo;

	// 基础性和评价建议性说课，基础性说课学习资料
	private ArrayList<Map<String, Object>> jkCouseInfo;

	/**
	 * Requirement items built by code 4, in this order: a 作业要求 entry when content is non-empty,
	 * then each dxa material, then the materials whose zyqf is 1.
	 */
	private ArrayList<Map<String, String>> scHomeworkInfo;

	// 常规作业,拓展提升
	private ArrayList<Map<String, String>> jcHomeworkInfo, kzHomeworkInfo;

	// 附件信息
	private ArrayList<Map<String, String>> fjInfo;

	// 是否已经签字
	private String isSign;

	private Map<String, String> materialInfo;

	// 选择题选项列表
	private ArrayList<Map<String, String>> option;

	/**
	 * Raw maps from materiallist.jksc for code 5. Index i here pairs with index i in xtzList.
	 */
	private ArrayList<Map> courseInfo;

	// 基础性和评价建议性说讲 测试题
	private ArrayList<List<Map>> xtzList;

	/**
	 * Image src URLs taken from the student's answer HTML by code 11, one map per image under the
	 * key url.
	 */
	private List<Map<String, String>> imageUrls;

	public AcademicDao(INetResult netResult) {
		super(netResult);
	}

	// 学科列表
	public void getStuObjList(String userId, String classId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		// A comma-separated classId is sent as indexed keys. For example "12,34" gives
		// classid[0]=12 and classid[1]=34, while "12" is sent as plain classid.
		if (classId.indexOf(",") == -1) {
			params.put("classid", classId);
		} else {
			String[] id = classId.split(",");
			for (int i = 0; i < id.length; i++) {
				params.put("classid[" + i + "]", id[i]);
			}
		}

		String url = Httpurl.getMyUrl("Parent", "subjects");
		// Request code 1 routes the reply to the subject-list branch of onRequestSuccess.
		getRequestToken(Arad.preferences.getString("token"), url, params, 1);
	}

	// 作业列表
	public void getHomeworkList(String userId, String classId, String xkid,
			int p, int num, int type, int signature) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		params.put("classid", classId);
		// "-1" for xkid and -1 for signature mean "no filter", so those keys are left out of the
		// request.
		if (!xkid.equals("-1"))
			params.put("xkid", xkid);
		if (signature != -1)
			params.put("signature", signature + "");

		params.put("p", p + "");
		params.put("num", num + "");

		String url = Httpurl.getMyUrl("Parent", "homeworks");
		getRequestToken(Arad.preferences.getString("token"), url, params, 2);

	}

	// 基础性和评价建议性说课页 、基础性说课页课程学习资料
	public void getCourseList(String userId, String classId, String xkid,
			int p, int num, int type) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		params.put("classid", classId);
		if (!xkid.equals("-1"))
			params.put("xkid", xkid);
		params.put("p", p + "");
		params.put("num", num + "");

		String url = Httpurl.getMyUrl("Parent", "courses");
		getRequestToken(Arad.preferences.getString("token"), url, params, 3);

	}

	// 作业详情，根据zyid
	public void getHomeworkInfo(String userId, String classId, String zyid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		params.put("classid", classId);
		params.put("hwid", zyid);
		// identitytype is always sent as 4 on this request.
		params.put("identitytype", "4");

		String url = Httpurl.getMyUrl("Parent", "homework");
		getRequestToken(Arad.preferences.getString("token"), url, params, 4);
	}

	// 课程资料，根据kcid
	public void getCourseInfo(String userId, String classId, String kcid,
			int type) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		params.put("classid", classId);
		params.put("kcid", kcid);
		params.put("type", type + "");

		String url = Httpurl.getMyUrl("Parent", "course");
		getRequestToken(Arad.preferences.getString("token"), url, params, 5);

	}

	// 作业材料
	public void getHomeworkMaterialDetail(String userId, String classId,
			String id, String zyid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		params.put("classid", classId);
		params.put("id", id);
		params.put("hwid", zyid);

		String url = Httpurl.getMyUrl("Parent", "material");
		getRequestToken(Arad.preferences.getString("token"), url, params, 6);
	}

	// 作业练习
	public void getHomeworkExerciseDetail(String userId, String classId,
			String xtid, String zyid, String ytlx) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		params.put("classid", classId);
		params.put("xtid", xtid);
		params.put("hwid", zyid);
		params.put("ytlx", ytlx);

		String url = Httpurl.getMyUrl("Parent", "exercises");
		getRequestToken(Arad.preferences.getString("token"), url, params, 7);

	}

	// 作业签字
	public void homeworkSign(String userId, String classId, String zyid) {
		// Unlike the other requests, this one is a POST built with RequestParams. onRequestSuccess
		// has no case for code 8, so a reply only updates status and info.
		RequestParams params = new RequestParams();
		params.add("uid", userId);
		params.add("classid", classId);
		params.add("zyid", zyid);

		String url = Httpurl.getMyUrl("Parent", "signature");
		postRequestWithToken(Arad.preferences.getString("token"), url, params,8);

	}

	// 课程材料
	public void getCourseMaterialDetail(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		String url = Httpurl.getMyUrl("Material", "info");
		getRequestToken(Arad.preferences.getString("token"), url, params, 9);
	}

	// 课程练习
	public void getCourseExerciseDetail(String userId, String classId,
			String xtid, String zyid, String ytlx) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		params.put("classid", classId);
		params.put("xtid", xtid);
		// zyid is sent as kcid here, not hwid as in the homework exercise request.
		params.put("kcid", zyid);
		params.put("ytlx", ytlx);

		String url = Httpurl.getMyUrl("Parent", "courseExercises");
		getRequestToken(Arad.preferences.getString("token"), url, params, 10);

	}

	/**
	 * Takes the same parameters as getCourseExerciseDetail but calls Exercises/wendtda with code
	 * 11, whose reply carries zqda and xsda in place of da and answer.
	 */
	public void getWendtDetail(String userId, String classId,
			String xtid, String zyid, String ytlx) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		params.put("classid", classId);
		params.put("xtid", xtid);
		params.put("kcid", zyid);
		params.put("ytlx", ytlx);

		String url = Httpurl.getMyUrl("Exercises", "wendtda");
		getRequestToken(Arad.preferences.getString("token"), url, params, 11);

	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException {
		// ret and msg are read for every reply, including code 8 and unmatched codes, so getStatus
		// and getInfo always describe the last response.
		status = result.get("ret").asInt();
		info = result.get("msg").asText();

		// When ret is non-zero, every data field keeps the value from the last successful reply
		// that set it.
		if (status == 0) {
			switch (requestCode) {
			case 1: {

				list = new ArrayList<ObjListEntity>();
				// findValue searches the whole tree for the first data field, unlike the direct
				// get("data") used in the other cases.
				list = JsonUtil.node2pojo(result.findValue("data"),
						new TypeReference<ArrayList<ObjListEntity>>() {
						});

				break;
			}
			case 2: {

				preCouseInfo = new ArrayList<Map<String, Object>>();
				preCouseInfo = JsonUtil.node2pojo(result.get("data"),
						new TypeReference<ArrayList<Map<String, Object>>>() {
						});

				break;
			}
			case 3: {

				jkCouseInfo = new ArrayList<Map<String, Object>>();

				jkCouseInfo = JsonUtil.node2pojo(result.get("data"),
						new TypeReference<ArrayList<Map<String, Object>>>() {
						});

				break;
			}
			case 4: {
				scHomeworkInfo = new ArrayList<Map<String, String>>();
				jcHomeworkInfo = new ArrayList<Map<String, String>>();
				kzHomeworkInfo = new ArrayList<Map<String, String>>();

				String content = result.get("content").asText();

				// The synthetic entry is flagged with is_zysm=1 and zyqf=1, so it sorts with the
				// other zyqf 1 items.
				if (content != null && !content.equals("")) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("zymc", "作业要求");
					map.put("content", content);
					map.put("is_zysm", "1");
					map.put("zyqf", "1");
					scHomeworkInfo.add(map);
					
				}

				ArrayList<Map<String, String>> dxa = JsonUtil.node2pojo(
						result.get("materialdxa"),
						new TypeReference<ArrayList<Map<String, String>>>() {
						});

				// Tagging each dxa material with zymc 学案 and dxa=1 lets the list tell these apart
				// from the materiallist items appended next.
				if (dxa.size() > 0) {
					for (Map<String, String> map1 : dxa) {
						map1.put("zymc", "学案   ");
						map1.put("dxa", "1");
						scHomeworkInfo.add(map1);
					}
				}

				ArrayList<Map<String, String>> jc = JsonUtil.node2pojo(
						result.get("materiallist"),
						new TypeReference<ArrayList<Map<String, String>>>() {
						});
				// Materials are split by zyqf: 1 goes to scHomeworkInfo, 2 to jcHomeworkInfo, and
				// any other value is only logged and dropped.
				for (Map<String, String> material : jc) {
					
					if (material.get("zyqf").toString().equals("1")) {
						scHomeworkInfo.add(material);
					} else if (material.get("zyqf").toString().equals("2")) {
						jcHomeworkInfo.add(material);
					} else {
						Log.e("zyqf","作业区分："+material.get("zyqf").toString());
					}
				}

				// This replaces the empty list created at the top of this case with the
				// materialtzxt contents.
				kzHomeworkInfo = JsonUtil.node2pojo(
						result.get("materialtzxt"),
						new TypeReference<ArrayList<Map<String, String>>>() {
						});

				fjInfo = new ArrayList<Map<String, String>>();
				fjInfo = JsonUtil
						.node2pojo(
								result.get("attach"),
								new TypeReference<ArrayList<Map<String, String>>>() {
								});

				// isSign changes only when the reply has a signature field. Otherwise it keeps the
				// value from an earlier code 4 reply.
				if (result.get("signature") != null) {
					// 已经签字
					isSign = result.get("signature").asText();

				}

				break;
			}
			case 5: {
				courseInfo = new ArrayList<Map>();
				xtzList = new ArrayList<List<Map>>();

				courseInfo = JsonUtil.node2pojo(result.get("materiallist").get(
						"jksc"), new TypeReference<ArrayList<Map>>() {
				});

				// For each jksc entry, xtzList receives its converted subexercises, or null when
				// there are none, so xtzList.get(i) always pairs with courseInfo.get(i). For
				// example, entries [A with subexercises, B without] give xtzList [list, null].
				for (int i = 0; i < courseInfo.size(); i++) {
					if (courseInfo.get(i).containsKey("subexercises")) {

						xtzList.add(JsonUtil
								.node2pojo(
										result.get("materiallist").get("jksc")
												.get(i).get("subexercises"),
										new TypeReference<ArrayList<Map>>() {
										}));

					} else {
						xtzList.add(null);
					}

				}

				break;

			}
			case 6: {
				// 作业材料
				materialInfo = new HashMap<String, String>();
				// The whole reply object, not a data sub-node, is converted into materialInfo.
				materialInfo = JsonUtil.node2pojo(result,
						new TypeReference<Map<String, String>>() {
						});

				break;

			}
			case 7: {
				// 问题
				tg = result.get("tg").asText();
				// 答案
				da = result.get("da").asText();
				// 回答情况
				answer = result.get("answer").asText();
				// 答案分析
				dajx = result.get("dajx").asText();
				// 正确判断
				isTrue = result.get("is_true").asText();
				// 选择题选项
				option = new ArrayList<Map<String, String>>();
				option = JsonUtil
						.node2pojo(
								result.get("option"),
								new TypeReference<ArrayList<Map<String, String>>>() {
								});

				break;

			}

			case 9: {
				// 课程材料
				materialInfo = new HashMap<String, String>();
				// This is the same conversion as code 6. Both write materialInfo, so the later
				// reply replaces the earlier one.
				materialInfo = JsonUtil.node2pojo(result,
						new TypeReference<Map<String, String>>() {
						});

				break;

			}
			case 10: {
				// 问题
				tg = result.get("tg").asText();
				// 答案
				da = result.get("da").asText();
				// 回答情况
				answer = result.get("answer").asText();
				// 答案分析
				dajx = result.get("dajx").asText();
				// 正确判断
				isTrue = result.get("is_true").asText();
				// 选择题选项
				option = new ArrayList<Map<String, String>>();
				// These are the choice options for the exercise, parsed the same way as in code 7.
				option = JsonUtil
						.node2pojo(
								result.get("option"),
								new TypeReference<ArrayList<Map<String, String>>>() {
								});

				break;

			}
			case 11: {
				imageUrls = new ArrayList<Map<String, String>>();
				
				// A new imageUrls list is built on each code 11 reply, so URLs from earlier
				// answers do not carry over.
				tg = result.get("tg").asText();
				// 答案
				da = result.get("zqda").asText();
				// 回答情况
				answer = result.get("xsda").asText();

				// 利用正则表达式获取图片url
				Pattern p = Pattern
						.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
				// The pattern captures the quoted src value of each img tag, in single or double
				// quotes. For example, <img class="a" src='x.png'> yields x.png, and an img tag
				// without a quoted src adds nothing.
				Matcher m = p.matcher(answer);
				while (m.find()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("url", m.group(1));
					imageUrls.add(map);

				}
				// 答案分析
				dajx = result.get("dajx").asText();
				
				break;

			}
			// Code 8 and any unmatched code end here, with only status and info updated.
			default:
				break;

			}
		}
	}

	public int getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public ArrayList<ObjListEntity> getList() {
		return list;
	}

	/**
	 * @return the preCouseInfo
	 */
	public ArrayList<Map<String, Object>> getPreCouseInfo() {
		return preCouseInfo;
	}

	/**
	 * @return the jkCouseInfo
	 */
	public ArrayList<Map<String, Object>> getJkCouseInfo() {
		return jkCouseInfo;
	}

	/**
	 * @return the jcHomeworkInfo
	 */
	public ArrayList<Map<String, String>> getJcHomeworkInfo() {
		return jcHomeworkInfo;
	}

	/**
	 * @return the kzHomeworkInfo
	 */
	public ArrayList<Map<String, String>> getKzHomeworkInfo() {
		return kzHomeworkInfo;
	}

	/**
	 * @return the fjInfo
	 */
	public ArrayList<Map<String, String>> getFjInfo() {
		return fjInfo;
	}

	/**
	 * @return the isSign
	 */
	public String getIsSign() {
		return isSign;
	}

	/**
	 * @return the materialInfo
	 */
	public Map<String, String> getMaterialInfo() {
		return materialInfo;
	}

	/**
	 * @return the option
	 */
	public ArrayList<Map<String, String>> getOption() {
		return option;
	}

	public ArrayList<Map> getCourseInfo() {
		return courseInfo;
	}

	/**
	 * An entry is null where the matching courseInfo item has no subexercises.
	 */
	public ArrayList<List<Map>> getXtzList() {
		return xtzList;
	}

	/**
	 * This is null until a code 11 reply succeeds.
	 */
	public List<Map<String, String>> getImageUrls() {
		return imageUrls;
	}

	/**
	 * @return the scHomeworkInfo
	 */
	public ArrayList<Map<String, String>> getScHomeworkInfo() {
		return scHomeworkInfo;
	}

}
