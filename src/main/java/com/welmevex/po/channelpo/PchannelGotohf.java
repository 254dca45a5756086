/*
 * A channel payload for a reply, carrying the reply text and id together with the text and id of
 * the post it belongs to; it can also turn its sender fields into an AndminUser.
 */
package com.welmevex.po.channelpo;

import com.welmevex.po.AndminUser;

import java.io.Serializable;

public class PchannelGotohf extends PchannelF  implements Serializable{
private String hfneirong;
private String hfnrid;
private String tsneirong;
private String tsnrid;
	public String getHfneirong() {
	return hfneirong;
}
public String getHfnrid() {
	return hfnrid;
}
public String getTsneirong() {
	return tsneirong;
}
public String getTsnrid() {
	return tsnrid;
}
/**
 * Builds a new AndminUser from doid, doname and the photo, and marks it as coming from a channel
 * reply; if this object arrived by deserialization, the transient photo is null and null is what
 * gets passed on.
 */
public AndminUser getUserForOpenHome(){
	AndminUser p=new AndminUser();
	p.setAppzhanghu(this.getDoid());
	p.setAppzhUsername(this.getDoname());
	p.setComeChannelHuifu(true);
	p.setZhanghutou(this.getUserphoto());
	return p;
}
public void setHfneirong(String hfneirong) {
	this.hfneirong = hfneirong;
}
public void setHfnrid(String hfnrid) {
	this.hfnrid = hfnrid;
}
public void setTsneirong(String tsneirong) {
	this.tsneirong = tsneirong;
}
public void setTsnrid(String tsnrid) {
	this.tsnrid = tsnrid;
}
public PchannelGotohf(String hfneirong){
	this.hfneirong=hfneirong;
}
public PchannelGotohf(){
	
}
@Override
public String toString() {
	return "PchannelGotohf [hfneirong=" + hfneirong + ", hfnrid=" + hfnrid
			+ ", tsneirong=" + tsneirong + ", tsnrid=" + tsnrid
			+ ", getDoname()=" + getDoname() + ", getMatrix()=" + getMatrix()
			+ ", getMatrix_do_id()=" + getMatrix_do_id() + ", getDoid()="
			+ getDoid() + "]";
}
}
