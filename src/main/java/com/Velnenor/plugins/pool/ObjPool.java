/*
 * Keeps recycled IPool objects in lists keyed by their runtime class name. addPool calls objClean
 * on a released object and stores it, and getObjFromPool hands back the most recently stored
 * object of the requested class. The single instance is created lazily by getInstance.
 */
package com.Velnenor.plugins.pool;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 对象池
 **/
public class ObjPool {
    public final static String INPOOL_SIGN = "In pool!!!";
    private static ObjPool _instance;

    private HashMap<String, ArrayList<IPool>> _objPoolMap = new HashMap<String, ArrayList<IPool>>();

    public static ObjPool getInstance() {
        if (_instance == null) {
            _instance = new ObjPool();
        }
        return _instance;
    }

    public void addPool(IPool obj) {
        if (obj == null) {
            return;
        }
        // The key is the exact runtime class, so a subclass instance is only returned when that
        // subclass is requested.
        String type = obj.getClass().getName();
        ArrayList<IPool> listObj = _objPoolMap.get(type);
        if (listObj == null) {
            listObj = new ArrayList<IPool>();
            _objPoolMap.put(type, listObj);
        }
        if (obj instanceof Actor) {
            Actor a = (Actor) obj;
            // While pooled, an actor carries a name mark, so adding the same actor again is
            // skipped without scanning the list.
            if (a.getName() == null || !a.getName().equals(INPOOL_SIGN)) {
                listObj.add(obj);
                obj.objClean();
                a.setName(INPOOL_SIGN);
            }
        } else if (!listObj.contains(obj)) {
            listObj.add(obj);
            obj.objClean();
        }
    }

    public <T extends IPool> T getObjFromPool(Class<T> type) {
        String key = type.getName();
        IPool obj = null;
        ArrayList<IPool> listObj = _objPoolMap.get(key);
        if (listObj != null && listObj.size() > 0) {
            // Objects are taken from the end, last in first out; with no list or an empty list the
            // result is null.
            obj = listObj.remove(listObj.size() - 1);
        }
        if (obj instanceof Actor) {
            Actor a = (Actor) obj;
            // Clearing the mark lets this actor be added back later.
            a.setName(null);
        }
        return (T) obj;
    }


}
