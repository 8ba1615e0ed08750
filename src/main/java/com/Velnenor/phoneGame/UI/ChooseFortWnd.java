/*
 * Runs the screen where the player picks one of five mechas, unlocks or buys it, levels it up with
 * gold and starts a fight. One shared instance is built once. Its constructor creates the five
 * FortItem tiles and the number, bar and button sprites, and sends every touch to one callback.
 * show() takes the selection from FortDataMgr's current id and then calls updateGold, updateItem
 * and updateInfo. Those methods redraw the gold count, the tile highlight with its preview
 * animation, and the level, cost and stat bars from GameValue and FortDataMgr. Purchases and
 * upgrades change GameValue.gold and the mecha level, then redraw through the same update methods.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.GameShop;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

/**
 * 选择机甲UI，包括升级和进入游戏都在这里处理。
 * 
 */
public class ChooseFortWnd extends UIWnd {
	// 记录当前跨场景等级
	public static int mCrossSceneLv = 0;

	/**
	 * Id of the selected mecha, 1 to 5; the touch handler and every update method read it.
	 */
	private int _mSelectId = 1;

	/**
	 * One handler serves every TouchDown listener in the window. It tells the sources apart by
	 * listener target identity or by the child's name.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {

			if (event.getListenerTarget() instanceof FortItem) {
				// The tile highlight and preview are redrawn before the level panel, so updateInfo
				// reads the new id.
				_mSelectId = ((FortItem) event.getTarget()).getFortId();
				updateItem();
				updateInfo();
				if (PayInfoMgr.isXiaoHua()) {
					updataPriceImg();
				}
			}

			else if (event.getListenerTarget() == _mBtnEquip) {

				// Equip button: when isXiaoHua holds, the purchase goes through buyJiJia2.
				// Otherwise mechas 4 and 5 open payment dialogs and the others are bought with
				// gold.
				if (PayInfoMgr.isXiaoHua()) {
					buyJiJia2();
				} else {
					if (_mSelectId == 4) {
						PayConstantWnd.getInstance().showByConstant(17);
					} else if (_mSelectId == 5) {

						// With mDisenableAward set, mecha 5 sets AwardChouMgr type 1 and loads
						// ChouJiangState instead of opening a payment dialog.
						if (PayInfoMgr.mDisenableAward) {
							AwardChouMgr.getInstance().mType = 1;
							LoadingWnd.getInstance().show(
									ChouJiangState.getInstance());
						} else {
							PayConstantWnd.getInstance().showByConstantAuto(7);
						}

					} else {
						buyJiJia(_mSelectId);
					}
				}

			} else if (event.getListenerTargetName().equals("btnFight")) {

				if (PayInfoMgr.isXiaoHua()) {
					if (GameValue.getFortLevel(_mSelectId) <= 0) {
						buyJiJia2();
					} else {
						goFight();
					}
				} else {

					// A locked mecha is first bought with gold if gold strictly exceeds its
					// level-0 cost. The level is then read again, so a successful purchase goes
					// straight into the fight.
					if (GameValue.getFortLevel(_mSelectId) <= 0) {

						if (GameValue.gold > FortDataMgr.getInstance()
								.getFortData(_mSelectId, 0).mUpConsume)

							buyJiJia(_mSelectId);
					}

					if (GameValue.getFortLevel(_mSelectId) > 0) {
						goFight();
					} else {
						// Still locked: the payment dialog that opens depends on whether the
						// TuHaoGift window is currently attached to a parent.
						if (TuHaoGift.getInstance().getParent() != null) {
							PayConstantWnd.getInstance().showByConstantAuto(7);
						} else {
							PayConstantWnd.getInstance().showByConstantAuto(2);
						}
					}
				}

			} else if (event.getListenerTargetName().equals("btnBack")) {
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				LoadingWnd.getInstance().show(SceneChangeState.getInstance());
			} else if (event.getListenerTargetName().equals("btnLv")) {
				// Upgrades only below the max level and charges mUpConsume from the current
				// level's data, which updateInfo loads. Example: at level 2 with a cost of 300 and
				// 500 gold, gold drops to 200 and the level becomes 3.
				int lv = GameValue.getFortLevel(_mSelectId);
				int maxLv = FortDataMgr.getInstance().getMaxLevel(_mSelectId);
				if (lv < maxLv) {
					if (GameValue.gold < _mselectFort.mUpConsume) {
						if (PayInfoMgr.isXiaoHua()) {

							GameShop.getInstance().show();
						} else {
							PayConstantWnd.getInstance().showByConstant(2);
						}
					} else {
						GameValue.gold -= _mselectFort.mUpConsume;
						updateGold();
						GameValue.setFortLevel(_mSelectId, lv + 1);
						updateInfo();
					}
				}
			} else if (event.getListenerTargetName().equals("btnLvMax")) {
				// Opens the dialog only after updateInfo has filled _mselectFort.
				if (_mselectFort != null)
					PayConstantWnd.getInstance().showByConstant(16);
			} else if (event.getListenerTarget() == btnBuy) {
				buyJiJia2();
			}

		}
	};

	/**
	 * The five tiles in id order; updateItem walks them to move the highlight.
	 */
	private ArrayList<FortItem> _mItems = new ArrayList<FortItem>();

