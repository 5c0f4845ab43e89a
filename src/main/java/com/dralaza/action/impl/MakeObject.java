/*
 * Pool factory whose pooled objects are bare Object tokens with no state.
 */
package com.dralaza.action.impl;

import org.apache.commons.pool.BasePoolableObjectFactory;

final class MakeObject extends BasePoolableObjectFactory{
	public final Object makeObject() throws Exception {
        return new Object();
    }
}
