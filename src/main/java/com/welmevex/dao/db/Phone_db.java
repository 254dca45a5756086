/*
 * Stores app data in one SQLite database through the Pdb helper, behind a process-wide singleton.
 * Login rows live in the "denglu" table, and each account has its own posts, replies and "tread"
 * records in tables named by a fixed prefix plus an account suffix. creattab must run before the
 * data methods, since it asks the helper to prepare the suffixed tables and assigns the database
 * handle they use; readtab can swap in a readable handle instead. Queries share one cursor field
 * and close any cursor still open before reusing it. Most methods catch exceptions, print them and
 * return a fallback value such as null, false, zero or an empty string instead of throwing.
 */
package com.welmevex.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;
import android.util.Log;

import com.welmevex.po.TSguangchang;
import com.welmevex.po.Tsguangchang_huifu;
import com.welmevex.service.WebZYService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class Phone_db {
	/**
	 * Table name prefixes: appending an account string gives that account's table, so "tansuo"
	 * plus the account names its posts table, and the other two name its replies and tread
	 * records.
	 */
	private static final String tansuo_tab = "tansuo";
	protected static final String tansuo_huifu_tab = "tansuohuifu";
	protected static final String tansuotui_tab = "tansuotui";
	/**
	 * Stays null until creattab or readtab assigns it, so a data method called earlier hits a null
	 * handle.
	 */
	private SQLiteDatabase database;
	private static Phone_db instance = null;
	private Pdb helper;

	private Phone_db(Context context, String dbname) {
		helper = Pdb
				.getinstance(context, dbname);
	}
	/**
	 * One cursor shared by every query method, so each query replaces whatever cursor the previous
	 * call left in this field.
	 */
	private Cursor cursor;
	
	/**
	 * Does nothing when the cursor is null or already closed, so it can be called before any
	 * query.
	 */
	private void closeCursor() {
		if (null != cursor) {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	
	/**
	 * The first call builds the instance from its context and database name; later calls return
	 * that same instance and do not use their arguments, so another dbname cannot open a second
	 * database.
	 */
	public static Phone_db getInstance(Context context, String dbname) {
		if (instance == null) {
			instance = new Phone_db(context, dbname);
		}
		return instance;
	}

	/**
	 * Closes the cursor, then the handle, then the helper; any exception, such as a null handle
	 * when creattab never ran, is printed and swallowed.
	 */
	public void close() {
		try {
			if (null != cursor) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
			database.close();
			helper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 创建表，好似打开数据库
	 */
	public void creattab(String tableSuffix, boolean tansuoEnabled) {
		if (null != helper) {
			try {
				// The helper receives the suffix and flag before any handle is fetched.
				helper.sqlcreat(tableSuffix, tansuoEnabled);
				// An already open handle is kept; otherwise a writable handle is fetched and the
				// helper's onCreate runs on it.
				if (null != database && database.isOpen()) {

				} else {
					database = helper.getWritableDatabase();
					helper.onCreate(database);
				}
				// With tansuoEnabled set, onCreate runs on the handle even when it was already
				// open.
				if (tansuoEnabled) {
					helper.onCreate(database);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 删除用户历史数据表
	 */
	public void deleteHistory( String appzhang) {
		// Removes every row from the account's post and reply tables but leaves the tables in
		// place; nothing is caught here, so a failure reaches the caller.
		database.delete(tansuo_tab + appzhang, null, null);
		database.delete(tansuo_huifu_tab + appzhang, null, null);
	}
	/**
	 * 删除用户历史数据表
	 */
	public void deleteHistoryDeprecated(String appzhang) {
		try {
			// Only posts with a nonzero il, the flag set by updateTSMessage, are deleted, together
			// with their replies.
			cursor = database.query(tansuo_tab + appzhang, new String[] {
					"il", "tsid" }, null, null, null, null, null);
			if (cursor != null) {
				ArrayList<String> array = new ArrayList<String>();
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					int il = cursor.getInt(cursor.getColumnIndex("il"));
					if (il != 0) {
						String tsid = cursor.getString(cursor
								.getColumnIndex("tsid"));
						array.add(tsid);
					}
				}
				// Ids are collected and the cursor closed before any delete, so rows are not
				// removed while the cursor is still walking them.
				cursor.close();
				for (String tsid : array) {
					database.delete(tansuo_tab + appzhang, "tsid = ? ",
							new String[] { tsid });
					// Reply rows point to their post through mx, which holds the post's tsid.
					database.delete(tansuo_huifu_tab + appzhang, "mx = ? ",
							new String[] { tsid });
				}
			}
		} catch (Exception e) {
			if (null != cursor) {
				cursor.close();
			}
			e.printStackTrace();
		}
	}
	/**
	 * 删除用户历史头条的数据
	 */
	public boolean deleteTs(String appzhanghu,String tsid) {

		// b is never changed, so the result is true whether or not the deletes succeed; failures
		// are only printed.
		boolean b = true;
		try {
			database
					.delete(tansuo_tab + appzhanghu, "tsid = ? ", new String[] { tsid });
			database.delete(tansuo_huifu_tab + appzhanghu, "mx = ? ",
					new String[] { tsid });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

	/**
	 * 获取用户图像
	 */
	public Bitmap getUserBitmap(String dengluid) {
		// Decodes the denglutab blob of the first row matching dengluid. No matching row or a NULL
		// blob raises an exception here, and the result is then null.
		Bitmap bitmap = null;
		closeCursor();
		try {
			String[] columns = new String[] { "denglutab" };
			String selection = "dengluid = ?";
			String[] selectionArgs = new String[] { dengluid };
			cursor = database.query("denglu", columns, selection,
					selectionArgs, null, null, null);
			cursor.moveToFirst();
			byte[] blob = cursor.getBlob(cursor.getColumnIndex("denglutab"));
			bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
		} catch (Exception e) {
			if (cursor.isClosed()) {
				cursor.close();
			}
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Returns true only when both helper and handle exist and the handle is open.
	 */
	public boolean isclose() {
		if (database == null || helper == null) {
			return false;
		}

		return database.isOpen();
	}

	public void readtab() {
		if (database != null)
			database.isOpen();

		// Replaces the handle with the helper's readable database, whatever handle was held
		// before.
		database = helper.getReadableDatabase();
	}

	/**
	 * 保存回复
	 * 
	 * @param appzhanghu应用帐号
	 * @param mx主题ID
	 * @param comphoneid
	 *            号码手机
	 * @param huifuneirong回复内容
	 * @param huifuid15位识别号
	 * @param nimecheng名称
	 */
	public void saveHuifu(String appzhanghu, String mx, String comphoneid,
			String huifuneirong, String huifuid15, String nimecheng,String tansuoid) {
		// The reply row stores the post id in mx, which selectHuifu later filters on.
		ContentValues c = new ContentValues();
		c.put("mx", mx);
		c.put("tansuoid", tansuoid);
		c.put("comwhyphoneid", comphoneid);
		c.put("neirong", huifuneirong);
		c.put("hfnrid", huifuid15);
		c.put("nm", nimecheng);

		try {
			StringBuffer sql = new StringBuffer();
			// The post's reply count hl goes up by one before the reply is inserted, for example
			// from 2 to 3. The two writes share no transaction: a failing update skips the insert,
			// but a failing insert leaves the count raised.
			sql.append(" UPDATE " + Phone_db.tansuo_tab + appzhanghu).append(
					" SET ").append("hl").append(" = ").append(
					"hl + 1").append(" WHERE ").append("tsid").append(
					" = ? ");
			database.execSQL(sql.toString(), new Object[] { mx });

			database.insert(Phone_db.tansuo_huifu_tab + appzhanghu, null, c);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 保存第一次登陆信息
	 * 
	 */
	public boolean savedenglu(String mynumber) {
		// Creates the login row with a default name, bg 1 (the open state read by selectIsOpenWhy)
		// and gzl "0".
		boolean b = true;
		ContentValues c = new ContentValues();
		Long rowId = (long) 0;
		try {
			c.put("dengluid", mynumber);
			c.put("dengluusname", "路人");
			c.put("bg", 1);
			c.put("gzl", "0");
			 rowId = database.insert("denglu", null, c);
		} catch (Exception e) {
			b = false;
			e.printStackTrace();
		}
		// insert returns -1 on failure and rowId stays 0 after an exception, so the result is true
		// only for a positive row id.
		if (rowId > 0) {
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	/**
	 * 更新密码
	 * 
	 * @param logingname
	 * @param password
	 */
	public void savelogingpw(String logingname, String password) {
		// A null password skips the update; if no row has this dengluid, nothing changes.
		if (password != null) {
			ContentValues c = new ContentValues();
			try {
				c.put("bbpp", password);
				database.update("denglu", c, "dengluid = ? ",
						new String[] { logingname });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取保存的密码，无记录返回 null
	 */
	public String selectlogingpw(String logingname) {
		// Returns bbpp from the first matching row; null when no row matches, when the column is
		// NULL, or on error.
		String pw = null;
		closeCursor();
		try {
			cursor = database.query("denglu", new String[] { "bbpp" },
					"dengluid = ? ", new String[] { logingname }, null, null, null);
			if (cursor.moveToFirst())
				pw = cursor.getString(0);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pw;
	}

	/**
	 * 
	 * @param mx
	 *            表名后缀
	 * @param tsid
	 *            ID
	 * @param neirong
	 *            内容
	 * @param creattime
	 *            发表时间
	 */
	public boolean savets(String mx, String tsid, String neirong,
			String creattime,String tansuoLX,String timeout,String time,
			String Image1,String Image2,String Image3) {
		boolean b = false;
		ContentValues c = new ContentValues();
		// Null image paths are stored as the string "29" rather than NULL, so every new row has
		// all three path columns filled.
		if(null==Image1){
			Image1="29";
		}
		if(null==Image2){
			Image2="29";
		}
		if(null==Image3){
			Image3="29";
		}
		c.put("tsid", tsid);
		c.put("tsnr", neirong);// 探索点内容
		c.put("ct", creattime);// 探索点被创建的时间
		c.put("lx", tansuoLX);// 类型
		
		c.put("lt", timeout);// 存活时间
		// The tread count tl, reply count hl and flag il all start at 0; later updates raise tl
		// and hl and set il to 1.
		c.put("tl", 0);// 被踩数量
		c.put("hl", 0);// 回复数量

		c.put("il", 0);// 自己是否跳过
		c.put("day", time);
		
		c.put("photopath1", Image1);
		c.put("photopath2", Image2);
		c.put("photopath3", Image3);
		try {
			Log.w("db","储存消息 "+mx +" -- "+c.toString());
			// insert returns -1 on failure, so b is true only when a row was added.
			b = database.insert(tansuo_tab + mx, null, c) != -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * 踩 创建时间方式
	 */
	public void updateTSImTui(String neirongid, String appzhanghu) {
		// Adds one to tl on the post whose tsid matches; with no matching row nothing changes.
		try {
			StringBuffer sql = new StringBuffer();
			sql.append(" UPDATE " + Phone_db.tansuo_tab + appzhanghu).append(
					" SET ").append("tl").append(" = ").append("tl + 1")
					.append(" WHERE ").append("tsid").append(" = ?");
			database.execSQL(sql.toString(), new Object[] { neirongid });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 更新踩 喜欢和回复的内容
	 */
	
	public void updateTSGoodHf(String appzh,String tsid,String good) {
		// Overwrites the good column of one post; selectIMts copies it into goodhuifu.
		ContentValues c = new ContentValues();
		try {
			c.put("good",good);
			database.update(Phone_db.tansuo_tab + appzh, c, "tsid = ? ",
					new String[] { tsid });
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * 将该条探索点标记为 il = 1
	 */
	public void updateTSMessage(String tsid,String appzhanghu) {
		// Once il is 1, selectImtsISLove no longer counts the post and deleteHistoryDeprecated
		// deletes it.
		ContentValues cv = new ContentValues();
		try {
			cv.put("il", 1);
			database.update(Phone_db.tansuo_tab + appzhanghu, cv, "tsid = ? ",
					new String[] { tsid });
		} catch (Exception e) {
			Log.e("phone db "," updateDengluMessage  ");
			e.printStackTrace();
		}
	
		
	}
	/**
	 * Overwrites gzl, which savedenglu sets to "0" on the new row.
	 */
	public void updateUserLookMath(String dengluid, String lookMath) {
		ContentValues c = new ContentValues();
		c.put("gzl", lookMath);
		try {
			database.update("denglu", c, "dengluid = ? ",
					new String[] { dengluid });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 记录用户踩过的内容
	 */
	public void savetui(String appzhanghu, String tuiId) {
		// Adds one tuinrid row to the account's tread table; selectIstui reports whether such a
		// row exists.
		ContentValues c = new ContentValues();
		c.put("tuinrid", tuiId);
		try {
			database.insert(tansuotui_tab + appzhanghu, null, c);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 好友拉取信息
	 * 
	 */
	public ArrayList selectIMts(String appzhanghu) {
		// Builds one object per row of the account's post table, in the order the query returns
		// them. An empty table gives an empty list; an error gives null.
		ArrayList<TSguangchang> array = null;
		closeCursor();
		try {
			String[] columns = new String[] { "tsid", "tsnr", "ct", "lx",
					"tl", "hl", "lt", "il", "good", "day", "photopath1", "photopath2","photopath3" };
			cursor = database.query(tansuo_tab + appzhanghu, columns, null,
					null, null, null, null);
			if (cursor == null) {
				return null;
			}
			array = new ArrayList<TSguangchang>();
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				int tl = cursor.getInt(cursor.getColumnIndex("tl"));
				int hl = cursor.getInt(cursor.getColumnIndex("hl"));
				String tsid = cursor.getString(cursor.getColumnIndex("tsid"));
				String tsnr = cursor.getString(cursor.getColumnIndex("tsnr"));
				String ct = cursor.getString(cursor.getColumnIndex("ct"));
				// The account comes from the argument, not from a column.
				String zhanghu = appzhanghu;
				int il = cursor.getInt(cursor.getColumnIndex("il"));
				String lt = cursor.getString(cursor.getColumnIndex("lt"));
				String good = cursor.getString(cursor.getColumnIndex("good"));
				String day = cursor.getString(cursor.getColumnIndex("day"));
				String pathimage1= (cursor.getString(cursor.getColumnIndex("photopath1")));
				String pathimage2= (cursor.getString(cursor.getColumnIndex("photopath2")));
				String pathimage3= (cursor.getString(cursor.getColumnIndex("photopath3")));
				TSguangchang ts = new TSguangchang();
				ts.setAppzhanghu(zhanghu);
				ts.setNeirongid(tsid);
				ts.setNeirong(tsnr);
				ts.setCtime(ct);
				// Counts become strings, so an hl of 3 is set as "3".
				ts.setHuifuL(hl+"");
				ts.setTuiL(tl+"");
				ts.setIsKillAppLocal(il);
				ts.setDieingtime(lt);
				ts.setGoodhuifu(good);
				ts.setThePhoneIsKillDady(day);
				ts.setBitmap_ts_photo_PATH_Image_One(pathimage1);
				ts.setBitmap_ts_photo_PATH_Image_Two(pathimage2);
				ts.setBitmap_ts_photo_PATH_Image_Three(pathimage3);
				array.add(ts);
			}
		} catch (Exception e) {
			cursor.close();
			e.printStackTrace();
			return null;
		}
		cursor.close();
		return array;

	}
	/**
	 * 查询个数
	 * @param tb
	 * @param n
	 * @return
	 */
	public int selectjige(String tb,int n){
		// Counts rows of table tb by stepping a one-column cursor to its end: n 1 reads commid, 2
		// dengluid, 3 friendid. A table with three rows gives 3; a column missing from tb makes
		// the query throw, and 0 is returned.
		int i=0;
		closeCursor();
		try{
			switch (n) {
			case 1:
				cursor  = database.query(tb, new String[] { "commid" }, null, null,
						null, null, null);
				break;
			case 2:
				cursor  = database.query(tb, new String[] { "dengluid" }, null, null,
						null, null, null);
				break;
			case 3:
				cursor  = database.query(tb, new String[] { "friendid" }, null, null,
						null, null, null);
				break;
			default:
				break;
			}
		
			if (cursor != null) {
				while (cursor.moveToNext()) {
					i++;
				}
				cursor.close();
			}
		}catch(Exception e){
			if (null!=cursor) {
				cursor.close();
			}
			e.printStackTrace();
		}
		return i;
		}

	/**
	 * 拉取个数
	 * 
	 * @param data
	 * @return
	 */
	public int selectImtsISLove(String data) {
		// Counts posts with il 0 and a non-empty lt, using lt as a whole number. A post counts
		// when WebZYService.doOutTimes, given its creation time and the current time, returns a
		// value other than -1 that is below lt: with lt "30", a result of 12 counts and 45 does
		// not.
		int ilva = 0;
		closeCursor();
		try {
			cursor = database.query(tansuo_tab + data, new String[] {
					"il", "lt", "ct" }, null, null, null, null, null);
			if (cursor != null) {
				if (cursor != null) {
					Time t = new Time();
					t.setToNow();
					int mHour = t.hour;
					int mMinute = t.minute;
					int mSecond = t.second;
					// The current time is built without zero padding, so 9:05:03 becomes "9:5:3".
					String sntTime = new StringBuilder().append(mHour)
							.append(":").append(mMinute).append(":").append(
									mSecond).toString();
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						int il = cursor.getInt(cursor.getColumnIndex("il"));
						if (il == 0) {
							String lt = cursor.getString(cursor
									.getColumnIndex("lt"));
							String innTime = cursor.getString(cursor
									.getColumnIndex("ct"));
							if (lt != null) {
								if (lt.length() > 0) {
									// A non-numeric lt throws here, and the catch then resets the
									// whole count to 0.
									int publictime = Integer.parseInt(lt);
									int n = WebZYService.doOutTimes(
											innTime, sntTime);
									if (n != -1) {
										if (n < publictime) {
											ilva += 1;
										}
									}
								}
							}
						}
					}

					cursor.close();
				}
			}
		} catch (Exception e) {
			if (null != cursor) {
				cursor.close();
			}
			e.printStackTrace();
			ilva = 0;
		}
		return ilva;
	}

	/**
	 * APP打开关闭状态
	 */
	public boolean selectIsOpenWhy(String userphone) {
		// Starts true and keeps that value when no row matches or an error occurs.
		boolean b = true;
		int fg = 1;
		closeCursor();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("dengluid").append(" = ?  ");
			String[] array = new String[] { "bg" };
			cursor = database.query("denglu", array, sql
					.toString(), new String[] { userphone }, null,
					null, null);
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					// With several matching rows, the last row's bg wins; the result is true only
					// when that value is 1 (updateDengluMessage stores 1 or 2).
					fg = cursor.getInt(cursor.getColumnIndex("bg"));
				}
				b = fg == 1;
			}

		} catch (Exception e) {
			e.printStackTrace();
			b = true;
		}
		return b;
	}
	/**
	 * 判断用户是否踩过tsid
	 *
	 */
	public boolean selectIstui(String appzhanghu, String tsid) {
		closeCursor();
		boolean b = false;
		try {
			String[] array = new String[] { "tuinrid" };
			String table =  tansuotui_tab+ appzhanghu;
			String selection = "tuinrid = ? ";
			String[] selectionArgs = new String[] { tsid };
			cursor = database.query(table, array,selection,selectionArgs,
					null, null, null);
			if (cursor != null) {
				// True when at least one tread row for this account holds tsid.
				b = cursor.moveToNext();
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public String selectAndminLBS_FATHER( String search) {
		// Returns the lbs of the matching login row; a NULL column, no matching row or an error
		// all give "".
		String lbs = "";
		closeCursor();
		try {
			String[] columns = new String[] { "lbs" };
			String selection = "dengluid = ?";
			String[] selectionArgs = new String[] { search };
			cursor = database.query("denglu", columns, selection,
					selectionArgs, null, null, null);
			cursor.moveToFirst();
			lbs = cursor.getString(cursor.getColumnIndex("lbs"));
			cursor.close();
			if (null == lbs) {
				lbs = "";
			}
		} catch (Exception e) {
			if (cursor.isClosed()) {
				cursor.close();
			}
			lbs = "";
		}
		return lbs;
	}

	/**
	 * Returns {x, y} from the matching login row; no matching row or an error gives {0, 0}.
	 */
	public double[] selectAndminLBS( String search) {
		closeCursor();
		double[] ds = null;
		try {
			String[] columns = new String[] { "x", "y" };
			String selection = "dengluid = ?";
			String[] selectionArgs = new String[] { search };
			cursor = database.query("denglu", columns, selection,
					selectionArgs, null, null, null);
			cursor.moveToFirst();
			double x = cursor.getDouble(cursor.getColumnIndex("x"));
			double y = cursor.getDouble(cursor.getColumnIndex("y"));
			ds = new double[] { x, y };
			cursor.close();
		} catch (Exception e) {
			cursor.close();
			e.printStackTrace();
			ds = new double[2];
			ds[0] = 0;
			ds[1] = 0;
		}
		return ds;
	}

	/**
	 * 返回当前姓名
	 * 
	 * @param search
	 * @return
	 */
	public String selectAndminName( String search) {
		// Returns the matching row's dengluusname, or null when it is NULL, when no row matches,
		// or on error.
		String name = null;
		closeCursor();
		try {
			String[] columns = new String[] { "dengluusname" };
			String selection = "dengluid = ?";
			String[] selectionArgs = new String[] { search };
			cursor = database.query("denglu", columns, selection,
					selectionArgs, null, null, null);
			cursor.moveToFirst();
			name = cursor.getString(cursor.getColumnIndex("dengluusname"));
			if (null == name) {
				name = null;
			} else {
				cursor.close();
			}
		} catch (Exception e) {
			cursor.close();
			e.printStackTrace();
			name = null;
		}

		return name;
	}

	/**
	 * 查看跟谁的回复 / 回复列表
	 * 
	 * @param appzhanghu
	 * @param mx
	 * @return
	 */
	public ArrayList selectHuifu( String appzhanghu, String mx) {
		// Collects the replies whose mx equals the given post id, copying name, sender id, text
		// and reply id into each object.
		ArrayList<Tsguangchang_huifu> array = null;
		closeCursor();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("mx").append(" = ?  ");
			String[] allhuifu = new String[] { "tansuoid", "comwhyphoneid",
					"hfnrid", "neirong", "nm" };

			cursor = database.query(tansuo_huifu_tab + appzhanghu, allhuifu,
					sql.toString(), new String[] { mx }, null, null, null);
			if (null == cursor) {
				return null;
			}
			array = new ArrayList<Tsguangchang_huifu>();
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				String who = cursor.getString(cursor.getColumnIndex("nm"));
				String hfdoid = cursor.getString(cursor
						.getColumnIndex("comwhyphoneid"));
				String nr = cursor
						.getString(cursor.getColumnIndex("neirong"));
				String nrid = cursor
						.getString(cursor.getColumnIndex("hfnrid"));
				Tsguangchang_huifu h = new Tsguangchang_huifu();
				h.setMatrix_hfname(who);
				h.setMatrix_hfdoid(hfdoid);
				h.setMatrix_hfnr(nr);
				h.setMatrix_hfnrid(nrid);
				array.add(h);
			}

		} catch (Exception e) {
			cursor.close();
			e.printStackTrace();
			return null;
		}
		cursor.close();
		// An empty result becomes null, so callers get null both for no replies and for an error.
		if (array.size() < 1) {
			array = null;
		}
		return array;
	}

	/**
	 * 判断 denglu 表中是否存在该值（按 indexid 选择列）
	 */
	public boolean selectsOncolumnIndex(String dengluid,int indexid) {
		// indexid picks the column as in selectjige (1 commid, 2 dengluid, 3 friendid); the result
		// is true when any denglu row has that column equal to the value.
		Boolean found=false;
		closeCursor();
		String column = null ;
		switch (indexid) {
		case 1:
			column="commid";
			break;
		case 2:
			column="dengluid";
			break;
		case 3:
			column="friendid";
			break;
		default:
			break;
		}
		try {
				cursor =database.query("denglu", null, column+" = ? ", new String[] { dengluid }, null, null, null);
			if (null == cursor) {
				return false;
			}else{
				 found = cursor.moveToNext();
				 cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return found;
		}

	/**
	 * 通用保存方法
	 */
	public boolean tongyongsave(String fieldsid[],String value[], boolean isBitmap, Bitmap image, String table) {
		// 首先将附加属性放入ContentValues中
		ContentValues cv = new ContentValues();
		// fieldsid and value are parallel arrays; fieldsid needs at least as many entries as
		// value.
		for (int i = 0; i < value.length; i++) {
			cv.put(fieldsid[i], value[i]);
			// With isBitmap set and a non-null image, each pass stores the PNG bytes under the
			// column named by value[i], so the image is compressed once per entry.
			if (isBitmap) {
				ByteArrayOutputStream baos = null;
				if (image != null) {
					if (isBitmap) {
						baos = new ByteArrayOutputStream();
						image.compress(Bitmap.CompressFormat.PNG, 100, baos);
					}
					byte[] bs = baos.toByteArray();
					cv.put(value[i], bs);
				}
			}
		}

		// Nothing is caught here; a positive row id gives true, and -1 from a failed insert gives
		// false.
		long rowId = database.insert(table, null, cv);
		if (rowId > 0) {
			return true;
		}
		return false;
	}

	public  void setUserBitmap(
			String dengluid, Bitmap bitmap) {
		ContentValues c = new ContentValues();
		ByteArrayOutputStream b = null;
		try {
			b = new ByteArrayOutputStream();
			// Stores the bitmap as PNG bytes in denglutab, which getUserBitmap decodes; a null
			// bitmap throws here and nothing is written.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);

			c.put("denglutab", b.toByteArray());
			database.update("denglu", c, "dengluid = ? ", new String[] { dengluid });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean updateDengluMessage(String
			 dengluid, String name,String userphone,String zhanghu,
			Double x,Double y, String lbs, String openState) {
		// Only non-null arguments become columns, so the update leaves the other columns as they
		// are.
		boolean b = true;
		ContentValues cv = new ContentValues();
		if (name != null) {
			cv.put("dengluusname", name);
		} 
		if (null != userphone) {
			cv.put("phonenumber", userphone);
		}
		if (null != zhanghu) {
			cv.put("zhanghu", zhanghu);
		}
		// x and y are written together, and only when x is above 1: an x of 0.5 stores neither.
		if (null != x) {
			if (x > 1) {
				cv.put("x", x);
				cv.put("y", y);
			}
		}
		if (null!=openState) {
			// "1" stores bg 1 and any other non-null value stores 2, so "0" gives 2.
			if (openState.equals("1")) {
				cv.put("bg", 1);
			} else {
				cv.put("bg", 2);
			}
		}
		if (lbs != null) {
			// An empty lbs is skipped, so it cannot clear a stored value.
			if (lbs.length() > 0) {
				cv.put("lbs", lbs);
			}
		}
		try {
			int i = database.update("denglu", cv,
					"dengluid = ? ", new String[] { dengluid });
			// update returns the count of changed rows, so b is still true when no row matches and
			// false only after an exception.
			b = i >= 0;
		} catch (Exception e) {
			b = false;
			e.printStackTrace();
		}
		return b;
	}

}
