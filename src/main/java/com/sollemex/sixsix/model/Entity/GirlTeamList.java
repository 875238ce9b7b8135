/*
 * Holds one named group with an id and its list of AllStar entries. setArtists keeps the list
 * object it is given and getArtists returns that same object, so changes to it show up here.
 */
package com.sollemex.sixsix.model.Entity;

import com.sollemex.sixsix.model.Table.AllStar;

import java.util.List;

/**
 * 女神团的实体类
 */
public class GirlTeamList {

    private List<AllStar> artists;//美女对象
    private String name;//名字
    private String _id;//Id

    public List<AllStar> getArtists() {
        return artists;
    }

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }

    public void setArtists(List<AllStar> artists) {
        this.artists = artists;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
