/*
 * Lazily created singleton that loads per-level icon counts from a JSON array and keeps them in a
 * map keyed by level id.
 */
package com.veltatec.kjys;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class LeIconMar {
	private static LeIconMar _mInstance;
	public static LeIconMar getInstance() {
		if (_mInstance == null) {
			_mInstance = new LeIconMar();
		}

		return _mInstance;
	}

	public LeIconData getCurrLeData() {
		// Returns the entry whose id is 0, or null if init loaded no such id.
		return _mDatas.get(0);
	}

	//初始化配置表
	public void init(JsonValue value) {
		// Each element is a row whose item 0 is the level id and item 1 an "&"-separated count
		// string. A later row with the same id replaces the earlier one.
		int leNum = value.size;
		for (int i = 0; i < leNum; i++) {
			LeIconData leIconData = new LeIconData();
			leIconData.leID = value.get(i).getInt(0);
			getIconType(leIconData, value.get(i).getString(1));
			_mDatas.put(leIconData.leID, leIconData);
		}
	}

	/**
	 * For "3&1&0" this sets starNum 3, moonNum 1 and sunlightNum 0. Fewer than three parts throws
	 * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
	 */
	public void getIconType(LeIconData indata, String type) {
		String[] types = type.split("&");
		indata.starNum = Integer.parseInt(types[0]);
		indata.moonNum = Integer.parseInt(types[1]);
		indata.sunlightNum = Integer.parseInt(types[2]);
	}

	private LeIconMar() {

	}

	private HashMap<Integer, LeIconData> _mDatas = new HashMap<>();
}
