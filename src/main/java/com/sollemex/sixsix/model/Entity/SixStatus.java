/*
 * Carries a status code, a position and a play flag, with the same fields and constructors as
 * SixNewsAtlasStatus plus a fourth code, SHARE_CONTENT. Nothing checks currentStatus against the
 * constants.
 */
package com.sollemex.sixsix.model.Entity;

public class SixStatus {
	public static final int SHOT_SCREEN = 1;
	public static final int PLAY_PAUSE = 2;
	public static final int USER_COMMENT = 3;
	public static final int SHARE_CONTENT = 4;

	private int currentStatus = 0;
	private int position = 0;
	private boolean isPlay;

	/**
	 * isPlay keeps its default of false.
	 */
	public SixStatus(int currentStatus, int position) {
		this.currentStatus = currentStatus;
		this.position = position;
    }

	public SixStatus(int currentStatus, int position, boolean isPlay) {
		this.currentStatus = currentStatus;
		this.position = position;
		this.isPlay = isPlay;
    }

	/**
	 * position stays 0 and isPlay stays false.
	 */
	public SixStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	public int getPosition() {
		return position;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public void setIsPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public void setPosition(int position) {
		this.position = position;
	}


}
