/*
 * Unchecked exception with one fixed message; CardScanner.init catches it and reports initFail to
 * its listener.
 */
package com.ellaro.card;

public class RecognizerInitFailException extends RuntimeException
{

    private static final long serialVersionUID = -5328131538799809770L;
    private static final String msg = "Recognizer Cannot Create Instanse";

    public RecognizerInitFailException() {
        super(msg);
    }
}
