/*
 * Unchecked exception for keyed collections that reject a repeated key; the key is quoted in the
 * message.
 */
package com.dralaza.utils.collection;

/**
 * A DuplicateKeyException will be throwed when there has a duplicate key. This class supports the
 * Collection.
 * 
 */
public class DuplicateKeyException extends RuntimeException {

	public DuplicateKeyException(Object key) {
		super("Can not add a object with the duplicate key \""+key+"\"!");
	}

}
