package br.com.ixnorio.davi;

import java.io.File;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric starts this in place of App in every test ("Test" + the manifest's Application).
 * A device keeps one external storage folder while the app lives, and paths under it stay in
 * static fields (FormularioActivity's photo folder, FileProvider's roots); Robolectric makes a new
 * folder for each test, so this keeps one for the whole run, then starts App.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // A fixed absolute folder, so every test in the run sees the same path; mkdirs does
        // nothing if the folder exists.
        File storage = new File("target/external-storage").getAbsoluteFile();
        storage.mkdirs();
        // This must come before super.onCreate, so App and anything it sets up see this folder.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        super.onCreate();
    }
}
