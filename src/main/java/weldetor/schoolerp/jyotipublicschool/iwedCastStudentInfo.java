/*
 * Keeps one student's profile as eight String properties, each with a getter and setter that store
 * and return the value unchanged. Nothing is validated, so contact and image are just text.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * One student profile row (name, class, parents, contact, address, photo URL).
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastStudentInfo {
    private String address;
    /**
     * Spelled in lower case here, so the accessors are getClassdetail and setClassdetail, unlike
     * getClassDetail in iwedCastNotice.
     */
    private String classdetail;
    private String contact;
    private String father;
    private String image;
    private String message;
    private String mother;
    private String name;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getClassdetail() { return classdetail; }
    public void setClassdetail(String classdetail) { this.classdetail = classdetail; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getFather() { return father; }
    public void setFather(String father) { this.father = father; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMother() { return mother; }
    public void setMother(String mother) { this.mother = mother; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
