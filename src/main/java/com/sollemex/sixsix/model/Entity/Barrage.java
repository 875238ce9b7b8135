/*
 * Maps one barrage message to the ORMLite table named by TABLE_NAME. The column-name constants are
 * the same strings used in the @DatabaseField annotations, so queries can refer to columns through
 * them. position and source carry no @DatabaseField, so they live only in memory and read as 0 on
 * objects loaded from the table. The BARRAGE_* ints are the values meant for source.
 */
package com.sollemex.sixsix.model.Entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 弹幕
 */
@DatabaseTable(tableName = Barrage.TABLE_NAME)
public class Barrage {

    public static final String TABLE_NAME = "Barrage";//表

    public static final String ID = "id";//序号
    public static final String UID = "uid";//用户的Uid
    public static final String IMAGE_ID = "imageId";//图的Id
    /**
     * The column names keep the field spelling with its capital letters, so queries must match
     * that case.
     */
    public static final String X_AXIS = "XAxis";
    public static final String Y_LINE = "YLine";
    public static final String CONTENT = "content";//内容

    public static final int BARRAGE_NEWS = 1;//最新弹幕列表
    public static final int BARRAGE_THREE = 2;//关注里面的三种弹幕

    public static final int BARRAGE_SEVEN = 3;//关注里面的七种
    public static final int BARRAGE_FOLLOW = 4;//关注弹幕

    public static final int BARRAGE_ALL = 5;//列表里面的全部弹幕
    public static final int BARRAGE_SINGLE = 6;
    public static final int BARRAGE_GIRL_PUSH = 7;//美女详情弹幕的推送
    public static final int BARRAGE_NEWS_ATLAS = 8;//最新图集列表
    public static final int BARRAGE_FIND_DETAIL = 9;//发现详情

    /**
     * id = true makes this the primary key without generating it, so callers set it before saving,
     * and ids must be unique in the table.
     */
    @DatabaseField(id = true,columnName = ID)
    private String id;//弹幕的唯一id
    @DatabaseField(columnName = UID)
    private String uid;//发布人的id

    @DatabaseField(columnName = IMAGE_ID)
    private String imageId;//关联的图的Id

    /**
     * Neither this nor source is annotated, so neither is stored.
     */
    private int position;//关联的位置
    private int source;//弹幕的来源

    /**
     * Both coordinates are stored as strings, so any arithmetic on them needs parsing first.
     */
    @DatabaseField(columnName = X_AXIS)
    private String XAxis;//横坐标
    @DatabaseField(columnName = Y_LINE)
    private String YLine;//纵坐标
    @DatabaseField(columnName = CONTENT)
    private String content;//弹幕的文字
    public String getContent() {
        return content;
    }
    public String getId() {
        return id;
    }
    public String getImageId() {
        return imageId;
    }
    public int getPosition() {
        return position;
    }
    public int getSource() {
        return source;
    }
    public String getUid() {
        return uid;
    }
    public String getXAxis() {
        return XAxis;
    }
    public String getYLine() {
        return YLine;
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
    public void setPosition(int position) {
        this.position = position;
    }
    public void setSource(int source) {
        this.source = source;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setXAxis(String XAxis) {
        this.XAxis = XAxis;
    }
    public void setYLine(String YLine) {
        this.YLine = YLine;
    }

}
