/*
 * OkHttp interceptor that attaches the stored Authorization and a User-Agent to outgoing requests,
 * and retries once with a refreshed token when a reply reports code 401. With no stored token it
 * only adds the User-Agent. Otherwise it sends the request, buffers the reply body and tests it.
 * On a 401 from any endpoint except the refresh one, it calls the refresh endpoint synchronously,
 * then the GET branch or bodyAnalysis rebuilds the request with the new token and a fresh
 * form_token and sends it. If the refresh fails, the stored token is cleared and the buffered 401
 * reply is returned.
 */
package com.alralix.club.callback;

import com.google.gson.Gson;
import com.alralix.club.Constants;
import com.alralix.club.bean.Authorization;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.utils.GsonUtil;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.CountingRequestBody;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();

        if (Constants.getAuthorization() != null) {
            String method = originRequest.method();

            Request newRequest = originRequest.newBuilder()
                    .addHeader("Authorization", Constants.getAuthorization())
                    .addHeader("User-Agent", AppUtil.getAppUA() + "HJXY_ANDROID")
                    .build();

            Response originResponse = chain.proceed(newRequest);

            MediaType contentType = originResponse.body().contentType();
            String responseBodyString = originResponse.body().string();//responseBodyString只能读取一次

            // Skipping the refresh URL keeps a 401 from the refresh call itself from starting
            // another refresh.
            if (!newRequest.url().toString().equals("https://www.club.example/api/v1/auth/refresh") && isTokenExpired(responseBodyString)) {
                String newToken = getNewAuthorization();

                if (newToken != null) {
                    //创建一个新的请求
                    Request retryRequest = null;

                    if("GET".equals(method)){
                        //新的url
                        HttpUrl newURL = newRequest.url().newBuilder()
                                .addQueryParameter("form_token", StringUtil.getFormToken())
                                .build();

                        // Built from a fresh builder, so only the URL, Authorization and
                        // User-Agent carry over and the other headers of the first request are
                        // dropped. The removeHeader call has nothing to remove here.
                        retryRequest = new Request.Builder()
                                .removeHeader("Authorization")
                                .addHeader("Authorization", newToken)
                                .addHeader("User-Agent", AppUtil.getAppUA() + "HJXY_ANDROID")
                                .url(newURL)
                                .build();
                    }else if ("POST".equals(method)){
                        RequestBody oldBody = newRequest.body();

                        // The real body sits in delegate. Unwrapping it lets bodyAnalysis
                        // recognise a multipart or form body, whereas the wrapper itself would
                        // fall to the branch that resends it unchanged.
                        if (oldBody instanceof CountingRequestBody){
                            CountingRequestBody countingRequestBody = (CountingRequestBody) oldBody;
                            retryRequest = bodyAnalysis(countingRequestBody.delegate, newRequest, newToken);

                        }else {
                            retryRequest = bodyAnalysis(oldBody, newRequest, newToken);
                        }
                    }else {
                        // Methods other than GET and POST keep their URL and body, and only the
                        // token is swapped.
                        retryRequest = newRequest.newBuilder()
                                .removeHeader("Authorization")
                                .addHeader("Authorization", newToken)
                                .build();
                    }

                    Response newResponse = chain.proceed(retryRequest);

                    // The retry is sent once and its reply is returned whatever its code, so a
                    // second 401 does not trigger another refresh.
                    return newResponse.newBuilder().build();
                }
            }

            // The body was consumed by the read above, so it is rebuilt from the buffered string
            // with the original content type. Returning originResponse directly would hand callers
            // an exhausted body.
            return originResponse.newBuilder()
                    .body(ResponseBody.create(contentType, responseBodyString))
                    .build();
        } else {
            return chain.proceed(originRequest.newBuilder()
                            .addHeader("User-Agent", AppUtil.getAppUA() + "HJXY_ANDROID")
                            .build()
                    );
        }
    }

    private Request bodyAnalysis(RequestBody oldBody, Request oldRequest, String newToken) {
        Request newRequest = null;

        // Every original part is copied and a new form_token part is appended after them. A
        // form_token part that was already present is kept, and the type is set to form-data.
        if (oldBody instanceof MultipartBody) {
            MultipartBody oldMultipartBody = (MultipartBody) oldBody;
            List<MultipartBody.Part> parts = oldMultipartBody.parts();

            MultipartBody.Builder multiBld = new MultipartBody.Builder();
            multiBld.setType(MultipartBody.FORM);
            for (MultipartBody.Part part : parts) {
                multiBld.addPart(part);
            }
            //添加form_token
            multiBld.addFormDataPart("form_token", StringUtil.getFormToken());

            newRequest = oldRequest.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", newToken)
                    .addHeader("User-Agent", AppUtil.getAppUA() + "HJXY_ANDROID")
                    .post(multiBld.build())
                    .build();
        } else if (oldBody instanceof FormBody) {//application/x-www-form-urlencoded请求
            FormBody.Builder formBody = new FormBody.Builder();
            FormBody oldFormBody = (FormBody) oldBody;

            // Fields keep their order and only a form_token value is replaced, so a form without
            // form_token gets none. For example, a=1, form_token=old becomes a=1 with form_token
            // set to a fresh token.
            for (int i = 0; i < oldFormBody.size(); i++) {
                if ("form_token".equals(oldFormBody.name(i))) {
                    formBody.add("form_token", StringUtil.getFormToken());
                    continue;
                }
                formBody.add(oldFormBody.name(i), oldFormBody.value(i));
            }

            newRequest = oldRequest.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", newToken)
                    .addHeader("User-Agent", AppUtil.getAppUA() + "HJXY_ANDROID")
                    .post(formBody.build())
                    .build();
        }else {//其他请求
            //创建一个新的请求
            newRequest = oldRequest.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", newToken)
                    .addHeader("User-Agent", AppUtil.getAppUA() + "HJXY_ANDROID")
                    .post(oldBody)
                    .build();
        }

        return newRequest;
    }

    //判断token是否过期
    private boolean isTokenExpired(String baseJson) {
        BaseBean baseBean = GsonUtil.parseJsonToBean(baseJson, BaseBean.class);
        if (baseBean != null && baseBean.getCode() == 401) {
            return true;
        }
        return false;
    }

    //同步获取新的token
    private String getNewAuthorization() throws IOException {
        // Runs synchronously on the thread already handling the intercepted call, so that call
        // waits for the refresh to finish.
        Response response = OkHttpUtils
                .post()
                .url("https://www.club.example/api/v1/auth/refresh")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute();

        final Authorization authorization = new Gson().fromJson(response.body().string(), Authorization.class);

        if (authorization.isSuccess()) {
            //存入新的token
            Constants.setAuthorization(authorization);
            return Constants.getAuthorization();
        } else {//刷新失败要清空本地存储数据
            // Returning null makes intercept fall through and return the buffered 401 reply.
            Constants.removeAuthorization();
            return null;
        }
    }
}
