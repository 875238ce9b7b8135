/*
 * The shared base of the Response classes here that extend it. It holds the common status fields
 * code, errno, errmsg and codeInfo, plus count and next_last_time, each read and written through
 * plain accessors.
 */
package com.sollemex.sixsix.model.Response;

/**
 *
 * 专门处理接口返回请求
 *
 *
 */
public class ResponseRoot {

    /**
     * Named values 1 and 0, which callers can compare with getCode. This class itself never uses
     * them.
     */
    public static final int SUCCESS = 1;
    public static final int FAILED  = 0;

    /**
     * code is a primitive int and reads 0, equal to FAILED, when never set. errno and count are
     * Integer and read null when absent.
     */
    private int code;
    private Integer errno;
    private String errmsg;
    private String codeInfo;

    private Integer count;

    private String next_last_time;                  //下次拉取的时间下限


    public int getCode() {
        return code;
    }

    public String getCodeInfo() {
        return codeInfo;
    }

    public Integer getCount() {
        return count;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Integer getErrno() {
        return errno;
    }


    public String getNext_last_time() {
        return next_last_time;
    }



    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }


    public void setNext_last_time(String next_last_time) {
        this.next_last_time = next_last_time;
    }
}
