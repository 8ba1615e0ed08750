package com.Velnenor.plugins.pool;

/**
 * 可放入对象池的对象
 */
public interface IPool {
	/**
	 * Called by ObjPool when the object enters the pool; it resets the object for reuse.
	 */
	void objClean();
}
