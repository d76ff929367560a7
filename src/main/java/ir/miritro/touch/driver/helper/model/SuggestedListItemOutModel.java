/*
 * Describes one area on a suggestion map: a list of polygon points, a colour string and a density.
 * The density key is capitalised as "Density"; if it is missing or spelled differently the
 * primitive stays 0.0. The polygon stays null when its key is absent.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestedListItemOutModel {
	@SerializedName("polygon")
	private List<SuggestedPolygonItemOutModel> polygon;

	@SerializedName("color")
	private String color;

	@SerializedName("Density")
	private double density;

	public void setPolygon(List<SuggestedPolygonItemOutModel> polygon){
		this.polygon = polygon;
	}

	public List<SuggestedPolygonItemOutModel> getPolygon(){
		return polygon;
	}

	public void setColor(String color){
		this.color = color;
	}

	public String getColor(){
		return color;
	}

	public void setDensity(double density){
		this.density = density;
	}

	public double getDensity(){
		return density;
	}

	@Override
 	public String toString(){
		return 
			"ListItem{" +
			"polygon = '" + polygon + '\'' + 
			",color = '" + color + '\'' + 
			",density = '" + density + '\'' + 
			"}";
		}
}
