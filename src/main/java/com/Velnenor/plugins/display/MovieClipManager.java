/*
 * Loads movie clip effect descriptions and hands out pooled MovieClip instances. getMCXmlData
 * reads flash/<name>.flash through UtilRes, picks one of four parsers from the version in
 * mcConfig, and caches the resulting MovieClipData by name. getMovieClip either reuses a pooled
 * clip that is not running or builds a new one, initialises it and adds it to the in-use list.
 * update advances in-use clips, and delMovie2Pool moves a clip from the in-use list back to the
 * pool. All of this state lives in the single instance returned by getInstance.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.utils.Fun;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieClipManager {
	public static final int MCFrameInterval = 30;
	/**
	 * Folder prefix that getMCXmlData joins with the clip name and the .flash extension, so "fire"
	 * loads flash/fire.flash.
	 */
	static final String MovieClipXmlPath = "flash/";

	private static MovieClipManager _mInstance = null;
	private final String _empty = "";

	// mc配置的json键名
	private final String _mcConfig = "mcConfig";
	private final String _frames = "frames";
	private final String _imageArr = "imageArr";
	private final String _blendMode = "blendMode";
	private final String _a = "a";
	private final String _r = "r";
	private final String _g = "g";
	private final String _b = "b";
	private final String _ox = "ox";
	private final String _oy = "oy";
	private final String _name = "name";
	private final String _list = "list";
	private final String _index = "index";
	private final String _eventStr = "eventStr";
	// 混合模式
	private final String _blendnormal = "normal";
	private final String _blendadd = "add";
	// 资源路径
	public static String mMcImageBasePath = "";

	/**
	 * Clips currently handed out: getMovieClip adds them, delMovie2Pool removes them, and update
	 * walks this list on every call.
	 */
	private final ArrayList<MovieClip> _mMCUserArr = new ArrayList<MovieClip>();
	/**
	 * Pool of returned clips; getMovieClip takes from its end and accepts only clips whose
	 * mIsRuning flag is false.
	 */
	private final ArrayList< MovieClip> _mMcCacheArr = new ArrayList< MovieClip>();

	// 资源信息库
	private final HashMap<String, MovieClipData> _mMcXmlDataArr = new HashMap<String, MovieClipData>();

	private MovieClipManager() {

	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static MovieClipManager getInstance() {
		if (_mInstance == null)
			_mInstance = new MovieClipManager();
		return _mInstance;

	}

	/**
	 * Version 1 format: each child is a JSON object with named keys. The key "b" fills the
	 * blend-mode argument and "r" fills the rotation argument, matching the argument order of the
	 * version 3 call, while "a", "rc", "g" and "bc" fill alpha, red, green and blue.
	 */
	private MovieClipData handleJsonValueVer1(JsonValue json) {

		JsonValue mcConfig = json.get(_mcConfig);
		JsonValue jsonArr = json.get(_frames);
		MovieClipData mcData = new MovieClipData(mcConfig.getString(_blendMode), mcConfig.getFloat(_a),
				mcConfig.getFloat(_r), mcConfig.getFloat(_g), mcConfig.getFloat(_b), _empty);

		HashMap<Integer, MovieClipFrameData> mcFrame = mcData.mData;

		for (int i = 0; i < jsonArr.size; i++) {
			JsonValue mcframe = jsonArr.get(i);
			JsonValue spArr = mcframe.get(_list);
			int frameNum = mcframe.getInt(_index);
			String eventStr = mcframe.getString(_eventStr, _empty);
			// A later frame with the same index replaces the earlier one, because put overwrites
			// and the child list is then read back from the map.
			mcFrame.put(frameNum, new MovieClipFrameData(frameNum, eventStr));

			ArrayList<MovieClipChildData> arrChild = mcFrame.get(frameNum).mChildData;

			for (int j = 0; j < spArr.size; j++) {
				JsonValue child = spArr.get(j);
				float ox = child.getFloat(_ox);
				float oy = child.getFloat(_oy);
				// The base path is joined into the cached data here, so changing mMcImageBasePath
				// later does not affect clips already parsed.
				arrChild.add(new MovieClipChildData(child.getString(_name), child.getString(_b),
						child.getFloat(_r), child.getFloat("sx"), child.getFloat("sy"), child.getFloat("x"),
						child.getFloat("y"), child.getFloat("a"), child.getFloat("rc"),
						child.getFloat(_g), child.getFloat("bc"),
						MovieClipManager.mMcImageBasePath + child.getString("image"), ox, oy));
			}
		}

		return mcData;
	}

	/**
	 * Version 2 format: a shared imageArr table holds each image name with its ox and oy offsets.
	 * Each child is a positional array whose element 0 indexes that table and whose elements 1 to
	 * 11 follow the version 1 argument order. An empty image table makes this return null, and
	 * getMCXmlData caches that null.
	 */
	private MovieClipData handleJsonValueVer2(JsonValue json) {
		JsonValue mcConfig = json.get(_mcConfig);
		JsonValue jsonArr = json.get(_frames);
		JsonValue imageArr = json.get(_imageArr);

		if (imageArr.size <= 0)
			return null;

		MovieClipData mcData = new MovieClipData(mcConfig.getString(_blendMode), mcConfig.getFloat(_a),
				mcConfig.getFloat(_r), mcConfig.getFloat(_g), mcConfig.getFloat(_b), _empty);

		ImageData[] imageUseArr = new ImageData[imageArr.size];

		for (int i = 0, len = imageArr.size; i < len; i++) {
			JsonValue jsonImage = imageArr.get(i);
			imageUseArr[i] = new ImageData(jsonImage.getString(_name), jsonImage.getFloat(_ox), jsonImage.getFloat(_oy));
		}

		HashMap<Integer, MovieClipFrameData> mcFrame = mcData.mData;

		for (int i = 0; i < jsonArr.size; i++) {
			JsonValue mcframe = jsonArr.get(i);
			JsonValue spArr = mcframe.get(_list);
			int frameNum = mcframe.getInt(_index);
			String eventStr = mcframe.getString(_eventStr, _empty);
			mcFrame.put(frameNum, new MovieClipFrameData(frameNum, eventStr));

			ArrayList<MovieClipChildData> arrChild = mcFrame.get(frameNum).mChildData;

			for (int j = 0, plen = spArr.size; j < plen; j++) {
				JsonValue child = spArr.get(j);

				// An index outside imageArr throws ArrayIndexOutOfBoundsException; the offsets
				// come from the image entry, not from the child.
				ImageData image = imageUseArr[child.getInt(0)];
				String imageUrl = MovieClipManager.mMcImageBasePath + image.mName;
				float ox = image.mOx;
				float oy = image.mOy;
				arrChild.add(new MovieClipChildData(child.getString(1), child.getString(2), child.getFloat(3),
						child.getFloat(4), child.getFloat(5), child.getFloat(6), child.getFloat(7),
						child.getFloat(8), child.getFloat(9), child.getFloat(10),
						child.getFloat(11), imageUrl, ox, oy));
			}
		}

		return mcData;
	}

	/**
	 * Version 3 format: like version 2, but each child is one '#'-separated string holding the
	 * image index, the name and the blend flag, followed by either the short or the long field
	 * layout.
	 */
	private MovieClipData handleJsonValueVer3(JsonValue json) {

		JsonValue mcConfig = json.get(_mcConfig);
		JsonValue jsonArr = json.get(_frames);
		JsonValue imageArr = json.get(_imageArr);
		if (imageArr.size <= 0)
			return null;

		MovieClipData mcData = new MovieClipData(mcConfig.getString(_blendMode), mcConfig.getFloat(_a),
				mcConfig.getFloat(_r), mcConfig.getFloat(_g), mcConfig.getFloat(_b), _empty);

		ImageData[] imageUseArr = new ImageData[imageArr.size];

		for (int i = 0, len = imageArr.size; i < len; i++) {
			JsonValue jsonImage = imageArr.get(i);
			imageUseArr[i] = new ImageData(jsonImage.getString(_name), jsonImage.getFloat(_ox), jsonImage.getFloat(_oy));
		}
		HashMap<Integer, MovieClipFrameData> mcFrame = mcData.mData;

		for (int i = 0; i < jsonArr.size; i++) {
			JsonValue mcframe = jsonArr.get(i);
			JsonValue spArr = mcframe.get(_list);
			int frameNum = mcframe.getInt(_index);
			String eventStr = mcframe.getString(_eventStr, _empty);
			mcFrame.put(frameNum, new MovieClipFrameData(frameNum, eventStr));

			ArrayList<MovieClipChildData> arrChild = mcFrame.get(frameNum).mChildData;

			for (int j = 0, plen = spArr.size; j < plen; j++) {
				// The positive limit keeps trailing empty fields, so trailing "##" still count,
				// and any '#' past the 14th field stays inside the last field. Counts other than 9
				// or 14 reach the exception branch, unless an earlier index or parse fails first.
				String[] value = spArr.get(j).asString().split("#", 14);

				ImageData image = imageUseArr[Integer.parseInt(value[0])];
				String imageUrl = MovieClipManager.mMcImageBasePath + image.mName;
				float ox = image.mOx;
				float oy = image.mOy;
				float rotation = 0, scaleY = 0, scaleX = 0;
				float alpha = 0, green = 0, red = 0;
				float x = 0, y = 0;
				float blue = 0;

				// Any non-empty third field selects additive blending; the field's content is not
				// read otherwise.
				String blendMode = value[2].equals(_empty) ? _blendnormal : _blendadd;
				String pointStr = _empty;
				String parentNames = _empty;

				// Short form: x, y, rotation, scaleX and scaleY stay 0, and fields 3-6 are alpha,
				// red, green and blue, with empty meaning 1. For example, "0#s1#####0.5##" has 9
				// fields and gives normal blend, alpha=red=green=1 and blue=0.5.
				if (value.length == 9) {
					x = 0;
					y = 0;
					rotation = 0;
					scaleX = 0;
					scaleY = 0;
					alpha = value[3].equals(_empty) ? 1 : Float.parseFloat(value[3]);
					red = value[4].equals(_empty) ? 1 : Float.parseFloat(value[4]);
					green = value[5].equals(_empty) ? 1 : Float.parseFloat(value[5]);
					blue = value[6].equals(_empty) ? 1 : Float.parseFloat(value[6]);
					pointStr = value[7];
					parentNames = value[8];
				} else if (value.length == 14) {
					// Long form: fields 3-5 are rotation, scaleX and scaleY, where empty means 0,
					// and fields 6 and 7 are x and y, which must hold numbers because parseFloat
					// throws on an empty string. For example, "0#a#1#45#2#2#10#20#####p#q" gives
					// add blend, rotation 45, scale 2, x=10, y=20 and colour factors of 1.
					rotation = value[3].equals(_empty) ? 0 : Float.parseFloat(value[3]);
					scaleX = value[4].equals(_empty) ? 0 : Float.parseFloat(value[4]);
					scaleY = value[5].equals(_empty) ? 0 : Float.parseFloat(value[5]);
					x = Float.parseFloat(value[6]);
					y = Float.parseFloat(value[7]);
					alpha = value[8].equals(_empty) ? 1 : Float.parseFloat(value[8]);
					red = value[9].equals(_empty) ? 1 : Float.parseFloat(value[9]);
					green = value[10].equals(_empty) ? 1 : Float.parseFloat(value[10]);
					blue = value[11].equals(_empty) ? 1 : Float.parseFloat(value[11]);
					pointStr = value[12];
					parentNames = value[13];
				} else {
					throw new GdxRuntimeException("特效文件配置数据非法!!");
				}

				// pointStr and parentNames are the last two fields in both layouts and are passed
				// through as raw strings.
				arrChild.add(new MovieClipChildData(value[1], blendMode, rotation, scaleX, scaleY, x, y, alpha, red, green, blue, imageUrl, ox, oy,
						pointStr, parentNames));
			}
		}

		return mcData;
	}

	/**
	 * Version 4: like version 3 with redOffset, greenOffset and blueOffset added after blue. A child
	 * has 12 or 17 fields, and those three default to 0.
	 */
	private MovieClipData handleJsonValueVer4(JsonValue json) {
		JsonValue mcConfig = json.get(_mcConfig);
		JsonValue jsonArr = json.get(_frames);
		JsonValue imageArr = json.get(_imageArr);
		if (imageArr.size <= 0)
			return null;

		MovieClipData mcData = new MovieClipData(mcConfig.getString(_blendMode), mcConfig.getFloat(_a),
				mcConfig.getFloat(_r), mcConfig.getFloat(_g), mcConfig.getFloat(_b), _empty);

		ImageData[] imageUseArr = new ImageData[imageArr.size];

		for (int i = 0, len = imageArr.size; i < len; i++) {
			JsonValue jsonImage = imageArr.get(i);
			imageUseArr[i] = new ImageData(jsonImage.getString(_name), jsonImage.getFloat(_ox), jsonImage.getFloat(_oy));
		}

		HashMap<Integer, MovieClipFrameData> mcFrame = mcData.mData;

		for (int i = 0; i < jsonArr.size; i++) {
			JsonValue mcframe = jsonArr.get(i);
			JsonValue spArr = mcframe.get(_list);
			int frameNum = mcframe.getInt(_index);
			String eventStr = mcframe.getString(_eventStr, _empty);
			mcFrame.put(frameNum, new MovieClipFrameData(frameNum, eventStr));

			ArrayList<MovieClipChildData> arrChild = mcFrame.get(frameNum).mChildData;

			for (int j = 0, plen = spArr.size; j < plen; j++) {
				// Same splitting rule as version 3 with limit 17, so only 12 or 17 fields are
				// accepted.
				String[] value = spArr.get(j).asString().split("#", 17);

				ImageData image = imageUseArr[Integer.parseInt(value[0])];
				String imageUrl = MovieClipManager.mMcImageBasePath + image.mName;
				float ox = image.mOx;
				float oy = image.mOy;
				float rotation = 0, scaleY = 0, scaleX = 0;
				float alpha = 0, green = 0, red = 0;
				float x = 0, y = 0;
				float blue = 0;
				float redOffset = 0, greenOffset = 0, blueOffset = 0;

				String blendMode = value[2].equals(_empty) ? _blendnormal : _blendadd;
				String pointStr = _empty;
				String parentNames = _empty;

				if (value.length == 12) {
					x = 0;
					y = 0;
					rotation = 0;
					scaleX = 0;
					scaleY = 0;
					alpha = value[3].equals(_empty) ? 1 : Float.parseFloat(value[3]);
					red = value[4].equals(_empty) ? 1 : Float.parseFloat(value[4]);
					green = value[5].equals(_empty) ? 1 : Float.parseFloat(value[5]);
					blue = value[6].equals(_empty) ? 1 : Float.parseFloat(value[6]);
					// Offsets default to 0, unlike the colour factors above, which default to 1.
					redOffset = value[7].equals(_empty) ? 0 : Float.parseFloat(value[7]);
					greenOffset = value[8].equals(_empty) ? 0 : Float.parseFloat(value[8]);
					blueOffset = value[9].equals(_empty) ? 0 : Float.parseFloat(value[9]);
					pointStr = value[10];
					parentNames = value[11];
				} else if (value.length == 17) {

					rotation = value[3].equals(_empty) ? 0 : Float.parseFloat(value[3]);
					scaleX = value[4].equals(_empty) ? 0 : Float.parseFloat(value[4]);
					scaleY = value[5].equals(_empty) ? 0 : Float.parseFloat(value[5]);
					x = Float.parseFloat(value[6]);
					y = Float.parseFloat(value[7]);
					alpha = value[8].equals(_empty) ? 1 : Float.parseFloat(value[8]);
					red = value[9].equals(_empty) ? 1 : Float.parseFloat(value[9]);
					green = value[10].equals(_empty) ? 1 : Float.parseFloat(value[10]);
					blue = value[11].equals(_empty) ? 1 : Float.parseFloat(value[11]);

					redOffset = value[12].equals(_empty) ? 0 : Float.parseFloat(value[12]);
					greenOffset = value[13].equals(_empty) ? 0 : Float.parseFloat(value[13]);
					blueOffset = value[14].equals(_empty) ? 0 : Float.parseFloat(value[14]);

					pointStr = value[15];
					parentNames = value[16];

				} else {
					throw new GdxRuntimeException("特效文件配置数据非法!!");
				}

				arrChild.add(new MovieClipChildData(value[1], blendMode, rotation, scaleX, scaleY, x, y, alpha, red, green, blue, redOffset, greenOffset, blueOffset,
						imageUrl, ox, oy, pointStr, parentNames));
			}
		}

		return mcData;
	}

	/** 将MC回收到对象池 **/
	void delMovie2Pool(MovieClip mc) {
		if (mc == null)
			return;

		// A clip already in the pool is logged and not added twice, but it is still cleaned,
		// flagged and removed from the in-use list.
		if (_mMcCacheArr.contains(mc))
			Fun.echoMsg("MC已经存在于对象池" + mc.getName());
		else
			_mMcCacheArr.add(mc);

		mc.objClean();
		_mMCUserArr.remove(mc);
		mc.mIsInPool=true;
	}

	/**
	 * The cache entry is stored even when parsing yields null, which happens with an empty image
	 * table or a version outside 1-4. A later call then returns null without rereading the file.
	 */
	public MovieClipData getMCXmlData(String mcName) {// 获取MC数据
		MovieClipData mcData = null;
		// 从缓存中
		if (_mMcXmlDataArr.containsKey(mcName)) {
			mcData = _mMcXmlDataArr.get(mcName);
		} else {
			String filePath = MovieClipXmlPath + mcName + ".flash";

			JsonValue json = UtilRes.loadJsonByteFile(filePath);

			JsonValue mcConfig = json.get(_mcConfig);
			// Files with no ver key in mcConfig are parsed as version 1.
			int ver = mcConfig.getInt("ver", 1);

			// 按版本解析数据
			if (ver == 1) {
				mcData = handleJsonValueVer1(json);
			} else if (ver == 2) {
				mcData = handleJsonValueVer2(json);
			} else if (ver == 3) {
				mcData = handleJsonValueVer3(json);
			} else if (ver == 4) {
				mcData = handleJsonValueVer4(json);
			}

			_mMcXmlDataArr.put(mcName, mcData);
		}

		return mcData;
	}

	/**
	 * Defaults to a looping clip with no end callback.
	 */
	public MovieClip getMovieClip(String res) {

		return getMovieClip(res, true);
	}

	/**
	 * 根据资源名获取效果
	 */
	public MovieClip getMovieClip(String res, Boolean isLoop) {
		return getMovieClip(res, isLoop, null);
	}

	/**
	 * 根据资源名获取效果
	 */
	public MovieClip getMovieClip(String res, Boolean isLoop, IEventCallBack<Event> endCallBack) {
		MovieClip mc = null;

		if (_mMcCacheArr.size() > 0) {
			// Scans from the newest pooled entry and takes the first one that is not running;
			// running entries stay in the pool untouched.
			for (int i = _mMcCacheArr.size() - 1; i >= 0; i--) {
				MovieClip pooled = _mMcCacheArr.get(i);
				if (!pooled.mIsRuning) {
					mc = pooled;
					_mMcCacheArr.remove(i);
					break;
				}
			}

		}

		if (mc == null) {
			mc = new MovieClip();

		}

		mc.init(res, isLoop, endCallBack);

		if (!_mMCUserArr.contains(mc))
			_mMCUserArr.add(mc);
		// Cleared here and set again in delMovie2Pool.
		mc.mIsInPool=false;
		return mc;
	}

	/**
	 * diff is passed unchanged to each clip's onGameEnterFrame; hidden clips and clips without a
	 * parent are skipped and do not advance.
	 */
	public void update(int diff) {
		for (int i = _mMCUserArr.size() - 1; i >= 0; i--) {
			// Walking backwards with this bound check tolerates the list shrinking during
			// onGameEnterFrame, because an index that no longer exists is skipped.
			if (i <= _mMCUserArr.size() - 1) {
				MovieClip mc = _mMCUserArr.get(i);
				if (!mc.isVisible())
					continue;
				if (mc.getParent() != null)
					mc.onGameEnterFrame(diff);
			}

		}
	}

}
