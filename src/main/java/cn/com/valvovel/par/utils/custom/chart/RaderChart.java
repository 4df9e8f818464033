/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.valvovel.par.utils.custom.chart;

public class RaderChart {
}
