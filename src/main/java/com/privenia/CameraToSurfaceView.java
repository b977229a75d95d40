/*
 * Opens a device camera and shows its preview on a SurfaceView once that view's surface exists.
 * SetCameraToSurfaceView or SetCameraMirrorToSurfaceView opens the camera and registers this
 * object as the holder's callback, and surfaceCreated then starts the preview and records MaxZoom.
 * The zoom and parameter setters and StopCamera act on the open camera, so one of the two setters
 * must have run first.
 */
package com.privenia;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraToSurfaceView implements SurfaceHolder.Callback {
    public Camera camera = null;
    public int MaxZoom = 0;
    public void StopCamera() {
        camera.stopPreview();
        camera.release();
    }

    public void ChangeCameraZoom(int val) {
        Camera.Parameters params = camera.getParameters();
        params.setZoom(val);
        camera.setParameters(params);
    }

    public  void SetCameraParams(Camera.Parameters params)
    {
        camera.setParameters(params);
    }

    public void SetCameraToSurfaceView(SurfaceView surfaceView) {
        // A camera already held is released before open(); a failure reaches the caller, so it
        // learns that no camera could be opened.
        if (camera != null)
            camera.release();
        camera = Camera.open();

        SurfaceHolder holder = surfaceView.getHolder();
        try {
            // Removing first keeps the callback from being registered twice when the same view is
            // set again.
            holder.removeCallback(this);
        } catch (Exception ex) {

        }
        holder.addCallback(this);
    }

    public void SetCameraMirrorToSurfaceView(SurfaceView surfaceView) {
        if (camera != null)
            camera.release();
        // The camera with the highest index is opened, which is index 1 on a device with two
        // cameras.
        camera = Camera.open(Camera.getNumberOfCameras() - 1);

        SurfaceHolder holder = surfaceView.getHolder();
        try {
            holder.removeCallback(this);
        } catch (Exception ex) {

        }
        holder.addCallback(this);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            startCamera(holder);
        } catch (Exception ex) {
            // A failed start is tried once more; if the retry also fails, the first exception is
            // printed.
            try {
                startCamera(holder);
            } catch (Exception ex1) {
                ex.printStackTrace();
            }
        }
    }

    private void startCamera(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            // The preview is rotated 90 degrees before it is attached to the surface.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            MaxZoom = camera.getParameters().getMaxZoom();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

}
