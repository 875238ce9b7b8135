/*
 * Describes one version record as a Serializable bean of seven strings: id, version id, type,
 * content, URL, update date and state. updateDate and versionState are strings too, so any
 * ordering done on them is a text comparison unless the caller parses them first; as text, "10"
 * sorts before "9". No serialVersionUID is declared, so changing a field breaks reading back
 * earlier serialized instances.
 */
package com.sollemex.sixsix.model.Entity;

import java.io.Serializable;

public class Version implements Serializable {

    /**
     * id and versionId are separate strings, and nothing here links one to the other.
     */
    private String id;
    private String versionId;
    private String versionType;
    private String versionContent;
    private String versionUrl;
    private String updateDate;
    private String versionState;

    public String getId() {
        return id;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getVersionState() {
        return versionState;
    }

    public String getVersionType() {
        return versionType;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setVersionState(String versionState) {
        this.versionState = versionState;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
