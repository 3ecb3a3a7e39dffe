package de.syvino.app.data.api.syvino.auth;

/**
 * Body of POST /auth/hello, the anonymous login. It carries no fields, so one instance serves
 * every call.
 */
public final class HelloRequest implements LoginRequest {

    private static final HelloRequest INSTANCE = new HelloRequest();

    public static HelloRequest getInstance() {
        return INSTANCE;
    }

    private HelloRequest() {
    }
}
