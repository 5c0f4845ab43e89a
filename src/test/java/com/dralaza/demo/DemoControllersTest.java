/*
 * Drives the demo controllers over HTTP through WebApp, started once for the class, and checks the
 * HTML, XML or image each returns against the H2 data the application holds. The mysql test adds,
 * modifies and inserts rows, and the utf8 test deletes the t_objtran rows, so later reads in the
 * same run see those changes.
 */
package com.dralaza.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralaza.WebApp;
import com.dralaza.common.Setting;
import com.dralaza.data.sql.DBHandler;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The demo controllers over the H2 database, through the web application.
 */
public class DemoControllersTest {
    @BeforeClass
    public static void start() throws Exception {
        WebApp.start();
    }

    @Test
    public void dbtestLoadsOneValueOneRowAndAllRows() throws Exception {
        // load1 gives one value in a one-cell table, load2 gives one row with its cells numbered
        // from row0, and load3 gives every row with the rows numbered instead.
        assertEquals("<table>\n<tr><td>农业</td></tr></table>\n", WebApp.get("demo.dbtest.load1.do").body());
        assertEquals("<table><tr>\n<td id='row0'>2126</td><td id='row1'>农业</td><td id='row2'>A</td></tr></table>\n",
                WebApp.get("demo.dbtest.load2.do").body());
        String all = WebApp.get("demo.dbtest.load3.do").body();
        assertTrue(all, all.contains("<tr id='row0'><td>2126</td><td>农业</td><td>A</td></tr>"));
        assertTrue(all, all.contains("<tr id='row2'><td>2128</td><td>服务业</td><td>C</td></tr>"));
    }

    @Test
    public void testMysqlQueriesAddsAndModifies() throws Exception {
        String before = WebApp.get("demo.mysql.query.do").body();
        assertTrue(before, before.contains("<row id='0'><col id='0'>ddd</col><col id='1'>上海</col>"));
        assertTrue(before, before.contains("<row id='1'>"));
        // add and modify are checked only by status, and their effect shows in the next query.
        assertEquals(200, WebApp.get("demo.mysql.add.do").status);
        assertEquals(200, WebApp.get("demo.mysql.modify.do").status);
        String after = WebApp.get("demo.mysql.query.do").body();
        assertTrue(after, after.contains("<col id='0'>ddd</col><col id='1'>我的北京</col>"));
        assertTrue(after, after.contains("<col id='0'>qqq</col><col id='1'>www</col><col id='2'>4569872</col>"));
        assertTrue(after, after.contains("<col id='0'>www</col><col id='1'>aaa</col>"));

        // The row is written straight through DBHandler to show that the query escapes < and &
        // when it builds its XML.
        DBHandler.execute("insert into info(name,address,telephone) values('a<b','x&y','1')");
        String escaped = WebApp.get("demo.mysql.query.do").body();
        assertTrue(escaped, escaped.contains("<col id='0'>a&lt;b</col><col id='1'>x&amp;y</col>"));
    }

    @Test
    public void utf8testPages() throws Exception {
        assertTrue(WebApp.get("demo.utf8.load.do").body().contains("success:"));
        DBHandler.execute("delete from t_objtran");
        assertTrue(WebApp.get("demo.utf8.load.do").body().contains("success:"));
        // Without a name parameter select reports failure, and with one it returns an empty body.
        assertTrue(WebApp.get("demo.utf8.select.do?id=1").body().contains("failure:"));
        assertEquals("", WebApp.get("demo.utf8.select.do?id=1&name=a").body());
        assertTrue(WebApp.get("demo.utf8.second.do").body().contains("张三的MAP映射文件分组处理测试"));
    }

    @Test
    public void utf8testCreateImageReadsTheImageOfTheSetting() throws Exception {
        // The controller reads the image at the address in demo.imageUrl, and the returned bytes
        // must decode as a 16 by 16 image.
        Setting.setString("demo.imageUrl", WebApp.url("images/blank.jpg"));
        WebApp.Response r = WebApp.get("demo.utf8.createImage.do");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(r.bytes));
        assertEquals(16, image.getWidth());
        assertEquals(16, image.getHeight());
    }
}
