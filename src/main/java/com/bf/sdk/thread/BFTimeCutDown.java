/*
 * Runs a countdown on its own thread, sending each value from cutTime down to -1 inclusive to the
 * handler as a message code, one per second.
 */
package com.bf.sdk.thread;

import android.os.Handler;

/**
 * 倒计时线程
 * 
 **/
public class BFTimeCutDown extends Thread {
	/**
	 * 倒计时时间 单位秒
	 */
	private int cutTime;
	private Handler handler;

	public BFTimeCutDown(int cutTime, Handler handler) {
		this.cutTime = cutTime;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			while (cutTime >= -1) {
				handler.sendEmptyMessage(cutTime);
				sleep(1000);
				cutTime--;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
