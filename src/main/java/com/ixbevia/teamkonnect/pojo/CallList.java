/*
 * A mutable bean for one video assist call row, with every field a String that the no-argument
 * constructor leaves null until its setter runs. The three timestamps are stored as text, with no
 * parsing and no check that they come in order.
 */
package com.ixbevia.teamkonnect.pojo;

/**
 * One row of the video assist call list: the call, its title, when it was established, connected
 * and ended, and its status text.
 */
public class CallList {

    private String CallID;
    private String CallTitle;
    private String CallEstablishedOn;
    private String CallConnectedOn;
    private String CallEndedOn;
    /**
     * Kept as text exactly as set; nothing maps it to a fixed set of states.
     */
    private String CallStatusTxt;

    public CallList() {
    }

    public String getCallID() {
        return CallID;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public String getCallTitle() {
        return CallTitle;
    }

    public void setCallTitle(String callTitle) {
        CallTitle = callTitle;
    }

    public String getCallEstablishedOn() {
        return CallEstablishedOn;
    }

    public void setCallEstablishedOn(String callEstablishedOn) {
        CallEstablishedOn = callEstablishedOn;
    }

    public void setCallConnectedOn(String callConnectedOn) {
        CallConnectedOn = callConnectedOn;
    }

    public void setCallEndedOn(String callEndedOn) {
        CallEndedOn = callEndedOn;
    }

    public String getCallStatusTxt() {
        return CallStatusTxt;
    }

    public void setCallStatusTxt(String callStatusTxt) {
        CallStatusTxt = callStatusTxt;
    }
}
