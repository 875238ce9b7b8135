/*
 * Adds to ResponseRoot a nested result object holding two string ids, a barrage id and a comment
 * id.
 */
package com.sollemex.sixsix.model.Response;

public class ResponseBarrageGeneral extends ResponseRoot{

    private ResultBarrage result;

    public ResultBarrage getResult() {
        return result;
    }

    public void setResult(ResultBarrage result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ResponseBarrageGeneral,
     * and creating one needs an outer instance.
     */
    public class ResultBarrage {


        private String barrageId;
        private String commentId;


        public String getBarrageId() {
            return barrageId;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setBarrageId(String barrageId) {
            this.barrageId = barrageId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }
    }
}
