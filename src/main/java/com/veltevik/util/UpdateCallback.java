/*
 * Generic single-method callback that hands a value of type T to onUpdate.
 */
package com.veltevik.util;

public interface UpdateCallback <T>{
	public void onUpdate(T data);
}
