/*
 * Base for UI panels that attach themselves to a parent layer on show and detach on hide, playing
 * an enter or exit animation chosen by UIShowType. On show, autoFix first places the panel against
 * UIManager.UILayWidth and UILayHeight using the fix type and padding, then the panel is added to
 * the layer. mActioning stays set while an animation runs and is cleared by its final run action,
 * and show and hide ignore calls meanwhile. onShow and onHide fire after the animation ends.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObject;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * 用于UI层使用的Sprite,用于处理UI局部逻辑。
 */
public abstract class UISprite extends DisplayObjectContainer {
	//父容器
	protected Group mParentLay;
	//四周的填充
	protected int mPaddingLeft = 0;
	/**
	 * Padding is read only by the corner cases of autoFix; the centering cases ignore it.
	 */
	protected int mPaddingRight = 0;
	protected int mPaddingTop = 0;
	protected int mPaddingBottom = 0;

	//显示类型
	private UIShowType mShowType;
	/**
	 * Custom, the default when only a show type is given, matches no autoFix case, so the position
	 * is left as set.
	 */
	private UILayFixType mLayFixType;
	
	//子对象是否可用触摸
	protected boolean mChildTouchable;
	
	protected UISprite(){
		this(null);
	}
	protected UISprite(Group parentLay){
		this(parentLay, UIShowType.NONE);
	}
	protected UISprite(Group parentLay, UILayFixType fixType) {
		this(parentLay, fixType, UIShowType.NONE);
	}
	protected UISprite(Group parentLay, UIShowType showType) {
		this(parentLay, UILayFixType.Custom, showType);
	}
	protected UISprite(Group parentLay, UILayFixType fixType, UIShowType showType) {
		mIsCountRec = true;
		mParentLay = parentLay;
		mShowType = showType;
		mLayFixType = fixType;
		mChildTouchable = true;
	}
	
	/**
	 * 自动调整位置
	 */
	protected void autoFix() {
		switch (mLayFixType) {
		case CenterMiddle:
			// Example: a 400 by 200 panel on a 1280 by 720 layer lands at 440, 260.
			setPosition((UIManager.UILayWidth - getWidth()) * 0.5F, (UIManager.UILayHeight - getHeight()) * 0.5F);
			break;
		case LeftTop:
			// y grows upward, so top placement subtracts height and top padding: height 100,
			// padding 10 and layer 720 give y 610.
			setPosition(mPaddingLeft, UIManager.UILayHeight - (getHeight() + mPaddingTop));
			break;
		case LeftBottom:
			setPosition(mPaddingLeft, mPaddingBottom);
			break;
		case RightTop:
			setPosition(UIManager.UILayWidth - (getWidth() + mPaddingRight), UIManager.UILayHeight - (getHeight() + mPaddingTop));
			break;
		case RightBottom:
			setPosition(UIManager.UILayWidth - (getWidth() + mPaddingRight), mPaddingBottom);
			break;
		case Center:
			setPosition((UIManager.UILayWidth - getWidth()) * 0.5F, getY());
			break;
		case Middle:
			setPosition(getX(), (UIManager.UILayHeight - getHeight()) * 0.5F);
			break;
		}
	}

	/**
	 * 通过名字获取一个显示对象
	 * 
	 * @param name
	 *            名字
	 * @return
	 */
	public DisplayObject getChildByName(String name) {
		// Only direct children are searched; the first DisplayObject whose name equals name wins,
		// and null is returned if none match.
		Array<Actor> actors = getChildren();
		for (Actor actor : actors) {
			if (actor instanceof DisplayObject && actor.getName() != null && actor.getName().equals(name)) {
				return (DisplayObject) actor;
			}
		}
		return null;
	}

	//是否正在执行动作
	protected boolean mActioning = false;

