/*
 * A Parcelable box holding a list of Tsguangchang_huifu replies and a time string. They are
 * written as the list and then the string, and are read back in that same order.
 */
package com.welmevex.po.intentpo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.welmevex.po.Tsguangchang_huifu;

import java.util.ArrayList;

public class IntentBoxpo_tsview implements Parcelable{
	private ArrayList TSArrayAlls= new ArrayList();
	private String fistCreat_TheWindows_time;
	 public String getFistCreat_TheWindows_time() {
		return fistCreat_TheWindows_time;
	}
	public void setFistCreat_TheWindows_time(String fistCreat_TheWindows_time) {
		this.fistCreat_TheWindows_time = fistCreat_TheWindows_time;
	}
	public int getArraySize(){
			// Returns 0 instead of throwing when the list is null.
			if(TSArrayAlls!=null){
				return TSArrayAlls.size();
			}else{
				return 0;
			}
		}
		public Tsguangchang_huifu  getTS(int index){
			return (Tsguangchang_huifu) TSArrayAlls.get(index);
		}
		public ArrayList getTSArrayAlls() {
			return TSArrayAlls;
		}
		public void addTS(Tsguangchang_huifu ts){
			// contains uses Tsguangchang_huifu.equals, so a reply whose matrix_hfnrid matches one
			// already held is logged as a repeat and not added.
			if(TSArrayAlls.contains(ts)){
				Log.e("Intentboxpo"," addTS -->收到重复值 "+ts.toString());
			}else{
				TSArrayAlls.add(ts);
			}
		}

	public IntentBoxpo_tsview(Parcel in) {
		super();
		// The reply class loader is needed so that readArrayList can find the Tsguangchang_huifu
		// CREATOR for each element.
		this.TSArrayAlls=in.readArrayList(Tsguangchang_huifu.class.getClassLoader());
		this.fistCreat_TheWindows_time=in.readString();
		}

	@Override
	public int describeContents() {
		return 0;
	}
@Override
public void writeToParcel(Parcel dest, int flags) {
	dest.writeList(TSArrayAlls);
	dest.writeString(fistCreat_TheWindows_time);
}
public IntentBoxpo_tsview(){
	super();
	
}

public  final static Parcelable.Creator CREATOR=new IntentBoxpoTsviewCreator();
}
