/*
 * Caches Music and Sound objects by the path they were loaded from, creating each through libGDX
 * on the first request and returning the same instance afterwards. reLoad disposes every cached
 * object and empties both caches.
 */
package com.Velnenor.plugins.resource;

import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;

/**
 * 音频资源管理类
 * @ClassName AudioManager
 */
public class AudioManager {


	private HashMap<String, Sound> _mSoundMap ;
	private HashMap<String, Music> _mMusicMap ;



	AudioManager() {
		_mSoundMap = new HashMap<String, Sound>();
		_mMusicMap = new HashMap<String, Music>();
	}


	public Music getMusicFromAssets(String fileName) {

		Music m = null;
		// The path string is the cache key, so two different spellings of one file load it twice.
		if (!_mMusicMap.containsKey(fileName)) {
			FileHandle fh = UtilRes.getFileHandle(fileName);
			m = Gdx.audio.newMusic(fh);
			_mMusicMap.put(fileName, m);
		} else {
			m = _mMusicMap.get(fileName);
		}
		return m;
	}


	public Sound getSoundFromAssets(String soundPath){
		Sound s = null;
		if (!_mSoundMap.containsKey(soundPath)) {
			FileHandle fh = UtilRes.getFileHandle(soundPath);
			s = Gdx.audio.newSound(fh);
			_mSoundMap.put(soundPath, s);
		} else {
			s = _mSoundMap.get(soundPath);
		}
		return s;
	}

	/**
	 * After this call, objects handed out earlier are disposed, and the next request for any path
	 * loads a fresh one.
	 */
	void reLoad() {
		for (Sound s : _mSoundMap.values()) {
			s.dispose();
		}

		for (Music m : _mMusicMap.values()) {
			m.dispose();
		}
		_mSoundMap.clear();
		_mMusicMap.clear();
	}
}
