package com.renviro.Http;

import android.util.Log;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Http Get and Post methods are defined here.
 *
 */
public class HttpModel {

    /**
     * Holds the body of the last request and is shared by every HttpModel. A request that throws
     * leaves it null.
     */
    static String response;
    public static final int POST = 2;
    public static final int GET = 1;
    private static final String TAG = "HttpModel";

    public static final String EMAIL        = "email";
    public static final String PASSWORD     = "pass";
    public static final String ADD_AFF_FIELDS = "additional_aff_fields";
    public static final String ASSOC_ID = "assoc_id";
    public static final String CONF_ID = "conf_id";
    public static final String API_KEY = "api_key";


    /**
     * Passes no parameters, so the URL is requested exactly as given.
     */
    public String getRequest(String URL, int httpMethod) {
        return getRequest(URL, httpMethod, null);

    }

    /**
     * Given a URL and HttpMethod return the response body.
     * A request that fails returns null.
     * @param URL
     * @param httpMethod
     * @param httpparams
     */
    public String  getRequest(String URL, int httpMethod , List<NameValuePair> httpparams) {
        HttpResponse httpResponse;
        response = null;
        try {
            // Parameters are not logged since they carry the api key
            Log.d(TAG, String.format("url: %s\nmethod: %d", URL, httpMethod));
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // POST also sends its parameters in the query string, not in a body. For example,
            // assoc_id=5 and conf_id=7 make URL + "?assoc_id=5&conf_id=7".
            if (httpMethod == POST) {
                if (httpparams != null) {
                    URL = URL +"?"+ URLEncodedUtils.format(httpparams, "utf-8");
                }
                HttpPost httpPost = new HttpPost(URL);
                httpResponse = httpClient.execute(httpPost);
            } else if (httpMethod == GET) {
                if (httpparams != null) {
                    URL = URL +"?"+ URLEncodedUtils.format(httpparams, "utf-8");
                }
                HttpGet httpGet = new HttpGet(URL);
                httpResponse = httpClient.execute(httpGet);
            } else {
                httpResponse = null;
            }
            response = EntityUtils.toString(httpResponse.getEntity());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
