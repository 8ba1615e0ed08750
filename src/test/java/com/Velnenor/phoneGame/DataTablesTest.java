/*
 * Loads every table holder from the packed data asset once, as the loading screen does, and checks
 * that the tables link up. Each fort level's cannons must resolve to pao data and then to bullet
 * data, every level must have waves for each star, and the award and gift tables must read into
 * their holders. The holders are singletons, so the single load before the class feeds all three
 * tests.
 */
package com.Velnenor.phoneGame;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.data.PaoData;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.data.GiftManager;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.utils.JsonValue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The game's own data file read into the table holders, as the loading screen does.
 */
public class DataTablesTest {
	/**
	 * Runs once before any test. GuanDataMgr and AwardChouMgr each take a second call that adds
	 * waveData or awardData2 to the same holder.
	 */
	@BeforeClass
	public static void load() {
		// UtilRes reaches assets through Gdx.files.internal, so Gdx.files must be set before the
		// first load.
		Gdx.files = new Lwjgl3Files();
		JsonValue v = UtilRes.loadJsonByteFile("fy.fz");
		FortDataMgr.getInstance().init(v.get("fortdata"));
		PaoDataMgr.getInstance().initConfigData(v.get("paoData"));
		GuanDataMgr.getInstance().initConfigData(v.get("guanQiaData"));
		GuanDataMgr.getInstance().initConfigData2(v.get("waveData"));
		BulletManager.getInstance().initBullerData(v.get("bulletData"));
		KejiDataMgr.getInstance().initConfigData(v.get("keJiData"));
		AwardChouMgr.getInstance().initConfigData(v.get("awardData"));
		AwardChouMgr.getInstance().initConfigData2(v.get("awardData2"));
		PayGiftMgr.getInstance().initConfigData(v.get("payGiftData"));
		GiftManager.getInstance().initConfigData(v.get("giftInfoData"));
	}

	@Test
	public void everyFortPaoAndBulletResolves() {
		// Forts 1 to 5 each report a max level of 10 while levels 0 to 10 are walked, which makes
		// 11 levels per fort.
		for (int id = 1; id <= 5; id++) {
			assertEquals(10, FortDataMgr.getInstance().getMaxLevel(id));
			for (int lv = 0; lv <= 10; lv++) {
				for (int pao : FortDataMgr.getInstance().getFortData(id, lv).mPaoList) {
					PaoData data = PaoDataMgr.getInstance().getPaoDataById(pao);
					assertNotNull(BulletManager.getInstance().getBulletData(data.mZiDanId).mRenderStr);
				}
			}
		}
		// Spot values from the data: fort 1 at level 0 costs nothing to upgrade, and fort 2 at
		// level 0 costs 300.
		assertEquals(0, FortDataMgr.getInstance().getFortData(1, 0).mUpConsume);
		assertEquals(300, FortDataMgr.getInstance().getFortData(2, 0).mUpConsume);
		assertEquals(-20f, PaoDataMgr.getInstance().getPaoDataById(5).mPostionX, 0);
	}

	@Test
	public void levelsHaveEveryStarAndTheBaoWeiSceneStaysOutOfTheCount() {
		// Scene 100 is read as well, as the last check shows, yet the max scene id stays 10.
		assertEquals(10, GuanDataMgr.getInstance().getMaxSceneId());
		for (int star = 1; star <= 3; star++) {
			assertFalse(GuanDataMgr.getInstance().getGuanDataById(10, star).mWavesArr.isEmpty());
		}
		// Level 1 at one star has 6 waves.
		assertEquals(6, GuanDataMgr.getInstance().getGuanDataById(1, 1).mWavesArr.size());
		assertNotNull(GuanDataMgr.getInstance().getGuanDataById(100, 1));
	}

	@Test
	public void awardsAndGiftsReadIntoTheirHolders() {
		AwardChouMgr awards = AwardChouMgr.getInstance();
		awards.mType = 1;
		int sum = 0;
		for (int slot = 1; slot <= 8; slot++) {
			sum += awards.getAwardInfoByIndex(slot).mProbability;
		}
		// The eight weights of table 1 add up to 10000, the total that a roll is drawn out of.
		assertEquals(10000, sum);
		assertEquals(1, awards.getAwardInfoById(105).mIndex);
		// 200 rolls from whatever state the shared random is in, none of which may come back null.
		for (int i = 0; i < 200; i++) {
			assertNotNull(awards.goProbability());
		}
		assertEquals(3, KejiDataMgr.getInstance().getKejiDataBy(4, 3).mLevel);
		// Gift 8's info is a picture name and a second value, both as strings.
		assertArrayEquals(new String[] { "qicj.png", "10" }, PayGiftMgr.getInstance().getPayGiftInfoByindex(8));
		assertEquals(16, PayGiftMgr.getInstance().getPayGiftDataByindex(16).mGiftId);
	}
}
