/*
 * Writes a list of ImageNews and their images through two ORMLite DAOs when AppApi.saveImageNews
 * runs it as a batch task. call simply delegates to saveNewsAndImages.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 批量保存图片新闻及其图片
 */
class NewsSaveTask implements Callable {
    final AppApi owner;
    final List newsList;
    final Dao newsDao;
    final Dao imagesDao;

    NewsSaveTask(AppApi thiz, List newsList, Dao imageNewsDao, Dao imagesInDao) {
        this.owner = thiz;
        this.newsList = newsList;
        this.newsDao = imageNewsDao;
        this.imagesDao = imagesInDao;
    }

    public Boolean saveNewsAndImages() throws SQLException {
        for (Object aNewsList : newsList) {
            // The list is raw, so an element that is not ImageNews throws ClassCastException and
            // makes saveImageNews return false.
            ImageNews news = (ImageNews) aNewsList;
            newsDao.createOrUpdate(news);
            List<ImagesIn> images = news.getImages();
            if (images != null && !images.isEmpty()) {
                for (ImagesIn image : images) {
                    // Stamps each image with its news id before saving; this is the topic_id that
                    // loadNewsWithImages queries on.
                    image.setTopic_id(news.getId());
                    imagesDao.createOrUpdate(image);
                }
            }
        }
        return true;
    }

    @Override
    public Object call() throws SQLException {
        return saveNewsAndImages();
    }
}
