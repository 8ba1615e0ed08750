/*
 * Bridges a host platform and the game. Subclasses supply the prompt, exit, purchase and device-id
 * calls, and the final setters copy host settings into static fields of GameValue, PayInfoMgr,
 * HttpMag and WeColmeWnd. Purchase results come in through notifyRes and are queued as
 * "payId-flag" strings in a list guarded by the instance lock. updata drains that queue and sends
 * each result to the seven-day gift, the world scene or the regular gift window. Queued results
 * take effect only when updata is called.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.scene.WorldScene;

import java.util.ArrayList;

public abstract class AbsGdxGameInterface
{
    /**
     * Pending purchase results. For example, notifyRes(5, true) adds "5-1". notifyRes adds entries
     * and updata removes them through getResStr.
     */
    private ArrayList<String> _mResArr = new ArrayList<String>();
    // 显示提示
    public abstract void showPrompt(String str);
    // 退出游戏
    public abstract void exitGame();
    // 购买物品
    protected abstract void buyItem(int payId);
    // 获取手机串号
    public abstract String getIMEIStr();


    // 获取支付监听
    private final synchronized String getResStr()
    {
        // Takes entries from the end of the list, so results are handled newest first. The empty
        // string tells updata's loop that the queue is empty.
        int mLen = _mResArr.size();
        return mLen > 0 ? _mResArr.remove(mLen - 1) : "";
    }

    // 支付监听回调函数
    public final synchronized void notifyRes(int payId, boolean isSuccess)
    {
        // Success is encoded as 1 and failure as 0, which is the form updata splits on "-".
        _mResArr.add(payId + "-" + (isSuccess ? 1 : 0));
    }

    public void setClearVer(String game, String ptName, String tongDao)
    {
        // Turns on HttpMag.mIsHttp and replaces the game, platform and channel names that HttpMag
        // sends as request parameters.
        HttpMag.mIsHttp = true;
        GameValue.GMME_NAME = game;
        GameValue.PT_NAME = ptName;
        GameValue.GMME_TongDao = tongDao;
    }

    /**
     * @param assignTargetIndex
     *            - 0~30
     * @param priority
     *            - 0~30
     */
    public final void setToOpenAssignGift(int assignTargetIndex, int priority)
    {
        // Both values must lie in 0..30 inclusive. Anything else is logged and ignored, so (31, 0)
        // changes nothing.
        if (assignTargetIndex < 0 || assignTargetIndex > 30 || priority < 0 || priority > 30)
        {
            System.out.println("setToOpenAssignGift() - out");
            return;
        }
        PayInfoMgr.getInstance().setChangePayConstant(assignTargetIndex, priority);
    }

    /**
     * 修改每个礼包的购买次数
     * @param index - 0~30
     * @param newTimes
     */
    public final void setTimesLimitByIndex(int index, int newTimes)
    {
        PayInfoMgr.getInstance().setGiftTimesLimit(index, newTimes);
    }

    /**
     * 修改镜像版显示信息
     * @param newHttpVer - http请求版本
     * @param newVer - 显示版本
     */
    public final void setShowLV(int newHttpVer, int newVer)
    {
        PayInfoMgr.initVerInfo(newHttpVer, newVer);
    }

    /**
     * 设置是否直接退出
     * @param isDirectExit
     */
    public final void setDirectExit(boolean isDirectExit)
    {
        PayInfoMgr.mIsDirectExit = isDirectExit;
    }

    public final void setShowPhone(String phoneNum)
    {
        GameValue.mPhoneNum = phoneNum;
    }

    /**
     * 所有礼包自动弹出开关是否打开
     * @param isGiftOnPop
     */
    public final void setIsGiftAutoPopup(boolean isGiftOnPop)
    {
        GameValue.mGiftOnOff = isGiftOnPop;
    }

    /**
     * 指定范围内的礼包是否自动弹出
     * @param sIndex
     * @param eIndex
     * @param isGiftOnPop
     */
    public final void setIsGiftPopByPayPoint(int sIndex, int eIndex, boolean isGiftOnPop)
    {
        // Rejects any bound outside 0..30 and any reversed range. A valid range is inclusive, so
        // (2, 4, false) turns off the popup for gifts 2, 3 and 4.
        if (sIndex < 0 || sIndex > 30 || eIndex < 0 || eIndex > 30 || sIndex > eIndex)
        {
            System.out.println("out");
            return;
        }

        for (int i = sIndex; i <= eIndex; i++)
        {
            PayInfoMgr.getInstance().setGiftOnOff(i, isGiftOnPop);
        }

    }

    /**
     * 初始化logo
     * @param logoId
     */
    public final void setLogoId(int logoId)
    {
        WeColmeWnd.mLogoId = logoId;
    }

    /**
     * 设置userid - 自定义userId，获取用户自定义的userid
     * @param userId
     */
    public final synchronized String showUserId(String userId)
    {
        // A null argument leaves the stored id alone, so showUserId(null) works as a plain getter.
        if (userId != null)
        {
            PayInfoMgr.mUserId = userId;
        }
        return PayInfoMgr.mUserId;
    }

    /**
     * 给第几天指定礼包
     * @param day
     */
    public final void test7DayGifByDay(int day)
    {
        // Only days 1 to 7 are stored; any other value leaves GameValue.m7DayTest unchanged.
        if (day < 1 || day > 7)
            return;
        GameValue.m7DayTest = day;
    }

    public final void updata()
    {
        String payStr = getResStr();
        // Repeats until getResStr returns the empty string, so one call handles every queued
        // result, including results queued while it runs.
        while (!payStr.equals(""))
        {
            System.out.println(payStr);
            String[] sArr = payStr.split("-");
            int payId = Integer.parseInt(sArr[0]);
            // Any flag other than "1" counts as a failure.
            boolean isSuccess = sArr[1].equals("1") ? true : false;
            // Id 1 goes to the seven-day gift, ids 18 to 21 go to the world scene, and every other
            // id goes to the regular gift window. For example, "19-1" calls buyItemBack(19)
            // without passing on the success flag.
            if (payId == 1)
            {
                PaySevenDayGift.getInstance().payCallBack(isSuccess);
            }
            else if (payId == 18 || payId == 19 || payId == 20 || payId == 21)
            {
                // The result is dropped when the world scene has no parent.
                if (WorldScene.getInstance().getParent() != null)
                    WorldScene.getInstance().buyItemBack(payId);
            }
            else
            {
                // 常规礼包
                PayConstantWnd.getInstance().payCallBack(payId, isSuccess);
            }

            payStr = getResStr();
        }
    }

};
