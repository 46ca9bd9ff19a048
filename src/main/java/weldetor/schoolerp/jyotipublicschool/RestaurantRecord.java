package weldetor.schoolerp.jyotipublicschool;

/** Opened from RestaurantPanel with dowhat "studentinfo": StudentAllAdmin's record list for the non-school tenant's panel. */
public class RestaurantRecord extends StudentAllAdmin {
}
