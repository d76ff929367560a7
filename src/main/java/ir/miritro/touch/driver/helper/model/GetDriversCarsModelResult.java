/*
 * Carries one drivers-cars response as Gson maps it: outcome flags and a message, plus an array of
 * GetDriversCarsOutModel under the key value. The accessors only store and return fields, with no
 * validation.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class GetDriversCarsModelResult {

	@SerializedName("result")
	private Boolean result;

	@SerializedName("uiFormat")
	private int uiFormat;

	/**
	 * Matched to the key "Unauthorized" with a capital U, so a response using lowercase leaves
	 * this null.
	 */
	@SerializedName("Unauthorized")
	private Boolean unauthorized;

	@SerializedName("message")
	private String message;

	/**
	 * Null when the key is missing, while an empty JSON array gives a zero-length array instead.
	 */
	@SerializedName("value")
	private GetDriversCarsOutModel[] value;

	public void setUiFormat(int uiFormat){
		this.uiFormat = uiFormat;
	}

	public void setUnauthorized(Boolean unauthorized){
		this.unauthorized = unauthorized;
	}

	public void setResult(Boolean result){
		this.result = result;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setValue(GetDriversCarsOutModel[] value){
		this.value = value;
	}

	public int getUiFormat(){
		return uiFormat;
	}

	public Boolean getUnauthorized(){
		return unauthorized;
	}

	/**
	 * Returns the boxed value, which is null if the response had no result key.
	 */
	public Boolean getResult(){
		return result;
	}

	public String getMessage(){
		return message;
	}

	public GetDriversCarsOutModel[] getValue(){
		return value;
	}
}
