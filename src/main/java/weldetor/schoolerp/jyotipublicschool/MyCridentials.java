package weldetor.schoolerp.jyotipublicschool;

/**
 * Holds a flag that the exam screens set to true; nothing in this package reads it.
 */
public class MyCridentials {
    public boolean flag;
}