	public void hide() {
		// A hide while animating, or on a panel with no parent, does nothing.
		if (mActioning || getParent() == null) {
			return;
		}
		switch (mShowType) {
		case ALPHA: {
			mActioning = true;
			// Opacity is forced to 1 so the fade starts from full, and set back to 1 after removal
			// so the next show is visible.
			getColor().a = 1.0F;
			addAction(Actions.sequence(Actions.fadeOut(0.2F, Interpolation.linear), Actions.run(new Runnable() {
				@Override
				public void run() {
					mActioning = false;
					remove();
					onHide();
					getColor().a = 1.0F;
				}
			})));
		}break;
		case SCALE: {
			mActioning = true;
			setOrigin(Align.center);
			addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.1F), Actions.run(new Runnable() {
				@Override
				public void run() {
					mActioning = false;
					remove();
					onHide();
				}
			})));
		}break;
		case SHAKE: {
			mActioning = true;
			getColor().a = 1.0F;
			addAction(Actions.sequence(Actions.fadeOut(0.2F, Interpolation.linear), Actions.run(new Runnable() {
				@Override
				public void run() {
					mActioning = false;
					remove();
					onHide();
					getColor().a = 1.0F;
				}
			})));
		}break;
		default:{
			// Any other type, DROP included, has no exit animation: the panel is removed and
			// onHide runs at once.
			remove();
			onHide();
		}break;
		}

	}

	protected void onHide() {
	}

	protected void onShow() {
	}
	
	
	@Override
	public void setX(float x) {
		// Math.round snaps to whole units, so 440.5 becomes 441 and autoFix results never keep a
		// fraction.
		super.setX(Math.round(x));
	}
	@Override
	public void setY(float y) {
		super.setY(Math.round(y));
	}
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(Math.round(x), Math.round(y));
	}

	public void show() {
		if (mActioning) {
			return;
		}
		// Runs only when no layer is set or the panel is not yet its child; showing an already
		// attached panel does nothing, onShow included. With no layer the animation still starts
		// but nothing is attached.
		if ((mParentLay == null) || (getParent() != mParentLay)) {
			if (mParentLay != null) {
				autoFix();
				mParentLay.addActor(this);
			}
			switch (mShowType) {
			case DROP: {
				mActioning = true;
				// y is the target after autoFix. The panel starts above the top edge and
				// overshoots by 16 before settling: target 200, height 100 and layer 720 go 820,
				// 184, 199, 200.
				float y = getY();
				setY(UIManager.UILayHeight + getHeight());
				addAction(Actions.sequence(Actions.moveTo(getX(), y - 16.0F, 0.3F), Actions.moveTo(getX(), y - 1.0F, 0.1F), Actions.moveTo(getX(), y, 0.1F),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								mActioning = false;
								onShow();
							}
						})));
			}break;

			case ALPHA: {
				mActioning = true;
				getColor().a = 0.1F;
				addAction(Actions.sequence(Actions.fadeIn(0.3F, Interpolation.linear), Actions.run(new Runnable() {
					@Override
					public void run() {
						mActioning = false;
						onShow();
					}
				})));
			}break;
			case SCALE: {
				mActioning = true;
				setOrigin(Align.center);
				setScale(0.1F, 0.1F);
				addAction(Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.2F), Actions.scaleTo(1.05F, 1.05F, 0.02F), Actions.scaleTo(1.0F, 1.0F, 0.02F),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								mActioning = false;
								onShow();
							}
						})));
			}break;
			case SHAKE: {
				mActioning = true;
				setOrigin(Align.center);
				setScale(0.7F, 0.7F);
				// Unequal x and y scales squash and stretch around the center for 0.79 seconds in
				// total before settling at 1.
				addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.08F), Actions.scaleTo(1.1F, 1.15F, 0.12F), Actions.scaleTo(1.0F, 1.15F, 0.12F),
						Actions.scaleTo(1.0F, 1.0F, 0.15F), Actions.scaleTo(1.0F, 1.1F, 0.12F), Actions.scaleTo(1.0F, 1.0F, 0.2F), Actions.run(new Runnable() {
							@Override
							public void run() {
								mActioning = false;
								onShow();
							}
						})));
			}break;
			default:{
				onShow();
			}break;
			}
		}
	}

	
	public void show(Group WndLay) {
		// Replaces the layer before showing; addActor then takes the panel off any previous
		// parent.
		mParentLay = WndLay;

		show();
	}
	
	/**
	 * 触摸测试
	 */
	@Override
	public Actor hit (float x, float y, boolean touchable) {
		if (touchable && getTouchable() == Touchable.disabled) {
			return null;
		}
		// With child touch off, the whole rectangle answers as one target. The test is half-open,
		// so x equal to width misses, and children never receive the hit.
		if(!mChildTouchable){
			return (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) ? this : null;
		}
		return super.hit(x, y, touchable);
	}
}
