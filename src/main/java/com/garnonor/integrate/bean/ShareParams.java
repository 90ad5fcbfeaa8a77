/*
 * Mutable holder for a share request: an int channel code and a Bitmap to share.
 */
package com.garnonor.integrate.bean;

import android.graphics.Bitmap;

//分享
public class ShareParams {
	private Bitmap shareBitmap ;
	private int shareChannel ;
	
	public int getShareChannel() {
		return shareChannel;
	}

	public void setShareChannel(int shareChannel) {
		this.shareChannel = shareChannel;
	}

	public Bitmap getShareBitmap() {
		return shareBitmap;
	}

	public void setShareBitmap(Bitmap bitmap) {
		this.shareBitmap = bitmap;
	}

	@Override
	public String toString() {
		// The bitmap appears in its default string form, not as its pixels; an unset one prints as
		// null.
		StringBuffer sb = new StringBuffer();
		sb.append("shareChannel:"+shareChannel)
		.append(";shareBitmap:"+shareBitmap);
		return sb.toString();
	}
	
}
