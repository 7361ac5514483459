/*
 * Checks that the checked-in ORMLite table config matches what ORMLite's tool writes now for
 * ViewerDatabaseConfigUtil's private CLASSES list, ignoring the generation-date line.
 */
import static org.junit.Assert.assertEquals;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ViewerDatabaseConfigUtilTest {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private static String withoutDate(File file) throws Exception {
        // Removes each line starting "# generated on", together with its newline, because the date
        // in it differs between runs.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8").replaceAll("# generated on .*\n", "");
    }

    @Test
    public void theCheckedInConfigIsTheToolsOutputForTheModel() throws Exception {
        Field classes = ViewerDatabaseConfigUtil.class.getDeclaredField("CLASSES");
        classes.setAccessible(true);
        File written = _folder.newFile("ormlite_config.txt");

        OrmLiteConfigUtil.writeConfigFile(written, (Class<?>[]) classes.get(null));

        // The checked-in path is relative, so the test must run with the module folder as its
        // working directory.
        assertEquals(withoutDate(new File("src/main/res/raw/ormlite_config.txt")), withoutDate(written));
    }
}
