/*
 * Game hooks run when the player confirms or cancels leaving the game.
 */
package com.garnonor.integrate.callback;

public interface GameExitCallBack {
	//游戏不存在sdk的退出界面
	public void didExit(); //回调执行游戏代码
	public void cancelExit();//回调执行游戏代码
}
