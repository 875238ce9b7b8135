/*
 * Carries where a follow-button prompt came from as one int; ASK_DETAIL and ASK_START are the
 * values defined here, but the constructor accepts any int.
 */
package com.sollemex.sixsix.model.Entity;

/**
 * 用户关注按钮问询展示的实体类
 */
public class AskAttention {

    public static int ASK_DETAIL = 1;//详情问有没有关注
    public static int ASK_START = 2;//主页问详情

    private int askSource;//消息源


    public AskAttention(int askSource) {
        this.askSource = askSource;
    }

    public int getAskSource() {
        return askSource;
    }

    public void setAskSource(int askSource) {
        this.askSource = askSource;
    }
}
