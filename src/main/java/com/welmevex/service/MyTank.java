/*
 * Pairs an integer id with a raw Map of parameters; equality and hashing look only at the id, so
 * instances with different maps compare equal.
 */
package com.welmevex.service;

import java.util.Map;

public class MyTank {

	private Map myTankParam;// 集合抽取的缓存
	private int mytankID;// 专区

	public MyTank(int mytankID, Map myTankParam) {
		this.mytankID = mytankID;
		this.myTankParam = myTankParam;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison means an instance of a subclass never equals a MyTank.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		MyTank other = (MyTank) obj;
		if (this.getMytankID() != other.getMytankID()) {
			return false;
		} else {
			return true;
		}

	}

	// 与 equals 一致：只看任务号
	@Override
	public int hashCode() {
		return mytankID;
	}

	public Map getMyTankParam() {
		return myTankParam;
	}

	public int getMytankID() {
		return mytankID;
	}

	public void setMyTankParam(Map myTankParam) {
		this.myTankParam = myTankParam;
	}

	/**
	 * Changing the id of an instance held in a hash-based collection moves its hash away from its
	 * bucket.
	 */
	public void setMytankID(int mytankID) {
		this.mytankID = mytankID;
	}

	@Override
	public String toString() {
		return "MyTank [mytankID=" + mytankID + ", myTankParam=" + myTankParam + "]";
	}

}
