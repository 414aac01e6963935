/*
 * Holds one color entry. Only the packed code is read back, and ColorsAdapter uses it as a cell's
 * background color.
 */
package com.seltador.wallpaper.creator;

public class ColorData {
	private int code;
	private int mAlpha, red, green, blue;

	public int getCode() {
		return this.code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	public void setmAlpha(int x) {
		mAlpha = x;
	}
	
	public void setBlue(int x) {
		blue = x;
	}
	
	public void setGreen(int x) {
		green = x;
	}
	
	public void setRed(int x) {
		red = x;
	}
}
