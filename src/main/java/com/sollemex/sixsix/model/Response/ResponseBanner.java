package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.Banner;

import java.util.List;

/**
 * Banner list in data; stays null unless set.
 */
public class ResponseBanner extends ResponseRoot {

    private List<Banner> data;

    public List<Banner> getData() {
        return data;
    }
}
