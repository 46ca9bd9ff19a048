package weldetor.schoolerp.jyotipublicschool;

/** Opened from RestaurantPanel; shows the values it is handed (extras), one "key: value" line each. */
public class RestaurantRecord extends HandedValuesScreen {
    public RestaurantRecord() {
        super(R.layout.screen_restaurantrecord, "Restaurant Record");
    }
}
