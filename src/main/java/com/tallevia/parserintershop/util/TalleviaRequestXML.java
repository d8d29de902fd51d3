/*
 * Builds XML request strings for a remote flight-reservation and fare service, with one static
 * method for each kind of request: retrieving a booking record or a ticket, booking one-way or
 * round-trip segments, fare shopping, pricing, availability and cancellation. Each method that
 * builds a request creates a DOM4JXMLOperator and a dom4j Document of its own. It grows the tree
 * downwards from a root element through the operator's createElement, createAttribute and
 * createText calls, then returns Document.asXML() as one string. The class has no fields, so calls
 * share no state and may run in any order or at the same time. Input comes from plain strings,
 * from a Map<String,String> read by fixed key names, or from order model objects whose getters
 * feed attributes and text directly.
 */
package com.tallevia.parserintershop.util;

import com.tallevia.parserintershop.model.AirLowFareSearchRQ;
import com.tallevia.parserintershop.model.BKhKhdd;
import com.tallevia.parserintershop.model.BKhKhddcjr;
import com.tallevia.parserintershop.model.BKhKhddhdb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Stateless holder of static request builders. It is never instantiated here, and every builder
 * returns a freshly serialized XML string.
 */
public class TalleviaRequestXML {
	/**
	 * 生成提取PNR xml
	 * @return
	 */
	public static String getPNRRequest(String office, String pnr){
		// Wraps the office code in POS/Source as PseudoCityCode and the record locator in
		// BookingReferenceID's ID attribute. Only these two values vary; everything else in the
		// request is fixed.
		String requestXML = "";
		// The operator and the document are local, so repeated or parallel calls each build and
		// serialize an independent tree.
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点OTA_AirResRetRQ(根据XSD就是带命名空间的)
		Element root = cx.createRoot(document, "OTA_AirResRetRQ",
				"http://espeed.tallevia.com");
		// The xsi prefix is declared through an ordinary attribute call. The four root attributes
		// that follow all carry the literal text String rather than real values.
		cx.createAttribute(root, "xmlns:xsi",
				"http://www.w3.org/2001/XMLSchema-instance");
		cx.createAttribute(root, "EchoToken", "String");
		cx.createAttribute(root, "TimeStamp", "String");
		cx.createAttribute(root, "Version", "String");
		cx.createAttribute(root, "Target", "String");
		// POS对象
		Element posElement = cx.createElement(root, "POS");
		// Source对象
		Element sourceElement = cx.createElement(posElement, "Source");
		// The caller's office value is written as given. No trimming or checks happen here, unlike
		// getPriceByPNR, which trims its locator.
		cx.createAttribute(sourceElement, "PseudoCityCode", office);
		// BookingReferenceID对象
		Element bElement = cx.createElement(root, "BookingReferenceID");
		cx.createAttribute(bElement, "ID", pnr);
		// asXML serializes the whole tree built above into a single string. Nothing is written to
		// a file or sent anywhere by this method.
		requestXML = document.asXML();
		return requestXML;
	}
	
	
	/**
	 * 生成提取客票 xml
	 * @return
	 */
	public static String gettikctRequest(String office, String tikctNo){
		// Same header layout as getPNRRequest, with a different root name. The requested ticket
		// number is carried as element text rather than as an attribute.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点TES_AirTicketRetRQ(根据XSD就是带命名空间的)
		Element root = cx.createRoot(document, "TES_AirTicketRetRQ",
				"http://espeed.tallevia.com");
		cx.createAttribute(root, "xmlns:xsi",
				"http://www.w3.org/2001/XMLSchema-instance");
		cx.createAttribute(root, "EchoToken", "String");
		cx.createAttribute(root, "TimeStamp", "String");
		cx.createAttribute(root, "Version", "String");
		cx.createAttribute(root, "Target", "String");
		// POS对象
		Element posElement = cx.createElement(root, "POS");
		// Source对象
		Element sourceElement = cx.createElement(posElement, "Source");
		cx.createAttribute(sourceElement, "PseudoCityCode", office);
		// TicketNumber对象
		Element ticketNumberElement = cx.createElement(root, "TicketNumber");
		// The ticket number becomes the text content of TicketNumber, so it appears between the
		// tags and not as an ID attribute.
		cx.createText(ticketNumberElement, tikctNo);
		requestXML = document.asXML();
		return requestXML;
	}
	
	
	/**
	 * 封装cancer xml
	 * @return
	 */
	public static String getCancerPNR(String office, String pnr){
		// Builds a TES_AirResRetCompleteRQ. Its root is created with an empty namespace argument
		// and gets no root attributes, unlike the two retrieval builders above.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点TES_AirResRetCompleteRQ
		Element root = cx.createRoot(document, "TES_AirResRetCompleteRQ",
				"");
		// POS对象
		Element posElement = cx.createElement(root, "POS");
		// Source对象
		Element sourceElement = cx.createElement(posElement, "Source");
		cx.createAttribute(sourceElement, "PseudoCityCode", office);
		// BookingReferenceID对象
		Element bElement = cx.createElement(root, "BookingReferenceID");
		cx.createAttribute(bElement, "ID", pnr);
		// An empty CompanyName child is added inside BookingReferenceID, after the ID attribute is
		// set.
		cx.createElement(bElement, "CompanyName");
		// RetrieveType对象
		Element retrieveTypeElement = cx.createElement(root, "RetrieveType");
		// The retrieve type is always the literal ActiveRaw; no parameter can change it.
		cx.createAttribute(retrieveTypeElement, "Type", "ActiveRaw");
		requestXML = document.asXML();
		return requestXML;
	}
	
	
	/**
	 * 封装 OTA_AirBookRQ XML
	 * @param office
	 * @param orderFlight
	 * @return
	 */
	public static String createDcPNR(String office, BKhKhdd orderFlight){
		// Builds an OTA_AirBookRQ from one order. It adds one FlightSegment per segment and one
		// AirTraveler per passenger, then contact details, the ticketing limit and extensions. The
		// segment set, the passenger set and the airline code are all dereferenced, so none of
		// them may be null.
		// 首先创建xml文件
		String requestXML = "";
		// Everything below builds one tree. Elements are appended to their parents in call order,
		// so reordering these calls reorders the output XML.
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		Element root = cx.createRoot(document, "OTA_AirBookRQ",
				"");
		Element posElement = cx.createElement(root, "POS");
		Element sourceElement = cx.createElement(posElement, "Source");
		cx.createAttribute(sourceElement, "PseudoCityCode", office);
		Element airElement= cx.createElement(root, "AirItinerary");//根据XSD是航班对象
		Element originsElement= cx.createElement(airElement, "OriginDestinationOptions");
		Element originElement= cx.createElement(originsElement, "OriginDestinationOption");
		
		// Segments are numbered in the order the set's iterator yields them. A set with no defined
		// order can number segments differently from their departure sequence.
		Set<BKhKhddhdb> set_hb = orderFlight.getBKhKhddhdbs();
		// count_hb counts up from 1 and ends one past the last RPH. With two segments it finishes
		// at 3, and the traveler loop later uses it as the exclusive bound to list RPHs 1 and 2.
		int count_hb = 1;
		// The airline code read here is used for both OTHS entries and for the CA test below. A
		// null value would throw there because toUpperCase is called on it.
		String hggs = orderFlight.getPnrHkgs();
		for (BKhKhddhdb hb:set_hb) {
			Element flightSegmentElement= cx.createElement(originElement, "FlightSegment");
			// The RPH is the running counter as text, so the first segment is 1, the second 2, and
			// so on.
			cx.createAttribute(flightSegmentElement, "RPH", ""+count_hb);
			cx.createAttribute(flightSegmentElement, "DepartureDateTime", hb.getCfsj());
			cx.createAttribute(flightSegmentElement, "ArrivalDateTime", hb.getDdsj());
			cx.createAttribute(flightSegmentElement, "CodeshareInd", "false");
			// FlightNumber comes from the order, not from the segment, so every FlightSegment in
			// this loop carries the same flight number.
			cx.createAttribute(flightSegmentElement, "FlightNumber", orderFlight.getPnrHb());
			cx.createAttribute(flightSegmentElement, "Status", "NN");
			cx.createAttribute(flightSegmentElement, "SegmentType","NORMAL");

			Element departureAirportElement= cx.createElement(flightSegmentElement, "DepartureAirport");
			cx.createAttribute(departureAirportElement, "LocationCode", hb.getCfcity());
			
			Element arrivalAirportElement= cx.createElement(flightSegmentElement, "ArrivalAirport");
			cx.createAttribute(arrivalAirportElement, "LocationCode", hb.getDdcity());
			
			Element equipmentElement= cx.createElement(flightSegmentElement, "Equipment");
			cx.createAttribute(equipmentElement, "AirEquipType", "733");//飞机代码
			
			Element marketingAirlineElement= cx.createElement(flightSegmentElement, "MarketingAirline");
			// The carrier code is taken from this segment's own flight number rather than from the
			// order. For CA1234 the code is CA. A flight number shorter than two characters makes
			// substring throw StringIndexOutOfBoundsException.
			cx.createAttribute(marketingAirlineElement, "Code", hb.getHbh().substring(0, 2));//航班号前2位为航空公司代码
			
			Element bookingClassAvailElement= cx.createElement(flightSegmentElement, "BookingClassAvail");
			cx.createAttribute(bookingClassAvailElement, "ResBookDesigCode",  hb.getCw());//舱位
			// Incremented after all of the segment's children are written, so the next segment
			// receives the next RPH.
			count_hb++;
		}
		
		
		Element travelerInfoElement= cx.createElement(root, "TravelerInfo");//乘客
		// Passengers come from the order's set. They are copied into a list so each one gets a
		// stable index i, which drives its TravelerRefNumber.
		Set<BKhKhddcjr> cjr_set = orderFlight.getBKhKhddcjrs();
		List<BKhKhddcjr> cjr_list = new ArrayList<BKhKhddcjr>();
		if(cjr_list!=null){
			for (BKhKhddcjr cjr:cjr_set) {
				cjr_list.add(cjr);
			}
			
			for (int i = 0 ; i< cjr_list.size() ;i++) {
				// Iteration follows list order, which is the order in which the set's iterator
				// yielded passengers during the copy above.
				BKhKhddcjr cjr = cjr_list.get(i);
				
				Element airTravelereElement= cx.createElement(travelerInfoElement, "AirTraveler");
				cx.createAttribute(airTravelereElement, "Gender","");//乘客性别
				String cjrlx = "ADT";//默认 成人
				// Only the exact string 2 maps to CHD. Any other value keeps ADT. A null type
				// throws NullPointerException because equals is called on it.
				if(cjr.getCjrlx().equals("2")){
					cjrlx = "CHD";//儿童转换数据库乘员类型
				}
				cx.createAttribute(airTravelereElement, "PassengerTypeCode",cjrlx);
				
				Element personNameElement= cx.createElement(airTravelereElement, "PersonName");//乘客姓名
				cx.createAttribute(personNameElement, "LanguageType","ZH");//语言类型
				
				Element surnameElement= cx.createElement(personNameElement, "Surname");
				// The whole passenger name goes into Surname. No given-name element is produced.
				cx.createText(surnameElement,  cjr.getCjr()); 
				
				//1证件类型 1：身份证 2：护照 3：其他
				if(cjr.getZjlx().equals("1")){//身份证
					// Reached only when zjlx is exactly 1. Every other value falls to the else
					// branch, which writes the fuller set of document attributes. A null zjlx
					// throws before either branch runs.
					Element documentElement = cx.createElement(airTravelereElement, "Document");
					cx.createAttribute(documentElement, "DocType","NI");//ni 天旅身份证类型
					cx.createAttribute(documentElement, "DocID",cjr.getZjhm());
				}else{//护照  暂时理解警官证是护照
					Element documentElement = cx.createElement(airTravelereElement, "Document");
					cx.createAttribute(documentElement, "DocType","PP");//PP表示护照
					cx.createAttribute(documentElement, "DocTypeDetail","P");//P表示普通护照
					cx.createAttribute(documentElement, "DocID",cjr.getZjhm());
					cx.createAttribute(documentElement, "DocIssueCountry","china");
					cx.createAttribute(documentElement, "DocIssueCountry","CN");//CN表示中国
				}
							
				Element travelerRefNumberElement= cx.createElement(airTravelereElement, "TravelerRefNumber");
				// Traveler reference numbers start at 10 and rise by one per passenger. The first
				// passenger is 10 and the third is 12.
				cx.createAttribute(travelerRefNumberElement, "RPH",""+(10+i));
				
				
				//FlightSegmentRPH
				Element flight_rphElements= cx.createElement(airTravelereElement, "FlightSegmentRPHs");
				// Every traveler flies every segment, so each lists the segment RPHs 1 to count_hb - 1.
				for (int rph = 1; rph < count_hb; rph++) {
					// Each iteration writes one RPH as text. With count_hb at 4 the traveler lists
					// 1, 2 and 3.
					Element flight_rphElement= cx.createElement(flight_rphElements, "FlightSegmentRPH");
					cx.createText(flight_rphElement, rph+"");
				}
				
				// Every traveler gets the same fixed comment text HK, regardless of passenger type
				// or document.
				Element commentElement= cx.createElement(airTravelereElement, "Comment");
				cx.createText(commentElement,  "HK"); 		
			}
		}
		
		// In this one-order version SpecialReqDetails is nested under TravelerInfo. The round-trip
		// overload attaches it to the root instead.
		Element specialReqDetailsElement= cx.createElement(travelerInfoElement, "SpecialReqDetails");
		//常客
		Element otherServiceInsElement= cx.createElement(specialReqDetailsElement, "OtherServiceInformations");
		Element otherServiceInformationElement = cx.createElement(otherServiceInsElement, "OtherServiceInformation");
		// The first of two OTHS entries carries the contact phone prefixed with CTCT. Both entries
		// use the same airline code hggs.
		cx.createAttribute(otherServiceInformationElement, "Code", "OTHS");
		Element airlineElement = cx.createElement(otherServiceInformationElement, "Airline");
		cx.createAttribute(airlineElement, "Code",hggs);//航空公司代码
		Element textElement = cx.createElement(otherServiceInformationElement, "Text");
		// The phone is appended by string concatenation. A null phone yields the text CTCTnull
		// rather than an exception.
		cx.createText(textElement, "CTCT"+orderFlight.getCtNxrdh());//联系人电话
		
		//当前联系人手机
		Element otherServiceInformationElement2 = cx.createElement(otherServiceInsElement, "OtherServiceInformation");
		cx.createAttribute(otherServiceInformationElement2, "Code", "OTHS");
		Element airlineElement2 = cx.createElement(otherServiceInformationElement2, "Airline");
		cx.createAttribute(airlineElement2, "Code",hggs);//航空公司代码
		Element textElement2 = cx.createElement(otherServiceInformationElement2, "Text");
		// The comparison is case-insensitive through toUpperCase, so ca and Ca also match. For
		// phone 123 and carrier CA the text is CTCM123/P1; any other carrier gives CTCM123.
		if(hggs.toUpperCase().equals("CA")){
			cx.createText(textElement2, "CTCM"+orderFlight.getCtNxrdh()+"/P1");
		}else{
			cx.createText(textElement2, "CTCM"+orderFlight.getCtNxrdh());//联系人
		}
		
		Element travelerRefNumber = cx.createElement(otherServiceInformationElement2, "TravelerRefNumber");//乘客
		// This second OTHS entry is tied to traveler reference 1. That is not one of the 10-based
		// references given to the AirTraveler elements above.
		cx.createAttribute(travelerRefNumber, "RPH","1");
		
		//出票时限
		Element ticketingElement = cx.createElement(root, "Ticketing");
		// The order's ticketing limit is passed through unchanged. The round-trip overload instead
		// truncates it and zeroes its minutes and seconds.
		cx.createAttribute(ticketingElement, "TicketTimeLimit", orderFlight.getTicketTimeLimit());
		
		//TPA_ExtensionsElement
		Element tPA_ExtensionsElement = cx.createElement(root, "TPA_Extensions");

		Element contactInfoElement = cx.createElement(tPA_ExtensionsElement, "ContactInfo");
		// ContactInfo here is a fixed literal, not the order's phone. The round-trip overload uses
		// the order's phone instead.
		cx.createText(contactInfoElement, "0755-12345678");
		
		Element envelopTypeElement = cx.createElement(tPA_ExtensionsElement, "EnvelopType");
		// EnvelopType and EnvelopDelay are fixed values written identically by both booking
		// builders.
		cx.createText(envelopTypeElement, "KI");
		
		Element envelopDelay = cx.createElement(tPA_ExtensionsElement, "EnvelopDelay");
		cx.createText(envelopDelay, "false");
	
		// Serializes the finished booking tree. Unlike the round-trip overload, this version
		// returns it without printing.
		requestXML = document.asXML(); // 获取xml
		return requestXML;
	}
	
	

