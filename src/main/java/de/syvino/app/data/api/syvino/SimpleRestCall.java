package de.syvino.app.data.api.syvino;

import android.content.Context;
import android.preference.PreferenceManager;

import j.a0.c.p_2;
import j.j_2;
import j.q_2;
import j.u;
import j.v.z;

import l.a0;
import l.c0;
import l.e0;
import l.f0;
import l.x;

import java.io.IOException;

import l.f_2;
import l.g0;
import l.g_2;
import l.h0;

public final class SimpleRestCall {
    /**
     * Maps each request method to the verb string sent on the wire. Any enum constant without a
     * case here throws, so a new constant needs a case before it can be used.
     */
    private final String getHTTTPMethod(HTTPMethodIs method) {
        switch (method) {
            case GET: return "GET";
            case POST: return "POST";
            case PUT: return "PUT";
            case DELETE: return "DELETE";
            default: throw new j_2();
        }
    }
    
    /**
     * Only JSON is requested by getRequestBody, so the URL_ENCODED mapping is never reached from
     * this class.
     */
    private final String getContentType(ContentType type) {
        switch (type) {
            case JSON: return "application/json";
            case URL_ENCODED: return "application/x-www-form-urlencoded";
            default: throw new j_2();
        }
    }
    
    /**
     * The authorization headers are set only when withOAuthToken is true and a token is stored
     * under "session_access_token". If either condition fails, the request goes out with the
     * default header set.
     */
    private final e0 getRequest(
            Context context,
            String urlString,
            HTTPMethodIs method,
            String body,
            boolean withOAuthToken
    ) {
        e0.a b = new e0.a();
        b.j(urlString);
        b.g(getHTTTPMethod(method), getRequestBody(body));
        
        x headers = x.f.h();
        if (withOAuthToken) {
            String token = PreferenceManager.getDefaultSharedPreferences(context).getString("session_access_token", null);
            if (token != null) {
                String authorization = "Bearer " + token;
                // The bearer token is sent in both authorization headers
                headers = x.f.g(z.g(q_2.a("X-Authorization", authorization), q_2.a("Authorization", authorization)));
            }
        }
        b.f(headers);
        
        return b.b();
    }
    
    /**
     * A null body produces a null request body, so callers pass null for requests that carry no
     * payload. Any non-null body is always labelled as JSON.
     */
    private final f0 getRequestBody(String body) {
        if (body == null) return null;
        
        a0 mediaType = a0.f.b(getContentType(ContentType.JSON));
        return f0.a_5.b(mediaType, body);
    }
    
    /**
     * The callback gets (200, body) for any 2xx status, and (0, null) for an I/O failure or any
     * other status. Callers cannot tell a transport error from a rejected request.
     */
    public final void makeConnection(
            Context context,
            String urlString,
            HTTPMethodIs method,
            String body,
            boolean withOAuthToken,
        p_2<? super Integer, ? super String, u> callback
    ) {
        e0 req = getRequest(context, urlString, method, body, withOAuthToken);
        
        new c0().a(req).r(new g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                System.out.println("AAABB SimpleRestCall.makeConnection.onFailure: error: " + e.getLocalizedMessage());
                callback.invoke(0, null);
            }

            @Override
            public void onResponse(f_2 call, g0 response) {
                // The status code is normalised. For example, 201 or 204 both reach the callback
                // as 200, and the body may still be null.
                int code = response.m();
                if (200 <= code && code <= 299) {
                    h0 responseBody = response.g();
                    String bodyData = (responseBody != null) ? responseBody.r() : null;
                    callback.invoke(200, bodyData);
                }
                else {
                    // Any non-2xx response is reported as code 0 without a body
                    callback.invoke(0, null);
                }
            }
        });
    }
}
