/*
 * Carries one flight segment as six strings, with no parsing or checks. parserPNR copies the
 * server's values unchanged, so times keep the form they arrive in, such as 2026-12-20T08:00:00.
 * cfcity and ddcity receive the airports' LocationCode values, such as PEK.
 */
package com.tallevia.parserintershop.model;

/**
 * 订单航班（航段）
 * 
 */
public class BKhKhddhdb {

    private String cfsj; // 出发时间
    private String ddsj; // 到达时间
    private String cfcity; // 出发城市
    private String ddcity; // 到达城市
    private String hbh; // 航班号
    private String cw; // 舱位

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getCfcity() {
        return cfcity;
    }

    public void setCfcity(String cfcity) {
        this.cfcity = cfcity;
    }

    public String getDdcity() {
        return ddcity;
    }

    public void setDdcity(String ddcity) {
        this.ddcity = ddcity;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }
}