	/** 待拆分组
	 * @param officeId
	 * @param orderFlight
	 * @return
	 */
	public static String createZZPNR(String officeId, BKhKhdd orderFlight){
		return null;
	}
	
	
	/**
	 * 生成Shopping xml
	 * @return
	 */
	public static String createShoping(String officeId, AirLowFareSearchRQ rq){
		// Builds a TSK_AirfareFlightShop request: the office goes into PseudoCityCode, and POS,
		// route, date and flight details come from the rq field of the same name.
		String requestXML = "";
		// The request is nested three levels deep: root, then TSK_AirfareFlightShopRQ, then
		// OTA_AirLowFareSearchRQ. The POS, route and pricing blocks hang under the innermost of
		// these.
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点 "TSK_AirfareFlightShop","http://espeed.tallevia.com"
		Element root = cx.createRoot(document, "TSK_AirfareFlightShop",
				"http://espeed.tallevia.com");
		
		Element tsk_airfareflightshop = cx.createElement(root, "TSK_AirfareFlightShopRQ");
		Element ota_airlowfaresearchrq = cx.createElement(tsk_airfareflightshop, "OTA_AirLowFareSearchRQ");
		Element directflightsonly = cx.createElement(ota_airlowfaresearchrq, "DirectFlightsOnly");
		// Direct-flights-only is always false in this shopping request, whatever is in rq.
		cx.createText(directflightsonly,"false");
		
		Element pos = cx.createElement(ota_airlowfaresearchrq, "POS");

		// All four POS children are created first and filled afterwards. Their order in the XML
		// follows creation order, not the order of the createText calls.
		Element pseudoCityCode = cx.createElement(pos, "PseudoCityCode"); 
		Element airportCode = cx.createElement(pos, "AirportCode");
		Element channelID = cx.createElement(pos, "ChannelID");
		Element iataNo = cx.createElement(pos, "IataNo");
		
		// Only the office comes from the parameter. The other three POS values are read from
		// public fields of rq, so a null rq throws NullPointerException here.
		cx.createText(pseudoCityCode,officeId);
		cx.createText(airportCode,rq.AirportCode);
		cx.createText(channelID,rq.ChannelID);
		cx.createText(iataNo,rq.IataNo);
		
		//OriginDestinationInformation
		Element originDestinationInformation= cx.createElement(ota_airlowfaresearchrq, "OriginDestinationInformation");
		Element rph = cx.createElement(originDestinationInformation, "RPH"); 
		Element originLocationCode = cx.createElement(originDestinationInformation, "OriginLocationCode");
		Element destinationLocationCode = cx.createElement(originDestinationInformation, "DestinationLocationCode");
		Element departureDate = cx.createElement(originDestinationInformation, "DepartureDate");
		Element date = cx.createElement(departureDate, "Date");
		
		// Journey reference numbers grow by two digits per level: journey 01, option 0101, flight
		// 010101. This keeps each child's RPH prefixed by its parent's.
		cx.createText(rph,"01");
		cx.createText(originLocationCode,rq.OriginLocationCode);
		cx.createText(destinationLocationCode,rq.DestinationLocationCode);
		// The departure date from rq is used twice: here in the search block and again under
		// Flight as DepartureDate.
		cx.createText(date,rq.DepartureDate);
		
		//TravelerInfoSummary
		Element travelerInfoSummary= cx.createElement(ota_airlowfaresearchrq, "TravelerInfoSummary");
		Element priceRequestInformation= cx.createElement(travelerInfoSummary, "PriceRequestInformation");
		Element pricingSource= cx.createElement(priceRequestInformation, "PricingSource");
		// The pricing source is fixed to Both and does not depend on rq.
		cx.createText(pricingSource,"Both");
		
		//AdditionalShopRQData
		Element additionalShopRQData= cx.createElement(tsk_airfareflightshop, "AdditionalShopRQData");
		Element availableJourneys= cx.createElement(additionalShopRQData, "AvailableJourneys");
		Element availableJourney= cx.createElement(availableJourneys, "AvailableJourney");
		Element rph1= cx.createElement(availableJourney, "RPH");
		Element departureAirport= cx.createElement(availableJourney, "DepartureAirport");
		Element arrivalAirport= cx.createElement(availableJourney, "ArrivalAirport");
		cx.createText(rph1,"01");
		// Origin and destination are repeated from the search block, so the journey and the search
		// always name the same city pair.
		cx.createText(departureAirport,rq.OriginLocationCode);
		cx.createText(arrivalAirport,rq.DestinationLocationCode);
		
		
		Element availJourneyOption= cx.createElement(availableJourney,"AvailJourneyOption");
		Element rph2= cx.createElement(availJourneyOption, "RPH");
		// The option RPH 0101 extends the journey RPH 01 by one level.
		cx.createText(rph2,"0101");
		
		
		// Each Flight child is created empty first and filled in a second pass below, so XML order
		// follows this creation list.
		Element flight= cx.createElement(availJourneyOption,"Flight");
		Element rph3= cx.createElement(flight, "RPH");
		Element departureAirport1= cx.createElement(flight, "DepartureAirport");
		Element arrivalAirport1= cx.createElement(flight, "ArrivalAirport");
		Element departureDate1= cx.createElement(flight, "DepartureDate");
		Element departureTime= cx.createElement(flight, "DepartureTime");
		Element arrivalDate= cx.createElement(flight, "ArrivalDate");
		Element arrivalTime= cx.createElement(flight, "ArrivalTime");
		Element flightNumber= cx.createElement(flight, "FlightNumber");
		Element equipment= cx.createElement(flight, "Equipment");
		Element marketingAirline= cx.createElement(flight, "MarketingAirline");
		Element resBookDesigList= cx.createElement(flight, "ResBookDesigList");
		Element week= cx.createElement(flight, "week");
		Element asr= cx.createElement(flight, "ASR");
		Element meal= cx.createElement(flight, "meal");
		Element tv= cx.createElement(flight, "tv");
		Element adhoc= cx.createElement(flight, "adhoc");
		Element et= cx.createElement(flight, "et");
		
		// term holds dep and arr children, so terminal values nest one level deeper than the other
		// Flight fields.
		Element term= cx.createElement(flight, "term");
		Element dep= cx.createElement(term, "dep");
		Element arr= cx.createElement(term, "arr");
		Element tpm= cx.createElement(flight, "TPM");
		Element duration= cx.createElement(flight, "Duration");
		
		// The flight RPH 010101 extends the option RPH 0101 by one more level.
		cx.createText(rph3,"010101");
		cx.createText(departureAirport1,rq.OriginLocationCode);
		cx.createText(arrivalAirport1,rq.DestinationLocationCode);
		cx.createText(departureDate1,rq.DepartureDate);
		// Departure and arrival times, flight number, equipment, carrier, week and duration all
		// come straight from rq fields; everything else in Flight is fixed.
		cx.createText(departureTime,rq.DepartureTime);
		cx.createText(arrivalDate,rq.ArrivalDate);
		cx.createText(arrivalTime,rq.ArrivalTime);
		cx.createText(flightNumber,rq.FlightNumber);
		cx.createText(equipment,rq.Equipment);
		cx.createText(marketingAirline,rq.MarketingAirline);
		// The booking-class list is one fixed literal string, not taken from rq, so every shopping
		// request advertises the same class availability.
		cx.createText(resBookDesigList,"C:9,D:9,J:7,Z:2,I:1,Y:9,B:9,H:9,K:9,L:9,M:9,N:9,S:9,X:9,Q:9,T:9,V:9,W:9,O:9,R:5");
		cx.createText(week,rq.week);
		// ASR, meal, tv, adhoc, et, both terminals and TPM are constants, identical for every
		// request this method builds.
		cx.createText(asr,"1");
		cx.createText(meal,"B");
		cx.createText(tv,"0");
		cx.createText(adhoc,"0");
		cx.createText(et,"1");
		cx.createText(dep,"T2");
		cx.createText(arr,"T1");
		cx.createText(tpm,"1239");
		cx.createText(duration,rq.Duration);
		
		// The same rq.Duration is written a second time, this time at option level beside Flight.
		Element duration1= cx.createElement(availJourneyOption, "Duration");
		cx.createText(duration1,rq.Duration);
		
		// These two flags are appended to AdditionalShopRQData after AvailableJourneys, so they
		// follow the journey block in the output.
		Element includeFlightAvailability= cx.createElement(additionalShopRQData, "IncludeFlightAvailability");
		Element lowestOrAll= cx.createElement(additionalShopRQData, "LowestOrAll");
		
		cx.createText(includeFlightAvailability,"true");
		// LowestOrAll is All here, while the FareInterface builders below use the single letter A
		// for their lowestOrAll.
		cx.createText(lowestOrAll,"All");
		
		requestXML = document.asXML();
		return requestXML;
	}

	
	/**
	 * 封装Price xml
	 * @return
	 */
	public static String getPriceByPNR(String officeId, String pNR){
		// Builds a pricing request keyed only by an existing booking locator. No segment data is
		// sent, unlike getPrice, which describes the flight explicitly.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点OTA_AirPriceRQ(根据XSD就是带命名空间的)
		Element root = cx.createRoot(document, "OTA_AirPriceRQ",
				"http://espeed.tallevia.com");
		// TransactionIdentifier and FareRefRPH are fixed literals set on the root before any child
		// is added.
		cx.createAttribute(root, "TransactionIdentifier", "SFC");
		cx.createAttribute(root, "FareRefRPH", "1");
		// POS对象
		Element posElement = cx.createElement(root, "POS");
		// Source对象
		Element sourceElement = cx.createElement(posElement, "Source");
		cx.createAttribute(sourceElement, "PseudoCityCode", officeId);
		Element  travelerInfoSummaryElement = cx.createElement(root,"TravelerInfoSummary");	
		// Pricing is always requested for adult passengers (Code ADT) with PaymentType CASH.
		Element  airTravelerAvailElement = cx.createElement(travelerInfoSummaryElement,"AirTravelerAvail");
		Element  passengerElement = cx.createElement(airTravelerAvailElement,"PassengerTypeQuantity ");
		cx.createAttribute(passengerElement, "Code", "ADT");
		// PaymentDetail is nested inside the passenger element rather than placed beside it.
		Element  paymentDetailElement = cx.createElement(passengerElement,"PaymentDetail");
		cx.createAttribute(paymentDetailElement, "PaymentType", "CASH");
		
		Element  bookingReferenceIDElement= cx.createElement(root,"BookingReferenceID");
		// The locator is trimmed before use, so surrounding spaces are dropped. A null pNR throws
		// NullPointerException.
		cx.createAttribute(bookingReferenceIDElement, "ID", pNR.trim());
		requestXML = document.asXML();
		return requestXML;
	}
	
