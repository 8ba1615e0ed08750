/*
 * Shows the level-select screen as horizontally scrolled pages of eight levels each, one page per
 * layer width inside a content container. Pages are built when first needed and cached by index.
 * Arrow taps and pan gestures change the current page index and animate the container to minus
 * that index times the width. A counter of pending slide animations blocks panning while one runs,
 * and when the last one finishes, every page except the current one is detached. During the first
 * game, taps act only if the last touch went down inside the guide rectangle marked by a finger
 * animation.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.AutioOptionUI;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.GestureEventPanStop;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

/** 关卡切换面板
 */
public class SceneChangeWnd extends UIWnd{
	
	/**
	 * Created on the first call to getInstance and reused after that.
	 */
	private static SceneChangeWnd _mInstance;
	public static SceneChangeWnd getInstance() {
		if(_mInstance == null){
			_mInstance = new SceneChangeWnd();
		}
		return _mInstance;
	}
	
	private Vector2 _mPoint = new Vector2();
	/**
	 * Set by the guide listener on each touch down; while the first-game flag is on, arrow, back
	 * and level taps act only when this is true.
	 */
	private boolean isRectContain =false;//是否点击在引导区域内
	private Rectangle rectangle = new Rectangle(40, 710, 213, 155);
	private HashMap<Integer, SceneChangePage> _mPages;// 关卡列表
	/**
	 * Number of slide animations started but not yet finished; pans are ignored while it is above
	 * zero, and updateShow decrements it.
	 */
	private int _mClickCount;// 点击次数
	private int _mCurrPageIndex;
	private int _mMaxPageCount;// 页面总数
	private SceneStarIcon _mStarIcon;// 星级图标
	private ScenePagePoint _mSceneP;// 页码点
    private MovieClip fingerMc;//手指 引导
	
