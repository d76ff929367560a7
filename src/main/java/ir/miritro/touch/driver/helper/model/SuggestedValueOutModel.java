/*
 * Groups the suggestion-map data: the areas under "list" and the legend entries under "des".
 * Either list is null when its key is absent.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestedValueOutModel {
	@SerializedName("list")
	private List<SuggestedListItemOutModel> list;

	@SerializedName("des")
	private List<SuggestedDesItemOutModel> des;

	public void setDes(List<SuggestedDesItemOutModel> des){
		this.des = des;
	}

	public List<SuggestedDesItemOutModel> getDes(){
		return des;
	}

	public void setList(List<SuggestedListItemOutModel> list){
		this.list = list;
	}

	public List<SuggestedListItemOutModel> getList(){
		return list;
	}

	@Override
 	public String toString(){
		// Prints des before list, the reverse of their declaration order.
		return 
			"Value{" +
			"des = '" + des + '\'' + 
			",list = '" + list + '\'' + 
			"}";
		}
}
