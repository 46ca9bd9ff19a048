package weldetor.schoolerp.jyotipublicschool;

/** The fee panels' student records: StudentAllAdmin, opened with dowhat "feemanagement". */
public class StudentAllAdminFee extends StudentAllAdmin {
}
