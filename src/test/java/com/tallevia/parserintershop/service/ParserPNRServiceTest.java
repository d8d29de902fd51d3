/*
 * Runs ParserPNRService against a real JDK HTTP server on the loopback address, started before and
 * stopped after each test. The handler records the raw query and the UTF-8 body it receives. It
 * answers status 200 with whatever the test put in answer. Each test therefore sets answer first,
 * then calls the service and checks both what was sent and what came back.
 */
package com.tallevia.parserintershop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.tallevia.parserintershop.model.BKhKhddcjr;
import com.tallevia.parserintershop.model.BKhKhddhdb;
import com.tallevia.parserintershop.model.PNR;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ParserPNRServiceTest {

    private HttpServer server;
    private String url;
    /**
     * The handler reads this on the server's thread, so it must be set before the service call.
     */
    private String answer;
    private String receivedQuery;
    private String receivedBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build url. A backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw query keeps its percent-encoding, so tests see exactly how post encoded the
            // parameters.
            receivedQuery = exchange.getRequestURI().getRawQuery();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1;) {
                body.write(b);
            }
            receivedBody = body.toString("UTF-8");
            byte[] bytes = answer.getBytes("UTF-8");
            // The exact length is given, so the answer goes out with a Content-Length rather than
            // chunked.
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        // The path means nothing to the handler, because the context / matches every path.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/DomShopping/xml/DNResRet";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void parserPNRReadsSegmentsAndPassengers() throws Exception {
        answer = "<OTA_AirResRetRS><POS><Source PseudoCityCode=\"SZX543\"/></POS><BookingReferenceID ID=\"HGCSXZ\"/>"
                + "<AirItinerary><OriginDestinationOptions><OriginDestinationOption>"
                + segment("2026-12-20T08:00:00", "2026-12-20T11:10:00", "CA1301", "PEK", "SZX", "Y")
                + segment("2026-12-24T18:00:00", "2026-12-24T21:10:00", "CA1302", "SZX", "PEK", "B")
                + "</OriginDestinationOption></OriginDestinationOptions></AirItinerary><TravelerInfo>"
                + traveler("ADT", "张三", "NI", "110101199001011234") + traveler("CHD", "李小明", "PP", "E12345678")
                + "</TravelerInfo></OTA_AirResRetRS>";
        // The url already ends in ?remoteAddr= and parserPNR sends no parameters, so the query
        // must arrive unchanged.
        PNR pnr = new ParserPNRService().parserPNR(url + "?remoteAddr=", "SZX543", "HGCSXZ");
        assertEquals("remoteAddr=", receivedQuery);
        assertTrue(receivedBody.contains("<Source PseudoCityCode=\"SZX543\"/></POS><BookingReferenceID ID=\"HGCSXZ\"/>"));
        assertEquals("HGCSXZ", pnr.getBookingReference());
        assertEquals("SZX543", pnr.getOffice());
        assertEquals(2, pnr.getSegments().size());
        // Index 1 is the second FlightSegment of the single option, which shows that list order
        // follows the document.
        BKhKhddhdb back = pnr.getSegments().get(1);
        assertEquals("2026-12-24T18:00:00 2026-12-24T21:10:00 CA1302 SZX PEK B", back.getCfsj() + " " + back.getDdsj()
                + " " + back.getHbh() + " " + back.getCfcity() + " " + back.getDdcity() + " " + back.getCw());
        assertEquals(2, pnr.getPassengers().size());
        BKhKhddcjr adult = pnr.getPassengers().get(0);
        BKhKhddcjr child = pnr.getPassengers().get(1);
        // ADT with NI maps to 1 and 1, and CHD with PP maps to 2 and 2.
        assertEquals("张三 1 1 110101199001011234",
                adult.getCjr() + " " + adult.getCjrlx() + " " + adult.getZjlx() + " " + adult.getZjhm());
        assertEquals("李小明 2 2 E12345678",
                child.getCjr() + " " + child.getCjrlx() + " " + child.getZjlx() + " " + child.getZjhm());
    }

    /**
     * Values are pasted in unescaped, so test data must not hold quotes, < or &.
     */
    private static String segment(String departure, String arrival, String flight, String from, String to,
            String cw) {
        return "<FlightSegment DepartureDateTime=\"" + departure + "\" ArrivalDateTime=\"" + arrival
                + "\" FlightNumber=\"" + flight + "\"><DepartureAirport LocationCode=\"" + from
                + "\"/><ArrivalAirport LocationCode=\"" + to + "\"/><BookingClassAvail ResBookDesigCode=\"" + cw
                + "\"/></FlightSegment>";
    }

    private static String traveler(String type, String name, String docType, String docId) {
        return "<AirTraveler PassengerTypeCode=\"" + type + "\"><PersonName><Surname>" + name
                + "</Surname></PersonName><Document DocType=\"" + docType + "\" DocID=\"" + docId
                + "\"/></AirTraveler>";
    }

    @Test
    public void parserPNRThrowsTheServersError() {
        // This answer has no booking parts, so if the Errors check were passed, the mapping would
        // throw a NullPointerException instead of giving the message checked below.
        answer = "<OTA_AirResRetRS><Errors><Error>Booking NOPNR1 not found</Error></Errors></OTA_AirResRetRS>";
        try {
            new ParserPNRService().parserPNR(url, "SZX543", "NOPNR1");
            // fail throws an AssertionError, which is not an Exception, so the catch below does
            // not swallow it.
            fail("no exception");
        }
        catch (Exception e) {
            assertEquals("Booking NOPNR1 not found", e.getMessage());
        }
    }

    @Test
    public void getAirFareFlightShopPostsParamsAndBody() {
        answer = "<Fares>价格</Fares>";
        // A LinkedHashMap fixes the parameter order, so the query can be compared as one string.
        Map<String, String> param = new LinkedHashMap<String, String>();
        param.put("office", "SZX543");
        param.put("route", "PEK HKG&CAN");
        String text = new ParserPNRService().getAirFareFlightShop(url, param, "<Shop>北京</Shop>");
        // The space becomes + and & becomes %26, which keeps route a single parameter.
        assertEquals("office=SZX543&route=PEK+HKG%26CAN", receivedQuery);
        // Chinese text in both the body and the answer checks that both directions use UTF-8.
        assertEquals("<Shop>北京</Shop>", receivedBody);
        assertEquals("<Fares>价格</Fares>", text);
    }
}
