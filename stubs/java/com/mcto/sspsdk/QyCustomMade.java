// Stand-in for the QY ad SDK (com.mcto.sspsdk): the host's answers to the SDK's privacy questions;
// each default lets the SDK decide.
package com.mcto.sspsdk;

public class QyCustomMade {
    public boolean canListeningBackground() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public String getPersonalAdSwitch() {
        return "0";
    }

    public QyLocation getQyLocation() {
        return null;
    }

    public String getOaid() {
        return "";
    }
}
