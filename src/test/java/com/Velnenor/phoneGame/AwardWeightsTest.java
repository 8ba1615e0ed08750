/*
 * Checks that the lottery roll picks each of the 8 slots of both award tables at its weight. Each
 * table gets 100000 seeded rolls, and each slot's share of hits must lie within 0.005 of its
 * mProbability out of 10000.
 */
package com.Velnenor.phoneGame;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.AwardInfoData;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

/** The lottery's roll over the 8 slots of the normal and the BaoWei table. */
public class AwardWeightsTest {
	@Test
	public void eachTableIsRolledByItsWeightsOutOf10000() {
		Gdx.files = new Lwjgl3Files();
		JsonValue v = UtilRes.loadJsonByteFile("fy.fz");
		AwardChouMgr mgr = AwardChouMgr.getInstance();
		mgr.initConfigData(v.get("awardData"));
		mgr.initConfigData2(v.get("awardData2"));
		// A fixed seed gives the same rolls, so the test gives the same result on every run.
		MathUtils.random.setSeed(1);
		for (int type = 1; type <= 2; type++) {
			mgr.mType = type;
			// Nine counters so that hits can be indexed directly by mIndex, which runs 1 to 8.
			int[] hits = new int[9];
			for (int i = 0; i < 100000; i++) {
				AwardInfoData a = mgr.goProbability();
				assertSame(a, mgr.getAwardInfoById(a.mId));
				hits[a.mIndex]++;
			}
			for (int slot = 1; slot <= 8; slot++) {
				AwardInfoData a = mgr.getAwardInfoByIndex(slot);
				// Example: a slot with mProbability 1500 must take between 14500 and 15500 of the
				// 100000 hits.
				assertEquals(type + "/" + slot, a.mProbability / 10000.0, hits[slot] / 100000.0, 0.005);
			}
		}
		// mType is still 2 here, so this reads slot 3 of the second table.
		assertEquals(1201, mgr.getAwardInfoByIndex(3).mId);
	}
}
