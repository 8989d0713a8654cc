// Stand-in for okhttputils (com.zhy.http.okhttp); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.CountingRequestBody;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST form: url-encoded (FormBody) without files, multipart/form-data with files; the body is
 * wrapped in a CountingRequestBody. A key added twice keeps its last value; a null value is
 * left out of the body.
 */
public class PostFormBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (Object[] file : files) {
                String filename = (String) file[1];
                String type = URLConnection.guessContentTypeFromName(filename);
                multipart.addFormDataPart((String) file[0], filename,
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), (File) file[2]));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(url).post(new CountingRequestBody(body)).build());
    }
}
