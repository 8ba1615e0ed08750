/*
 * Shows a centred tip-layer popup of three stacked images for a ranking reward, and credits the
 * matching draw count and gold to GameValue at the moment it is shown. One lazily created instance
 * holds a container with three sprites. showAward picks textures by rank, centres each sprite
 * horizontally in the container and shows the popup. It then queues a one-second hold, a
 * one-second fade and a hide. Because showAward first clears pending actions and restores full
 * alpha, calling it again during a fade restarts the timing instead of letting the earlier hide
 * fire.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BaoWeiAwardWnd extends UISprite {

	private static BaoWeiAwardWnd _mInstance;

	private DisplayObjectContainer _mShowTips = new DisplayObjectContainer();
	private Sprite_m _mAward_1;
	private Sprite_m _mAward_2;
	private Sprite_m _mAward_3;

	private BaoWeiAwardWnd() {
		super(UIManager.getInstance().getTipLay(), UILayFixType.CenterMiddle);
		this.addActor(_mShowTips);

		_mAward_1 = Sprite_m.getSprite_m();
		_mAward_2 = Sprite_m.getSprite_m();
		_mAward_3 = Sprite_m.getSprite_m();
		_mShowTips.addActor(_mAward_1);
		_mShowTips.addActor(_mAward_2);
		_mShowTips.addActor(_mAward_3);
	}

	public static BaoWeiAwardWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BaoWeiAwardWnd();
		}
		return _mInstance;
	}

	@Override
	protected void autoFix() {
		super.autoFix();
		// The base layout runs first, then the window is pinned to the fixed point (91, 410).
		this.setPosition(91, 410);
	}

	public void showAward(int rank) {
		clearActions();
		// 恢复默认状态
		this.addAction(Actions.alpha(1));

		_mAward_1.setTexture("lj_gx.png");
		// Rank tiers: 1 gives 5 draws and 10000 gold, 2–5 give 3 and 5000, 6–10 give 2 and 2000,
		// and every other value (0, -1, 11 and up) gives 1 and 500; for example, rank 7 adds 2
		// draws and 2000 gold.
		if (rank == 1) {
			_mAward_2.setTexture("lj_cj5.png");
			_mAward_3.setTexture("lj_jb10000.png");

			GameValue.mBaoWeiDrawTimes += 5;
			GameValue.gold += 10000;
		} else if (rank > 1 && rank <= 5) {
			_mAward_2.setTexture("lj_cj3.png");
			_mAward_3.setTexture("lj_jb5000.png");

			GameValue.mBaoWeiDrawTimes += 3;
			GameValue.gold += 5000;
		} else if (rank > 5 && rank <= 10) {
			_mAward_2.setTexture("lj_cj2.png");
			_mAward_3.setTexture("lj_jb2000.png");

			GameValue.mBaoWeiDrawTimes += 2;
			GameValue.gold += 2000;
		} else {
			_mAward_2.setTexture("lj_cj1.png");
			_mAward_3.setTexture("lj_jb500.png");

			GameValue.mBaoWeiDrawTimes += 1;
			GameValue.gold += 500;
		}

		// Each x is (container width − sprite width) / 2, which centres the sprite; the y values
		// 135, 70 and 0 stack the title, draw and gold images from top to bottom.
		_mAward_1.setPosition((_mShowTips.getWidth() - _mAward_1.getWidth())  / 2, 135);
		_mAward_2.setPosition((_mShowTips.getWidth() - _mAward_2.getWidth())  / 2, 70);
		_mAward_3.setPosition((_mShowTips.getWidth() - _mAward_3.getWidth())  / 2, 0);
		show();

		this.addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(1), Actions.run(new Runnable() {
			@Override
			public void run() {
				hide();
			}
		})));
	}
}
