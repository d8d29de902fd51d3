package com.tallevia.parserintershop.model;

/**
 * AirLowFareSearchRQ节点下的所有属性
 * 
 */
public class AirLowFareSearchRQ {

    /******** ----- String节点开始 ----- *********/
    public String AirportCode; // 机场代码
    /**
     * Public fields with no accessors. Every value, including dates, times and duration, is kept
     * as unparsed text.
     */
    public String ChannelID;// 渠道号
    public String IataNo; // IATA编号
    public String OriginLocationCode; // Origin节点中的内容
    public String DestinationLocationCode; // Destination节点中的内容
    public String DepartureDate; // 航班出发日期
    public String DepartureTime; // 航班出发时间
    public String ArrivalDate; // 航班到达日期
    public String ArrivalTime; // 航班到达时间
    public String FlightNumber; // 航班号
    public String Equipment; // 机型
    public String MarketingAirline; // 销售航空公司
    public String week; // 星期几飞
    public String Duration; // 耗时

    /******** ----- String节点结束 ----- *********/

}
