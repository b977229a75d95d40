/*
 * Exercises CameraToSurfaceView and RecordingUtil against Robolectric's camera, surface and
 * recorder shadows. The camera tests register two camera ids, attach the preview, and then fire
 * surfaceCreated by hand, because the preview only starts once a surface exists. Failure cases
 * swap in shadows that throw, installed per test through @Config. Recorder state is read by
 * reflection on RecordingUtil's private field.
 */
package com.privenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.DalroLia.StartActivity;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class CameraAndRecordingTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own freshly
     * set-up activity.
     */
    private final Activity act = Robolectric.buildActivity(StartActivity.class).setup().get();

    private SurfaceView surfaceWithCameras() {
        // Two default CameraInfo entries make ids 0 and 1 exist. The mirror test expects the
        // higher id to be opened.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        return new SurfaceView(act);
    }

    private static void createSurface(SurfaceView view) {
        // Robolectric creates no surface by itself. Calling each registered callback's
        // surfaceCreated stands for the surface appearing.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
    }

    @Test
    public void backCameraPreviewsAt90OnceTheSurfaceExistsThenZoomsAndStops() {
        CameraToSurfaceView preview = new CameraToSurfaceView();
        SurfaceView view = surfaceWithCameras();
        preview.SetCameraToSurfaceView(view);
        // A second attach must still use camera 0 and must add no second surface callback.
        preview.SetCameraToSurfaceView(view);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, shadowOf(view).getFakeSurfaceHolder().getCallbacks().size());
        ShadowCamera camera = shadowOf(preview.camera);
        // Preview must wait for the surface.
        assertFalse(camera.isPreviewing());

        Camera.Parameters params = preview.camera.getParameters();
        // Putting a known max-zoom into the parameters gives MaxZoom a value the test can check,
        // here 30.
        params.set("max-zoom", 30);
        preview.SetCameraParams(params);
        createSurface(view);
        assertTrue(camera.isPreviewing());
        assertEquals(90, camera.getDisplayOrientation());
        assertEquals(30, preview.MaxZoom);

        // A zoom of 20 lies within the range 0 to 30.
        preview.ChangeCameraZoom(20);
        assertEquals(20, preview.camera.getParameters().getZoom());
        preview.StopCamera();
        assertFalse(camera.isPreviewing());
        // StopCamera both stops the preview and releases the camera.
        assertTrue(camera.isReleased());
    }

    @Test
    public void mirrorReleasesTheBackCameraAndPreviewsTheLastCamera() {
        CameraToSurfaceView preview = new CameraToSurfaceView();
        SurfaceView view = surfaceWithCameras();
        preview.SetCameraToSurfaceView(view);
        // Keep the back camera's shadow, because preview.camera is replaced by the mirror call.
        ShadowCamera back = shadowOf(preview.camera);
        preview.SetCameraMirrorToSurfaceView(view);
        assertTrue(back.isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        createSurface(view);
        assertTrue(shadowOf(preview.camera).isPreviewing());
    }

    /**
     * Replaces the static no-argument Camera.open so that it fails the way a busy camera service
     * does.
     */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aCameraThatCannotOpenIsReportedToTheCaller() {
        SurfaceView view = surfaceWithCameras();
        // The open failure must reach the caller rather than be swallowed.
        assertThrows(RuntimeException.class, () -> new CameraToSurfaceView().SetCameraToSurfaceView(view));
    }

    /**
     * Makes MediaRecorder.start throw the way a microphone held elsewhere does.
     */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void aBusyMicrophoneGivesNoPath() {
        // When start fails, startRecording returns null instead of a path.
        assertNull(new RecordingUtil(act).startRecording("memo"));
    }

    /**
     * Reads the private "recorder" field by name, so renaming that field breaks these tests. A
     * null field means no recorder is held.
     */
    private static ShadowMediaRecorder recorderOf(RecordingUtil recording) throws Exception {
        Field field = RecordingUtil.class.getDeclaredField("recorder");
        field.setAccessible(true);
        return field.get(recording) == null ? null : shadowOf((MediaRecorder) field.get(recording));
    }

    @Test
    public void recordsTheMicrophoneIntoThePackageFolderUntilStopped() throws Exception {
        RecordingUtil recording = new RecordingUtil(act);
        // Recordings go into a folder named after the package under external storage, and the
        // folder is created when needed.
        File folder = new File(Environment.getExternalStorageDirectory(), "com.DalroLia");
        String path = recording.startRecording("memo");
        // The file name is the given name plus ".mp4".
        assertEquals(new File(folder, "memo.mp4").getAbsolutePath(), path);
        assertTrue(folder.isDirectory());
        ShadowMediaRecorder recorder = recorderOf(recording);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(path, recorder.getOutputPath());

        recording.stopRecording();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        // Stopping releases the recorder and clears the field, so the next recording needs a new
        // one.
        assertNull(recorderOf(recording));

        long before = System.currentTimeMillis();
        // An empty name is replaced by the current time in milliseconds. The test brackets that
        // value between the times read before and after the call.
        String timed = new File(recording.startRecording("")).getName().replace(".mp4", "");
        assertTrue(Long.parseLong(timed) >= before && Long.parseLong(timed) <= System.currentTimeMillis());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorderOf(recording).getState());
    }
}
