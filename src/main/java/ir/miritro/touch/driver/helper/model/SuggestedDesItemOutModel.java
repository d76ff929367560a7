/*
 * Holds one legend entry of text and colour, read by Gson from the "info" and "color" keys. The
 * colour stays as the received string.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class SuggestedDesItemOutModel {
	@SerializedName("info")
	private String info;

	@SerializedName("color")
	private String color;

	public void setColor(String color){
		this.color = color;
	}

	public String getColor(){
		return color;
	}

	public void setInfo(String info){
		this.info = info;
	}

	public String getInfo(){
		return info;
	}

	@Override
 	public String toString(){
		return 
			"DesItem{" +
			"color = '" + color + '\'' + 
			",info = '" + info + '\'' + 
			"}";
		}
}
