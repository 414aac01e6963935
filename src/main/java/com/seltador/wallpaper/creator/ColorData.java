package com.seltador.wallpaper.creator;

public class ColorData {
	private int code;

	public int getCode() {
		return this.code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	public void setmAlpha(int x) {
		
	}
	
	public void setBlue(int x) {
		
	}
	
	public void setGreen(int x) {
		
	}
	
	public void setRed(int x) {
		
	}
}
