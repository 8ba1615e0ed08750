package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.keji.KejiSmallUI;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.gameState.KejiState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;

public class KejiTest extends AwardBuild {
	private static int level(int id) {
		return GameValue.getInstance().getKejiLevelById(id);
	}

	/** The up button of row id (1-4). */
	private static Actor up(int id) {
		int i = 0;
		for (Actor a : KejiStrongWnd.getInstance().getChildren()) {
			if (a instanceof KejiSmallUI && ++i == id) {
				return ((Group) a).getChildren().get(2);
			}
		}
		return null;
	}

	@Test
	public void rowsUpgradeWithGoldToLevelThreeTheMaxButtonOffersPay15AndBackSaves() {
		welcome();
		enter(WeColmeWnd.getInstance().findActor("mcBtnKeji"), KejiState.getInstance());
		frames(60); // the rows slide in

		// 50 gold is short of level 1's 200: nothing is spent, the gold pack (pay 2) shows.
		tap(up(1));
		until(() -> paying("payGiftGold"));
		assertEquals(0, level(1));
		assertEquals(50, GameValue.gold);
		payTap("payGiftGold", "btnClose");

		// Levels 1, 2, 3 cost 200, 400, 600 and give the gold tech 5, 10, 15 %.
		GameValue.gold = 1250;
		int[] gold = { 1050, 650, 50 };
		for (int lv = 1; lv <= 3; lv++) {
			final int want = lv;
			tap(up(4));
			until(() -> level(4) == want);
			assertEquals(gold[lv - 1], GameValue.gold);
			assertEquals(5 * lv, KejiDataMgr.getInstance().getKejiValue(4));
		}
		// At the max level the row takes no more gold and offers no pack.
		GameValue.gold = 5000;
		tap(up(4));
		frames(30);
		assertEquals(3, level(4));
		assertEquals(5000, GameValue.gold);
		assertFalse(paying("payGiftGold"));

		tap(up(2));
		until(() -> level(2) == 1);

		// Max All offers pay 15 (not sold in this build); where sold, its result raises every row to 3.
		tap(KejiStrongWnd.getInstance().getChildByName("btnUp"));
		until(() -> paying("payKejiMax"));
		payTap("payKejiMax", "btnClose");
		assertEquals(0, level(1));
		PayConstantWnd.getInstance().payCallBack(15, true);
		assertEquals("3 3 3", level(1) + " " + level(2) + " " + level(3));

		GameValue.gold = 777;
		tap(KejiStrongWnd.getInstance().getChildByName("btnBack"));
		until(() -> LoadingWnd.getInstance().getParent() != null || state() == ProloadState.getInstance());
		assertEquals(777 << 1, Gdx.app.getPreferences("htpyGameSavaera13").getInteger("gold"));
		until(() -> state() == ProloadState.getInstance());
	}
}
