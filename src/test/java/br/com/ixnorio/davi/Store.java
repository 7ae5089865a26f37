package br.com.ixnorio.davi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A stand-in's store (stubs/run/, written by stubs/servers.sh): empties it while a test runs, then
 * puts it back.
 */
public final class Store {

    public interface Body {
        void run() throws Exception;
    }

    private Store() {
    }

    public static void whileEmpty(String name, Body body) throws Exception {
        Path store = Paths.get("stubs/run", name);
        // The original bytes are read before overwriting. The finally block puts them back even
        // when the body fails.
        byte[] saved = Files.readAllBytes(store);
        // An empty JSON array, so the server returns no items.
        Files.write(store, "[]".getBytes());
        try {
            body.run();
        } finally {
            Files.write(store, saved);
        }
    }
}
