/*
 * Checks that a Variant's type is fixed by its first setter, by a type name given to setDataType
 * or DataType.nameToType, or by the constructor. Later setters convert their values into that type
 * rather than change it.
 */
package com.dralaza.utils.variant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

/**
 * Variant keeps a value in its data type, converting what is set to it.
 */
public class VariantTest {
  @Test
  public void theFirstSetterFixesTheTypeAndLaterOnesConvert() {
    Variant v = new Variant();
    v.setInt(42);
    assertEquals(4, v.getDataType());
    v.setString("7");
    assertEquals(Integer.valueOf(7), v.getValue());
    v.setDouble(2.9);
    // Setting 2.9 into an int Variant truncates it to 2, which reads back as "2" and as 2.0.
    assertEquals(Integer.valueOf(2), v.getValue());
    assertEquals("2", v.getString());
    assertEquals(2.0, v.getDouble(), 0);
  }

  @Test
  public void aTypeNamedByTextConvertsTheValues() {
    Variant v = new Variant();
    v.setDataType("BigDecimal");
    assertEquals(8, v.getDataType());
    v.setString("1.50");
    assertEquals(new BigDecimal("1.50"), v.getBigDecimal());

    Variant b = new Variant(DataType.nameToType("boolean"));
    // For a boolean type, 1 converts to true and the text "no" converts to false.
    b.setInt(1);
    assertEquals(Boolean.TRUE, b.getValue());
    b.setString("no");
    assertFalse(b.getBoolean());

    Variant d = new Variant(DataType.nameToType("timestamp"));
    d.setString("2024-05-06");
    assertTrue(d.getValue() instanceof Date);
    assertEquals(0, DataType.nameToType("unknown"));
  }

  @Test
  public void nullReadsAsZeroFalseOrNull() {
    Variant v = new Variant(DataType.nameToType("int"));
    // Null text leaves the value null. Reading it gives 0, false or null depending on the getter,
    // and it equals a fresh untyped Variant.
    v.setString(null);
    assertTrue(v.isNull());
    assertEquals(0, v.getInt());
    assertFalse(v.getBoolean());
    assertNull(v.getDate());
    assertEquals(new Variant(), v);
  }
}
