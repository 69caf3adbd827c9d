package com.pririzo.interfaces;

/**
 * 与C++层同步的数据模型: commit() 把数据交给核心, update() 从核心取回数据
 */
public interface Model {
	public void commit();
	public void update();
	public void clear();
}
