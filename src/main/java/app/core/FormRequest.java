/*
 * Volley string request with a fixed form content type, parameter and header. The response goes to
 * the listener passed to the constructor, and errors go to the error listener.
 */
package app.core;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A form-encoded request that always sends one fixed parameter.
 * It also sends one fixed header.
 */
public final class FormRequest extends StringRequest {

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Volley puts these parameters in the body only for methods that send a body, such as
        // POST. A GET request carries none of them.
        Map<String, String> params = new HashMap<>();
        params.put("security", "md5");
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("auth","????");
        return headers;
    }

    public FormRequest(int requestType, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(requestType, url, listener, errorListener);
    }
}
