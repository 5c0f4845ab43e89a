/*
 * Exercises DataAcquisition's static add, update and delete calls on the TSOBJ, TBizInfo,
 * THotelInfo and T3DModel tables of the dsname pool. Rows are read back with display, which takes
 * a table, a where condition and an optional order column and returns each row as an object array
 * in column order. The asserted ids and row counts require these tables to start empty, since ids
 * follow insertion order.
 */
package com.dralaza.demo;

import static org.junit.Assert.assertEquals;

import com.dralaza.common.Setting;
import com.dralaza.data.ds.ConnectionConfigs;

import org.junit.Test;

/**
 * DataAcquisition on the pool of dsname, over the tables of db/schema.sql.
 */
public class DataAcquisitionTest {
	@Test
	public void streetObjectsAreAddedUpdatedReadAndDeleted() throws Exception {
		Setting.load();
		ConnectionConfigs.init(Setting.getString("dsname"));

		// The spaces around the first name are trimmed on insert, and empty strings are passed
		// where the coordinates and notes are absent.
		DataAcquisition.addTSOBJ(" 人民广场 ", "黄浦区", "12", "121.47", "31.23", "1", "");
		DataAcquisition.addTSOBJ("外滩", "O'Brien's Road", "", "", "", "2", "江边");
		// The update addresses the second object by id "2" and replaces every column, including
		// the text with single quotes.
		DataAcquisition.updateTSOBJ("2", "外滩", "O'Brien's Road", "13", "121.49", "31.24", "3", "已核对");

		DataAcquisition acquisition = new DataAcquisition();
		Object[][] rows = acquisition.display("TSOBJ", "SOBJID > 0", "SOBJID");
		assertEquals(2, rows.length);
		assertEquals("人民广场", rows[0][1]);
		assertEquals(12, ((Number) rows[0][3]).intValue());
		assertEquals("3", rows[1][6]);
		// The coordinate reads back as a floating number, so it is compared within 0.001.
		assertEquals(121.49f, ((Number) rows[1][4]).floatValue(), 0.001f);
		assertEquals("已核对", rows[1][7]);
		assertEquals("O'Brien's Road", acquisition.display("TSOBJ", "SOBJID = 2", null)[0][2]);

		DataAcquisition.delete("TSOBJ", "SOBJID = 1");
		rows = acquisition.display("TSOBJ", "1 = 1", null);
		assertEquals(1, rows.length);
		assertEquals(2, ((Number) rows[0][0]).intValue());
	}

	@Test
	public void businessesHotelsAndModelsKeepEachValueInItsColumn() throws Exception {
		Setting.load();
		ConnectionConfigs.init(Setting.getString("dsname"));
		DataAcquisition acquisition = new DataAcquisition();

		// A building id with an empty VIP level.
		DataAcquisition.addBizInfo("1", "5", "", "店", "", "", "", "", "", "", "", "", "", "", "", "");
		Object[] biz = acquisition.display("TBizInfo", "BIZID = 1", null)[0];
		assertEquals(5, ((Number) biz[2]).intValue());
		// The empty VIP level reads back as 0.
		assertEquals(0, ((Number) biz[3]).intValue());

		DataAcquisition.addHotel("7", "一号", "3", "");
		DataAcquisition.addHotel("1", "二号", "4", "");
		// INFOID follows insertion order, not the first argument of addHotel, so the hotel added
		// second with "1" gets INFOID 2, and this update changes the first one.
		DataAcquisition.updateHotel("1", "一号店", "5", "");
		assertEquals("一号店", acquisition.display("THotelInfo", "INFOID = 1", null)[0][2]);
		assertEquals("二号", acquisition.display("THotelInfo", "INFOID = 2", null)[0][2]);

		DataAcquisition.addTDModel("楼", "m/a.3ds", "1M", "viewer", "", "");
		DataAcquisition.updateTDModel("1", "楼", "m/a.3ds", "1M", "player", "", "");
		assertEquals("player", acquisition.display("T3DModel", "TDMODELID = 1", null)[0][4]);
	}
}
