/*
 * Plain holder for disclaimer text: a legal title and description, a safety title and description,
 * and create and last-updated dates. All six values are Strings set once through the constructor
 * or later through setters. Nothing is validated or parsed.
 */
package com.ixlanix.servicesupportapplication.model.pojo;

/**
 * There is no no-arg constructor and no toString, so every instance must be given all six values
 * up front, and printing it shows only the default object identity.
 */
public class ReadCompleteDisclaimer {

    private String createDate;
    private String lastUpdated;
    private String legalTitle;
    private String legalDescription;
    private String safetyTitle;
    private String safetyDescription;

    /**
     * All six parameters are Strings, so the compiler cannot catch swapped arguments. The order is
     * dates, then legal pair, then safety pair.
     */
    public ReadCompleteDisclaimer(String createDate, String lastUpdated, String legalTitle, String legalDescription, String safetyTitle, String safetyDescription) {
        this.createDate = createDate;
        this.lastUpdated = lastUpdated;
        this.legalTitle = legalTitle;
        this.legalDescription = legalDescription;
        this.safetyTitle = safetyTitle;
        this.safetyDescription = safetyDescription;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getLegalTitle() {
        return legalTitle;
    }

    public void setLegalTitle(String legalTitle) {
        this.legalTitle = legalTitle;
    }

    public String getLegalDescription() {
        return legalDescription;
    }

    public void setLegalDescription(String legalDescription) {
        this.legalDescription = legalDescription;
    }

    public String getSafetyTitle() {
        return safetyTitle;
    }

    public void setSafetyTitle(String safetyTitle) {
        this.safetyTitle = safetyTitle;
    }

    public String getSafetyDescription() {
        return safetyDescription;
    }

    public void setSafetyDescription(String safetyDescription) {
        this.safetyDescription = safetyDescription;
    }
}
