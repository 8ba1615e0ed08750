/*
 * Builds a new table on every call. It maps a game item index, written as a decimal string, to an
 * "&"-separated entry of billing code, item name and price in that order. AndroidLauncher.buyItem
 * splits the entry and uses the first and third parts.
 */
package com.veltatec.kjys;

import java.util.HashMap;
import java.util.Map;

public class ChargingPoint {
	public static Map<String, String> getMap() {
		Map<String, String> maps = new HashMap<>();
		// The price part is an integer that is later divided by 100 for analytics, so 1500 is
		// reported as 15.0.
		maps.put("28", "001&公告礼包&1500");
		maps.put("3", "002&机甲大礼包&2000");
		maps.put("11", "003&火线大礼包1&1000");
		maps.put("12", "004&碎心大礼包2&1000");
		maps.put("13", "005&奖励大礼包&1000");
		maps.put("7", "006&土豪大礼包&2900");
		maps.put("8", "007&助力大礼包&1000");
		maps.put("9", "008&火线救急&600");
		maps.put("16", "009&提升礼包&1000");
		maps.put("14", "010&关卡解锁&600");
		maps.put("25", "011&1000金币&200");
		maps.put("2", "012&金币大礼包&1500");
		maps.put("37", "013&0.1元礼包&10");
		return maps;
	}
}
