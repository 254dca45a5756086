/*
 * Bundles a list of TSguangchang posts, a list of AndminUser entries, two int settings and a title
 * so they can be sent as one Parcelable. Both add methods skip an item the list already contains,
 * as judged by the element class's equals. The Parcel constructor must read in the order
 * writeToParcel writes: the post list, the typed user list, onclickRid, ifclickdMoshi, then
 * titilename.
 */
package com.welmevex.po.intentpo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;

import java.util.ArrayList;

public  class IntentBoxpo implements Parcelable{
private  ArrayList TSArrayAlls= new ArrayList();
private  ArrayList appAttributes= new ArrayList();
private  int onclickRid=0;
private int ifclickdMoshi=0;
private  String titilename;

	public int getIfclickdMoshi() {
	return ifclickdMoshi;
}



public void setIfclickdMoshi(int ifclickdMoshi) {
	this.ifclickdMoshi = ifclickdMoshi;
}
	public IntentBoxpo(){
		
	}
	public AndminUser getAppAttribute(int index) {
	// The cast is unchecked, and any index outside 0 to size minus 1 throws
	// IndexOutOfBoundsException.
	return (AndminUser) appAttributes.get(index);
}
public int getAppAttributeSize() {
	return appAttributes.size();
}
public TSguangchang getTS(int index){
		return (TSguangchang) TSArrayAlls.get(index);
	}

	public ArrayList getTSArrayAlls() {
	return TSArrayAlls;
}
	public int getTSArraySize(){
		return TSArrayAlls.size();
	}
	public IntentBoxpo(Parcel in) {
		super();
		// Replaces the field's initial list with the list read back; the TSguangchang class loader
		// lets each element be rebuilt by its class.
		this.TSArrayAlls=in.readArrayList(TSguangchang.class.getClassLoader());
		// readTypedList fills a list that already exists, so one has to be created first.
		this.appAttributes=new ArrayList();
		in.readTypedList(this.appAttributes, AndminUser.CREATOR);
		this.onclickRid=in.readInt();
		this.ifclickdMoshi=in.readInt();
		titilename=in.readString();
		}
    public void removeAll(){
    	TSArrayAlls.clear();
    }
	public void removeAppAttribute() {
		appAttributes.clear();
	}

	public void addAppAttribute(AndminUser appAttribute) {
		if(!appAttributes.contains(appAttribute)){
			appAttributes.add(appAttribute);
		}
	
	}
public int getOnclickRid() {
	return onclickRid;
}
public void setOnclickRid(int onclickRid) {
	this.onclickRid = onclickRid;
}
	public void addTS(TSguangchang ts){
		// Same duplicate check as addAppAttribute.
		if(!TSArrayAlls.contains(ts)){
			TSArrayAlls.add(ts);
		}
	}
	
	


    public String getTitilename() {
	return titilename;
}
public void setTitilename(String titilename) {
	this.titilename = titilename;
}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(TSArrayAlls);
		// read back with readTypedList
		dest.writeTypedList(appAttributes);
		dest.writeInt(onclickRid);
		dest.writeInt(ifclickdMoshi);
		dest.writeString(titilename);
	}
	public  final static Parcelable.Creator CREATOR=new IntentBoxpoCreator();
}