	/**
	 * _mselectFort holds the current level's data and _mLvFort the next level's, or the current
	 * level's at max. Both are set in updateInfo and drive the stat bars and the upgrade cost.
	 */
	private FortData _mLvFort;
	private FortData _mselectFort;

	private SeriesSprite _mGuanNum;
	private SeriesSprite _mLvNum;
	private SeriesSprite _mGoldNum;

	private Sprite_m _mBaoWei;

	private Button_m _mBtnEquip;

	private Sprite_m _mManJI;

	/**
	 * Each stat has two bars at the same spot. The second bar, added first so it sits underneath,
	 * shows the next level; the top bar shows the current level, so the gain appears as the
	 * exposed part.
	 */
	private Sprite_m _mAttBar;
	private Sprite_m _mAttBar2;

	private Sprite_m _mSpeedBar;
	private Sprite_m _mSpeedBar2;

	private Sprite_m _mLvGoldIcon;
	private SeriesSprite _mLvGoldNum;

	private DisplayObjectContainer _mFortCon;
	private MovieClip _mFortShow;
	private Sprite_m _mFortName;

	/**
	 * The layout's btnLv, kept so show and hide can start and clear its pulse action.
	 */
	private Actor _mBtnUpLv;

	private Sprite_m btnBuy;

	private Sprite_m jiJiaPrice;

	private Sprite_m _mArrow; // 箭头

	private Sprite_m mTextTip;

	private static ChooseFortWnd _mInstance;

