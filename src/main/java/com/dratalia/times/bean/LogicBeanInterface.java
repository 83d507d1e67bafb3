package com.dratalia.times.bean;

import org.json.JSONObject;

/**
 * Each implementer builds its own JSON form. The interface does not fix the keys.
 */
public interface LogicBeanInterface  {
    /**
     * 转换出Json格式的数据
     *
     * @return json object
     */
    JSONObject toJson();
}
