/*
 * The creator stored in IntentBoxpo.CREATOR; it rebuilds an IntentBoxpo through its Parcel
 * constructor and allocates IntentBoxpo arrays.
 */
package com.welmevex.po.intentpo;

import android.os.Parcel;
import android.os.Parcelable;

	class IntentBoxpoCreator implements Parcelable.Creator{

		@Override
		public IntentBoxpo createFromParcel(Parcel source) {
			return new IntentBoxpo(source);
		}

		@Override
		public IntentBoxpo[] newArray(int size) {
			return new IntentBoxpo[size];
		}
	
		
	}
