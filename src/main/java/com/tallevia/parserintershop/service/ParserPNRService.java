/*
 * Both public methods go through the private post, which appends URL-encoded parameters, POSTs the
 * XML as UTF-8 and returns the whole answer as text. getAirFareFlightShop hands that text back
 * unread. parserPNR builds its own retrieve request and parses the answer with dom4j; it raises a
 * server Errors element as an Exception and otherwise maps flight segments and travelers into a
 * PNR. The class has no fields, so calls share no state.
 */
package com.tallevia.parserintershop.service;

import com.tallevia.parserintershop.model.BKhKhddcjr;
import com.tallevia.parserintershop.model.BKhKhddhdb;
import com.tallevia.parserintershop.model.PNR;
import com.tallevia.parserintershop.util.TalleviaRequestXML;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Sends the request documents of TalleviaRequestXML to the booking and fare services over HTTP
 * and reads their answers. HttpURLConnection honours the JVM's http.proxyHost and http.proxyPort
 * settings.
 */
public class ParserPNRService {

    /**
     * 获取采购航班信息
     * 
     * @param url 服务地址
     * @param param URL参数
     * @param xml 请求xml
     * @return 服务返回的文本
     */
    public String getAirFareFlightShop(String url, Map<String, String> param, String xml) {
        try {
            return post(url, param, xml);
        }
        catch (IOException e) {
            // Wrapping spares callers a throws clause: a refused connection or an HTTP error
            // status reaches them unchecked, with the IOException as cause.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 提取PNR
     * 
     * @param url 服务地址
     * @param office office号
     * @param pnr PNR编码
     * @return 解析后的PNR
     * @throws Exception 请求失败或服务返回错误
     */
    public PNR parserPNR(String url, String office, String pnr) throws Exception {
        // No URL parameters are sent here, so the address is used exactly as given, including any
        // query it already holds.
        String answer = post(url, Collections.<String, String>emptyMap(), TalleviaRequestXML.getPNRRequest(office, pnr));
        Element root = DocumentHelper.parseText(answer).getRootElement();
        // Errors is checked before any mapping. The Exception's message is the text of the first
        // Error child, for example Booking NOPNR1 not found.
        Element errors = root.element("Errors");
        if (errors != null) {
            throw new Exception(errors.elementText("Error"));
        }
        PNR model = new PNR();
        // element gives null for an absent child, so an answer lacking BookingReferenceID,
        // POS/Source or AirItinerary fails with a NullPointerException rather than by the Errors
        // path.
        model.setBookingReference(root.element("BookingReferenceID").attributeValue("ID"));
        model.setOffice(root.element("POS").element("Source").attributeValue("PseudoCityCode"));
        Element options = root.element("AirItinerary").element("OriginDestinationOptions");
        // Segments of every OriginDestinationOption go into one flat list in document order, so
        // outbound and return flights sit side by side. A single option holding two segments, for
        // example, gives indexes 0 and 1.
        for (Object option : options.elements("OriginDestinationOption")) {
            for (Object o : ((Element) option).elements("FlightSegment")) {
                Element segment = (Element) o;
                BKhKhddhdb hb = new BKhKhddhdb();
                hb.setCfsj(segment.attributeValue("DepartureDateTime"));
                hb.setDdsj(segment.attributeValue("ArrivalDateTime"));
                hb.setHbh(segment.attributeValue("FlightNumber"));
                hb.setCfcity(segment.element("DepartureAirport").attributeValue("LocationCode"));
                hb.setDdcity(segment.element("ArrivalAirport").attributeValue("LocationCode"));
                hb.setCw(segment.element("BookingClassAvail").attributeValue("ResBookDesigCode"));
                model.getSegments().add(hb);
            }
        }
        // Only the Surname text is kept as the name. Each traveler needs a Document element,
        // because its attributes are read below without a null check.
        for (Object o : root.element("TravelerInfo").elements("AirTraveler")) {
            Element traveler = (Element) o;
            Element document = traveler.element("Document");
            BKhKhddcjr cjr = new BKhKhddcjr();
            cjr.setCjr(traveler.element("PersonName").elementText("Surname"));
            // The codes that createDcPNR reads: 2 child, 1 adult; 1 ID card, 2 passport.
            cjr.setCjrlx("CHD".equals(traveler.attributeValue("PassengerTypeCode")) ? "2" : "1");
            // Any DocType other than NI, such as PP, becomes 2, just as any PassengerTypeCode
            // other than CHD becomes 1.
            cjr.setZjlx("NI".equals(document.attributeValue("DocType")) ? "1" : "2");
            cjr.setZjhm(document.attributeValue("DocID"));
            model.getPassengers().add(cjr);
        }
        return model;
    }

    /**
     * POSTs the xml as the UTF-8 body, with the params URL-encoded onto the url, and returns the
     * answer's body.
     */
    private String post(String url, Map<String, String> param, String xml) throws IOException {
        // The first parameter is joined with ? unless the address already holds one; later ones
        // are joined with &. For example, base?remoteAddr= plus office=SZX543 gives
        // base?remoteAddr=&office=SZX543.
        StringBuilder address = new StringBuilder(url);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            address.append(address.indexOf("?") < 0 ? '?' : '&');
            // Keys and values are form-encoded, so PEK HKG&CAN becomes PEK+HKG%26CAN and its
            // ampersand cannot split the parameter.
            address.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
            address.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address.toString()).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(xml.getBytes("UTF-8"));
        out.close();
        // For a status of 400 or above, getInputStream throws an IOException instead of returning
        // the error body.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            body.write(buffer, 0, n);
        }
        in.close();
        // The bytes are decoded only after all are read, so a multi-byte character split across
        // two 4096-byte reads still decodes. The answer is taken as UTF-8 whatever charset it
        // declares.
        return body.toString("UTF-8");
    }
}
