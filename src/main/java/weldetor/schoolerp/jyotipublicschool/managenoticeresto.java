package weldetor.schoolerp.jyotipublicschool;

/** RestaurantPanel's "Manage Notice": the notice templates of managenotice, each deletable in its row. */
public class managenoticeresto extends managenotice {
}
