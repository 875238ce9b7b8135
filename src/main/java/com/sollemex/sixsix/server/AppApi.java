/*
 * Combines local ORMLite storage of image news with remote calls that each pass a fixed path to
 * the inherited sendPicRequest. NewsSaveTask stamps every image with its news id in topic_id, and
 * loadNewsWithImages reads news newest first and reattaches images by that same topic_id. The two
 * local methods run synchronously on the calling thread.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.sollemex.sixsix.network.RequestCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class AppApi extends ApiService {
    public AppApi(RequestCallback callback) {
        super(callback);
    }
    
    /**
     * 批量保存图片新闻
     */
    public Boolean saveImageNews(final List<ImageNews> newsList) {
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance();
            final Dao<ImageNews, String> imageNewsDao = helper.getImageNewsDao();
            final Dao<ImagesIn, String> imagesInDao = helper.getImagesInDao();
            // callBatchTasks runs NewsSaveTask.call as one batch. Any exception from it, such as a
            // null list failing in the loop, is caught below and becomes false.
            imageNewsDao.callBatchTasks(new NewsSaveTask(this, newsList, imageNewsDao, imagesInDao));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 从本地数据库按上传时间倒序查询新闻及其图片
     */
    public void loadNewsWithImages() {
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance();
            Dao<ImageNews, String> newsDao = helper.getImageNewsDao();
            Dao<ImagesIn, String> imagesDao = helper.getImagesInDao();
            QueryBuilder<ImageNews, String> builder = newsDao.queryBuilder();
            // false sorts descending, so the newest uploadTime comes first. A wrong column string
            // fails only at run time.
            builder.orderBy("uploadTime", false);
            List<ImageNews> newsList = newsDao.query(builder.prepare());

            if (newsList != null && !newsList.isEmpty()) {
                for (ImageNews news : newsList) {
                    // This runs one query per news row, so ten news rows cost eleven queries in
                    // all.
                    QueryBuilder<ImagesIn, String> orderBuilder = imagesDao.queryBuilder();
                    Where<ImagesIn, String> where = orderBuilder.where();
                    where.eq("topic_id", news.getId());
                    news.setImages(imagesDao.query(orderBuilder.prepare()));
                }
            }

            // Also reached for an empty table, so success can carry an empty list. Only
            // SQLException reaches onFailure.
            callback.onSuccess(newsList, 0, false);
        } catch (SQLException e) {
            e.printStackTrace();
            callback.onFailure(e, 0);
        }
    }

    public void checkVersion(String requestTag, String... params) {
        sendPicRequest(0, "version/checkVersion/v3", requestTag, 2, callback, params);
    }

    public void findNotice(String requestTag, String... params) {
        sendPicRequest(0, "notice/findNoticeNew", requestTag, 1, callback, params);
    }

    /**
     * Passes 1 where TopicApi.clickTopic passes 0 for the same path.
     */
    public void clickTopic(String requestTag, String... params) {
        sendPicRequest(0, "topic/click", requestTag, 1, callback, params);
    }

    public void deviceLogin(String requestTag, String... params) {
        sendPicRequest(0, "device/deviceLogin/v3", requestTag, 0, callback, params);
    }

    public void findTopicPage(String requestTag, String... params) {
        sendPicRequest(0, "topic/findPage", requestTag, 0, callback, params);
    }

    public void findRanking(String requestTag, String... params) {
        sendPicRequest(0, "ranking/findRanking", requestTag, 0, callback, params);
    }

    /**
     * Same path and arguments as findRanking, so the callback sees no difference except
     * requestTag.
     */
    public void findRankingList(String requestTag, String... params) {
        sendPicRequest(0, "ranking/findRanking", requestTag, 0, callback, params);
    }
}
