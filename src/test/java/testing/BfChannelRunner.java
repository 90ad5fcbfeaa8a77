/*
 * Swaps the android_resource_apk build property for a temporary copy of that apk that also holds
 * an asset cut from README.md. The properties are built on the first call and kept in a static
 * field, so every later test run by this runner in the same JVM reuses the same copy.
 */
package testing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test with the BF channel registered: assets/plugin_config.xml as the README shows it
 * (none is shipped) is added to a copy of the resource apk, since Robolectric reads assets from
 * the apk and not from android_merged_assets.
 */
public class BfChannelRunner extends RobolectricTestRunner {
    private static Properties properties;

    public BfChannelRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected synchronized Properties getBuildSystemApiProperties() {
        if (properties == null) {
            properties = new Properties();
            properties.putAll(super.getBuildSystemApiProperties());
            try {
                String readme = new String(Files.readAllBytes(Paths.get("README.md")), StandardCharsets.UTF_8);
                // The cut runs from the first "<?xml" to the end of "</plugins>", whose 10
                // characters the + 10 keeps.
                String xml = readme.substring(readme.indexOf("<?xml"), readme.indexOf("</plugins>") + 10);
                File apk = File.createTempFile("gw-bf", ".ap_");
                apk.deleteOnExit();
                try (ZipFile in = new ZipFile(properties.getProperty("android_resource_apk"));
                        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
                    for (ZipEntry entry : Collections.list(in.entries())) {
                        // Each entry is copied by name alone, so its data is compressed again with
                        // the stream's defaults rather than as stored in the source.
                        out.putNextEntry(new ZipEntry(entry.getName()));
                        in.getInputStream(entry).transferTo(out);
                    }
                    // This is written after all copied entries. If the source apk already held
                    // this path, putNextEntry would throw a duplicate-entry ZipException.
                    out.putNextEntry(new ZipEntry("assets/plugin_config.xml"));
                    out.write(xml.getBytes(StandardCharsets.UTF_8));
                }
                properties.setProperty("android_resource_apk", apk.getPath());
            } catch (IOException e) {
                // A README or apk that cannot be read fails the runner's setup, not one test.
                throw new UncheckedIOException(e);
            }
        }
        return properties;
    }
}
