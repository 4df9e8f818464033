/*
 * Holds one class identifier, bjid, through a getter and setter.
 */
package cn.com.valvovel.par.academic.bean;

public class ClazzInfo {
	
	//班级ID
	private String bjid;

	public String getBjid() {
		return bjid;
	}

	public void setBjid(String bjid) {
		this.bjid = bjid;
	}
	
	
}
