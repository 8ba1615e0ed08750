/*
 * Holds one scene's ranking ranges, score bounds and count, filled by PaiHangManager.init.
 */
package com.veltatec.kjys;

public class PaiHangData {
	public int sceneid;
	public int rangeMin;
	public int rangeMax;
	public int scoreMin;
	public int scoreMax;
	public int pmCount;
	
}
