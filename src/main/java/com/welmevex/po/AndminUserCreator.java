/*
 * Rebuilds AndminUser objects from a Parcel by passing it to the AndminUser Parcel constructor,
 * and allocates AndminUser arrays of a requested size.
 */
package com.welmevex.po;

import android.os.Parcel;
import android.os.Parcelable;

/* 使实现Parcelable接口 的对象 Creator 静态对象*/
class AndminUserCreator implements Parcelable.Creator {

	@Override
	public AndminUser createFromParcel(Parcel source) {
		return new AndminUser(source);
	}

	@Override
	public AndminUser[] newArray(int size) {
		return new AndminUser[size];
	}

}
