package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.plugins.utils.UtilDate;

import org.junit.Test;

public class ProgressTest extends OnMenus {
	{
		// Yesterday's run: its progress, a TuHao purchase and yesterday's daily flags.
		saved().edit().putLong("mFirstTime", UtilDate.getTimesmorning() - 24 * 3600 * 1000L).putInt("gold", 1234 << 1)
				.putInt("maxScene", 5 << 1).putInt("sceneStar3", 2).putInt("sceneLevel3", 3).putInt("fortLevel2", 4)
				.putInt("payTimes7", 1).putInt("mIsGetTodayAward", 1).putInt("isBuyEveryDayPack", 1).commit();
	}

	@Test
	public void yesterdaysProgressIsReadBackTheDailyFlagsResetAndChangesAreSaved() {
		assertEquals(1234, GameValue.gold);
		assertEquals(5, GameValue.maxScene);
		assertEquals(2, GameValue.getSceneStar(3));
		assertEquals(3, GameValue.getSceneLevel(3));
		assertEquals(1, GameValue.getFortLevel(1));
		assertEquals(4, GameValue.getFortLevel(2));
		assertEquals(1, GameValue.getPayedTimes(7));
		assertFalse(GameValue.mIsFirstGame);
		// A new day: today's gift and the daily pack are offered again.
		assertEquals(0, GameValue.mIsGetTodayAward);
		assertEquals(0, GameValue.isBuyEveryDayPack);
		assertEquals(1, saved().getInt("mRecentlyGameTime", 0));
		shows(PaySevenDayGift.getInstance());
		// The TuHao gift, bought once, is not offered again.
		tap(TuHaoGift.getInstance());
		phone.run(500);
		assertEquals(-1, pay());

		// An upgrade is saved by the autosave (every 6 s).
		toLevels();
		toForts(1);
		tap(fort(2));
		tap(ChooseFortWnd.getInstance().findActor("btnLv"));
		assertEquals(5, GameValue.getFortLevel(2));
		until(() -> saved().getInt("fortLevel2", 0) == 5);
		assertEquals(834 << 1, saved().getInt("gold", 0));
	}
}
