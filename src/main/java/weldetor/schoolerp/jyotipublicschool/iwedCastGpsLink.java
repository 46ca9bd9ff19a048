package weldetor.schoolerp.jyotipublicschool;

/**
 * One vehicle entry (vehicle number, route) of the GPS link list.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastGpsLink {
    private String transportroute;
    private String vehiclenumber;

    public String getTransportroute() { return transportroute; }
    public void setTransportroute(String transportroute) { this.transportroute = transportroute; }
    public String getVehiclenumber() { return vehiclenumber; }
    public void setVehiclenumber(String vehiclenumber) { this.vehiclenumber = vehiclenumber; }
}
