/*
 * The Gson target for a traffic-plan response: result, uiFormat, Unauthorized and message describe
 * the outcome, and value holds an array of GetTrafficPlanOutModel. Setters and getters only assign
 * and return the fields.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class GetTrafficPlanModelResult {

	@SerializedName("result")
	private Boolean result;

	@SerializedName("uiFormat")
	private int uiFormat;

	/**
	 * The key must read "Unauthorized" exactly; any other spelling leaves this null.
	 */
	@SerializedName("Unauthorized")
	private Boolean unauthorized;

	@SerializedName("message")
	private String message;

	/**
	 * Null if the key is absent, and a zero-length array if the JSON sends [].
	 */
	@SerializedName("value")
	private GetTrafficPlanOutModel[] value;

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

	public void setValue(GetTrafficPlanOutModel[] value){
		this.value = value;
	}

	public int getUiFormat(){
		return uiFormat;
	}

	public Boolean getUnauthorized(){
		return unauthorized;
	}

	/**
	 * A boxed result, so it can be null when the key is missing, and unboxing it would throw.
	 */
	public Boolean getResult(){
		return result;
	}

	public String getMessage(){
		return message;
	}

	public GetTrafficPlanOutModel[] getValue(){
		return value;
	}
}
