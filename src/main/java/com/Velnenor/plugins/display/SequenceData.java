/*
 * Parses a frame-sequence description from an XML document and answers per-state lookups for image
 * path, frame count and speed. The constructor reads the first "sequence" element once: its
 * numeric attributes, then its "state" attribute, which creates one StateData per state name, then
 * each nested "list" element, which files an image path under its state at its index. After that
 * the object is only read, and lookups for a state name that was never declared return "" or 0
 * rather than failing.
 */
package com.Velnenor.plugins.display;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *         外置图片序列帧的数据抽取
 */
@SuppressWarnings("WeakerAccess")
public class SequenceData
{
    /** ID */
    private int							_mID;
    /** 高 */
    private int							_mHeight;
    /** 宽 */
    private int							_mWidth;
    /** X轴 基准点 */
    private int							_mBaseX;
    /** Y轴 基准点 */
    private int							_mBaseY;
    /** 序列帧资源 所属的自动合图 */
    private String						_mPackerName;
    /** 序列帧状态列表 */
    private HashMap<String, StateData>	_mStateDataArr = new HashMap<String, StateData>();

    /**
     * A null document leaves every number at 0, the packer name null and the state map empty, so
     * hasState is false for every name.
     */
    SequenceData(Document xml)
    {
        if (xml != null)
        {
            init(xml);
        }
    }

    private void init(Document xml)
    {
        Element root = (Element) xml.getElementsByTagName("sequence")
                                    .item(0);
        // Each of these attributes must hold an integer, or parseInt throws NumberFormatException
        // and construction fails.
        _mID = Integer.parseInt(root.getAttribute("id"));
        _mWidth = Integer.parseInt(root.getAttribute("width"));
        _mHeight = Integer.parseInt(root.getAttribute("height"));
        _mBaseX = Integer.parseInt(root.getAttribute("baseX"));
        _mBaseY = Integer.parseInt(root.getAttribute("baseY"));
        // 获取 序列帧资源 所属的自动合图
        _mPackerName = root.getAttribute("packerName");
        // 状态格式: 名称:帧数:速度，以 # 分隔
        String[] states = root.getAttribute("state")
                                  .split("#");
        // For example "stand:4:100#run:6:80" gives two entries: stand built with initArr(4) and
        // speed 100, run with initArr(6) and speed 80. A repeated name replaces the earlier entry,
        // and a part without three colon-separated fields throws.
        for (String state : states)
        {
            String[] parts = state.split(":");
            StateData stateData = new StateData();
            stateData.initArr(Integer.parseInt(parts[1]));
            stateData._mFrameSpeed = Integer.parseInt(parts[2]);
            _mStateDataArr.put(parts[0], stateData);
        }
        NodeList nl = root.getElementsByTagName("list");
        int count = nl.getLength();
        Element e;
        int imgIndex;
        String imgState;
        // Every list element's state must already be declared in the state attribute; otherwise
        // get returns null and add2Arr throws NullPointerException.
        for (int i = 0; i < count; i++)
        {
            e = (Element) nl.item(i);
            imgState = e.getAttribute("state");
            imgIndex = Integer.parseInt(e.getAttribute("index"));
            _mStateDataArr.get(imgState)
                          .add2Arr(e.getAttribute("path"), imgIndex);
        }
    }

    public int getBaseX()
    {
        return _mBaseX;
    }

    public int getBaseY()
    {
        return _mBaseY;
    }

    /**
     * An unknown state yields an empty string instead of null; the frame index is handed to
     * StateData as given.
     */
    public String getFileUrlByStateAndIndex(String state, int frameIndex)
    {
        StateData stateData = _mStateDataArr.get(state);
        return stateData == null ? "" : stateData.getFromArr(frameIndex);
    }

    public int getFrameNumByState(String state)
    {
        StateData stateData = _mStateDataArr.get(state);
        return stateData == null ? 0 : stateData._mFrameNum;
    }

    public int getHeight()
    {
        return _mHeight;
    }

    public String getPackerName()
    {
        return _mPackerName;
    }

    public int getSpeedByState(String state)
    {
        StateData stateData = _mStateDataArr.get(state);
        return stateData == null ? 0 : stateData._mFrameSpeed;
    }

    public int getWidth()
    {
        return _mWidth;
    }

    public int get_mID()
    {
        return _mID;
    }

    public boolean hasState(String state)
    {
        return _mStateDataArr == null ? false : _mStateDataArr.containsKey(state);
    }
}
