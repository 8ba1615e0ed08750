/*
 * Plays level 1 with paid billing and uses both screen skills. Each skill plays its clip and only
 * hurts the monsters on the clip's event: the right one for 1000 and the left one for 6000. Once
 * the left skill's single charge is spent, tapping it opens a pay window, and the paid answer
 * raises the charges to five.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.guide.GuideWnd;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.scene.WorldScene;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = PaidBilling.class, instrumentedPackages = "cn.cmgame.billing.api")
public class SkillTest extends FightOnPhone {
	private void onScreen() {
		// Skills are only tapped once the fight is running and both monsters are below y 850.
		until(() -> fight().mFightState == 2 && monsters().get(0).getY() < 850 && monsters().get(1).getY() < 850);
	}

	@Test
	public void aSkillHurtsEveryMonsterOnItsClipsEventAndWithoutChargesBuysFive() {
		playLevel(1);
		assertEquals(1, GameValue.daZhaoNum1);
		assertEquals(1, GameValue.daZhaoNum2);

		// The right skill: its clip plays, and on its event every monster takes 1000.
		onScreen();
		Monster a = monsters().get(0), b = monsters().get(1);
		int hp = a.mHp;
		phone.tap(500, 245);
		until(() -> GameValue.daZhaoNum2 == 0);
		assertEquals("daZhao2", WorldScene.getInstance().getSceneTop().getChildren().get(0).getName());
		// Right after the tap the clip is playing, and no damage has been done yet.
		assertEquals(hp, a.mHp);
		until(() -> a.getAIstate() == DieState.getInstance());
		assertEquals(hp - 1000, a.mHp);
		// The second monster dies from the same event.
		assertSame(DieState.getInstance(), b.getAIstate());

		// The left one on the next wave, 6000 each.
		until(() -> fight().mFightState == 1);
		onScreen();
		Monster c = monsters().get(0);
		int hp2 = c.mHp;
		// The tap on the left side of the screen uses the left skill.
		phone.tap(40, 245);
		until(() -> c.getAIstate() == DieState.getInstance());
		assertEquals(hp2 - 6000, c.mHp);
		assertEquals(0, GameValue.daZhaoNum1);

		// Without charges it offers them (pay 12); a paid answer adds five.
		until(() -> GuideWnd.getInstance().getParent() != null);
		// Two taps at the screen centre step through the guide that appears.
		phone.tap(270, 600);
		phone.tap(270, 600);
		until(() -> fight().mFightState == 1);
		phone.tap(40, 245);
		until(() -> PayConstantWnd.getInstance().getParent() != null);
		tap(payButton("btnGetAward"));
		// The left skill's count reaches 5, and then the pay window closes.
		until(() -> GameValue.daZhaoNum1 == 5);
		until(() -> PayConstantWnd.getInstance().getParent() == null);
	}
}