	/**
	 * 航班查询接口
	 * @param officeId
	 * @param map
	 * @return
	 */
	public static String getFligtht(String officeId,Map<String,String> map){
		// Builds an availability request. Its inputs come from the map keys DepartureDateTime,
		// OriginLocation, DestinationLocation and Airline, and the office goes into POS.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点OTA_AirAvailRQ
		Element root = cx.createRoot(document, "OTA_AirAvailRQ","");
		// POS对象
		Element posElement = cx.createElement(root, "POS");
		// Source对象
		Element sourceElement = cx.createElement(posElement, "Source");
		cx.createAttribute(sourceElement, "PseudoCityCode", officeId);
		
		Element  destinationElement = cx.createElement(root,"OriginDestinationInformation");
		Element  departureDateElement = cx.createElement(destinationElement,"DepartureDateTime");
		// The departure value is written as element text, while the two locations below are
		// LocationCode attributes. The map value is used exactly as given.
		cx.createText(departureDateElement,map.get("DepartureDateTime"));
		
		Element  originLocation = cx.createElement(destinationElement,"OriginLocation ");
		cx.createAttribute(originLocation, "LocationCode", map.get("OriginLocation"));
		
		Element  destinationLocation = cx.createElement(destinationElement,"DestinationLocation");
		cx.createAttribute(destinationLocation, "LocationCode", map.get("DestinationLocation"));
		
		Element  flightInfo = cx.createElement(root,"SpecificFlightInfo");
		Element  airline= cx.createElement(flightInfo,"Airline");
		// The carrier code is always included here. getFlig_test2 instead skips its carrier
		// element for one marker value.
		cx.createAttribute(airline, "Code", map.get("Airline"));
		
		//TravelPreferences
		Element  travelPreferences= cx.createElement(root,"TravelPreferences");
		// ETicketDesired and the Direct flight type are fixed, so the request never asks for
		// connecting flights.
		cx.createAttribute(travelPreferences, "ETicketDesired", "true");//eticket 录入
		
		Element  flightTypePref= cx.createElement(travelPreferences,"FlightTypePref");
		cx.createAttribute(flightTypePref, "FlightType", "Direct");//Direct为直飞
		
		requestXML = document.asXML();
		// The finished request is also printed to standard output before being returned.
		System.out.println(requestXML);
		return requestXML;
	}
	
	
	/**
	 * 封装fli xml
	 * @return
	 */
	public static String getShoppingFli(String officeId,Map<String,String> map){
		// Builds a FareInterface shopping request. Input holds a HeaderIn of fixed channel and
		// agency values, and Request holds a FlightShopRequest filled from the map.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点FareInterface
		Element root = cx.createRoot(document, "FareInterface","");
		
		Element  input= cx.createElement(root,"Input");
		Element  headerIn= cx.createElement(input,"HeaderIn");
		Element  sysCode= cx.createElement(headerIn,"sysCode");
		// The header values are constants apart from officeId, so every call identifies itself the
		// same way to the fare service.
		cx.createText(sysCode, "CRS");
		
		Element  channelID= cx.createElement(headerIn,"channelID");
		cx.createText(channelID, "1E");		
		
		Element  channelType= cx.createElement(headerIn,"channelType");
		cx.createText(channelType, "COMMON");
		
		Element  agency= cx.createElement(headerIn,"Agency");	
		Element  oId= cx.createElement(agency,"officeId");
		// The office is the only caller-supplied value in the header. pid and city below are
		// literals.
		cx.createText(oId, officeId);	
		Element  pid= cx.createElement(agency,"pid");
		cx.createText(pid, "11996");	
		Element  city= cx.createElement(agency,"city");
		cx.createText(city, "BJS");	
		
		Element  language= cx.createElement(headerIn,"language");
		cx.createText(language, "CN");
		
		Element  commandType= cx.createElement(headerIn,"commandType");
		cx.createText(commandType, "FLS");
		
		//*****************************************************
		Element  request= cx.createElement(input,"Request");
		Element  flightShopRequest= cx.createElement(request,"FlightShopRequest");
		Element  originDestinationInfo= cx.createElement(flightShopRequest,"OriginDestinationInfo");
		
		
		Element  ori= cx.createElement(originDestinationInfo,"ori");
		// The same three map keys as in getFligtht are read here, but each value becomes element
		// text, including the departure value under DepartureDate.
		cx.createText(ori, map.get("OriginLocation"));
		Element  des= cx.createElement(originDestinationInfo,"des");
		cx.createText(des, map.get("DestinationLocation"));
		Element  departureDate= cx.createElement(originDestinationInfo,"DepartureDate");
		cx.createText(departureDate, map.get("DepartureDateTime"));
		
		Element  travelPreferences= cx.createElement(flightShopRequest,"TravelPreferences");
		Element  displayCurrCode= cx.createElement(travelPreferences,"displayCurrCode");
		cx.createText(displayCurrCode, "CNY");
		Element  currCode= cx.createElement(travelPreferences,"currCode");
		cx.createText(currCode, "CNY");
		Element  isDirectFlightOnly= cx.createElement(travelPreferences,"isDirectFlightOnly");
		// Direct-only, one-way journey and a single adult passenger are fixed, so map input cannot
		// request round trips or more travelers.
		cx.createText(isDirectFlightOnly, "true");
		Element  journeyType= cx.createElement(travelPreferences,"journeyType");
		cx.createText(journeyType, "OW");
		Element  isDealModel= cx.createElement(travelPreferences,"isDealModel");
		cx.createText(isDealModel, "false");
		
		Element  passenger= cx.createElement(travelPreferences,"passenger");
		Element  number= cx.createElement(passenger,"number");
		cx.createText(number, "1");		
		Element  type= cx.createElement(passenger,"type");
		cx.createText(type, "AD");	
		
		
		Element  option= cx.createElement(flightShopRequest,"Option");
		Element  fcFeature= cx.createElement(option,"fcFeature");
		// Every Option flag is a literal. They ask for availability, fares and rules in the NOR
		// format with lowestOrAll set to A.
		cx.createText(fcFeature, "0");	
		Element  isAvNeeded= cx.createElement(option,"isAvNeeded");
		cx.createText(isAvNeeded, "Y");	
		Element  isPSnNeeded= cx.createElement(option,"isPSnNeeded");
		cx.createText(isPSnNeeded, "Y");	
		Element  isPsAvBindsNeeded= cx.createElement(option,"isPsAvBindsNeeded");
		cx.createText(isPsAvBindsNeeded, "Y");	
		Element  isFaresNeeded= cx.createElement(option,"isFaresNeeded");
		cx.createText(isFaresNeeded, "Y");	
		Element  ruleTypeNeeded= cx.createElement(option,"ruleTypeNeeded");
		cx.createText(ruleTypeNeeded, "Y");	
		Element  format= cx.createElement(option,"format");
		cx.createText(format, "NOR");	
		Element  lowestOrAll= cx.createElement(option,"lowestOrAll");
		cx.createText(lowestOrAll, "A");	
		Element  fareSource= cx.createElement(option,"fareSource");
		cx.createText(fareSource, "ALL");	
		
		requestXML = document.asXML();
		// The request is printed to standard output before being returned.
		System.out.println(requestXML);
		return requestXML;
	}
	
	
	/**
	 * 封装price xml
	 * @return
	 */
	public static String getPrice(Map<String,String> map){
		// Builds a pricing request for one explicitly described segment. The map keys are officeid
		// (lower case), CompanyName, DepartureDateTime, ArrivalDateTime, FlightNumber,
		// DepartureAirport, ArrivalAirport, AirEquipType and ResBookDesigCode.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点OTA_AirPriceRQ(根据XSD就是带命名空间的)
		Element root = cx.createRoot(document, "OTA_AirPriceRQ","http://espeed.tallevia.com");
		// POS对象
		Element posElement = cx.createElement(root, "POS");
		// Source对象
		Element sourceElement = cx.createElement(posElement, "Source");
		// CityCode is the fixed literal BJS. PseudoCityCode comes from the map key officeid, which
		// is spelled in lower case unlike the other keys.
		cx.createAttribute(sourceElement, "CityCode", "BJS");
		cx.createAttribute(sourceElement, "PseudoCityCode", map.get("officeid"));
		Element  requestorID = cx.createElement(sourceElement,"RequestorID");
		Element  companyName = cx.createElement(requestorID,"CompanyName");
		// RequestorID/CompanyName nests under Source, so the company code sits inside POS rather
		// than beside it.
		cx.createAttribute(companyName, "Code", map.get("CompanyName"));
		//AirItinerary
		Element  airItinerary = cx.createElement(root,"AirItinerary");
		Element  originDestinationOptions = cx.createElement(airItinerary,"OriginDestinationOptions");
		Element  originDestinationOption = cx.createElement(originDestinationOptions,"OriginDestinationOption");
		Element  flightSegment = cx.createElement(originDestinationOption,"FlightSegment");
		// This segment is sent with Status HK, while both booking builders send NN for new
		// segments.
		cx.createAttribute(flightSegment, "Status", "HK");
		cx.createAttribute(flightSegment, "DepartureDateTime", map.get("DepartureDateTime"));
		cx.createAttribute(flightSegment, "ArrivalDateTime", map.get("ArrivalDateTime"));
		cx.createAttribute(flightSegment, "FlightNumber", map.get("FlightNumber"));
		Element  departureAirport = cx.createElement(flightSegment,"DepartureAirport");
		cx.createAttribute(departureAirport, "LocationCode",map.get("DepartureAirport"));
		Element  arrivalAirport = cx.createElement(flightSegment,"ArrivalAirport");
		cx.createAttribute(arrivalAirport, "LocationCode",map.get("ArrivalAirport"));
		Element  equipment = cx.createElement(flightSegment,"Equipment");
		// Equipment is taken from the map here, while the booking builders always write a fixed
		// equipment literal.
		cx.createAttribute(equipment, "AirEquipType",map.get("AirEquipType"));
		Element  bookingClassAvail = cx.createElement(flightSegment,"BookingClassAvail");
		cx.createAttribute(bookingClassAvail, "ResBookDesigCode",map.get("ResBookDesigCode"));
		//TravelerInfoSummary
		Element  travelerInfoSummary = cx.createElement(root,"TravelerInfoSummary");
		Element  airTravelerAvail = cx.createElement(travelerInfoSummary,"AirTravelerAvail");
		Element  passengerTypeQuantity = cx.createElement(airTravelerAvail,"PassengerTypeQuantity");
		// Pricing is requested for one adult type only. There is no passenger count or payment
		// element, unlike getPriceByPNR.
		cx.createAttribute(passengerTypeQuantity, "Code", "ADT");
		
		requestXML = document.asXML();
		return requestXML;
	}
	
	
	/**
	 * 封装seat RQ
	 * @return
	 */
	public static String getFlig_test(String officeId,Map<String,String> map){
		// Produces the same FareInterface request as getShoppingFli, with two differences:
		// currCode is created before displayCurrCode, and isGroup false replaces isDealModel.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点FareInterface
		Element root = cx.createRoot(document, "FareInterface","");
		
		Element  input= cx.createElement(root,"Input");
		Element  headerIn= cx.createElement(input,"HeaderIn");
		Element  sysCode= cx.createElement(headerIn,"sysCode");
		cx.createText(sysCode, "CRS");
		
		Element  channelID= cx.createElement(headerIn,"channelID");//1e平台
		cx.createText(channelID, "1E");		
		
		Element  channelType= cx.createElement(headerIn,"channelType");
		cx.createText(channelType, "COMMON");
		
		Element  agency= cx.createElement(headerIn,"Agency");	
		Element  oId= cx.createElement(agency,"officeId");
		cx.createText(oId, officeId);	
		Element  pid= cx.createElement(agency,"pid");
		cx.createText(pid, "11996");	
		Element  city= cx.createElement(agency,"city");
		cx.createText(city, "BJS");	
		
		Element  language= cx.createElement(headerIn,"language");
		cx.createText(language, "CN");
		
		Element  commandType= cx.createElement(headerIn,"commandType");//FLS shopping
		cx.createText(commandType, "FLS");
		
		//*****************************************************
		Element  request= cx.createElement(input,"Request");
		Element  flightShopRequest= cx.createElement(request,"FlightShopRequest");
		Element  originDestinationInfo= cx.createElement(flightShopRequest,"OriginDestinationInfo");
		
		Element  ori= cx.createElement(originDestinationInfo,"ori");
		cx.createText(ori, map.get("OriginLocation"));
		Element  des= cx.createElement(originDestinationInfo,"des");
		cx.createText(des, map.get("DestinationLocation"));
		Element  departureDate= cx.createElement(originDestinationInfo,"DepartureDate");
		cx.createText(departureDate, map.get("DepartureDateTime"));
		
		Element  travelPreferences= cx.createElement(flightShopRequest,"TravelPreferences");
		// Swapping the order of these two currency elements changes their order in the output.
		// Both hold CNY either way.
		Element  currCode= cx.createElement(travelPreferences,"currCode");//币种,默认CNY
		cx.createText(currCode, "CNY");
		Element  displayCurrCode= cx.createElement(travelPreferences,"displayCurrCode");//币种,默认CNY
		cx.createText(displayCurrCode, "CNY");
		
		Element  isDirectFlightOnly= cx.createElement(travelPreferences,"isDirectFlightOnly");
		cx.createText(isDirectFlightOnly, "true");
		Element  journeyType= cx.createElement(travelPreferences,"journeyType");
		cx.createText(journeyType, "OW");
		Element  isGroup= cx.createElement(travelPreferences,"isGroup");
		// isGroup appears only in this builder. The other two FareInterface builders send
		// isDealModel instead.
		cx.createText(isGroup, "false");
		
		Element  passenger= cx.createElement(travelPreferences,"passenger");
		Element  number= cx.createElement(passenger,"number");
		cx.createText(number, "1");		
		Element  type= cx.createElement(passenger,"type");
		cx.createText(type, "AD");	
		
		
		Element  option= cx.createElement(flightShopRequest,"Option");
		Element  fcFeature= cx.createElement(option,"fcFeature");
		cx.createText(fcFeature, "0");	
		Element  isAvNeeded= cx.createElement(option,"isAvNeeded");
		cx.createText(isAvNeeded, "Y");	
		Element  isPSnNeeded= cx.createElement(option,"isPSnNeeded");
		cx.createText(isPSnNeeded, "Y");	
		Element  isPsAvBindsNeeded= cx.createElement(option,"isPsAvBindsNeeded");
		cx.createText(isPsAvBindsNeeded, "Y");	
		Element  isFaresNeeded= cx.createElement(option,"isFaresNeeded");
		cx.createText(isFaresNeeded, "Y");	
		Element  ruleTypeNeeded= cx.createElement(option,"ruleTypeNeeded");
		cx.createText(ruleTypeNeeded, "Y");	
		Element  format= cx.createElement(option,"format");
		cx.createText(format, "NOR");	//默认NOR，NOR-正常规则，EXT-扩展规则，COS-带重组票规则
		Element  lowestOrAll= cx.createElement(option,"lowestOrAll");
		cx.createText(lowestOrAll, "A");	
		Element  fareSource= cx.createElement(option,"fareSource");
		cx.createText(fareSource, "ALL");	
		
		requestXML = document.asXML();
		// The request is printed to standard output before being returned.
		System.out.println(requestXML);
		return requestXML;
	}
	
