package com.torvodor.commonutils;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the top-level keys of a JSON object as org.json values: Integer, Long, Double, Boolean,
 * String, JSONObject or JSONArray.
 */
public class JsonStrSerial extends HashMap<String, Object> {
	private static final long serialVersionUID = 2724703415132205045L;
	private String TAG = JsonStrSerial.class.getName();
	private String jsonStr;

	/**
	 * 返回结果的序列化处理: 把json字符串的顶层键值放入本Map,
	 * 并提供get***方法按类型取值.仅做序列化，而不做其他处理.
	 * 
	 * @param jsonStr
	 */
	public JsonStrSerial(String jsonStr) {
		this.jsonStr = jsonStr;
		this.serializeResp();
	}

	public void serializeResp() {
		String key = null;
		Object value = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			Iterator<String> it = jsonObj.keys();

			while (it.hasNext()) {
				key = it.next();
				value = jsonObj.get(key);
				this.put(key, value);// 放到hashmap集合里面
			}
		} catch (Exception e) {
			Log.d(TAG, e + "序列化返回结果失败; key=" + key + "+value=" + value + "json:"
					+ jsonStr);
		}
	}

	public Integer getParaInt(String key) {
		// org.json stores small whole numbers as Integer, so getParaLong and getParaDouble convert
		// any stored Number; this cast throws ClassCastException when the stored type differs.
		return (Integer) this.get(key);
	}
	public String getParaStr(String key) {
		// Nested objects and arrays come back as their JSON text so they can be parsed again with
		// Gson.
		return this.get(key) instanceof JSONObject ? ((JSONObject) this.get(key)).toString()
				: this.get(key) instanceof JSONArray ? ((JSONArray) this.get(key)).toString() : (String) this.get(key);
	}

	public Long getParaLong(String key) {
		Object value = this.get(key);
		return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : (Long) value;
	}
	public Double getParaDouble(String key) {
		Object value = this.get(key);
		return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : (Double) value;
	}
	
	public <T> T getList(String key,Class<?> _class) {
		return GsonUtil.getInstance().fromJsonList(this.getParaStr(key), _class);
	}
	public JsonStrSerialKeyVal getMap(String key) {
		return GsonUtil.getInstance().fromJsonJsonKeyVal(this.getParaStr(key));
	}
	@SuppressWarnings("unchecked")
	public <T> T getObject(Class<?> _class, String... keys){
		// Zero keys or several keys go through the whole JSON string; exactly one key reads the
		// top-level value from this map.
		if(null == keys || keys.length != 1){
			return GsonUtil.getInstance().getObject(_class, jsonStr, keys);
		}else{
			if(_class.equals(String.class)){
				return (T) this.getParaStr(keys[0]);
			}else if(_class.equals(Integer.class)){
				return (T) this.getParaInt(keys[0]);				
			}else if(_class.equals(Double.class)){
				return (T) this.getParaDouble(keys[0]);				
			}else if(_class.equals(Long.class)){
				return (T) this.getParaLong(keys[0]);
			}
		}
		// Other classes are parsed by Gson from the value's JSON text.
		return GsonUtil.getInstance().fromJson(this.getParaStr(keys[0]), _class);
	}
	public String getJsonStr(){
		return jsonStr;
	}

}
