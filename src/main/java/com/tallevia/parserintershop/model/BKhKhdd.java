/*
 * Holds one booking order for the request builders: its flight segments and passengers in
 * insertion-ordered sets, plus carrier, flight number, trip type, contact phone and ticket time
 * limit as plain strings. The two sets exist from construction and have no setters, so callers
 * fill them through the getters. Neither element class overrides equals, so a set drops only a
 * second add of the very same object, not another object with equal values.
 */
package com.tallevia.parserintershop.model;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 订单：航段、乘机人与出票信息
 * 
 */
public class BKhKhdd {

    private Set<BKhKhddhdb> bKhKhddhdbs = new LinkedHashSet<BKhKhddhdb>(); // 航段
    private Set<BKhKhddcjr> bKhKhddcjrs = new LinkedHashSet<BKhKhddcjr>(); // 乘机人
    private String pnrHkgs; // 航空公司代码
    private String pnrHb; // 航班号
    private String pnrHclx; // 航程类型 3：去程 4：返程
    private String ctNxrdh; // 联系人电话
    private String ticketTimeLimit; // 出票时限

    public Set<BKhKhddhdb> getBKhKhddhdbs() {
        return bKhKhddhdbs;
    }

    public Set<BKhKhddcjr> getBKhKhddcjrs() {
        return bKhKhddcjrs;
    }

    public String getPnrHkgs() {
        return pnrHkgs;
    }

    public void setPnrHkgs(String pnrHkgs) {
        this.pnrHkgs = pnrHkgs;
    }

    public String getPnrHb() {
        return pnrHb;
    }

    public void setPnrHb(String pnrHb) {
        this.pnrHb = pnrHb;
    }

    public String getPnrHclx() {
        return pnrHclx;
    }

    public void setPnrHclx(String pnrHclx) {
        this.pnrHclx = pnrHclx;
    }

    public String getCtNxrdh() {
        return ctNxrdh;
    }

    public void setCtNxrdh(String ctNxrdh) {
        this.ctNxrdh = ctNxrdh;
    }

    public String getTicketTimeLimit() {
        return ticketTimeLimit;
    }

    public void setTicketTimeLimit(String ticketTimeLimit) {
        this.ticketTimeLimit = ticketTimeLimit;
    }
}
