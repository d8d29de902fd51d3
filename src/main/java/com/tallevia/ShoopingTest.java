/*
 * A JUnit test that calls ParserPNRService.getAirFareFlightShop with a fixed URL, an empty
 * parameter map and an empty string, then prints the returned XML with no assertion.
 */
package com.tallevia;

import com.tallevia.parserintershop.service.ParserPNRService;

import java.util.HashMap;
import java.util.Map;

public class ShoopingTest {
    /**
     * 获取采购航班信息测试方法
     */
    @org.junit.Test
    public void testXmlPath() {
        ParserPNRService ss = new ParserPNRService();
        Map<String, String> param = new HashMap<String, String>();
        // URL不要动
        String url = "http://fare-service.example/develop/xml/AirFarePriceByPNR4WSPolicy/I";
        String xml = ss.getAirFareFlightShop(url, param, "");
        System.out.println(xml);
    }
}
