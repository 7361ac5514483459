/*
 * Turns the sign-in server's XML answer into a token or an EntitlementException. parseToken scans
 * every element at any depth and keeps the text of the last token and the last error it sees. It
 * decides only once the document has ended: an error wins over a token, and an answer with neither
 * is a parse error. errorCode maps the server's code string to a ViewerExceptionCode by its exact
 * enum name.
 */
package com.velnevel.FamilieJournal.entitlement;

import android.util.Xml;

import com.velnevel.FamilieJournal.ViewerExceptionCode;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the sign-in server's answer: {@code <result><token>...</token></result>}, or
 * {@code <result><error>CODE</error></result>} where CODE names a ViewerExceptionCode.
 */
public class EntitlementXmlParser {
    @Inject
    public EntitlementXmlParser() {
    }

    /**
     * The token of a sign-in answer; throws with the server's error code when it refused.
     */
    public String parseToken(InputStream inputStream) throws EntitlementException {
        String token = null;
        String error = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding makes the pull parser detect the encoding from the input itself.
            parser.setInput(inputStream, null);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "token".equals(parser.getName())) {
                    token = parser.nextText();
                } else if (parser.getEventType() == XmlPullParser.START_TAG && "error".equals(parser.getName())) {
                    error = parser.nextText();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new EntitlementException(ViewerExceptionCode.PARSE_ERROR, "Can't read the sign-in answer", e);
        }
        if (error != null) {
            throw new EntitlementException(errorCode(error), "The sign-in server refused: " + error);
        }
        if (token == null) {
            throw new EntitlementException(ViewerExceptionCode.PARSE_ERROR, "The sign-in answer has no token");
        }
        return token;
    }

    private ViewerExceptionCode errorCode(String error) {
        // valueOf needs the exact constant name, case included, so an unknown or differently cased
        // code falls back to ENTITLEMENT_ERROR.
        try {
            return ViewerExceptionCode.valueOf(error);
        } catch (IllegalArgumentException e) {
            return ViewerExceptionCode.ENTITLEMENT_ERROR;
        }
    }
}
