/*
 * Carries one passenger as four strings, with no checks. parserPNR writes the codes noted on the
 * fields and the booking builder reads them, such as 2 for a child or 1 for an ID card.
 */
package com.tallevia.parserintershop.model;

/**
 * 订单乘机人
 * 
 */
public class BKhKhddcjr {

    private String cjr; // 乘机人姓名
    private String cjrlx; // 乘机人类型 2：儿童 其他：成人
    private String zjlx; // 证件类型 1：身份证 其他：护照
    private String zjhm; // 证件号码

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }
}
