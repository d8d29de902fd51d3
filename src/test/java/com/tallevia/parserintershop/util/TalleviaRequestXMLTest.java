/*
 * Checks the request documents that TalleviaRequestXML builds by asserting that fragments of
 * expected XML occur in the returned text, rather than by comparing whole documents. The order and
 * route helpers build the model objects and maps the builders read. Each fragment fixes attribute
 * and element order only within itself. The relative order of separate fragments goes untested,
 * except where indexOf compares positions.
 */
package com.tallevia.parserintershop.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tallevia.parserintershop.model.AirLowFareSearchRQ;
import com.tallevia.parserintershop.model.BKhKhdd;
import com.tallevia.parserintershop.model.BKhKhddcjr;
import com.tallevia.parserintershop.model.BKhKhddhdb;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TalleviaRequestXMLTest {

    /**
     * Each part is checked on its own, and a failure message shows the missing fragment and the
     * whole document.
     */
    private static void assertHas(String xml, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in " + xml, xml.contains(part));
        }
    }

    private static BKhKhddcjr passenger(String name, String cjrlx, String zjlx, String zjhm) {
        BKhKhddcjr cjr = new BKhKhddcjr();
        cjr.setCjr(name);
        cjr.setCjrlx(cjrlx);
        cjr.setZjlx(zjlx);
        cjr.setZjhm(zjhm);
        return cjr;
    }

    /** An order of one segment, with an adult holding an ID card and a child holding a passport. */
    private static BKhKhdd order(String hclx, String airline, String flight, String from, String to) {
        // Every order gets the same times, phone, time limit and two passengers. Round-trip orders
        // therefore differ only in hclx, airline, flight and airports.
        BKhKhdd order = new BKhKhdd();
        order.setPnrHclx(hclx);
        order.setPnrHkgs(airline);
        order.setPnrHb(flight);
        // The phone shows up in the CTCT and CTCM texts and, for round trips, in ContactInfo.
        order.setCtNxrdh("13800138000");
        // Minutes and seconds are non-zero so that the round-trip test can show the limit cut to
        // the hour, 17:45:30 becoming 17:00:00. A single order keeps the limit as is.
        order.setTicketTimeLimit("2026-12-19T17:45:30");
        BKhKhddhdb hb = new BKhKhddhdb();
        hb.setCfsj("2026-12-20T08:00:00");
        hb.setDdsj("2026-12-20T11:10:00");
        hb.setCfcity(from);
        hb.setDdcity(to);
        hb.setHbh(flight);
        hb.setCw("Y");
        // The set keeps insertion order, adult first and then child.
        order.getBKhKhddhdbs().add(hb);
        // These are the codes parserPNR writes: 1 adult and 1 ID card for the first passenger, 2
        // child and 2 passport for the second.
        order.getBKhKhddcjrs().add(passenger("张三", "1", "1", "110101199001011234"));
        order.getBKhKhddcjrs().add(passenger("李小明", "2", "2", "E12345678"));
        return order;
    }

    /**
     * These are the keys read by the availability and fare-shop builders. The date has no time
     * part.
     */
    private static Map<String, String> route(String airline) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("OriginLocation", "PEK");
        map.put("DestinationLocation", "HKG");
        map.put("DepartureDateTime", "2026-12-20");
        map.put("Airline", airline);
        return map;
    }

    @Test
    public void retrieveTicketAndCancelRequestsCarryOfficeAndReference() {
        // The getPNRRequest and gettikctRequest roots declare the namespace. The fragment for
        // getCancerPNR requires its root to carry no attribute at all.
        assertHas(TalleviaRequestXML.getPNRRequest("SZX543", "HGCSXZ"),
                "<OTA_AirResRetRQ xmlns=\"http://espeed.tallevia.com\"", "<Source PseudoCityCode=\"SZX543\"/>",
                "<BookingReferenceID ID=\"HGCSXZ\"/>");
        assertHas(TalleviaRequestXML.gettikctRequest("SZX543", "7812345678901"),
                "<TES_AirTicketRetRQ xmlns=\"http://espeed.tallevia.com\"", "PseudoCityCode=\"SZX543\"",
                "<TicketNumber>7812345678901</TicketNumber>");
        assertHas(TalleviaRequestXML.getCancerPNR("SZX543", "HGCSXZ"), "<TES_AirResRetCompleteRQ><POS>",
                "PseudoCityCode=\"SZX543\"", "<BookingReferenceID ID=\"HGCSXZ\"><CompanyName/>");
        // cancePnr puts a PNR_CANCEL modification next to the reservation's reference.
        assertHas(TalleviaRequestXML.cancePnr("SZX543", "HGCSXZ"), "PseudoCityCode=\"SZX543\"",
                "<AirBookModifyRQ ModificationType=\"PNR_CANCEL\"/>",
                "<AirReservation><BookingReferenceID ID=\"HGCSXZ\"/>");
    }

    @Test
    public void bookingSendsEachSegmentAndPassengerByType() {
        // Airline ca is given in lower case. MarketingAirline must come out as CA, while the OTHS
        // Airline code stays ca, so only the former is upper-cased.
        String xml = TalleviaRequestXML.createDcPNR("SZX543", order("3", "ca", "CA1301", "PEK", "SZX"));
        // Segment RPH starts at 1 and the two passengers get traveler RPH 10 and 11, each tied to
        // segment 1. Document type 2 adds DocTypeDetail P and DocIssueCountry CN, which the NI
        // document lacks. The CTCM text ends in /P1 and refers to traveler RPH 1.
        assertHas(xml, "<Source PseudoCityCode=\"SZX543\"/>",
                "RPH=\"1\" DepartureDateTime=\"2026-12-20T08:00:00\" ArrivalDateTime=\"2026-12-20T11:10:00\"",
                "FlightNumber=\"CA1301\"", "<DepartureAirport LocationCode=\"PEK\"/>",
                "<ArrivalAirport LocationCode=\"SZX\"/>", "<MarketingAirline Code=\"CA\"/>",
                "<BookingClassAvail ResBookDesigCode=\"Y\"/>",
                "PassengerTypeCode=\"ADT\"><PersonName LanguageType=\"ZH\"><Surname>张三</Surname></PersonName>"
                        + "<Document DocType=\"NI\" DocID=\"110101199001011234\"/>",
                "PassengerTypeCode=\"CHD\"><PersonName LanguageType=\"ZH\"><Surname>李小明</Surname></PersonName>"
                        + "<Document DocType=\"PP\" DocTypeDetail=\"P\" DocID=\"E12345678\" DocIssueCountry=\"CN\"/>",
                "<TravelerRefNumber RPH=\"10\"/><FlightSegmentRPHs><FlightSegmentRPH>1</FlightSegmentRPH></FlightSegmentRPHs>",
                "<TravelerRefNumber RPH=\"11\"/><FlightSegmentRPHs><FlightSegmentRPH>1</FlightSegmentRPH></FlightSegmentRPHs>",
                "<OtherServiceInformations><OtherServiceInformation Code=\"OTHS\"><Airline Code=\"ca\"/>"
                        + "<Text>CTCT13800138000</Text></OtherServiceInformation>"
                        + "<OtherServiceInformation Code=\"OTHS\"><Airline Code=\"ca\"/>"
                        + "<Text>CTCM13800138000/P1</Text><TravelerRefNumber RPH=\"1\"/></OtherServiceInformation>"
                        + "</OtherServiceInformations>",
                "<Ticketing TicketTimeLimit=\"2026-12-19T17:45:30\"/>");
    }

    @Test
    public void roundTripPicksOutboundAndReturnOrdersAndCutsTheLimitToTheHour() {
        // The return order (hclx 4) is passed first, yet MU5101 of the outbound order must be
        // written before MU5102, as the position check at the end confirms.
        String xml = TalleviaRequestXML.createDcPNR("SZX543",
                Arrays.asList(order("4", "MU", "MU5102", "SZX", "PEK"), order("3", "MU", "MU5101", "PEK", "SZX")));
        // Unlike the single order, this CTCM text has no /P1 suffix, ContactInfo appears, the time
        // limit is cut to the hour, and traveler RPH 11 is tied to both segments 1 and 2.
        assertHas(xml, "RPH=\"1\" DepartureDateTime=\"2026-12-20T08:00:00\"",
                "FlightNumber=\"MU5101\" Status=\"NN\" SegmentType=\"NORMAL\"><DepartureAirport LocationCode=\"PEK\"/>",
                "FlightNumber=\"MU5102\" Status=\"NN\" SegmentType=\"NORMAL\"><DepartureAirport LocationCode=\"SZX\"/>",
                "PassengerTypeCode=\"CHD\"", "DocType=\"NI\"",
                "<TravelerRefNumber RPH=\"11\"/><FlightSegmentRPHs><FlightSegmentRPH>1</FlightSegmentRPH>"
                        + "<FlightSegmentRPH>2</FlightSegmentRPH></FlightSegmentRPHs>",
                "<SpecialReqDetails><OtherServiceInformations><OtherServiceInformation Code=\"OTHS\">",
                "</OtherServiceInformation><OtherServiceInformation Code=\"OTHS\"><Airline Code=\"MU\"/>"
                        + "<Text>CTCM13800138000</Text>",
                "<Ticketing TicketTimeLimit=\"2026-12-19T17:00:00\"/>",
                "<ContactInfo>13800138000</ContactInfo>");
        // assertHas cannot see order, so positions are compared directly.
        assertTrue(xml.indexOf("MU5101") < xml.indexOf("MU5102"));
    }

    @Test
    public void shoppingTakesOfficeAndFlightFromTheRequestModel() {
        // The request model is filled through its public fields.
        AirLowFareSearchRQ rq = new AirLowFareSearchRQ();
        rq.AirportCode = "SHA";
        rq.ChannelID = "2F";
        rq.IataNo = "08399999";
        rq.OriginLocationCode = "PEK";
        rq.DestinationLocationCode = "CAN";
        rq.DepartureDate = "2026-12-21";
        rq.DepartureTime = "09:15";
        rq.ArrivalDate = "2026-12-21";
        rq.ArrivalTime = "12:30";
        rq.FlightNumber = "1351";
        rq.Equipment = "738";
        rq.MarketingAirline = "CZ";
        rq.week = "MON";
        rq.Duration = "3:15";
        // The office becomes a PseudoCityCode element. The route is numbered 01 and its flight
        // 010101, and Duration is expected both inside Flight and right after it.
        String xml = TalleviaRequestXML.createShoping("SZX543", rq);
        assertHas(xml, "<PseudoCityCode>SZX543</PseudoCityCode><AirportCode>SHA</AirportCode>"
                + "<ChannelID>2F</ChannelID><IataNo>08399999</IataNo>",
                "<OriginLocationCode>PEK</OriginLocationCode><DestinationLocationCode>CAN</DestinationLocationCode>"
                        + "<DepartureDate><Date>2026-12-21</Date></DepartureDate>",
                "<RPH>01</RPH><DepartureAirport>PEK</DepartureAirport><ArrivalAirport>CAN</ArrivalAirport>",
                "<RPH>010101</RPH><DepartureAirport>PEK</DepartureAirport><ArrivalAirport>CAN</ArrivalAirport>"
                        + "<DepartureDate>2026-12-21</DepartureDate><DepartureTime>09:15</DepartureTime>"
                        + "<ArrivalDate>2026-12-21</ArrivalDate><ArrivalTime>12:30</ArrivalTime>"
                        + "<FlightNumber>1351</FlightNumber><Equipment>738</Equipment>"
                        + "<MarketingAirline>CZ</MarketingAirline>",
                "<week>MON</week>", "<Duration>3:15</Duration></Flight><Duration>3:15</Duration>");
    }

    @Test
    public void priceByPnrPaysCashOnPaymentDetail() {
        // The reference is passed with spaces around it and must come out trimmed as HGCSXZ.
        assertHas(TalleviaRequestXML.getPriceByPNR("SZX543", " HGCSXZ "), "<Source PseudoCityCode=\"SZX543\"/>",
                "Code=\"ADT\"><PaymentDetail PaymentType=\"CASH\"/>", "<BookingReferenceID ID=\"HGCSXZ\"/>");
    }

    @Test
    public void priceTakesTheSegmentFromTheMap() {
        Map<String, String> map = new HashMap<String, String>();
        // Here the office arrives under the map key officeid, not as a separate argument.
        map.put("officeid", "SZX543");
        map.put("CompanyName", "CA");
        map.put("DepartureDateTime", "2026-12-20T08:00:00");
        map.put("ArrivalDateTime", "2026-12-20T11:10:00");
        map.put("FlightNumber", "CA1301");
        map.put("DepartureAirport", "PEK");
        map.put("ArrivalAirport", "SZX");
        map.put("AirEquipType", "330");
        map.put("ResBookDesigCode", "Y");
        // CityCode BJS is expected although no map entry holds it, and the segment goes out with
        // Status HK.
        assertHas(TalleviaRequestXML.getPrice(map),
                "<Source CityCode=\"BJS\" PseudoCityCode=\"SZX543\"><RequestorID><CompanyName Code=\"CA\"/>",
                "<FlightSegment Status=\"HK\" DepartureDateTime=\"2026-12-20T08:00:00\" "
                        + "ArrivalDateTime=\"2026-12-20T11:10:00\" FlightNumber=\"CA1301\">"
                        + "<DepartureAirport LocationCode=\"PEK\"/><ArrivalAirport LocationCode=\"SZX\"/>"
                        + "<Equipment AirEquipType=\"330\"/><BookingClassAvail ResBookDesigCode=\"Y\"/>");
    }

    @Test
    public void availabilityAndFareShopRequestsTakeTheRouteFromTheMap() {
        // The same route map feeds three builders. The two shopping builders differ in these
        // assertions only by isDealModel and isGroup, both false.
        assertHas(TalleviaRequestXML.getFligtht("SZX543", route("CA")), "<Source PseudoCityCode=\"SZX543\"/>",
                "<DepartureDateTime>2026-12-20</DepartureDateTime>", "LocationCode=\"PEK\"",
                "<DestinationLocation LocationCode=\"HKG\"/>", "<Airline Code=\"CA\"/>");
        // Origin and destination go into ori and des, and the date is copied unchanged.
        String route = "<OriginDestinationInfo><ori>PEK</ori><des>HKG</des><DepartureDate>2026-12-20</DepartureDate>";
        assertHas(TalleviaRequestXML.getShoppingFli("SZX543", route("CA")), "<officeId>SZX543</officeId>",
                route + "</OriginDestinationInfo>", "<isDealModel>false</isDealModel>");
        assertHas(TalleviaRequestXML.getFlig_test("SZX543", route("CA")), "<officeId>SZX543</officeId>",
                route + "</OriginDestinationInfo>", "<isGroup>false</isGroup>");
    }

    @Test
    public void fareShopAddsTheCarrierUnlessKong() {
        // With Airline CA, a carrier element follows DepartureDate, and a city element of SZX is
        // expected.
        assertHas(TalleviaRequestXML.getFlig_test2("SZX543", route("CA")), "<officeId>SZX543</officeId>",
                "<city>SZX</city>", "<DepartureDate>2026-12-20</DepartureDate><carrier>CA</carrier>");
        // With Airline kong, the route is still written but no carrier element appears at all.
        String kong = TalleviaRequestXML.getFlig_test2("SZX543", route("kong"));
        assertHas(kong, "<ori>PEK</ori><des>HKG</des>");
        assertFalse(kong.contains("<carrier>"));
    }
}
