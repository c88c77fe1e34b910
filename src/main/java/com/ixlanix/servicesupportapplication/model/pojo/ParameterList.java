/*
 * Plain data holder for a named parameter with activity and date metadata. It also holds a list of
 * ParameterType entries, each an id paired with a description. Instances can start empty through
 * the no-arg constructor and be filled by setters, or be built in one step with the full
 * constructor. Unlike DiagramList, neither class implements Serializable.
 */
package com.ixlanix.servicesupportapplication.model.pojo;

import java.util.ArrayList;
import java.util.List;

public class ParameterList {
    private String parameterName;
    private String createDate;
    private String lastUpdated;
    private boolean isActive;
    /**
     * Starts as an empty ArrayList, so an instance built with the no-arg constructor returns an
     * empty list rather than null. The setter or the full constructor can still replace it with
     * null.
     */
    private List<ParameterType> type = new ArrayList<>();

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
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

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public List<ParameterType> getType() {
        return type;
    }

    public void setType(List<ParameterType> type) {
        this.type = type;
    }

    /**
     * Leaves the string fields null and isActive false, and keeps the empty type list.
     */
    public ParameterList() {
    }

    @Override
    public String toString() {
        return "ParameterList{" +
                "parameterName='" + parameterName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", lastUpdated='" + lastUpdated + '\'' +
                ", isActive=" + isActive +
                ", type=" + type +
                '}';
    }

    /**
     * Immutable only by convention: setters allow both fields to be changed after construction,
     * and there is no no-arg constructor.
     */
    public static class ParameterType {
        private String id;
        private String description;

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            // The description is printed under the label title, so search log output for title=
            // instead of description=.
            return "ParameterType{" +
                    "id='" + id + '\'' +
                    ", title='" + description + '\'' +
                    '}';
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ParameterType(String id, String description) {
            this.id = id;
            this.description = description;
        }
    }


    /**
     * Stores the given list itself in place of the default empty list; passing null here makes
     * getType return null.
     */
    public ParameterList(String parameterName, String createDate, String lastUpdated, boolean isActive, List<ParameterType> type) {
        this.parameterName = parameterName;
        this.createDate = createDate;
        this.lastUpdated = lastUpdated;
        this.isActive = isActive;
        this.type = type;
    }
}
