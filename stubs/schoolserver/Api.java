// Stand-in for the school server's operations (see SchoolServer): answers each call of the school app from the Store
// by the parameters sent, and changes the Store on add/update/delete calls.
// Per-feature URLs are https://www.weldetor.com/api/<school code>/<feature>/ as handed out in the school-info answer.
package schoolserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Api {
    private static final List<String> MONTHS = Arrays.asList("April", "May", "June", "July", "August", "September",
            "October", "November", "December", "January", "February", "March");
    /** Credentials and selectors: never stored as fields of a record. */
    private static final Set<String> SKIP = Set.of("login", "pass", "password", "passwo", "staffc", "task", "modify",
            "show_what", "create", "uploadby", "username", "user", "studentc", "teacher_password", "staff_class", "tclass",
            "teacherpassword", "staffname", "staffpassword", "studentpass", "cdiarypass", "Unique_Code");
    /** Legacy fee heads (keys t_X/e_X/p_X) and the fee payment's parameter carrying each. */
    private static final String[] HEADS = ("fee,regis,other,annual,hostel,daycare,sports,comp,lib,sci,mag,meal,smart,id,"
            + "sms,trans,admi,secu,activity,book,exam").split(",");
    private static final String[] HEAD_PARAMS = ("monthlyfee,registration_fee,other_fee,annual_fee,hostel_fee,"
            + "day_care_charges,sports_amount,computer_fee,library_fee,science_fee,magazine_fee,meal_fee,smartclass_fee,"
            + "idcard_fee,appsms_fee,transportation_fee,admission_fee,security_amount,activity_fee,books_charges,"
            + "examination_fee").split(",");
    private static final String FORMAT = "examdesc=examname,classdetail=class,subject{1..15}=sub{1..15},"
            + "markslimit{1..15}=limitmark{1..15},nb1=notebook,nb2=notebook2,nbm1=notebookmaxmarks,nbm2=notebookmaxmarks2,"
            + "sea1=subenricment,sea2=subenricment2,seam1=subenricmentmax,seam2=subenricmentmax2,p2g{1..4}=p2gn{1..4},"
            + "p3g{1..5}=p3gn{1..5},exam_status=current_exam_status";
    private static final String MARKS = "examdesc=examname,classdetail=class,studentname=student_name,"
            + "section_value=section,mfather=fathername,mmother=mothername,mdob=dateofbirth,mnumber=contactno,mroll=rollno,"
            + "enrollnumber=enrollment_number,subject{1..15}=sub{1..15},markslimit{1..15}=limitmark{1..15},"
            + "p2g{1..4}=gradename{21..24},p3g{1..5}=gradename{31..35},nb1=notebook,nb2=notebook2,nbm1=notebookmaxmarks,"
            + "nbm2=notebookmaxmarks2,sea1=subenricment,sea2=subenricment2,seam1=subenricmentmax,seam2=subenricmentmax2,"
            + "performancenote=message,matten=attendance,mtotalatten=totalattendance";
    private static final String DENIED = "Invalid login details";

    private static Store st;
    private static String code;
    private static Map<String, List<Map<String, String>>> db;
    private static Map<String, String> p;

    private Api() {
    }

    /** Answers one request (callers hold the store's lock); null when nothing is served at the path. */
    static String call(Store store, String path, Map<String, String> params) {
        st = store;
        p = params;
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        if (path.startsWith("/api/") && seg.length >= 3) {
            school(seg[1]);
            return db == null ? null : feature(seg[2]);
        }
        if (path.startsWith("/school-info/api-url-volley-new/") && seg.length >= 3) return schoolInfo(seg[2]);
        if (path.startsWith("/feemanage/gps-transport-api/") && seg.length >= 3) { // pref gpsapi: the school's vehicles
            school(seg[2]);
            return db == null ? null : out("vehicle", t("vehicle"));
        }
        if (path.startsWith("/school/api-new-search-volley")) return search();
        if (path.startsWith("/advertisement/advertisement")) return ads();
        school(p("schoolcode"));
        if (path.startsWith("/online-test/exam-api")) return exam();
        if (path.startsWith("/multitask/onlinelearning") || path.startsWith("/onlinelearning")) return learning();
        return null;
    }

    private static void school(String c) {
        code = c;
        db = st.schools.get(c);
    }

    // ---- small helpers ----

    private static String p(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static String any(String... keys) {
        for (String k : keys) if (!p(k).isEmpty()) return p(k);
        return "";
    }

    private static boolean eq(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    /** A filter value that filters nothing: empty or one of the app's placeholders. */
    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.matches("(?i)NA|np|None|null|All|Both|Section|Class|Month|Date|Not Applicable|Not Provided|.*Select.*|Complete Attendance");
    }

    private static List<Map<String, String>> t(String table) {
        if (db == null) return new ArrayList<>();
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Rows matching every (column, value) pair; a blank value (or "All", "NA" ...) on either side does not filter. */
    private static List<Map<String, String>> where(String table, String... kv) {
        List<Map<String, String>> out = new ArrayList<>();
        rows:
        for (Map<String, String> r : t(table)) {
            for (int i = 0; i < kv.length; i += 2) {
                if (!blank(kv[i + 1]) && !blank(r.get(kv[i])) && !eq(r.get(kv[i]), kv[i + 1])) continue rows;
            }
            out.add(r);
        }
        return out;
    }

    /** The row whose column equals the value exactly (none for a blank value). */
    private static Map<String, String> get(String table, String col, String value) {
        if (blank(value)) return null;
        for (Map<String, String> r : t(table)) if (eq(r.get(col), value)) return r;
        return null;
    }

    private static String out(String table, List<Map<String, String>> rows) {
        return st.json(table, rows);
    }

    private static String status(String s) {
        return Store.GSON.toJson(List.of(Map.of("status", s)));
    }

    private static Map<String, String> add(String table, String idCol, Map<String, String> row) {
        if (idCol != null && blank(row.get(idCol))) row.put(idCol, nextId(table, idCol));
        t(table).add(row);
        return row;
    }

    private static String nextId(String table, String col) {
        long max = 1000;
        for (Map<String, String> r : t(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.getOrDefault(col, "0").replaceAll("\\D", "")));
            } catch (NumberFormatException ignored) {
                // not a number
            }
        }
        return String.valueOf(max + 1);
    }

    /** The request's fields as a record: renamed by the mapping "param=column,...", credentials left out. */
    private static Map<String, String> from(String mapping) {
        Map<String, String> ren = new LinkedHashMap<>();
        for (String m : Store.expand(mapping.replace("=", "\u0000"))) {
            String[] kv = m.split("\u0000");
            ren.put(kv[0], kv[1]);
        }
        Map<String, String> row = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (ren.containsKey(e.getKey())) row.put(ren.get(e.getKey()), e.getValue().trim());
            else if (!SKIP.contains(e.getKey())) row.put(e.getKey(), e.getValue().trim());
        }
        return row;
    }

    /** The staff member whose name and password were sent, or null. */
    private static Map<String, String> staff() {
        String user = any("staffname", "login", "uploadby", "username", "upload_by", "teachername", "name");
        String pass = any("staffpassword", "teacherpassword", "teacher_password", "password", "pass", "passwo");
        for (Map<String, String> s : t("staff")) if (eq(s.get("name"), user) && eq(s.get("password"), pass)) return s;
        return null;
    }

    /** The guard or receptionist whose name and password were sent (staffc "Guard" or "Reception"), or null. */
    private static Map<String, String> guard() {
        for (Map<String, String> r : t("person")) {
            if (eq(r.get("Name"), p("login")) && eq(r.get("pass"), any("password", "pass")) && eq(r.get("Profession"), p("staffc"))) return r;
        }
        return null;
    }

    /** The student (or other person) whose id and password were sent, or null. */
    private static Map<String, String> person() {
        String id = any("cdiaryid", "studentid", "marksid");
        String pass = any("Unique_Code", "studentpass", "cdiarypass", "password", "pass", "passwo");
        for (Map<String, String> s : t("person")) if (eq(s.get("cdiaryid"), id) && eq(s.get("pass"), pass)) return s;
        return null;
    }

    private static String now(String fmt) {
        return new SimpleDateFormat(fmt, Locale.ENGLISH).format(new Date());
    }

    /** "April-June", "April-May-June", "April,May" or "June" as the academic-year months they name. */
    private static List<String> months(String text) {
        List<String> out = new ArrayList<>();
        String[] parts = text.split("\\s*-\\s*|\\s+to\\s+");
        String last = cap(parts[parts.length - 1]);
        if (parts.length >= 2 && MONTHS.contains(cap(parts[0])) && MONTHS.contains(last)) {
            return new ArrayList<>(MONTHS.subList(MONTHS.indexOf(cap(parts[0])), MONTHS.indexOf(last) + 1));
        }
        for (String m : text.split("[,\\s]+")) if (MONTHS.contains(cap(m)) && !out.contains(cap(m))) out.add(cap(m));
        return out;
    }

    private static String cap(String s) {
        s = s.trim();
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ENGLISH) + s.substring(1).toLowerCase(Locale.ENGLISH);
    }

    private static int num(String s) {
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whether a dd/MM/yyyy date falls on the day ("05" or a full date) and month ("06" or "June") asked. */
    private static boolean onDate(String date, String day, String month) {
        String[] d = String.valueOf(date).split("[/-]");
        if (d.length < 3) return blank(day) && blank(month);
        if (!blank(day) && !(day.contains("/") ? eq(date, day) : num(d[0]) == num(day))) return false;
        if (blank(month)) return true;
        return month.matches("\\d+") ? num(d[1]) == num(month) : eq(MONTHS.get((num(d[1]) + 8) % 12), month);
    }

    private static String media(String name, String base64) {
        if (name.isEmpty() || base64.isEmpty()) return "NA";
        try {
            st.media.put(name, Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            return "NA";
        }
        return "https://" + SchoolServer.HOST + "/media/" + name;
    }

    // ---- school info, search, banners ----

    private static String schoolInfo(String c) {
        school(c);
        if (db == null) return out("info", List.of(Map.of()));
        Map<String, String> info = new LinkedHashMap<>();
        String self = "https://" + SchoolServer.HOST + "/api/" + c;
        for (Map.Entry<String, String> e : t("info").get(0).entrySet()) info.put(e.getKey(), e.getValue().replace("{self}", self));
        info.put("month", now("MM"));
        info.put("year", now("yyyy"));
        info.put("correct-date", now("dd"));
        info.put("currentdatetime", now("dd/MM/yyyy HH:mm:ss"));
        return out("info", List.of(info));
    }

    private static String search() {
        List<Map<String, String>> hits = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Map<String, String>>>> s : st.schools.entrySet()) {
            String loc = s.getValue().get("info").get(0).getOrDefault("location", "");
            if (!p("location").isEmpty() && loc.toLowerCase(Locale.ENGLISH).contains(p("location").toLowerCase(Locale.ENGLISH))) {
                hits.add(Map.of("new-modified-url", "https://" + SchoolServer.HOST + "/school-info/api-url-volley-new/" + s.getKey() + "/",
                        "location", loc));
            }
        }
        return Store.GSON.toJson(hits);
    }

    private static String ads() {
        List<Map<String, String>> hits = new ArrayList<>();
        for (String c : st.schools.keySet()) {
            school(c);
            for (Map<String, String> a : t("ads")) if (eq(t("info").get(0).get("title") + a.get("place"), p("title"))) hits.add(a);
        }
        return out("ads", hits);
    }

    /** A month of the school calendar; addcalendar adds an event, deletecalendar removes the one of a date and title. */
    private static String calendar() {
        if (!eq(p("modify"), "add") && !eq(p("modify"), "delete")) return out("calendar", where("calendar", "month", p("month")));
        if (staff() == null) return DENIED;
        if (eq(p("modify"), "add")) {
            add("calendar", null, from(""));
            return "Event added successfully";
        }
        return t("calendar").removeIf(r -> eq(r.get("date"), p("date")) && eq(r.get("title"), p("title"))) ? "Event deleted successfully" : "Event not found";
    }

    // ---- per-feature URLs ----

    private static String feature(String f) {
        switch (f) {
            case "staff-login": return staffLogin();
            case "student-info": return studentInfo();
            case "update": return update();
            case "staff-new": return staffNew();
            case "attendance": return attendanceUpload();
            case "attendance-api": return attendanceList();
            case "class-list": return classList();
            case "marks": return marks();
            case "fee": return fee();
            case "quick-fee": return quickFee();
            case "fee-initiate": return feeInitiate();
            case "assignment": return out("homework", where("homework", "class", p("class")));
            case "check-assignment": return checkHomework();
            case "upload-notice": return notice();
            case "gallery": return gallery();
            case "upload-photo": return photo();
            case "live-class": return liveClass();
            case "map": return transport();
            case "multitask": return multitask();
            case "sms": return sms();
            case "timetable": return timetable();
            case "token": return token();
            case "content": return out("content", where("content", "displayin", p("displayin")));
            case "about": return eq(p("modify"), "add") ? generic("about") : out("about", where("about", "category", p("category")));
            case "calendar": return calendar();
            case "message": return eq(p("modify"), "add") ? generic(f) : chat();
            default: return generic(f);
        }
    }

    /** Records of the settings' other URLs (notices, feedback, planner, gallery ...): add, delete or list by fields. */
    private static String generic(String table) {
        String m = (p("modify") + " " + p("task")).toLowerCase(Locale.ENGLISH);
        if (m.matches(".*(create|add|upload|insert).*")) {
            Map<String, String> r = add(table, "id", from(""));
            r.putIfAbsent("date", now("dd/MM/yyyy"));
            return "Record added successfully";
        }
        if (m.contains("delete")) {
            String id = any("id", "deleteid", "cdiaryid");
            return t(table).removeIf(r -> eq(r.get("id"), id)) ? "Record deleted successfully" : "Record not found";
        }
        List<Map<String, String>> rows = new ArrayList<>(t(table));
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!SKIP.contains(e.getKey())) rows.retainAll(where(table, e.getKey(), e.getValue()));
        }
        return out(table, rows);
    }

    /** The staff chat (chatlist): the messages that the logged-in staff member sent or received. */
    private static String chat() {
        Map<String, String> s = staff();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : t("message")) if (s != null && (eq(r.get("name"), s.get("name")) || eq(r.get("to"), s.get("name")))) rows.add(r);
        return out("message", rows);
    }

    private static String token() {
        String who = any("cdiaryid", "name", "user");
        t("subscriber").removeIf(r -> eq(r.get("who"), who) && eq(r.get("appname"), p("appname")));
        Map<String, String> r = from("");
        r.put("who", who);
        add("subscriber", null, r);
        return out("subscriber", List.of(r));
    }

    // ---- logins and records ----

    private static String staffLogin() {
        Map<String, String> s = null;
        for (Map<String, String> r : t("staff")) if (eq(r.get("name"), p("name")) && eq(r.get("password"), p("password"))) s = r;
        if (p.containsKey("staffc")) return s == null ? "[]" : out("staff", t("staff"));
        return out("staff", List.of(s == null ? Map.of() : s));
    }

    private static String studentInfo() {
        String prof = p("Profession");
        if (p.containsKey("Unique_Code") || eq(prof, "Guard") || eq(prof, "Reception")) return login(prof);
        if (staff() == null && !(eq(p("staffc"), "Reception") && guard() != null)) return "[]"; // reception completes a visitor's record
        String[] by = {"Name", "mobile", "category", "enroll", "father"}, cols = {"Name", "Contact number", "category", "enroll_number", "Father"};
        if (!p.containsKey("Class") && Arrays.stream(by).anyMatch(p::containsKey)) {
            // searchstudent sends the text under the key of the criterion picked
            List<Map<String, String>> hits = new ArrayList<>();
            for (Map<String, String> r : where("person", "session", p("session"))) {
                for (int i = 0; i < by.length; i++) {
                    String q = p(by[i]).toLowerCase(Locale.ENGLISH);
                    if (!q.isEmpty() && r.getOrDefault(cols[i], "").toLowerCase(Locale.ENGLISH).contains(q)) {
                        hits.add(r);
                        break;
                    }
                }
            }
            return out("person", hits);
        }
        List<Map<String, String>> rows = where("person", "Class", p("Class"), "section", p("section"), "Profession", prof,
                "inschool", p("inschool"), "session", p("session"));
        // alumni: status_changed "/MM/yyyy" or "/yyyy" matches the end of the dd/MM/yyyy date the pupil left
        rows.removeIf(r -> !blank(p("status_changed")) && !r.getOrDefault("status_changed", "").endsWith(p("status_changed")));
        return out("person", rows);
    }

    /** The person with the id or name and password sent, marked "return" true; else a "false" record. */
    private static String login(String prof) {
        String id = any("cdiaryid", "login", "Name", "name");
        String pass = any("Unique_Code", "pass");
        boolean role = !prof.isEmpty();
        Map<String, String> found = null;
        for (Map<String, String> r : t("person")) {
            if ((eq(r.get("cdiaryid"), id) || eq(r.get("Name"), id)) && eq(r.get("pass"), pass) && (!role || eq(r.get("Profession"), prof))) {
                found = r;
                break;
            }
        }
        if (found != null && eq(p("studentc"), "StudentSibling")) {
            Map<String, String> sib = get("person", "cdiaryid", p("siblingid"));
            found = sib != null && ("," + found.get("siblingids") + ",").replace(" ", "").contains("," + sib.get("cdiaryid") + ",") ? sib : null;
        }
        Map<String, String> r = new LinkedHashMap<>(found == null ? Map.of() : found);
        r.put("return", String.valueOf(found != null));
        return out("person", List.of(r));
    }

    private static String update() {
        if (!p("changeteacherpassword").isEmpty()) {
            for (Map<String, String> s : t("staff")) {
                if (eq(s.get("name"), p("login")) && eq(s.get("password"), p("unique")) && !p("newpass").isEmpty()) {
                    s.put("password", p("newpass"));
                    return "Password changed successfully";
                }
            }
            return DENIED;
        }
        if (eq(p("login"), "student_modify_pass")) {
            Map<String, String> s = person();
            if (s == null || p("unique").isEmpty()) return DENIED;
            s.put("pass", p("unique"));
            return "Password changed successfully";
        }
        if (staff() == null) return DENIED;
        if (eq(p("modify"), "addrecord")) {
            Map<String, String> r = from("name=Name,unique=pass,class_detail=Class,enroll=enroll_number,lastschool=last_school,"
                    + "mobile=Contact number,secmob=alternatenumber,adhar=adharcard,father=Father,mother=Mother,address=Address,"
                    + "rte=right_to_education,profession=Profession,rollno=r_num,registration=regis_num");
            if (r.getOrDefault("Name", "").isEmpty()) return "Please enter name";
            for (Map<String, String> o : t("person")) {
                if (eq(o.get("Name"), r.get("Name")) && eq(o.get("Class"), r.get("Class")) && eq(o.get("Profession"), r.get("Profession"))) {
                    return "Name already exists";
                }
            }
            r.remove("cdiaryid");
            add("person", "cdiaryid", r);
            if (blank(r.get("pass"))) r.put("pass", r.get("cdiaryid"));
            r.putIfAbsent("inschool", "Yes");
            r.put("status_value", "Active");
            return "Record Added Successfully";
        }
        if (eq(p("modify"), "thought") && !p("thought").isEmpty()) { // addthought: the home page's thought of the day
            t("info").get(0).put("today-thought", p("thought"));
            return "Thought updated successfully";
        }
        if (eq(p("modify"), "modify-sibling")) {
            Map<String, String> s = get("person", "cdiaryid", p("cdiaryid"));
            if (s == null) return "Record not found";
            s.put("sibling", p("sibling"));
            // the app tags siblings as "[u'$<id>,<NAME>-<adm>-<class>-<profession>_',": the ids follow the '$'
            List<String> ids = new ArrayList<>();
            java.util.regex.Matcher tag = java.util.regex.Pattern.compile("\\$([^,]+)").matcher(p("siblingids"));
            while (tag.find()) ids.add(tag.group(1));
            if (ids.isEmpty()) ids.addAll(Arrays.asList(p("siblingids").split("\\s*,\\s*")));
            if (!eq(p("sibling"), "Yes")) ids.clear();
            s.put("siblingids", ids.isEmpty() ? "NA" : String.join(",", ids));
            String[] slot = {"first", "second", "third"};
            for (int i = 0; i < 3; i++) {
                Map<String, String> sib = i < ids.size() ? get("person", "cdiaryid", ids.get(i)) : null;
                s.put(slot[i] + "sibid", sib == null ? "NA" : sib.get("cdiaryid"));
                s.put(slot[i] + "sibname", sib == null ? "NA" : sib.get("Name"));
            }
            return "Sibling details updated successfully";
        }
        return "Invalid request";
    }

    private static String staffNew() {
        if (staff() == null) return DENIED;
        Map<String, String> r = from("teacherp=password,assign=assign_class,edit=edit_option,smsoption=goto");
        Map<String, String> old = get("staff", "staffid", p("cdiaryid"));
        if (old == null) old = get("staff", "cdiaryid", p("cdiaryid"));
        r.put("staffid", p("cdiaryid")); // the person's id the form sends (liststaff's row), a new one when none
        if (old != null) {
            old.putAll(r);
            return "Staff updated successfully";
        }
        if (get("staff", "name", r.get("name")) != null) return "Name already exists";
        add("staff", "staffid", r);
        r.put("cdiaryid", r.get("staffid"));
        return "Staff added successfully";
    }

    // ---- attendance ----

    private static String attendanceUpload() {
        if (staff() == null) return DENIED;
        boolean old = eq(p("oldattendance"), "Yes");
        String date = old ? p("oldattendancedate") : now("yyyy-MM-dd");
        if (blank(p("cdiaryid")) && eq(p("attendance"), "Present")) {
            // "Present" without a pupil: every pupil of the class not marked that day is present
            int n = 0;
            for (Map<String, String> s : where("person", "Profession", "Student", "Class", p("class_detail"), "inschool", "Yes")) {
                if (!eq(s.get("Class"), p("class_detail")) || !where("attendance", "cdiaryid", s.get("cdiaryid"), "date", date).isEmpty()) continue;
                p.put("cdiaryid", s.get("cdiaryid"));
                p.put("name", s.get("Name"));
                p.put("section", s.getOrDefault("section", ""));
                attendanceUpload();
                n++;
            }
            return n == 0 ? "Attendance already uploaded" : "Attendance uploaded successfully";
        }
        t("attendance").removeIf(r -> eq(r.get("cdiaryid"), p("cdiaryid")) && eq(r.get("date"), date));
        Map<String, String> r = new LinkedHashMap<>();
        r.put("date", date);
        r.put("month", old ? p("oldattendancemonth") : now("MMMM"));
        r.put("cdiaryid", p("cdiaryid"));
        r.put("name", p("name"));
        r.put("attendance", p("attendance"));
        r.put("class", p("class_detail"));
        r.put("section", p("section"));
        r.put("markedby", p("upload_by"));
        add("attendance", "changeid", r);
        return "Attendance uploaded successfully";
    }

    private static String attendanceList() {
        if (eq(p("studentc"), "Student")) {
            Map<String, String> s = person();
            return s == null ? "[]" : out("attendance", where("attendance", "cdiaryid", s.get("cdiaryid"), "month", p("month")));
        }
        if (staff() == null) return "[]";
        return out("attendance", blank(p("cdiaryid")) ? List.of() : where("attendance", "cdiaryid", p("cdiaryid")));
    }

    private static String classList() {
        if (staff() == null) return "{\"details\":[]}";
        List<Map<String, String>> rows = where("person", "Class", p("Class"), "section", p("section"), "Profession", "Student");
        return "{\"details\":" + out("person", rows) + "}";
    }

    // ---- marks and exam formats ----

    private static String marks() {
        String sw = p("show_what"), m = p("modify");
        if (eq(p("studentc"), "Student")) {
            Map<String, String> s = person();
            return s == null ? "[]" : out("marks", where("marks", "marksid", s.get("cdiaryid"), "examname", p("examdesc"), "class", p("classdetail")));
        }
        boolean json = !(eq(m, "create") || eq(sw, "uploadmarks"));
        if (staff() == null) return json ? "[]" : DENIED;
        if (eq(sw, "exam_format")) return out("examformat", where("examformat", "class", p("classdetail")));
        if (eq(m, "create") && eq(p("create"), "examreport")) {
            Map<String, String> r = from(FORMAT);
            r.put("createdby", p("uploadby"));
            r.put("createddate", now("dd/MM/yyyy"));
            for (String[] d : new String[][]{{"current_exam_status", "Active"}, {"resultout", "No"}, {"editoption", "Yes"}, {"editoptionmarks", "Yes"}}) {
                r.putIfAbsent(d[0], d[1]);
            }
            add("examformat", "examnameid", r);
            return "Exam format created successfully";
        }
        if (eq(sw, "modifyexamformat")) {
            Map<String, String> f = get("examformat", "examnameid", p("examnameid"));
            if (f == null) return status("Exam format not found");
            f.putAll(from(FORMAT));
            return status("Exam format updated successfully");
        }
        if (eq(sw, "uploadmarks") || eq(m, "create") || eq(sw, "editmarksteacher")) {
            Map<String, String> r = from(MARKS);
            Map<String, String> f = get("examformat", "examnameid", p("examnameid"));
            if (blank(r.get("examname")) && f != null) r.put("examname", f.get("examname"));
            r.put("cdiaryid", p("marksid"));
            if (num(r.getOrDefault("total", "0")) == 0) {
                int total = 0;
                for (int i = 1; i <= 15; i++) total += num(r.getOrDefault("marks" + i, "0"));
                r.put("total", String.valueOf(total));
            }
            Map<String, String> old = null;
            for (Map<String, String> o : where("marks", "marksid", p("marksid"), "session", r.get("session"))) {
                if (!blank(p("marksid")) && (eq(o.get("examname"), r.get("examname")) || eq(o.get("examnameid"), p("examnameid")))) old = o;
            }
            if (eq(sw, "editmarksteacher")) {
                if (old == null) return status("Marks not found");
                old.putAll(r);
                return status("Marks updated successfully");
            }
            if (old != null) old.putAll(r);
            else add("marks", null, r);
            return "Marks uploaded successfully";
        }
        List<Map<String, String>> rows = where("marks", "class", p("classdetail"), "section", p("section_value"),
                "examname", p("examdesc"), "session", p("session"), "marksid", p("marksid"));
        if (eq(sw, "checkmarks")) return out("marks", rows);
        if (eq(sw, "sendmarks")) return Store.GSON.toJson(List.of(Map.of("result", "Marks sent by SMS to " + rows.size() + " students")));
        if (eq(m, "show")) return out("marks", rows);
        return "[]";
    }

    // ---- fees ----

    /** Fee heads of a class (table feestructure: class, head, headname, amount per month, months charged). */
    private static List<Map<String, String>> heads(String cls) {
        return where("feestructure", "class", blank(cls) ? "-" : cls);
    }

    private static int charge(Map<String, String> head, List<String> months) {
        int n = 0;
        for (String m : months) if (eq(head.get("months"), "all") || ("," + head.get("months") + ",").contains("," + m + ",")) n++;
        return n * num(head.get("amount"));
    }

    private static List<Map<String, String>> receipts(String id, String session) {
        return blank(id) ? new ArrayList<>() : where("feetxn", "cdiaryid", id, "session", session);
    }

    private static List<String> paidMonths(String id, String session) {
        List<String> paid = new ArrayList<>();
        for (Map<String, String> r : receipts(id, session)) paid.addAll(months(r.getOrDefault("f-m-submitted", "")));
        return paid;
    }

    /** The legacy chart's months (feechartexem), as the quick module's: every unpaid month up to the last one named (a period sends its last month). */
    private static List<String> due(Map<String, String> s, String text) {
        List<String> months = months(text);
        if (!months.isEmpty()) months = new ArrayList<>(MONTHS.subList(0, MONTHS.indexOf(months.get(months.size() - 1)) + 1));
        months.removeAll(paidMonths(s.get("cdiaryid"), p("session")));
        return months;
    }

    private static Map<String, String> receipt(Map<String, String> s, String amount, String monthsText, String mode) {
        Map<String, String> r = new LinkedHashMap<>();
        String[][] copy = {{"Name", "name"}, {"Name", "Name"}, {"Class", "class"}, {"Class", "Class"}, {"section", "section"},
                {"Father", "f-name"}, {"Father", "f_name"}, {"Mother", "m-name"}, {"Mother", "m_name"}, {"enroll_number", "admissionno"},
                {"Contact number", "Mobile"}, {"Contact number", "contact"}, {"cdiaryid", "cdiaryid"}};
        for (String[] c : copy) r.put(c[1], s.getOrDefault(c[0], "NA"));
        r.put("date", now("dd/MM/yyyy"));
        r.put("f-amount", String.valueOf(num(amount)));
        r.put("f-m-submitted", String.join(",", months(monthsText)));
        r.put("payment-mode", blank(mode) ? "Cash" : mode);
        r.put("session", any("session"));
        add("feetxn", "feeid", r);
        r.put("fee_receipt_no", r.get("feeid"));
        return r;
    }

    /** The legacy fee record keys: the receipt plus the class's fee amounts. */
    private static Map<String, String> legacy(Map<String, String> rec, Map<String, String> s) {
        Map<String, String> r = new LinkedHashMap<>(rec);
        String[][] keys = {{"fee", "tuition_fee"}, {"trans", "transportation_fee_amount"}, {"sports", "sports_fee_amount"},
                {"activity", "activity_fee_amount"}, {"admi", "admission_fee_amount"}, {"annual", "annualfee"},
                {"regis", "registrationfee"}, {"secu", "security"}};
        for (String[] k : keys) {
            int a = 0;
            for (Map<String, String> h : heads(s.get("Class"))) if (eq(h.get("head"), k[0])) a += num(h.get("amount"));
            r.put(k[1], String.valueOf(a));
        }
        r.put("feedeclared", "Yes");
        r.putIfAbsent("dues", "0");
        r.put("late-fee-amount", String.valueOf(num(r.getOrDefault("late-fee-amount", "0"))));
        r.put("late_payment_date_start", t("info").get(0).getOrDefault("late_payment_date_start", "10"));
        return r;
    }

    private static String fee() {
        String m = p("modify");
        boolean student = eq(p("studentc"), "student");
        Map<String, String> who = student ? person() : staff();
        if (eq(m, "feechartexem")) {
            Map<String, String> s = student ? who : get("person", "cdiaryid", p("cdiaryid"));
            if (who == null || s == null) return "[]";
            List<String> months = due(s, p("fee_month"));
            Map<String, String> r = new LinkedHashMap<>();
            for (int i = 0; i < HEADS.length; i++) {
                int total = 0, paid = 0;
                for (Map<String, String> h : heads(s.get("Class"))) if (eq(h.get("head"), HEADS[i])) total += charge(h, months);
                for (Map<String, String> rec : receipts(s.get("cdiaryid"), p("session"))) {
                    if (!Collections.disjoint(months(rec.getOrDefault("f-m-submitted", "")), months)) paid += num(rec.getOrDefault("actual" + HEAD_PARAMS[i], "0"));
                }
                r.put("t_" + HEADS[i], String.valueOf(total));
                r.put("e_" + HEADS[i], "0");
                r.put("p_" + HEADS[i], String.valueOf(paid));
            }
            r.put("t_msg", "NA");
            r.put("e_msg", "NA");
            r.put("totallatefee", "0");
            return Store.GSON.toJson(List.of(r));
        }
        if (eq(m, "onlinefeetime")) {
            if (who == null) return "[]";
            Map<String, String> r = from("");
            r.put("sendmonthfeechart", String.join(",", due(who, p("sendmonthfeechart")))); // the receipt's months: those the chart charged
            r.put("status", "created");
            add("onlinetxn", "txnid", r);
            // the Atom path (updateappatom) takes the answer as the transaction id it pays under
            return Store.GSON.toJson(List.of(Map.of("responseurl", eq(p("updateapp"), "updateappatom") ? r.get("txnid")
                    : "https://www.schoolportal.example/feemanage/payment-gateway/" + code + "/?txnid=" + r.get("txnid"))));
        }
        if (who == null) return eq(m, "uploadfeeappchart") ? status(DENIED) : "[]";
        if (eq(m, "uploadfeeappchart")) {
            Map<String, String> s = get("person", "cdiaryid", p("cdiaryid"));
            if (s == null) return status("Student not found");
            Map<String, String> r = receipt(s, p("feeamount"), String.join(",", due(s, p("fee_month"))), p("paymentmode"));
            for (Map.Entry<String, String> e : p.entrySet()) if (e.getKey().startsWith("actual")) r.put(e.getKey(), e.getValue());
            r.put("cheque-number", any("paymentchequenumber"));
            r.put("cheque-bank", any("paymentchequebank"));
            r.put("late-fee-amount", p("late_fee"));
            r.put("tuition_fee", p("actualmonthlyfee"));
            r.put("due-amount", String.valueOf(Math.max(0, num(p("ttotalamount")) - num(p("feeamount")))));
            return status("Fee submitted successfully");
        }
        if (student || !blank(p("cdiaryid"))) {
            Map<String, String> s = student ? who : get("person", "cdiaryid", p("cdiaryid"));
            List<Map<String, String>> rows = new ArrayList<>();
            if (s != null) for (Map<String, String> rec : receipts(s.get("cdiaryid"), p("session"))) rows.add(legacy(rec, s));
            return out("feetxn", rows);
        }
        if (eq(m, "FeeNotSubmitted")) {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> s : where("person", "Profession", "Student", "inschool", "Yes")) {
                if (!paidMonths(s.get("cdiaryid"), "").containsAll(months(p("feemonth")))) {
                    rows.add(Map.of("Name", s.getOrDefault("Name", "NA"), "Class", s.getOrDefault("Class", "NA"), "Mobile", s.getOrDefault("Contact number", "NA")));
                }
            }
            return out("feetxn", rows);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : t("feetxn")) {
            if (eq(m, "Dues") ? num(r.getOrDefault("due-amount", "0")) > 0 : onDate(r.get("date"), p("day"), p("month"))) rows.add(r);
        }
        return out("feetxn", rows);
    }

    /** The fee chart of a student for the months asked that are not paid yet. */
    private static String chart(Map<String, String> s) {
        List<String> months = months(p("fee_month"));
        // one month alone asks for every unpaid month up to it (a quarter sends its last month), but not on the month-wise screen
        if (months.size() == 1 && !p.containsKey("quick_fee_monthly")) months = new ArrayList<>(MONTHS.subList(0, MONTHS.indexOf(months.get(0)) + 1));
        months.removeAll(paidMonths(s.get("cdiaryid"), p("session")));
        List<Map<String, String>> hs = heads(s.get("Class"));
        Map<String, String> r = new LinkedHashMap<>();
        int total = 0;
        for (int i = 1; i <= 17; i++) {
            Map<String, String> h = i <= hs.size() ? hs.get(i - 1) : null;
            int a = h == null ? 0 : charge(h, months);
            total += a;
            r.put("headname" + i, h == null ? "NA" : h.get("headname"));
            r.put("headamount" + i, String.valueOf(a));
            r.put("headamountdisc" + i, "0");
            r.put("headamountpaid" + i, "0");
            r.put("finalamount" + i, String.valueOf(a));
        }
        int dues = num(s.getOrDefault("dues", "0"));
        r.put("prevdues", String.valueOf(dues));
        r.put("prevadvance", "0");
        r.put("finalpay", String.valueOf(total + dues));
        r.put("desc2", months.isEmpty() ? "No fee due" : "Fee for " + String.join(", ", months));
        for (String k : new String[]{"transport_amount", "transport_amount_disc", "slatepayment", "daycareamount"}) r.put(k, "0");
        r.put("daycarenameapp", "NA");
        return Store.GSON.toJson(List.of(r));
    }

    private static String quickFee() {
        String task = p("task");
        if (eq(p("studentc"), "student")) {
            Map<String, String> s = person();
            if (s == null) return "[]";
            if (!p("fee_month").isEmpty()) return chart(s);
            return out("feetxn", receipts(s.get("cdiaryid"), p("session")));
        }
        if (staff() == null) return eq(task, "feecutadmin") ? status(DENIED) : "[]";
        if (eq(task, "feenextmonth")) {
            Map<String, String> s = get("person", "cdiaryid", p("cdiaryid"));
            return s == null ? "[]" : chart(s);
        }
        if (eq(task, "studentfeerecord")) return out("feetxn", receipts(p("cdiaryid"), p("session")));
        if (eq(task, "feecutadmin")) {
            Map<String, String> s = get("person", "cdiaryid", p("cdiaryid"));
            if (s == null) return status("Student not found");
            Map<String, String> r = receipt(s, p("payingamount"), p("fee_month"), "Cash");
            for (int i = 1; i <= 16; i++) {
                for (String k : new String[]{"headname", "headamount", "headamountdisc"}) if (p.containsKey(k + i)) r.put(k + i, p(k + i));
            }
            r.put("dues", String.valueOf(Math.max(0, num(p("transaction_amount")) - num(p("payingamount")))));
            return status("Fee submitted successfully");
        }
        if (eq(task, "feereportdefaulter")) {
            List<Map<String, String>> rows = new ArrayList<>();
            String upTo = months(p("month")).isEmpty() ? "March" : months(p("month")).get(0);
            for (Map<String, String> s : where("person", "Profession", "Student", "Class", p("defaulterclass"), "inschool", "Yes")) {
                int due = 0, paid = 0;
                for (Map<String, String> h : heads(s.get("Class"))) due += charge(h, MONTHS.subList(0, MONTHS.indexOf(upTo) + 1));
                for (Map<String, String> rec : receipts(s.get("cdiaryid"), p("session"))) paid += num(rec.get("f-amount"));
                if (due > paid) {
                    Map<String, String> r = new LinkedHashMap<>();
                    r.put("date", now("dd/MM/yyyy"));
                    r.put("feeid", s.get("cdiaryid"));
                    r.put("amount_to_pay", String.valueOf(due));
                    r.put("paid", String.valueOf(paid));
                    r.put("bal", String.valueOf(due - paid));
                    r.put("adm", s.getOrDefault("enroll_number", "NA"));
                    r.put("f_name", s.getOrDefault("Father", "NA"));
                    r.put("contact", s.getOrDefault("Contact number", "NA"));
                    r.put("name", s.get("Name"));
                    r.put("section", s.getOrDefault("section", "NA"));
                    r.put("class", s.getOrDefault("Class", "NA"));
                    rows.add(r);
                }
            }
            return Store.GSON.toJson(rows);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : where("feetxn", "session", p("session"), "payment-mode", p("cashchequevalue"))) {
            if (onDate(r.get("date"), p("date"), p("month"))) rows.add(r);
        }
        return out("feetxn", rows);
    }

    private static String feeInitiate() {
        if (eq(p("modify"), "update")) {
            Map<String, String> x = get("onlinetxn", "txnid", p("txnid"));
            if (x == null || person() == null) return status("Transaction not found");
            if (!p("atomresponse").isEmpty()) {
                x.put("status", p("atomresponse"));
                return status("Payment " + p("atomresponse"));
            }
            if (!eq(x.get("status"), "success")) {
                x.put("status", "success");
                receipt(get("person", "cdiaryid", x.get("cdiaryid")), x.getOrDefault("transaction_amount", x.get("feeamount")), x.getOrDefault("sendmonthfeechart", ""), "Online");
            }
            return status("Payment successful, fee submitted");
        }
        if (get("person", "cdiaryid", p("cdiaryid")) == null) return status("Student not found");
        Map<String, String> r = from("");
        r.put("status", "created");
        t("onlinetxn").removeIf(o -> !blank(p("txnid")) && eq(o.get("txnid"), p("txnid"))); // a retry on the same screen replaces its attempt
        add("onlinetxn", "txnid", r);
        r.put("value2", r.get("txnid"));
        return Store.GSON.toJson(List.of(Map.of("status", "created", "value2", r.get("txnid"),
                "response_url", "https://portal.example/feemanage/payment-gateway/" + code + "/?txnid=" + r.get("txnid"))));
    }

    // ---- homework, notices, gallery, live classes, transport, tasks, SMS, time tables ----

    private static String checkHomework() {
        Map<String, String> s = staff();
        if (s == null) return "[]";
        if (eq(p("modify"), "update")) { // homeworkchange
            Map<String, String> h = get("homework", "homeworkid", p("hwid"));
            if (h == null) return "Homework not found";
            h.put("title", p("title"));
            h.put("desc", p("desc"));
            return "Homework updated successfully";
        }
        return out("homework", where("homework", "month", p("month"), "day", p("day"), "class", p("class"), "section", p("section"),
                "by", eq(p("showtype"), "default") ? s.get("name") : ""));
    }

    private static String notice() {
        if (!eq(p("modify"), "deletetemplate")) return generic(eq(p("modify"), "showtemplate") ? "template" : "notice");
        if (staff() == null) return DENIED;
        return t("template").removeIf(r -> eq(r.get("id"), p("cdiaryid"))) ? "Template deleted successfully" : "Template not found";
    }

    private static String photo() {
        Map<String, String> s = staff();
        if (s == null) return DENIED;
        Map<String, String> r = new LinkedHashMap<>();
        r.put("albumid", p("albumid"));
        r.put("title", p("upl_title"));
        r.put("image", media(p("filedecodename") + "_" + nextId("gallery", "id"), p("filedecode"))); // each upload kept under its own name
        r.put("tagged_id", p("tagged_id"));
        r.put("tagged_names", p("tagged_names"));
        r.put("by", s.get("name"));
        r.put("date", now("dd/MM/yyyy"));
        add("gallery", "id", r);
        return "Image uploaded successfully";
    }

    /** Albums (task "album"), or the photos of an album or those a pupil is tagged in (tagged_id: the names addphotos sends). */
    private static String gallery() {
        if (eq(p("task"), "album")) return out("album", t("album"));
        List<Map<String, String>> rows = where("gallery", "albumid", p("albumid"));
        String tag = ("," + p("tagged_id") + ",").replace(" ", "");
        rows.removeIf(r -> !blank(p("tagged_id")) && !("," + r.get("tagged_id") + ",").replace(" ", "").contains(tag));
        return out("gallery", rows);
    }

    private static String liveClass() {
        Map<String, String> s = staff();
        if (s == null) return DENIED;
        Map<String, String> r = from("");
        r.put("teachername", s.get("name"));
        r.put("datetime", now("dd/MM/yyyy HH:mm"));
        for (String k : new String[]{"views", "like", "unlike", "rating"}) r.put(k, "0");
        if (blank(r.get("videourl"))) { // no link: the live-class service creates the meeting (id and password)
            String id = code + nextId("learning", "videoid");
            String pass = Long.toString(new Random().nextLong() & 0xffffffL, 36);
            r.put("videourl", "https://zoom.us/j/" + id);
            r.put("checkzurl", r.get("videourl"));
            r.put("checkzak", id);
            r.put("checkzas", pass);
            r.put("message", pass); // splashmainstuliveclass joins with the row's message as the password
        }
        add("learning", "videoid", r);
        return r.getOrDefault("linktype", "").matches("(?i)zoom.*|online class") ? "Live class created successfully" : "Uploaded successfully";
    }

    private static String transport() {
        String m = p("modify");
        if (eq(m, "vehicleshow")) {
            Map<String, String> s = person();
            Map<String, String> v = s == null ? null : get("vehicle", "vno", s.get("busno"));
            if (v == null) return "[]";
            Map<String, String> r = new LinkedHashMap<>(v);
            r.put("pickuptime", s.getOrDefault("pickuptime", "NA"));
            return out("vehicle", List.of(r));
        }
        if (eq(m, "modifytransport")) { // modifyassigntransport: a pupil's vehicle, pick-up time and today's transport
            Map<String, String> s = get("person", "cdiaryid", p("cid"));
            if (staff() == null || s == null) return DENIED;
            s.put("busno", p("vno"));
            s.put("pickuptime", p("picktime"));
            s.put("transport", p("todaytrans"));
            return "Transport updated successfully";
        }
        Map<String, String> who = eq(m, "show") ? person() : staff();
        if (who == null || blank(p("vno"))) return "[]";
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> s : where("person", "Profession", "Student", "busno", p("vno"))) {
            if (!eq(s.get("busno"), p("vno"))) continue;
            Map<String, String> r = new LinkedHashMap<>();
            r.put("classdetail", s.getOrDefault("Class", "NA"));
            r.put("address", s.getOrDefault("Address", "NA"));
            r.put("name", s.get("Name"));
            r.put("contactnum", s.getOrDefault("Contact number", "NA"));
            r.put("pickuptime", s.getOrDefault("pickuptime", "NA"));
            r.put("busid", s.get("cdiaryid"));
            r.put("vno", s.get("busno"));
            r.put("todaytrans", s.getOrDefault("transport", "NA"));
            rows.add(r);
        }
        return out("busstudent", rows);
    }

    private static String multitask() {
        String task = p("task"), m = p("modify");
        Map<String, String> s = staff();
        String table = eq(task, "expenditure") ? "expense" : eq(task, "date_sheet") ? "datesheet" : eq(task, "leaveapply") ? "leave"
                : eq(task, "gatepass") ? "visitor" : task;
        String id = eq(table, "expense") ? "expenseid" : eq(table, "leave") ? "leaveid" : eq(table, "visitor") ? "receptionid" : "id";
        boolean list = eq(m, "show") || eq(m, "showstudent");
        boolean gate = eq(table, "visitor") && (eq(p("staffc"), "Guard") || eq(p("staffc"), "Reception"));
        if (s == null && (list || gate || eq(table, "leave"))) s = gate ? guard() : person(); // a guard's or reception's visitors, a student's date sheet or leave
        if (s == null) return list ? "[]" : DENIED;
        if (eq(m, "create")) {
            Map<String, String> r = from("");
            r.putIfAbsent("date", now("dd/MM/yyyy"));
            r.put(eq(table, "leave") ? "todaydatetime" : "addedby", eq(table, "leave") ? now("dd/MM/yyyy HH:mm") : s.get("name"));
            if (eq(table, "leave")) r.putIfAbsent("approverejectstatus", "Pending");
            if (eq(table, "visitor")) r.putIfAbsent("timein", now("dd/MM/yyyy HH:mm"));
            add(table, id, r);
            return eq(table, "expense") ? "Expense added successfully" : eq(table, "datesheet") ? "Date sheet created successfully" : "Record added successfully";
        }
        if (eq(table, "leave") && list) {
            boolean students = eq(m, "showstudent");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> r : where("leave", "session", p("session"), "teacherclass", students ? "" : p("teacherclass"))) {
                boolean isStudent = eq(r.get("profession"), "Student");
                if (students == isStudent && (!students || eq(s.get("assign_class"), "Admin") || eq(r.get("teacherclass"), s.get("assign_class")))) rows.add(r);
            }
            return out("leave", rows);
        }
        if (eq(table, "visitor") && list) {
            Map<String, String> one = eq(p("visitorid"), "checkall") ? null : get("visitor", "receptionid", p("visitorid"));
            return one != null ? out("visitor", List.of(one)) : out("visitor", where("visitor", "vmobile", p("vmobile")));
        }
        if (list) return generic(table);
        Map<String, String> r = get(table, id, any(id, "visitorid", "leaveid", "id"));
        if (eq(m, "delete")) return r != null && t(table).remove(r) ? "Record deleted successfully" : "Record not found";
        if (r == null) return eq(table, "leave") ? status("Record not found") : "Record not found";
        if (eq(table, "leave")) {
            r.put("approverejectstatus", p("taskstatus"));
            r.put("approveby", s.get("name"));
            r.put("approvewhen", now("dd/MM/yyyy HH:mm"));
            return status("Leave " + p("taskstatus"));
        }
        if (eq(m, "exit")) {
            r.put("timeout", now("dd/MM/yyyy HH:mm"));
            return "Exit successfully";
        }
        if (!p("studentimage").isEmpty()) {
            r.put(eq(p("studentimagechange"), "studentimagechange") ? "simage" : "sidimage", media(p("studentimagename"), p("studentimage")));
        }
        Map<String, String> pupil = get("person", "cdiaryid", p("halfdayid")); // the pupil the visitor takes along
        if (pupil != null) {
            r.put("sname", pupil.get("Name"));
            r.put("sclass", pupil.get("Class"));
        }
        return "Record updated successfully";
    }

    private static String sms() {
        if (staff() == null) return eq(p("modify"), "show") ? "[]" : DENIED;
        if (eq(p("modify"), "show")) return out("sms", t("sms"));
        if (t("sms").isEmpty()) t("sms").add(new LinkedHashMap<>());
        t("sms").get(0).putAll(from("status=sms-function,noticestatus=sms-notice,homeworkstatus=sms-homework,birthday=sms-birthday,"
                + "smsline=sms-line,visitorstatus=sms-visitor,admissionno=sms-admission,smsnumbersend=sms-number,"
                + "attensmsnumber=atten-sms-number,firstuser=sms-user1,firstpassword=sms-pass1,seconduser=sms-user2,"
                + "secondpassword=sms-pass2,notifiname=sms-notify,schoolname=sms-school"));
        return "SMS settings updated successfully";
    }

    private static String timetable() {
        Map<String, String> s = person();
        if (s == null && staff() != null) return timetableStaff();
        if (s == null) return "[]";
        return out("timetable", where("timetable", "class", any("school_class", "Class"), "section", p("section")));
    }

    /** Staff: modify=create sets one period (day, period) of a class's grid, making the grid when new; else the class's grids. */
    private static String timetableStaff() {
        if (!eq(p("modify"), "create")) return out("timetable", where("timetable", "class", p("school_class"), "section", p("section")));
        if (blank(p("school_class")) || !p("day").matches("[1-7]") || !p("period").matches("[1-9]")) return "Please enter class, day and period";
        Map<String, String> r = null;
        for (Map<String, String> g : t("timetable")) if (eq(g.get("class"), p("school_class")) && eq(g.get("section"), p("section"))) r = g;
        if (r == null) r = add("timetable", "timetableid", new LinkedHashMap<>(Map.of("class", p("school_class"), "section", p("section"))));
        String cell = p("day") + p("period");
        r.put("subject" + cell, p("subject"));
        r.put("teacher" + cell, p("teacher"));
        r.put("teacherid" + cell, p("teacherid"));
        if (!p("time").isEmpty()) r.put("time" + p("period"), p("time"));
        return "Time table updated successfully";
    }

    // ---- online exam; online learning (literal hosts, school from "schoolcode") ----

    private static String exam() {
        String task = p("task");
        if (eq(task, "startexam")) {
            Map<String, String> e = get("onlineexam", "examcode", p("examcode"));
            if (e == null || !eq(e.get("startexam"), "Yes")) return "[]";
            List<Map<String, String>> qs = new ArrayList<>();
            for (Map<String, String> q : where("question", "examcode", p("examcode"))) qs.add(new LinkedHashMap<>(q));
            if (eq(p("questionshuffle"), "Yes")) Collections.shuffle(qs, new Random(p("randomvalue").hashCode()));
            for (int i = 0; i < qs.size(); i++) qs.get(i).put("s_no", String.valueOf(i + 1));
            return out("question", qs);
        }
        if (eq(task, "submitexam") || eq(task, "examuploadimage")) {
            Map<String, String> r = null;
            for (Map<String, String> o : where("examresult", "cdiaryid", p("cdiaryid"), "examcode", p("examcode"))) {
                if (eq(o.get("cdiaryid"), p("cdiaryid")) && eq(o.get("randomvalue"), p("randomvalue"))) r = o;
            }
            if (r == null) r = add("examresult", "id", new LinkedHashMap<>(Map.of("cdiaryid", p("cdiaryid"), "examcode", p("examcode"),
                    "randomvalue", p("randomvalue"), "date", now("dd/MM/yyyy HH:mm"))));
            if (eq(task, "examuploadimage")) {
                String url = media(p("filedecodename"), p("filedecode"));
                r.put("images", blank(r.get("images")) ? url : r.get("images") + "," + url);
                return status("Image uploaded successfully");
            }
            for (String k : new String[]{"name", "mobile", "correctcount", "totalmark", "answer"}) r.put(k, p(k));
            return status("Yes"); // the players take "Yes" as submitted (ResultActivityPassage)
        }
        if (eq(p("studentc"), "Student") || eq(task, "examresult")) {
            Map<String, String> s = person();
            if (s == null) return "[]";
            if (eq(task, "showexamformat")) return out("onlineexam", where("onlineexam", "examclass", s.get("Class"), "startexam", "Yes"));
            List<Map<String, String>> rows = new ArrayList<>(); // the pupil's submitted exams, with the exam's details
            for (Map<String, String> r : where("examresult", "cdiaryid", s.get("cdiaryid"))) {
                Map<String, String> e = st.full("onlineexam", get("onlineexam", "examcode", r.get("examcode")));
                Map<String, String> row = new LinkedHashMap<>(st.full("examresult", r));
                for (String k : new String[]{"examclass", "examsubject", "endexamtime"}) row.put(k, e.get(k));
                rows.add(row);
            }
            return Store.GSON.toJson(rows);
        }
        if (staff() == null) return "[]";
        switch (task) {
            case "showexamformat":
                return out("onlineexam", where("onlineexam", "examsubject", p("examsubject"), "examclass", p("examclass")));
            case "showquestions":
                return out("question", where("question", "examcode", p("examcode")));
            case "addquestions": {
                Map<String, String> q = from("examid=examcode");
                q.remove("schoolcode");
                q.putIfAbsent("question_image", "NA");
                add("question", "id", q);
                return status("Question added successfully");
            }
            case "deletequestion":
                return status(t("question").removeIf(r -> eq(r.get("id"), p("questionid"))) ? "Question deleted successfully" : "Question not found");
            case "deletestudentexam":
                return status(t("examresult").removeIf(r -> eq(r.get("id"), p("questionid"))) ? "Record deleted successfully" : "Record not found");
            case "showstudentexam": { // studenteexamrecord: the attempts at one exam, with the pupil's class and the exam's marks
                List<Map<String, String>> rows = new ArrayList<>();
                Map<String, String> e = st.full("onlineexam", get("onlineexam", "examcode", p("examcode")));
                for (Map<String, String> r : where("examresult", "examcode", p("examcode"))) {
                    if (!eq(r.get("examcode"), p("examcode"))) continue;
                    Map<String, String> s = st.full("person", get("person", "cdiaryid", r.get("cdiaryid")));
                    Map<String, String> row = new LinkedHashMap<>(st.full("examresult", r));
                    row.put("classdetail", s.get("Class"));
                    row.put("section", s.get("section"));
                    row.put("exammarks", e.get("exammarks"));
                    row.put("uploadimage", e.get("uploadimage"));
                    row.put("imagecount", String.valueOf(blank(r.get("images")) ? 0 : r.get("images").split(",").length));
                    rows.add(row);
                }
                return Store.GSON.toJson(rows);
            }
            case "editstudentexam": { // editonlineexammarks
                Map<String, String> r = get("examresult", "id", p("studentexamid"));
                if (r == null) return status("Record not found");
                r.put("correctcount", p("marks"));
                return status("Marks updated successfully");
            }
            case "showexamimage": { // checkexamimage: the answer-sheet photos of a pupil's attempts
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> r : where("examresult", "examcode", p("examcode"), "cdiaryid", p("cdiaryid"))) {
                    if (!blank(r.get("images"))) for (String u : r.get("images").split(",")) rows.add(Map.of("image", u));
                }
                return Store.GSON.toJson(rows);
            }
            case "createexamformat": { // eexamformat: a new online exam, listed by showonlineexamformatlist
                Map<String, String> e = from("");
                e.remove("schoolcode");
                e.remove("cdiaryid");
                e.put("examcode", "EX" + code + nextId("onlineexam", "examformatid"));
                e.put("createdby", staff().get("name"));
                e.put("entrydate", now("dd/MM/yyyy"));
                add("onlineexam", "examformatid", e);
                return status("Exam created, code " + e.get("examcode"));
            }
            case "startexamchange": {
                Map<String, String> e = get("onlineexam", "examformatid", p("examid"));
                if (e == null) e = get("onlineexam", "examcode", p("examid"));
                if (e == null) return status("No");
                e.put("startexam", p("startexam"));
                return status("Yes"); // CustomListAdapterShowExamCode reads "Yes" as changed
            }
            default:
                return "[]";
        }
    }

    private static String learning() {
        String task = p("task");
        if (eq(task, "viewedby")) {
            Map<String, String> r = new LinkedHashMap<>();
            for (String k : new String[]{"videoid", "studentname", "studentid", "uploaddetails"}) r.put(k, p(k));
            r.put("todaydatetime", now("dd/MM/yyyy HH:mm"));
            add("viewedby", null, r);
            return "Attendance marked successfully";
        }
        if (eq(task, "viewedlist")) {
            if (staff() == null) return "[]";
            return out("viewedby", blank(p("videoid")) ? List.of() : where("viewedby", "videoid", p("videoid")));
        }
        if (eq(task, "view")) {
            for (Map<String, String> r : allLearning()) {
                if (eq(r.get("videoid"), p("videoid"))) r.put("views", String.valueOf(num(r.getOrDefault("views", "0")) + 1));
            }
            return "View counted";
        }
        if (eq(task, "commentdelete")) {
            Map<String, String> r = get("learning", "videoid", p("videoid"));
            String n = eq(p("commentdeletevalue"), "comment2") ? "2" : "";
            if (r == null || !eq(r.get("studentid" + n), p("studentid"))) return "Comment not found";
            for (String k : new String[]{"comment", "studentname", "studentid", "studentclass", "commentdatetime", "profession"}) r.put(k + n, "NA");
            return "Comment deleted successfully";
        }
        if (eq(task, "comment")) { // addcomment: the first free of a lesson's two comment places, else the older one
            Map<String, String> r = get("learning", "videoid", p("videoid"));
            if (r == null || person() == null) return "Comment not added";
            String n = blank(r.get("studentid")) ? "" : blank(r.get("studentid2")) ? "2" : "";
            for (String k : new String[]{"comment", "studentname", "studentid", "studentclass", "profession"}) r.put(k + n, p(k));
            r.put("commentdatetime" + n, now("dd/MM/yyyy HH:mm"));
            return "Comment added successfully";
        }
        boolean live = task.startsWith("zoomclassvideo");
        if (eq(task, "zoomclassvideostaff") && staff() == null || eq(task, "zoomclassvideo") && person() == null) return "[]";
        List<Map<String, String>> rows = new ArrayList<>();
        boolean pub = db == null || eq(p("publicprivate"), "Public");
        for (Map<String, String> r : pub ? allLearning() : t("learning")) {
            boolean isLive = r.getOrDefault("linktype", "").matches("(?i)zoom.*|online class"); // padhebharat_live posts "ZoomLive"
            if (live ? !isLive : !blank(p("linktype")) && !eq(r.get("linktype"), p("linktype"))) continue;
            if (pub && !eq(r.get("publicprivate"), "Public")) continue;
            boolean ok = true;
            for (String k : new String[]{"classdetail", "subject", "topic", "medium", "teachername"}) {
                if (!blank(p(k)) && !eq(r.get(k), p(k))) ok = false;
            }
            if (ok && live && !(p.containsKey("month") && p.containsKey("datetime"))) { // splashmainstuliveclass's search (a month or a date)
                r = new LinkedHashMap<>(r); // lists the live classes as the kind it keeps
                r.put("linktype", "Online Class");
            }
            if (ok) rows.add(r);
        }
        return out("learning", rows);
    }

    private static List<Map<String, String>> allLearning() {
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, List<Map<String, String>>> s : st.schools.values()) all.addAll(s.getOrDefault("learning", List.of()));
        return all;
    }
}
