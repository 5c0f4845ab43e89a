/*
 * Inserts, updates, lists and deletes rows in a set of tables through the Database handles that
 * DBFactory hands out, turning form-style string input into typed SQL parameters. Each add method
 * trims its arguments and parses the numeric ones. It then opens a connection, asks
 * generateSequence for the next id on that connection, and passes the same connection to execute,
 * which runs one parameterised statement in a transaction and then closes it. Update methods
 * follow the same path without the id step, binding the record id to the last placeholder for the
 * where clause. The class holds no fields, so calls share nothing but the database, and display
 * and delete build their SQL from raw caller text.
 */
package com.dralaza.demo;

import com.dralaza.data.DBFactory;
import com.dralaza.data.db.Database;
import com.dralaza.utils.StringHelper;

public class DataAcquisition {
	/**
	 * 显示 记录列表
	 * 
	 * @param tblname
	 *            数据表名
	 * @param filter
	 *            查询条件
	 * @param orderCol
	 *            排序字段名 不需要时为null
	 * @return 返回 数据集二维对象数组
	 */
	public final Object[][] display(String tblname, String filter, String orderCol) {
		// The filter is appended as raw SQL text and always follows " where ", so callers must
		// pass a complete condition; by Java string concatenation a null filter becomes the text
		// "null".
		String sql = "select * from " + tblname;
		sql += " where " + filter;
		// Ordering is optional: with orderCol null the query ends at the filter, and with "NAME"
		// it ends " order by NAME".
		if (orderCol != null)
			sql += " order by " + orderCol;
		// Every generated statement is echoed to standard error before it runs.
		System.err.println("sql -->" + sql);
		Database db = DBFactory.newDatabase();
		try {
			// The result is whatever sqlSelect3 returns for the query; the finally block closes
			// the connection whether the select returns or throws.
			return db.sqlSelect3(sql);
		} finally {
			DBFactory.closeDatabase(db);
		}
	}

	// Next id for the table: current maximum of the column plus one.
	private static int generateSequence(String seqcolm, String tblName, Database db) {
		// The maximum is read on the connection passed in, which the caller later hands to
		// execute, so this step must run before execute closes that connection.
		String sql = "select max(" + seqcolm + ") from " + tblName;
		System.err.println("sequence--->" + sql);
		Object obj = db.sqlSelect1(sql);
		// The 0 passed to StringHelper.obj2int is its fallback value; a stored maximum of 41 gives
		// 42, and a fallback of 0 gives 1.
		return StringHelper.obj2int(obj, 0) + 1;
	}

	// Runs sql with each "?" bound to the value of params at the same place.
	private static void execute(String sql, Object[] params, Database db) {
		// execute takes ownership of db and closes it in the finally block on success or failure,
		// so the caller must not use the connection afterwards.
		try {
			db.beginTrans();
			db.executeUpdate(sql, params);
			// If executeUpdate throws, commitTrans is never reached and the exception propagates
			// once the connection is closed.
			db.commitTrans(false);
		} finally {
			DBFactory.closeDatabase(db);
		}
	}

	/**
	 * Inserts one TSOBJ row under a freshly generated SOBJID; grid code and coordinates are
	 * parsed, while sobj_type is bound as the trimmed string.
	 */
	public static void addTSOBJ(String name, String address, String gridCode, String x, String y, String sobj_type, String remark) {
		// Every argument is trimmed first, so none may be null: a null throws NullPointerException
		// before any connection is opened, and the same holds in each add and update method below.
		name = name.trim();
		address = address.trim();
		gridCode = gridCode.trim();
		x = x.trim();
		y = y.trim();
		sobj_type = sobj_type.trim();
		remark = remark.trim();
		int gridCode_int = 0;
		// An empty grid code is stored as 0; any other text must be a whole number, so "12a"
		// throws NumberFormatException before the database is touched.
		if (!gridCode.equals("")) {
			gridCode_int = Integer.parseInt(gridCode);
		}
		float x_float = 0;
		float y_float = 0;
		// x and y parse as floats, so " 3.5 " becomes 3.5f after trimming and an empty coordinate
		// is stored as 0.
		if (x != null && !x.equals("")) {
			x_float = Float.parseFloat(x);
		}
		if (y != null && !y.equals("")) {
			y_float = Float.parseFloat(y);
		}

		// Parsing finishes before the connection opens, so bad numeric input never acquires one.
		Database db = DBFactory.newDatabase();
		int sobjid_int = generateSequence("sobjid", "TSOBJ", db);
		String sql = "insert into TSOBJ(SOBJID,NAME,ADDRESS,GRIDCODE,X,Y,SOBJ_TYPE,REMARK) ";
		sql += "values(?,?,?,?,?,?,?,?)";
		// Values are listed in the same order as the eight columns; changing either list without
		// the other would bind values to the wrong columns.
		execute(sql, new Object[] { sobjid_int, name, address, gridCode_int, x_float, y_float, sobj_type, remark }, db);

	}

