package cn.com.valvovel.par.utils;

import android.graphics.Color;

/**
 * 图表和科目的颜色(ARGB)
 */
public class Colors {

	/** 科目颜色,按 position % 9 取 */
	public static final int[] colors = { Color.rgb(75, 199, 199),
			Color.rgb(255, 153, 51), Color.rgb(102, 153, 255),
			Color.rgb(255, 102, 102), Color.rgb(153, 204, 51),
			Color.rgb(204, 102, 204), Color.rgb(255, 204, 0),
			Color.rgb(0, 153, 153), Color.rgb(153, 102, 51) };

	/** 柱状图: 孩子成绩,班级平均,班级最高,班级最低,年级最高 */
	public static final int[] barColors = { Color.rgb(75, 199, 199),
			Color.rgb(255, 153, 51), Color.rgb(153, 204, 51),
			Color.rgb(255, 102, 102), Color.rgb(102, 153, 255) };

	/** 分数段饼图 */
	public static final int[] pieColors = { Color.rgb(75, 199, 199),
			Color.rgb(255, 153, 51), Color.rgb(102, 153, 255),
			Color.rgb(255, 102, 102), Color.rgb(153, 204, 51),
			Color.rgb(204, 102, 204), Color.rgb(255, 204, 0) };

	/** 统计饼图 */
	public static final int[] pieColorsForStatistics = {
			Color.rgb(75, 199, 199), Color.rgb(255, 102, 102) };

	/** 雷达图: 个人成绩,平均成绩 */
	public static final int[] radarColors = { Color.rgb(75, 199, 199),
			Color.rgb(255, 153, 51) };
}
