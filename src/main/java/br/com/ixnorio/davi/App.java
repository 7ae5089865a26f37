package br.com.ixnorio.davi;

import android.app.Application;

import com.parse.Parse;

/**
 * Connects the Parse SDK to the app's Parse server before any screen queries it.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once per process and before any activity, so Parse is ready
        // for every screen.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server))
                .build());
    }
}
