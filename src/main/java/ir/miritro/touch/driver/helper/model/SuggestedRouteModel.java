/*
 * Describes a suggested-route request with a token, a city id, a result flag and the nested route
 * value. None of its fields has an annotation, so field names, capitals included, become the keys
 * of any JSON written from it.
 */
package ir.miritro.touch.driver.helper.model;

public class SuggestedRouteModel {

    private String Token;

    private SuggestedRouteInModel Value;

    private int cityID;

    private boolean Result;

    public void setValue(SuggestedRouteInModel Value){
        this.Value = Value;
    }

    public SuggestedRouteInModel getValue(){
        return Value;
    }

    public void setToken(String Token){
        this.Token = Token;
    }

    public String getToken(){
        return Token;
    }

    public void setCityID(int cityID){
        this.cityID = cityID;
    }

    public int getCityID(){
        return cityID;
    }

    public void setResult(boolean Result){
        this.Result = Result;
    }

    public boolean isResult(){
        return Result;
    }

}
