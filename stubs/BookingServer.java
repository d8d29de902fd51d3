/*
 * Stand-in for the booking server and the fare service, which don't exist here. It answers an
 * OTA_AirResRetRQ with the booking of that office and reference, and a TSK_AirfareFlightShop with
 * the fares of its route for the booking classes open in its ResBookDesigList, both from
 * stubs/bookings.xml; anything else gets an Errors/Error answer. It listens on 127.0.0.1 and
 * serves any path, so it also answers as the HTTP proxy of a JVM started with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8081.
 *
 * Start from the project folder: java stubs/BookingServer.java [port, 8081] [data, stubs/bookings.xml]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BookingServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/bookings.xml");
        Element data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dataFile).getDocumentElement();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Document answer;
            try {
                answer = answer(body, data);
            }
            catch (Exception e) {
                answer = error("ErrorRS", "The request was not understood: " + e);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(answer), new StreamResult(bytes));
            }
            catch (Exception e) {
                throw new IllegalStateException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.size());
            try (OutputStream out = exchange.getResponseBody()) {
                bytes.writeTo(out);
            }
        });
        server.start();
        System.out.println("Stand-in booking and fare servers on 127.0.0.1:" + port + ", data " + dataFile);
    }

    static Document answer(byte[] body, Element data) throws Exception {
        if (body.length == 0) {
            return error("ErrorRS", "The request was empty");
        }
        Element rq = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body)).getDocumentElement();
        switch (rq.getTagName()) {
            case "OTA_AirResRetRQ":
                return booking(rq, data);
            case "TSK_AirfareFlightShop":
                return fares(rq, data);
            default:
                return error("ErrorRS", "The request " + rq.getTagName() + " was not understood");
        }
    }

    /** The booking of the request's office and reference, in the shape that parserPNR reads. */
    static Document booking(Element rq, Element data) {
        String office = first(rq, "Source").getAttribute("PseudoCityCode");
        String id = first(rq, "BookingReferenceID").getAttribute("ID");
        for (Element booking : children(data, "Booking")) {
            if (!office.equals(booking.getAttribute("Office")) || !id.equals(booking.getAttribute("ID"))) {
                continue;
            }
            Element rs = add(newDocument(), "OTA_AirResRetRS");
            add(add(rs, "POS"), "Source", "PseudoCityCode", office);
            add(rs, "BookingReferenceID", "ID", id);
            Element option = add(add(add(rs, "AirItinerary"), "OriginDestinationOptions"), "OriginDestinationOption");
            for (Element segment : children(booking, "Segment")) {
                Element flight = add(option, "FlightSegment", "DepartureDateTime",
                        segment.getAttribute("DepartureDateTime"), "ArrivalDateTime",
                        segment.getAttribute("ArrivalDateTime"), "FlightNumber", segment.getAttribute("FlightNumber"));
                add(flight, "DepartureAirport", "LocationCode", segment.getAttribute("From"));
                add(flight, "ArrivalAirport", "LocationCode", segment.getAttribute("To"));
                add(flight, "BookingClassAvail", "ResBookDesigCode", segment.getAttribute("Class"));
            }
            Element travelers = add(rs, "TravelerInfo");
            for (Element passenger : children(booking, "Passenger")) {
                Element traveler = add(travelers, "AirTraveler", "PassengerTypeCode", passenger.getAttribute("Type"));
                add(add(traveler, "PersonName"), "Surname").setTextContent(passenger.getAttribute("Name"));
                add(traveler, "Document", "DocType", passenger.getAttribute("DocType"), "DocID",
                        passenger.getAttribute("DocID"));
            }
            return rs.getOwnerDocument();
        }
        return error("OTA_AirResRetRS", "Booking " + id + " of office " + office + " not found");
    }

    /** The fares of the request's route in the classes open in its ResBookDesigList (count above 0). */
    static Document fares(Element rq, Element data) {
        String from = first(rq, "OriginLocationCode").getTextContent();
        String to = first(rq, "DestinationLocationCode").getTextContent();
        Element flight = first(rq, "Flight");
        Set<String> open = new HashSet<>();
        for (String seats : first(flight, "ResBookDesigList").getTextContent().split(",")) {
            String[] classAndCount = seats.split(":");
            if (Integer.parseInt(classAndCount[1].trim()) > 0) {
                open.add(classAndCount[0].trim());
            }
        }
        Element fares = add(add(newDocument(), "TSK_AirfareFlightShopRS"), "Fares");
        for (Element fare : children(data, "Fare")) {
            if (from.equals(fare.getAttribute("From")) && to.equals(fare.getAttribute("To"))
                    && open.contains(fare.getAttribute("Class"))) {
                add(fares, "Fare", "OriginLocationCode", from, "DestinationLocationCode", to, "FlightNumber",
                        first(flight, "FlightNumber").getTextContent(), "DepartureDate",
                        first(flight, "DepartureDate").getTextContent(), "ResBookDesigCode",
                        fare.getAttribute("Class"), "Amount", fare.getAttribute("Amount"));
            }
        }
        return fares.getOwnerDocument();
    }

    static Document error(String root, String text) {
        Element error = add(add(add(newDocument(), root), "Errors"), "Error");
        error.setTextContent(text);
        return error.getOwnerDocument();
    }

    static Document newDocument() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        }
        catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Appends a new element with the given attribute name and value pairs. */
    static Element add(Node parent, String tag, String... attributes) {
        Document document = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        Element element = document.createElement(tag);
        for (int i = 0; i < attributes.length; i += 2) {
            element.setAttribute(attributes[i], attributes[i + 1]);
        }
        parent.appendChild(element);
        return element;
    }

    /** The first element of that name below parent; a missing one makes the request not understood. */
    static Element first(Element parent, String tag) {
        Element element = (Element) parent.getElementsByTagName(tag).item(0);
        if (element == null) {
            throw new IllegalArgumentException("no " + tag);
        }
        return element;
    }

    static Iterable<Element> children(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> elements = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element) nodes.item(i));
        }
        return elements;
    }
}
