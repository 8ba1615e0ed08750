/*
 * Lazily created singleton that loads ranking configuration from a JSON array, one PaiHangData per
 * row keyed by scene id. It then answers lookups by scene.
 */
package com.veltatec.kjys;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class PaiHangManager {
    private static PaiHangManager _mInstance;
	private PaiHangManager() {
	}
	public static PaiHangManager getInstance() {
        if(_mInstance == null) {
            _mInstance = new PaiHangManager();
        }
        return _mInstance;
	}
    //获取场景数据
    public PaiHangData getSceneData(int sceneid) {
    	// Returns null for a scene id that init did not load.
    	return _mDatas.get(sceneid);
	}

	public PaiHangData getCurrentSceneData() {
		// Always looks up scene 1, whatever scene is current in the game.
		return getSceneData(1);
	}

	public void init(JsonValue values) {
		int pmNum  = values.size;
		// Each row is read by position: 0 scene id, 1 and 2 range min and max, 3 and 4 score min
		// and max, 5 count. A later row with the same scene id replaces the earlier one.
		for (int i=0;i<pmNum;i++) {
			PaiHangData data = new PaiHangData();
			data.sceneid = values.get(i).getInt(0);
			data.rangeMin = values.get(i).getInt(1);
			data.rangeMax = values.get(i).getInt(2);
			data.scoreMin = values.get(i).getInt(3);
			data.scoreMax = values.get(i).getInt(4);
			data.pmCount = values.get(i).getInt(5);

			_mDatas.put(data.sceneid, data);
		}
	}

	private HashMap<Integer, PaiHangData> _mDatas = new HashMap<Integer, PaiHangData>();
}
