/*
 * Lazily created single instance that caches SequenceData by numeric id. On a miss getDataByID
 * loads "character/<id>.xml", for example "character/12.xml" for id 12, parses it and stores it. A
 * failed load returns null without caching, so the next request for that id tries again.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.UtilRes;

import java.util.HashMap;

import org.w3c.dom.Document;

/**
 *  逐帧动画 动画队列 管理器
 */
public class SequenceManager {
    private static final String MCIMAGE_BASE_PATH = "character/";
    private final HashMap<Integer, SequenceData> _mDataArr = new HashMap<Integer, SequenceData>(10, 0.2f);
    private static SequenceManager _mInstance;

    private SequenceManager() {

    }

    static SequenceManager getInstance() {
        if (_mInstance == null) {
            _mInstance = new SequenceManager();
        }
        return _mInstance;
    }

    SequenceData getDataByID(int id) {
        SequenceData mData;
        if (_mDataArr.containsKey(id)) {
            mData = _mDataArr.get(id);
        } else {
            Document xml = UtilRes.loadXmlFile(MCIMAGE_BASE_PATH + id + ".xml");
            if (xml == null) {
                return null;
            }
            mData = new SequenceData(xml);
            _mDataArr.put(id, mData);
        }

        return mData;
    }
}
