/*
 * Tests the app's ORMLite data outside its screens. The first test seeds the notification-url
 * table, sends MyBroadcastReceiver a broadcast with and without a saved name, and checks which
 * rows change. The second runs DatabaseConfigUtil in a separate JVM over a temporary copy of
 * src/main. It then compares the config file that run writes with the one shipped in res/raw.
 */
package com.alvaza.drawingscenery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.NoficationUrlDetails;
import com.alvaza.drawingscenery.nofications.MyBroadcastReceiver;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * Renders each row as "url=type" in query order, so one assertion can check the whole table;
     * the row ("tree", "1") becomes "tree=1".
     */
    static List<String> types(Dao<NoficationUrlDetails, Integer> dao) throws Exception {
        return dao.queryForAll().stream().map(row -> row.url + "=" + row.type).collect(Collectors.toList());
    }

    @Test
    public void dismissedNotificationMarksOnlyTheSavedNamesRows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The helper comes from OpenHelperManager and is dropped again by setHelper(null) at the
        // end, so a later getHelper does not get back this test's helper.
        Dao<NoficationUrlDetails, Integer> dao = OpenHelperManager.getHelper(app, DatabaseHelper.class).getNoficationUrlDao();
        dao.create(new NoficationUrlDetails("tree", "1"));
        dao.create(new NoficationUrlDetails("river", "1"));
        // Two rows share the url "tree" with different types, so a correct run must change both of
        // them and leave "river" untouched.
        dao.create(new NoficationUrlDetails("tree", "2"));

        // With no name saved, nothing changes.
        app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class));
        // The broadcast is only queued; idling the main looper runs the receiver before the table
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("tree=1", "river=1", "tree=2"), types(dao));

        // commit() writes the preference before returning, so the receiver run by the next idle
        // sees the name "tree".
        app.getSharedPreferences("nofication", Context.MODE_PRIVATE).edit().putString("name", "tree").commit();
        app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Both "tree" rows end with type "0" whatever type they had before, and "river" keeps "1".
        assertEquals(Arrays.asList("tree=0", "river=1", "tree=0"), types(dao));
        OpenHelperManager.setHelper(null);
    }

    /** The tables of an ORMLite config file, each as its text, without the dated header. */
    static List<String> tables(Path config) throws Exception {
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // Text before the first "# --table-start--" marker is dropped. The rest is split on lines
        // of ten or more '#', and the pieces are sorted. Two files with the same tables in a
        // different order therefore compare equal.
        return Stream.of(text.substring(text.indexOf("# --table-start--")).split("#{10,}\n")).sorted().collect(Collectors.toList());
    }

    @Test
    public void configUtilWritesTheShippedOrmliteConfig() throws Exception {
        // Run as the README's command runs it: a desktop JVM in a copy of src/main.
        Path main = Files.createTempDirectory("main");
        // The final assertion reads the output from res/raw under the working directory, so that
        // folder is created before the run.
        Path raw = Files.createDirectories(main.resolve("res/raw"));
        Path java = Path.of("src/main/java");
        try (Stream<Path> sources = Files.walk(java)) {
            // Casting the stream's iterator method to Iterable lets a plain for loop walk the
            // files. Each regular file keeps its path relative to src/main/java under main/java.
            for (Path source : (Iterable<Path>) sources.filter(Files::isRegularFile)::iterator) {
                Path copy = main.resolve("java").resolve(java.relativize(source).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(source, copy);
            }
        }
        // Starts the same java binary with the test's own classpath, so the utility class and
        // ORMLite resolve. The working directory is the temporary copy, not the project.
        Process run = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.alvaza.drawingscenery.data.DatabaseConfigUtil")
                .directory(main.toFile()).redirectErrorStream(true).start();
        // Output is merged and drained before waiting, so the child cannot block on a full pipe
        // and stall waitFor.
        run.getInputStream().readAllBytes();
        assertEquals(0, run.waitFor());
        assertEquals(tables(Path.of("src/main/res/raw/ormlite_config.txt")), tables(raw.resolve("ormlite_config.txt")));
    }
}
