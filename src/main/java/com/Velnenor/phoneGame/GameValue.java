/*
 * Holds game state in static fields and maps and persists it in one libGDX Preferences store.
 * getPreferencesData loads the flags, counters and the fort, stage, tech and purchase tables, then
 * writes them straight back. The singleton's constructor registers a timer whose handler calls
 * savePreferencesData. Several counters are stored shifted left by one bit and shifted right on
 * load. The static getters unbox map entries, so a key must have been loaded by getPreferencesData
 * before it is read or compared in a setter.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;

public class GameValue implements ITimerTaskHandle
{
    private static GameValue _mInstance;
    /**
     * Each table is keyed by a prefix plus an id, such as "sceneStar3". The Preferences store uses
     * the same keys, so put(map) writes the entries one to one.
     */
    private static HashMap<String, Integer> _mSceneStar = new HashMap<String, Integer>();
    private static HashMap<String, Integer> _mSceneLevel = new HashMap<String, Integer>();
    private static HashMap<String, Integer> _mFortLevel = new HashMap<String, Integer>();
    private static HashMap<String, Integer> _mKejiInfo = new HashMap<String, Integer>();
    /**
     * Purchase counts for pay points 0 to 37, filled by getPreferencesData.
     */
    private static HashMap<String, Integer> _mGiftPayTimes = new HashMap<String, Integer>();
    //游戏名称
    public static String GMME_NAME = "HTPY";
    //平台名称
    public static String PT_NAME = "zhuque";
    //版本号
    public static String GMME_VER = "1";
    //用户ID
    public static String USER_ID = "10027";
    //游戏渠道名称
    public static String GMME_TongDao = "1";

    public static String mPhoneNum = "";
    // 关卡是否全部开放
    public static boolean isAllOnClick = false;
    // 是否开放所有关卡的弹礼包
    public static boolean mGiftOnOff = true;
    // 是否已领取排名奖励
    public static boolean mIsRankAward = false;
    // 是否开启7天连续登陆测试
    public static int m7DayTest = 0;
    // 游戏默认元宝
    public static int gold = 0;
    // 最好关卡
    public static int maxScene = 1;
    public static int daZhaoNum1 = 0;
    public static int daZhaoNum2 = 0;
    // 排名奖励领取次数
    public static int mAwardTimes = 0;
    // 记录游戏第一次运行时间
    public static long mFirstTime = 0;
    // 记录新手大礼包是否已领取 0 - 未领取 1 - 已领取
    public static int mIsGetNewbieGift = 0;
    // 记录上次打游戏的时间
    public static int mRecentlyGameTime = 0;
    // 记录今日奖励是否领取 0 - 未领取 1 - 已领取
    public static int mIsGetTodayAward = 0;
    // 广告免费复活次数
    public static int mFreeReviveTimes = 0;
    // 玩家是否第一次抽取 0 - 否 1 - 是
    public static int mIsFirstChou = 0;
    // 防作弊自验证签名
    public static String mDataSignStr = "";
    // 宝卫兵奖励循环抽取次数
    public static int mBaoWeiDrawGet = 0;
    // 宝卫兵抽卡总次数
    public static int mBaoWeiDrawTimes = 0;
    // 宝卫兵是否开始申请奖励 0 - 否 1 - 是
    public static int mBaoWeiApply = 0;
    // 宝卫兵领取奖励中标记 0 -否 1 - 是
    public static int mBaoWeiAward = 0;
    // 是否第一次打游戏 true - 是 false - 否
    public static boolean mIsFirstGame = false;
    // 0：未购买 1：已购买
    public static int isBuyEveryDayPack = 0;
    public static int isBuyFirstPack = 0;
    // 是否在屏蔽时间内
    public static boolean isFig = false;

    public static int GameOod = 0;

    /**
     * Created when the singleton is constructed, so Gdx.app must already exist by then.
     */
    private Preferences _mSaver = Gdx.app.getPreferences("htpyGameSavaera13");

    private GameValue()
    {
        // Registers a timer named saveDateTimeCountHandle with this object as its handler, so each
        // timer callback reaches savePreferencesData through onTimerHandle.
        TimerManager.getInstance().addTimer("saveDateTimeCountHandle", this, 99999999, 60 * 100);
    }

    public static int getFortLevel(int mId)
    {
        // Unboxes the stored Integer, so reading an id that getPreferencesData never loaded throws
        // NullPointerException.
        return _mFortLevel.get("fortLevel" + mId);
    }

    public static GameValue getInstance()
    {
        if (_mInstance == null)
            _mInstance = new GameValue();
        return _mInstance;
    }

    public static int getPayedTimes(int mPtId)
    {
        return _mGiftPayTimes.get("payTimes" + mPtId);
    }

    public static int getSceneLevel(int mLevelId)
    {
        return _mSceneLevel.get("sceneLevel" + mLevelId);
    }

    public static int getSceneStar(int mLevelId)
    {
        return _mSceneStar.get("sceneStar" + mLevelId);
    }

    private void restartData()
    {
        // Resets only the two daily flags and leaves everything else as it is.
        mIsGetTodayAward = 0;
        isBuyEveryDayPack = 0;
    }

    private void saveGameTime()
    {
        // A stored 0 means no first-run time has been saved yet. This run is then marked as the
        // first game, and the value from UtilDate.getTimesmorning is saved and flushed at once.
        mFirstTime = _mSaver.getLong("mFirstTime", 0);
        if (mFirstTime == 0)
        {
            mIsFirstGame = true;
            mFirstTime = UtilDate.getTimesmorning();
            _mSaver.putLong("mFirstTime", mFirstTime);
            _mSaver.flush();
        }
        // The day value derived from the first-run time becomes mRecentlyGameTime and is compared
        // with the value saved last time. The daily flags reset when the saved value is at least
        // one lower: saved 4 and new 5 resets, while saved 5 and new 5 does not.
        mRecentlyGameTime = (int) UtilDate.timestampToTime(mFirstTime, 1);
        // 检查是否需要初始化数据
        if (_mSaver.getInteger("mRecentlyGameTime", 0) <= mRecentlyGameTime - 1)
            restartData();
    }

    public static void setFortLevel(int mId, int level)
    {
        // Only raises a fort level and never lowers it. With level 3 stored, setFortLevel(id, 2)
        // is ignored.
        if (getFortLevel(mId) < level)
            _mFortLevel.put("fortLevel" + mId, level);
    }

    public static void setKejiInfo(int mId, int level)
    {
        _mKejiInfo.put("keji" + mId, level);
    }

    public static void setPayedTimes(int mPtId, int numTimes)
    {
        _mGiftPayTimes.put("payTimes" + mPtId, numTimes);
    }

    public static void setSceneLevel(int mLevelId, int grade)
    {
        // Keeps the best grade per stage, by the same raise-only rule as setFortLevel;
        // setSceneStar below works the same way for stars.
        if (getSceneLevel(mLevelId) < grade)
            _mSceneLevel.put("sceneLevel" + mLevelId, grade);
    }

    public static void setSceneStar(int mLevelId, int star)
    {
        if (getSceneStar(mLevelId) < star)
            _mSceneStar.put("sceneStar" + mLevelId, star);
    }

    public int getKejiLevelById(int mId)
    {
        return _mKejiInfo.get("keji" + mId);
    }

    public void getPreferencesData()
    {
        // The daily flags are read before saveGameTime, so restartData can still clear them when
        // the day has changed.
        mIsGetNewbieGift = _mSaver.getInteger("mIsGetNewbieGift", 0);
        mIsGetTodayAward = _mSaver.getInteger("mIsGetTodayAward", 0);
        isBuyEveryDayPack = _mSaver.getInteger("isBuyEveryDayPack", 0);
        isBuyFirstPack = _mSaver.getInteger("isBuyFirstPack", 0);
        // 全局数据
        saveGameTime();
        // Halving undoes the << 1 applied on save. A fresh install therefore gets 100 >> 1 = 50
        // gold.
        gold = _mSaver.getInteger("gold", 100) >> 1;
        maxScene = _mSaver.getInteger("maxScene", 1) >> 1;
        // A stored 0 or 1 halves to 0, so maxScene is raised back to 1.
        maxScene = maxScene == 0 ? 1 : maxScene;
        daZhaoNum1 = _mSaver.getInteger("daZhaoNum1", 0) >> 1;
        daZhaoNum2 = _mSaver.getInteger("daZhaoNum2", 0) >> 1;
        // 城防
        for (int i = 1; i <= FortDataMgr.getInstance().getFortCount(); i++)
        {
            // Fort 1 is raised to level 1 when its stored level is 0; the other forts default to
            // 0.
            if (i == 1 && _mSaver.getInteger("fortLevel" + i, 0) == 0)
                _mFortLevel.put("fortLevel" + i, 1);
            else
                _mFortLevel.put("fortLevel" + i, _mSaver.getInteger("fortLevel" + i, 0));
        }
        // 关卡对应的星星
        for (int i = 1; i <= GuanDataMgr.getInstance().getMaxSceneId(); i++)
        {
            // Stars and grades are loaded for each stage id from 1 to GuanDataMgr's maximum, so
            // the stage getters work for that range.
            _mSceneStar.put("sceneStar" + i, _mSaver.getInteger("sceneStar" + i, 0));
            _mSceneLevel.put("sceneLevel" + i, _mSaver.getInteger("sceneLevel" + i, 0));

        }
        // 科技
        for (int i = 1; i <= 4; i++)
            _mKejiInfo.put("keji" + i, _mSaver.getInteger("keji" + i, 0));
        // 支付
        for (int i = 0; i <= 37; i++)
            _mGiftPayTimes.put("payTimes" + i, _mSaver.getInteger("payTimes" + i, 0));

        // These two counters use the shifted storage, while mIsFirstChou and the BaoWei fields are
        // stored as they are.
        mAwardTimes = _mSaver.getInteger("mAwardTimes", 0) >> 1;
        mFreeReviveTimes = _mSaver.getInteger("mFreeReviveTimes", 0) >> 1;
        mIsFirstChou = _mSaver.getInteger("mIsFirstChou", 0);

        mDataSignStr = _mSaver.getString("mDataSignStr", "");
        mBaoWeiDrawGet = _mSaver.getInteger("mBaoWeiDrawGet", 0);
        mBaoWeiDrawTimes = _mSaver.getInteger("mBaoWeiDrawTimes", 0);
        mBaoWeiApply = _mSaver.getInteger("mBaoWeiApply", 0);
        mBaoWeiAward = _mSaver.getInteger("mBaoWeiAward", 0);

        // Writes the loaded values back at once, which also saves any daily reset made by
        // saveGameTime and defaults such as fort 1 at level 1.
        savePreferencesData();
    }

    @Override
    public void onTimerHandle(TaskData taskData)
    {
        // Each timer tick saves all data.
        savePreferencesData();
    }

    public void restartGameData()
    {
        // Recomputes the day value from mFirstTime and resets the daily flags once it has moved at
        // least one past mRecentlyGameTime, so a day change is caught without reloading.
        if (mRecentlyGameTime <= UtilDate.timestampToTime(mFirstTime, 1) - 1)
        {
            // The new day is kept, so the daily flags reset once a day.
            mRecentlyGameTime = (int) UtilDate.timestampToTime(mFirstTime, 1);
            restartData();
        }
    }

    public void saveBaoWeiData()
    {
        // Only puts the values. They reach storage on a later flush, which savePreferencesData
        // performs right after calling this.
        _mSaver.putString("mDataSignStr", mDataSignStr);
        _mSaver.putInteger("mBaoWeiDrawGet", mBaoWeiDrawGet);
        _mSaver.putInteger("mBaoWeiDrawTimes", mBaoWeiDrawTimes);
        _mSaver.putInteger("mBaoWeiApply", mBaoWeiApply);
        _mSaver.putInteger("mBaoWeiAward", mBaoWeiAward);
    }

    public void savePreferencesData()
    {
        _mSaver.putInteger("mIsGetNewbieGift", mIsGetNewbieGift);
        _mSaver.putInteger("mIsGetTodayAward", mIsGetTodayAward);
        _mSaver.putInteger("isBuyEveryDayPack", isBuyEveryDayPack);

        // Saving the current day value lets the next saveGameTime tell whether a day has passed.
        _mSaver.putInteger("mRecentlyGameTime", mRecentlyGameTime);
        _mSaver.putInteger("isBuyFirstPack", isBuyFirstPack);
        // 数值左移一位后存储
        _mSaver.putInteger("gold", gold << 1);
        _mSaver.putInteger("maxScene", maxScene << 1);
        _mSaver.putInteger("daZhaoNum1", daZhaoNum1 << 1);
        _mSaver.putInteger("daZhaoNum2", daZhaoNum2 << 1);
        // Each entry is written under its own key, such as "fortLevel2", matching the keys
        // getPreferencesData reads.
        _mSaver.put(_mFortLevel);
        _mSaver.put(_mSceneStar);
        _mSaver.put(_mSceneLevel);
        _mSaver.put(_mKejiInfo);
        _mSaver.putInteger("mAwardTimes", mAwardTimes << 1);
        _mSaver.putInteger("mFreeReviveTimes", mFreeReviveTimes << 1);
        _mSaver.putInteger("mIsFirstChou", mIsFirstChou);
        _mSaver.put(_mGiftPayTimes);
        saveBaoWeiData();
        _mSaver.flush();
    }

}
