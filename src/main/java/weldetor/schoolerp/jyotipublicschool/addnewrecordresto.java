package weldetor.schoolerp.jyotipublicschool;

/** Opened from SelectAddOptionResto: the same record form as addnewrecord, for the non-school tenant's panel. */
public class addnewrecordresto extends addnewrecord {
}