	/**
	 * Overwrites every editable column of the TSOBJ row whose SOBJID equals the trimmed sobjid;
	 * fields given as empty strings are written as empty text or 0, not left unchanged.
	 */
	public static void updateTSOBJ(String sobjid, String name, String address, String gridCode, String x, String y, String sobj_type, String remark) {
		name = name.trim();
		address = address.trim();
		gridCode = gridCode.trim();
		x = x.trim();
		y = y.trim();
		sobj_type = sobj_type.trim();
		// The literal text "null" means no type: it becomes null, the parse below is skipped, and
		// SOBJ_TYPE is written as 0. So " null " and "" both store 0, while "7" stores 7.
		if (sobj_type.equals("null")) {
			sobj_type = null;
		}
		remark = remark.trim();

		int gridCode_int = 0;
		int sobj_type_int = 0;
		float x_float = 0;
		float y_float = 0;
		if (gridCode != null && !gridCode.equals("")) {
			gridCode_int = Integer.parseInt(gridCode);
		}
		if (sobj_type != null && !sobj_type.equals("")) {
			sobj_type_int = Integer.parseInt(sobj_type);
		}
		if (x != null && !x.equals("")) {
			x_float = Float.parseFloat(x);
		}
		if (y != null && !y.equals("")) {
			y_float = Float.parseFloat(y);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TSOBJ set NAME=?,ADDRESS = ?,GRIDCODE =?";
		sql += ",X = ?,Y = ?,SOBJ_TYPE = ?,REMARK = ?";
		sql += " where SOBJID =?";
		System.err.println("update_sql-->" + sql);
		// Unlike the parsed numeric fields, the id is bound as a trimmed string at the last
		// placeholder, which belongs to the where clause.
		execute(sql, new Object[] { name, address, gridCode_int, x_float, y_float, sobj_type_int, remark, sobjid.trim() }, db);
	}

	/**
	 * Inserts a TBuilding row under a new BLDID; only VIPLEVEL and SOBJID are parsed, and an empty
	 * value for either is stored as 0.
	 */
	public static void addTbuilding(String SOBJID, String VIPLEVEL, String DESCRIPTION, String URL, String PICSINFO, String MEDIAINFO, String THREEDINFO, String REMARK, String NAME) {
		SOBJID = SOBJID.trim();
		VIPLEVEL = VIPLEVEL.trim();
		DESCRIPTION = DESCRIPTION.trim();
		URL = URL.trim();
		PICSINFO = PICSINFO.trim();
		MEDIAINFO = MEDIAINFO.trim();
		THREEDINFO = THREEDINFO.trim();
		REMARK = REMARK.trim();
		NAME = NAME.trim();

		int VIPLEVEL_INT = 0;
		int SOBJID_INT = 0;
		if (!VIPLEVEL.equals("")) {
			VIPLEVEL_INT = Integer.parseInt(VIPLEVEL);
		}
		if (!SOBJID.equals("")) {
			SOBJID_INT = Integer.parseInt(SOBJID);
		}
		Database db = DBFactory.newDatabase();
		// The transaction is begun here, before the maximum BLDID is read, and execute calls
		// beginTrans again on the same connection.
		db.beginTrans();
		int bldid_int = generateSequence("BLDID", "TBuilding", db);
		String sql = "insert into TBuilding(BLDID,VIPLEVEL,SOBJID,DESCRIPTION,URL,PICSINFO,MEDIAINFO,THREEDINFO,REMARK,NAME) ";
		sql += "values(?,?,?,?,?,?,?,?,?,?)";
		System.err.println("sql-->" + sql);
		// The value array puts VIPLEVEL before SOBJID to match the column list, which differs from
		// this method's parameter order.
		execute(sql, new Object[] { bldid_int, VIPLEVEL_INT, SOBJID_INT, DESCRIPTION, URL, PICSINFO, MEDIAINFO, THREEDINFO, REMARK, NAME }, db);
	}

	/**
	 * Rewrites the Tbuilding row matched by bldId; bldid stays a string and binds the last
	 * placeholder, while only viplevel is parsed, with empty giving 0.
	 */
	public static void updateBuilding(String bldid, String viplevel, String desc2, String url, String picsInfo, String mediainfo, String threedInfo, String remark, String name) {
		bldid = bldid.trim();
		viplevel = viplevel.trim();
		desc2 = desc2.trim();
		url = url.trim();
		picsInfo = picsInfo.trim();
		mediainfo = mediainfo.trim();
		threedInfo = threedInfo.trim();
		remark = remark.trim();
		name = name.trim();

		int viplevel_int = 0;

		if (viplevel != null && !viplevel.equals("")) {
			viplevel_int = Integer.parseInt(viplevel);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update Tbuilding set VIPLEVEL=?,DESCRIPTION = ?,URL =?";
		sql += ",PICSINFO = ?,MEDIAINFO = ?,THREEDINFO = ?,REMARK = ?,NAME = ?";
		sql += " where bldId =?";
		System.err.println("sql-->" + sql);

		execute(sql, new Object[] { viplevel_int, desc2, url, picsInfo, mediainfo, threedInfo, remark, name, bldid }, db);

	}

	/**
	 * Inserts a TPicAdv row with a generated ADVID; SOBJID is bound as trimmed text rather than
	 * parsed, and the placeholders, split over two lines, total eight to match the eight columns.
	 */
	public static void addPicAdv(String VIPLEVEL, String SOBJID, String BLDDESCRIBE, String URL, String PICSINFO, String REMARK, String NAME) {
		VIPLEVEL = VIPLEVEL.trim();
		SOBJID = SOBJID.trim();
		BLDDESCRIBE = BLDDESCRIBE.trim();
		URL = URL.trim();
		PICSINFO = PICSINFO.trim();
		REMARK = REMARK.trim();
		NAME = NAME.trim();
		int VIPLEVEL_INT = 0;

		if (!VIPLEVEL.equals("")) {
			VIPLEVEL_INT = Integer.parseInt(VIPLEVEL);
		}
		Database db = DBFactory.newDatabase();
		int ADVID_INT = generateSequence("ADVID", "TPicAdv", db);
		String sql = "insert into TPicAdv(ADVID,VIPLEVEL,SOBJID,BLDDESCRIBE,URL,PICSINFO,REMARK,NAME) values(";
		sql += "?,?,?,?,?";
		sql += ",?,?,?)";
		System.err.println("sql-->" + sql);

		execute(sql, new Object[] { ADVID_INT, VIPLEVEL_INT, SOBJID, BLDDESCRIBE, URL, PICSINFO, REMARK, NAME }, db);

	}

	/**
	 * Updates the TPicAdv row whose advId equals the trimmed text; NAME and SOBJID are not in the
	 * set list and keep their stored values.
	 */
	public static void updateAdvInfo(String advId, String viplevel, String blddescribe, String url, String picsinfo, String remark) {
		advId = advId.trim();
		viplevel = viplevel.trim();
		blddescribe = blddescribe.trim();
		url = url.trim();
		picsinfo = picsinfo.trim();
		remark = remark.trim();

		int viplevel_int = 0;

		if (viplevel != null && !viplevel.equals("")) {
			viplevel_int = Integer.parseInt(viplevel);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TPicAdv set VIPLEVEL = ?,BLDDESCRIBE = ?,URL = ?";
		sql += ",PICSINFO = ?,REMARK = ? where advId = ?";
		execute(sql, new Object[] { viplevel_int, blddescribe, url, picsinfo, remark, advId }, db);
	}

	/**
	 * Inserts a TBizInfo row under a generated BIZID; BLDID and VIPLEVEL are parsed with empty
	 * meaning 0, and SOBJID is bound as text.
	 */
	public static void addBizInfo(String SOBJID, String BLDID, String VIPLEVEL, String NAME, String MAINTYPE, String SUBTYPE, String ADDRESS, String FLOOR, String DOORPLATE, String ZIPCODE, String TELNO, String FAXNO, String URL, String EMAILADDR, String PICSINFO, String REMARK) {
		SOBJID = SOBJID.trim();
		BLDID = BLDID.trim();
		VIPLEVEL = VIPLEVEL.trim();
		NAME = NAME.trim();
		MAINTYPE = MAINTYPE.trim();
		SUBTYPE = SUBTYPE.trim();
		ADDRESS = ADDRESS.trim();
		FLOOR = FLOOR.trim();
		DOORPLATE = DOORPLATE.trim();
		ZIPCODE = ZIPCODE.trim();
		TELNO = TELNO.trim();
		FAXNO = FAXNO.trim();
		URL = URL.trim();
		EMAILADDR = EMAILADDR.trim();
		PICSINFO = PICSINFO.trim();
		REMARK = REMARK.trim();
		int VIPLEVEL_int = 0;
		int BLDID_int = 0;
		if (!BLDID.equals("")) {
			BLDID_int = Integer.parseInt(BLDID);
		}
		if (!VIPLEVEL.equals("")) {
			VIPLEVEL_int = Integer.parseInt(VIPLEVEL);
		}
		Database db = DBFactory.newDatabase();
		int BIZID_INT = generateSequence("BIZID", "TBizInfo", db);
		// The placeholder groups add up to 2 + 5 + 5 + 5 = 17, one for each of the 17 listed
		// columns and each of the 17 values passed to execute.
		String sql = "insert into TBizInfo(BIZID,SOBJID,BLDID,VIPLEVEL,NAME,MAINTYPE,SUBTYPE,ADDRESS,FLOOR,DOORPLATE,";
		sql += "ZIPCODE,TELNO,FAXNO,URL,EMAILADDR,PICSINFO,REMARK) values(?,?,";
		sql += "?,?,?,?,?,";
		sql += "?,?,?,?,?,";
		sql += "?,?,?,?,?)";

		System.err.println("update--->" + sql);
		execute(sql, new Object[] { BIZID_INT, SOBJID, BLDID_int, VIPLEVEL_int, NAME, MAINTYPE, SUBTYPE, ADDRESS, FLOOR, DOORPLATE, ZIPCODE, TELNO,
				FAXNO, URL, EMAILADDR, PICSINFO, REMARK }, db);
	}

	/**
	 * Rewrites the TBizInfo row matched by bizId; SOBJID and BLDID are not in the set list, so
	 * those links keep their stored values.
	 */
	public static void updateBizInfo(String BIZID, String VIPLEVEL, String NAME, String MAINTYPE, String SUBTYPE, String ADDRESS, String FLOOR, String DOORPLATE, String ZIPCODE, String TELNO, String FAXNO, String URL, String EMAILADDR, String PICSINFO, String REMARK) {
		BIZID = BIZID.trim();
		VIPLEVEL = VIPLEVEL.trim();
		NAME = NAME.trim();
		MAINTYPE = MAINTYPE.trim();
		SUBTYPE = SUBTYPE.trim();
		ADDRESS = ADDRESS.trim();
		FLOOR = FLOOR.trim();
		DOORPLATE = DOORPLATE.trim();
		ZIPCODE = ZIPCODE.trim();
		TELNO = TELNO.trim();
		FAXNO = FAXNO.trim();
		URL = URL.trim();
		EMAILADDR = EMAILADDR.trim();
		PICSINFO = PICSINFO.trim();
		REMARK = REMARK.trim();
		int VIPLEVEL_int = 0;
		if (VIPLEVEL != null && !VIPLEVEL.equals("")) {
			VIPLEVEL_int = Integer.parseInt(VIPLEVEL);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TBizInfo set VIPLEVEL = ?, NAME = ?";
		sql += ",MAINTYPE = ?, SUBTYPE = ?,ADDRESS = ?";
		sql += ",FLOOR = ?,DOORPLATE = ?, ZIPCODE = ?";
		sql += ",TELNO = ?,FAXNO = ?,URL = ?,EMAILADDR = ?";
		sql += ",PICSINFO = ?,REMARK = ? where bizId = ?";
		System.err.println("update--->" + sql);
		// Fourteen set values come first, and the trimmed BIZID text fills the fifteenth
		// placeholder in the where clause.
		execute(sql, new Object[] { VIPLEVEL_int, NAME, MAINTYPE, SUBTYPE, ADDRESS, FLOOR, DOORPLATE, ZIPCODE, TELNO, FAXNO, URL, EMAILADDR,
				PICSINFO, REMARK, BIZID }, db);
	}

	/**
	 * Inserts a TRestaurant row with a generated REFID; BIZID is bound exactly as passed, without
	 * trimming, while the other text fields are trimmed and AVGFEE is parsed to an int.
	 */
	public static void addRestaurant(String BIZID, String NAME, String FEATRUE, String AVGFEE, String PICSINFO, String REMARK) {
		NAME = NAME.trim();
		FEATRUE = FEATRUE.trim();
		AVGFEE = AVGFEE.trim();
		PICSINFO = PICSINFO.trim();
		REMARK = REMARK.trim();
		int AVGFEE_int = 0;
		// AVGFEE must be a whole number: "35" stores 35, "" stores 0, and "35.5" throws
		// NumberFormatException.
		if (!AVGFEE.equals("")) {
			AVGFEE_int = Integer.parseInt(AVGFEE);
		}
		Database db = DBFactory.newDatabase();
		int REFID = generateSequence("REFID", "TRestaurant", db);
		String sql = "insert into TRestaurant(REFID,bizId,NAME,FEATRUE,AVGFEE,PICSINFO,REMARK) values(";
		sql += "?,?,?";
		sql += ",?,?,?,?)";
		execute(sql, new Object[] { REFID, BIZID, NAME, FEATRUE, AVGFEE_int, PICSINFO, REMARK }, db);
	}

	/**
	 * Updates the TRestaurant row whose refId matches the trimmed refid text; the stored bizId is
	 * not changed.
	 */
	public static void updateRestaurant(String refid, String name, String featrue, String avgFee, String picsInfo, String remark) {
		refid = refid.trim();
		name = name.trim();
		featrue = featrue.trim();
		avgFee = avgFee.trim();
		picsInfo = picsInfo.trim();
		remark = remark.trim();
		int avgFee_int = 0;
		if (avgFee != null && !avgFee.equals("")) {
			avgFee_int = Integer.parseInt(avgFee);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TRestaurant set NAME = ?,FEATRUE = ?,AVGFEE = ?";
		sql += ",PICSINFO=?,REMARK=? where refId = ?";
		execute(sql, new Object[] { name, featrue, avgFee_int, picsInfo, remark, refid }, db);
	}

	/**
	 * Inserts a TRFeature row tied to the given REFID text, with DISHID taken as the current
	 * maximum plus one and PRICE parsed as a whole number, empty meaning 0.
	 */
	public static void addTRFeature(String REFID, String NAME, String PRICE, String PICSINFO, String REMARK) {
		REFID = REFID.trim();
		NAME = NAME.trim();
		PRICE = PRICE.trim();
		PICSINFO = PICSINFO.trim();
		REMARK = REMARK.trim();
		int PRICE_int = 0;
		if (PRICE != null && !PRICE.equals("")) {
			PRICE_int = Integer.parseInt(PRICE);
		}
		Database db = DBFactory.newDatabase();
		int dishId = generateSequence("DISHID", "TRFeature", db);
		String sql = "insert into TRFeature(DISHID,refId,NAME,PRICE,PICSINFO,REMARK) values(";
		sql += "?,?,?";
		sql += ",?,?,?)";
		System.err.println("update--->" + sql);
		execute(sql, new Object[] { dishId, REFID, NAME, PRICE_int, PICSINFO, REMARK }, db);
	}

	/**
	 * Rewrites name, price, pictures and remark of the TRFeature row whose dishId matches the
	 * trimmed text.
	 */
	public static void updateTRFeature(String dishId, String name, String price, String picsInfo, String remark) {
		dishId = dishId.trim();
		name = name.trim();
		price = price.trim();
		picsInfo = picsInfo.trim();
		remark = remark.trim();
		int price_int = 0;
		if (price != null && !price.equals("")) {
			price_int = Integer.parseInt(price);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TRFeature set NAME = ?,PRICE=?,PICSINFO=?,REMARK=?";
		sql += " where dishId =?";
		System.err.println("update--->" + sql);
		execute(sql, new Object[] { name, price_int, picsInfo, remark, dishId }, db);
	}

	/**
	 * Inserts a TBLDINFO row; BLDID and both prices are parsed as whole numbers, with an empty
	 * value stored as 0.
	 */
	public static void addBldInfo(String BLDID, String NAME, String BLDTYPE, String AREANAME, String AVGPRICE, String AVGRENTPRICE, String PICSINFO, String INTRODUCTION, String REMARK) {
		NAME = NAME.trim();
		BLDTYPE = BLDTYPE.trim();
		AREANAME = AREANAME.trim();
		INTRODUCTION = INTRODUCTION.trim();
		AVGPRICE = AVGPRICE.trim();
		AVGRENTPRICE = AVGRENTPRICE.trim();
		PICSINFO = PICSINFO.trim();
		REMARK = REMARK.trim();
		BLDID = BLDID.trim();
		int BLDID_INT = 0;
		int AVGPRICE_INT = 0;
		int AVGRENTPRICE_INT = 0;
		if (BLDID != null && !BLDID.equals("")) {
			BLDID_INT = Integer.parseInt(BLDID);
		}
		if (AVGPRICE != null && !AVGPRICE.equals("")) {
			AVGPRICE_INT = Integer.parseInt(AVGPRICE);
		}
		if (AVGRENTPRICE != null && !AVGRENTPRICE.equals("")) {
			AVGRENTPRICE_INT = Integer.parseInt(AVGRENTPRICE);
		}
		Database db = DBFactory.newDatabase();
		// The generated INFOID is used three times in the values below: for INFOID, HSID and
		// SELLERID.
		int INFOID = generateSequence("INFOID", "TBLDINFO", db);
		String sql = "insert into TBLDINFO(INFOID,BLDID,NAME,BLDTYPE,AREANAME,INTRODUCTION,AVGPRICE,AVGRENTPRICE,HSID,";
		// The placeholders, 4 + 4 + 4 = 12, line up with the twelve columns from INFOID to REMARK.
		sql += "SELLERID,PICSINFO,REMARK) values(?,?,?,?";
		sql += ",?,?,?,?,";
		sql += "?,?,?,?)";
		System.err.println("insert--->" + sql);
		execute(sql, new Object[] { INFOID, BLDID_INT, NAME, BLDTYPE, AREANAME, INTRODUCTION, AVGPRICE_INT, AVGRENTPRICE_INT, INFOID, INFOID,
				PICSINFO, REMARK }, db);
	}

	/**
	 * Rewrites the descriptive fields of TBLDINFO by building id, not by INFOID.
	 */
	public static void updateBldInfo(String bldid, String name, String bldtype, String areaname, String avgprice, String avgrentPrice, String picsinfo, String introduction, String remark) {
		bldid = bldid.trim();
		name = name.trim();
		bldtype = bldtype.trim();
		areaname = areaname.trim();
		introduction = introduction.trim();
		avgprice = avgprice.trim();
		avgrentPrice = avgrentPrice.trim();
		picsinfo = picsinfo.trim();
		remark = remark.trim();
		int bldid_int = 0;
		int avgprice_int = 0;
		int avgrentPrice_int = 0;
		if (bldid != null && !bldid.equals("")) {
			bldid_int = Integer.parseInt(bldid);
		}
		if (avgprice != null && !avgprice.equals("")) {
			avgprice_int = Integer.parseInt(avgprice);
		}
		if (avgrentPrice != null && !avgrentPrice.equals("")) {
			avgrentPrice_int = Integer.parseInt(avgrentPrice);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TBLDINFO set NAME = ?,BLDTYPE = ?,AREANAME = ?";
		sql += ",INTRODUCTION = ?,AVGPRICE = ?,AVGRENTPRICE = ";
		sql += "?,PICSINFO = ?,REMARK = ?";
		// The condition matches on bldId, so every TBLDINFO row of that building receives the same
		// values; bldid is parsed, and an empty id binds 0.
		sql += " where bldId = ?";
		System.err.println("update--->" + sql);
		execute(sql, new Object[] { name, bldtype, areaname, introduction, avgprice_int, avgrentPrice_int, picsinfo, remark, bldid_int }, db);
	}

	/**
	 * Inserts a TBldHXInfo row under a generated HXID; INFOID stays text, and JZMJ and TNMJ parse
	 * as floats, so "89.6" keeps its fraction.
	 */
	public static void addBldHxInfo(String INFOID, String TYPE, String NAME, String JZMJ, String TNMJ, String DIRECTION, String INTRODUCTION2, String PICSINFO, String TDSINFO, String REMARK) {
		INFOID = INFOID.trim();
		TYPE = TYPE.trim();
		NAME = NAME.trim();
		JZMJ = JZMJ.trim();
		TNMJ = TNMJ.trim();
		DIRECTION = DIRECTION.trim();
		INTRODUCTION2 = INTRODUCTION2.trim();
		PICSINFO = PICSINFO.trim();
		TDSINFO = TDSINFO.trim();
		REMARK = REMARK.trim();
		float JZMJ_float = 0;
		float TNMJ_float = 0;
		if (JZMJ != null && !JZMJ.equals("")) {
			JZMJ_float = Float.parseFloat(JZMJ);
		}
		if (TNMJ != null && !TNMJ.equals("")) {
			TNMJ_float = Float.parseFloat(TNMJ);
		}
		Database db = DBFactory.newDatabase();
		int HXID = generateSequence("hxid", "TBLDHXINFO", db);
		String sql = "insert into TBldHXInfo(HXID,INFOID,TYPE,NAME,JZMJ,TNMJ,DIRECTION,INTRODUCTION,PICSINFO,TDSINFO,";
		sql += "REMARK) values(?,?,?,?,";
		sql += "?,?,?,?,?";
		sql += ",?,?)";
		System.err.println("insert--->" + sql);
		// INTRODUCTION2 is the value written to the INTRODUCTION column; the eleven values match
		// the 4 + 5 + 2 placeholders.
		execute(sql, new Object[] { HXID, INFOID, TYPE, NAME, JZMJ_float, TNMJ_float, DIRECTION, INTRODUCTION2, PICSINFO, TDSINFO, REMARK }, db);
	}

	/**
	 * Updates the TBldHXInfo row whose HXID equals the trimmed text; INFOID is not in the set
	 * list.
	 */
	public static void updateBldHxInfo(String HXID, String TYPE, String NAME, String JZMJ, String TNMJ, String DIRECTION, String INTRODUCTION, String PICSINFO, String TDSINFO, String REMARK) {
		HXID = HXID.trim();
		TYPE = TYPE.trim();
		NAME = NAME.trim();
		JZMJ = JZMJ.trim();
		TNMJ = TNMJ.trim();
		DIRECTION = DIRECTION.trim();
		INTRODUCTION = INTRODUCTION.trim();
		PICSINFO = PICSINFO.trim();
		TDSINFO = TDSINFO.trim();
		REMARK = REMARK.trim();
		float JZMJ_float = 0;
		float TNMJ_float = 0;
		if (JZMJ != null && !JZMJ.equals("")) {
			JZMJ_float = Float.parseFloat(JZMJ);
		}
		if (TNMJ != null && !TNMJ.equals("")) {
			TNMJ_float = Float.parseFloat(TNMJ);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TBldHXInfo set TYPE = ?,NAME = ?,JZMJ = ?";
		sql += ",TNMJ = ?,direction=?,INTRODUCTION=?";
		sql += ",PICSINFO = ?,TDSINFO = ?,REMARK = ?";
		sql += " where HXID = ?";
		System.err.println("update--->" + sql);
		execute(sql, new Object[] { TYPE, NAME, JZMJ_float, TNMJ_float, DIRECTION, INTRODUCTION, PICSINFO, TDSINFO, REMARK, HXID }, db);
	}

	/**
	 * Inserts a TRealProperty row with a generated RPID; bldid is bound as text, the three
	 * whole-number fields and the contact type are parsed, and JZMJ is parsed as a float.
	 */
	public static void addRealProperty(String bldid, String name, String propType, String newSecond, String rentPrice, String sellPrice, String hx, String floor, String address, String JZMJ, String decoration,
			String direction, String baseEqup, String otherFitting, String DESC, String contactType, String picsInfo) {
		bldid = bldid.trim();
		name = name.trim();
		propType = propType.trim();
		newSecond = newSecond.trim();
		rentPrice = rentPrice.trim();
		sellPrice = sellPrice.trim();
		hx = hx.trim();
		floor = floor.trim();
		address = address.trim();
		JZMJ = JZMJ.trim();
		decoration = decoration.trim();
		direction = direction.trim();
		baseEqup = baseEqup.trim();
		otherFitting = otherFitting.trim();
		DESC = DESC.trim();
		contactType = contactType.trim();
		picsInfo = picsInfo.trim();

		int newSecond_int = 0;
		int rentPrice_int = 0;
		int sellPrice_int = 0;
		float JZMJ_float = 0;
		// contactId is never assigned another value here, so CONTACTID is always written as 0.
		int contactId = 0;
		int contactType_int = 0;
		if (JZMJ != null && !JZMJ.equals("")) {
			JZMJ_float = Float.parseFloat(JZMJ);
		}
		if (newSecond != null && !newSecond.equals("")) {
			newSecond_int = Integer.parseInt(newSecond);
		}
		if (rentPrice != null && !rentPrice.equals("")) {
			rentPrice_int = Integer.parseInt(rentPrice);
		}
		if (sellPrice != null && !sellPrice.equals("")) {
			sellPrice_int = Integer.parseInt(sellPrice);
		}
		if (contactType != null && !contactType.equals("")) {
			contactType_int = Integer.parseInt(contactType);
		}
		Database db = DBFactory.newDatabase();
		int rpId = generateSequence("rpid", "TRealProperty", db);
		// Placeholders total 4 + 4 + 5 + 4 + 2 = 19, matching the 19 columns and values; DESC
		// fills the DETAILDESC column.
		String sql = "insert into TRealProperty(RPID,BLDID,NAME,PROPTYPE,NEWSECOND,RENTPRICE,SELLPRICE,HX,FLOOR,ADDRESS,";
		sql += "JZMJ,DECORATION,DIRECTION,BASEEQUP,OTHERFITTING,DETAILDESC,CONTACTID,CONTACTTYPE,PICSINFO) values(";
		sql += "?,?,?,?";
		sql += ",?,?,?,?";
		sql += ",?,?,?,?,?";
		sql += ",?,?,?,?,";
		sql += "?,?)";

		System.err.println("insert-->" + sql);
		execute(sql, new Object[] { rpId, bldid, name, propType, newSecond_int, rentPrice_int, sellPrice_int, hx, floor, address, JZMJ_float,
				decoration, direction, baseEqup, otherFitting, DESC, contactId, contactType_int, picsInfo }, db);

	}

	/**
	 * Rewrites the TRealProperty row whose RPID equals the parsed rpId; BLDID and CONTACTID are
	 * not in the set list.
	 */
	public static void updateRealProperty(String rpId, String name, String propType, String newSecond, String rentPrice, String sellPrice, String hx, String floor, String address, String JZMJ, String decoration,
			String direction, String baseEqup, String otherFitting, String DESCRIBE, String contactType, String picsInfo) {
		rpId = rpId.trim();
		name = name.trim();
		propType = propType.trim();
		newSecond = newSecond.trim();
		rentPrice = rentPrice.trim();
		sellPrice = sellPrice.trim();
		hx = hx.trim();
		floor = floor.trim();
		address = address.trim();
		JZMJ = JZMJ.trim();
		decoration = decoration.trim();
		direction = direction.trim();
		baseEqup = baseEqup.trim();
		otherFitting = otherFitting.trim();
		DESCRIBE = DESCRIBE.trim();
		contactType = contactType.trim();
		picsInfo = picsInfo.trim();

		int bldid_int = 0;
		int newSecond_int = 0;
		int rentPrice_int = 0;
		int sellPrice_int = 0;
		float JZMJ_float = 0;
		int contactType_int = 0;
		// The parsed rpId is kept in bldid_int, which binds the final RPID placeholder; an empty
		// rpId binds 0.
		if (rpId != null && !rpId.equals("")) {
			bldid_int = Integer.parseInt(rpId);
		}
		if (JZMJ != null && !JZMJ.equals("")) {
			JZMJ_float = Float.parseFloat(JZMJ);
		}
		if (newSecond != null && !newSecond.equals("")) {
			newSecond_int = Integer.parseInt(newSecond);
		}
		if (rentPrice != null && !rentPrice.equals("")) {
			rentPrice_int = Integer.parseInt(rentPrice);
		}
		if (sellPrice != null && !sellPrice.equals("")) {
			sellPrice_int = Integer.parseInt(sellPrice);
		}
		if (contactType != null && !contactType.equals("")) {
			contactType_int = Integer.parseInt(contactType);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TRealProperty set NAME = ?,PROPTYPE = ?,NEWSECOND = ";
		sql += "?,RENTPRICE = ?,SELLPRICE = ?,HX = ";
		sql += "?,FLOOR = ?,ADDRESS = ?,JZMJ = ?";
		sql += ",DECORATION = ?,DIRECTION = ?,BASEEQUP = ?";
		sql += ",OTHERFITTING = ?,DETAILDESC = ?";
		sql += ",CONTACTTYPE = ?,PICSINFO = ?";
		sql += " where RPID = ?";

		execute(sql, new Object[] { name, propType, newSecond_int, rentPrice_int, sellPrice_int, hx, floor, address, JZMJ_float, decoration,
				direction, baseEqup, otherFitting, DESCRIBE, contactType_int, picsInfo, bldid_int }, db);
	}

	/**
	 * Inserts a TRPStore row; unlike addRealProperty, bldid is parsed to an int and no PROPTYPE
	 * column is written.
	 */
	public static void addRpStore(String bldid, String name, String newSecond, String rentPrice, String sellPrice, String hx, String floor, String address, String JZMJ, String decoration, String direction,
			String baseEqup, String otherFitting, String DESCRIBE, String contactType, String picsInfo) {
		bldid = bldid.trim();
		name = name.trim();
		newSecond = newSecond.trim();
		rentPrice = rentPrice.trim();
		sellPrice = sellPrice.trim();
		hx = hx.trim();
		floor = floor.trim();
		address = address.trim();
		JZMJ = JZMJ.trim();
		decoration = decoration.trim();
		direction = direction.trim();
		baseEqup = baseEqup.trim();
		otherFitting = otherFitting.trim();
		DESCRIBE = DESCRIBE.trim();
		contactType = contactType.trim();
		picsInfo = picsInfo.trim();

		int bldid_int = 0;
		int newSecond_int = 0;
		int rentPrice_int = 0;
		int sellPrice_int = 0;
		float JZMJ_float = 0;
		// CONTACTID is always written as 0 because this local is never changed.
		int contactId = 0;
		int contactType_int = 0;
		if (bldid != null && !bldid.equals("")) {
			bldid_int = Integer.parseInt(bldid);
		}
		if (JZMJ != null && !JZMJ.equals("")) {
			JZMJ_float = Float.parseFloat(JZMJ);
		}
		if (newSecond != null && !newSecond.equals("")) {
			newSecond_int = Integer.parseInt(newSecond);
		}
		if (rentPrice != null && !rentPrice.equals("")) {
			rentPrice_int = Integer.parseInt(rentPrice);
		}
		if (sellPrice != null && !sellPrice.equals("")) {
			sellPrice_int = Integer.parseInt(sellPrice);
		}
		if (contactType != null && !contactType.equals("")) {
			contactType_int = Integer.parseInt(contactType);
		}
		Database db = DBFactory.newDatabase();
		int RPSTOREID = generateSequence("RPSTOREID", "TRPStore", db);
		String sql = "insert into TRPStore(RPSTOREID,BLDID,NAME,NEWSECOND,RENTPRICE,SELLPRICE,HX,FLOOR,ADDRESS,";
		sql += "JZMJ,DECORATION,DIRECTION,BASEEQUP,OTHERFITTING,DETAILDESC,CONTACTID,CONTACTTYPE,PICSINFO) values(";
		// Placeholders total 4 + 5 + 9 = 18 for the 18 columns from RPSTOREID to PICSINFO.
		sql += "?,?,?,?,";
		sql += "?,?,?,?,?,";
		sql += "?,?,?,?,?,?,?,?,?)";

		System.err.println("insert--->" + sql);
		execute(sql, new Object[] { RPSTOREID, bldid_int, name, newSecond_int, rentPrice_int, sellPrice_int, hx, floor, address, JZMJ_float,
				decoration, direction, baseEqup, otherFitting, DESCRIBE, contactId, contactType_int, picsInfo }, db);
	}

	/**
	 * Rewrites the TRPStore row whose rpStoreId equals the parsed id; BLDID and CONTACTID keep
	 * their stored values.
	 */
	public static void updateRpStore(String rpStoreId, String name, String newSecond, String rentPrice, String sellPrice, String hx, String floor, String address, String JZMJ, String decoration, String direction,
			String baseEqup, String otherFitting, String DESCRIBE, String contactType, String picsInfo) {
		rpStoreId = rpStoreId.trim();
		name = name.trim();
		newSecond = newSecond.trim();
		rentPrice = rentPrice.trim();
		sellPrice = sellPrice.trim();
		hx = hx.trim();
		floor = floor.trim();
		address = address.trim();
		JZMJ = JZMJ.trim();
		decoration = decoration.trim();
		direction = direction.trim();
		baseEqup = baseEqup.trim();
		otherFitting = otherFitting.trim();
		DESCRIBE = DESCRIBE.trim();
		contactType = contactType.trim();
		picsInfo = picsInfo.trim();

		int rpStoreId_int = 0;
		int newSecond_int = 0;
		int rentPrice_int = 0;
		int sellPrice_int = 0;
		float JZMJ_float = 0;
		int contactType_int = 0;
		if (rpStoreId != null && !rpStoreId.equals("")) {
			rpStoreId_int = Integer.parseInt(rpStoreId);
		}
		if (JZMJ != null && !JZMJ.equals("")) {
			JZMJ_float = Float.parseFloat(JZMJ);
		}
		if (newSecond != null && !newSecond.equals("")) {
			newSecond_int = Integer.parseInt(newSecond);
		}
		if (rentPrice != null && !rentPrice.equals("")) {
			rentPrice_int = Integer.parseInt(rentPrice);
		}
		if (sellPrice != null && !sellPrice.equals("")) {
			sellPrice_int = Integer.parseInt(sellPrice);
		}
		if (contactType != null && !contactType.equals("")) {
			contactType_int = Integer.parseInt(contactType);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update TRPStore set NAME = ?,NEWSECOND = ";
		sql += "?,RENTPRICE = ?,SELLPRICE = ?,HX = ";
		sql += "?,FLOOR = ?,ADDRESS = ?,JZMJ = ?";
		sql += ",DECORATION = ?,DIRECTION = ?,BASEEQUP = ?";
		sql += ",OTHERFITTING = ?,DETAILDESC = ?";
		sql += ",CONTACTTYPE = ?,PICSINFO = ?";
		// Sixteen values fill the set list, and rpStoreId_int, which is 0 when the id is empty,
		// fills the where clause.
		sql += " where rpStoreId = ?";
		execute(sql, new Object[] { name, newSecond_int, rentPrice_int, sellPrice_int, hx, floor, address, JZMJ_float, decoration, direction,
				baseEqup, otherFitting, DESCRIBE, contactType_int, picsInfo, rpStoreId_int }, db);

	}

	/**
	 * Inserts a Tstore row whose BIZID is the current maximum plus one; PRSTOREID is bound as
	 * trimmed text.
	 */
	public static void addStore(String PRSTOREID, String NAME, String BIZSCOPE, String REMARK) {
		PRSTOREID = PRSTOREID.trim();
		NAME = NAME.trim();
		BIZSCOPE = BIZSCOPE.trim();
		REMARK = REMARK.trim();
		Database db = DBFactory.newDatabase();
		// The next id comes from max(bizid) over TStore, the same table that receives the row.
		int bizid = generateSequence("bizid", "TStore", db);
		String sql = "insert into Tstore(BIZID,PRSTOREID,NAME,BIZSCOPE,REMARK) values(";
		sql += "?,?";
		sql += ",?,?,?)";
		execute(sql, new Object[] { bizid, PRSTOREID, NAME, BIZSCOPE, REMARK }, db);
	}

	/**
	 * Updates name, business scope and remark of the Tstore row whose BIZID matches the trimmed
	 * text.
	 */
	public static void updateStore(String bizId, String name, String bizScop, String remark) {
		bizId = bizId.trim();
		name = name.trim();
		bizScop = bizScop.trim();
		remark = remark.trim();
		Database db = DBFactory.newDatabase();
		String sql = "update Tstore set NAME = ?,BIZSCOPE = ?";
		sql += ",REMARK = ? where BIZID = ?";
		execute(sql, new Object[] { name, bizScop, remark, bizId }, db);
	}

	/**
	 * Inserts a THotelInfo row with a generated INFOID; BIZID and STAR are both bound as trimmed
	 * text, without parsing.
	 */
	public static void addHotel(String BIZID, String NAME, String STAR, String REMARK) {
		BIZID = BIZID.trim();
		NAME = NAME.trim();
		STAR = STAR.trim();
		REMARK = REMARK.trim();
		Database db = DBFactory.newDatabase();
		int INFOID = generateSequence("INFOID", "THotelInfo", db);
		String sql = "insert into THotelInfo(INFOID,BIZID,NAME,STAR,REMARK) values(";
		sql += "?,?,?,?,?)";
		System.err.println("insert--->" + sql);
		execute(sql, new Object[] { INFOID, BIZID, NAME, STAR, REMARK }, db);
	}

	/**
	 * Updates the THotelInfo row whose INFOID matches the trimmed infoId text.
	 */
	public static void updateHotel(String infoId, String name, String star, String remark) {
		infoId = infoId.trim();
		name = name.trim();
		star = star.trim();
		remark = remark.trim();
		Database db = DBFactory.newDatabase();
		String sql = "update THotelInfo set NAME = ?,STAR = ?,REMARK=?";
		sql += " where INFOID = ?";
		System.err.println("update--->" + sql);
		execute(sql, new Object[] { name, star, remark, infoId }, db);
	}

	/**************************Multimedia**************************************************/
	public static void addPic(String picName, String picPath, String dispSize, String description, String remark) {
		picName = picName.trim();
		picPath = picPath.trim();
		dispSize = dispSize.trim();
		description = description.trim();
		remark = remark.trim();
		Database db = DBFactory.newDatabase();
		int PICID_INT = generateSequence("picid", "TPics", db);
		String sql = "insert into TPics(PICID,PICNAME,PICPATH,DISPSIZE,DESCRIPTION,REMARK) values(";
		sql += "?";
		sql += ",?,?,?,?,?)";
		System.err.println("sql--->" + sql);
		execute(sql, new Object[] { PICID_INT, picName, picPath, dispSize, description, remark }, db);

	}

	/**
	 * Rewrites the TPics row whose PICID equals the trimmed picId text.
	 */
	public static void updatePic(String picId, String picName, String picPath, String dispSize, String description, String remark) {
		picId = picId.trim();
		picName = picName.trim();
		picPath = picPath.trim();
		dispSize = dispSize.trim();
		description = description.trim();
		remark = remark.trim();
		Database db = DBFactory.newDatabase();
		String sql = "update TPics set PICNAME = ?,PICPATH = ?,DISPSIZE =?";
		sql += ",DESCRIPTION = ?,REMARK = ? where PICID=?";
		System.err.println("sql-->" + sql);
		execute(sql, new Object[] { picName, picPath, dispSize, description, remark, picId }, db);
	}

	/**
	 * Inserts a T3DModel row with TDMODELID set to the current maximum plus one; all other fields
	 * are trimmed text.
	 */
	public static void addTDModel(String name, String modelPath, String modelSize, String dispTool, String description, String remark) {
		name = name.trim();
		modelPath = modelPath.trim();
		modelSize = modelSize.trim();
		dispTool = dispTool.trim();
		description = description.trim();
		remark = remark.trim();
		Database db = DBFactory.newDatabase();
		int TDModelId_int = generateSequence("TDMODELID", "T3DModel", db);
		String sql = "insert into T3DModel(TDMODELID,NAME,MODELPATH,MODELSIZE,DISPTOOL,DESCRIPTION,REMARK) values(";
		sql += "?,?,?,?,?,";
		sql += "?,?)";
		execute(sql, new Object[] { TDModelId_int, name, modelPath, modelSize, dispTool, description, remark }, db);

	}

	/**
	 * Updates the T3DModel row matched by the parsed id; an empty id parses to 0 and so targets
	 * TDMODELID 0.
	 */
	public static void updateTDModel(String TDModelId, String name, String modelPath, String modelSize, String dispTool, String description, String remark) {
		TDModelId = TDModelId.trim();
		name = name.trim();
		modelPath = modelPath.trim();
		modelSize = modelSize.trim();
		dispTool = dispTool.trim();
		description = description.trim();
		remark = remark.trim();
		int TDModelId_int = 0;
		if (TDModelId != null && !TDModelId.equals("")) {
			TDModelId_int = Integer.parseInt(TDModelId);
		}
		Database db = DBFactory.newDatabase();
		String sql = "update T3DModel set NAME = ?,MODELPATH = ?,MODELSIZE = ?,DISPTOOL = ?";
		sql += ",DESCRIPTION = ?,REMARK = ? where TDMODELID = ?";
		System.err.println("sql-->" + sql);
		execute(sql, new Object[] { name, modelPath, modelSize, dispTool, description, remark, TDModelId_int }, db);
	}

	/**
	 * Removes every row of tblName that satisfies filter, in one transaction through execute. Both
	 * strings are appended as raw SQL, so the filter must be a full condition, and a null filter
	 * becomes the text "null".
	 */
	public static void delete(String tblName, String filter) {
		Database db = DBFactory.newDatabase();
		String sql = "delete from " + tblName;
		sql += " where " + filter;
		System.err.println("sql-->" + sql);
		// An empty parameter array is passed because the statement has no placeholders.
		execute(sql, new Object[0], db);
	}

}
