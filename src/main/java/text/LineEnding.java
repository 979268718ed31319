package text;

/**
 * Line ending kinds.
 */
public enum LineEnding {
    /** Use CR as the delimiter */
    CR,
    /** Use CRLF as the delimiter */
    CRLF,
    /** Use LF as the delimiter */
    LF;


}
