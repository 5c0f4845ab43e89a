/*
 * Holds one value together with an int type code from DataType, and converts through VariantHelper
 * when reading and writing. Each typed setter claims its own type when the code is still 0
 * (unset), and stores the boxed value directly when the type matches. Otherwise it asks
 * VariantHelper.translate to convert the value to the current type. Equality and hash depend only
 * on the value, while setValue and setDataType bypass conversion entirely.
 */
package com.dralaza.utils.variant;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.ObjectUtils;

/**
 * Variant数据类型
 *
 */
public class Variant implements Serializable,Cloneable{
  
  /**
   * 0 means no type chosen yet; the first typed setter fixes it.
   */
  private int dataType;
  
  /**
   * The boxed value or null; setValue may store an object that does not match dataType.
   */
  private Object value;
    
  public Variant(int dataType){    
      this.dataType=dataType; 
  }
  /**
   * Starts untyped, so the first typed setter picks the type.
   */
  public Variant(){   
      this.dataType=0; 
  }
  
   /**
   * @see java.lang.Object#clone()
   */
  protected Object clone() throws CloneNotSupportedException {
    // super.clone already copies both fields, so this reassigns the same reference; the value
    // object is shared, not duplicated.
    Variant retVariant=(Variant)super.clone();
    retVariant.setValue(this.getValue());
    return retVariant   ;
  }
  
  /**
   * 比较值
   * @see java.lang.Object#equals(java.lang.Object)
   */
   public boolean equals(Object obj) {        
        if (!(obj instanceof Variant))
            return false;
        // Only the values are compared through ObjectUtils.equals, which treats two nulls as
        // equal; the type codes are ignored.
        return ObjectUtils.equals(this.value,((Variant)obj).getValue());
  }
   
  /**
   * 转换为BigDecimal类型
   */
  public BigDecimal getBigDecimal(){
     // The getters never change state; VariantHelper decides the conversion and the result for a
     // null value.
     return VariantHelper.parseBigDecimal(value);    
  }
  
  /**
   * 转换为布尔型
   */
  public boolean getBoolean(){
     return VariantHelper.parseBoolean(value);    
  }
  
  /**
   * 转换字节
   */
  public byte getByte(){
     return VariantHelper.parseByte(value);    
  }
   /**
   * 获得数据类型
   */
  public int getDataType() {
    return dataType;
  }
  
  /**
   * 获得日期类型
   * @return Date
   */
  public Date getDate(){
    return VariantHelper.parseDate(value);
  }
   /**
   * 获得双精型数据
   * @return double
   */
  public double getDouble(){
    return VariantHelper.parseDouble(value);
  }
  
  /**
   * 获得浮点型
   * @return float
   */
  public float getFloat(){
    return VariantHelper.parseFloat(value);
  }
  /**
     * 获得整型
    * @return int
    */
  public int getInt(){
     return VariantHelper.parseInt(value);
  }
  
  /**
   * 获得长整型数据
   * @return long
   */
  public long getLong(){
    return VariantHelper.parseLong(value);
  }
  
  /**
   * @return 短整型
   */
  public short getShort(){
    return VariantHelper.parseShort(value);
  }
  /**
   * 获得字符型
   */
  public String getString(){    
     return VariantHelper.parseString(value);
  }
  
  /**
   * 获得原值
   */
  public Object getValue(){
    return this.value;
  }
  
  /**
   * hashcode;
   */
  public int hashCode() {
   // Matches equals: equal values give equal hashes, and null gives 0.
   if (value!=null){
      return value.hashCode();
    }else{
      return 0;
    }
  }
  
  /**
   * 判断当前的值是否为空
   * @return true/false
   */
  public boolean isNull(){
    return value==null;
  }
  