	/**
	 * 封装seat RQ
	 * @return
	 */
	public static String getFlig_test2(String officeId,Map<String,String> map){
		// Like getShoppingFli, except that the agency city is SZX, an optional carrier is added
		// from the map, and an empty cabinClass element leads TravelPreferences.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点FareInterface
		Element root = cx.createRoot(document, "FareInterface","");
		
		Element  input= cx.createElement(root,"Input");
		Element  headerIn= cx.createElement(input,"HeaderIn");
		Element  sysCode= cx.createElement(headerIn,"sysCode");
		cx.createText(sysCode, "CRS");
		
		Element  channelID= cx.createElement(headerIn,"channelID");//1e平台
		cx.createText(channelID, "1E");		
		
		Element  channelType= cx.createElement(headerIn,"channelType");
		cx.createText(channelType, "COMMON");
		
		Element  agency= cx.createElement(headerIn,"Agency");	
		Element  oId= cx.createElement(agency,"officeId");
		cx.createText(oId, officeId);	
		Element  pid= cx.createElement(agency,"pid");
		cx.createText(pid, "11996");	
		Element  city= cx.createElement(agency,"city");
		// The city here is SZX, while the other two FareInterface builders send BJS.
		cx.createText(city, "SZX");	
		
		Element  language= cx.createElement(headerIn,"language");
		cx.createText(language, "CN");
		
		Element  commandType= cx.createElement(headerIn,"commandType");//FLS shopping
		cx.createText(commandType, "FLS");
		
		//*****************************************************
		Element  request= cx.createElement(input,"Request");
		Element  flightShopRequest= cx.createElement(request,"FlightShopRequest");
		Element  originDestinationInfo= cx.createElement(flightShopRequest,"OriginDestinationInfo");
		
		Element  ori= cx.createElement(originDestinationInfo,"ori");
		cx.createText(ori, map.get("OriginLocation"));
		Element  des= cx.createElement(originDestinationInfo,"des");
		cx.createText(des, map.get("DestinationLocation"));
		Element  departureDate= cx.createElement(originDestinationInfo,"DepartureDate");
		cx.createText(departureDate, map.get("DepartureDateTime"));
		
		//程序增加 航空公司，空港不适用航空公司
		if(!map.get("Airline").equals("kong")){
			// Reached only when the Airline value differs from the marker kong. A missing Airline
			// key throws NullPointerException in the test above, because equals is called on the
			// map value.
			Element  carrier= cx.createElement(originDestinationInfo,"carrier");
			cx.createText(carrier, map.get("Airline"));
		}
		
		Element  travelPreferences= cx.createElement(flightShopRequest,"TravelPreferences");
		
		// cabinClass is created with no text, so it serializes as an empty element. It is also the
		// first child of TravelPreferences.
		Element  cabinClass= cx.createElement(travelPreferences,"cabinClass");//舱位
		Element  displayCurrCode= cx.createElement(travelPreferences,"displayCurrCode");//币种,默认CNY
		cx.createText(displayCurrCode, "CNY");
		Element  currCode= cx.createElement(travelPreferences,"currCode");
		cx.createText(currCode, "CNY");
		Element  isDirectFlightOnly= cx.createElement(travelPreferences,"isDirectFlightOnly");
		cx.createText(isDirectFlightOnly, "true");
		
		Element  journeyType= cx.createElement(travelPreferences,"journeyType");//单程 ow 往返 rt
		// The journey type is fixed to one-way even in this builder.
		cx.createText(journeyType, "OW");
		
		Element  isDealModel= cx.createElement(travelPreferences,"isDealModel");
		cx.createText(isDealModel, "false");
		
		Element  passenger= cx.createElement(travelPreferences,"passenger");
		Element  number= cx.createElement(passenger,"number");
		cx.createText(number, "1");		
		Element  type= cx.createElement(passenger,"type");
		cx.createText(type, "AD");	
		
		Element  option= cx.createElement(flightShopRequest,"Option");
		Element  fcFeature= cx.createElement(option,"fcFeature");
		cx.createText(fcFeature, "0");	
		Element  isAvNeeded= cx.createElement(option,"isAvNeeded");
		cx.createText(isAvNeeded, "Y");	
		Element  isPSnNeeded= cx.createElement(option,"isPSnNeeded");
		cx.createText(isPSnNeeded, "Y");	
		Element  isPsAvBindsNeeded= cx.createElement(option,"isPsAvBindsNeeded");
		cx.createText(isPsAvBindsNeeded, "Y");	
		Element  isFaresNeeded= cx.createElement(option,"isFaresNeeded");
		cx.createText(isFaresNeeded, "Y");	
		Element  ruleTypeNeeded= cx.createElement(option,"ruleTypeNeeded");
		cx.createText(ruleTypeNeeded, "Y");	
		Element  format= cx.createElement(option,"format");
		cx.createText(format, "NOR");	//默认NOR，NOR-正常规则，EXT-扩展规则，COS-带重组票规则
		Element  lowestOrAll= cx.createElement(option,"lowestOrAll");
		cx.createText(lowestOrAll, "A");	
		Element  fareSource= cx.createElement(option,"fareSource");
		cx.createText(fareSource, "ALL");	
		
		requestXML = document.asXML();
		// The request is printed to standard output before being returned.
		System.out.println(requestXML);
		return requestXML;
	}
	
	
	
	
	
	
	
