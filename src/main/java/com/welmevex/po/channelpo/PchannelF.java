/*
 * A serializable base for objects passed between channel screens. It carries an id, a type, a name
 * and a few string attributes, and also holds a view and a bitmap that stay only in memory.
 */
package com.welmevex.po.channelpo;

import android.graphics.Bitmap;
import android.view.View;

import java.io.Serializable;

public class PchannelF implements Serializable{
	private String matrix;
	private String toleixing;
	private String doname;
	/**
	 * This field starts as an empty string rather than null, unlike the other string fields, so
	 * getMatrix_do_id returns "" until it is set.
	 */
	private String matrix_do_id="";
	private String doid;
	private String matrix_lbs;
	public String getDoid() {
		return doid;
	}
	public String getDoname() {
		return doname;
	}
	public String getMatrix() {
		return matrix;
	}
	public String getMatrix_do_id() {
		return matrix_do_id;
	}
	public String getMatrix_lbs() {
		// An empty string is treated the same as null, so setting "" still gives the default.
		if(matrix_lbs==null||matrix_lbs.length()==0){
			return "99";//默认定位时是99
		}
		return matrix_lbs;
	}
	public View getOnwindows() {
		return onwindows;
	}
	public String getToleixing() {
		return toleixing;
	}
	public Bitmap getUserphoto() {
		return userphoto;
	}
	public void setDoid(String doid) {
		this.doid = doid;
	}
	public void setDoname(String doname) {
		this.doname = doname;
	}
	public void setMatrix(String matrix) {
		this.matrix = matrix;
	}
	public void setMatrix_do_id(String matrix_do_id) {
		this.matrix_do_id = matrix_do_id;
	}
	public void setMatrix_lbs(String matrix_lbs) {
		this.matrix_lbs = matrix_lbs;
	}
	public void setOnwindows(View onwindows) {
		this.onwindows = onwindows;
	}
	public void setToleixing(String toleixing) {
		this.toleixing = toleixing;
	}
	public void setUserphoto(Bitmap userphoto) {
		this.userphoto = userphoto;
	}
	// 视图与图片不能序列化，随 Intent 传递时不带上
	private transient View onwindows;
	/**
	 * After deserialization both transient fields come back null, so getOnwindows and getUserphoto
	 * return null on the receiving side.
	 */
	private transient Bitmap userphoto;
	public PchannelF(String doid,String toleixing){
		this.doid=doid;
		this.toleixing=toleixing;
	}
	public PchannelF(){
		
	}

}
