package com.ixlanix.servicesupportapplication.model.pojo;

/**
 * A common issue shown by its title.
 */
public class CommonIssues {

    private String title;

    public String getTitle() {
        return title;
    }
}
