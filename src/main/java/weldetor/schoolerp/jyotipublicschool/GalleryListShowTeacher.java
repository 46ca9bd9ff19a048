package weldetor.schoolerp.jyotipublicschool;

/** The school gallery as GalleryListShow shows it, opened from the staff panels. */
public class GalleryListShowTeacher extends GalleryListShow {
}
