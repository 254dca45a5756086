/*
 * Does the same job as AndminUserCreator: it reads an AndminUser through its Parcel constructor
 * and sizes AndminUser arrays.
 */
package com.welmevex.po;

import android.os.Parcel;
import android.os.Parcelable;

class AndminUserParcelCreator implements Parcelable.Creator {

	@Override
	public AndminUser createFromParcel(Parcel source) {

		return new AndminUser(source);
	}

	@Override
	public AndminUser[] newArray(int size) {

		return new AndminUser[size];
	}

}
