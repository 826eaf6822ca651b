package com.torvodor.commonutils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

	private static GsonUtil instance = null;
	private Gson gson;

	private GsonUtil() {
	}

	/**
	 * The method is already synchronized, so the inner lock and second null check add nothing.
	 */
	public static synchronized GsonUtil getInstance() {
		if (GsonUtil.instance == null) {
			synchronized (GsonUtil.class){
				if (GsonUtil.instance == null) {
					GsonUtil.instance = new GsonUtil();				
				}
			}
		}
		return GsonUtil.instance;
	}

	public String toJson(Object src) {
		return this.getGson().toJson(src);
	}

	public <T> T fromJson(String json, Type typeOfT) {
		return this.getGson().fromJson(json, typeOfT);
	}
	
	/**
	 * 例如 "data":[
	 * 将data里面多个对象，变成List
	 * 变成array
	 * @param json
	 * @param _class
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T> T fromJsonList(String json, Class<?> _class) {
		List<Object> items = null;
		if (null == json || "".equals(json)) {
			return (T)items;
		}
		JsonElement jsonEL =new JsonParser().parse(json);
		if (jsonEL != null) {
			// getAsJsonArray throws IllegalStateException when the top-level JSON is not an array.
			JsonArray jarray =jsonEL.getAsJsonArray();
			if (jarray != null) {
				items = new ArrayList<Object>();
				for (JsonElement obj : jarray) {
					items.add(this.getGson().fromJson(obj, _class));
				}
			}
		}
		return (T)items;
	}
	
	public JsonStrSerialKeyVal fromJsonJsonKeyVal(String json) {
		JsonStrSerialKeyVal val=null;
		if (null == json) return val;
		JsonElement jsonEL =new JsonParser().parse(json);
		
		if (jsonEL != null) {
			// getAsJsonObject throws when the JSON is not an object, and parse of an empty string
			// gives JsonNull, which also throws here.
			JsonObject jsonObject = jsonEL.getAsJsonObject();
			if(jsonObject!=null){
				val = new JsonStrSerialKeyVal(jsonObject);
			}
		}
		return val;
	}

	@SuppressWarnings("unchecked")
	public <T> T fromJson(String json, Class<?> _class) {
		return (T) this.getGson().fromJson(json, _class);
	}
	@SuppressWarnings("unchecked")
	public <T> T fromJson(JsonElement jsonEL, Class<?> _class) {
				
		return (T) this.getGson().fromJson(jsonEL, _class);
	}

	private Gson getGson() {
		// The Gson instance is created lazily without locking; a race may build two, and either
		// one works.
		this.gson = ((this.gson == null) ? new Gson() : this.gson);
		return this.gson;
	}
	
	/**
	 * 
	 * 遍历寻找对象,如果最后一个key为对象用<br/>
	 * getObject(JsonObject.class, jsonStr,key) , 
	 * 如果为一般data，则返回jsonObject
	 * @param jsonStr
	 * @param keys
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T> T getObject(Class<?> _class, String jsonStr, String... keys){
		JsonObject rootJsonObj = new JsonParser().parse(jsonStr).getAsJsonObject();
		return (T) cycleGetData(rootJsonObj, _class, keys);
	}
	
	@SuppressWarnings("unchecked")
	private <T> T cycleGetData(JsonObject job, Class<?> _class, String... keys){
		Object o = null;
		if(null == keys || keys.length == 0){
			return (T) o;
		}
		if(keys.length == 1){
			// A missing last key passes null to Gson, which returns null.
			o=getInstance().fromJson(job.get(keys[0]), _class);
		}else{
			String[] newKeys = new String[keys.length - 1];
			for(int i = 1; i < keys.length ; i ++){
				newKeys[i - 1] = keys[i];
			}
			JsonElement josnEL = job.get(keys[0]);
			if(null != josnEL){
				// Each key except the last must name a JSON object, or getAsJsonObject throws; a
				// missing key gives null.
				o=cycleGetData(job.get(keys[0]).getAsJsonObject(), _class, newKeys);			
			}
		}
		return (T) o;
	}
}
