/*
 * Location callback that copies each fix into static fields on Main_ac: latitude into lbsx,
 * longitude into lbsy, and the address string into addres. onReceivePoi does nothing.
 */
package com.welmevex.ActivityM;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener
{
	final Main_ac mainAc;

	LocationReceiver(Main_ac mainAc)
	{
		this.mainAc = mainAc;
	}

	@Override
	public void onReceiveLocation(BDLocation location)
	{
		if (location != null)
		{
			// coordinates are only taken over when the latitude is a real value
			if (location.getLatitude() != Double.MIN_VALUE)
			{
				Main_ac.lbsx = location.getLatitude();
				Main_ac.lbsy = location.getLongitude();
			}
			String addr = location.getAddrStr();
			Log.d(" mainac ", "addres -> " + addr + " - " + Main_ac.lbsx + " x-y " + Main_ac.lbsy + " father LBS->" + Main_ac.lbs);
			// Main_ac.addres must be non-null here. A new address is taken only if it is at least
			// as long as the stored one: against 12 stored characters, an 11-character address is
			// ignored and a 12-character one replaces it.
			if (addr != null && addr.length() > Main_ac.addres.length() - 1)
			{
				Main_ac.addres = addr;
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation location)
	{

	}
}
