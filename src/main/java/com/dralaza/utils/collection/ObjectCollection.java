package com.dralaza.utils.collection;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ObjectCollection 是一个根据对象定义的键值，允许重复值的集合类。可以根据键、索引等方式进行任意对象读取、变更和删除。
 */
public interface ObjectCollection extends Cloneable {
	/**
	 * 添加一个对象到下标index
	 * @param index 添加对象的下标。
	 * @param key 添加对象的键值。如果重复，抛出异常
 	 * @param value 添加的对象
	 * @throws RuntimeException 如果key在Collection中重复
	 */
	public void add(int index, Object key, Object value);
	/**
	 * 添加一个对象，添加到队尾
	 * @param key 添加对象的键值。如果重复，抛出异常
 	 * @param value 添加的对象
	 * @throws RuntimeException 如果key在Collection中重复
	 */
	public void add(Object key, Object value);
	/**
	 * 克隆该集合
	 */
	public Object clone() throws CloneNotSupportedException;
	/**
	 * 强制添加一个对象
	 * @param key 添加对象的键值。如果key重复，将直接添加到队尾或覆盖原有对象
	 * @param value 添加的对象
	 * @throws RuntimeException 如果添加到队尾出错
	 */
	public void forceAdd(Object key, Object value);
	/**
	 * 获得一个下标为index的值对象
	 * @param index 对象的下标
	 */
	public Object get(int index);
	/**
	 * 获得一个键值为Key的值对象
	 * @param key 对象的键
	 */
	public Object get(Object key) ;
	/**
	 * 获得一个下标为index的键值对象
	 * @param index 对象的下标
	 */
	public Object getKey(int index);
	/**
	 * 读取key在集合中的下标，如果不存在返回-1
	 * @param key 对象的键值
	 *@return 如果不存在，返回-1
	 */
	public int indexOf(Object key);
	/**
	 * 获得该集合的迭代器
	 */
	public Iterator iterator();
	/**
	 * 获得该集合的键列表
	 * @return 返回不可变更的键列表
	 */
	public List keyList();
	/**
	 * 获得根据下标的映式图。这个映式图，永远是线性排列的。推荐使用该部分方法，而不是线性数组的方式
	 * @return 获得该集合的映式图可视图。如果映式中修改或删除，会引进集合的修改或删除。
	 */
	public Map map();
	/**
	 * 从集合中删除下标为index的对象
	 * @param index 待删除对象的下标
	 */
	public Object remove(int index) ;
	/**
	 * 从集合中删除key的对象
	 * @param key 待删除对象键值
	 */
	public Object remove(Object key) ;
	/**
	 * 从集合中删除所有
	 */
	public void removeAll();
	/**
	 * 从集合中修改下标为index的值为value
	 * @param index 待修改对象下标
	 * @param value 待修改对象
	 */
	public void set(int index, Object value);
	/**
	 * 获得集合的大小
	 */
	public int size();

}
