package stub.server;

/**
 * Stand-in for the app's back end (see StubServer): a business error, sent as
 * {"code":code,"message":message,"data":{"message":message}} the way the app's HTTP clients read it.
 */
public class ApiError extends Exception {
    /** ApiException.LOGIN_INVALID in the app: no or unknown session. */
    public static final int LOGIN_INVALID = 614;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** refuses the request (400, message) unless ok */
    static void need(boolean ok, String message) throws ApiError {
        if (!ok) {
            throw new ApiError(BAD_REQUEST, message);
        }
    }
}
