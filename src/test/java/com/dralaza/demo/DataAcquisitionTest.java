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

		DataAcquisition.addTSOBJ(" 人民广场 ", "黄浦区", "12", "121.47", "31.23", "1", "");
		DataAcquisition.addTSOBJ("外滩", "中山东一路", "", "", "", "2", "江边");
		DataAcquisition.updateTSOBJ("2", "外滩", "中山东一路", "13", "121.49", "31.24", "3", "已核对");

		DataAcquisition acquisition = new DataAcquisition();
		Object[][] rows = acquisition.display("TSOBJ", "SOBJID > 0", " order by SOBJID");
		assertEquals(2, rows.length);
		assertEquals("人民广场", rows[0][1]);
		assertEquals(12, ((Number) rows[0][3]).intValue());
		assertEquals("3", rows[1][6]);
		assertEquals(121.49f, ((Number) rows[1][4]).floatValue(), 0.001f);
		assertEquals("已核对", rows[1][7]);

		DataAcquisition.delete("TSOBJ", "SOBJID = 1");
		rows = acquisition.display("TSOBJ", "1 = 1", null);
		assertEquals(1, rows.length);
		assertEquals(2, ((Number) rows[0][0]).intValue());
	}
}
