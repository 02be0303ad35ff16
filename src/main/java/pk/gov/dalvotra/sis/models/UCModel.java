/*
 * Holds a union council as two plain text values, number and name, each read and written through
 * its own getter and setter.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A union council: its number and name.
 */
public class UCModel {

    private String ucNumber;
    private String ucName;

    public String getUcNumber() {
        return ucNumber;
    }

    public void setUcNumber(String ucNumber) {
        this.ucNumber = ucNumber;
    }

    public String getUcName() {
        return ucName;
    }

    public void setUcName(String ucName) {
        this.ucName = ucName;
    }
}
