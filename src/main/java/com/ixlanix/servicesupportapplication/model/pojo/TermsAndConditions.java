package com.ixlanix.servicesupportapplication.model.pojo;

/**
 * The terms as a title and an HTML description.
 */
public class TermsAndConditions {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
