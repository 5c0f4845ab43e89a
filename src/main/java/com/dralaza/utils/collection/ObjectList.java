/*
 * Ordered key-value collection kept in two parallel ArrayLists, where the value at an index
 * belongs to the key at the same index. Every change updates both lists together so they keep the
 * same length; lookups by key are linear scans that compare with equals.
 */
package com.dralaza.utils.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ObjectCollection 的线性实现：按添加顺序保存，可按键或下标读取。null 也是一个合法的键。
 */
public class ObjectList implements ObjectCollection {
	private List keys = new ArrayList();
	private List values = new ArrayList();

	public void add(int index, Object key, Object value) {
		// Duplicate keys are refused, and that includes a second null key.
		if (indexOf(key) >= 0)
			throw new DuplicateKeyException(key);
		// The index works as in List.add, so 0 to size are allowed and later entries shift right.
		keys.add(index, key);
		values.add(index, value);
	}

	public void add(Object key, Object value) {
		add(keys.size(), key, value);
	}

	public Object clone() throws CloneNotSupportedException {
		ObjectList list = (ObjectList) super.clone();
		// Copies both lists so changes to the clone do not reach this list; the keys and values
		// themselves are shared.
		list.keys = new ArrayList(keys);
		list.values = new ArrayList(values);
		return list;
	}

	public void forceAdd(Object key, Object value) {
		int index = indexOf(key);
		// An existing key keeps its position and only its value is replaced; a new key goes to the
		// end.
		if (index >= 0)
			values.set(index, value);
		else
			add(key, value);
	}

	public Object get(int index) {
		return values.get(index);
	}

	/**
	 * @return 键不存在时返回null
	 */
	public Object get(Object key) {
		int index = indexOf(key);
		// A stored null value and a missing key both return null; indexOf tells them apart.
		return index >= 0 ? values.get(index) : null;
	}

	public Object getKey(int index) {
		return keys.get(index);
	}

	public int indexOf(Object key) {
		return keys.indexOf(key);
	}

	public Iterator iterator() {
		// A read-only view, so remove through the iterator throws UnsupportedOperationException.
		return Collections.unmodifiableList(values).iterator();
	}

	public List keyList() {
		return Collections.unmodifiableList(keys);
	}

	/**
	 * 按下标顺序排列的只读映射
	 */
	public Map map() {
		Map map = new LinkedHashMap();
		for (int i = 0; i < keys.size(); i++)
			map.put(keys.get(i), values.get(i));
		return Collections.unmodifiableMap(map);
	}

	public Object remove(int index) {
		// Keys first, then values; an index out of range throws before either list changes.
		keys.remove(index);
		return values.remove(index);
	}

	public Object remove(Object key) {
		int index = indexOf(key);
		return index >= 0 ? remove(index) : null;
	}

	public void removeAll() {
		keys.clear();
		values.clear();
	}

	public void set(int index, Object value) {
		values.set(index, value);
	}

	public int size() {
		return keys.size();
	}
}
