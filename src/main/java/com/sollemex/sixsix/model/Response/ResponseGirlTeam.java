/*
 * Adds a list of GirlTeamList entries under data to the fields inherited from ResponseRoot. The
 * list is null until set.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.GirlTeamList;

import java.util.List;

public class ResponseGirlTeam extends ResponseRoot{


    private List<GirlTeamList> data;

    public List<GirlTeamList> getData() {
        return data;
    }

    public void setData(List<GirlTeamList> data) {
        this.data = data;
    }
}
