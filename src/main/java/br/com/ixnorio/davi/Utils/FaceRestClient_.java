/*
 * Implements FaceRestClient with RestTemplate and the Jackson and plain-text converters. The root
 * URL starts empty, so setRootUrl must be called before a request. Otherwise only the relative
 * photos path is sent. Both methods request the same photo query and differ only in how the body
 * is returned. A failure goes to the handler from setRestErrorHandler and the method returns null;
 * with no handler it is rethrown.
 */
package br.com.ixnorio.davi.Utils;

import android.content.Context;

import br.com.ixnorio.davi.Models.DataFacebook;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class FaceRestClient_ implements FaceRestClient {
    private String rootUrl;
    private RestTemplate restTemplate;
    private RestErrorHandler restErrorHandler;

    public FaceRestClient_(Context context) {
        // Starts empty, which leaves each request URL as a bare relative path until setRootUrl
        // supplies the base.
        rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public DataFacebook getAllPhotos() {
        try {
            // Asks for images, created_time, name, id, source and link, at most 1000 items per
            // page. Jackson binds the reply to DataFacebook and skips any unknown keys.
            return restTemplate.exchange(rootUrl.concat("/photos?fields=images,created_time,name,id,source,link&access_token=YOUR_APP_ID|YOUR_APP_SECRET&pretty=1&limit=1000"), HttpMethod.GET, null, DataFacebook.class).getBody();
        } catch (NestedRuntimeException nestedRuntimeException) {
            // Reads the handler once, so the check and the call see the same object.
            RestErrorHandler localRestErrorHandler = restErrorHandler;
            if (localRestErrorHandler!= null) {
                localRestErrorHandler.onRestClientExceptionThrown(nestedRuntimeException);
                            return null;
            } else {
                throw nestedRuntimeException;
            }
        }
    }

    public String getPhotos() {
        try {
            // Same request as getAllPhotos, but StringHttpMessageConverter returns the body
            // unparsed as a String.
            return restTemplate.exchange(rootUrl.concat("/photos?fields=images,created_time,name,id,source,link&access_token=YOUR_APP_ID|YOUR_APP_SECRET&pretty=1&limit=1000"), HttpMethod.GET, null, String.class).getBody();
        } catch (NestedRuntimeException nestedRuntimeException) {
            // Same handling as getAllPhotos: with a handler the method returns null, and without
            // one the exception propagates.
            RestErrorHandler localRestErrorHandler = restErrorHandler;
            if (localRestErrorHandler!= null) {
                localRestErrorHandler.onRestClientExceptionThrown(nestedRuntimeException);
                            return null;
            } else {
                throw nestedRuntimeException;
            }
        }
    }

}