	private MovieClip _mBtnLeft;
	private MovieClip _mBtnRight;
	private SeriesSprite _mGoldNum;

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent ne) {
			
			if(isRectContain ||!GameValue.mIsFirstGame){
			// Each arrow tap loads the target page before the slide starts, so the page is on
			// screen during the 0.5 s move. It also counts one pending animation, which the
			// trailing updateShow call takes back.
			if(ne.getListenerTarget() == _mBtnLeft && _mCurrPageIndex > 0){
					_mClickCount++;
					_mCurrPageIndex--;
					updatePage(_mCurrPageIndex);
					updatePageButtonShow();
					_mSceneContent.addAction(Actions.sequence(
							Actions.moveTo(getCurrPageX(), _mSceneContent.getY(), 0.5f),
							Actions.run(new Runnable() {
							
							@Override
							public void run() {
								updateShow();
							}
						})));
			}else if(ne.getListenerTarget() == _mBtnRight && _mCurrPageIndex < _mMaxPageCount){
					_mClickCount++;
					_mCurrPageIndex++;
					updatePage(_mCurrPageIndex);
					updatePageButtonShow();
					_mSceneContent.addAction(Actions.sequence(
							Actions.moveTo(getCurrPageX(), _mSceneContent.getY(), 0.5f),
							Actions.run(new Runnable() {						
							@Override
							public void run() {
								updateShow();
							}
					})));
			}else if(ne.getListenerTargetName().equals("btnBack")){
				// The back button drops the pan listeners before leaving through the loading
				// window to the preload state.
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				removeGestureEvent();
		        LoadingWnd.getInstance().show(ProloadState.getInstance());
			}
		}
	 }
	};
	
	private IEventCallBack<GestureEventPan> ICOnPan = new IEventCallBack<GestureEventPan>() {
		
		@Override
		public void onEventCallBack(GestureEventPan ne) {
			// Ignores gestures that arrive while the window is not attached.
			if(getParent() == null){
				return;
			}
			if(_mClickCount <= 0){
				float currX = _mSceneContent.getX();
				currX += ne.getDeltaX();
				// While the drag stays inside the page range, the page on the side being revealed
				// is built or re-attached. On page 1 with width W the rest x is -W, so dragging
				// left below -W loads page 2.
				if(currX < 0 && currX > getMaxPageX()){
					if(currX < getCurrPageX()){
						updatePage(_mCurrPageIndex+1);
					}else if(currX > getCurrPageX()){
						updatePage(_mCurrPageIndex-1);
					}
				}
				_mSceneContent.setX(currX);
			}
		}
	};

	private IEventCallBack<GestureEventPanStop>	ICOnPanStop = new IEventCallBack<GestureEventPanStop>() {

		@Override
		public void onEventCallBack(GestureEventPanStop ne) {
			if(getParent() == null){
				return;
			}
			if(_mClickCount <= 0){
				float currX = _mSceneContent.getX();
				// Snaps to a neighbour only after a drag of more than 50 pixels past the current
				// page's rest position, and only within 0 to page count minus 1; otherwise the
				// container slides back to the same page.
				if(currX < getCurrPageX() - 50 && _mCurrPageIndex < _mMaxPageCount - 1){
					_mCurrPageIndex++;
				}else if(currX > getCurrPageX() + 50 && _mCurrPageIndex > 0){
					_mCurrPageIndex--;
				}
				// Counts this snap animation so that further pans wait until updateShow runs at
				// its end.
				_mClickCount++;
				updatePageButtonShow();
				_mSceneContent.addAction(Actions.sequence(
						Actions.moveTo(getCurrPageX(), _mSceneContent.getY(), 0.4f),
						Actions.run(new Runnable() {
						
						@Override
						public void run() {
							updateShow();
						}
				})));
			}
		}
	};
	
	/** 移除手势事件 */
	private void removeGestureEvent(){
		removeEventListener("GestureEventPan", ICOnPan);
		removeEventListener("GestureEventPanStop", ICOnPanStop);
	}
	private SceneChangeWnd() {
		super(UIManager.getInstance().getBgLay(), "xuanguanWnd", UIShowType.NONE,
				UILayFixType.Custom, false);
		// _mSceneContent is set by a field initializer, so it already exists here even though it
		// is declared after the constructor. Index 1 places it just above the first existing
		// child.
		_mSceneContent.setY(356);
		addActorAt(1, _mSceneContent);

		_mBtnLeft = MovieClipManager.getInstance().getMovieClip("xgLeftBtn");
		_mBtnLeft.setPosition(0, 518);
		_mBtnLeft.setTouchable(Touchable.enabled);
		_mBtnLeft.setOrigin(_mBtnLeft.getWidth()/2, _mBtnLeft.getY()/2);
		_mBtnRight = MovieClipManager.getInstance().getMovieClip("xgRightBtn");
		_mBtnRight.setPosition(UIManager.UILayWidth -70, 518);
		_mBtnRight.setTouchable(Touchable.enabled);
		_mBtnRight.setOrigin(_mBtnRight.getWidth() / 2, _mBtnRight.getY()/2);

		findActor("Bitmap1").setTouchable(Touchable.disabled);
		
		_mGoldNum = SeriesSprite.getObj();
		_mGoldNum.setPosition(239, 911);
		addActor(_mGoldNum);
		
		_mStarIcon = new SceneStarIcon();
		_mStarIcon.setPosition(46, 8);
		addActor(_mStarIcon);
	

		// Both arrows and the back button share one touch-down handler, which tells them apart by
		// listener target.
		_mBtnRight.addEventListener("TouchDown", ICOnTouchDown);
		_mBtnLeft.addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
		
		
	}
	/** 页面内容 */
    private DisplayObjectContainer _mSceneContent = new DisplayObjectContainer() {};
	private float getCurrPageX() {
		// Page i is placed at x = width × i inside the container, so moving the container to minus
		// that value brings page i into view.
		return UIManager.UILayWidth * _mCurrPageIndex*-1;
	}
	/** 获取手指动画  引导 */
	private void getFingerMc(){
	    // Puts the finger animation on the top layer and, on every touch down, records whether the
	    // touch fell inside the guide rectangle at (40, 710) measuring 213 by 155.
	    fingerMc = MovieClipManager.getInstance().getMovieClip("fingerMc");
	    fingerMc.setPosition(191,744);
	    UIManager.getInstance().getTopLay().addActor(fingerMc);
	    this.addEventListener("TouchDown", new IEventCallBack<TouchEvent>() {
			
			@Override
			public void onEventCallBack(TouchEvent ne) {
				if(rectangle.contains(ne.getTouchX(), ne.getTouchY())){
				    isRectContain =true;
				}else{
				    isRectContain =false;
				}
			}
		});
	}
	private float getMaxPageX() {
		// Container x at which the last page is in view; the pan handler preloads neighbours only
		// while x lies between this value and 0.
		return UIManager.UILayWidth * (_mMaxPageCount - 1) *-1;
	}
	/** 初始化关卡项 */
	private void initSceneItems() {
		// Runs once; later calls leave the cached pages, page count and current index as they are.
		if(_mPages == null){
			// Example: 20 levels give ceil(20 / 8) = 3 pages.
			_mMaxPageCount = (int) Math.ceil(GuanDataMgr.getInstance().getMaxSceneId() * 1.0f / SceneChangePage.maxCount);
			// Opens on the page holding GameValue.maxScene: level 9 gives (9 - 1) / 8 = page 1.
			_mCurrPageIndex = (GameValue.maxScene - 1)/SceneChangePage.maxCount;
			_mPages = new HashMap<Integer, SceneChangePage>();
			_mSceneP = new ScenePagePoint(_mMaxPageCount);
			_mSceneP.setPosition((UIManager.UILayWidth-_mSceneP.getWidth())*0.5f,130);
			addActor(_mSceneP);
		   //引导
			if(GameValue.mIsFirstGame){
				getFingerMc();
			}
			updatePage(_mCurrPageIndex);
			_mSceneContent.setX(getCurrPageX());
			updatePageButtonShow();
		}
	}
	// 点击关卡项
	private void onClickScene(final SceneItem item) {
		// Plays a 0.1 s shrink and a 0.1 s restore, and only then acts on the tap.
		item.addAction(Actions.sequence(
						Actions.scaleTo(0.8f, 0.8f, 0.1f), 
						Actions.scaleTo(1f, 1f, 0.1f),
						Actions.run(new Runnable() {
					@Override
					public void run() {
						if(isRectContain||!GameValue.mIsFirstGame){
							if(item.isUnLock() == false){
								// A locked tap opens the pay prompt only when maxScene is above 1
								// and the level id is above 2; otherwise it does nothing.
								if(GameValue.maxScene > 1 && item.getSceneId()>2){
								   PayConstantWnd.getInstance().showByConstant(14);
								}
							}else{
								// An unlocked tap stores the chosen level and switches to the fort
								// state through the loading window.
								GuanDataMgr.getInstance().setCurrSceneId(item.getSceneId());
								LoadingWnd.getInstance().show(FortChangeState.getInstance());
							}
						}
					}
					}))
		);
		
	}
	
	// 更新item显示
	private void updateItemShow() {
		for(Actor r : _mSceneContent.getChildren()){
			if(r instanceof SceneChangePage){
				((SceneChangePage)r).updateShow();
			}
		}
		_mStarIcon.setLevelOpen(GameValue.maxScene > 1 ? true : false);
	}
	
	// 更新页面
	private void updatePage(int pageIndex) {
		// Indexes outside 0 to page count minus 1 are ignored, which lets callers pass the current
		// index plus or minus 1 without checks.
		if(pageIndex >= 0 && pageIndex < _mMaxPageCount){
			SceneChangePage page;
			// A cached page is re-attached if updateShow detached it. A new page starts at index ×
			// 8 + 1, so page 2 starts at level 17.
			if(_mPages.containsKey(pageIndex)){
				page = _mPages.get(pageIndex);
				if(page.getParent() == null){
					_mSceneContent.addActor(page);
				}
			}else{
				page = new SceneChangePage(pageIndex * SceneChangePage.maxCount + 1);
				page.setX(UIManager.UILayWidth * pageIndex);
				_mSceneContent.addActor(page);
				_mPages.put(pageIndex, page);
			}
			page.setTouchable(Touchable.enabled);
		}
	}
	
	private void updatePageButtonShow() {
		_mSceneP.updatePage(_mCurrPageIndex);
		// The right arrow is taken off the screen on the last page and the left arrow on the
		// first.
		if(_mCurrPageIndex == _mMaxPageCount - 1){
			_mBtnRight.remove();
		}else if(_mBtnRight.getParent() == null){
			addActor(_mBtnRight);
		}
		if(_mCurrPageIndex == 0){
			_mBtnLeft.remove();
		}else if(_mBtnLeft.getParent() == null){
			addActor(_mBtnLeft);
		}
	}
	
	private void updateShow() {
		// Called at the end of each slide. Only when the last pending slide ends are the
		// off-screen pages detached, and they stay cached in _mPages for reuse.
		_mClickCount--;
		if(_mClickCount <= 0){
			for(int r : _mPages.keySet()){
				if(r != _mCurrPageIndex){
					_mPages.get(r).remove();
				}
			}
		}
	}
	
	/**
	 * Public so that each SceneItem built by SceneChangePage can register it; the listener target
	 * is cast to SceneItem.
	 */
	public IEventCallBack<TouchEvent> ICOnTouchUp = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent ne) {
			onClickScene((SceneItem) ne.getListenerTarget());
		}
	};
	
	@Override
	public void hide() {
		super.hide();
		// Besides the normal hide, removes the finger guide animation.
		delMc(fingerMc);
	}
	
	@Override
	protected void onHide() {
		removeGestureEvent();
	}
	@Override
	protected void onShow() {
		// Pan listeners are added on each show and removed in onHide, so they are active only
		// while the window is shown.
		addEventListener("GestureEventPan", ICOnPan);
		addEventListener("GestureEventPanStop", ICOnPanStop);
		
		// The shared audio option control is moved into this window and placed at layer width and
		// height minus 67.
		addActor(AutioOptionUI.getInstance());
		AutioOptionUI.getInstance().setPosition(UIManager.UILayWidth - 67, UIManager.UILayHeight - 67);
		
		if(PayInfoMgr.mSensitiveClear == 2){
			PayConstantWnd.getInstance().showByConstantAuto(28);
		}
	}
	/**
	 * Repeats the refresh steps of show without calling super.show.
	 */
	public void refresh(){
		initSceneItems();
		updateItemShow();
		updateGoldNum();
	}
	
	@Override
	public void show() {
		super.show();
		initSceneItems();
		updateItemShow();
		updateGoldNum();
	}
	
	public void updateGoldNum() {
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
		// Centres the gold number on x 290 and puts the gold icon 5 pixels to its left, with its y
		// 10 below the number's.
		_mGoldNum.setPosition(290 - _mGoldNum.getWidth()/2, 910);
		Actor actor = findActor("iconGold");
		actor.setPosition(_mGoldNum.getX() - actor.getWidth() - 5, _mGoldNum.getY()-10);
	}
}
