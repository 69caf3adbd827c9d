package com.pririzo.util;

/**
 * 按名字取资源id: 读 com.pririzo.activity.R 的内部类 (layout, id, drawable, string, color, style)
 */
public class MResource {
	public static int getIdByName(String className, String name) {
		try {
			Class<?> r = Class.forName("com.pririzo.activity.R$" + className);
			return r.getField(name).getInt(null);
		} catch (Exception e) {
			YHLog.e("MResource", "no resource " + className + "/" + name);
			return 0;
		}
	}
}
