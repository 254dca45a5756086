/*
 * A channel payload for one piece of content, adding its text, its id and a matrixNR string to the
 * base fields.
 */
package com.welmevex.po.channelpo;

import java.io.Serializable;

public class PchannelGotoCaina  extends PchannelF implements Serializable{
private String goodneirong;
private String goodnrid;
private String matrixNR;

public String getGoodneirong() {
	return goodneirong;
}
public String getGoodnrid() {
	return goodnrid;
}
public String getMatrixNR() {
	return matrixNR;
}
public void setGoodneirong(String goodneirong) {
	this.goodneirong = goodneirong;
}
public void setGoodnrid(String goodnrid) {
	this.goodnrid = goodnrid;
}
public void setMatrixNR(String matrixNR) {
	this.matrixNR = matrixNR;
}
@Override
public String toString() {
	// The output leaves out toleixing, matrix_lbs and the transient view and bitmap.
	return "PchannelGotoCaina [goodneirong=" + goodneirong + ", goodnrid="
			+ goodnrid + ", matrixNR=" + matrixNR + ", getDoname()="
			+ getDoname() + ", getMatrix()=" + getMatrix()
			+ ", getMatrix_do_id()=" + getMatrix_do_id() + ", getDoid()="
			+ getDoid() + "]";
}	
}
