/*
 * Runs the first loading screen. It builds the game's configuration data and then preloads a fixed
 * list of animation clips one per step. Creating the singleton shows the "mcLoading" clip, fills
 * the queue, parses "fy.fz" into the data managers and reads saved preferences, in that order.
 * Each update() call fetches one queued clip's data. Once the queue is empty, each call sets
 * ProloadState as the game state. show() attaches the container to the background layer, and
 * hide() releases the clip and detaches the container.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GiftManager;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.data.MonsterDataMgr;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public class ProLoadingWnd extends DisplayObjectContainer {
	private static ProLoadingWnd _mInstance = null;
	private MovieClip _mMain;
	private ArrayList<String> _mLoadArr = new ArrayList<String>();
	private ArrayList<String> _mLoadImageArr = new ArrayList<String>();
	
	/**
	 * Both steps run once, on the first getInstance call. The display and queue exist before the
	 * configuration managers are filled.
	 */
	private ProLoadingWnd() {
		init();
		loadInit();
	}
	
	public static ProLoadingWnd getInstance(){
		if (_mInstance == null) {
			_mInstance = new ProLoadingWnd();
		}
		return _mInstance;
	}
	
	/**
	 * Each top-level key of the parsed JSON goes to one manager. GuanDataMgr and AwardChouMgr each
	 * take two keys through two separate init methods.
	 */
	private void handleData(JsonValue v){
		FortDataMgr.getInstance().init(v.get("fortdata"));
		MonsterDataMgr.getInstance().initConfigData(v.get("monsterData"));
		PaoDataMgr.getInstance().initConfigData(v.get("paoData"));
		GuanDataMgr.getInstance().initConfigData(v.get("guanQiaData"));
		GuanDataMgr.getInstance().initConfigData2(v.get("waveData"));
		BulletManager.getInstance().initBullerData(v.get("bulletData"));
		KejiDataMgr.getInstance().initConfigData(v.get("keJiData"));
		
		AwardChouMgr.getInstance().initConfigData(v.get("awardData"));
		AwardChouMgr.getInstance().initConfigData2(v.get("awardData2"));
		
		PayGiftMgr.getInstance().initConfigData(v.get("payGiftData"));
		
		GiftManager.getInstance().initConfigData(v.get("giftInfoData"));
	}
	
	private void init(){
		_mMain = MovieClipManager.getInstance().getMovieClip("mcLoading");
		// 270, 480 is the same point LoadingWnd uses for its clip.
		_mMain.setPosition(270, 480);
		addActor(_mMain);
		
		_mLoadImageArr.add("");
		
		 // update takes names from the end of the list, so they load in reverse: "jiqian1atk"
		 // first and "bossAttack_10005_1" last.
		 _mLoadArr.add("bossAttack_10005_1");
		 _mLoadArr.add("shengli_guan");
		 _mLoadArr.add("jiqian2idle");
		 _mLoadArr.add("die_10001");
		 _mLoadArr.add("shibai_guan");
		 _mLoadArr.add("jiqian3idle");
		 _mLoadArr.add("BulletEff_1001");
		 _mLoadArr.add("die_10004");
		 
		 _mLoadArr.add("die_10003");
		 _mLoadArr.add("jiqian2atk");
		 
		 _mLoadArr.add("idle_10001");
		 _mLoadArr.add("jiqian1atk");
	}
	
	private void loadInit(){
		// The parsed config is handed straight to handleData before preferences are read.
		handleData(UtilRes.loadJsonByteFile("fy.fz"));
		GameValue.getInstance().getPreferencesData();
	}
	
	public void hide(){
		// init does not run again, so showing this container after hide would display no clip.
		delMc(_mMain);
		_mMain = null;
		remove();
	}
	
	public void show(){
		UIManager.getInstance().getBgLay().addActor(this);
	}
	
	public void update(){
		// With the 12 queued names, the first 12 calls fetch one clip each. The 13th and every
		// later call sets ProloadState again.
		if (_mLoadArr.size() > 0) {
			String id = _mLoadArr.remove(_mLoadArr.size() - 1);
			MovieClipManager.getInstance().getMCXmlData(id);
		} else {
			phoneGame.getInstance().setGameState(ProloadState.getInstance());
		}
	}
}
