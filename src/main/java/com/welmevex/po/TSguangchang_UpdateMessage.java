/*
 * Holds five string fields for an update message, plus a merge helper that keeps the larger of a
 * stored number and a given one.
 */
package com.welmevex.po;

public class TSguangchang_UpdateMessage {
private String father_addres;
private String goodhuifu;
private String huifu;
private String tslookmath;
private String tui;
public String getFather_addres() {
	return father_addres;
}
public String getGoodhuifu() {
	return goodhuifu;
}
public String getHuifu() {
	return huifu;
}
public String getTslookmath() {
	return tslookmath;
}
/**
 * Returns "1" whenever tslookmath is null, and returns the field when only the argument is null;
 * otherwise it returns the larger of the two parsed as ints, and a tie returns the argument's int,
 * so "07" against "7" yields "7".
 */
public String getTslookmath(String tianshilookinmemory) {
	if(tianshilookinmemory==null||tslookmath==null){
		if(tslookmath==null){
			tianshilookinmemory="1";
		}else{
			tianshilookinmemory=tslookmath;
		}
	}else{
		String new_tsvalues="";
		// If either string is not an int, the catch leaves the argument unchanged, so "abc"
		// against a field of "5" returns "abc".
		try {
			int  tianshilookinmemory_int=Integer.parseInt(tianshilookinmemory);
			int  tslookmath_int=Integer.parseInt(tslookmath);			
			if(tslookmath_int>tianshilookinmemory_int){
				new_tsvalues=tslookmath_int+"";
			}else{
				new_tsvalues=tianshilookinmemory_int+"";
			}
			tianshilookinmemory=new_tsvalues;
		} catch (Exception e) {
		}
	}
	return tianshilookinmemory;
}
public String getTui() {
	return tui;
}
public void setFather_addres(String father_addres) {
	this.father_addres = father_addres;
}
public void setGoodhuifu(String goodhuifu) {
	this.goodhuifu = goodhuifu;
}
public void setHuifu(String huifu) {
	this.huifu = huifu;
}
public void setTslookmath(String tslookmath) {
	this.tslookmath = tslookmath;
}
public void setTui(String tui) {
	this.tui = tui;
}
	


}
