/*
 * Holds the banner id and the seen duration for a banner report; both are ints that remain 0 until
 * set.
 */
package ir.miritro.touch.driver.helper.model;

public class SetAdBannerDriverInModel {
    private int bannerId;
    private int seenDuration;

    public void setBannerId(int bannerId){
        this.bannerId = bannerId;
    }

    public int getBannerId(){
        return bannerId;
    }

    public void setSeenDuration(int seenDuration){
        this.seenDuration = seenDuration;
    }

    public int getSeenDuration(){
        return seenDuration;
    }

}
