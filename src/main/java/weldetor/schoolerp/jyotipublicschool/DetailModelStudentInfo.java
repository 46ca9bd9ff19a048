/*
 * Holds one student record as six independent string fields, each read and written through its own
 * getter and setter pair. There is no validation, trimming or conversion, and every field stays
 * null until its setter is called.
 */
package weldetor.schoolerp.jyotipublicschool;

public class DetailModelStudentInfo {
	
	private String name;
	private String classDetail;
	private String rollNum;
	private String cdiaryId;
	private String father;
	private String enrollno;
	
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getClassDetail() {
		return classDetail;
	}
	public void setClassDetail(String classDetail) {
		this.classDetail = classDetail;
	}
	public String getRollNum() {
		return rollNum;
	}
	public void setRollNum(String rollNum) {
		this.rollNum = rollNum;
	}
	public String getCdiaryId() {
		return cdiaryId;
	}
	public void setCdiaryId(String cdiaryId) {
		this.cdiaryId = cdiaryId;
	}
	public String getFather() {
		return father;
	}
	public void setFather(String father) {
		this.father = father;
	}
	public String getEnrollno() {
		return enrollno;
	}
	public void setEnrollno(String enrollno) {
		this.enrollno = enrollno;
	}

	

}
