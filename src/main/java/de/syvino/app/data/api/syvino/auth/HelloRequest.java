package de.syvino.app.data.api.syvino.auth;

/**
 * Body of POST /auth/hello, which opens an anonymous session. It carries no fields, so one
 * instance serves every call.
 */
public final class HelloRequest implements AuthApiRequest {

    private static final HelloRequest INSTANCE = new HelloRequest();

    public static HelloRequest getInstance() {
        return INSTANCE;
    }

    private HelloRequest() {
    }
}
