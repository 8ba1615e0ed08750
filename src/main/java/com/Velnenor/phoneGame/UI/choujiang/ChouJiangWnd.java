/*
 * Runs a lottery draw on eight slots: a highlight frame steps from slot to slot until it stops on
 * the slot whose pool entry matches the drawn result. Touch handlers start a single draw through
 * goAwardOnce, open a payment window for the multi-draw buttons, or switch between the two draw
 * types kept in AwardChouMgr.mType, and awardByTimes queues several results at once. Results wait
 * in _mMyAwardInfo. startLuckDraw pops one and spends a draw charge, and update, which must be
 * called repeatedly, moves the frame. endLuckDraw chains into the next queued result until the
 * queue is empty, then restores the buttons' white tint. showResult applies each reward to
 * GameValue and refreshes the counters.
 */
package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.AwardInfoData;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ChouJiangWnd extends UIWnd implements ITimerTaskHandle {
    /**
     * Single window instance, created on the first getInstance call.
     */
    private static ChouJiangWnd _mInstance;

    /**
     * Background actors mcBg_1 to mcBg_8 in slot order, filled by the constructor; list index i is
     * the slot whose pool and display data use index i + 1.
     */
    private static ArrayList<Actor> _mListBg = new ArrayList<Actor>();

    /**
     * Slot 0 to 7 under the highlight frame; every step wraps it modulo 8.
     */
    private int _mHorseIndex = 0;
    /**
     * Static flag that is true while a draw animates; the touch handler ignores every button while
     * it is set.
     */
    public static boolean isStartDraw = false;
    /**
     * Ticks per frame step during a single draw, indexed by the current lap: lap 0 steps every 8
     * ticks (64 ticks per lap), lap 1 every 3 (24 ticks), then 5, 5 and 8, so the frame speeds up
     * and slows again.
     */
    private Array<Integer> _mDarwSpeed;
    /**
     * Laps completed in the current draw, counted each time the frame wraps back to slot 0.
     */
    private int _mDarwLoop = 0;
    /**
     * Lap from which the frame starts testing for the result: a random 3 to 5 for a single draw, 1
     * for a multi-draw.
     */
    private int _mStopLoop;
    /**
     * Tick counter taken modulo the step interval. It is never reset, so the first step of a draw
     * can come early.
     */
    private int count = 0;
    private Array<AwardItem> _mAwardItems;
    private Sprite_m _mHorse;
    private SeriesSprite _mGoldNum;
    private SeriesSprite _mAwardTimes;
    private Sprite_m _mArrow;
    /**
     * True for a single draw (variable speed, ends on the match); false for a multi-draw (a step
     * every 6 ticks, then a blink phase before the next result).
     */
    private boolean isDrawOnce;
    private Button_m _btnChange;
    /**
     * Award data for slots 1 to 8, fetched once in the constructor; checkAward compares against
     * this list.
     */
    private Array<AwardInfoData> _mAwardPool;

    /**
     * Results waiting to be animated; startLuckDraw takes them from the end.
     */
    private Array<AwardInfoData> _mMyAwardInfo;
    private AwardInfoData _mCurrAward;
    /**
     * In a multi-draw, set once the frame reaches the result; update then blinks the frame instead
     * of moving it, counting phases in awardTime.
     */
    private boolean awarding;
    private int awardTime = 0;

    private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
        @Override
        public void onEventCallBack(TouchEvent event) {
            // Blocking input during a draw keeps a new draw or a type switch from changing the
            // queue or mType mid-animation.
            if (isStartDraw == false) {
                if (event.getListenerTargetName().equals("btnChouJiang")) {
                    goAwardOnce();
                } else if (event.getListenerTargetName().equals("btnChou10")) {
                    PayConstantWnd.getInstance().showByConstant(4);
                } else if (event.getListenerTargetName().equals("btnChou30")) {
                    PayConstantWnd.getInstance().showByConstant(5);
                } else if (event.getListenerTargetName().equals("btnBack")) {
                    LoadingWnd.getInstance().show(ProloadState.getInstance());
                } else if (event.getListenerTarget() == _btnChange) {
                    // The button's texture tells the current type: bwzcj.png is shown while type 1
                    // is active, so pressing it switches to type 2, and updateType then swaps the
                    // texture back to match.
                    if (_btnChange.getTextureFilePath().equals("bwzcj.png")) {
                        AwardChouMgr.getInstance().mType = 2;
                    } else {
                        AwardChouMgr.getInstance().mType = 1;
                    }
                    updateType();
                }
            }
        }
    };

    public static ChouJiangWnd getInstance() {
        if (_mInstance == null) {
            _mInstance = new ChouJiangWnd();
        }
        return _mInstance;
    }

    /**
     * Children are added in this order, so the award items draw over the frame, and the counters
     * and arrow draw above both.
     */
    public ChouJiangWnd() {
        super(UIManager.getInstance().getBgLay(), "chouJiangWnd", UIShowType.NONE, UILayFixType.Custom, false);

        for (int i = 1; i <= 8; i++) {
            // Must be filled before updateHorseLight below, which reads slot 0's position.
            _mListBg.add(this.findActor("mcBg_" + i));
        }
        _mDarwSpeed = new Array<Integer>();
        _mDarwSpeed.addAll(8, 3, 5, 5, 8, 8, 8);
        _mAwardPool = new Array<AwardInfoData>();
        for (int i = 1; i <= 8; i++) {
            _mAwardPool.add(AwardChouMgr.getInstance().getAwardInfoByIndex(i));
        }

        _mMyAwardInfo = new Array<AwardInfoData>();

        _mHorse = Sprite_m.getSprite_m("cjk.png");
        updateHorseLight();
        addActor(_mHorse);

        _mAwardItems = new Array<AwardItem>();
        for (int i = 0; i < 8; i++) {
            AwardItem item = new AwardItem();
            item.setName("AwardItem" + i);
            this.addActor(item);
            _mAwardItems.add(item);
        }

        _mAwardTimes = SeriesSprite.getObj();
        _mAwardTimes.setPosition(488, 839);
        addActor(_mAwardTimes);

        _mGoldNum = SeriesSprite.getObj();
        addActor(_mGoldNum);

        // _mGoldIcon is declared near the end of the class.
        _mGoldIcon = Sprite_m.getSprite_m("dajinbi.png");
        addActor(_mGoldIcon);

        _mArrow = Sprite_m.getSprite_m("jiantou.png");
        addActor(_mArrow);

        _btnChange = new Button_m("putongcj.png");
        _btnChange.setPosition(215, 164);
        addActor(_btnChange);
        _btnChange.addEventListener("TouchDown", ICOnTouchDown);

        this.getChildByName("btnChouJiang").addEventListener("TouchDown", ICOnTouchDown);
        this.getChildByName("btnChou10").addEventListener("TouchDown", ICOnTouchDown);
        this.getChildByName("btnChou30").addEventListener("TouchDown", ICOnTouchDown);
        this.getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
    }

    @Override
    protected void onHide() {
        // Stops the arrow's bobbing and clears the item effects, so onShow can restart the bobbing
        // from a fixed spot.
        _mArrow.clearActions();
        for (int i = 0; i < 8; i++) {
            _mAwardItems.get(i).removeMc();
        }
    }

    @Override
    protected void onShow() {
        _mHorseIndex = 0;
        updateNumbers();
        _mArrow.setPosition(250, 650);
        // Targets are taken from the position just set, so the arrow moves between y 660 and y 640
        // every 0.6 s, repeated 100 times.
        _mArrow.addAction(Actions.repeat(100, Actions.sequence(Actions.moveTo(_mArrow.getX(), _mArrow.getY() + 10, .6f), Actions.moveTo(_mArrow.getX(), _mArrow.getY() - 10, .6f))));
        updateType();
    }

    private void updateHorseLight() {
        // The frame sits 2 px left of and 18 px above its slot background.
        _mHorse.setPosition(_mListBg.get(_mHorseIndex).getX() - 2, _mListBg.get(_mHorseIndex).getY() + 18);
    }

    /**
     * Compares the pool entry under the frame's current slot with the result being animated, by
     * mIndex.
     */
    private boolean checkAward(int pos) {
        return _mAwardPool.get(_mHorseIndex).mIndex == _mCurrAward.mIndex;
    }

    /**
     * Returns with nothing changed when the queue is empty or the current type has no charge left.
     * Otherwise it spends one charge of that type, pops the next result and starts the animation
     * from lap 0.
     */
    private void startLuckDraw() {
        if (_mMyAwardInfo.size <= 0) {
            return;
        }
        if (AwardChouMgr.getInstance().mType == 1 && GameValue.mAwardTimes < 1) {
            return;
        }
        if (AwardChouMgr.getInstance().mType == 2 && GameValue.mBaoWeiDrawTimes < 1) {
            return;
        }
        if (AwardChouMgr.getInstance().mType == 1) {
            GameValue.mAwardTimes--;
        }
        if (AwardChouMgr.getInstance().mType == 2) {
            GameValue.mBaoWeiDrawTimes--;
        }
        showAwardTimes();
        _mHorse.setVisible(true);
        _mCurrAward = _mMyAwardInfo.pop();
        isStartDraw = true;
        awarding = false;
        _mDarwLoop = 0;
        if (isDrawOnce == true) {
            _mStopLoop = MathUtils.random(3, 5);
        } else {
            _mStopLoop = 1;
        }
    }

    /**
     * The delta argument is not used; timing counts calls. A single draw steps at _mDarwSpeed[lap]
     * ticks and ends on the first match once the lap reaches _mStopLoop. A multi-draw steps every
     * 6 ticks, and on a match it enters the blink phase instead of ending.
     */
    public void update(int delta) {
        if (isStartDraw) {
            count++;
            if (isDrawOnce) {
                if (count % _mDarwSpeed.get(_mDarwLoop) == 0) {
                    _mHorseIndex++;
                    _mHorseIndex = _mHorseIndex % 8;
                    updateHorseLight();
                    if (_mHorseIndex == 0) {
                        _mDarwLoop++;
                    }
                    // Once the lap count reaches _mStopLoop, the frame stops on the first matching
                    // slot, so it runs at most one further lap.
                    if (_mDarwLoop == _mStopLoop) {
                        if (checkAward(_mHorseIndex)) {
                            showResult();
                            endLuckDraw();
                        }
                    }
                }
            } else {
                if (count % 6 == 0) {
                    // Blink phase, once per 6 ticks: awardTime 1 to 4 toggles visibility (four
                    // toggles, so the frame ends up visible), 5 to 7 hold still, and 8 ends the
                    // draw, so each result is shown for 48 ticks.
                    if (awarding) {
                        awardTime++;
                        if (awardTime > 4) {
                            if (awardTime > 7) {
                                endLuckDraw();
                                return;
                            }
                        } else {
                            updateHorseLight();
                            _mHorse.setVisible(!_mHorse.isVisible());
                        }
                    } else {
                        _mHorseIndex++;
                        _mHorseIndex = _mHorseIndex % 8;
                        updateHorseLight();
                        if (_mHorseIndex == 0) {
                            _mDarwLoop++;
                        }
                        if (_mDarwLoop == _mStopLoop) {
                            if (checkAward(_mHorseIndex)) {
                                showResult();
                                awarding = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Chains straight into the next queued result. With an empty queue it restores the buttons and
     * resets the slot index to 0; the frame is not redrawn until updateHorseLight runs again.
     */
    private void endLuckDraw() {
        isStartDraw = false;
        awardTime = 0;
        if (_mMyAwardInfo.size > 0) {
            startLuckDraw();
        } else {
            setGray(false);
            _mHorseIndex = 0;
        }
    }

    /**
     * Grey marks the four buttons as inactive while draws run; the touch handler itself relies on
     * isStartDraw, not on this tint.
     */
    private void setGray(boolean b) {
        Actor btnChouJiang = getChildByName("btnChouJiang");
        Actor btnChou10 = getChildByName("btnChou10");
        Actor btnChou30 = getChildByName("btnChou30");
        Actor btnBack = getChildByName("btnBack");
        if (b) {
            btnChouJiang.setColor(Color.GRAY);
            btnChou10.setColor(Color.GRAY);
            btnChou30.setColor(Color.GRAY);
            btnBack.setColor(Color.GRAY);
        } else {
            btnChouJiang.setColor(Color.WHITE);
            btnChou10.setColor(Color.WHITE);
            btnChou30.setColor(Color.WHITE);
            btnBack.setColor(Color.WHITE);
        }
    }

    /**
     * Appends num results from the manager's goProbability to the queue.
     */
    private void goProbability(int num) {
        for (int i = 0; i < num; i++) {
            _mMyAwardInfo.add(AwardChouMgr.getInstance().goProbability());
        }
    }

    /**
     * Queues the entry with id 105 instead of a random result.
     */
    private void diYiCiMeiLe() {
        _mMyAwardInfo.add(AwardChouMgr.getInstance().getAwardInfoById(105));
    }

    /**
     * Type 2 with no charges returns silently; type 1 with no charges opens the payment window
     * instead. The first type-1 draw, while mIsFirstChou is 0, gets the fixed result from
     * diYiCiMeiLe and sets the flag, so later draws are random.
     */
    public void goAwardOnce() {
        if (AwardChouMgr.getInstance().mType == 2 && GameValue.mBaoWeiDrawTimes <= 0) {
            return;
        }
        if (AwardChouMgr.getInstance().mType == 1) {
            if (GameValue.mAwardTimes <= 0) {
                PayConstantWnd.getInstance().showByConstant(5);
                return;
            }
        }
        setGray(true);
        if (GameValue.mIsFirstChou == 0 && AwardChouMgr.getInstance().mType == 1) {
            GameValue.mIsFirstChou = 1;
            diYiCiMeiLe();
        } else {
            goProbability(1);
        }
        isDrawOnce = true;
        startLuckDraw();
    }

    /**
     * Only 10 or 30 are accepted; any other count returns with no effect. The results are queued
     * and run back to back, and each one still spends a charge in startLuckDraw.
     */
    public void awardByTimes(int times) {
        if (times == 30) {
        } else if (times == 10) {

        } else {
            return;
        }
        showAwardTimes();

        setGray(true);
        goProbability(times);
        isDrawOnce = false;
        startLuckDraw();
    }

    /**
     * Shows the result's tip image when it has one, then applies the reward by id: 101 adds a draw
     * charge, 102 sets fort 5 to level 1 if it is still at 0 or below, and any other id adds
     * mCount to gold.
     */
    private void showResult() {
        if (!_mCurrAward.mTipsTextture.equals("")) {
            ScrollTextSpriteMgr.getInstance().showScrollTextSprite(_mCurrAward.mTipsTextture);
        }
        if (_mCurrAward.mId == 101)//抽奖一次
        {
            GameValue.mAwardTimes++;
            showAwardTimes();
        } else if (_mCurrAward.mId == 102)
        {
            if (GameValue.getFortLevel(5) <= 0) {
                GameValue.setFortLevel(5, 1);
            }
        } else if (_mCurrAward.mId == 101) {
        } else {
            GameValue.gold += _mCurrAward.mCount;
        }

        updateNumbers();

        if (isDrawOnce) {
            // Only a single draw registers the 1500 timer under "choutimes", with this window as
            // its handler.
            TimerManager.getInstance().addTimer("choutimes", this, 0, 1500);
        }
    }

    /**
     * Refreshes the eight items for the current type and centres each one in its 125 px slot with
     * a small offset. For example, an item 85 px wide gets x = slot x + 20 - 8 = slot x + 12. In
     * type 2 the multi-draw buttons are hidden and the switch button shows the other type's
     * texture.
     */
    private void updateType() {
        //更新数量 位置
        for (int i = 0; i < 8; i++) {
            _mAwardItems.get(i).setData(AwardChouMgr.getInstance().getAwardInfoByIndex(i + 1));

            float x = _mListBg.get(i).getX() + (125 - _mAwardItems.get(i).getWidth()) / 2 - 8;
            float y = _mListBg.get(i).getY() + (125 - _mAwardItems.get(i).getHeight()) / 2 + 5;
            _mAwardItems.get(i).setPosition(x, y);
        }
        if (AwardChouMgr.getInstance().mType == 2) {
            _btnChange.setTexture("putongcj.png");
            this.getChildByName("btnChou10").setVisible(false);
            this.getChildByName("btnChou30").setVisible(false);
        } else {
            _btnChange.setTexture("bwzcj.png");
            this.getChildByName("btnChou10").setVisible(true);
            this.getChildByName("btnChou30").setVisible(true);
        }
        showAwardTimes();
    }

    /**
     * Shows the charge count for the active type; for any other mType value the display is left
     * unchanged.
     */
    private void showAwardTimes() {
        if (AwardChouMgr.getInstance().mType == 1) {
            _mAwardTimes.setDisplay(GameUtils.getAssetUrl(7, GameValue.mAwardTimes));
        }
        if (AwardChouMgr.getInstance().mType == 2) {
            _mAwardTimes.setDisplay(GameUtils.getAssetUrl(7, GameValue.mBaoWeiDrawTimes));
        }
    }

    public void updateNumbers() {
        showAwardTimes();
        _mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
        // Centres the gold number on x = 290; for example, width 100 gives x = 240. The icon then
        // sits 5 px to its left and 10 px lower.
        _mGoldNum.setPosition(290 - _mGoldNum.getWidth() / 2, 910);
        _mGoldIcon.setPosition(_mGoldNum.getX() - _mGoldIcon.getWidth() - 5, _mGoldNum.getY() - 10);
    }

    private Sprite_m _mGoldIcon;

    @Override
    public void onTimerHandle(TaskData data) {
    }
}
