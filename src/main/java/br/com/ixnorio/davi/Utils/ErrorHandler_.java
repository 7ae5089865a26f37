/*
 * Extends ErrorHandler and holds a Context. getInstance_ builds a new object on every call, and
 * rebind replaces the Context and runs init_ again, which has an empty body.
 */
package br.com.ixnorio.davi.Utils;

import android.content.Context;

public final class ErrorHandler_
    extends ErrorHandler
{

    private Context context_;

    private ErrorHandler_(Context context) {
        context_ = context;
        init_();
    }

    public static ErrorHandler_ getInstance_(Context context) {
        return new ErrorHandler_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
