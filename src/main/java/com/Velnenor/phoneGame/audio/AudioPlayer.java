/*
 * Plays the game's music and sound effects through ResourceManager's audio manager, using the
 * asset paths held in the constants. The lazily created singleton carries one switch, mMusicState,
 * which every play method checks and no stop method does. Menu and boss music are fetched by path
 * both to start and to stop them. The fight track is kept in _mFightBgMusic so that pause and stop
 * act on the track that was started, and stopFightBgMusic then drops it.
 */
package com.Velnenor.phoneGame.audio;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** 
 * 各种音效类
 * */
public class AudioPlayer {

	private static AudioPlayer _mInstance;
	/**背景音乐**/
	public final static String MAIN_BG_MUSIC = "audio/main.1.mp3";
	public final static String FIGHT_BG_MUSIC1 = "audio/battle1.1.mp3";
	public final static String FIGHT_BG_MUSIC2 = "audio/battle2.1.mp3";
	public final static String FIGHT_BG_MUSIC3 = "audio/battle3.1.mp3";
	
	/**音效**/
	public final static String BOOS_MUSIC = "audio/warning.1.mp3";
	public final static String CLICK_BTN_SOUND = "audio/btn_click.1.mp3";
	public final static String HOME_ATT_SOUND = "audio/attack.1.mp3";
	public final static String CHANGE_WND_SOUND ="audio/scene_enter.1.mp3";
	public final static String MONSTER_BOSSDIE_SOUND = "audio/machine_dead.3.mp3";
	public final static String MONSTER_DIE_SOUND1 = "audio/man_dead.1.mp3";
	public final static String MONSTER_DIE_SOUND2 = "audio/plane_dead.1.mp3";
	public final static String MONSTER_BOSSATT_SOUND1 = "audio/boss.1.mp3";
	public final static String MONSTER_BOSSATT_SOUND2 = "audio/rocket.1.mp3";
	public final static String JIJIA1_SHOOT_SOUND = "audio/gun.2.mp3";
	public final static String JIJIA2_SHOOT_SOUND = "audio/rocket.1.mp3";
	public final static String JIJIA3_SHOOT_SOUND = "audio/laser.1.mp3";
	public final static String JIJIA4_SHOOT_SOUND = "audio/electronic.1.mp3";
	public final static String JIJIA5_SHOOT_SOUND = "audio/laser.1.mp3";
	public final static String DAZHAO1_SOUND = "audio/skill_1.1.mp3";
	public final static String DAZHAO2_SOUND = "audio/skill_2.1.mp3";
	
	/**
	 * Turning this off only blocks later play calls; it does not stop anything already playing.
	 */
	public boolean mMusicState = true;
	private Music _mFightBgMusic;
	
	
	public static AudioPlayer getInstance(){
		if(_mInstance==null)
			_mInstance = new AudioPlayer();
		
		return _mInstance;
	}
	/** 暂停战斗背景音乐*/
	public void pauseFightBgMusic(){
		// Null before any fight music has started with the switch on, and again after
		// stopFightBgMusic; in that case this does nothing.
		if(_mFightBgMusic!=null){
			_mFightBgMusic.pause();
		}
	}
	
	/** 播放背景音乐*/
	public void playBgMusic(){
		if(mMusicState){
			Music musicFromAssets = ResourceManager.getAudioM().getMusicFromAssets(MAIN_BG_MUSIC);
			musicFromAssets.setLooping(true);
			musicFromAssets.setVolume(0.6f);
			musicFromAssets.play();
		}
	}
	/**
	 * 播放Boos音乐
	 */
	public void playBossMusic(){
		if(mMusicState){
			Music musicFromAssets = ResourceManager.getAudioM().getMusicFromAssets(BOOS_MUSIC);
			musicFromAssets.setLooping(true);
			musicFromAssets.setVolume(0.6f);
			musicFromAssets.play();
		}
	}
	
	/**
	 * Levels 1 to 10 use the first battle track, 11 to 21 the second and 22 to 32 the third; any
	 * other level, such as 0 or 40, keeps the first. Level 15, for example, plays FIGHT_BG_MUSIC2
	 * looped at volume 0.6.
	 */
	public void playFightBgMusic(int p_level){
		if(mMusicState){
			String mStrMusic = FIGHT_BG_MUSIC1;
			
			if(1<=p_level&&p_level<=10){
				mStrMusic = FIGHT_BG_MUSIC1;
			}else if(11<=p_level&&p_level<=21){
				mStrMusic = FIGHT_BG_MUSIC2;
			}else if(22<=p_level&&p_level<=32){
				mStrMusic = FIGHT_BG_MUSIC3;
			}
			_mFightBgMusic= ResourceManager.getAudioM().getMusicFromAssets(mStrMusic);
			_mFightBgMusic.setLooping(true);
			_mFightBgMusic.setVolume(0.6f);
			_mFightBgMusic.play();
		}
	}

	/**
	 * 播放声音
	 * @param p_path
	 */
	public void playSound(String p_path){
		if(mMusicState){
			Sound sound = ResourceManager.getAudioM().getSoundFromAssets(p_path);
			// Each call starts a new playback of the sound, so quick repeated calls can overlap.
			sound.play();
		}
	}

	/** 停止播放背景音乐*/
	public void stopBgMusic(){
		// Not gated by mMusicState, so music started before the switch went off can still be
		// stopped.
		Music musicFromAssets = ResourceManager.getAudioM().getMusicFromAssets(MAIN_BG_MUSIC);
		musicFromAssets.stop();
	}
	
	public void stopBossMusic()
	{
		Music music = ResourceManager.getAudioM().getMusicFromAssets(BOOS_MUSIC);
		music.stop();
	}
	
	public void stopFightBgMusic(){
		if(_mFightBgMusic!=null){
			_mFightBgMusic.stop();
			_mFightBgMusic = null;
		}
	}

	
}
