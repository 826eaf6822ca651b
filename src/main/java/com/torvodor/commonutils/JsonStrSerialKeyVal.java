package com.torvodor.commonutils;

import com.google.gson.JsonObject;

/**
 * Typed null-safe reads on a Gson JsonObject; a missing key gives null, while a value of the wrong
 * kind throws from the getAs call.
 */
public class JsonStrSerialKeyVal {

	private JsonObject jsonObject;
	
	public JsonStrSerialKeyVal(JsonObject jsonObject) {
		this.jsonObject = jsonObject;
	}
	
	public Integer getInt(String keys){
		return  jsonObject.get(keys) == null ? null : jsonObject.get(keys).getAsInt();
	}
	
	public Long getLong(String keys){
		return  jsonObject.get(keys) == null ? null : jsonObject.get(keys).getAsLong();
	}
	
	public String getString(String keys){
		return  jsonObject.get(keys) == null ? null : jsonObject.get(keys).getAsString();
	}
	
	public Double getDouble(String keys){
		return  jsonObject.get(keys) == null ? null : jsonObject.get(keys).getAsDouble();
	}
	
	public String getJsonStr(String keys){
		// getAsJsonObject throws for a value that is not an object, so the null check on it never
		// decides the result.
		return  (jsonObject.get(keys) != null) && (jsonObject.get(keys).getAsJsonObject() != null) ? jsonObject.get(keys).getAsJsonObject().toString() : null;
	}
}
