/*
 * Holds the body of a local search request: the query text, how many suggestions to return, and
 * the user's location. toString nests the location's own toString output.
 */
package ir.miritro.touch.driver.helper.model;

public class SearchLocalInModel {
	private int suggestCount;
	private SearchLocalUserLocationInModel userLocation;
	private String searchText;

	public void setSearchText(String searchText){
		this.searchText = searchText;
	}

	public String getSearchText(){
		return searchText;
	}

	public void setSuggestCount(int suggestCount){
		this.suggestCount = suggestCount;
	}

	public int getSuggestCount(){
		return suggestCount;
	}

	public void setUserLocation(SearchLocalUserLocationInModel userLocation){
		this.userLocation = userLocation;
	}

	public SearchLocalUserLocationInModel getUserLocation(){
		return userLocation;
	}

	@Override
 	public String toString(){
		// The label reads "Value{" rather than the class name, and userLocation prints as "null"
		// when it is unset.
		return 
			"Value{" +
			"searchText = '" + searchText + '\'' + 
			",suggestCount = '" + suggestCount + '\'' + 
			",userLocation = '" + userLocation + '\'' + 
			"}";
		}
}
