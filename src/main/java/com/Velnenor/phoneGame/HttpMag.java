/*
 * Sends HTTP requests through ModuleMag using the game, platform and channel names in GameValue,
 * and applies the replies. The JSON reply to sendGame sets PayInfoMgr.mSensitiveClear from def,
 * sets GameValue.isFig from the Z1_Z5 or Z6_Z7 time range for the current weekday, then runs
 * PayInfoMgr.initData. The reply to sendShowLv is a number passed to PayInfoMgr.initVerInfo. Login
 * and sendData make no use of their replies.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HttpMag
{
    private static HttpMag _mInstance;
    public static boolean mIsHttp = false;

    private HttpMag()
    {

    }

    /**
     * Parses the string with the given pattern and returns epoch seconds cast to int, or prints
     * the error and returns 0 when parsing fails. With only HH:mm, every value parses onto the
     * same base day, so only the time of day decides a comparison.
     */
    public static Integer date2TimeStamp(String date_str, String format)
    {
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return (int) (sdf.parse(date_str).getTime() / 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public static HttpMag getInstance()
    {
        if (_mInstance == null)
            _mInstance = new HttpMag();
        return _mInstance;
    }

    /**
     * Each argument is a "start-end" range in HH:mm, such as "09:00-18:00". Calendar days 2 to 6
     * (Monday to Friday) use the first range, and days 1 and 7 (Sunday and Saturday) use the
     * second.
     */
    private void setTimeData(String Z1_Z5, String Z6_Z7)
    {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // 获取当前时间 10：00
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Formatting the current time to HH:mm and parsing it back drops the date and the seconds,
        // so it can be compared with the range bounds.
        String nowTime = sdf.format(System.currentTimeMillis());
        // 当前时间转成时间戳
        int now = date2TimeStamp(nowTime, "HH:mm");
        // 周一到周五屏蔽时间
        String[] times1 = Z1_Z5.split("-");
        int Z1_Z5S = date2TimeStamp(times1[0], "HH:mm");
        int Z1_Z5E = date2TimeStamp(times1[1], "HH:mm");
        // 周六跟周日屏蔽时间
        String[] times2 = Z6_Z7.split("-");
        int Z6_Z7S = date2TimeStamp(times2[0], "HH:mm");
        int Z6_Z7E = date2TimeStamp(times2[1], "HH:mm");

        if (dayOfWeek < 7 && dayOfWeek > 1)
        {
            // Both bounds are exclusive: with 09:00-18:00, 09:00 itself is outside and 09:01 is
            // inside. A range whose end is earlier than its start, such as 22:00-06:00, never
            // matches.
            if (now < Z1_Z5E && now > Z1_Z5S)
            {
                GameValue.isFig = true;
                // Inside the range mSensitiveClear is forced to 1, overriding the def value from
                // the reply. Outside the range the def value stays.
                PayInfoMgr.mSensitiveClear = 1;
                System.out.println("当前时间在设置范围内");
            }
            else
            {
                GameValue.isFig = false;
                System.out.println("当前时间不在设置范围");
            }
        }
        else if (dayOfWeek == 7 || dayOfWeek == 1)
        {
            if (now < Z6_Z7E && now > Z6_Z7S)
            {
                GameValue.isFig = true;
                PayInfoMgr.mSensitiveClear = 1;
                System.out.println("当前时间在范围内");
            }
            else
            {
                GameValue.isFig = false;
                System.out.println("当前时间不在范围");
            }
        }
    }

    private IEventCallBack<HttpConnectEvent> iHttpLoginCallBack = new IEventCallBack<HttpConnectEvent>()
    {

        @Override
        public void onEventCallBack(HttpConnectEvent eventArg)
        {

        }

    };

    // 网络获取提审标记
    private IEventCallBack<HttpConnectEvent> callBackData = new IEventCallBack<HttpConnectEvent>()
    {

        @Override
        public void onEventCallBack(HttpConnectEvent eventArg)
        {
            String mUrlStr = eventArg.getHttpTarget().getStrRes();
            try
            {
                // JsonValue.getInt and getString throw on a missing field, and a range without "-"
                // fails on the index. Either case lands in the catch, which prints the raw reply
                // and skips initData, although mSensitiveClear may already have been set.
                JsonValue jsonResult = UtilRes.parseJson(mUrlStr);
                if (jsonResult != null)
                {
                    int vesion = jsonResult.getInt("def");
                    String vesion1 = jsonResult.getString("Z1_Z5");
                    String vesion2 = jsonResult.getString("Z6_Z7");
                    PayInfoMgr.mSensitiveClear = vesion;
                    // setTimeData must run after the def assignment because it can override
                    // mSensitiveClear, and initData runs only after both are set.
                    setTimeData(vesion1, vesion2);

                    // 初始化数据
                    PayInfoMgr.getInstance().initData();
                    System.out.println(PayInfoMgr.mSensitiveClear);
                }
            }
            catch (Exception e)
            {
                System.out.println("解析异常：" + mUrlStr);
            }
        }

    };

    // 镜像版控制
    private IEventCallBack<HttpConnectEvent> iHttpCallBack = new IEventCallBack<HttpConnectEvent>()
    {

        @Override
        public void onEventCallBack(HttpConnectEvent eventArg)
        {
            // The reply must be a plain integer, or Integer.valueOf throws NumberFormatException,
            // which nothing here catches. The current mSensitiveInfoVer is kept as the http
            // version.
            int num = Integer.valueOf(eventArg.getHttpTarget().getStrRes());
            PayInfoMgr.initVerInfo(PayInfoMgr.mSensitiveInfoVer, num);
            System.out.println("httpCallBack!!!!!");
        }

    };

    // 发送用户登陆统计
    public void Login()
    {
        String urlStr = "http://203.0.113.10/SaveActiveUser.php";
        // Sends the IMEI string from phoneGame as misi with an empty flag, and the login callback
        // ignores the reply.
        String data = "gamename=" + GameValue.GMME_NAME + "&platform=" + GameValue.PT_NAME + "&chanel_id="
                + GameValue.GMME_TongDao + "&misi=" + phoneGame.getInstance().getIMEIStr() + "&flag=";
        ModuleMag.getInstance().addHttpTask(urlStr, data, iHttpLoginCallBack, "");
    }

    // 是否购买支付模板
    public void sendData(int mIndex, String mName)
    {
        String urlStr = "http://203.0.113.20:8086/global/count/pay.php";
        // Reports pay point mIndex with mName as the num parameter. No callback is passed, so the
        // reply goes unused.
        String data = "gamename=" + GameValue.GMME_NAME + "&pname=" + GameValue.PT_NAME + "&index=" + mIndex + "&num="
                + mName + "&user=" + phoneGame.getInstance().getIMEIStr();
        System.out.println("Url:" + urlStr + "?" + data);
        ModuleMag.getInstance().addHttpTask(urlStr, data, null);
    }

    // 获取游戏配置
    public void sendGame()
    {
        String urlStr = "http://203.0.113.20:8086/global/gamejson/getjson.php";
        String data = "gamename=" + GameValue.GMME_NAME + "&pname=" + GameValue.PT_NAME + "&tongdao="
                + GameValue.GMME_TongDao;
        // callBackData handles the reply, and "clear" is passed to ModuleMag unchanged.
        ModuleMag.getInstance().addHttpTask(urlStr, data, callBackData, "clear");
        System.out.println(urlStr + "?" + data);
    }

    public void sendShowLv()
    {
        String urlStr = "http://203.0.113.20:8086/global/showLv/getshowlv.php";
        String data = "gamename=" + GameValue.GMME_NAME + "&pname=" + GameValue.PT_NAME + "&tongdao="
                + GameValue.GMME_TongDao;
        System.out.println("Url:" + urlStr + "?" + data);
        // iHttpCallBack parses the reply as the display version.
        ModuleMag.getInstance().addHttpTask(urlStr, data, iHttpCallBack, "clear");
    }

}
