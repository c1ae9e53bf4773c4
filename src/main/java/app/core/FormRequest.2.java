package app.core;

import java.util.HashMap;
import java.util.Map;

public final class FormRequest extends j.a.b.w.i_2 {
    public FormRequest(int metod, String link, j.a.b.p.b suc, j.a.b.p.a err) {
        super(metod, link, suc, err);
    }

    @Override
    public String h() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> headers = new HashMap<>();
        // Every request made through this class sends the same fixed "auth" header.
        headers.put("auth","????");
        return headers;
    }
}
