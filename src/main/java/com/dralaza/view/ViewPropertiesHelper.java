/*
 * Keeps one MetaData object per request under a fixed request-scope attribute of the
 * AppframeContext. getViewProperties reads it back and, when asked, creates it through
 * newViewProperties. newViewProperties stores the new object through storeViewProperties, so later
 * lookups in the same request see the same instance.
 */
package com.dralaza.view;

import com.dralaza.common.AppframeContext;
import com.dralaza.utils.MetaData;

/**
 * 视图的属性存储辅助类
 */ 
public final class ViewPropertiesHelper {

	public static final String VIEWMODEL_REQUEST_ATTRIBUTE = "com.dralaza.view.ViewModel";

	/**取得视图的属性
	 * @param create
	 *            当视图属性不存在时创建新属性
	 * @return 视图属性
	 */
	public static final MetaData getViewProperties(AppframeContext ctx,
			boolean create) {
		MetaData properties = (MetaData) ctx.getAttribute(
				AppframeContext.REQUEST, VIEWMODEL_REQUEST_ATTRIBUTE);
		// With create false and nothing stored, null is returned to the caller.
		if (properties == null && create)
			properties = newViewProperties(ctx);
		return properties;
	}

	/**
	 * 创建视图属性
	 * 
	 * @return 创建的视图属性
	 */
	public static final MetaData newViewProperties(AppframeContext ctx) {
		MetaData properties = new MetaData();
		storeViewProperties(ctx, properties);
		return properties;
	}

	/**
	 * 存储视图属性
	 * 
	 * @param properties
	 *            属性值
	 */
	public static final void storeViewProperties(AppframeContext ctx,
			MetaData properties) {
		ctx.setAttribute(AppframeContext.REQUEST, VIEWMODEL_REQUEST_ATTRIBUTE, properties);
	}
}
