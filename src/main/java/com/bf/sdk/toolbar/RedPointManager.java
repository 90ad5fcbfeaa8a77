/*
 * Holds five independent red-dot flags, one per toolbar destination, and reports whether any of
 * them is set.
 */
package com.bf.sdk.toolbar;

public class RedPointManager {
	private boolean accountCenter;
	private boolean customerServer;
	private boolean fancePage;
	private boolean massage;
	private boolean forum;

	/**
	 * All flags default to false, so this stays false until a setter turns one on, and any single
	 * true flag makes it true.
	 */
	public boolean isHasRed() {
		return isAccountCenter() || isCustomerServer() || isFancePage()
				|| isMassage() || isForum();
	}

	public boolean isAccountCenter() {
		return accountCenter;
	}

	public boolean isCustomerServer() {
		return customerServer;
	}

	public boolean isFancePage() {
		return fancePage;
	}

	public boolean isMassage() {
		return massage;
	}

	public boolean isForum() {
		return forum;
	}

	public void setAccountCenter(boolean accountCenter) {
		this.accountCenter = accountCenter;
	}

	public void setCustomerServer(boolean customerServer) {
		this.customerServer = customerServer;
	}

	public void setFancePage(boolean fancePage) {
		this.fancePage = fancePage;
	}

	public void setMassage(boolean massage) {
		this.massage = massage;
	}

	public void setForum(boolean forum) {
		this.forum = forum;
	}

}
