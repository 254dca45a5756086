/*
 * The creator stored in IntentBoxpo_tsview.CREATOR; it rebuilds the box through its Parcel
 * constructor and allocates arrays of the box.
 */
package com.welmevex.po.intentpo;

import android.os.Parcel;
import android.os.Parcelable;

class IntentBoxpoTsviewCreator implements Parcelable.Creator {

	@Override
	public IntentBoxpo_tsview createFromParcel(Parcel source) {
		return new IntentBoxpo_tsview(source);
	}

	@Override
	public IntentBoxpo_tsview[] newArray(int size) {
		return new IntentBoxpo_tsview[size];
	}

}
