package cn.com.valvovel.par.academic.bean;

/**
 * One entry of a selection list: a subject from Parent/subjects, or a class built by
 * ExerWarnActivity. Only id and name are mapped from the JSON.
 */
public class ObjListEntity {

	// 学科或班级ID
	private String id;

	// 学科或班级名称
	private String name;

	public ObjListEntity() {
	}

	public ObjListEntity(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