	/**
	 * 封装往返 OTA_AirBookRQ XML
	 * @param office
	 * @param qfList
	 * @return
	 */
	public static String createDcPNR(String office, List<BKhKhdd> qfList){
		// Both legs start as placeholder orders from the no-arg constructor. The loop replaces
		// them with the orders whose type code is 3 (outbound) or 4 (return).
		BKhKhdd orderqc = new BKhKhdd();
		BKhKhdd orderqfc = new BKhKhdd();
		// If several orders share a code, the last one in list order wins. If a code is missing,
		// its placeholder order is used for the rest of the method. A null type code throws
		// NullPointerException.
		for (int i = 0 ; i< qfList.size() ; i++) {
			BKhKhdd order = qfList.get(i);
			if(order.getPnrHclx().equals("3")){//去程
				orderqc = order;
			}
			if(order.getPnrHclx().equals("4")){//返程
				orderqfc = order;
			}
		}		
		
		// 首先创建xml文件
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		Element root = cx.createRoot(document, "OTA_AirBookRQ","");
		Element posElement = cx.createElement(root, "POS");
		Element sourceElement = cx.createElement(posElement, "Source");
		cx.createAttribute(sourceElement, "PseudoCityCode", office);
		Element airElement= cx.createElement(root, "AirItinerary");//根据XSD是航班对象
		Element originsElement= cx.createElement(airElement, "OriginDestinationOptions");
		Element originElement= cx.createElement(originsElement, "OriginDestinationOption");
		
		// The segment sets of both legs are read up front. The passengers, airline code, phone and
		// ticketing limit below all come from the outbound order only.
		Set<BKhKhddhdb> set_hb = orderqc.getBKhKhddhdbs();
		Set<BKhKhddhdb> set_hb_fc = orderqfc.getBKhKhddhdbs();
		
		String hggs = orderqc.getPnrHkgs();
		// 取去程最后一个航段
		BKhKhddhdb hb = new BKhKhddhdb();
		// The loop body only overwrites hb, so hb ends as the last element the set yields. With
		// three outbound segments only the third is written, as RPH 1. An empty set leaves the
		// placeholder segment in place.
		for (BKhKhddhdb hb_qc:set_hb) {
			hb= hb_qc;
		}
		Element flightSegmentElement= cx.createElement(originElement, "FlightSegment");
		// The outbound segment always gets RPH 1 and the return segment RPH 2. The traveler loop
		// below relies on exactly these two numbers.
		cx.createAttribute(flightSegmentElement, "RPH", "1");
		cx.createAttribute(flightSegmentElement, "DepartureDateTime", hb.getCfsj());
		cx.createAttribute(flightSegmentElement, "ArrivalDateTime", hb.getDdsj());
		cx.createAttribute(flightSegmentElement, "CodeshareInd", "false");
		// FlightNumber comes from the outbound order, while the carrier code below comes from the
		// chosen segment's own flight number.
		cx.createAttribute(flightSegmentElement, "FlightNumber", orderqc.getPnrHb());
		cx.createAttribute(flightSegmentElement, "Status", "NN");
		cx.createAttribute(flightSegmentElement, "SegmentType","NORMAL");
		
		Element departureAirportElement= cx.createElement(flightSegmentElement, "DepartureAirport");
		cx.createAttribute(departureAirportElement, "LocationCode", hb.getCfcity());
		
		Element arrivalAirportElement= cx.createElement(flightSegmentElement, "ArrivalAirport");
		cx.createAttribute(arrivalAirportElement, "LocationCode", hb.getDdcity());
		
		Element equipmentElement= cx.createElement(flightSegmentElement, "Equipment");
		cx.createAttribute(equipmentElement, "AirEquipType", "733");//飞机代码
		
		Element marketingAirlineElement= cx.createElement(flightSegmentElement, "MarketingAirline");
		// The first two characters of the segment's flight number become the carrier code. A
		// flight number shorter than two characters throws StringIndexOutOfBoundsException.
		cx.createAttribute(marketingAirlineElement, "Code", hb.getHbh().substring(0, 2));//航班号前2位为航空公司代码
		
		Element bookingClassAvailElement= cx.createElement(flightSegmentElement, "BookingClassAvail");
		cx.createAttribute(bookingClassAvailElement, "ResBookDesigCode",  hb.getCw());//舱位
		
		
		// qc end
		
		// qfc begins
		
		BKhKhddhdb hb_fc = new BKhKhddhdb();
		// Same last-element selection as the outbound loop, applied to the return order's
		// segments.
		for (BKhKhddhdb hb_f:set_hb_fc) {
			hb_fc= hb_f;
		}
		
		Element flightSegmentElement_fc= cx.createElement(originElement, "FlightSegment");
		// The return leg is appended after the outbound leg under the same
		// OriginDestinationOption, so it follows it in the XML.
		cx.createAttribute(flightSegmentElement_fc, "RPH", "2");
		cx.createAttribute(flightSegmentElement_fc, "DepartureDateTime", hb_fc.getCfsj());
		cx.createAttribute(flightSegmentElement_fc, "ArrivalDateTime", hb_fc.getDdsj());
		cx.createAttribute(flightSegmentElement_fc, "CodeshareInd", "false");
		// The return FlightNumber comes from the return order's getPnrHb, independently of the
		// outbound one.
		cx.createAttribute(flightSegmentElement_fc, "FlightNumber", orderqfc.getPnrHb());
		cx.createAttribute(flightSegmentElement_fc, "Status", "NN");
		cx.createAttribute(flightSegmentElement_fc, "SegmentType","NORMAL");

		Element departureAirportElement_fc= cx.createElement(flightSegmentElement_fc, "DepartureAirport");
		cx.createAttribute(departureAirportElement_fc, "LocationCode", hb_fc.getCfcity());
		
		Element arrivalAirportElement_fc= cx.createElement(flightSegmentElement_fc, "ArrivalAirport");
		cx.createAttribute(arrivalAirportElement_fc, "LocationCode", hb_fc.getDdcity());
		
		Element equipmentElement_fc= cx.createElement(flightSegmentElement_fc, "Equipment");
		cx.createAttribute(equipmentElement_fc, "AirEquipType", "733");
		
		Element marketingAirlineElement_fc= cx.createElement(flightSegmentElement_fc, "MarketingAirline");
		cx.createAttribute(marketingAirlineElement_fc, "Code",  hb_fc.getHbh().substring(0, 2));//航班号前2位为航空公司代码
		
		Element bookingClassAvailElement_fc= cx.createElement(flightSegmentElement_fc, "BookingClassAvail");
		cx.createAttribute(bookingClassAvailElement_fc, "ResBookDesigCode",  hb_fc.getCw());//舱位
		// qfc end
		
		Element travelerInfoElement= cx.createElement(root, "TravelerInfo");//乘客信息
		// Only the outbound order's passengers are listed. Passengers held only on the return
		// order are not sent.
		Set<BKhKhddcjr> cjr_set = orderqc.getBKhKhddcjrs();
		List<BKhKhddcjr> cjr_list = new ArrayList<BKhKhddcjr>();
		if(cjr_list!=null){
			for (BKhKhddcjr cjr:cjr_set) {
				cjr_list.add(cjr);
			}
			
			for (int i = 0 ; i< cjr_list.size() ;i++) {
				BKhKhddcjr cjr = cjr_list.get(i);
				
				Element airTravelereElement= cx.createElement(travelerInfoElement, "AirTraveler");
				cx.createAttribute(airTravelereElement, "Gender","");//乘客性别
				
				String cjrlx = "ADT";//默认 成人
				// As in the one-order builder, only the type 2 maps to CHD. Any other value stays
				// ADT.
				if(cjr.getCjrlx().equals("2")){
					cjrlx = "CHD";//儿童转换数据库乘员类型
				}
				cx.createAttribute(airTravelereElement, "PassengerTypeCode",cjrlx);
				
				Element personNameElement= cx.createElement(airTravelereElement, "PersonName");//乘客姓名
				cx.createAttribute(personNameElement, "LanguageType","ZH");//语言类型
				
				Element surnameElement= cx.createElement(personNameElement, "Surname");
				cx.createText(surnameElement,  cjr.getCjr()); 
				
				//1证件类型 1：身份证 2：护照 3：其他
				if(cjr.getZjlx().equals("1")){//身份证
					Element documentElement = cx.createElement(airTravelereElement, "Document");
					cx.createAttribute(documentElement, "DocType","NI");//ni 天旅身份证类型
					cx.createAttribute(documentElement, "DocID",cjr.getZjhm());
				}else{//护照  暂时理解警官证是护照
					Element documentElement = cx.createElement(airTravelereElement, "Document");
					cx.createAttribute(documentElement, "DocType","PP");//PP表示护照
					cx.createAttribute(documentElement, "DocTypeDetail","P");//P表示普通护照
					cx.createAttribute(documentElement, "DocID",cjr.getZjhm());
					cx.createAttribute(documentElement, "DocIssueCountry","china");
					cx.createAttribute(documentElement, "DocIssueCountry","CN");//CN表示中国
				}
							
				Element travelerRefNumberElement= cx.createElement(airTravelereElement, "TravelerRefNumber");
				// Traveler references start at 10, one per passenger in list order, matching the
				// one-order builder.
				cx.createAttribute(travelerRefNumberElement, "RPH",""+(10+i));
				
				
				//FlightSegmentRPH
				Element flight_rphElements= cx.createElement(airTravelereElement, "FlightSegmentRPHs");
				// Every traveler flies both segments, RPH 1 and RPH 2.
				for (int rph = 1; rph <= 2; rph++) {
					// Each traveler's FlightSegmentRPHs always lists exactly 1 and 2, matching the
					// two fixed segment RPHs above.
					Element flight_rphElement= cx.createElement(flight_rphElements, "FlightSegmentRPH");
					cx.createText(flight_rphElement, rph+"");
				}
				
				Element commentElement= cx.createElement(airTravelereElement, "Comment");
				cx.createText(commentElement,  "HK"); 		
			}
		}
		
		
		// Here SpecialReqDetails is a direct child of the root, placed after TravelerInfo, rather
		// than nested inside TravelerInfo as in the one-order builder.
		Element specialReqDetailsElement= cx.createElement(root, "SpecialReqDetails");
		
		//常客 先直接添加
		Element otherServiceInsElement= cx.createElement(specialReqDetailsElement, "OtherServiceInformations");
		Element otherServiceInformationElement = cx.createElement(otherServiceInsElement, "OtherServiceInformation");
		cx.createAttribute(otherServiceInformationElement, "Code", "OTHS");
		Element airlineElement = cx.createElement(otherServiceInformationElement, "Airline");
		cx.createAttribute(airlineElement, "Code",hggs);//航空公司代码
		Element textElement = cx.createElement(otherServiceInformationElement, "Text");
		// The CTCT text is a fixed literal that begins with a space. It is not built from the
		// order's phone as in the one-order builder.
		cx.createText(textElement, " CTCT0755-12345678");
		
		//当前联系人手机
		Element otherServiceInformationElement2 = cx.createElement(otherServiceInsElement, "OtherServiceInformation");
		cx.createAttribute(otherServiceInformationElement2, "Code", "OTHS");
		Element airlineElement2 = cx.createElement(otherServiceInformationElement2, "Airline");
		cx.createAttribute(airlineElement2, "Code",hggs);//航空公司代码
		Element textElement2 = cx.createElement(otherServiceInformationElement2, "Text");
		if(hggs.toUpperCase().equals("CA")){
			// For carrier CA this version appends /PN, where the one-order builder appends /P1.
			// Phone 123 gives CTCM123/PN.
			cx.createText(textElement2, "CTCM"+orderqc.getCtNxrdh()+"/PN");
		}else{
			cx.createText(textElement2, "CTCM"+orderqc.getCtNxrdh());//联系人
		}
		Element travelerRefNumber = cx.createElement(otherServiceInformationElement2, "TravelerRefNumber");//乘客
		// As in the one-order builder, the phone entry is tied to traveler reference 1.
		cx.createAttribute(travelerRefNumber, "RPH","1");
		
		
		//出票时限
		Element ticketingElement = cx.createElement(root, "Ticketing");
		// Keeps the first 14 characters and appends 00:00. For a value shaped yyyy-MM-dd HH:mm:ss,
		// that keeps everything through the colon after the hour, so minutes and seconds become
		// zero. A value shorter than 14 characters throws StringIndexOutOfBoundsException.
		String tiketTime = orderqc.getTicketTimeLimit().substring(0, 14)+"00:00";
		cx.createAttribute(ticketingElement, "TicketTimeLimit",tiketTime);
		
		//TPA_ExtensionsElement
		Element tPA_ExtensionsElement = cx.createElement(root, "TPA_Extensions");
		Element contactInfoElement = cx.createElement(tPA_ExtensionsElement, "ContactInfo");
		// ContactInfo carries the outbound order's phone here, unlike the fixed literal in the
		// one-order builder.
		cx.createText(contactInfoElement, orderqc.getCtNxrdh());//联系电话
		
		Element envelopTypeElement = cx.createElement(tPA_ExtensionsElement, "EnvelopType");
		cx.createText(envelopTypeElement, "KI");
		
		Element envelopDelay = cx.createElement(tPA_ExtensionsElement, "EnvelopDelay");
		cx.createText(envelopDelay, "false");
	
		requestXML = document.asXML(); // 获取xml
		
		// The request is printed to standard output before being returned.
		System.out.println(requestXML);
		return requestXML;
	}
	/**
	 * 取消 命令
	 * @param officeId
	 * @param pnr
	 * @return
	 */
	public static String cancePnr(String officeId,String pnr){
		// Builds a modify request whose ModificationType is always PNR_CANCEL. The office goes
		// into POS and the locator into AirReservation/BookingReferenceID.
		String requestXML = "";
		DOM4JXMLOperator cx = new DOM4JXMLOperator(); 
		Document document = cx.createDocument();
		// 根节点OTA_AirBookModifyRQ(根据XSD就是带命名空间的)
		Element root = cx.createRoot(document, "OTA_AirBookModifyRQ","http://espeed.tallevia.com");
		// POS对象
		Element posElement = cx.createElement(root, "POS");
		// Source对象
		Element sourceElement = cx.createElement(posElement, "Source");
		
		cx.createAttribute(sourceElement, "PseudoCityCode", officeId);
		// AirBookModifyRQ and AirReservation are both direct children of the root. The locator
		// sits inside AirReservation, not inside the modification element.
		Element  airModifyRQElement= cx.createElement(root,"AirBookModifyRQ");
		cx.createAttribute(airModifyRQElement, "ModificationType", "PNR_CANCEL");
		Element  airReserElement= cx.createElement(root,"AirReservation");
		Element  bElement= cx.createElement(airReserElement,"BookingReferenceID");
		// The locator is written untrimmed, unlike getPriceByPNR.
		cx.createAttribute(bElement, "ID", pnr);
		
		requestXML = document.asXML();
		return requestXML;
	}
	
}
