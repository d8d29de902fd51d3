package com.tallevia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TestTest {

    @org.junit.Test
    public void removeSpacesKeepsEveryOtherCharacter() {
        assertEquals("DOE/JANEMISSTT", Test.removeSpaces(" DOE/JANE  MISS TT "));
    }

    @org.junit.Test
    public void mainPrintsTheNameWithoutItsTitle() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Test.main(new String[0]);
        }
        finally {
            System.setOut(out);
        }
        assertEquals("DOE/JANE", printed.toString().trim());
    }
}
