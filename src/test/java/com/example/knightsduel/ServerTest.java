package com.example.knightsduel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/** Starts the stand-in server with the plug-in from plugin.yml, as its main does, for each test. */
abstract class ServerTest {

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Set before the server starts, so the enable line is captured too.
        StandInServer.out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        server = new StandInServer();
    }

    /** Types the lines and returns all printed since the last call. */
    String type(String... lines) throws InterruptedException {
        for (String line : lines) {
            server.type(line);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        // Cleared so the next call returns only newer output.
        printed.reset();
        return text;
    }

    /** The sound lines, without where they play. */
    static List<String> sounds(String printed) {
        return printed.lines().filter(line -> line.startsWith("sound ")).map(line -> line.replaceAll(" at .*", "")).toList();
    }

    AuraProfile profile() {
        // A new profile on each call reads only what the player's data holds.
        return new AuraProfile(server.player);
    }
}
