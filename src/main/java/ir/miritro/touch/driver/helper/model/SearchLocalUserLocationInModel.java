/*
 * Describes a user location sent inside a search request, with coordinates, two address strings,
 * an icon code and a favourite id. The numeric fields are primitives, so any left unset are sent
 * as 0 or 0.0.
 */
package ir.miritro.touch.driver.helper.model;

public class SearchLocalUserLocationInModel {
	private String address;
	private double latitude;
	private int favLId;
	private int icon;
	private String addressUser;
	private double longitude;

	public void setFavLId(int favLId){
		this.favLId = favLId;
	}

	public int getFavLId(){
		return favLId;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setAddressUser(String addressUser){
		this.addressUser = addressUser;
	}

	public String getAddressUser(){
		return addressUser;
	}

	public void setLatitude(double latitude){
		this.latitude = latitude;
	}

	public double getLatitude(){
		return latitude;
	}

	public void setIcon(int icon){
		this.icon = icon;
	}

	public int getIcon(){
		return icon;
	}

	public void setLongitude(double longitude){
		this.longitude = longitude;
	}

	public double getLongitude(){
		return longitude;
	}

	@Override
 	public String toString(){
		// The label "address_user" appears only in this text; the field itself is addressUser.
		return 
			"UserLocation{" +
			"favLId = '" + favLId + '\'' + 
			",address = '" + address + '\'' + 
			",address_user = '" + addressUser + '\'' + 
			",latitude = '" + latitude + '\'' + 
			",icon = '" + icon + '\'' + 
			",longitude = '" + longitude + '\'' + 
			"}";
		}
}
