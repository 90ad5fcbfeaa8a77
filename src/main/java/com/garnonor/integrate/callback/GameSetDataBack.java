/*
 * Game hooks reporting only the success or failure of setting data.
 */
package com.garnonor.integrate.callback;

public interface GameSetDataBack {
	public void setDataSuccess();
	public void setDataFail();
}
