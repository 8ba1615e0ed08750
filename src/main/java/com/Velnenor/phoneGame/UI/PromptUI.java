/*
 * Shows a short notice on the tip layer. Three stacked sprites sit in one container. show(id) puts
 * texture id on the top sprite, centres all three horizontally at heights 135, 70 and 0, makes the
 * notice visible, then waits 1 second, fades out over 1 second and hides.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PromptUI extends UISprite {
	private static PromptUI _mInstance;
	private DisplayObjectContainer _mShowTips = new DisplayObjectContainer();
	private Sprite_m _mAward_1;
	private Sprite_m _mAward_2;
	private Sprite_m _mAward_3;
	
	private PromptUI(){
		super(UIManager.getInstance().getTipLay(), UILayFixType.CenterMiddle);
		addActor(_mShowTips);
		_mAward_1 = Sprite_m.getSprite_m();
		_mAward_2 = Sprite_m.getSprite_m();
		_mAward_3 = Sprite_m.getSprite_m();
		_mShowTips.addActor(_mAward_1);
		_mShowTips.addActor(_mAward_2);
		_mShowTips.addActor(_mAward_3);
	}
	
	public static PromptUI getInstance(){
		if (_mInstance == null) {
			_mInstance = new PromptUI();
		}
		return _mInstance;
	}
	
	@Override
	protected void autoFix() {
		super.autoFix();
		// The base fit runs first, then the horizontal position is overridden to 141. The layer's
		// centring therefore applies only vertically.
		setX(141);
	}
	
	public void show(String id){
		// Clearing pending actions cancels an earlier fade-and-hide, and alpha(1) undoes a partial
		// fade. Calling show again restarts the full 2-second timer.
		clearActions();
		addAction(Actions.alpha(1));
		_mAward_1.setTexture(id);
		// Centring uses (container width minus sprite width) / 2. For example, a 200-wide
		// container and an 80-wide sprite give x = 60. Only the top sprite gets a new texture
		// here.
		_mAward_1.setPosition((_mShowTips.getWidth() - _mAward_1.getWidth()) / 2, 135);
		_mAward_2.setPosition((_mShowTips.getWidth() - _mAward_2.getWidth()) / 2, 70);
		_mAward_3.setPosition((_mShowTips.getWidth() - _mAward_3.getWidth()) / 2, 0);
		show();
		addAction(Actions.sequence(
				Actions.delay(1),
				Actions.fadeOut(1),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						hide();
					}
				})
				));
	}
}
