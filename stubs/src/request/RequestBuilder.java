package request;

/** Stand-in for the ad service's request builder. */
public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
