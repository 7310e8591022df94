/*
 * Performs one HTTP GET or POST on a shared pool and can serve or store the response text through
 * a cache keyed by the tag, which is also the request URL. execute first consults the cache when
 * the policy is NORMAL or PERSISTENT, leaving CacheResultListener to deliver the cached body or
 * call start; any other policy starts the request at once. doInBackground builds the request with
 * createRequest, stores the body through setResult, records status and headers, and caches the
 * text unless caching is disabled.
 */
package com.dalmevex.art.core.net;

import android.content.Context;

import com.dalmevex.art.core.cache.CacheOp;
import com.dalmevex.art.core.cache.CacheWriter;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpTask extends Task {
    /**
     * Package-visible so CacheResultListener can pass it to CacheWriter; null until setCachePolicy
     * or setCacheType runs, and execute handles null like DISABLE.
     */
    RequestMode cachePolicy;
    /**
     * One pool shared by every HttpTask and subclass. Because its queue is unbounded,
     * ThreadPoolExecutor never grows past the 2 core threads; further requests wait in the queue.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());
    private List<NameValuePair> headers;
    private InputStream body;
    private String method;
    private int statusCode;
    private List<NameValuePair> responseHeaders;
    private HttpUriRequest request;

    @Override
    protected Object doInBackground() {
        // Both limits are 30000 ms: one for opening the connection, one for waiting on socket
        // data.
        int timeoutConnection = 30000;
        int timeoutSocket = 30000;

        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);


        // A new client for each run; its connection manager is shut down in the finally block
        // whether or not the request succeeded.
        HttpClient httpclient = new DefaultHttpClient(httpParameters);


        try {
            request = createRequest();
            HttpResponse response = httpclient.execute(request);
            statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            String result = org.apache.http.util.EntityUtils.toString(entity);
            System.out.println("请求返回结果：" + result);
            // Runs before the cache write and before state is set; in SHttpTask it parses and may
            // replace the stored result, and any exception it lets escape lands in the catch
            // below.
            setResult(result);

            entity.consumeContent();
            responseHeaders = new ArrayList<NameValuePair>(8);
            for (Header header : response.getAllHeaders()) {
                responseHeaders.add(new BasicNameValuePair(header.getName(), header.getValue()));
            }
            state = TaskState.FINISHED;

            // The local raw string is cached, not the possibly converted result, so a later cache
            // hit is parsed again by setResult.
            if (result != null && cachePolicy != RequestMode.DISABLE) {

                CacheWriter writer = new CacheWriter(context, cachePolicy);
                writer.setKey(getTag());
                writer.setOperation(CacheOp.PUT);
                writer.setData(result.getBytes());
                writer.execute();
            }
        } catch (Exception e) {
            // Any failure, a timeout included, leaves the error, a null result and FAILED, which
            // TaskHandler reports through onTaskFailed.
            error = e;
            setResult(null);
            state = TaskState.FAILED;
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        // Here result names the inherited field, since the string local is scoped to the try
        // block, so this returns whatever setResult stored: the raw text, an SHttpTask-converted
        // object, or null after failure.
        return result;
    }

    public void setCachePolicy(RequestMode cachePolicy) {
        this.cachePolicy = cachePolicy;
        // Only NORMAL and PERSISTENT are kept; any other value, null included, becomes DISABLE.
        if (this.cachePolicy != RequestMode.NORMAL && this.cachePolicy != RequestMode.PERSISTENT) {
            this.cachePolicy = RequestMode.DISABLE;
        }
    }

    public HttpTask(Context context) {
        super(context);
    }


    public void setBody(InputStream body) {
        this.body = body;
    }

    public void setEntity(InputStream body) {
        setBody(body);
    }

    public void setParams(InputStream body) {
        setBody(body);
    }

    public void setFormEntity(InputStream body) {
        setBody(body);
    }

    public void setPostBody(InputStream body) {
        setBody(body);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setCacheType(CacheType cacheType) {
        setCachePolicy(cacheType);
    }

    public void setHeaders(List<NameValuePair> headers) {
        this.headers = headers;
    }

    @Override
    protected ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * "POST" or "GET" picks the method; any other value is the request URL and cache key, the
     * same as setTag (callers that name the method with setMethod give the URL here).
     */
    public void setUrl(String url) {
        if ("POST".equals(url) || "GET".equals(url)) {
            method = url;
        } else {
            setTag(url);
        }
    }

    public String getUrl() {
        return getTag();
    }

    @Override
    public boolean execute() {
        boolean result;
        // The cache branch returns true at once; whether a request follows is decided later by
        // CacheResultListener, which reads the entry stored under the tag.
        if (getCachePolicy() != RequestMode.NORMAL && getCachePolicy() != RequestMode.PERSISTENT) {
            result = super.execute();
        } else {
            CacheWriter writer = new CacheWriter(context, cachePolicy);
            writer.setKey(getTag());
            writer.setListener(new CacheResultListener(this));
            writer.execute();
            result = true;
        }
        return result;
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    public InputStream getBody() {
        return body;
    }

    /**
     * HTTP status of the last response, 0 before one arrives; SHttpTask overrides it with the
     * envelope's Status.
     */
    public int getStatusCode2() {
        return statusCode;
    }

    public RequestMode getCachePolicy() {
        return cachePolicy;
    }


    protected HttpUriRequest createRequest() throws IOException {

        HttpUriRequest request;
        {

            // The method "POST" builds a POST, and anything else builds a GET. getTag() is used
            // as the request URI.
            if ("POST".equals(method)) {
                HttpPost post = new HttpPost(getTag());
                InputStream body = getBody();
                if (body != null) {
                    // The stream's available() count is given as the entity length, and the stream
                    // is read when the client sends the request.
                    post.setEntity(new InputStreamEntity(body, body.available()));
                }
                request = post;
            } else {
                request = new HttpGet(getTag());
            }


            if (getHeaders() != null) {
                for (NameValuePair header : getHeaders()) {
                    request.setHeader(header.getName(), header.getValue());
                }
            }

        }
        return request;
    }

}
