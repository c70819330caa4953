package errors;

/** Why a page gave no video address. */
public class ParserError extends Exception {
    public ParserError(String message) {
        super(message);
    }
}