	public static ChooseFortWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new ChooseFortWnd();
		}
		return _mInstance;
	}

	public ChooseFortWnd() {
		// The children looked up by name below (btnFight, btnBack, btnLv, btnLvMax, mcGuan,
		// iconGold) are used without null checks, so they must exist once this constructor
		// returns.
		super(UIManager.getInstance().getBgLay(), "ChooseMechaWnd",
				UIShowType.NONE, UILayFixType.Custom, false);

		// 添加机甲
		for (int i = 1; i <= 5; i++) {
			// Ids run from 1 to 5; each tile works out its own place in the row from its id.
			FortItem icon = new FortItem(i);
			addActor(icon);
			this._mItems.add(icon);
			icon.addEventListener("TouchDown", ICOnTouchDown);
			icon.setTouchable(Touchable.enabled);
		}
		_mGuanNum = SeriesSprite.getObj();
		_mGuanNum.setPosition(UIManager.UILayWidth - 47,
				UIManager.UILayHeight - 68);
		addActor(_mGuanNum);

		_mLvNum = SeriesSprite.getObj();
		_mLvNum.setPosition(112, 245);
		addActor(_mLvNum);

		_mGoldNum = SeriesSprite.getObj();
		_mGoldNum.setPosition(235, 912);
		addActor(_mGoldNum);

		_mBtnEquip = new Button_m("zbpaotai.png");

		// The equip button sits where btnLvMax is. updateInfo either shows the equip button and
		// hides btnLvMax, or removes the equip button.
		_mBtnEquip.setPosition(getChildByName("btnLvMax").getX(),
				getChildByName("btnLvMax").getY());

		_mManJI = Sprite_m.getSprite_m("yimanji.png");
		_mManJI.setPosition(309, 209);

		_mAttBar = Sprite_m.getSprite_m("jyan1.png");
		_mAttBar2 = Sprite_m.getSprite_m("jyan2.png");
		_mAttBar.setPosition(143, 213);
		_mAttBar2.setPosition(143, 213);
		addActor(_mAttBar2);
		addActor(_mAttBar);

		_mSpeedBar = Sprite_m.getSprite_m("jyan1.png");
		_mSpeedBar2 = Sprite_m.getSprite_m("jyan2.png");
		_mSpeedBar.setPosition(143, 173);
		_mSpeedBar2.setPosition(143, 173);
		addActor(_mSpeedBar2);
		addActor(_mSpeedBar);

		_mLvGoldIcon = Sprite_m.getSprite_m("jinb.png");
		_mLvGoldIcon.setPosition(160, 118);
		_mLvGoldNum = SeriesSprite.getObj();
		_mLvGoldNum.setPosition(200, 129);
		addActor(_mLvGoldIcon);
		addActor(_mLvGoldNum);

		// Holds the preview animation, clipped to a 442 by 426 area.
		_mFortCon = new DisplayObjectContainer() {
		};
		_mFortCon.setPosition(55, 400);
		addActor(_mFortCon);
		_mFortCon.setMask(0, 0, 442, 426);
		_mFortName = Sprite_m.getSprite_m();
		addActor(_mFortName);
		_mBtnEquip.addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnFight").addEventListener("TouchDown",
				ICOnTouchDown);
		getChildByName("btnBack").addEventListener("TouchDown",
				ICOnTouchDown);
		getChildByName("btnLv").addEventListener("TouchDown",
				ICOnTouchDown);
		getChildByName("btnLvMax").addEventListener("TouchDown",
				ICOnTouchDown);
		_mBtnUpLv = findActor("btnLv");

		btnBuy = Sprite_m.getSprite_m("gmai.png");
		btnBuy.setPosition(265, 232);
		btnBuy.setVisible(false);
		addActor(btnBuy);

		// The price sprite exists only in isXiaoHua mode, and updataPriceImg dereferences it, so
		// that method must only run in this mode.
		if (PayInfoMgr.isXiaoHua()) {
			jiJiaPrice = Sprite_m.getSprite_m("yuan8.png");
			jiJiaPrice.setPosition(195, 240);
			jiJiaPrice.setVisible(false);
			addActor(jiJiaPrice);
		}
		mTextTip = Sprite_m.getSprite_m("zt_xzjj.png");
		mTextTip.setPosition(
				(UIManager.UILayWidth - mTextTip.getWidth()) * 0.5f, 650);
		addActor(mTextTip);

	}

	// 购买机甲
	private void buyJiJia(int fortId) {
		// Unlocking costs the level-0 data's mUpConsume. On success the mecha goes to level 1, the
		// panel redraws and preferences are saved. With too little gold, a payment dialog opens,
		// chosen by whether TuHaoGift is attached.
		FortData fortData = FortDataMgr.getInstance().getFortData(fortId, 0);
		if (GameValue.gold < fortData.mUpConsume) {
			// 打开商店
			if (TuHaoGift.getInstance().getParent() != null) {
				PayConstantWnd.getInstance().showByConstant(7);
			} else {
				PayConstantWnd.getInstance().showByConstant(2);
			}
		} else {
			GameValue.gold -= fortData.mUpConsume;
			updateGold();
			GameValue.setFortLevel(fortId, 1);
			updateInfo();
			GameValue.getInstance().savePreferencesData();
		}
	}

	/**
	 * Maps mecha ids 2 to 5 to purchase items 31 to 34; id 1 and any other id do nothing.
	 */
	private void buyJiJia2() {
		if (_mSelectId == 2) {
			phoneGame.getInstance().buyItem(31);
		} else if (_mSelectId == 3) {
			phoneGame.getInstance().buyItem(32);
		} else if (_mSelectId == 4) {
			phoneGame.getInstance().buyItem(33);
		} else if (_mSelectId == 5) {
			phoneGame.getInstance().buyItem(34);
		}
	}

	/**
	 * True once any of the five mechas is above level 1; updateInfo then stops showing the upgrade
	 * arrow.
	 */
	private boolean isGetUpgrade() {
		boolean hasUpMecha = false;
		for (int i = 1; i <= 5; i++) {
			int lv = GameValue.getFortLevel(i);
			if (lv > 1) {
				hasUpMecha = true;
			}

		}

		return hasUpMecha;
	}

	private void showArrow() {

		if (_mArrow == null) {
			_mArrow = Sprite_m.getSprite_m("jiantou.png");
		}
		// hide takes it off the window, so each show puts it back.
		addActor(_mArrow);
		_mArrow.setPosition(295, 175);
		// Bobs 10 pixels up and down, 0.6 s per move, repeated 100 times. The targets come from
		// the position set just before.
		_mArrow.addAction(Actions.repeat(100, Actions.sequence(
				Actions.moveTo(_mArrow.getX(), _mArrow.getY() + 10, 0.6f),
				Actions.moveTo(_mArrow.getX(), _mArrow.getY() - 10, 0.6f))));

	}

	/**
	 * For a locked mecha, ids 2 to 5 show their price image and the buy button, and id 1 hides
	 * both; the fight button gets the locked texture. An unlocked mecha hides both and gets the
	 * normal fight texture.
	 */
	private void updataPriceImg() {

		if (GameValue.getFortLevel(_mSelectId) <= 0) {
			if (_mSelectId == 1) {
				jiJiaPrice.setVisible(false);
				btnBuy.setVisible(false);
			} else if (_mSelectId == 2) {
				jiJiaPrice.setTexture("yuan8.png");
				jiJiaPrice.setVisible(true);
				btnBuy.setVisible(true);
			} else if (_mSelectId == 3) {
				jiJiaPrice.setTexture("yuan10.png");
				jiJiaPrice.setVisible(true);
				btnBuy.setVisible(true);
			} else if (_mSelectId == 4) {
				jiJiaPrice.setTexture("yuan15.png");
				jiJiaPrice.setVisible(true);
				btnBuy.setVisible(true);
			} else if (_mSelectId == 5) {
				jiJiaPrice.setTexture("yuan20.png");
				jiJiaPrice.setVisible(true);
				btnBuy.setVisible(true);
			}
			((Sprite_m) getChildByName("btnFight")).setTexture("kszd1.png");
		} else {
			jiJiaPrice.setVisible(false);
			btnBuy.setVisible(false);
			((Sprite_m) getChildByName("btnFight")).setTexture("kszd.png");
		}

	}

	/**
	 * Moves the highlight to the selected tile, swaps in the preview clip named after the id, and
	 * sets the name texture at a per-id x; an id outside 1 to 5 keeps the previous x.
	 */
	private void updateItem() {
		for (FortItem item : _mItems) {
			item.selected(_mSelectId == item.getFortId());
		}

		// The old clip is released before the new one is fetched; otherwise previews would pile up
		// in the container.
		if (_mFortShow != null)
			delMc(_mFortShow);

		_mFortShow = MovieClipManager.getInstance().getMovieClip(
				"yulan_jiqian" + _mSelectId);
		_mFortCon.addActor(_mFortShow);
		_mFortShow.setScale(0.7f, 0.7f);
		_mFortShow.setPosition(216, 59);

		_mFortName.setY(832);
		_mFortName.setTexture("t" + _mSelectId + ".png");
		switch (_mSelectId) {
		case 1:
			_mFortName.setX(229);
			break;

		case 2:
			_mFortName.setX(186);
			break;

		case 3:
			_mFortName.setX(188);
			break;

		case 4:
			_mFortName.setX(210);
			break;

		case 5:
			_mFortName.setX(200);
			break;

		default:
			break;
		}
	}

	/**
	 * Sets the selected mecha to level 1 and refreshes the panel and the price images.
	 */
	public void callback() {
		GameValue.setFortLevel(_mSelectId, 1);
		updateInfo();
		updataPriceImg();
	}

	// ===================================================
	// Public
	// ===================================================

	public int getSelectId() {

		return _mSelectId;
	}

	public void goFight() {
		// A locked mecha (level 0) never starts a fight. Otherwise the id is stored as current in
		// FortDataMgr before the game state loads.
		if (GameValue.getFortLevel(_mSelectId) == 0) {
			return;
		}
		FortDataMgr.getInstance().setCurrFortId(_mSelectId);
		// 进入游戏
		LoadingWnd.getInstance().show(GameState.getInstance());
	}

	@Override
	public void hide() {
		super.hide();
		// Releases the preview and nulls it so updateItem won't release it again. It also removes
		// the arrow and stops the pulses that show added.
		if (_mFortShow != null) {
			delMc(_mFortShow);
		}
		_mFortShow = null;
		if (_mArrow != null) {
			_mArrow.remove();
		}
		_mBtnUpLv.clearActions();
		_mBtnEquip.clearActions();
	}

	@Override
	protected void onShow() {
		// PayConstantWnd.mIsFightOver is reset to 0 unless isAiGe or isXiaoHua holds.
		if (PayInfoMgr.isAiGe() || PayInfoMgr.isXiaoHua()) {

		} else {
			PayConstantWnd.mIsFightOver = 0;
		}

	}

	public void selectedJiJia(int jiJiaId) {
		// Does nothing while the window has no parent. Otherwise it stores the id as current and
		// redraws the tiles and the panel.
		if (getParent() == null)
			return;
		_mSelectId = jiJiaId;
		FortDataMgr.getInstance().setCurrFortId(_mSelectId);
		updateItem();
		updateInfo();

	}

	public void selectedMaxJiJia() {
		int jiJiaId = 1;
		// Scans from 5 down to 1 for the highest unlocked mecha and falls back to 1. Each step
		// sets the current id, so when none is unlocked the loop ends at 1.
		for (int i = 5; i >= 1; i--) {
			FortDataMgr.getInstance().setCurrFortId(i);
			if (GameValue.getFortLevel(i) > 0) {
				jiJiaId = i;
				break;
			}
		}
		selectedJiJia(jiJiaId);
	}

	public void show() {

		super.show();
		// From the second scene on, the loop leaves the current id on the first locked mecha, or
		// on 5 if all are unlocked. Example: levels 1,1,0,0,0 select mecha 3.
		if (GameValue.maxScene > 1) {

			// 当前机甲停在第一个未解锁的机甲上
			for (int i = 1; i <= 5; i++) {
				FortDataMgr.getInstance().setCurrFortId(i);
				if (GameValue.getFortLevel(i) <= 0) {

					break;
				}

			}

		}
		_mSelectId = FortDataMgr.getInstance().getCurrFortId();
		// The arrow must be added before updateInfo, which only toggles it once _mArrow exists.
		showArrow();

		updateGold();
		updateItem();
		updateInfo();
		// Both buttons shrink to 0.8 over 1 s and grow back over 0.7 s, 999 times; hide clears
		// these actions.
		_mBtnUpLv.addAction(Actions.repeat(999, Actions.sequence(
				Actions.scaleTo(0.8f, 0.8f, 1), Actions.scaleTo(1, 1, 0.7f))));
		_mBtnEquip.addAction(Actions.repeat(999, Actions.sequence(
				Actions.scaleTo(0.8f, 0.8f, 1), Actions.scaleTo(1, 1, 0.7f))));
	};

	public void updateGold() {
		// In mIsBaoWei mode the scene counter is hidden and the bwz1 sprite is shown in its place.
		// Otherwise the counter shows the current scene id and the sprite is removed.
		if (BaoWeiMgr.getInstance().mIsBaoWei()) {
			getChildByName("mcGuan").setVisible(false);
			_mGuanNum.setVisible(false);
			if (_mBaoWei == null) {
				_mBaoWei = Sprite_m.getSprite_m("bwz1.png");
			}
			_mBaoWei.setPosition(UIManager.UILayWidth - 100,
					UIManager.UILayHeight - 68);
			addActor(_mBaoWei);

		} else {
			getChildByName("mcGuan").setVisible(true);
			_mGuanNum.setVisible(true);
			_mGuanNum.setDisplay(GameUtils.getAssetUrl(3,
					GuanDataMgr.getInstance().getCurrSceneId()), 0);
			if (_mBaoWei != null) {
				_mBaoWei.remove();
			}
		}

		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold), 0);
		// Centres the gold number on x 290, with the coin icon 5 pixels to its left. Example: a
		// number 60 wide starts at x 260, and an icon 40 wide then sits at x 215.
		_mGoldNum.setPosition(290 - _mGoldNum.getWidth() / 2, 910);
		Actor coinIcon = findActor("iconGold");
		coinIcon.setPosition(_mGoldNum.getX() - coinIcon.getWidth() - 5,
				_mGoldNum.getY() - 10);
		// Redraws the panel so the arrow's visibility follows the new gold amount.
		updateInfo();

	}

	public void updateInfo() {
		int lv = GameValue.getFortLevel(_mSelectId);
		// Level 0 means locked; the panel then shows the level-1 data.
		if (lv == 0) {
			lv = 1;
		}
		int maxLv = FortDataMgr.getInstance().getMaxLevel(_mSelectId);
		_mselectFort = FortDataMgr.getInstance().getFortData(_mSelectId, lv);
		// At max level the next-level data is the current level, so both bars match. Example:
		// level 3 of max 5 loads levels 3 and 4.
		_mLvFort = FortDataMgr.getInstance().getFortData(_mSelectId,
				lv == maxLv ? lv : lv + 1);
		_mLvNum.setDisplay(GameUtils.getAssetUrl(1, lv), 0);

		getChildByName("btnLvMax").setVisible(true);
		// Locked: only the equip button shows. The max and level-up buttons, the cost and the max
		// badge are hidden or removed.
		if (GameValue.getFortLevel(_mSelectId) == 0) {

			getChildByName("btnLvMax").setVisible(false);
			getChildByName("btnLv").setVisible(false);
			_mLvGoldIcon.remove();
			_mLvGoldNum.remove();
			_mManJI.remove();
			addActor(_mBtnEquip);
		} else {

			// At max level the max badge replaces the level-up controls.
			if (lv == maxLv) {
				addActor(_mManJI);

				getChildByName("btnLvMax").setVisible(false);
				getChildByName("btnLv").setVisible(false);
				_mLvGoldIcon.remove();
				_mLvGoldNum.remove();
				_mBtnEquip.remove();
			} else {
				_mManJI.remove();
				getChildByName("btnLv").setVisible(true);

				_mLvGoldNum.setDisplay(GameUtils.getAssetUrl(4,
						_mselectFort.mUpConsume), 0);
				// The cost number is right-aligned 8 pixels left of btnLv, and the coin icon sits
				// directly before it.
				_mLvGoldNum.setX(getChildByName("btnLv").getX()
						- _mLvGoldNum.getWidth() - 8);
				_mLvGoldIcon.setX(_mLvGoldNum.getX() - _mLvGoldIcon.getWidth());
				addActor(_mLvGoldIcon);
				addActor(_mLvGoldNum);
				_mBtnEquip.remove();
			}

		}

		// Bars are masked to a width out of 255 pixels. Attack scales as attack/200, so attack 100
		// gives 127. Speed scales as 80/speed, so a smaller value gives a longer bar; speed 160
		// gives 127.
		_mAttBar.setMask(0, 0, (int) (_mselectFort.mAttack / 200.0f * 255), 15);
		_mAttBar2.setMask(0, 0, (int) (_mLvFort.mAttack / 200.0f * 255), 15);
		_mSpeedBar.setMask(0, 0, (int) (80.0f / _mselectFort.mSpeed * 255), 15);
		_mSpeedBar2.setMask(0, 0, (int) (80.0f / _mLvFort.mSpeed * 255), 15);

		// The arrow shows only for an unlocked mecha, only while no mecha is above level 1, and
		// only when gold strictly exceeds that mecha's level-0 cost.
		if (GameValue.getFortLevel(_mSelectId) > 0 && !isGetUpgrade()
				&& _mArrow != null) {
			FortData fData = FortDataMgr.getInstance().getFortData(_mSelectId,
					0);
			if (GameValue.gold > fData.mUpConsume) {
				_mArrow.setVisible(true);
			} else {
				_mArrow.setVisible(false);
			}
		} else if (_mArrow != null) {
			_mArrow.setVisible(false);
		}

	}
}
