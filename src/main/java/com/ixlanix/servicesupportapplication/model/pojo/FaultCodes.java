package com.ixlanix.servicesupportapplication.model.pojo;

/**
 * One fault code with its title and HTML description. It travels between screens as Gson JSON,
 * so it needs no Serializable support.
 */
public class FaultCodes {

    private String codeId;
    private String title;
    private String description;
    private boolean isActive;

    public String getCodeId() {
        return codeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isActive() {
        return isActive;
    }
}
