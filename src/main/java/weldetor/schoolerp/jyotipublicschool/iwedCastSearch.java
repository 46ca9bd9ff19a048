/*
 * Holds three text values, url, anotherUrl and location, for one search result. They can be set
 * together through the three-argument constructor or one at a time through setters.
 */
package weldetor.schoolerp.jyotipublicschool;

public class iwedCastSearch {
    private String anotherUrl;
    private String url;
    private String location;

    public String getAnotherUrl() {
        return anotherUrl;
    }

    public void setAnotherUrl(String anotherUrl) {
        this.anotherUrl = anotherUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public iwedCastSearch(){

    }

    /**
     * Arguments go in the order url, anotherUrl, location, and all are Strings, so swapping the
     * two URLs compiles unnoticed.
     */
    public iwedCastSearch(String url, String anotherUrl , String location) {
        this.url = url;
        this.anotherUrl = anotherUrl;
        this.location = location;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
