/*
 * Opens the app's SQLite database through one shared SQLiteOpenHelper. getinstance builds it on
 * first use, sqlcreat records a table suffix and a flag, and onCreate, which the platform runs
 * only for a new file, creates the denglu table and, when the flag is set, three suffixed tables.
 */
package com.welmevex.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welmevex.dao.Values;

public class Pdb  extends SQLiteOpenHelper {
	
	/**
	 * Passed to the superclass at construction; raising it makes the platform call onUpgrade,
	 * which leaves existing tables as they are.
	 */
	public static int BANBEN = 1;//版本号
	
	private static Pdb instance = null;//单例
	
	private static String dbName;//sq文件名字
	
	private String tableSuffix;//表名后缀
	
	private boolean tansuoEnabled;//是否创建搜索相关的表
	
	private Pdb(Context context,String sqname) {
		super(context, sqname , null, BANBEN);
	}
	/**
	 * The helper is built once, with the first call's name and context; later calls return the
	 * same helper but still overwrite dbName.
	 */
	public static Pdb getinstance(Context context,String sqname) {
		if(instance==null){
			instance=new Pdb(context, sqname);
		}
		dbName=sqname;
		return instance;
	}
	public boolean delectsqlname(Context context){
		return context.deleteDatabase(dbName);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String denglu = "denglu";
		// Column types are omitted except for the blob column; SQLite accepts untyped columns.
		String strsql1 = "CREATE TABLE IF NOT EXISTS "+denglu+" (" +Values.LANWEI_DENGLU_PHONEID+"" +
				" ,"+Values.LANWEI_DENGLU_TAB+" blob " +
				" ,"+Values.LANWEI_DENGLU_USNAME+"" +
				" ,"+Values.LANWEI_DENGLU_PHONE_NUMBER+"" +
				" ,"+Values.LANWEI_DENGLU_ZHANGHU+"" +
				" ,"+Values.LANWEI_DENGLU_LBSX+"" +
				" ,"+Values.LANWEI_DENGLU_LBSY+"" +
				" ,"+Values.LANWEI_DENGLU_LBS+"" +
				" ,"+Values.LANWEI_DENGLU_BB+"" +
				" ,"+Values.LANWEI_DENGLU_BAGNDANORGUANGGAO+"" +
				" ,"+Values.LANWEI_DENGLU_LOOKMATH+"" +
				
				" )";
		db.execSQL(strsql1);
		// Both fields come from sqlcreat, which has to run before the database is first opened;
		// for example, sqlcreat("_a", true) yields tables tansuo_a, tansuohuifu_a and tansuotui_a,
		// while with no call only denglu exists.
		if(tansuoEnabled){
		StringBuffer sbtansuo=new StringBuffer();
		sbtansuo.append("CREATE TABLE IF NOT EXISTS ").append("tansuo").append(tableSuffix).append(" (").
		append(Values.LANWEI_TANSUO_NRID).append(" ,").
		append(Values.LANWEI_TANSUO_NEIRONG).append(" ,").
		append(Values.LANWEI_TANSUO_CREATTIME).append(" ,").
		append(Values.LANWEI_TANSUO_LEIXING).append(" ,").
		append(Values.LANWEI_TANSUO_TUI).append(" ,").
		append(Values.LANWEI_TANSUO_HUIFU).append(" ,").
		append(Values.LANWEI_TANSUO_IS_LIVE).append(" ,").
		append(Values.LANWEI_TANSUO_LONGTIME).append(" ,").
		append(Values.LANWEI_TANSUO_CAINAHUIFU).append(" ,").
		append(Values.LANWEI_TANSUO_PHONE_KILL_DAY).append(" ,").
		append(Values.LANWEI_TANSUO_PHOTO_SYSTEMPATH1).append(" ,").
		append(Values.LANWEI_TANSUO_PHOTO_SYSTEMPATH2).append(" ,").
		append(Values.LANWEI_TANSUO_PHOTO_SYSTEMPATH3).append(") ");
		
		StringBuffer sbhuifu=new StringBuffer();
		sbhuifu.append("CREATE TABLE IF NOT EXISTS ").append("tansuohuifu").append(tableSuffix).append(" (").
		append(Values.LANWEI_HUIFU_TANSUOID).append(" ,").
		append(Values.LANWEI_HUIFU_COMWHYPHONEID).append(" ,").
		append(Values.LANWEI_HUIFU_COMWHYPHONENRID).append(" ,").
		append(Values.LANWEI_HUIFU_NEIRONG).append(" ,").
		append(Values.LANWEI_HUIFU_DONAME).append(" ,").
		append(Values.LANWEI_HUIFU_MATRIX).append(") ");
		
		StringBuffer sbtui=new StringBuffer();
		sbtui.append("CREATE TABLE IF NOT EXISTS ").append("tansuotui").append(tableSuffix).append(" (").
		append(Values.LANWEI_TUI_TSNRID).append(") ");
		String [] sq={sbtansuo.toString(),sbhuifu.toString(),sbtui.toString()};
		for(int i=0;i<sq.length;i++){
			
			db.execSQL(sq[i]);
		
		}
		}
	}
	/**
	 * Only stores the values; tables already created are not touched, because onCreate runs once
	 * per database file.
	 */
	public void sqlcreat(String tableSuffix,boolean tansuoEnabled){
		this.tableSuffix=tableSuffix;
		this.tansuoEnabled=tansuoEnabled;
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}


}
