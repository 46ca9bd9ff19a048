/*
 * Holds one expense record for display as private String fields, each with a getter and a setter,
 * and no logic.
 */
package weldetor.schoolerp.jyotipublicschool;

/**
 * One expense record as shown in the expense list.
 * Plain String holder; a field not set reads back as null.
 */
public class iwedCastExpenShow {
    /**
     * amount and paymentleft are text and neither is derived from the other, so amount '500' with
     * paymentleft '200' is kept as given, and any sum needs parsing.
     */
    private String amount;
    /**
     * bank and chequenumber are separate from mode; the setter for one never clears the others.
     */
    private String bank;
    private String chequenumber;
    private String mode;
    private String name;
    private String paymentleft;
    private String reason;
    private String time;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getBank() { return bank; }
    public void setBank(String bank) { this.bank = bank; }
    public String getChequenumber() { return chequenumber; }
    public void setChequenumber(String chequenumber) { this.chequenumber = chequenumber; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPaymentleft() { return paymentleft; }
    public void setPaymentleft(String paymentleft) { this.paymentleft = paymentleft; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
