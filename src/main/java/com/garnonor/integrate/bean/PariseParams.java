package com.garnonor.integrate.bean;

/**
 * 点赞
 *
 */
public class PariseParams {
	private String mainFaceUrl;

	/**
	 * @return the mainFaceUrl
	 */
	public String getMainFaceUrl() {
		return mainFaceUrl;
	}

	/**
	 * @param mainFaceUrl the mainFaceUrl to set
	 */
	public void setMainFaceUrl(String mainFaceUrl) {
		this.mainFaceUrl = mainFaceUrl;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("mainFaceUrl:"+mainFaceUrl);
		return sb.toString();
	}
	
	
}
