/*
 * Adds to ResponseRoot a nested PasterData object that groups a count, a list of StarRePaster
 * entries and a last_id string.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.StarRePaster;

import java.util.List;

public class ResponsePaster extends ResponseRoot{

    private  PasterData data;

    public PasterData getData() {
        return data;
    }

    public void setData(PasterData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so building one outside ResponsePaster needs an enclosing
     * instance.
     */
    public class PasterData {
        private int count;
        private List<StarRePaster> list;
        private String last_id;

        /**
         * Starts last_id as an empty string, so getLast_id returns "" rather than null when no
         * value is ever set. The count starts at 0 and the list at null.
         */
        public PasterData() {
            this.last_id = "";
        }

        public int getCount() {
            return count;
        }

        public String getLast_id() {
            return last_id;
        }

        public List<StarRePaster> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public void setList(List<StarRePaster> list) {
            this.list = list;
        }
    }
}
