package kiddo.apps;

import static kiddo.apps.AppActivityTest.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.utils.AppResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnzipResourcesTest {
    private static final Map<String, String> SIGNATURES = new HashMap<>();

    static {
        SIGNATURES.put("png", "\u0089PNG");
        SIGNATURES.put("ttf", "\u0000\u0001\u0000\u0000");
        SIGNATURES.put("mp3", "\u00ff\u00f3");
        SIGNATURES.put("wav", "RIFF");
        SIGNATURES.put("plist", "<?xml");
        SIGNATURES.put("psd", "8BPS");
    }

    @Test
    public void everyMappedResourceIsDecryptedIntoTheArchive() throws Exception {
        AppActivity activity = launch();
        AppActivityBase.unzipResources("", "");
        File archive = new File(activity.getFilesDir(), "Archive");
        for (String name : AppResource.mapRes.values()) {
            byte[] signature = SIGNATURES.get(name.substring(name.lastIndexOf('.') + 1)).getBytes("ISO-8859-1");
            byte[] content = Files.readAllBytes(new File(archive, name).toPath());
            assertArrayEquals(name, signature, Arrays.copyOf(content, signature.length));
        }
    }

    @Test
    public void theMarkerFileDecidesWhetherALaterCallExtractsAgain() throws Exception {
        AppActivity activity = launch();
        AppActivityBase.unzipResources("", "");
        File back = new File(activity.getFilesDir(), "Archive/back.png");
        assertTrue(back.delete());

        AppActivityBase.unzipResources("", "");
        assertFalse(back.exists());

        assertTrue(new File(activity.getFilesDir(), "Archive/bg_btn.png").delete());
        AppActivityBase.unzipResources("", "");
        assertTrue(back.exists());
    }

    @Test
    public void aKeyOfTheWrongSizeLeavesTheOutputUnwritten() throws Exception {
        AppActivity activity = launch();
        File out = new File(activity.getFilesDir(), "out.png");
        AppActivityBase.decrypt("not16bytes", activity.getResources().openRawResource(
                activity.getResources().getIdentifier("cbt5ph8ncei5x", "raw", activity.getPackageName())), out);
        assertFalse(out.exists());
    }
}
