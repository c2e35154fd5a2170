/*
 * Exercises SocUtils against shared DalterexSDK state: the camera module's GPS part device, the
 * config's auto-download setting, the app mode and the granted media permissions. The first test
 * changes that state step by step and reads the answer after each change. The second feeds one
 * device of two types, with various card sizes, into the storage limit.
 */
package e6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.service.CameraService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device rules (the app's DeviceRules) as the album picker and the camera download read them. */
@RunWith(RobolectricTestRunner.class)
public class SocUtilsTest {

    @After
    public void resetMode() {
        // appMode is static and outlives the test, so it is put back to dalterex after each one.
        DalterexSDK.appMode = AppMode.dalterex;
    }

    @Test
    public void answersFromCameraServiceAndConfig() {
        assertFalse(SocUtils.hasGpsPartDevice());
        Device gps = new Device();
        gps.setUseType(3);
        DalterexSDK.getModule(CameraService.class).setGpsPartDevice(gps);
        assertTrue(SocUtils.hasGpsPartDevice());

        // auto-download needs a trusted app mode, the media permissions and the setting on (2)
        DalterexSDK.configMgr.config.setAutoDownImg(2);
        DalterexSDK.appMode = AppMode.Viidure;
        // Viidure mode with the setting at 2, but no media permissions granted yet, so
        // auto-download is not allowed.
        assertFalse(SocUtils.isAutoDownImgAllowed());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        assertTrue(SocUtils.isAutoDownImgAllowed());
        DalterexSDK.configMgr.config.setAutoDownImg(0);
        assertFalse(SocUtils.isAutoDownImgAllowed());
        DalterexSDK.configMgr.config.setAutoDownImg(2);
        DalterexSDK.appMode = AppMode.dalterex;
        // Permissions granted and the setting back at 2, but dalterex mode alone turns it off.
        assertFalse(SocUtils.isAutoDownImgAllowed());

        assertFalse(SocUtils.isFactoryDebugDevice(gps));
        assertFalse(SocUtils.isFirstRemoteFilePlayable(gps, java.util.Collections.emptyList()));
        assertTrue(SocUtils.isMp4File("/album/20240101_120000.mp4"));
        assertFalse(SocUtils.isMp4File("/album/20240101_120000.mov"));
        assertFalse(SocUtils.isMp4File(""));
    }

    @Test
    public void storageCapacityLimitTiersByCardSize() {
        long gb = 1L << 30;
        Device device = new Device();
        device.devType = 1;
        // Paired by index: 512 GB gives 180, 256 GB 120, 255 and 128 GB 60, 64 GB 20, so 256 GB is
        // the smallest checked card in the 120 tier.
        long[] sizes = {512 * gb, 256 * gb, 255 * gb, 128 * gb, 64 * gb};
        int[] limits = {180, 120, 60, 60, 20};
        for (int i = 0; i < sizes.length; i++) {
            device.sdCapacity = sizes[i];
            assertEquals("card " + sizes[i] / gb + " GB", limits[i], SocUtils.getStorageCapacityLimit(device));
        }
        device.devType = 10;
        assertEquals(70, SocUtils.getStorageCapacityLimit(device));
    }
}
