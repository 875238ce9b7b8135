/*
 * Wraps one int code picked from the constants below, which run from -1 to 8 with no gaps. The
 * constructor stores the given code without checking its range.
 */
package com.sollemex.sixsix.model.Event;

public class EventMainRadioBtnClick {




    /**
     * Shares the value -1 with the state field's default, so a state of -1 always reads as
     * EVENT_MAIN_DYNA.
     */
    public static final int EVENT_MAIN_DYNA = -1;
    public static final int EVENT_MAIN_DYNA_FOLLOW      = 0;        // 动态页面 - 关注
    public static final int EVENT_MAIN_DYNA_WORLD       = 1;        // 动态页面 - 动态
    public static final int EVENT_MAIN_FIND             = 2;        // 找找页面
    public static final int EVENT_MAIN_NEWS             = 3;        // 新闻页面
    public static final int EVENT_MAIN_NEWS_RECENT      = 4;        // 新闻 - 最新
    public static final int EVENT_MAIN_NEWS_THREE       = 5;        // 新闻 - 三天
    public static final int EVENT_MAIN_NEWS_SEVEN       = 6;        // 新闻 - 七天
    public static final int EVENT_MAIN_USER             = 7;        // 个人页面
    public static final int EVENT_CHANGE                = 8;


    private int state = -1;

    public EventMainRadioBtnClick(int event) {
        setState(event);
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
