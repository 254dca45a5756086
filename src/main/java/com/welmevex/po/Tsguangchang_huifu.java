/*
 * A reply record that extends TSguangchang and can travel in a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order: four strings, an int flag for isgood, then
 * matrix_lastnrid. equals judges identity by matrix_hfnrid alone, and the contains checks in
 * IntentBoxpo_tsview rely on this to drop repeated replies.
 */
package com.welmevex.po;

import android.os.Parcel;
import android.os.Parcelable;

public class Tsguangchang_huifu extends TSguangchang implements Parcelable{
private String matrix_hfdoid; 
private String matrix_hfnr; 
private String matrix_hfname; 
private String matrix_hfnrid;
private String hfct;
private boolean isgood=false;
private String matrix_lastnrid;
@Override
public String toString() {
	return "Tsguangchang_huifu [matrix_hfdoid=" + matrix_hfdoid
			+ ", matrix_hfnr=" + matrix_hfnr + ", matrix_hfname="
			+ matrix_hfname + ", matrix_hfnrid=" + matrix_hfnrid + ", hfct="
			+ hfct + ", isgood=" + isgood + ", matrix_lastnrid="
			+ matrix_lastnrid + "]";
}
public String getMatrix_lastnrid() {
	return matrix_lastnrid;
}
public void setMatrix_lastnrid(String matrix_lastnrid) {
	this.matrix_lastnrid = matrix_lastnrid;
}
public boolean isIsgood() {
	return isgood;
}
public void setIsgood(boolean isgood) {
	this.isgood = isgood;
}
public String getHfct() {
	return hfct;
}
public void setHfct(String hfct) {
	this.hfct = hfct;
}
public Tsguangchang_huifu(){
	
}
public Tsguangchang_huifu(Parcel in) {
	matrix_hfdoid=in.readString();
	matrix_hfnr=in.readString();
	matrix_hfname=in.readString();
	matrix_hfnrid=in.readString();
	
	// Any value other than 1 reads as false, which matches the 1 for true and 2 for false written
	// by writeToParcel.
	if(in.readInt()==1){
		isgood=true;
	}else{
		isgood=false;
	}
	// This is read last, after the flag, so that it lines up with the write order.
	matrix_lastnrid=in.readString();
}
public String getMatrix_hfdoid() {
	return matrix_hfdoid;
}
public String getMatrix_hfname() {
	return matrix_hfname;
}
public String getMatrix_hfnr() {
	return matrix_hfnr;
}
public String getMatrix_hfnrid() {
	return matrix_hfnrid;
}
public void setMatrix_hfdoid(String matrix_hfdoid) {
	this.matrix_hfdoid = matrix_hfdoid;
}
public void setMatrix_hfname(String matrix_hfname) {
	this.matrix_hfname = matrix_hfname;
}
public void setMatrix_hfnr(String matrix_hfnr) {
	this.matrix_hfnr = matrix_hfnr;
}
public void setMatrix_hfnrid(String matrix_hfnrid) {
	this.matrix_hfnrid = matrix_hfnrid;
}
@Override
public int describeContents() {
	return 0;
}
@Override
public void writeToParcel(Parcel dest, int flags) {
	// same order as the Parcel constructor reads
	dest.writeString(matrix_hfdoid);
	dest.writeString(matrix_hfnr);
	dest.writeString(matrix_hfname);
	dest.writeString(matrix_hfnrid);
	if(isgood){
		dest.writeInt(1);
	}else{
		dest.writeInt(2);
	}
	dest.writeString(matrix_lastnrid);
	
}

/**
 * 回复没有帖子 id，按回复 id 比较；否则所有回复都算相等，存状态时只留下第一条
 */
@Override
public boolean equals(Object obj) {
	// Two replies are equal when both matrix_hfnrid values are null or the two strings match;
	// every other field, including the text and isgood, is ignored, so a reply with the same id
	// but new text still counts as equal.
	return obj instanceof Tsguangchang_huifu && (matrix_hfnrid == null ? ((Tsguangchang_huifu) obj).matrix_hfnrid == null
			: matrix_hfnrid.equals(((Tsguangchang_huifu) obj).matrix_hfnrid));
}

/**
 * Lets Parcel.readArrayList and Intent extras rebuild replies through the Parcel constructor.
 */
public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	@Override
	public Tsguangchang_huifu createFromParcel(Parcel source) {
		return new Tsguangchang_huifu(source);
	}
	@Override
	public Tsguangchang_huifu[] newArray(int size) {
		return new Tsguangchang_huifu[size];
	}
};
}
