package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import e6.HttpResponse;
import kc.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SourceResponseHandler implements ResponseListener {
    public final LinkResolver resolver;
    public final String host;
    public final int type;

    @Override
    public final void onResponse(HttpResponse response) {
        switch (type) {
            case 0: {
                Matcher matcher = Pattern.compile("sources: \\[\"(.*)\"]").matcher((String) response.body);

                if (matcher.find()) {
                    String url = matcher.group(1);

                    // Each delivery builds a fresh header map, so nothing carries over between
                    // responses.
                    HashMap headers = new HashMap();
                    headers.put("accept-encoding", "gzip, deflate, br");
                    headers.put("referer", "https://" + host);
                    deliver(url, headers);
                }
                break;
            }
            default:
                try {
                    JSONArray sources = (new JSONObject((String) response.body)).getJSONArray("data");

                    if (sources.length() > 0) {
                        String url = sources.getJSONObject(0).getString("file");

                        HashMap headers = new HashMap();
                        headers.put("accept-encoding", "gzip, deflate, br");
                        headers.put("referer", "https://" + host);
                        deliver(url, headers);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    // Hands the extracted URL to the resolver's callback.
    private void deliver(String url, HashMap headers) {
        List list = new ArrayList();
        list.add(new VideoSource(resolver, url, ""));
        resolver.callback.onLinksResolved(list, headers);
    }

    public SourceResponseHandler(LinkResolver resolver, String host, int type) {
        this.resolver = resolver;
        this.host = host;
        this.type = type;
    }
}
