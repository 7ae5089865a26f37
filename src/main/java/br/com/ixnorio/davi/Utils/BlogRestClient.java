/*
 * Declares a call that fetches a requested number of blog posts as PostBlog items, with error
 * handling configured through RestClientErrorHandling.
 */
package br.com.ixnorio.davi.Utils;

import br.com.ixnorio.davi.Models.PostBlog;

import java.util.List;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface BlogRestClient  extends RestClientErrorHandling{

    List<PostBlog> getPosts(int quantidade);
}
