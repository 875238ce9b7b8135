/*
 * Adds a list of CommentNews entries under result to the fields of ResponseRoot. The list is null
 * until setResult runs.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.CommentNews;

import java.util.List;

/**
 *
 * 新闻中的评论
 */

public class ResponseNewsCommentSix extends ResponseRoot {
    private List<CommentNews> result;


    public List<CommentNews> getResult() {
        return result;
    }

    public void setResult(List<CommentNews> result) {
        this.result = result;
    }
}
