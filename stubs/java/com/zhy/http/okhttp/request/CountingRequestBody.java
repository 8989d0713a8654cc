// Stand-in for okhttputils (com.zhy.http.okhttp); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.zhy.http.okhttp.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Wraps the body a PostFormBuilder builds; TokenInterceptor reads delegate to get the form or
 * multipart body back. It writes the delegate unchanged: nothing in the app reads upload progress.
 */
public class CountingRequestBody extends RequestBody {
    public RequestBody delegate;

    public CountingRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }
}
