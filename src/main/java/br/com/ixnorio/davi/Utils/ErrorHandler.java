package br.com.ixnorio.davi.Utils;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;

/**
 * Handles a REST client failure by printing its stack trace. The client method that caught the
 * exception then returns null.
 */
public class ErrorHandler implements RestErrorHandler {

    @Override
    public void onRestClientExceptionThrown(NestedRuntimeException e) {
        e.printStackTrace();
    }

}
