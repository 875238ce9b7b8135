/*
 * Adds a list of CommentStar entries under result to ResponseRoot. The list holds null until
 * setResult is called.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.CommentStar;

import java.util.List;

public class ResponseNewsCommentGirl  extends ResponseRoot{
    private List<CommentStar> result;


    public List<CommentStar> getResult() {
        return result;
    }

    public void setResult(List<CommentStar> result) {
        this.result = result;
    }
}
