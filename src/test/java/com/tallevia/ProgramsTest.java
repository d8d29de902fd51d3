/*
 * Exercises CreateXml's document building and file output, and the main methods of CreateXml and
 * com.tallevia.Test. The main methods' printing is captured by swapping System.out.
 */
package com.tallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The small programs CreateXml and Test. */
public class ProgramsTest {

    /**
     * Each test gets a fresh temporary folder, removed afterwards, so written files never collide
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void generateXmlWritesPrettyOrCompactFile() throws Exception {
        CreateXml cx = new CreateXml();
        Document document = cx.createDocument();
        Element root = cx.createRoot(document, "Booking");
        cx.createAttribute(root, "ID", "HGCSXZ");
        cx.createText(cx.createElement(root, "Name"), "  张三  ");
        File pretty = folder.newFile("pretty.xml");
        File compact = folder.newFile("compact.xml");
        cx.generateXml(document, "Pretty", true, "UTF-8", pretty.getPath());
        cx.generateXml(document, "Compact", false, "UTF-8", compact.getPath());
        // The pretty file trims the name's spaces, indents by two and ends with a newline. The
        // compact file keeps the spaces and stays on one line after the declaration.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n<Booking ID=\"HGCSXZ\">\n  <Name>张三</Name>\n</Booking>\n",
                new String(Files.readAllBytes(pretty.toPath()), "UTF-8"));
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Booking ID=\"HGCSXZ\"><Name>  张三  </Name></Booking>",
                new String(Files.readAllBytes(compact.toPath()), "UTF-8"));
        // The missing folder is never created, so the write must fail and generateXml must report
        // it as UncheckedIOException.
        File missing = new File(folder.getRoot(), "missing/booking.xml");
        try {
            cx.generateXml(document, "Pretty", true, "UTF-8", missing.getPath());
            fail("no file was written, yet no error");
        }
        catch (UncheckedIOException expected) {
        }
    }

    private static String printedBy(Runnable program) {
        // The old stream is restored in finally, so a program that throws does not leave
        // System.out captured for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            program.run();
        }
        finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void createXmlMainPrintsTheRetrieveDocument() {
        assertTrue(printedBy(() -> CreateXml.main(new String[0])).contains(
                "<POS><Source PseudoCityCode=\"SZX348\"/></POS><BookingReferenceID ID=\"JP54Y9\"/></OTA_AirResRetRQ>"));
    }

    @Test
    public void removeSpacesKeepsEveryOtherCharacter() {
        // Every space is removed, inner runs of two included, while all other characters keep
        // their order.
        assertEquals("DOE/JANEMISSTT", com.tallevia.Test.removeSpaces(" DOE/JANE  MISS TT "));
    }

    @Test
    public void testMainPrintsTheNameWithoutItsTitle() {
        // trim drops the line end that println adds, so the printed text must be the expected name
        // alone.
        assertEquals("DOE/JANE", printedBy(() -> com.tallevia.Test.main(new String[0])).trim());
    }
}
