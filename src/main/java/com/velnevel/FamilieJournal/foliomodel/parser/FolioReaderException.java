/*
 * Failure to read a folio or an article file. The constructor taking a cause always uses
 * PARSE_ERROR, while the other lets the caller pick the code, as for an unsupported format
 * version.
 */
package com.velnevel.FamilieJournal.foliomodel.parser;

import com.velnevel.FamilieJournal.ViewerException;
import com.velnevel.FamilieJournal.ViewerExceptionCode;

public class FolioReaderException extends ViewerException {
    private static final long serialVersionUID = 1L;

    public FolioReaderException(ViewerExceptionCode errorCode, String description) {
        super(errorCode, description);
    }

    public FolioReaderException(String description, Throwable cause) {
        super(ViewerExceptionCode.PARSE_ERROR, description, cause);
    }
}
