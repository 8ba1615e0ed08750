package com.veltatec.kjys;

public class LeIconData {
	public int leID;
	public int starNum;//星星数
	public int moonNum;//月牙数
	public int sunlightNum;//阳光数
}
