/*
 * Runs ParserPNRService.parserPNR once against a fixed URL with two code arguments and keeps the
 * returned PNR in a local variable.
 */
package com.tallevia;

import com.tallevia.parserintershop.model.PNR;
import com.tallevia.parserintershop.service.ParserPNRService;

public class TestPNRModel {
    /**
     * 测试PNR查询方法
     * 
     * @param args
     */
    public static void main(String[] args) {
        PNR pnrModel = null;
        ParserPNRService pnrService = new ParserPNRService();
        try {
            // 这个URL要动，要跟航变程序的URL对接一致
            pnrModel = pnrService.parserPNR("http://203.0.113.10:8081/DomShopping/xml/DNResRet?remoteAddr=",
                    "SZX543", "HGCSXZ");
        }
        catch (Exception e) {
            // A caught Exception only prints its stack trace, so main still returns normally.
            e.printStackTrace();
        }

    }

}
