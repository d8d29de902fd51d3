/*
 * Two string helpers: removeSpaces joins the space-separated tokens of a string, and main strips
 * the last word from a sample name.
 */
package com.tallevia;

import java.util.StringTokenizer;

public class Test {

    public static String removeSpaces(String s) {
        // Splits on spaces, so every space is dropped: "A B" gives "AB".
        StringTokenizer st = new StringTokenizer(s, " ", false);
        String t = "";
        while (st.hasMoreElements()) {
            t += st.nextElement();
        }
        System.out.println(t);
        return t;
    }

    public static void main(String[] args) {
        String rht = "DOE/JANE MISS";
        String[] arry = rht.split(" ");
        // For "DOE/JANE MISS" the last token is "MISS", so replaceAll removes " MISS" and
        // "DOE/JANE" is printed.
        String type = arry[arry.length - 1];
        rht = rht.replaceAll(" " + type, "");
        System.out.println(rht);
    }

}
