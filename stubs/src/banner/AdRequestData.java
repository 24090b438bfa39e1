package banner;

import request.RequestBuilder;

/** Stand-in for the ad service's built request. */
public final class AdRequestData {
    public final RequestBuilder builder;

    public AdRequestData(RequestBuilder builder) {
        this.builder = builder;
    }
}
