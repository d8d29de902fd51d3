/*
 * Collects what parserPNR reads from a retrieved booking: the reference, the office, and lists of
 * segments and passengers in the order the answer gives them. The lists exist from construction
 * and have no setters, so callers add to them and read them through the getters.
 */
package com.tallevia.parserintershop.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 提取PNR的结果：编码、office、航段与乘机人
 * 
 */
public class PNR {

    private String bookingReference; // PNR编码
    private String office; // office号
    private List<BKhKhddhdb> segments = new ArrayList<BKhKhddhdb>(); // 航段
    private List<BKhKhddcjr> passengers = new ArrayList<BKhKhddcjr>(); // 乘机人

    public String getBookingReference() {
        return bookingReference;
    }

    public void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public List<BKhKhddhdb> getSegments() {
        return segments;
    }

    public List<BKhKhddcjr> getPassengers() {
        return passengers;
    }
}
