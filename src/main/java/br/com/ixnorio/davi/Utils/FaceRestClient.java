/*
 * Declares Facebook photo requests against a root URL set at runtime. One returns the reply bound
 * to DataFacebook, and the other returns the raw response text.
 */
package br.com.ixnorio.davi.Utils;

import br.com.ixnorio.davi.Models.DataFacebook;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface FaceRestClient extends RestClientErrorHandling {
    void setRootUrl(String rootUrl);

    DataFacebook getAllPhotos();


    String getPhotos();
}
