/*
 * Holds the state of a timed boss-siege event: start and end seconds, the player's rank, a
 * rank-to-entry map and the top-three names, all fed by three HTTP requests that share one
 * callback. send(code) queues a request and passes the code string as the task's data, so the
 * callback knows which '#'-separated answer it is parsing. A first field of "0" means success.
 * addTimer makes onTimerHandle tick; once the times are known, it raises scroll prompts, drains
 * the boss during the event and re-requests the ranking every 30 seconds while BaoWeiRankWnd is
 * attached. After each ranking answer, BaoWeiRankWnd reads getRankMap and mMyRank.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.utils.Fun;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BaoWeiMgr implements ITimerTaskHandle {

	private static BaoWeiMgr _mInstance;

	/**
	 * Blood removed from the boss on each tick, and the per-second factor in mBossHp.
	 */
	public static final int BOSS_BLOOD = 2500;
	public static final String HTTP_CODE1 = "code1";
	public static final String HTTP_CODE2 = "code2";
	public static final String HTTP_CODE3 = "code3";
	/**
	 * Times are in seconds and compared with System.currentTimeMillis() / 1000; 0 means not yet
	 * received, and onTimerHandle does nothing until both start and end are non-zero.
	 */
	public long mStartTime = 0;
	public long mEndTime = 0;
	public long mLastEndTime = 0;
	/**
	 * Stays 0 until a ranking answer contains this user; the -1 or over-10 rank sent for this user
	 * is stored here but kept out of the rank map.
	 */
	public int mMyRank = 0;
	/**
	 * Names last seen at ranks 1–3: empty before the first ranking answer, so no change prompt
	 * fires on that first answer; afterwards they hold a name or "noOne".
	 */
	private String rankName1 = "";
	private String rankName2 = "";
	private String rankName3 = "";
	public int mBossHp = 0;
	public Boolean mIsBaoWeiTime = false;

	private BaoWeiMgr() {
	}

	public static BaoWeiMgr getInstance() {
		if (_mInstance == null)
			_mInstance = new BaoWeiMgr();
		return _mInstance;
	}

	/**
	 * onTimerHandle tests exact seconds (now % period == 0), so it relies on being called once per
	 * second; a skipped second misses that prompt.
	 */
	public void addTimer() {
		TimerManager.getInstance().addTimer("BaoWeiUpdateTimer", this,
				9999999, 1000);
	}

	/**
	 * Key is the rank; the value is [rank text, name cut to its last six characters, score text],
	 * as filled in by the HTTP_CODE3 branch.
	 */
	private HashMap<Integer, ArrayList<String>> _mRankMap = new HashMap<Integer, ArrayList<String>>();

	public HashMap<Integer, ArrayList<String>> getRankMap() {
		return _mRankMap;
	}

	/**
	 * 通过排名取得名称
	 */
	public String getRankName(int index) {
		// Index 1 is the name; a rank with no entry gives "".
		ArrayList<String> arr = _mRankMap.get(index);
		if (arr != null) {
			return arr.get(1);
		}
		return "";
	}

	/**
	 * 是否是包围状态
	 */
	public Boolean mIsBaoWei() {
		if (GuanDataMgr.getInstance().getCurrSceneId() == GuanDataMgr.mBaoWeiSceneId) {
			return true;
		}
		return false;
	}

	// 监听http返回
	private IEventCallBack<HttpConnectEvent> ICOnhttped = new IEventCallBack<HttpConnectEvent>() {

		@Override
		public void onEventCallBack(HttpConnectEvent event) {
			HttpTask httpTarget = event.getHttpTarget();
			String strRes = httpTarget.getStrRes();
			String[] fields = strRes.split("#");
			Fun.echoMsg(strRes);
			if (fields[0].equals("0")) {
				// Recovers which request this is from the code that send attached to the task.
				String code = String.valueOf(httpTarget.getData());
				if (code.equals(HTTP_CODE1)) {
					// split drops empty trailing fields, so a short answer has fewer of them.
					if (fields.length > 2 && !fields[1].equals("") && !fields[2].equals("")) {
						mStartTime = Long.parseLong(fields[1]);
						mEndTime = Long.parseLong(fields[2]);
					}

					if (fields.length > 4 && !fields[4].equals("")) {
						mLastEndTime = Long.parseLong(fields[4]);
					}

					// Fewer than four fields means no data sign; a missing sign or one that
					// differs from the stored sign (stored "A", answer "B") zeroes the three
					// locally kept siege counters before they are saved.
					String lastDataSignStr = GameValue.mDataSignStr;
					if (fields.length < 4)
						GameValue.mDataSignStr = "";
					else
						GameValue.mDataSignStr = fields[3];

					if (GameValue.mDataSignStr.equals("")
							|| !GameValue.mDataSignStr.equals(lastDataSignStr)) {
						GameValue.mBaoWeiDrawGet = 0;
						GameValue.mBaoWeiDrawTimes = 0;
						GameValue.mBaoWeiApply = 0;
					}

					GameValue.getInstance().saveBaoWeiData();
				} else if (code.equals(HTTP_CODE2)) {

				} else if (code.equals(HTTP_CODE3)) {
					// Ranking answer: every field after the status is "rank,name,score", and the
					// map is rebuilt from scratch each time.
					_mRankMap.clear();
					String[] entry;
					for (int i = 1; i < fields.length; i++) {
						entry = fields[i].split(",");
						int rank = Integer.parseInt(entry[0]);

						// For this user's own entry the rank is recorded, but a rank of -1 or
						// above 10 is kept out of the map so the table only holds top-ten rows.
						if (entry[1].equals(GameValue.USER_ID)) {
							mMyRank = rank;
							if (rank > 10 || rank == -1)
								continue;
						}

						ArrayList<String> arr = _mRankMap.get(rank);
						if (arr == null) {
							arr = new ArrayList<String>();
							_mRankMap.put(rank, arr);
						}

						// Long names keep only their last six characters, e.g. "12345678" becomes
						// "345678".
						if (entry[1].length() > 6) {
							entry[1] = entry[1]
									.substring(entry[1].length() - 6);
						}

						// On a new list this gives [rank, name, score]; if a rank repeats, the
						// later entry is inserted in front, so index 1 still returns the newest
						// name.
						arr.add(0, entry[0]);
						arr.add(1, entry[1]);
						arr.add(2, entry[2]);

						// A prompt fires only when a rank's name differs from a previously
						// recorded, non-empty one, including a change from "noOne"; the name is
						// passed on as an int.
						if (rank == 1) {
							if (!rankName1.equals(entry[1]) && !rankName1.equals("")) {
								PromptScrollTextMgr.getInstance().showPrompt(
										"di1ming.png", 1,
										Integer.parseInt(entry[1]));
							}
							rankName1 = entry[1];
						}
						if (rank == 2) {
							if (!rankName2.equals(entry[1]) && !rankName2.equals("")) {
								PromptScrollTextMgr.getInstance().showPrompt(
										"di2ming.png", 1,
										Integer.parseInt(entry[1]));
							}
							rankName2 = entry[1];
						}
						if (rank == 3){
							if (!rankName3.equals(entry[1]) && !rankName3.equals("")){
								PromptScrollTextMgr.getInstance().showPrompt(
										"di3ming.png", 1,
										Integer.parseInt(entry[1]));
							}
							rankName3 = entry[1];
						}
					}

					// Marks a rank that was empty in the answer as "noOne", so the next answer
					// that fills it counts as a change.
					if ( rankName1 .equals( "")){
						rankName1 = "noOne";
					}
					if ( rankName2.equals( "")){
						rankName2 = "noOne";
					}
					if ( rankName3.equals( "")){
						rankName3 = "noOne";
					}

					// Only refreshes the rank window while it is attached to a parent.
					if (BaoWeiRankWnd.getInstance().getParent() != null) {
						BaoWeiRankWnd.getInstance().updateItem();
					}
				}
			} else {
				Fun.echoMsg("失败：" + fields[0]);
			}
		}
	};

	@Override
	public void onTimerHandle(TaskData data) {
		if (mStartTime == 0 || mEndTime == 0)
			return;
		long now = System.currentTimeMillis() / 1000;

		// Fires on each epoch second that is a multiple of 900, i.e. every 15 minutes.
		if (now % (15 * 60) == 0) {
			PromptScrollTextMgr.getInstance().showPrompt(
					"tongzhi.png");
		}

		// 中奖信息滚动条
		if (UtilDate.getCalendarTimes(20, 30, 0) / 1000 <= now
				&& now <= UtilDate.getCalendarTimes(22, 0, 0) / 1000) {
			if ((now - UtilDate.getCalendarTimes(20, 30, 0) / 1000)
					% (9 * 60) == 0) {
				float random = MathUtils.random();
				int randomNum = MathUtils.random(100001, 199999);
				if (random < 0.1f) { // 出iphone
					PromptScrollTextMgr.getInstance().showPrompt(
							"zj_IPhone6.png", 2, randomNum);
				} else if (random < 0.15f) { // 出iminipad
					PromptScrollTextMgr.getInstance().showPrompt("zj_mini.png",
							2, randomNum);
				} else if (random < 0.2f) {
					PromptScrollTextMgr.getInstance().showPrompt(
							"zj_chengz.png", 2, randomNum);
				}
			}
		}

		if (mStartTime <= now) {
			if (now <= mEndTime) {
				// Grows with elapsed time rather than counting down: 10 seconds after start gives
				// 10 × 2500 = 25000.
				mBossHp = (int) ((now - mStartTime) * BOSS_BLOOD);

				// 如果处于包围 减boss血量
				if (mIsBaoWei()) {
					if (CharacterManager.getInstance().getBoss() != null) {
						CharacterManager.getInstance().getBoss()
								.blood(BOSS_BLOOD);
					}
				}

				// Every 30 seconds from start, but only while the rank window is attached.
				if ((now - mStartTime) % 30 == 0) {
					if (BaoWeiRankWnd.getInstance().getParent() != null)
						send(HTTP_CODE3);
				}
			}
		}
	}

	public void send(String code) {
		// 包围战时间
		if (code.equals(HTTP_CODE1)) {
			// Each code check is independent; an unknown code queues no request.
			String params = "gamename=" + GameValue.GMME_NAME + "&pname="
					+ GameValue.PT_NAME + "&ver=" + GameValue.GMME_VER;
			ModuleMag.getInstance().addHttpTask(
					"http://game-server.example/global/htpyBoss/HTPY_getactivitytime.php", params,
					ICOnhttped, code);
		}

		// 玩家伤害数据
		if (code.equals(HTTP_CODE2)) {
			String params = "gamename=" + GameValue.GMME_NAME + "&pname="
					+ GameValue.PT_NAME + "&ver=" + GameValue.GMME_VER
					+ "&userID=" + GameValue.USER_ID + "&harm="
					+ (FightManager.getInstance().mAttTol << 2);// 上报扩大四倍的伤害
			ModuleMag.getInstance()
					.addHttpTask(
							"http://game-server.example/global/htpyBoss/HTPY_updataharm.php", params, ICOnhttped,
							code);
		}

		// 分数排行
		if (code.equals(HTTP_CODE3)) {
			String params = "gamename=" + GameValue.GMME_NAME + "&pname="
					+ GameValue.PT_NAME + "&ver=" + GameValue.GMME_VER
					+ "&userID=" + GameValue.USER_ID;
			ModuleMag.getInstance()
					.addHttpTask(
							"http://game-server.example/global/htpyBoss/HTPY_getrank.php",
							params, ICOnhttped, code);
		}
	}
}
