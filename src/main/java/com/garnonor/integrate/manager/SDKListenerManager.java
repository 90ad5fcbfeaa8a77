/*
 * Keeps a single registered listener for each callback type (anti-addiction, init, invite, login,
 * parise, pay, share, submit data, exit, switch, set data) so other code can fetch whichever one
 * it needs to notify. Each field is read and written only through its own getter and setter pair,
 * with no checks and no shared state between the pairs. A getter returns null until its setter has
 * been called. Calling a setter again replaces the earlier listener, and passing null clears that
 * slot.
 */
package com.garnonor.integrate.manager;

import com.garnonor.integrate.callback.GameAntiAddictionCallBack;
import com.garnonor.integrate.callback.GameExitCallBack;
import com.garnonor.integrate.callback.GameInitCallBack;
import com.garnonor.integrate.callback.GameInviteCallBack;
import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.callback.GamePariseCallBack;
import com.garnonor.integrate.callback.GamePayCallBack;
import com.garnonor.integrate.callback.GameSetDataBack;
import com.garnonor.integrate.callback.GameShareCallBack;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.callback.SDKSwitchCallBack;

/**
 * Every field is independent, so registering one callback never affects another, and the setters
 * can be called in any order.
 */
public class SDKListenerManager {
	/**
	 * Any of these fields may be null, so code that reads one through its getter must handle the
	 * case where nothing was registered.
	 */
	private GameAntiAddictionCallBack antiAddictionCallBack;
	private GameInitCallBack initCallBack;
	private GameInviteCallBack inviteCallBack;
	private GameLoginCallBack loginCallBack;
	private GamePariseCallBack pariseCallBack;
	private GamePayCallBack payCallBack;
	private GameShareCallBack shareCallBack;
	private GameSubmitDataCallBack submitDataCallBack;
	private GameExitCallBack exitCallBack;
	private SDKSwitchCallBack switchCallBack;
	private GameSetDataBack setDataBack;
	
	public GameAntiAddictionCallBack getAntiAddictionCallBack() {
		return antiAddictionCallBack;
	}

	/**
	 * Overwrites any listener already stored here; only the most recent one is kept.
	 */
	public void setAntiAddictionCallBack(
			GameAntiAddictionCallBack antiAddictionCallBack) {
		this.antiAddictionCallBack = antiAddictionCallBack;
	}
	
	public GameSetDataBack getSetDataBack() {
		return setDataBack;
	}

	/**
	 * Pairs with getSetDataBack; the field is named setDataBack, which gives these doubled method
	 * names.
	 */
	public void setSetDataBack(
			GameSetDataBack setDataBack) {
		this.setDataBack = setDataBack;
	}
	

	public GameInitCallBack getInitCallBack() {
		return initCallBack;
	}

	public void setInitCallBack(GameInitCallBack initCallBack) {
		this.initCallBack = initCallBack;
	}

	public GameInviteCallBack getInviteCallBack() {
		return inviteCallBack;
	}

	public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
		this.inviteCallBack = inviteCallBack;
	}

	public GameLoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public void setLoginCallBack(GameLoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public GamePariseCallBack getPariseCallBack() {
		return pariseCallBack;
	}

	public void setPariseCallBack(GamePariseCallBack pariseCallBack) {
		this.pariseCallBack = pariseCallBack;
	}

	public GamePayCallBack getPayCallBack() {
		return payCallBack;
	}

	public void setPayCallBack(GamePayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public GameShareCallBack getShareCallBack() {
		return shareCallBack;
	}

	public void setShareCallBack(GameShareCallBack shareCallBack) {
		this.shareCallBack = shareCallBack;
	}

	public GameSubmitDataCallBack getSubmitDataCallBack() {
		return submitDataCallBack;
	}

	public void setSubmitDataCallBack(GameSubmitDataCallBack submitDataCallBack) {
		this.submitDataCallBack = submitDataCallBack;
	}

	public GameExitCallBack getExitCallBack() {
		return exitCallBack;
	}

	public void setExitCallBack(GameExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}

	public SDKSwitchCallBack getSwitchCallBack() {
		return switchCallBack;
	}

	public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
		this.switchCallBack = switchCallBack;
	}

}
