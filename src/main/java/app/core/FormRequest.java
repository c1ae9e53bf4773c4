package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A form-encoded request that always sends one fixed parameter.
 */
public final class FormRequest extends j.a.b.w.i_2 {

    @Override
    public String h() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public Map<String, String> j() {
        // A new map on each call; the only entry is "security".
        Map<String, String> params = new HashMap<>();
        params.put("security", "md5");
        return params;
    }

    public FormRequest(int requestType, String url, j.a.b.p.b listener, j.a.b.p.a errorListener) {
        super(requestType, url, listener, errorListener);
    }
}
