/*
 * Serializable data holder for a titled group of diagram entries. It keeps activity and date
 * metadata, an icon reference and a description, along with a list of nested Diagram items. Each
 * Diagram carries a short subtitle, an image reference and a full title. Neither class validates
 * or parses its values: dates and image or icon references are kept as plain strings, exactly as
 * supplied.
 */
package com.ixlanix.servicesupportapplication.model.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so the Diagram elements must be serializable too, and so must the List
 * implementation stored in diagramArrayList. Otherwise Java serialization fails with
 * NotSerializableException.
 */
public class DiagramList implements Serializable {

    private boolean isActive;
    private String createDate;
    private String lastUpdated;
    private String diagramTitle;
    private String diagramIcon;
    private String description;
    /**
     * Stored by reference: the constructor, getter and setter all pass the same List object, so
     * changes made through any holder show up everywhere.
     */
    private List<Diagram> diagramArrayList;

    /**
     * The parameter order differs from the field order: the diagram list comes before description,
     * so two adjacent String arguments can be swapped without the compiler noticing.
     */
    public DiagramList(boolean isActive, String createDate, String lastUpdated, String diagramTitle, String diagramIcon, List<Diagram> diagramArrayList, String description) {
        this.isActive = isActive;
        this.createDate = createDate;
        this.lastUpdated = lastUpdated;
        this.diagramTitle = diagramTitle;
        this.diagramIcon = diagramIcon;
        this.diagramArrayList = diagramArrayList;
        this.description = description;
    }

    /**
     * Static nested type, so instances can be created and serialized without an enclosing
     * DiagramList.
     */
    public static class Diagram implements Serializable {

        private String diagramSubTitle;
        private String diagramSubImage;
        private String diagramSubFullTitle;

        public String getDiagramSubTitle() {
            return diagramSubTitle;
        }

        @Override
        public String toString() {
            // Prints all three fields, with null values shown as the text null.
            return "Diagram{" +
                    "diagramSubTitle='" + diagramSubTitle + '\'' +
                    ", diagramSubImage='" + diagramSubImage + '\'' +
                    ", diagramSubFullTitle='" + diagramSubFullTitle + '\'' +
                    '}';
        }

        /**
         * The only constructor, so each Diagram must be given all three values, any of which may
         * be null.
         */
        public Diagram(String diagramSubTitle, String diagramSubImage, String diagramSubFullTitle) {
            this.diagramSubTitle = diagramSubTitle;
            this.diagramSubImage = diagramSubImage;
            this.diagramSubFullTitle = diagramSubFullTitle;
        }

        public void setDiagramSubTitle(String diagramSubTitle) {
            this.diagramSubTitle = diagramSubTitle;
        }

        public String getDiagramSubImage() {
            return diagramSubImage;
        }

        public void setDiagramSubImage(String diagramSubImage) {
            this.diagramSubImage = diagramSubImage;
        }

        public String getDiagramSubFullTitle() {
            return diagramSubFullTitle;
        }

        public void setDiagramSubFullTitle(String diagramSubFullTitle) {
            this.diagramSubFullTitle = diagramSubFullTitle;
        }
    }

    /**
     * Getter and setter follow the boolean bean naming isActive/setActive instead of mirroring the
     * field name.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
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

    public String getDiagramTitle() {
        return diagramTitle;
    }

    public void setDiagramTitle(String diagramTitle) {
        this.diagramTitle = diagramTitle;
    }

    public String getDiagramIcon() {
        return diagramIcon;
    }

    public void setDiagramIcon(String diagramIcon) {
        this.diagramIcon = diagramIcon;
    }

    public List<Diagram> getDiagramArrayList() {
        return diagramArrayList;
    }

    public void setDiagramArrayList(List<Diagram> diagramArrayList) {
        this.diagramArrayList = diagramArrayList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Omits description, so two instances that differ only in description print the same.
     */
    @Override
    public String toString() {
        return "DiagramList{" +
                "isActive=" + isActive +
                ", createDate='" + createDate + '\'' +
                ", lastUpdated='" + lastUpdated + '\'' +
                ", diagramTitle='" + diagramTitle + '\'' +
                ", diagramIcon='" + diagramIcon + '\'' +
                ", diagramArrayList=" + diagramArrayList +
                '}';
    }



}
