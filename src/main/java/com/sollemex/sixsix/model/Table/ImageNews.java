/*
 * Maps one row of the ImageNews table, keyed by id, with title, source, cover and upload time kept
 * as text. It also carries a list of ImagesIn entries. That list has no column and is not written
 * or read with the row, so it is null after a load until setImages is called. Under Java
 * serialization the list travels with the object, since ImagesIn is Serializable too.
 */
package com.sollemex.sixsix.model.Table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "ImageNews")
public class ImageNews implements Serializable {

    public final static String TABLE_NAME = "ImageNews";

    /**
     * Column names here are camelCase, unlike the snake_case used by the other tables in this
     * package.
     */
    public final static String TITLE = "title";
    public final static String ID = "id";
    public final static String SPECIAL_ID = "specialId";
    /**
     * SOURSE and SOURSE_NAME are the constant names, but their values are "source" and
     * "sourceName", which are the columns actually used.
     */
    public final static String SOURSE = "source";
    public final static String SOURSE_NAME = "sourceName";
    public final static String COVER_IMAGE = "coverImage";
    public static final String COVER_ID = "coverId";
    public static final String UPLOAD_TIME = "uploadTime";

    @DatabaseField(columnName = "title")
    private String title;

    /**
     * Primary key, so saving another object with the same id targets the same row.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;

    @DatabaseField(columnName = "specialId")
    private String specialId;

    @DatabaseField(columnName = "source")
    private String source;

    @DatabaseField(columnName = "sourceName")
    private String sourceName;

    @DatabaseField(columnName = "coverImage")
    private String coverImage;

    @DatabaseField(columnName = "coverId")
    private String coverId;

    /**
     * Stored as text, so comparing or ordering by it goes by characters, not by time.
     */
    @DatabaseField(columnName = "uploadTime")
    private String uploadTime;

    /**
     * Has no DatabaseField, so it exists only in memory and a loaded object has it null.
     */
    private List<ImagesIn> images;

    public String getCoverId() {
        return coverId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getId() {
        return id;
    }

    public List<ImagesIn> getImages() {
        return images;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getTitle() {
        return title;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getImages.
     */
    public void setImages(List<ImagesIn> images) {
        this.images = images;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
