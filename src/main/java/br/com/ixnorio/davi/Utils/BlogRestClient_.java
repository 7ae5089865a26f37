/*
 * Implements BlogRestClient with Spring's RestTemplate. The base URL comes from the blog_url
 * string resource, and getPosts sends a GET whose count fills the posts_per_page filter. The JSON
 * array in the reply is bound to a list of PostBlog through Jackson. A failure goes to the handler
 * set by setRestErrorHandler and then getPosts returns null; with no handler the exception is
 * rethrown, so callers must handle both outcomes.
 */
package br.com.ixnorio.davi.Utils;

import android.content.Context;

import br.com.ixnorio.davi.Models.PostBlog;
import br.com.ixnorio.davi.R;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class BlogRestClient_ implements BlogRestClient {
    private String rootUrl;
    private RestTemplate restTemplate;
    private RestErrorHandler restErrorHandler;

    public BlogRestClient_(Context context) {
        rootUrl = context.getString(R.string.blog_url);
        restTemplate = new RestTemplate();
        // Clearing the default converters leaves only Jackson JSON and then plain text, tried in
        // that order.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public List<PostBlog> getPosts(int quantidade) {
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("quantidade", quantidade);
            // The {quantidade} placeholder is filled from urlVariables, so 5 yields
            // filter[posts_per_page]=5. The anonymous ParameterizedTypeReference keeps the
            // List<PostBlog> element type for Jackson.
            return restTemplate.exchange(rootUrl.concat("/wp-json/posts?filter[posts_per_page]={quantidade}"), HttpMethod.GET, null, new ParameterizedTypeReference<List<PostBlog>>() {}, urlVariables).getBody();
        } catch (NestedRuntimeException nestedRuntimeException) {
            // Reads the field once, so the null check and the call use the same handler.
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
