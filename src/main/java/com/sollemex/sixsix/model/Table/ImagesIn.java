/*
 * Maps one row of the ImagesIn table, keyed by id, holding one image's text content, image id,
 * URL, sort value and topic_id, all as text. ImageNews can hold a list of these objects in memory.
 */
package com.sollemex.sixsix.model.Table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ImagesIn")
public class ImagesIn implements Serializable {

    public final static String TABLE_NAME = "ImagesIn";

    public final static String ID = "id";
    /**
     * sort is stored as text, so ordering by it compares characters: "10" sorts before "2".
     */
    public final static String SORT = "sort";
    public final static String CONTENT = "content";
    public static final String TOPIC_ID = "topic_id";
    public final static String IMAGE_URL = "imageUrl";
    public static final String IMAGE_ID = "imageId";

    @DatabaseField(columnName = "content")
    private String content;

    /**
     * Primary key, so entries are unique by id, not by imageId.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;

    @DatabaseField(columnName = "imageId")
    private String imageId;

    @DatabaseField(columnName = "imageUrl")
    private String imageUrl;

    /**
     * Text like the rest, so any numeric order has to be derived by parsing the value.
     */
    @DatabaseField(columnName = "sort")
    private String sort;

    /**
     * Not a key, so many entries can share one topic_id.
     */
    @DatabaseField(columnName = "topic_id")
    private String topic_id;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSort() {
        return sort;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
