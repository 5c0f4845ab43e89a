-- Demo tables of the H2 database behind datasource.xml and datasource2.xml.
-- Every new pooled connection runs this script (INIT in the JDBC URL), so it only creates
-- what is absent and seeds only empty tables: changes made by the demos survive.

CREATE TABLE IF NOT EXISTS rh_hy_catalog (
  hydataid NUMBER(10) PRIMARY KEY,
  hyname VARCHAR2(100),
  hytype VARCHAR2(20)
);
INSERT INTO rh_hy_catalog (hydataid, hyname, hytype)
  SELECT * FROM (VALUES (2126, '农业', 'A'), (2127, '工业', 'B'), (2128, '服务业', 'C')) v
  WHERE NOT EXISTS (SELECT 1 FROM rh_hy_catalog);

CREATE TABLE IF NOT EXISTS info (
  name VARCHAR2(50),
  address VARCHAR2(100),
  telephone VARCHAR2(20)
);
INSERT INTO info (name, address, telephone)
  SELECT * FROM (VALUES ('ddd', '上海', '1234567'), ('eee', '广州', '7654321')) v
  WHERE NOT EXISTS (SELECT 1 FROM info);

CREATE TABLE IF NOT EXISTS t_objtran (
  id NUMBER(10) PRIMARY KEY,
  name VARCHAR2(50)
);
INSERT INTO t_objtran (id, name)
  SELECT * FROM (VALUES (1, '对象一'), (2, '对象二')) v
  WHERE NOT EXISTS (SELECT 1 FROM t_objtran);

-- Code table behind F_GET_NAME(type, code).
CREATE TABLE IF NOT EXISTS t_code (
  type VARCHAR2(10),
  code VARCHAR2(10),
  name VARCHAR2(50),
  PRIMARY KEY (type, code)
);
INSERT INTO t_code (type, code, name)
  SELECT * FROM (VALUES ('7002', '01', '东区'), ('7002', '02', '西区')) v
  WHERE NOT EXISTS (SELECT 1 FROM t_code);

CREATE ALIAS IF NOT EXISTS F_GET_NAME AS $$
String getName(java.sql.Connection conn, String type, String code) throws java.sql.SQLException {
    java.sql.PreparedStatement ps = conn.prepareStatement("select name from t_code where type = ? and code = ?");
    try {
        ps.setString(1, type);
        ps.setString(2, code);
        java.sql.ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getString(1) : null;
    } finally {
        ps.close();
    }
}
$$;

CREATE TABLE IF NOT EXISTS T_TOS_PARK (
  ID NUMBER(10) PRIMARY KEY,
  SSQX VARCHAR2(10)
);
INSERT INTO T_TOS_PARK (ID, SSQX)
  SELECT * FROM (VALUES (1, '01'), (2, '02')) v
  WHERE NOT EXISTS (SELECT 1 FROM T_TOS_PARK);

-- Read by the transfer loop of data source zhidui.
CREATE TABLE IF NOT EXISTS tbl (
  id NUMBER(10) PRIMARY KEY
);
INSERT INTO tbl (id)
  SELECT * FROM (VALUES (1), (2)) v
  WHERE NOT EXISTS (SELECT 1 FROM tbl);

-- Read by the debug probe of the datasource2.xml entries.
CREATE TABLE IF NOT EXISTS t_user (
  id NUMBER(10) PRIMARY KEY,
  name VARCHAR2(50)
);
INSERT INTO t_user (id, name)
  SELECT * FROM (VALUES (1, 'admin'), (2, 'guest')) v
  WHERE NOT EXISTS (SELECT 1 FROM t_user);

-- Table and field definitions recorded by TableParser; TableGeneration reads the columns by
-- position, in this order.
CREATE TABLE IF NOT EXISTS tabdef (
  TABLEID NUMBER(10) PRIMARY KEY,
  TABLENAME VARCHAR2(50),
  TABLESPACE VARCHAR2(50),
  TABLEDESC VARCHAR2(200)
);
CREATE TABLE IF NOT EXISTS flddef (
  FIELDID NUMBER(10),
  TABLEID NUMBER(10),
  NAME VARCHAR2(50),
  TYPE VARCHAR2(20),
  LENGTH VARCHAR2(10),
  DEFAULTVAL VARCHAR2(50),
  FLAG VARCHAR2(10),
  DESCRIPTION VARCHAR2(200),
  MEMO VARCHAR2(200),
  PRIMARY KEY (TABLEID, FIELDID)
);
