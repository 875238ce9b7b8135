/*
 * Bundles a status code with a list position and an optional title and image URL. The SIGN
 * constants give the codes 1 to 6, but no constructor or setter limits currentStatus to them.
 */
package com.sollemex.sixsix.model.Entity;

public class SixShare {
	public static final int SIGN_FRIEND_CIRCLE = 1;//朋友圈
	public static final int SIGN_WCAHR = 2;//微信
	public static final int SIGN_WEIBO = 3;//微博
	public static final int SIGN_QQ = 4;//QQ
	public static final int SIGN_ZONE = 5;//QQ空间
	public static final int SIGN_DOWN = 6;//下载

	private int currentStatus;
	private int position;
	private String shareimageUrl;
	private String sharetitle;


	/**
	 * sharetitle and shareimageUrl stay null.
	 */
	public SixShare(int currentStatus, int position) {
        this.currentStatus = currentStatus;
        this.position = position;
    }

	/**
	 * position stays 0, and the title comes before the URL in the argument list.
	 */
	public SixShare(int currentStatus, String sharetitle,
			String shareimageUrl) {
		this.currentStatus = currentStatus;
		this.sharetitle = sharetitle;
		this.shareimageUrl = shareimageUrl;
	}

	public SixShare(int currentStatus, int position,
			String sharetitle,
			String shareimageUrl) {
		// Calls the two-argument constructor to set status and position, then sets the two
		// strings, so all four fields come from the arguments.
		this(currentStatus,position);
		this.sharetitle = sharetitle;
		this.shareimageUrl = shareimageUrl;

	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	public int getPosition() {
		return position;
	}

	public String getShareimageUrl() {
		return shareimageUrl;
	}

	public String getSharetitle() {
		return sharetitle;
	}

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setShareimageUrl(String shareimageUrl) {
		this.shareimageUrl = shareimageUrl;
	}

	public void setSharetitle(String sharetitle) {
		this.sharetitle = sharetitle;
	}


}