  /**
   * 设置BigDecimal
   * @param var
   */
  public void setBigDecimal(BigDecimal var){
    // On a fresh Variant this makes BIGDECIMAL the type and the value is stored as is; on a
    // Variant already typed INTEGER, the value goes through translate instead.
    if (this.dataType==0){
      this.dataType=DataType.BIGDECIMAL;
    }
    
    // VariantHelper.toObject turns the argument into the object that is stored or translated.
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.BIGDECIMAL){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  
  /**
   * 设置布尔型
   * @param var
   */
  public void setBoolean(boolean var){
    if (this.dataType==0){
      this.dataType=DataType.BOOLEAN;
    }
    
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.BOOLEAN){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  
  /**
   * 设置字节型
   * @param var
   */
  public void setByte(byte var){
    if (this.dataType==0){
      this.dataType=DataType.BYTE;
    }
    
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.BYTE){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  
  /**
   * 设置数据类型
   * @param dataType
   */
  public void setDataType(String dataType) {
    // The name is mapped to a code by DataType.nameToType.
    setDataType(DataType.nameToType(dataType));
  }
  
  /**
   * 设置数据类型
   * @param dataType The dataType to set.
   */
  public void setDataType(int dataType) {
    // Only the code changes; the stored value is not converted, and only later setters translate
    // into the new type.
    if (this.dataType==dataType){       
      return;
    }
    
   this.dataType = dataType;

  }
  /**
   * 设置日期类型
   * @param var
   */
  public void setDate(Date var){
    if (this.dataType==0){
      this.dataType=DataType.DATE;
    }
    
    // DATE, TIME and TIMESTAMP all accept the Date without translation; any other type gets it
    // converted.
    Object retObj=VariantHelper.toObject(var);        
    // 10、11、12均为日期时间类的数据类型
    if (this.dataType==DataType.DATE||this.dataType==DataType.TIME||this.dataType==DataType.TIMESTAMP){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  
  /**
   * 设置双精型
   * @param var
   */
  public void setDouble(double var){
    if (this.dataType==0){
      this.dataType=DataType.DOUBLE;
    }
    
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.DOUBLE){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  
  /**
   * 设置浮点型
   * @param var
   */
  public void setFloat(float var){
    if (this.dataType==0){
      this.dataType=DataType.FLOAT;
    }
    
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.FLOAT){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
    /**
   * 设置整型
   * @param var
   */
  public void setInt(int var){
    // Example: new Variant() followed by setInt(5) gives type INTEGER and stores the boxed 5; a
    // later setString("7") goes through translate(INTEGER, ...) to match that type.
    if (this.dataType==0){
      this.dataType=DataType.INTEGER;
    }
    
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.INTEGER){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  
  /**
   * 设置长整型
   * @param var
   */
  public void setLong(long var){
    if (this.dataType==0){
      this.dataType=DataType.LONG;
    }
    
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.LONG){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  
  /**
   * 设置为初值
   */
  public void setNull(){
    // Clears the value but keeps dataType, so later setters still convert to that type.
    this.value=null;
  }
  
  /**
   * 设置短整型
   * @param var
   */
  public void setShort(short var){
    if (this.dataType==0){
      this.dataType=DataType.SHORT;
    }
    
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.SHORT){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  
  /**
   * 设置字符型
   * @param var 新值
   */
  public void setString(String var){
    if (this.dataType==0){
      this.dataType=DataType.STRING;
    }
    
    Object retObj=VariantHelper.toObject(var);        
    if (this.dataType==DataType.STRING){
      this.value=retObj;
    }else{
      this.value=VariantHelper.translate(dataType, retObj);
    }
  }
  /**
   * 设置值
   * @param var 新值
   */
  public void setValue(Object var){
    // Stores the object without conversion and without updating dataType.
    this.value=var;   
  }
  
  /**
   * 转换为字符型
   * @see java.lang.Object#toString()
   */
  public String toString() {
    if (value!=null){
      return  value.toString();
    }else{
      // Casting null returns null, so an empty Variant prints as null rather than an empty string.
      return (String)value;
    }
  } 
  
}
