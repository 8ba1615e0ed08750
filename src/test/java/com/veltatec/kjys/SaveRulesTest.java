package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.StarSprite;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;

import org.junit.Test;

/** The saved progress read back: the ends of each table, a second start on the same day, a new day. */
public class SaveRulesTest extends OnMenus {
	{
		today().putInt("isBuyEveryDayPack", 1).putInt("maxScene", 10 << 1).putInt("sceneStar10", 3)
				.putInt("sceneLevel10", 1).putInt("fortLevel5", 10).putInt("payTimes0", 1).putInt("payTimes37", 2)
				.putInt("keji4", 3).commit();
	}

	@Test
	public void everyTableIsReadToItsEndAndTheSameDayKeepsTheDailyFlags() {
		assertEquals(3, GameValue.getSceneStar(10));
		assertEquals(1, GameValue.getSceneLevel(10));
		assertEquals(10, GameValue.getFortLevel(5));
		assertEquals(1, GameValue.getPayedTimes(0));
		assertEquals(2, GameValue.getPayedTimes(37));
		assertEquals(3, GameValue.getInstance().getKejiLevelById(4));
		assertEquals(1, GameValue.mIsGetTodayAward);
		assertEquals(1, GameValue.isBuyEveryDayPack);
		assertNull(PaySevenDayGift.getInstance().getParent());
		// Level selection opens on the page of the last open level.
		toLevels();
		assertEquals(1, (int) (Integer) field(SceneChangeWnd.getInstance(), "_mCurrPageIndex"));
		assertEquals(3, ((StarSprite) field(tile(10), "_mStar")).getStar());

		// Midnight passes while the game runs: the daily flags reset once, not at each later look.
		GameValue.mFirstTime -= 24 * 3600 * 1000L;
		GameValue.getInstance().restartGameData();
		assertEquals(0, GameValue.mIsGetTodayAward);
		GameValue.mIsGetTodayAward = 1;
		GameValue.getInstance().restartGameData();
		assertEquals(1, GameValue.mIsGetTodayAward);
	}
}
