/*
 * ORMLite entity for stored star categories. Each field maps to a column of the same name, and id
 * is the primary key, so there is at most one row per id.
 */
package com.sollemex.sixsix.model.Table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stored star category keyed by id (v3/artist/tag?type=common). level and size are kept as text.
 */
@DatabaseTable(tableName = "ClassifyCommon")
public class ClassifyCommon {

    /**
     * There are no setters, so values come in only by reflection, for example when ORMLite reads a
     * row.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "desc")
    private String desc;

    @DatabaseField(columnName = "banner")
    private String banner;

    /**
     * Because level and size are text, sorting by them is textual: "10" comes before "9".
     */
    @DatabaseField(columnName = "level")
    private String level;

    @DatabaseField(columnName = "size")
    private String size;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getBanner() {
        return banner;
    }

    public String getLevel() {
        return level;
    }

    public String getSize() {
        return size;
    }
}
